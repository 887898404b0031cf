/*
 * Builds a full-screen start screen that shows up to six promoted apps, each with a name,
 * description, icon and a horizontally snapping carousel of banner images, plus ad containers
 * filled by AdBannerLoader. onCreate binds every view and adapter, then parses the JSON held in
 * MyApplication.placementId either at once or, when it is still null, by polling every 500 ms
 * until MyApplication.adsLoaded turns true. populateAppsFromJson fills the six URL lists, picks
 * card visibility from the app count, sets store links on the cards and starts a 4-second timer
 * that moves each carousel through static indices. A tap on the swipe card posts to a backend,
 * saves the returned link and image in the my_pref preferences and moves on to MainActivity.
 * onDestroy removes both pending runnables.
 */
package com.example.playing11_team11app.ADS.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.Photo_Editing_Trends.profilepicedtior.R;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.playing11_team11app.activity.MainActivity;
import com.example.playing11_team11app.app.MyApplication;
import com.facebook.ads.NativeAdLayout;
import app.ui.actions.ActivityUtils;
import app.ui.actions.AdBannerLoader;
import app.ui.actions.AppItem;
import app.ui.actions.PageSnapHelper;
import com.sample.app.ads.listeners.BannerClickFive;
import com.sample.app.ads.listeners.BannerClickFour;
import com.sample.app.ads.listeners.BannerClickOne;
import com.sample.app.ads.listeners.BannerClickSix;
import com.sample.app.ads.listeners.BannerClickThree;
import com.sample.app.ads.listeners.BannerClickTwo;
import app.model.User;
import com.wang.avi.AVLoadingIndicatorView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import jp.wasabeef.picasso.transformations.BlurTransformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nearly all state is held in public fields, so the nested adapters, listeners and runnables reach
 * it through the enclosing instance rather than through parameters.
 */
public class ActivityStart extends AppCompatActivity {

    /**
     * Tag passed to every Log.e call in the request callbacks.
     */
    public String logTag = "start_activity";
    /**
     * adCard1 to adCard6 are the promoted-app cards whose visibility follows the app count and
     * whose taps open store pages; fbAdCard1 to fbAdCard6 are the containers that AdBannerLoader
     * instances load into.
     */
    public CardView adCard1, adCard3, adCard2, adCard4, adCard5, adCard6, fbAdCard1, fbAdCard2, fbAdCard3, fbAdCard4, fbAdCard5, fbAdCard6;
    /**
     * Each loader is created anew whenever populateAppsFromJson runs a branch for the app count,
     * replacing any loader already held in the same field.
     */
    public AdBannerLoader fbAdLoader1, fbAdLoader2, fbAdLoader3, fbAdLoader4, fbAdLoader5, fbAdLoader6;
    /**
     * Slot n of these views receives the entry at index n-1 of the data2 array.
     */
    public TextView appNameOne, appDescOne, appNameFour, appDescFour, appNameFive, appDescFive, appNameSix, appDescSix;
    public TextView appNameTwo, appDescTwo, appNameThree, appDescThree;
    /**
     * backButton routes to onBackPressed and moreButton opens the popup menu; the logos are filled
     * by Picasso from each app's icon URL.
     */
    public ImageView backButton, moreButton, appLogoOne, appLogoFour, appLogoFive, appLogoSix;
    public ImageView appLogoTwo, appLogoThree;
    /**
     * Static, so the carousel positions survive across instances of this activity and a new start
     * resumes where the last one stopped. Each starts at 1, so on a list of three banners the
     * first tick shows the second banner; on a list of one banner the first tick resets it to 0.
     */
    public static int bannerIndexOne = 1, bannerIndexTwo = 1, bannerIndexThree = 1, bannerIndexFour = 1;
    public static int bannerIndexFive = 1, bannerIndexSix = 1;
    /**
     * Created in every onCreate; dataRetryRunnable is only assigned when the ad data was not ready
     * at that point, and it reschedules itself on this handler.
     */
    public Handler retryHandler;
    public Runnable dataRetryRunnable;
    /**
     * List n shows the URLs of bannerUrls list n through adapter n.
     */
    public RecyclerView bannerListOne, bannerListFour, bannerListFive, bannerListSix;
    public RecyclerView bannerListTwo, bannerListThree;
    /**
     * Hidden as the first step of populateAppsFromJson, before any parsing, so it disappears even
     * when the data turns out to be malformed.
     */
    public AVLoadingIndicatorView loader;
    /**
     * Each of these six images opens ActivityUtils.openCoichAd when tapped.
     */
    public ImageView adCoichImage1, adCoichImage2, adCoichImage3, adCoichImage4, adCoichImage5, adCoichImage6;
    /**
     * Private preferences file my_pref; the editor is reused for the link and image saved by
     * fetchAdsFromServer.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    /**
     * One AppItem per data2 entry in array order. Card n's click handler reads index n-1, and the
     * bannerCount of the first element decides how many cards are shown.
     */
    public List<AppItem> appList = new ArrayList<>();
    /**
     * Static, so it is shared by every instance of the activity and keeps its entries after one is
     * destroyed; both parse paths in onCreate clear it before refilling it from data1.
     */
    public static List<AppItem> extraAds = new ArrayList<>();

    /**
     * The banner_img values of data2 entry i go into list i+1, so entry 0 feeds bannerUrlsOne and
     * entry 5 feeds bannerUrlsSix; banners of entries beyond the sixth are dropped. Adapters read
     * these lists directly, so a change shows only after notifyDataSetChanged.
     */
    public List<String> bannerUrlsOne = new ArrayList<>();
    public List<String> bannerUrlsTwo = new ArrayList<>();
    public List<String> bannerUrlsThree = new ArrayList<>();
    public List<String> bannerUrlsFour = new ArrayList<>();
    public List<String> bannerUrlsFive = new ArrayList<>();
    public List<String> bannerUrlsSix = new ArrayList<>();

    /**
     * Six adapter classes that differ only in the URL list they read and the click listener class
     * they attach.
     */
    public BannerAdapterOne bannerAdapterOne;
    public BannerAdapterTwo bannerAdapterTwo;
    public BannerAdapterThree bannerAdapterThree;
    public BannerAdapterFour bannerAdapterFour;
    public BannerAdapterFive bannerAdapterFive;
    public BannerAdapterSix bannerAdapterSix;

    /**
     * Assigned in populateAppsFromJson once parsing succeeds; until then both stay null.
     */
    public Handler bannerHandler;
    public Runnable bannerRunnable;

    // Facebook Ad Layouts
    public NativeAdLayout nativeAdContainer1, nativeAdContainer2, nativeAdContainer3;
    public NativeAdLayout nativeAdContainer4, nativeAdContainer5, nativeAdContainer6;

    /**
     * Builds a d.j.a.a_2.b_2 bound to this activity, puts the callback into its field b and a
     * one-element list holding WRITE_EXTERNAL_STORAGE into its field a, then hands the builder to
     * a new d.j.a.a_2 and calls a() on it.
     */
    public final void requestStoragePermission(d.j.a.b_2 callback) {
        d.j.a.a_2.b_2 builder = new d.j.a.a_2.b_2(this);
        builder.b = callback;
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        builder.a = new ArrayList<>(Arrays.asList(permissions));
        new d.j.a.a_2(builder, null).a();
    }

    /**
     * Static forwarder to requestStoragePermission on the given activity; the share menu item
     * calls it with this activity and its sharing callback.
     */
    public static void runStoragePermissionRequest(ActivityStart activity, d.j.a.b_2 callback) {
        activity.requestStoragePermission(callback);
    }

    /**
     * Shows bannerUrlsOne as a row of pages, each drawing the same image twice: once sharp and
     * once blurred.
     */
    public class BannerAdapterOne extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            // The count follows the list size at call time, so an empty list yields an empty
            // carousel rather than an error.
            return bannerUrlsOne.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            // The cast holds because onCreateViewHolder is the only source of holders and always
            // returns BannerViewHolder.
            BannerViewHolder holder = (BannerViewHolder) viewHolder;
            // Loads the URL unchanged into the sharp image view, showing imgdflt until it arrives;
            // the null callback means no success or error hook runs.
            RequestCreator plainRequest = Picasso.with(ActivityStart.this).load(bannerUrlsOne.get(position));
            plainRequest.placeholder(R.drawable.imgdflt);
            plainRequest.placeholder(R.drawable.imgdflt);
            plainRequest.into(holder.bannerImage, null);

            // A second request for the same URL applies BlurTransformation with radius 20 before
            // drawing into the blure_img view, so both views show one banner, one of them blurred.
            RequestCreator blurRequest = Picasso.with(ActivityStart.this).load(bannerUrlsOne.get(position));
            blurRequest.placeholder(R.drawable.imgdflt);
            blurRequest.placeholder(R.drawable.imgdflt);
            BlurTransformation blurTransformation = new BlurTransformation(ActivityStart.this, 20);
            blurRequest.transform(blurTransformation);
            blurRequest.into(holder.blurImage, null);

            // A new listener object is made on every bind and receives the adapter, not the bound
            // position.
            holder.itemView.setOnClickListener(new BannerClickOne(BannerAdapterOne.this));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
            View view = getLayoutInflater().inflate(R.layout.ad_banner, parent, false);
            return new BannerViewHolder(view);
        }

        /**
         * Holds the two image views of one ad_banner row: img for the sharp copy and blure_img for
         * the blurred one.
         */
        public class BannerViewHolder extends RecyclerView.ViewHolder {

            public ImageView bannerImage, blurImage;

            public BannerViewHolder(@NonNull View itemView) {
                super(itemView);
                // Turning off recycling keeps the holder out of the reuse pool, so its views are
                // never rebound to another URL while Picasso may still be loading into them.
                setIsRecyclable(false);
                bannerImage = itemView.findViewById(R.id.img);
                blurImage = itemView.findViewById(R.id.blure_img);
                blurImage = itemView.findViewById(R.id.blure_img);
            }

        }
    }

    /**
     * Same as BannerAdapterOne except that it reads bannerUrlsTwo and attaches BannerClickTwo.
     */
    public class BannerAdapterTwo extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return bannerUrlsTwo.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            BannerViewHolder holder = (BannerViewHolder) viewHolder;
            // Sharp copy of the banner with the imgdflt placeholder and no callback.
            RequestCreator plainRequest = Picasso.with(ActivityStart.this).load(bannerUrlsTwo.get(position));
            plainRequest.placeholder(R.drawable.imgdflt);
            plainRequest.into(holder.bannerImage, null);

            // Blurred copy of the same URL, radius 20, drawn into the second image view.
            RequestCreator blurRequest = Picasso.with(ActivityStart.this).load(bannerUrlsTwo.get(position));
            blurRequest.placeholder(R.drawable.imgdflt);
            BlurTransformation blurTransformation = new BlurTransformation(ActivityStart.this, 20);
            blurRequest.transform(blurTransformation);
            blurRequest.into(holder.blurImage, null);

            holder.itemView.setOnClickListener(new BannerClickTwo(BannerAdapterTwo.this));
        }

        @NonNull
        @Override

        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.ad_banner, parent, false);
            return new BannerViewHolder(view);
        }

        public class BannerViewHolder extends RecyclerView.ViewHolder {

            public ImageView bannerImage, blurImage;

            public BannerViewHolder(@NonNull View itemView) {
                super(itemView);
                // Same reason as in the first adapter: holders are not reused, so pending image
                // loads keep their target views.
                setIsRecyclable(false);
                bannerImage = itemView.findViewById(R.id.img);
                blurImage = itemView.findViewById(R.id.blure_img);
            }

        }
    }

    /**
     * Same as BannerAdapterOne except that it reads bannerUrlsThree and attaches BannerClickThree.
     */
    public class BannerAdapterThree extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return bannerUrlsThree.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            BannerViewHolder holder = (BannerViewHolder) viewHolder;
            // Sharp and blurred copies of the URL are loaded exactly as in the first adapter.
            RequestCreator plainRequest = Picasso.with(ActivityStart.this).load(bannerUrlsThree.get(position));
            plainRequest.placeholder(R.drawable.imgdflt);
            plainRequest.into(holder.bannerImage, null);

            RequestCreator blurRequest = Picasso.with(ActivityStart.this).load(bannerUrlsThree.get(position));
            blurRequest.placeholder(R.drawable.imgdflt);
            BlurTransformation blurTransformation = new BlurTransformation(ActivityStart.this, 20);
            blurRequest.transform(blurTransformation);
            blurRequest.into(holder.blurImage, null);

            holder.itemView.setOnClickListener(new BannerClickThree(BannerAdapterThree.this));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.ad_banner, parent, false);
            return new BannerViewHolder(view);
        }

        public class BannerViewHolder extends RecyclerView.ViewHolder {
            public ImageView bannerImage, blurImage;

            public BannerViewHolder(@NonNull View itemView) {
                super(itemView);
                setIsRecyclable(false);
                bannerImage = itemView.findViewById(R.id.img);
                blurImage = itemView.findViewById(R.id.blure_img);
            }

        }
    }

    /**
     * Same as BannerAdapterOne except that it reads bannerUrlsFour and attaches BannerClickFour.
     */
    public class BannerAdapterFour extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return bannerUrlsFour.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            BannerViewHolder holder = (BannerViewHolder) viewHolder;
            // Sharp and blurred copies of the URL are loaded exactly as in the first adapter.
            RequestCreator plainRequest = Picasso.with(ActivityStart.this).load(bannerUrlsFour.get(position));
            plainRequest.placeholder(R.drawable.imgdflt);
            plainRequest.into(holder.bannerImage, null);

            RequestCreator blurRequest = Picasso.with(ActivityStart.this).load(bannerUrlsFour.get(position));
            blurRequest.placeholder(R.drawable.imgdflt);
            BlurTransformation blurTransformation = new BlurTransformation(ActivityStart.this, 20);
            blurRequest.transform(blurTransformation);
            blurRequest.into(holder.blurImage, null);

            holder.itemView.setOnClickListener(new BannerClickFour(BannerAdapterFour.this));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.ad_banner, parent, false);
            return new BannerViewHolder(view);
        }

        public class BannerViewHolder extends RecyclerView.ViewHolder {
            public ImageView bannerImage, blurImage;

            public BannerViewHolder(@NonNull View itemView) {
                super(itemView);
                setIsRecyclable(false);
                bannerImage = itemView.findViewById(R.id.img);
                blurImage = itemView.findViewById(R.id.blure_img);
            }
        }
    }

    /**
     * Same as BannerAdapterOne except that it reads bannerUrlsFive and attaches BannerClickFive.
     */
    public class BannerAdapterFive extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return bannerUrlsFive.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            BannerViewHolder holder = (BannerViewHolder) viewHolder;
            // Sharp and blurred copies of the URL are loaded exactly as in the first adapter.
            RequestCreator plainRequest = Picasso.with(ActivityStart.this).load(bannerUrlsFive.get(position));
            plainRequest.placeholder(R.drawable.imgdflt);
            plainRequest.into(holder.bannerImage, null);

            RequestCreator blurRequest = Picasso.with(ActivityStart.this).load(bannerUrlsFive.get(position));
            blurRequest.placeholder(R.drawable.imgdflt);
            BlurTransformation blurTransformation = new BlurTransformation(ActivityStart.this, 20);
            blurRequest.transform(blurTransformation);
            blurRequest.into(holder.blurImage, null);

            holder.itemView.setOnClickListener(new BannerClickFive(BannerAdapterFive.this));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.ad_banner, parent, false);
            return new BannerViewHolder(view);
        }

        public class BannerViewHolder extends RecyclerView.ViewHolder {
            public ImageView bannerImage, blurImage;

            public BannerViewHolder(@NonNull View itemView) {
                super(itemView);
                setIsRecyclable(false);
                bannerImage = itemView.findViewById(R.id.img);
                blurImage = itemView.findViewById(R.id.blure_img);
            }

        }
    }

    /**
     * Same as BannerAdapterOne except that it reads bannerUrlsSix and attaches BannerClickSix.
     */
    public class BannerAdapterSix extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return bannerUrlsSix.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            BannerViewHolder holder = (BannerViewHolder) viewHolder;
            // Sharp and blurred copies of the URL are loaded exactly as in the first adapter.
            RequestCreator plainRequest = Picasso.with(ActivityStart.this).load(bannerUrlsSix.get(position));
            plainRequest.placeholder(R.drawable.imgdflt);
            plainRequest.into(holder.bannerImage, null);

            RequestCreator blurRequest = Picasso.with(ActivityStart.this).load(bannerUrlsSix.get(position));
            blurRequest.placeholder(R.drawable.imgdflt);
            BlurTransformation blurTransformation = new BlurTransformation(ActivityStart.this, 20);
            blurRequest.transform(blurTransformation);
            blurRequest.into(holder.blurImage, null);

            holder.itemView.setOnClickListener(new BannerClickSix(BannerAdapterSix.this));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.ad_banner, parent, false);
            return new BannerViewHolder(view);
        }

        public class BannerViewHolder extends RecyclerView.ViewHolder {
            public ImageView bannerImage, blurImage;

            public BannerViewHolder(@NonNull View itemView) {
                super(itemView);
                setIsRecyclable(false);
                bannerImage = itemView.findViewById(R.id.img);
                blurImage = itemView.findViewById(R.id.blure_img);
            }

        }
    }

    /**
     * Runs on every tap of the swipe card while a network is reported. Several taps send several
     * requests, and only the first successful one starts MainActivity.
     */
    public void fetchAdsFromServer() {
        // Volley sends the map from getParams below as the form body of this POST.
        String imageUrl = "http://backend.example/api/app_post_ads.php";
        // The listener is the raw Response.Listener, so the result arrives as Object and is cast
        // back to the String that StringRequest delivers.
        StringRequest request = new StringRequest(Request.Method.POST, imageUrl,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object result) {
                        String response = (String) result;
                        Log.e(logTag, "response: " + response);
                        // An earlier tap's answer has already opened MainActivity.
                        if (isFinishing()) return;

                        try {
                            boolean isError;
                            String id, link, image, version;
                            JSONArray dataArray;
                            JSONObject responseObj = new JSONObject(response);
                            // A missing or non-boolean error key throws JSONException and lands in
                            // the catch below, leaving the user on this screen.
                            isError = responseObj.getBoolean("error");
                            // A reported error skips the preferences entirely and goes straight on
                            // to MainActivity.
                            if (isError) {
                                startActivity(new Intent(ActivityStart.this, MainActivity.class));
                                finish();
                            } else {
                                dataArray = responseObj.getJSONArray("data");
                                // Slots in order: id, link, image, version.
                                String[] values = new String[4];

                                // Loop through the array elements
                                for (int i = 0; i < dataArray.length(); i++) {

                                    // Each pass overwrites the same four slots, so after the loop
                                    // they hold the last element's fields; an empty data array
                                    // leaves all four null. Any element missing one of the four
                                    // keys throws JSONException, which stops the method before
                                    // anything is saved.
                                    JSONObject kot = (JSONObject) dataArray.get(i);
                                    id = kot.getString("id");
                                    values[0] = id;
                                    link = kot.getString("link");
                                    values[1] = link;
                                    image = kot.getString("image");
                                    values[2] = image;
                                    version = kot.getString("version");
                                    values[3] = version;
                                }

                                // Only link and image are stored. apply updates the in-memory
                                // preferences at once and writes to disk later, so anything
                                // reading my_pref from MainActivity sees the new values.
                                prefsEditor.putString("link", values[1]);
                                prefsEditor.putString("image", values[2]);
                                prefsEditor.apply();

                                // When the application's ad manager has no user yet, a fixed User
                                // is set before leaving so later screens find one. Both branches
                                // start MainActivity and finish this activity, which makes
                                // isFinishing true for any response still arriving from an earlier
                                // tap.
                                if (MyApplication.getInstance().getAdManager().getUser() == null) {
                                    User userProfile = new User("12", "test", "test@gmail.com");
                                    MyApplication.getInstance().getAdManager().setUser(userProfile);
                                    startActivity(new Intent(ActivityStart.this, MainActivity.class));
                                    finish();
                                } else {
                                    startActivity(new Intent(ActivityStart.this, MainActivity.class));
                                    finish();
                                }
                            }
                        } catch (JSONException e) {
                            // The failure is logged and shown as a long toast; the activity stays
                            // open so the user can tap again.
                            Log.e(logTag, "json parsing error: " + e.getMessage());
                            Toast.makeText(getApplicationContext(), "Json parse error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // networkResponse can be null when no response arrived at all, for example with no
                // connection; string concatenation then logs the word null.
                NetworkResponse networkResponse = error.networkResponse;
                Log.e(logTag, "Volley error: " + error.getMessage() + ", code: " + networkResponse);
                // Every kind of Volley failure shows the same short message; nothing is retried
                // until the user taps again.
                Toast.makeText(getApplicationContext(), "Internet Connection Error", Toast.LENGTH_SHORT).show();
            }
        }) {


            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", "1");

                Log.e(logTag, "params: " + params.toString());
                return params;
            }

        };
        // Added to the application-wide Volley queue; Volley delivers the listener calls on the
        // main thread, so they may touch views and start activities directly.
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Returns false when there is no active network; a network that is still connecting already
     * counts as available, so a request may be sent before the link is fully up.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @SuppressLint("ObsoleteSdkInt")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise the platform throws,
        // so this order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_start);

        prefs = getSharedPreferences("my_pref", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Created on the main thread during onCreate, so runnables posted to it run on the main
        // thread and can update views.
        retryHandler = new Handler();

        ImageView logo = findViewById(R.id.sstart);
        // Starts the shake animation on the logo as soon as the layout is shown.
        AnimationUtils animationUtils = new AnimationUtils();
        logo.startAnimation(animationUtils.loadAnimation(this, R.anim.shake_animation));

        // Without a network the tap is ignored with no message; with one, each tap starts another
        // request.
        RelativeLayout btnSwipe = findViewById(R.id.swipe_btn_card);
        btnSwipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkAvailable()) {
                    fetchAdsFromServer();
                }
            }
        });

        TextView wrong = findViewById(R.id.wrong);
        loader = findViewById(R.id.loader);
        backButton = findViewById(R.id.back);
        moreButton = findViewById(R.id.more);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The popup menu is anchored to the more button and inflated from menu_back_act on
                // every tap, so each tap builds a new menu.
                PopupMenu popupMenu = new PopupMenu(ActivityStart.this, moreButton);
                popupMenu.getMenuInflater().inflate(R.menu.menu_back_act, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.more_app:
                                try {
                                    // Opens a developer page in an app store through ACTION_VIEW;
                                    // when no app can handle the intent, a toast is shown instead
                                    // of a crash.
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/developer?id=" + "Example+Studio")));
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(ActivityStart.this, "You don't have Google Play installed", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case R.id.share:
                                // The no-argument a() of the callback decodes the banner drawable,
                                // inserts it into the shared image store and shares the returned
                                // path; insertImage returns null when storing fails, and that null
                                // is passed on to shareImage.
                                runStoragePermissionRequest(ActivityStart.this, new d.j.a.b_2() {
                                    @Override
                                    public void a() {
                                        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.banner);
                                        String path = MediaStore.Images.Media.insertImage(
                                                getContentResolver(), icon, "title", null);
                                        ActivityUtils.shareImage(ActivityStart.this, path);
                                    }

                                    // The overload that receives the deniedPermissions list does
                                    // nothing, so nothing is shared and no message appears.
                                    @Override
                                    public void a(ArrayList<String> deniedPermissions) {
                                    }
                                });
                                break;
                            case R.id.rate_us:
                                ActivityUtils.rateApp(ActivityStart.this);
                                break;
                            // Any item id not matched above also opens the rating flow, the same
                            // as rate_us.
                            default:
                                ActivityUtils.rateApp(ActivityStart.this);
                        }
                        // Returning true marks every item as handled so the click is not passed
                        // on.
                        return true;
                    }
                });
                popupMenu.show();
            }
        });


        //Facebook Loading Ad Container
        fbAdCard1 = findViewById(R.id.fb_ad1);
        // Containers the AdBannerLoader instances load into once the app count is known.
        fbAdCard2 = findViewById(R.id.fb_ad2);
        fbAdCard3 = findViewById(R.id.fb_ad3);
        fbAdCard4 = findViewById(R.id.fb_ad4);
        fbAdCard5 = findViewById(R.id.fb_ad5);
        fbAdCard6 = findViewById(R.id.fb_ad6);


        // Native ad layouts looked up by id; each id name carries a numeric suffix from 2 to 6,
        // except the first, which has none.
        nativeAdContainer1 = findViewById(R.id.native_ad_container);
        nativeAdContainer2 = findViewById(R.id.native_ad_container2);
        nativeAdContainer3 = findViewById(R.id.native_ad_container3);
        nativeAdContainer4 = findViewById(R.id.native_ad_container4);
        nativeAdContainer5 = findViewById(R.id.native_ad_container5);
        nativeAdContainer6 = findViewById(R.id.native_ad_container6);

        // Cards start with their layout visibility until populateAppsFromJson sets it from the app
        // count.
        adCard1 = findViewById(R.id.ad_1);
        adCard2 = findViewById(R.id.ad_2);
        adCard3 = findViewById(R.id.ad_3);
        adCard4 = findViewById(R.id.ad_4);
        adCard5 = findViewById(R.id.ad_5);
        adCard6 = findViewById(R.id.ad_6);

        // Slot n uses ids ending in n-1, so the first slot's ids carry no suffix and the sixth
        // slot's end in 5; a mismatch here would put app data into the wrong card.
        appNameOne = findViewById(R.id.app_name);
        appDescOne = findViewById(R.id.app_desc);
        CardView buttonOne = findViewById(R.id.install);
        appLogoOne = findViewById(R.id.logo);
        bannerListOne = findViewById(R.id.viewpager);
        appNameTwo = findViewById(R.id.app_name1);
        appDescTwo = findViewById(R.id.app_desc1);
        CardView buttonTwo = findViewById(R.id.install1);
        appLogoTwo = findViewById(R.id.logo1);
        bannerListTwo = findViewById(R.id.viewpager1);
        appNameThree = findViewById(R.id.app_name2);
        appDescThree = findViewById(R.id.app_desc2);
        CardView buttonThree = findViewById(R.id.install2);
        appLogoThree = findViewById(R.id.logo2);
        bannerListThree = findViewById(R.id.viewpager2);
        appNameFour = findViewById(R.id.app_name3);
        appDescFour = findViewById(R.id.app_desc3);
        CardView buttonFour = findViewById(R.id.install3);
        appLogoFour = findViewById(R.id.logo3);
        bannerListFour = findViewById(R.id.viewpager3);
        appNameFive = findViewById(R.id.app_name4);
        appDescFive = findViewById(R.id.app_desc4);
        CardView buttonFive = findViewById(R.id.install4);
        appLogoFive = findViewById(R.id.logo4);
        bannerListFive = findViewById(R.id.viewpager4);
        appNameSix = findViewById(R.id.app_name5);
        appDescSix = findViewById(R.id.app_desc5);
        CardView buttonSix = findViewById(R.id.install5);
        appLogoSix = findViewById(R.id.logo5);
        bannerListSix = findViewById(R.id.viewpager5);
        // All six images share one behaviour, so changing what a tap opens means changing
        // ActivityUtils.openCoichAd.
        adCoichImage1 = findViewById(R.id.ad_coich_container1);
        adCoichImage2 = findViewById(R.id.ad_coich_container2);
        adCoichImage3 = findViewById(R.id.ad_coich_container3);
        adCoichImage4 = findViewById(R.id.ad_coich_container4);
        adCoichImage5 = findViewById(R.id.ad_coich_container5);
        adCoichImage6 = findViewById(R.id.ad_coich_container6);

        // Same handler on each of the six images; there is no per-slot difference.
        adCoichImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.openCoichAd(ActivityStart.this);
            }
        });

        adCoichImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.openCoichAd(ActivityStart.this);
            }
        });

        adCoichImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.openCoichAd(ActivityStart.this);
            }
        });
        adCoichImage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.openCoichAd(ActivityStart.this);
            }
        });

        adCoichImage5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.openCoichAd(ActivityStart.this);
            }
        });

        adCoichImage6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.openCoichAd(ActivityStart.this);
            }
        });

        // banner initialization
        bannerAdapterOne = new BannerAdapterOne();
        // Adapters are created before any data exists; they read the URL lists live and are
        // notified once those lists are filled.
        bannerAdapterTwo = new BannerAdapterTwo();
        bannerAdapterThree = new BannerAdapterThree();
        bannerAdapterFour = new BannerAdapterFour();
        bannerAdapterFive = new BannerAdapterFive();
        bannerAdapterSix = new BannerAdapterSix();

        // orientation 0 lays the banners out horizontally
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(0, false);
        // Each list needs its own layout manager, since one manager instance can serve only one
        // RecyclerView.
        bannerListOne.setLayoutManager(layoutManager1);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(0, false);
        bannerListTwo.setLayoutManager(layoutManager2);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(0, false);
        bannerListThree.setLayoutManager(layoutManager3);
        LinearLayoutManager layoutManager4 = new LinearLayoutManager(0, false);
        bannerListFour.setLayoutManager(layoutManager4);
        LinearLayoutManager layoutManager5 = new LinearLayoutManager(0, false);
        bannerListFive.setLayoutManager(layoutManager5);
        LinearLayoutManager layoutManager6 = new LinearLayoutManager(0, false);
        bannerListSix.setLayoutManager(layoutManager6);

        // At this point all six lists are empty, so the carousels render nothing until
        // populateAppsFromJson notifies their adapters.
        bannerListOne.setAdapter(bannerAdapterOne);
        bannerListTwo.setAdapter(bannerAdapterTwo);
        bannerListThree.setAdapter(bannerAdapterThree);
        bannerListFour.setAdapter(bannerAdapterFour);
        bannerListFive.setAdapter(bannerAdapterFive);
        bannerListSix.setAdapter(bannerAdapterSix);

        // Nested scrolling is turned off for the first three lists only; the other three keep the
        // default.
        bannerListOne.setNestedScrollingEnabled(false);
        bannerListTwo.setNestedScrollingEnabled(false);
        bannerListThree.setNestedScrollingEnabled(false);

        // A separate snap helper is attached to each list so swipes settle on whole banners.
        PageSnapHelper pagerSnapHelper1 = new PageSnapHelper();
        pagerSnapHelper1.attachToRecyclerView(bannerListOne);
        PageSnapHelper pagerSnapHelper2 = new PageSnapHelper();
        pagerSnapHelper2.attachToRecyclerView(bannerListTwo);
        PageSnapHelper pagerSnapHelper3 = new PageSnapHelper();
        pagerSnapHelper3.attachToRecyclerView(bannerListThree);
        PageSnapHelper pagerSnapHelper4 = new PageSnapHelper();
        pagerSnapHelper4.attachToRecyclerView(bannerListFour);
        PageSnapHelper pagerSnapHelper5 = new PageSnapHelper();
        pagerSnapHelper5.attachToRecyclerView(bannerListFive);
        PageSnapHelper pagerSnapHelper6 = new PageSnapHelper();
        pagerSnapHelper6.attachToRecyclerView(bannerListSix);

        // Data already available: the lists are cleared first because extraAds is static and still
        // holds entries from any earlier instance, then parsing runs right away.
        if (MyApplication.placementId != null) {
            appList.clear();
            bannerUrlsSix.clear();
            bannerUrlsFive.clear();
            bannerUrlsFour.clear();
            bannerUrlsThree.clear();
            bannerUrlsTwo.clear();
            bannerUrlsOne.clear();
            extraAds.clear();
            populateAppsFromJson(MyApplication.placementId);
        } else {
            // Data not ready yet: this runnable checks the flag every 500 ms and parses
            // MyApplication.placementId as soon as MyApplication.adsLoaded is true.
            dataRetryRunnable = new Runnable() {
                @Override
                public void run() {
                    if (MyApplication.adsLoaded) {
                        appList.clear();
                        bannerUrlsFive.clear();
                        bannerUrlsSix.clear();
                        bannerUrlsFour.clear();
                        bannerUrlsThree.clear();
                        bannerUrlsTwo.clear();
                        bannerUrlsOne.clear();
                        extraAds.clear();
                        populateAppsFromJson(MyApplication.placementId);
                    } else {
                        // Reschedules itself; polling only ends when the flag turns true or
                        // onDestroy removes the callback.
                        retryHandler.postDelayed(dataRetryRunnable, 500);
                    }
                }
            };
            // The first check happens 500 ms after onCreate, not immediately.
            retryHandler.postDelayed(dataRetryRunnable, 500);
        }
    }

    @Override
    public void onDestroy() {
        try {
            // The retry runnable is removed first, so it is cleared even when bannerHandler is
            // still null because parsing never ran, and the second call throws into the empty
            // catch.
            retryHandler.removeCallbacks(dataRetryRunnable);
            bannerHandler.removeCallbacks(bannerRunnable);
        } catch (Exception ignored) {

        }
        // Drops any drawing cache kept by the six app cards.
        adCard1.destroyDrawingCache();
        adCard2.destroyDrawingCache();
        adCard3.destroyDrawingCache();
        adCard4.destroyDrawingCache();
        adCard5.destroyDrawingCache();
        adCard6.destroyDrawingCache();

        // The superclass call comes last, after this activity's own cleanup.
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Expects a JSON object with a data2 array of apps, each holding app_name, package_name,
     * app_icon, description and a banner array of objects with banner_img, and a data1 array of
     * further apps. For example, two data2 entries with three banners each fill slots one and two,
     * put three URLs into each of the first two lists and show two cards.
     */
    public void populateAppsFromJson(String responseText) {
        try {
            loader.setVisibility(View.GONE);
            JSONObject jsonObject = new JSONObject(responseText);
            // A missing data2 array throws here and ends the method through the catch at the
            // bottom, so no card gets a click handler and the rotation timer never starts.
            JSONArray appArray = jsonObject.getJSONArray("data2");
            for (int i = 0; i < appArray.length(); i++) {
                JSONObject appObject = appArray.getJSONObject(i);

                AppItem item = new AppItem();
                // bannerCount is the number of data2 entries and is the same on every item, not
                // the number of banners of this app; with three apps of five banners each, it is
                // 3.
                item.bannerCount = appArray.length();

                String name = appObject.getString("app_name");
                item.packageName = appObject.getString("package_name");
                String icon = appObject.getString("app_icon");
                String description = appObject.getString("description");

                // Only the first six entries reach the visible slots; later entries are still
                // added to appList but fill no view.
                if (i == 0) {
                    appNameOne.setText(name);
                    appDescOne.setText(description);
                    RequestCreator logoRequest = Picasso.with(ActivityStart.this).load(icon);
                    logoRequest.placeholder(R.drawable.imgdflt);
                    logoRequest.into(appLogoOne, null);

                } else if (i == 1) {
                    appNameTwo.setText(name);
                    appDescTwo.setText(description);
                    RequestCreator logoRequest = Picasso.with(ActivityStart.this).load(icon);
                    logoRequest.placeholder(R.drawable.imgdflt);
                    logoRequest.into(appLogoTwo, null);

                } else if (i == 2) {
                    appNameThree.setText(name);
                    appDescThree.setText(description);
                    RequestCreator logoRequest = Picasso.with(ActivityStart.this).load(icon);
                    logoRequest.placeholder(R.drawable.imgdflt);
                    logoRequest.into(appLogoThree, null);

                } else if (i == 3) {
                    appNameFour.setText(name);
                    appDescFour.setText(description);
                    RequestCreator logoRequest = Picasso.with(ActivityStart.this).load(icon);
                    logoRequest.placeholder(R.drawable.imgdflt);
                    logoRequest.into(appLogoFour, null);

                } else if (i == 4) {
                    appNameFive.setText(name);
                    appDescFive.setText(description);
                    RequestCreator logoRequest = Picasso.with(ActivityStart.this).load(icon);
                    logoRequest.placeholder(R.drawable.imgdflt);
                    logoRequest.into(appLogoFive, null);

                } else if (i == 5) {
                    appNameSix.setText(name);
                    appDescSix.setText(description);
                    RequestCreator logoRequest = Picasso.with(ActivityStart.this).load(icon);
                    logoRequest.placeholder(R.drawable.imgdflt);
                    logoRequest.into(appLogoSix, null);

                }

                // A missing banner array throws JSONException and stops the whole parse, leaving
                // later apps unparsed.
                JSONArray bannerArray = appObject.getJSONArray("banner");
                for (int j = 0; j < bannerArray.length(); j++) {
                    JSONObject bannerObject = bannerArray.getJSONObject(j);

                    String bannerUrl = bannerObject.getString("banner_img");
                    if (i == 0)
                        bannerUrlsOne.add(bannerUrl);
                    else if (i == 1)
                        bannerUrlsTwo.add(bannerUrl);
                    else if (i == 2)
                        bannerUrlsThree.add(bannerUrl);
                    else if (i == 3)
                        bannerUrlsFour.add(bannerUrl);
                    else if (i == 4)
                        bannerUrlsFive.add(bannerUrl);
                    else if (i == 5)
                        bannerUrlsSix.add(bannerUrl);
                }

                appList.add(item);

                // This choice runs on every pass of the outer loop, but the value is fixed by the
                // total app count, so the same branch runs each time and creates its loaders
                // again. For a count of n, cards 1 to n are shown, the rest hidden, fb cards 1 to
                // n are loaded and adapters 1 to n are notified; a count above 6 matches no branch
                // and leaves visibility unchanged.
                int banners = appList.get(0).bannerCount;
                if (banners == 0) {
                    // setting up app_1
                    adCard1.setVisibility(View.GONE);
                    adCard2.setVisibility(View.GONE);
                    adCard3.setVisibility(View.GONE);
                    adCard4.setVisibility(View.GONE);
                    adCard5.setVisibility(View.GONE);
                    adCard6.setVisibility(View.GONE);


                    fbAdLoader1 = new AdBannerLoader(ActivityStart.this);
                    fbAdLoader1.loadInto(fbAdCard1);

                } else if (banners == 1) {
                    // setting up app_1
                    fbAdLoader1 = new AdBannerLoader(ActivityStart.this);
                    // One app: only the first ad container is loaded and only the first card is
                    // shown.
                    fbAdLoader1.loadInto(fbAdCard1);
                    adCard1.setVisibility(View.VISIBLE);
                    adCard2.setVisibility(View.GONE);
                    adCard3.setVisibility(View.GONE);
                    adCard4.setVisibility(View.GONE);
                    adCard5.setVisibility(View.GONE);
                    adCard6.setVisibility(View.GONE);
                    // Needed because the adapter was attached while its list was empty; without it
                    // the first carousel would stay blank.
                    bannerAdapterOne.notifyDataSetChanged();
                } else if (banners == 2) {
                    // setting up app_1
                    fbAdLoader1 = new AdBannerLoader(ActivityStart.this);
                    // Two apps: the first two ad containers are loaded and two cards shown.
                    fbAdLoader1.loadInto(fbAdCard1);

                    // setting up app_2
                    fbAdLoader2 = new AdBannerLoader(ActivityStart.this);
                    fbAdLoader2.loadInto(fbAdCard2);
                    adCard1.setVisibility(View.VISIBLE);
                    adCard2.setVisibility(View.VISIBLE);
                    adCard3.setVisibility(View.GONE);
                    adCard4.setVisibility(View.GONE);
                    adCard5.setVisibility(View.GONE);
                    adCard6.setVisibility(View.GONE);
                    bannerAdapterOne.notifyDataSetChanged();
                    bannerAdapterTwo.notifyDataSetChanged();
                } else if (banners == 3) {
                    // setting up app_1
                    fbAdLoader1 = new AdBannerLoader(ActivityStart.this);
                    // Three apps: three ad containers, three cards and three notified adapters.
                    fbAdLoader1.loadInto(fbAdCard1);

                    // setting up app_2
                    fbAdLoader2 = new AdBannerLoader(ActivityStart.this);
                    fbAdLoader2.loadInto(fbAdCard2);

                    // setting up app_3
                    fbAdLoader3 = new AdBannerLoader(ActivityStart.this);
                    fbAdLoader3.loadInto(fbAdCard3);
                    adCard1.setVisibility(View.VISIBLE);
                    adCard2.setVisibility(View.VISIBLE);
                    adCard3.setVisibility(View.VISIBLE);
                    adCard4.setVisibility(View.GONE);
                    adCard5.setVisibility(View.GONE);
                    adCard6.setVisibility(View.GONE);
                    bannerAdapterOne.notifyDataSetChanged();
                    bannerAdapterTwo.notifyDataSetChanged();
                    bannerAdapterThree.notifyDataSetChanged();
                } else if (banners == 4) {
                    // setting up app_1
                    fbAdLoader1 = new AdBannerLoader(ActivityStart.this);
                    // Four apps: four ad containers, four cards and four notified adapters.
                    fbAdLoader1.loadInto(fbAdCard1);

                    // setting up app_2
                    fbAdLoader2 = new AdBannerLoader(ActivityStart.this);
                    fbAdLoader2.loadInto(fbAdCard2);

                    // setting up app_3
                    fbAdLoader3 = new AdBannerLoader(ActivityStart.this);
                    fbAdLoader3.loadInto(fbAdCard3);

                    // setting up app_4
                    fbAdLoader4 = new AdBannerLoader(ActivityStart.this);
                    fbAdLoader4.loadInto(fbAdCard4);
                    adCard1.setVisibility(View.VISIBLE);
                    adCard2.setVisibility(View.VISIBLE);
                    adCard3.setVisibility(View.VISIBLE);
                    adCard4.setVisibility(View.VISIBLE);
                    adCard5.setVisibility(View.GONE);
                    adCard6.setVisibility(View.GONE);
                    bannerAdapterOne.notifyDataSetChanged();
                    bannerAdapterTwo.notifyDataSetChanged();
                    bannerAdapterThree.notifyDataSetChanged();
                    bannerAdapterFour.notifyDataSetChanged();
                } else if (banners == 5) {
                    // setting up app_1
                    fbAdLoader1 = new AdBannerLoader(ActivityStart.this);
                    // Five apps: five ad containers, five cards and five notified adapters; only
                    // the sixth card stays hidden.
                    fbAdLoader1.loadInto(fbAdCard1);

                    // setting up app_2
                    fbAdLoader2 = new AdBannerLoader(ActivityStart.this);
                    fbAdLoader2.loadInto(fbAdCard2);

                    // setting up app_3
                    fbAdLoader3 = new AdBannerLoader(ActivityStart.this);
                    fbAdLoader3.loadInto(fbAdCard3);

                    // setting up app_4
                    fbAdLoader4 = new AdBannerLoader(ActivityStart.this);
                    fbAdLoader4.loadInto(fbAdCard4);

                    // setting up app_5
                    fbAdLoader5 = new AdBannerLoader(ActivityStart.this);
                    fbAdLoader5.loadInto(fbAdCard5);
                    adCard1.setVisibility(View.VISIBLE);
                    adCard2.setVisibility(View.VISIBLE);
                    adCard3.setVisibility(View.VISIBLE);
                    adCard4.setVisibility(View.VISIBLE);
                    adCard5.setVisibility(View.VISIBLE);
                    adCard6.setVisibility(View.GONE);
                    bannerAdapterOne.notifyDataSetChanged();
                    bannerAdapterTwo.notifyDataSetChanged();
                    bannerAdapterThree.notifyDataSetChanged();
                    bannerAdapterFour.notifyDataSetChanged();
                    bannerAdapterFive.notifyDataSetChanged();
                } else if (banners == 6) {
                    // setting up app_1
                    fbAdLoader1 = new AdBannerLoader(ActivityStart.this);
                    // Six apps: every ad container is loaded, every card shown and every adapter
                    // notified.
                    fbAdLoader1.loadInto(fbAdCard1);

                    // setting up app_2
                    fbAdLoader2 = new AdBannerLoader(ActivityStart.this);
                    fbAdLoader2.loadInto(fbAdCard2);

                    // setting up app_3
                    fbAdLoader3 = new AdBannerLoader(ActivityStart.this);
                    fbAdLoader3.loadInto(fbAdCard3);

                    // setting up app_4
                    fbAdLoader4 = new AdBannerLoader(ActivityStart.this);
                    fbAdLoader4.loadInto(fbAdCard4);

                    // setting up app_5
                    fbAdLoader5 = new AdBannerLoader(ActivityStart.this);
                    fbAdLoader5.loadInto(fbAdCard5);

                    // setting up app_6
                    fbAdLoader6 = new AdBannerLoader(ActivityStart.this);
                    fbAdLoader6.loadInto(fbAdCard6);
                    adCard1.setVisibility(View.VISIBLE);
                    adCard2.setVisibility(View.VISIBLE);
                    adCard3.setVisibility(View.VISIBLE);
                    adCard4.setVisibility(View.VISIBLE);
                    adCard5.setVisibility(View.VISIBLE);
                    adCard6.setVisibility(View.VISIBLE);
                    bannerAdapterOne.notifyDataSetChanged();
                    bannerAdapterTwo.notifyDataSetChanged();
                    bannerAdapterThree.notifyDataSetChanged();
                    bannerAdapterFour.notifyDataSetChanged();
                    bannerAdapterFive.notifyDataSetChanged();
                    bannerAdapterSix.notifyDataSetChanged();
                }
            }

            // A missing data1 array also throws and skips the click handlers below, even though
            // data2 has already been shown.
            JSONArray app1Array = jsonObject.getJSONArray("data1");
            for (int i = 0; i < app1Array.length(); i++) {
                JSONObject app1Object = app1Array.getJSONObject(i);

                // Only packageName is kept; the other three keys are read and discarded, but
                // getString throws on any missing key, so an incomplete entry aborts the method
                // before the click handlers are set.
                AppItem item1 = new AppItem();

                app1Object.getString("app_name");
                item1.packageName = app1Object.getString("package_name");
                app1Object.getString("app_icon");
                app1Object.getString("description");

                // Appended to the static list, which onCreate clears before each parse so repeated
                // starts do not pile up entries.
                extraAds.add(item1);

            }


            // Card handlers are set only after both arrays have parsed. Each tap opens the store
            // details page for the package at a fixed index of appList; when fewer apps were
            // parsed, get throws and the empty catch makes the tap do nothing, as it also does
            // when no app can open the link.
            adCard1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + appList.get(0).packageName);
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                        startActivity(marketIntent);
                    } catch (Exception ignored) {
                    }
                }
            });

            // Second card uses appList index 1.
            adCard2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + appList.get(1).packageName);
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                        startActivity(marketIntent);
                    } catch (Exception ignored) {
                    }
                }
            });

            // Third card uses appList index 2.
            adCard3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + appList.get(2).packageName);
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                        startActivity(marketIntent);
                    } catch (Exception ignored) {
                    }
                }
            });

            // Fourth card uses appList index 3.
            adCard4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + appList.get(3).packageName);
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                        startActivity(marketIntent);
                    } catch (Exception ignored) {
                    }
                }
            });

            // Fifth card uses appList index 4.
            adCard5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + appList.get(4).packageName);
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                        startActivity(marketIntent);
                    } catch (Exception ignored) {
                    }
                }
            });

            // Sixth card uses appList index 5.
            adCard6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + appList.get(5).packageName);
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                        startActivity(marketIntent);
                    } catch (Exception ignored) {
                    }
                }
            });

        } catch (JSONException e) {
            // Returning here means the rotation timer is not started, so carousels filled before
            // the failure stay on their first banner.
            e.printStackTrace();
            return;
        }

        try {
            // The handler is kept in bannerHandler so that onDestroy can remove the runnable; it
            // runs on the main thread because this method is called from main-thread code.
            final Handler handler1 = new Handler();
            bannerHandler = handler1;
            // One runnable advances all six carousels together, so every list moves at the same
            // moment on each tick.
            bannerRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Each tick scrolls a list to its stored index, then the index is raised
                        // by one at the bottom of the runnable. Once the index reaches the list
                        // size it is reset to 0 first. With 3 banners and the index starting at 1,
                        // the positions shown are 1, 2, 0, 1, 2, 0 and so on. An index left past
                        // the end of a shorter new list is reset the same way.
                        if (bannerIndexOne >= bannerUrlsOne.size()) {
                            bannerIndexOne = 0;
                            // scrollToPosition jumps without animation, so each tick switches
                            // banners instantly; with an empty list the index is reset to 0 on
                            // every tick.
                            bannerListOne.scrollToPosition(bannerIndexOne);
                        } else {
                            bannerListOne.scrollToPosition(bannerIndexOne);
                        }

                    } catch (Exception ignored) {

                    }

                    // Each list has its own try block so a failure in one does not stop the others
                    // from advancing.
                    try {
                        if (bannerIndexTwo >= bannerUrlsTwo.size()) {
                            bannerIndexTwo = 0;
                            bannerListTwo.scrollToPosition(bannerIndexTwo);
                        } else {
                            bannerListTwo.scrollToPosition(bannerIndexTwo);
                        }
                    } catch (Exception ignored) {

                    }

                    try {
                        if (bannerIndexThree >= bannerUrlsThree.size()) {
                            bannerIndexThree = 0;
                            bannerListThree.scrollToPosition(bannerIndexThree);
                        } else {
                            bannerListThree.scrollToPosition(bannerIndexThree);
                        }
                    } catch (Exception ignored) {

                    }

                    try {
                        if (bannerIndexFour >= bannerUrlsFour.size()) {
                            bannerIndexFour = 0;
                            bannerListFour.scrollToPosition(bannerIndexFour);
                        } else {
                            bannerListFour.scrollToPosition(bannerIndexFour);
                        }
                    } catch (Exception ignored) {

                    }

                    try {
                        if (bannerIndexFive >= bannerUrlsFive.size()) {
                            bannerIndexFive = 0;
                            bannerListFive.scrollToPosition(bannerIndexFive);
                        } else {
                            bannerListFive.scrollToPosition(bannerIndexFive);
                        }
                    } catch (Exception ignored) {

                    }

                    try {
                        if (bannerIndexSix >= bannerUrlsSix.size()) {
                            bannerIndexSix = 0;
                            bannerListSix.scrollToPosition(bannerIndexSix);
                        } else {
                            bannerListSix.scrollToPosition(bannerIndexSix);
                        }
                    } catch (Exception ignored) {

                    }

                    // All six indices rise after the scrolls, whether or not a list was reset on
                    // this tick, so a reset index shows position 0 now and 1 on the next tick.
                    bannerIndexOne++;
                    bannerIndexTwo++;
                    bannerIndexThree++;
                    bannerIndexFour++;
                    bannerIndexFive++;
                    bannerIndexSix++;
                    // Re-posts itself every 4000 ms until onDestroy removes it.
                    handler1.postDelayed(this, 4000);

                }
            };
            // The first tick comes 4 seconds after parsing, so the first banner of each list stays
            // on screen that long.
            handler1.postDelayed(bannerRunnable, 4000);
        } catch (Exception ignored) {

        }


    }

}
