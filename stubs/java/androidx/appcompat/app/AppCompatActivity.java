// Stand-in for AndroidX AppCompatActivity, built on android.app.Activity.
package androidx.appcompat.app;

import android.app.Activity;
import android.app.FragmentManager;

public class AppCompatActivity extends Activity {
    /**
     * Returns the framework FragmentManager, not AndroidX's.
     */
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
