/*
 * Reports a failed Volley request on the match screen. It writes the error message and the network
 * response to the activity's log tag, then shows a short toast with the message appended.
 */
package app.cricket.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.example.playing11_team11app.activity.match_detail;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MatchErrorHandler implements Response.ErrorListener {
    public final match_detail activity;

    public MatchErrorHandler(match_detail activity){
        this.activity = activity;
    }

    // Called when the request fails
    @Override
    public void onErrorResponse(VolleyError error) {
        // Volley leaves networkResponse null when no HTTP reply arrived, for example on a timeout
        // or with no connection, and the log line then prints "null".
        NetworkResponse networkResponse = error.networkResponse;

        Log.e(activity.logTag, "Volley error: " + error.getMessage() +", code: " + networkResponse);
        Toast.makeText(activity.getApplicationContext(), "Internet Connection Error" + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
