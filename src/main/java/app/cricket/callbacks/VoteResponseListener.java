/*
 * Applies the vote screen's response. When the "error" flag is true it shows a "No data Found!"
 * toast and changes nothing else. Otherwise it stores the "user_vote" number in the activity's
 * hasVoted and fills the player, captain and vice-captain name views from the "data" array. A
 * JSONException, including one from a missing "error" key, is logged and shown as a long toast.
 */
package app.cricket.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.example.playing11_team11app.activity.vote_detail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoteResponseListener implements Response.Listener {
    public final vote_detail activity;

    public VoteResponseListener(vote_detail activity) {
        this.activity = activity;
    }

    // Called with the response string of the request
    @Override
    public void onResponse(Object response) {
        final String responseAsString = (String) response;
        Log.e(activity.tag, "response: " + responseAsString);
        try {
            JSONObject obj = new JSONObject(responseAsString);

            boolean isError = obj.getBoolean("error");
            if(isError){
                Toast.makeText(activity, "No data Found!",
                        Toast.LENGTH_SHORT).show();
            }
            else{

                // getInt also accepts a numeric string, so "1" stores 1. hasVoted is set before
                // the array is read, so a later parse failure still leaves it updated.
                activity.hasVoted = obj.getInt("user_vote");

                JSONArray pArray = obj.getJSONArray("data");

                // The loop is bounded by playerNameViews alone, so captainNameViews and
                // viceCaptainNameViews must be at least as long.
                for(int i = 0; i < pArray.length() && i < activity.playerNameViews.length; i++){
                    JSONObject pOBj = (JSONObject)pArray.get(i);

                    // Row i of "data" fills index i of all three view arrays; rows past the
                    // eleventh have no views.
                    activity.playerNameViews[i].setText(pOBj.getString("player_name"));
                    activity.captainNameViews[i].setText(pOBj.getString("captan"));
                    activity.viceCaptainNameViews[i].setText(pOBj.getString("v_captan"));

                }

            }


        } catch (JSONException e) {
            Log.e(activity.tag, "json parsing error: " + e.getMessage());
            Toast.makeText(activity.getApplicationContext(),
                    "Json parse error: " + e.getMessage(), Toast.LENGTH_LONG)
                    .show();
        }
    }
}
