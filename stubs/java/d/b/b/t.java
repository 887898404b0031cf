// Stand-in: Volley's VolleyError under the short name the app uses; wraps the error com.android.volley delivered.
package d.b.b;

import com.android.volley.VolleyError;

public class t extends VolleyError {
    public final l a;

    public t(VolleyError error) {
        super(error.getMessage(), error);
        a = error.networkResponse == null ? null : new l(error.networkResponse);
    }
}
