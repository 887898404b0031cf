// Stand-in: Volley's NetworkResponse under the short name the app uses; a copy of com.android.volley's.
package d.b.b;

import com.android.volley.NetworkResponse;

public class l extends NetworkResponse {

    public l(NetworkResponse response) {
        super(response.statusCode, response.data, response.headers, response.notModified, response.networkTimeMs);
    }
}
