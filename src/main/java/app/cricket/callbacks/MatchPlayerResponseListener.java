/*
 * Fills the match screen's eleven player-role rows from a "chat_rooms" response. Entry i's "name"
 * goes to playerRole(i+1), and its "type" picks the roleImage(i+1) icon through the activity's
 * getRoleIcon. All values are first gathered into two eleven-slot arrays and only then written to
 * the views. Parse failures are logged and shown as a long toast.
 */
package app.cricket.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.example.playing11_team11app.activity.match_detail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchPlayerResponseListener implements Response.Listener {
    public final match_detail activity;

    public MatchPlayerResponseListener(match_detail activity){
        this.activity = activity;
    }

    // Called with the response string of the request
    @Override
    public void onResponse(Object response) {
        // The cast relies on the request being a StringRequest, whose listener receives the body
        // as a String.
        String responseAsString = (String)response;
        Log.e(activity.logTag, "response: " + responseAsString);
        try {
            JSONObject obj = new JSONObject(responseAsString);

            // Both arrays start with eleven null slots. With eight entries, slots 8 to 10 stay
            // null, and setText(null) leaves role views 9 to 11 empty because TextView shows null
            // as empty text.
            String[] catColors = new String[11];
            String[] iconPaths = new String[11];

            JSONArray colorsArray = obj.getJSONArray("chat_rooms");
            // Entries past the eleventh have no slot. A missing "name" or "type" throws
            // JSONException before any view is touched, so the toast appears and the role views
            // keep their old content.
            for(int i = 0; i < colorsArray.length() && i < catColors.length; i++){
                JSONObject colorObj = (JSONObject)colorsArray.get(i);

                catColors[i] = colorObj.getString("name");
                iconPaths[i] = colorObj.getString("type");

            }

            // All eleven text views are written even when the array was empty, which blanks every
            // row.
            activity.playerRole1.setText(catColors[0]);
            activity.playerRole2.setText(catColors[1]);
            activity.playerRole3.setText(catColors[2]);
            activity.playerRole4.setText(catColors[3]);
            activity.playerRole5.setText(catColors[4]);
            activity.playerRole6.setText(catColors[5]);
            activity.playerRole7.setText(catColors[6]);
            activity.playerRole8.setText(catColors[7]);
            activity.playerRole9.setText(catColors[8]);
            activity.playerRole10.setText(catColors[9]);
            activity.playerRole11.setText(catColors[10]);

            // Only slot 0 decides whether any icon is set: a null or empty first "type" skips all
            // eleven images. Slots 1 to 10 go to getRoleIcon as they are, including null when
            // fewer than eleven entries arrived.
            if(iconPaths[0] != null && !iconPaths[0].equals("")){
                activity.roleImage1.setImageResource(activity.getRoleIcon(iconPaths[0]));
                activity.roleImage2.setImageResource(activity.getRoleIcon(iconPaths[1]));
                activity.roleImage3.setImageResource(activity.getRoleIcon(iconPaths[2]));
                activity.roleImage4.setImageResource(activity.getRoleIcon(iconPaths[3]));
                activity.roleImage5.setImageResource(activity.getRoleIcon(iconPaths[4]));
                activity.roleImage6.setImageResource(activity.getRoleIcon(iconPaths[5]));
                activity.roleImage7.setImageResource(activity.getRoleIcon(iconPaths[6]));
                activity.roleImage8.setImageResource(activity.getRoleIcon(iconPaths[7]));
                activity.roleImage9.setImageResource(activity.getRoleIcon(iconPaths[8]));
                activity.roleImage10.setImageResource(activity.getRoleIcon(iconPaths[9]));
                activity.roleImage11.setImageResource(activity.getRoleIcon(iconPaths[10]));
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
