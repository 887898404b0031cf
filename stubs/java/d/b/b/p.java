// Stand-in: Volley's Response listeners under the short names the app uses; hands on to com.android.volley.
package d.b.b;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class p {

    public interface b_2<T> extends Response.Listener<T> {
        void a(T response);

        @Override
        default void onResponse(T response) {
            a(response);
        }
    }

    public interface a_2 extends Response.ErrorListener {
        void a(t error);

        @Override
        default void onErrorResponse(VolleyError error) {
            a(error instanceof t ? (t) error : new t(error));
        }
    }
}
