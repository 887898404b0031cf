/*
 * Builds a Volley string request for the team screen with two form parameters: "id", from the item
 * id given at construction, and "type", which is always "c".
 */
package app.cricket.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.example.playing11_team11app.activity.team_detail;

import java.util.HashMap;
import java.util.Map;

public class TeamRequest extends StringRequest {

    public final team_detail activity;
    public final String itemId;

    public TeamRequest(team_detail activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String itemId) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.itemId = itemId;
    }

    // Parameters sent with the request
    @Override
    public Map<String, String> getParams() {
        // Volley consults getParams only when encoding a POST or PUT body, and this map is rebuilt
        // and logged on each call.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", itemId);
        params.put("type", "c");
        Log.e(activity.logTag, "params: " + params.toString());

        return params;
    }

}
