/*
 * Builds a Volley string request for the match screen that sends one form parameter, "id", taken
 * from the match id given at construction. The listener and error listener passed in receive the
 * outcome.
 */
package app.cricket.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.example.playing11_team11app.activity.match_detail;

import java.util.HashMap;
import java.util.Map;

public class MatchIdRequest extends StringRequest {

    public final match_detail activity;
    public final String matchId;

    public MatchIdRequest(match_detail activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String matchId) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.matchId = matchId;
    }

    // Parameters sent with the request
    @Override
    public Map<String, String> getParams() {
        // Volley asks for these parameters when it encodes a POST or PUT body. A new map is built
        // and logged on every call.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", matchId);
        Log.e(activity.logTag, "params: " + params.toString());

        return params;
    }


}
