// Stand-in: Volley's BasicNetwork under the short name the app uses; hands on to com.android.volley.
package d.b.b.v;

import com.android.volley.toolbox.BasicNetwork;

public class b_2 extends BasicNetwork {

    public b_2(g_2 stack) {
        super(stack);
    }
}
