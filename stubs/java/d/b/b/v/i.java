// Stand-in: Volley's StringRequest under the short name the app uses; hands on to com.android.volley.
package d.b.b.v;

import com.android.volley.toolbox.StringRequest;

import d.b.b.p;

import java.util.Map;

public class i extends StringRequest {

    public i(int method, String url, p.b_2<String> listener, p.a_2 errorListener) {
        super(method, url, listener, errorListener);
    }

    /** The POST parameters; getParams() returns them. */
    public Map<String, String> d() {
        return null;
    }

    @Override
    protected Map<String, String> getParams() {
        return d();
    }
}
