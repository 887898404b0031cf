/*
 * Fills the match screen's eleven player rows from a "chat_rooms" response. Entry i's "name" goes
 * to player(i+1), and its "type" picks the playerImage(i+1) icon through the activity's
 * getRoleIcon. Values are collected into two eleven-slot arrays first, so views are written only
 * after the whole loop succeeds. Parse failures are logged and shown as a long toast.
 */
package app.cricket.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.example.playing11_team11app.activity.match_detail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchTeamResponseListener implements Response.Listener {
    public final match_detail activity;

    public MatchTeamResponseListener(match_detail activity){
        this.activity = activity;
    }

    // Called with the response string of the request
    @Override
    public void onResponse(Object response) {
        // Volley passes a StringRequest's body as a String, which is why this cast holds for the
        // requests this listener is used with.
        String responseAsString = (String)response;
        Log.e(activity.logTag, "response: " + responseAsString);
        try {
            JSONObject obj = new JSONObject(responseAsString);

            // Unfilled slots stay null. With six entries, slots 6 to 10 are null, and
            // setText(null) shows player rows 7 to 11 as empty text.
            String[] catColors = new String[11];
            String[] iconPaths = new String[11];

            JSONArray colorsArray = obj.getJSONArray("chat_rooms");
            // Entries fill slots in array order, and entries past the eleventh have no slot. A
            // missing "name" or "type" throws JSONException before any view is touched, so every
            // view keeps its old content.
            for(int i = 0; i < colorsArray.length() && i < catColors.length; i++){
                JSONObject colorObj = (JSONObject)colorsArray.get(i);

                catColors[i] = colorObj.getString("name");
                iconPaths[i] = colorObj.getString("type");

            }


            // All eleven rows are set even when the array is empty, so an empty response clears
            // every player name.
            activity.player1.setText(catColors[0]);
            activity.player2.setText(catColors[1]);
            activity.player3.setText(catColors[2]);
            activity.player4.setText(catColors[3]);
            activity.player5.setText(catColors[4]);
            activity.player6.setText(catColors[5]);
            activity.player7.setText(catColors[6]);
            activity.player8.setText(catColors[7]);
            activity.player9.setText(catColors[8]);
            activity.player10.setText(catColors[9]);
            activity.player11.setText(catColors[10]);

            // The guard checks only the first "type". When it is null or empty no image changes;
            // otherwise all eleven go through getRoleIcon, null slots included.
            if(iconPaths[0] != null && !iconPaths[0].equals("")){
                activity.playerImage1.setImageResource(activity.getRoleIcon(iconPaths[0]));
                activity.playerImage2.setImageResource(activity.getRoleIcon(iconPaths[1]));
                activity.playerImage3.setImageResource(activity.getRoleIcon(iconPaths[2]));
                activity.playerImage4.setImageResource(activity.getRoleIcon(iconPaths[3]));
                activity.playerImage5.setImageResource(activity.getRoleIcon(iconPaths[4]));
                activity.playerImage6.setImageResource(activity.getRoleIcon(iconPaths[5]));
                activity.playerImage7.setImageResource(activity.getRoleIcon(iconPaths[6]));
                activity.playerImage8.setImageResource(activity.getRoleIcon(iconPaths[7]));
                activity.playerImage9.setImageResource(activity.getRoleIcon(iconPaths[8]));
                activity.playerImage10.setImageResource(activity.getRoleIcon(iconPaths[9]));
                activity.playerImage11.setImageResource(activity.getRoleIcon(iconPaths[10]));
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
