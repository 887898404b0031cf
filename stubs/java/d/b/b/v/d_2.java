// Stand-in: Volley's DiskBasedCache under the short name the app uses; hands on to com.android.volley.
package d.b.b.v;

import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

public class d_2 extends DiskBasedCache {

    public d_2(File rootDirectory) {
        super(rootDirectory);
    }
}
