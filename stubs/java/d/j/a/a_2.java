// Stand-in: the runtime-permission check under the short name the app uses; asks the system through checkSelfPermission.
package d.j.a;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private final b_2 builder;

    public a_2(b_2 builder, Object unused) {
        this.builder = builder;
    }

    public void a() {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : builder.a) {
            if (builder.c.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            builder.b.a();
        } else {
            builder.b.a(denied);
        }
    }

    public static class b_2 {
        public final Context c;
        public List<String> a;
        public d.j.a.b_2 b;

        public b_2(Context context) {
            this.c = context;
        }
    }
}
