/*
 * Handles the team screen's image response. It takes the "sl" and "gl" file names from
 * "chat_rooms" and appends each to the upload folder URL. It then loads the two images with
 * Picasso into slImage and glImage and attaches zoom listeners that reopen the same URLs in a
 * dialog. A JSONException from parsing or a missing key is logged and shown as a long toast, and
 * in that case no image is loaded.
 */
package app.cricket.callbacks;

import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.Photo_Editing_Trends.profilepicedtior.R;
import com.android.volley.Response;
import com.example.playing11_team11app.activity.team_detail;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamImagesResponseListener implements Response.Listener {
    public final team_detail activity;

    public TeamImagesResponseListener(team_detail activity){
        this.activity = activity;
    }

    // Called with the response string of the request
    @Override
    public void onResponse(Object response) {
        String responseAsString = (String)response;
        Log.e(activity.logTag, "response: " + responseAsString);
        try {
            JSONObject obj = new JSONObject(responseAsString);

            String sl = "";
            String gl = "";

            JSONArray appsDetail = obj.getJSONArray("chat_rooms");
            // Each entry overwrites sl and gl, so only the last entry's names are used. With no
            // entries, both keep their initial values.
            for(int i = 0; i < appsDetail.length(); i++){
                JSONObject appObj = (JSONObject)appsDetail.get(i);

                sl = appObj.getString("sl");
                gl = appObj.getString("gl");

            }
            final String slUrl = "http://cricket-app.example/app/Cricket_APP/" + "upload_images/" + sl;

            // FIT_XY stretches the image to fill the view in both directions, ignoring its aspect
            // ratio.
            activity.slImage.setScaleType(ImageView.ScaleType.FIT_XY);
            RequestCreator creator = Picasso.with(activity).load(slUrl);
            creator.placeholder(R.drawable.img_placeholder);
            creator.into(activity.slImage, null);

            // The zoom listener gets this object as owner so its click handler can reach the
            // activity, and it keeps slUrl as built here.
            activity.slImage.setOnClickListener(new TeamLogoZoomListener(this, slUrl));

            final String glUrl = "http://cricket-app.example/app/Cricket_APP/" + "upload_images/" + gl;
            activity.glImage.setScaleType(ImageView.ScaleType.FIT_XY);
            RequestCreator flagCreator = Picasso.with(activity).load(glUrl);
            flagCreator.placeholder(R.drawable.img_placeholder);
            flagCreator.into(activity.glImage, null);

            activity.glImage.setOnClickListener(new TeamFlagZoomListener(this, glUrl));

        }
        catch (JSONException e) {
            Log.e(activity.logTag, "json parsing error: " + e.getMessage());
            Toast.makeText(activity.getApplicationContext(),
                    "Json parse error: " + e.getMessage(), Toast.LENGTH_LONG)
                    .show();
        }
    }
}
