/*
 * Sets up the app's ad and push services at startup and decides, per navigation, whether an
 * interstitial ad is shown before an activity starts. onCreate initializes the Appnext, AdMob,
 * Audience Network and OneSignal SDKs, then posts a download report (until the server confirms it)
 * and an ad-settings request through a lazily built Volley queue; the settings JSON is cached in
 * the "adida" preferences. Static fields hold the current interstitial of each network and are
 * filled from that cached JSON by onCreate or showAdWithClickCounter, but only while both
 * interstitial ids are empty. The show methods dereference facebookInterstitial and
 * admobInterstitial, so one of those two must have filled them first. An ad turn opens a loading
 * dialog, posts a runnable 3 s later that shows the ad, and that runnable's dismiss listener
 * reloads the ad and starts the intent.
 */
package com.example.playing11_team11app.app;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.Photo_Editing_Trends.profilepicedtior.R;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.onesignal.OneSignal;

import app.ad.launch.AdThenLaunch;
import app.ad.core.manager.AdManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import static app.ad.core.common.config.AdConfig.adClickCount;
import static app.ad.core.common.config.AdConfig.admobBannerId;
import static app.ad.core.common.config.AdConfig.admobInterstitialId;
import static app.ad.core.common.config.AdConfig.admobNativeId;
import static app.ad.core.common.config.AdConfig.appnextAppId;
import static app.ad.core.common.config.AdConfig.appnextEnabled;
import static app.ad.core.common.config.AdConfig.facebookInterstitialId;
import static app.ad.core.common.config.AdConfig.facebookNativeBannerId;
import static app.ad.core.common.config.AdConfig.facebookNativeId;

public class MyApplication extends Application {
    /**
     * Set once in onCreate to the "ad_pref" preferences file, opened in private mode (0).
     */
    public static SharedPreferences prefs;
/**
 * Assigned at the start of onCreate; until then getInstance returns null.
 */
public static MyApplication sInstance;
    /**
     * Built on the first getAdManager call and reused after that.
     */
    public AdManager adManager;
    /**
     * The network that showAdWithClickCounter tries first on its next ad turn: 0 is Facebook, 1 is
     * AdMob and 2 is Appnext (2 is reached only while appnextEnabled is "1"); without Appnext it
     * alternates between 0 and 1.
     */
    public static int adRotation = 0;


    /**
     * Each of these holds an ad whose load was started on creation; a new one replaces it after it
     * is dismissed or when it is found unloaded.
     */
    public static InterstitialAd facebookInterstitial;
    public static Interstitial appnextInterstitial;

    public static com.google.android.gms.ads.InterstitialAd admobInterstitial;

    /**
     * The raw body of the last ad-settings response.
     */
    public static String placementId;
    /**
     * Set to true on the first ad-settings response and never reset here.
     */
    public static boolean adsLoaded = false;
    public static boolean adsInitialized=false;

    /**
     * Recomputed from adClickCount on every showAdWithClickCounter call, falling back to 1.
     */
    public static int clickLimit = 1;
    /**
     * Counts calls since the last ad turn, starting at 1. With clickLimit 3, the first call raises
     * it to 2 and the second to 3, both navigating at once; the third finds 3 == 3, resets it to 1
     * and runs an ad turn, so every third call shows an ad.
     */
    public static int clickCount = 1;



    public AdManager getAdManager() {
        if (this.adManager == null) {
            this.adManager = new AdManager(this);
        }
        return this.adManager;
    }

    /**
     * Reads sInstance while holding the class lock, so it gets the value onCreate stored.
     */
    public static synchronized MyApplication getInstance() {
        MyApplication myApplication;
        synchronized (MyApplication.class) {
            myApplication = sInstance;
        }
        return myApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first because reportDownload and fetchAdSettings queue their requests through
        // getInstance(); without it those calls would dereference null.
        sInstance = this;
         prefs = getSharedPreferences("ad_pref", 0);

        // The ad SDKs are initialized before any interstitial is created further down.
        Appnext.init(this);


        // The completion callback is empty, so nothing here waits for AdMob to finish
        // initializing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {

            public void onInitializationComplete(InitializationStatus status) {

            }
        });

        AudienceNetworkAds.initialize(this);
        AudienceNetworkAds.isInAdsProcess(this);

        // Fills the OneSignal builder by hand and then calls OneSignal.init directly, using the
        // app id read from the manifest meta-data.
        OneSignal.Builder builder = OneSignal.startInit(this);

        // Notifications are shown as system notifications even while the app is in the foreground,
        // and the user is unsubscribed when notifications are disabled.
        builder.mDisplayOptionCarryOver = false;
        builder.mDisplayOption = OneSignal.OSInFocusDisplayOption.Notification;
        builder.mUnsubscribeWhenNotificationsAreDisabled = true;
        // A display option that mInitBuilder carries over is kept instead of the Notification
        // default.
        if (OneSignal.mInitBuilder.mDisplayOptionCarryOver) {
            builder.mDisplayOption = OneSignal.mInitBuilder.mDisplayOption;
        }
        // The new builder becomes the global one; ctx is the context startInit stored in it, and
        // the field is cleared once ctx holds it.
        OneSignal.mInitBuilder = builder;
        Context ctx = OneSignal.mInitBuilder.mContext;
        OneSignal.mInitBuilder.mContext = null;
        try {
            // Without GET_META_DATA, metaData is null. If the manifest
            // has no meta-data, the bundle is null and the throw is caught below.
            Bundle bundle = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String googleProjectNumber = bundle.getString("onesignal_google_project_number");
            // Only values longer than 4 characters are shortened, by dropping their first four, so
            // "abcd12345" becomes "12345" and a 4-character value stays as it is.
            if (googleProjectNumber != null && googleProjectNumber.length() > 4)
                googleProjectNumber = googleProjectNumber.substring(4);
            String oneSignalAppId = bundle.getString("onesignal_app_id");
            OneSignal.init(ctx, googleProjectNumber, oneSignalAppId);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        SharedPreferences prefence = getSharedPreferences("my_pref", 0);
        // Stays 0 until a download report gets a response with status "true", so the report is
        // sent on each start until the server confirms it.
        int flagValue = prefence.getInt("isadd_indownload",0);


            if(flagValue==0)
            {
                reportDownload();
            }
            // Sent on every start; its answer arrives asynchronously and is not yet available to
            // the parsing below.
            fetchAdSettings();


        // Runs only while both interstitial ids are empty, and reads the settings cached by an
        // earlier run. On a first run ids is "", the JSONObject constructor throws, the error is
        // logged and the config fields stay as they were.
        if (admobInterstitialId.equalsIgnoreCase("")&&facebookInterstitialId.equalsIgnoreCase("")) {
            SharedPreferences prefs = getSharedPreferences("adida", MODE_PRIVATE);
            final String ids = prefs.getString("ids", "");

            try {
                // Fields are assigned in order, so a missing key aborts the rest of the parse but
                // leaves the fields before it already changed.
                JSONObject object = new JSONObject(ids);
                appnextEnabled = object.getString("appnextenable");
                adClickCount = object.getString("adclickcount");
                JSONObject jsonObject = object.getJSONObject("ADS");
                JSONObject jsonObject1 = jsonObject.getJSONObject("FACEBOOK");
                facebookInterstitialId = jsonObject1.getString("INS");
                String fb_b = jsonObject1.getString("V");
                facebookNativeId = jsonObject1.getString("N");
                facebookNativeBannerId = jsonObject1.getString("NB");


                JSONObject jsonObject2 = jsonObject.getJSONObject("ADMOB");
                admobInterstitialId = jsonObject2.getString("INS");
                admobNativeId = jsonObject2.getString("N");
                admobBannerId = jsonObject2.getString("B");


                JSONObject jsonObject3 = jsonObject.getJSONObject("APPNEXT");
                appnextAppId = jsonObject3.getString("APP");


            } catch (JSONException e) {
                Log.e("MyApplication", "run: " + e.getLocalizedMessage());
            }


            // The interstitials are built even after a failed parse, using whatever ids the config
            // holds; Appnext gets one only when appnextenable is "1".
            if (appnextEnabled.equalsIgnoreCase("1")) {
                facebookInterstitial = createFacebookInterstitial(this);
                admobInterstitial = createAdMobInterstitial(this);
                appnextInterstitial = createAppnextInterstitial(this);
            } else {
                facebookInterstitial = createFacebookInterstitial(this);
                admobInterstitial = createAdMobInterstitial(this);
            }
        }


    }

    /**
     * Posts this package's name once per start until confirmed; a non-JSON body, a status other
     * than "true" or a network error leave the flag at 0, so the report is retried on the next
     * start.
     */
    public void reportDownload() {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "http://stats.example/app_dashboard/dashboard/download_count.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            JSONObject jsonObj = new JSONObject(response);

                            String success = jsonObj.getString("status");
                            if (success.equalsIgnoreCase("true"))
                            {
                                SharedPreferences prefence = getSharedPreferences("my_pref", 0);
                                SharedPreferences.Editor editor = prefence.edit();
                                editor.putInt("isadd_indownload",1);
                                // commit writes the flag synchronously before returning.
                                editor.commit();
                            }

                        } catch (JSONException e) {
                        }


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("package_name", getPackageName());

                return params;
            }
        };

        getInstance().addToRequestQueue(strReq);
    }

    /**
     * Fetches the ad settings and promoted apps for this package on every start. The answer is
     * kept in the "adida" prefs under "ids" and in placementId, and adsLoaded becomes true.
     */
    public void fetchAdSettings() {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "http://stats.example/app_dashboard/dashboard/ad_settings.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        SharedPreferences prefs = getSharedPreferences("adida", MODE_PRIVATE);
                        // Stored unparsed; showAdWithClickCounter parses it later in the same
                        // session if both interstitial ids are still empty, otherwise the next
                        // onCreate does.
                        prefs.edit().putString("ids", response).commit();
                        placementId = response;
                        adsLoaded = true;
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("package_name", getPackageName());
                return params;
            }
        };

        getInstance().addToRequestQueue(strReq);
    }

    public RequestQueue requestQueue;

    /**
     * Built on first use with a disk cache in the "volley" subfolder of the app cache dir and an
     * HTTP stack; it is started once and reused for every later request.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            Context appContext = getApplicationContext();

            BasicNetwork network = new BasicNetwork(new HurlStack());

            File cacheDir = new File(appContext.getCacheDir(), "volley");
            RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network);

            // Stop any running dispatchers before starting fresh ones
            queue.start();
            requestQueue = queue;
        }
        return requestQueue;
    }



    public <T> void addToRequestQueue(Request<T> req) {
        // Every request gets the same tag, so all of them can be cancelled together by that tag.
        req.setTag(MyApplication.class.getSimpleName());
        getRequestQueue().add(req);
    }


    /**
     * Reads facebookInterstitialId at call time, so ids parsed later are picked up by the next ad
     * built. The ad is returned while still loading, so isAdLoaded stays false until the load
     * completes.
     */
    public static InterstitialAd createFacebookInterstitial(Context context) {
        InterstitialAd interstitial = new InterstitialAd(context, facebookInterstitialId);

        interstitial.loadAd();
        return interstitial;
    }

    public static Interstitial createAppnextInterstitial(Context context) {
        Interstitial interstitial = new Interstitial(context, appnextAppId);
        interstitial.loadAd();
        return interstitial;
    }


    /**
     * A new AdRequest is built for every ad, and the ad is returned before its load completes.
     */
    public static com.google.android.gms.ads.InterstitialAd createAdMobInterstitial(Context context) {
        com.google.android.gms.ads.InterstitialAd interstitial = new com.google.android.gms.ads.InterstitialAd(context);
        interstitial.setAdUnitId(admobInterstitialId);
        AdRequest adRequestInterstitial = new AdRequest.Builder().build();
        interstitial.loadAd(adRequestInterstitial);
        return interstitial;
    }

    /**
     * Facebook is tried first and AdMob second; when neither has a loaded ad, the intent starts at
     * once. In the ad paths the intent is started by the dismiss listener after the ad closes, not
     * here.
     */
    public static void showFacebookFirstThenStart(Context context, Intent intent) {
        if (facebookInterstitial.isAdLoaded()) {

            Dialog dialog = new Dialog(context);
            dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.adloading, null));
            // Not cancelable, so the user cannot close the dialog during the 3 s before the
            // runnable dismisses it and shows the ad.
            dialog.setCancelable(false);
            dialog.show();
            // The shown dialog's window fills the screen width and wraps its content in height.
            dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            (new Handler()).postDelayed(new FacebookShowOnCreateRunnable(dialog, context, intent), 3000);

        } else {
            // An unloaded Facebook ad is released and a new load is started, so a later turn may
            // find one ready.
            facebookInterstitial.destroy();
            facebookInterstitial = createFacebookInterstitial(context);

            if (admobInterstitial.isLoaded()) {
                Dialog dialog = new Dialog(context);
                dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.adloading, null));
                dialog.setCancelable(false);
                dialog.show();
                dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                (new Handler()).postDelayed(new AdMobShowOnCreateRunnable(dialog, context, intent), 3000);

            } else {
                // Restarted here so the next turn has a fresh AdMob load in progress.
                admobInterstitial = createAdMobInterstitial(context);
                context.startActivity(intent);
            }
        }

    }

    /**
     * The mirror of showFacebookFirstThenStart: AdMob first, then Facebook, else the intent starts
     * at once.
     */
    public static void showAdMobFirstThenStart(Context context, Intent intent) {
        if (admobInterstitial.isLoaded()) {
            Dialog dialog = new Dialog(context);
            dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.adloading, null));
            dialog.setCancelable(false);
            dialog.show();
            dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            (new Handler()).postDelayed(new AdMobShowRunnable(dialog, context, intent), 3000);
        } else {
            // The AdMob ad is reloaded before Facebook is checked, so it is refreshed whichever
            // way this branch goes.
            admobInterstitial = createAdMobInterstitial(context);
            if (facebookInterstitial.isAdLoaded()) {

                Dialog dialog = new Dialog(context);
                dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.adloading, null));
                dialog.setCancelable(false);
                dialog.show();
                dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                (new Handler()).postDelayed(new FacebookShowRunnable(dialog, context, intent), 3000);

            } else {
                // With neither ad ready, the Facebook ad is rebuilt as well and navigation happens
                // without a dialog.
                facebookInterstitial.destroy();
                facebookInterstitial = createFacebookInterstitial(context);
                context.startActivity(intent);
            }
        }

    }

    /**
     * Runs an ad turn only when clickCount reaches clickLimit, and resets clickCount to 1 when it
     * does. Otherwise the call raises clickCount and starts intent at once.
     */
    public static void showAdWithClickCounter(Context context, Intent intent) {

        // Same guard and parsing as in onCreate, but here it can use settings fetched earlier in
        // this same session.
        if (admobInterstitialId.equalsIgnoreCase("")&&facebookInterstitialId.equalsIgnoreCase("")) {
            SharedPreferences prefs = context.getSharedPreferences("adida", MODE_PRIVATE);
            final String ids = prefs.getString("ids", "");

            try {
                JSONObject object = new JSONObject(ids);
                appnextEnabled = object.getString("appnextenable");
                adClickCount = object.getString("adclickcount");
                JSONObject jsonObject = object.getJSONObject("ADS");
                JSONObject jsonObject1 = jsonObject.getJSONObject("FACEBOOK");
                facebookInterstitialId = jsonObject1.getString("INS");
                String fb_b = jsonObject1.getString("V");
                facebookNativeId = jsonObject1.getString("N");
                facebookNativeBannerId = jsonObject1.getString("NB");


                JSONObject jsonObject2 = jsonObject.getJSONObject("ADMOB");
                admobInterstitialId = jsonObject2.getString("INS");
                admobNativeId = jsonObject2.getString("N");
                admobBannerId = jsonObject2.getString("B");


                JSONObject jsonObject3 = jsonObject.getJSONObject("APPNEXT");
                appnextAppId = jsonObject3.getString("APP");


            } catch (JSONException e) {
                Log.e("MyApplication", "run: " + e.getLocalizedMessage());
            }


            // The ads built before are replaced, so they are released first.
            if (facebookInterstitial != null) facebookInterstitial.destroy();
            // Only Facebook and Appnext are destroyed; the AdMob field is simply overwritten.
            if (appnextInterstitial != null) appnextInterstitial.destroy();
            if (appnextEnabled.equalsIgnoreCase("1")) {
                facebookInterstitial = createFacebookInterstitial(context);
                admobInterstitial = createAdMobInterstitial(context);
                appnextInterstitial = createAppnextInterstitial(context);
            } else {
                facebookInterstitial = createFacebookInterstitial(context);
                admobInterstitial = createAdMobInterstitial(context);
            }
        }


        try {
            // Any parse failure, including a null or non-numeric adClickCount, falls back to 1,
            // which makes every call an ad turn; "3" gives an ad every third call.
            clickLimit = Integer.parseInt(adClickCount);
        } catch (Exception e) {
            clickLimit = 1;
        }
        Log.e("MyApplication", "showad: "+clickCount+"      "+clickLimit);
        // An ad is shown every clickLimit calls, rotating between the ad networks
        if (appnextEnabled.equalsIgnoreCase("1")) {
            // Equality, not greater-or-equal, ends the counting and starts an ad turn.
            if (clickCount == clickLimit) {
                clickCount = 1;
                // adRotation is advanced before the ad is tried, so the next turn moves on to the
                // following network even when this one had no ad ready.
                if (adRotation == 0) {
                    adRotation = 1;
                    showFacebookFirstThenStart(context, intent);
                } else if (adRotation == 1) {
                    adRotation = 2;
                    showAdMobFirstThenStart(context, intent);
                } else {
                    adRotation = 0;
                    // The Appnext turn shows Appnext if it is loaded and otherwise falls back only
                    // to Facebook, not to AdMob.
                    if (appnextInterstitial.isAdLoaded()) {

                        Dialog dialog = new Dialog(context);
                        dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.adloading, null));
                        dialog.setCancelable(false);
                        dialog.show();
                        dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                        (new Handler()).postDelayed(new AdThenLaunch(dialog, context, intent), 3000);
                    } else {
                        // The unloaded Appnext ad is released and a new load is started for a
                        // later turn.
                        appnextInterstitial.destroy();
                        appnextInterstitial = createAppnextInterstitial(context);

                        if (facebookInterstitial.isAdLoaded()) {
                            Dialog dialog = new Dialog(context);
                            dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.adloading, null));
                            dialog.setCancelable(false);
                            dialog.show();
                            dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                            (new Handler()).postDelayed(new FacebookShowRunnable(dialog, context, intent), 3000);

                        } else {
                            facebookInterstitial.destroy();
                            facebookInterstitial = createFacebookInterstitial(context);
                            // No Appnext or Facebook ad is ready, so navigation happens directly.
                            context.startActivity(intent);
                        }
                    }

                }
            } else {

                // Not an ad turn yet, so the count goes up and the intent starts without a dialog.
                clickCount = clickCount + 1;
                context.startActivity(intent);
            }


        } else

        {
            // Without Appnext the turns alternate; any adRotation other than 0, including a 2 left
            // over from Appnext mode, selects AdMob first and resets it to 0.
            if (clickCount == clickLimit) {
                clickCount = 1;
                if (adRotation == 0) {
                    adRotation = 1;
                    showFacebookFirstThenStart(context, intent);
                } else {
                    adRotation = 0;
                    showAdMobFirstThenStart(context, intent);
                }
            } else {
                // Same counting as the Appnext branch.
                clickCount = clickCount + 1;
                context.startActivity(intent);
            }
        }


    }
}
