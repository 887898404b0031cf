/*
 * Start screen that shows ads and three image buttons: one fetches ad data from a server and moves
 * on to Start_Main_2_Activity, one shares a bundled image after a storage permission request, and
 * one calls ActivityUtils.rateApp. fetchAds posts a fixed id, stores the link and image of the
 * last entry returned in the "my_pref" preferences, makes sure the ad manager holds a user, and
 * passes an intent for the next screen to MyApplication.showAdWithClickCounter only when the reply
 * parses. The preferences editor it writes through is created in onCreate, so fetchAds relies on
 * onCreate having run. Back press shows a custom dialog rather than leaving the screen.
 */
package com.example.playing11_team11app.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import com.Photo_Editing_Trends.profilepicedtior.R;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.example.playing11_team11app.app.MyApplication;

import app.model.User;
import app.ui.actions.AdBannerLoader;
import app.ui.actions.ActivityUtils;
import d.j.a.a_2;
import d.j.a.b_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Start_Main_Activity extends AppCompatActivity {

    public ImageView startIcon, shareIcon, rateIcon;
    public SharedPreferences prefs;
    /**
     * Single editor shared with fetchAds, which writes link and image through it.
     */
    public SharedPreferences.Editor prefsEditor;
    public String logTag = "mylog";

    /**
     * Builds an a_2.b_2 around this activity, sets its b field to the callback and its a field to
     * a one-element list holding WRITE_EXTERNAL_STORAGE, then wraps it in a_2 and calls a(); which
     * of the callback's two a methods runs afterwards is up to a_2.
     */
    public final void requestStoragePermission(b_2 callback) {
        a_2.b_2 permissionObject = new a_2.b_2(this);
        permissionObject.b = callback;
        permissionObject.a = new ArrayList<>(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        a_2 permissionReq = new a_2(permissionObject, null);
        permissionReq.a();
    }

    public void fetchAds() {
        // The request body carries only id=1 (see getParams); Volley delivers the reply to the
        // listeners below on the main thread.
        StringRequest stringReq = new StringRequest(Request.Method.POST, "http://api.example/app/app_post_ads.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(logTag, "response: " + response);
                        // Declared outside the loop so that, after it, they hold the values of the
                        // last array element only.
                        String id = null, link = null, image = null, version = null;
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            // getBoolean throws JSONException if "error" is missing or cannot be
                            // read as a boolean, which lands in the catch below, so no screen is
                            // opened.
                            boolean error = jsonObj.getBoolean("error");
                            // A server-side error still leads on to the next screen; only the
                            // stored link and image and the user check are skipped.
                            if (error == true) {
                                Intent myIntent = new Intent(Start_Main_Activity.this, Start_Main_2_Activity.class);
                                MyApplication.showAdWithClickCounter(Start_Main_Activity.this, myIntent);

                            } else {
                                JSONArray contacts = jsonObj.getJSONArray("data");
                                // Each element overwrites the four variables; with entries A then
                                // B, only B's link and image are stored. Every element must have
                                // all four keys, or getString throws and the whole reply is
                                // abandoned in the catch before anything is written.
                                for (int i = 0; i < contacts.length(); i++) {
                                    JSONObject c = (JSONObject) contacts.get(i);
                                    id = c.getString("id");
                                    link = c.getString("link");
                                    image = c.getString("image");
                                    version = c.getString("version");
                                }
                                // With an empty data array link and image stay null, and putString
                                // with a null value removes the key, so previously stored values
                                // are cleared.
                                prefsEditor.putString("link", link);
                                prefsEditor.putString("image", image);
                                // apply() writes asynchronously, so the values are visible through
                                // prefs at once but may reach disk later.
                                prefsEditor.apply();
                                // Fixed id, name and email literals used to build the user below.
                                String idd = "12";
                                String name = "test";
                                String email = "test@gmail.com";

                                // check if user is already stored
                                if (MyApplication.getInstance().getAdManager().getUser() == null) {
                                    // user not found
                                    // proceed to create new user
                                    User user = new User(idd, name, email);
                                    // A user is created only when the ad manager returns none, so
                                    // later runs keep the first one; both branches then open
                                    // Start_Main_2_Activity the same way.
                                    MyApplication.getInstance().getAdManager().setUser(user);

                                    //open Start_Main_2_Activity
                                    Intent myIntent = new Intent(Start_Main_Activity.this, Start_Main_2_Activity.class);
                                    MyApplication.showAdWithClickCounter(Start_Main_Activity.this, myIntent);

                                } else {
                                    Intent myIntent = new Intent(Start_Main_Activity.this, Start_Main_2_Activity.class);
                                    MyApplication.showAdWithClickCounter(Start_Main_Activity.this, myIntent);

                                }

                            }
                        } catch (JSONException e) {
                            // Parse failures are reported in the log and a long toast; the user
                            // stays on this screen and can tap start again.
                            Log.e(logTag, "json parsing error: " + e.getMessage());
                            Toast.makeText(getApplicationContext(),
                                    "Json parse error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // networkResponse can be null, e.g. on a timeout or with no connection; string
                // concatenation prints it as "null" rather than failing.
                NetworkResponse networkResponse = error.networkResponse;
                Log.e(logTag, "Volley error: " + error.getMessage() + ", code: " + networkResponse);
                // Every Volley failure, server error codes included, shows the same short toast
                // and leaves the user on this screen.
                Toast.makeText(getApplicationContext(), "Internet Connection Error", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The only POST parameter; it is a constant, so every call sends the same body.
                params.put("id", "1");
                Log.e(logTag, "params: " + params.toString());
                return params;
            }
        };
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(stringReq);
    }

    /**
     * True when the active network is connected or still connecting; false when there is no active
     * network at all.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: super is not called, so back opens this dialog
        // instead of closing the activity, and leaving goes through the dialog's controls.
        final Dialog dialog = new Dialog(Start_Main_Activity.this);
        dialog.setContentView(R.layout.rateusdialog);
        ImageView cancel = dialog.findViewById(R.id.cancel);
        ImageView img = dialog.findViewById(R.id.img);
        TextView exit = dialog.findViewById(R.id.exit);
        TextView rateus = dialog.findViewById(R.id.rateus);

        // Each dialog control gets a listener object from app.ui.actions, built from the dialog,
        // the activity or both, so what each tap does is defined in those classes.
        cancel.setOnClickListener(new app.ui.actions.DismissDialogListener(dialog));

        img.setOnClickListener(new app.ui.actions.ActivityClickListener(Start_Main_Activity.this));

        rateus.setOnClickListener(new app.ui.actions.DismissAndOpenListener(dialog, Start_Main_Activity.this));

        exit.setOnClickListener(new app.ui.actions.FinishAffinityListener(Start_Main_Activity.this));

        // Glide loads the bundled rateus.gif from the app's assets folder into the dialog image.
        Glide.with(Start_Main_Activity.this).load("file:///android_asset/rateus.gif").into(img);

        dialog.create();
        dialog.show();
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_main);
        // Mode 0 is Context.MODE_PRIVATE; the editor is created once here and reused by every
        // fetchAds call.
        prefs = getSharedPreferences("my_pref", 0);
        prefsEditor = prefs.edit();

        CardView showAd = findViewById(R.id.ads1);
        AdBannerLoader adBannerLoader = new AdBannerLoader(Start_Main_Activity.this);
        adBannerLoader.loadBanner(showAd);

        CardView showNativeAd = findViewById(R.id.ads);
        adBannerLoader = new AdBannerLoader(Start_Main_Activity.this);
        adBannerLoader.loadNativeAd(showNativeAd);

        startIcon = findViewById(R.id.iv_Start);
        shareIcon = findViewById(R.id.iv_Share);
        rateIcon = findViewById(R.id.iv_Rate);

        startIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no active network the tap does nothing at all: no request is sent and no
                // message is shown.
                if (isNetworkAvailable()) {
                    fetchAds();
                }

            }
        });

        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bitmap is saved to the shared image store before sharing, which is why write
                // storage permission is requested first.
                requestStoragePermission(new b_2() {
                    @Override
                    public void a() {
                        // Decodes the bundled banner drawable, stores it in MediaStore under the
                        // title "title" and shares the returned content URI string; insertImage
                        // returns null when the image cannot be stored, and that value is passed
                        // on unchanged.
                        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.banner);
                        String path = MediaStore.Images.Media.insertImage(getContentResolver(), icon, "title", null);
                        ActivityUtils.shareImage(Start_Main_Activity.this, path);
                    }

                    @Override
                    public void a(ArrayList<String> permissionDenied) {

                    }
                });
            }
        });

        rateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.rateApp(Start_Main_Activity.this);
            }
        });

        // Same press feedback as on Start_Main_2_Activity: scale to 0.92 over 50 ms on down, back
        // to 1 on up or any other non-move action, returning false so the click listener still
        // fires.
        startIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        startIcon.clearAnimation();
                        startIcon.animate().scaleX((float) 0.92).setDuration(50).start();
                        startIcon.animate().scaleY((float) 0.92).setDuration(50).start();
                    } else if (action == MotionEvent.ACTION_UP) {
                        startIcon.clearAnimation();
                        startIcon.animate().scaleX(1).setDuration(50).start();
                        startIcon.animate().scaleY(1).setDuration(50).start();
                    } else if (MotionEvent.ACTION_MOVE == event
                            .getAction()) {
                    } else {
                        startIcon.clearAnimation();
                        startIcon.animate().scaleX(1).setDuration(50).start();
                        startIcon.animate().scaleY(1).setDuration(50).start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        // Same press animation, applied to shareIcon.
        shareIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        shareIcon.clearAnimation();
                        shareIcon.animate().scaleX((float) 0.92).setDuration(50).start();
                        shareIcon.animate().scaleY((float) 0.92).setDuration(50).start();
                    } else if (action == MotionEvent.ACTION_UP) {
                        shareIcon.clearAnimation();
                        shareIcon.animate().scaleX(1).setDuration(50).start();
                        shareIcon.animate().scaleY(1).setDuration(50).start();
                    } else if (MotionEvent.ACTION_MOVE == event
                            .getAction()) {
                    } else {
                        shareIcon.clearAnimation();
                        shareIcon.animate().scaleX(1).setDuration(50).start();
                        shareIcon.animate().scaleY(1).setDuration(50).start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        // Same press animation, applied to rateIcon.
        rateIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        rateIcon.clearAnimation();
                        rateIcon.animate().scaleX((float) 0.92).setDuration(50).start();
                        rateIcon.animate().scaleY((float) 0.92).setDuration(50).start();

                    } else if (action == MotionEvent.ACTION_UP) {
                        rateIcon.clearAnimation();
                        rateIcon.animate().scaleX(1).setDuration(50).start();
                        rateIcon.animate().scaleY(1).setDuration(50).start();
                    } else if (MotionEvent.ACTION_MOVE == event
                            .getAction()) {
                    } else {
                        rateIcon.clearAnimation();
                        rateIcon.animate().scaleX(1).setDuration(50).start();
                        rateIcon.animate().scaleY(1).setDuration(50).start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

}
