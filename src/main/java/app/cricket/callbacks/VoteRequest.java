/*
 * Builds a Volley string request for the vote screen that sends four form parameters. The id and
 * user are fixed at construction, and both team flags are read from the activity.
 */
package app.cricket.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.example.playing11_team11app.activity.vote_detail;

import java.util.HashMap;
import java.util.Map;

public class VoteRequest extends StringRequest {

    public final vote_detail activity;
    public final String id;
    public final String user;

    public VoteRequest(vote_detail activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String id, String user) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.id = id;
        this.user = user;
    }

    // Parameters sent with the request
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        // The flags are read and trimmed only when Volley calls getParams, so a team1Flag of "  x
        // " is sent as "x", and changes made to the activity before then are included.
        params.put("team1", activity.team1Flag.trim());
        params.put("team2", activity.team2Flag.trim());
        params.put("user", user);
        Log.e(activity.tag, "params: " + params.toString());

        return params;
    }


}
