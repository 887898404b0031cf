// Stand-in: the runtime-permission listener under the short name the app uses.
package d.j.a;

import java.util.ArrayList;

public interface b_2 {
    void a();

    void a(ArrayList<String> deniedPermissions);
}
