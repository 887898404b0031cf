// Stand-in for OneSignal (no push, no network): the init builder MyApplication fills and the ids it hands over.
package d.i;

import android.content.Context;

public class g1 {
    /** The current init builder; MyApplication reads C.i before replacing it. */
    public static f_2 C = new f_2();

    public static f_2 d(Context context) {
        f_2 builder = new f_2();
        builder.a = context;
        return builder;
    }

    public static void a(Context context, String googleProjectNumber, String appId) {
    }

    public static class f_2 {
        public Context a;
        public l b;
        public m c;
        public boolean g;
        public boolean i;
        public n j;
    }

    public enum n { Notification }

    public interface l {
    }

    public interface m {
    }
}
