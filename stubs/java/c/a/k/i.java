// Stand-in for AndroidX AppCompatActivity under its short name, built on android.app.Activity.
package c.a.k;

import android.app.Activity;
import android.app.FragmentManager;

public class i extends Activity {
    public FragmentManager d() {
        return getFragmentManager();
    }
}
