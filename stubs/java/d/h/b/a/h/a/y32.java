// Stand-in for the AdMob initializer behind MobileAds.initialize (no network): reports completion at once.
package d.h.b.a.h.a;

import android.content.Context;

import d.h.b.a.a.q.b_2;
import d.h.b.a.a.q.c_2;

public class y32 {
    private static final y32 INSTANCE = new y32();

    public static y32 a() {
        return INSTANCE;
    }

    public void a(Context context, Object unused, c_2 listener) {
        if (listener != null) {
            listener.a(new b_2());
        }
    }
}
