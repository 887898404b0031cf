/*
 * Builds a Volley string request for the match screen that sends one form parameter, "team",
 * holding the activity's team2Name.
 */
package app.cricket.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.example.playing11_team11app.activity.match_detail;

import java.util.HashMap;
import java.util.Map;

public class MatchTeamAltRequest extends StringRequest {

    public final match_detail activity;

    public MatchTeamAltRequest(match_detail activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    // Parameters sent with the request
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // team2Name is read when Volley calls getParams to encode the body, not when the request
        // is built, so the value current at that moment is sent.
        params.put("team", activity.team2Name);
        Log.e(activity.logTag, "params: " + params.toString());

        return params;
    }


}
