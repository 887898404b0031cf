// Stand-in: Volley's Request under the short name MyApplication imports; hands on to com.android.volley.
package d.b.b;

import com.android.volley.Request;
import com.android.volley.Response;

public abstract class n<T> extends Request<T> {

    public n(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }

    public Request<?> b(Object tag) {
        return setTag(tag);
    }
}
