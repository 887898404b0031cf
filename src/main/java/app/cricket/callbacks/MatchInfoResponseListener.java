/*
 * Parses a successful match-info response and copies ten text fields of each "chat_rooms" entry
 * into the match activity's views. Volley hands the body over as an Object, which is cast to
 * String before JSON parsing. Any JSONException, from malformed JSON or a missing key, ends in a
 * log line and a long toast.
 */
package app.cricket.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.example.playing11_team11app.activity.match_detail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchInfoResponseListener implements Response.Listener {
    public final match_detail activity;

    public MatchInfoResponseListener(match_detail activity){
        this.activity = activity;
    }

    // Called with the response string of the request
    @Override
    public void onResponse(Object response) {
        final String responseAsString = (String)response;
        Log.e(activity.logTag, "response: " + responseAsString);
        try {
            JSONObject obj = new JSONObject(responseAsString);

            JSONArray wpArray = obj.getJSONArray("chat_rooms");
            // Every entry writes to the same ten views, so with three entries the screen ends up
            // showing the third one, and an empty array leaves all views unchanged.
            for(int i = 0; i < wpArray.length(); i++){
                JSONObject wpObj = (JSONObject)wpArray.get(i);

                // getString throws on a missing key, so a failure partway through an entry keeps
                // the views already set from that entry.
                activity.previewText.setText(wpObj.getString("preview"));
                activity.teamADetail.setText(wpObj.getString("team1update"));
                activity.teamBDetail.setText(wpObj.getString("team2update"));
                activity.headText.setText(wpObj.getString("headtohead"));
                activity.safeChoice.setText(wpObj.getString("safe"));
                activity.riskyChoice.setText(wpObj.getString("risk"));
                activity.pitReport.setText(wpObj.getString("p_report"));
                activity.injuredText.setText(wpObj.getString("noplay"));
                activity.squadADetail.setText(wpObj.getString("team1squad"));
                activity.squadBDetail.setText(wpObj.getString("team2squad"));


            }

        }
        catch (JSONException e) {
            Log.e(activity.logTag, "json parsing error: " + e.getMessage());
            Toast.makeText(activity.getApplicationContext(),
                    "Json parse error: " + e.getMessage(), Toast.LENGTH_LONG)
                    .show();
        }
    }
}
