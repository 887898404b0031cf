/*
 * Drives the app's start, the launch screen, the menu screen and the click-counted ad turn under
 * Robolectric, with real HTTP requests sent through the JVM-wide http.proxyHost and http.proxyPort
 * settings. A class-wide fixed-answer server catches the requests of the app start that
 * Robolectric runs before each test. Tests that need real data start a per-test AppServer through
 * TestSupport.serve and rerun MyApplication.onCreate against it. setUp must first see the two
 * start requests land, and tearDown points the proxy back at the fixed server so the next test's
 * start has somewhere to go. The ad tests call showAdWithClickCounter through turn, which works
 * out from swapped interstitial objects which network was shown.
 */
package com.example.playing11_team11app;

import static com.example.playing11_team11app.TestSupport.resetStatics;
import static com.example.playing11_team11app.TestSupport.serve;
import static com.example.playing11_team11app.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.Photo_Editing_Trends.profilepicedtior.R;
import com.example.playing11_team11app.activity.MainActivity;
import com.example.playing11_team11app.activity.Start_Main_2_Activity;
import com.example.playing11_team11app.activity.Start_Main_Activity;
import com.example.playing11_team11app.app.MyApplication;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.ad.core.common.config.AdConfig;
import app.model.User;
import host.AppServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 4: the app's start, the launch and menu screens, and the ad turn that opens screens. */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {
    /**
     * Counts requests the fixed server has finished answering; it is bumped only after the
     * exchange closes, so a count means the app already has its reply.
     */
    private static final AtomicInteger hits = new AtomicInteger();
    private static HttpServer fixed;
    /**
     * Read on the server's own thread and written by the test thread through answer, hence
     * volatile; the same holds for body.
     */
    private static volatile int code;
    private static volatile String body;
    private MyApplication app;
    private String pkg;
    /**
     * Set only by tests that serve real data; tearDown stops it when present.
     */
    private AppServer server;

    /**
     * A server that gives every request the same answer (404 unless a test sets another), for
     * answers the data can't make; the proxy points at it between tests, so the requests of the
     * app's start that runs before each test end there.
     */
    @BeforeClass
    public static void startFixedServer() throws IOException {
        // Port 0 lets the system pick a free loopback port, and a backlog of 0 takes the default.
        fixed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fixed.createContext("/", x -> {
            // Every path gets the same code and body, whatever the app asks for.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(code, bytes.length);
            x.getResponseBody().write(bytes);
            x.close();
            hits.incrementAndGet();
        });
        fixed.start();
        // Sets the default 404 reply and points the proxy here before any test runs, so the app
        // start before the first test is caught too.
        answer(404, "none");
    }

    @AfterClass
    public static void stopFixedServer() {
        fixed.stop(0);
    }

    @Before
    public void setUp() throws Exception {
        // The app start before each test sends two requests; waiting for both keeps their late
        // replies out of the test's own counts, and the counter then starts again at zero.
        assertTrue(settle(() -> hits.get() >= 2));
        hits.set(0);
        resetStatics();
        app = (MyApplication) RuntimeEnvironment.getApplication();
        pkg = app.getPackageName();
    }

    @After
    public void tearDown() {
        // Only tests that served real data have a server to stop; the proxy then goes back to the
        // fixed server with its 404 default.
        if (server != null) server.stop();
        answer(404, "none");
        resetStatics();
    }

    private static void answer(int answerCode, String answerBody) {
        code = answerCode;
        body = answerBody;
        // Points the proxy at the fixed server every time, which undoes any proxy a test moved to
        // another port.
        proxy(fixed.getAddress().getPort());
    }

    private static void proxy(int port) {
        // These are JVM-wide system properties, so every plain-HTTP connection in the process, the
        // app's included, goes to this port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    private String data(String appnext, String clicks, String posts) {
        String ads = "{'FACEBOOK':{'INS':'fb1','V':'v1','N':'fn1','NB':'fnb1'},"
                + "'ADMOB':{'INS':'am1','N':'an1','B':'ab1'},'APPNEXT':{'APP':'ax1'}}";
        // Settings sit under the app's own package name, and single quotes become double quotes at
        // the end, so no argument may contain a quote mark. Example: data("1","3","[]") gives
        // {"settings":{"<pkg>":{"appnextenable":"1","adclickcount":"3","ADS":{...}}},"posts":[]}.
        return ("{'settings':{'" + pkg + "':{'appnextenable':'" + appnext + "','adclickcount':'" + clicks
                + "','ADS':" + ads + "}},'posts':" + posts + "}").replace('\'', '"');
    }

    /** The app starts against the server with these ad settings and loads them. */
    private void startWith(String appnext, String clicks) throws Exception {
        server = serve(data(appnext, clicks, "[]"));
        // Reruns the app start by hand so its requests reach the new server instead of the fixed
        // one.
        app.onCreate();
        assertTrue(settle(() -> MyApplication.adsLoaded));
    }

    private int downloadFlag() {
        // Flag the app start sets to 1 once the download report succeeds; 0 means not reported.
        return app.getSharedPreferences("my_pref", 0).getInt("isadd_indownload", 0);
    }

    private static void pause(int millis) throws InterruptedException {
        // Advances the main looper in 50 ms steps with a 20 ms real sleep in each, giving
        // background network threads time to post results. pause(300) runs 6 steps: 300 ms of
        // looper time and about 120 ms of wall time.
        for (int i = 0; i < millis / 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private static Intent started(Activity activity) throws InterruptedException {
        // Waits until an activity start is queued, then pops it, so the next call sees only later
        // starts.
        assertTrue(settle(() -> shadowOf(activity).peekNextStartedActivity() != null));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startReportsDownloadOnceAndLoadsAdSettingsIntoAdConfig() throws Exception {
        startWith("1", "3");
        assertTrue(settle(() -> downloadFlag() == 1));
        String ids = app.getSharedPreferences("adida", 0).getString("ids", "");
        assertTrue(ids.contains("\"fb1\"") && ids.contains("\"ax1\""));
        // The stored ids string holds the network ids as quoted JSON values and must equal the
        // static placementId.
        assertEquals(ids, MyApplication.placementId);

        // A second start with the flag already 1 must not report again. adsLoaded is cleared to
        // tell when this start has loaded, and the pause leaves time for any extra report to reach
        // the server.
        MyApplication.adsLoaded = false;
        app.onCreate();
        assertTrue(settle(() -> MyApplication.adsLoaded));
        pause(300);
        assertEquals(1, server.downloads(pkg));
        // The list order matches the ADS map: Facebook interstitial, native and native banner;
        // AdMob interstitial, native and banner; Appnext app id.
        assertEquals(Arrays.asList("1", "3", "fb1", "fn1", "fnb1", "am1", "an1", "ab1", "ax1"), Arrays.asList(
                AdConfig.appnextEnabled, AdConfig.adClickCount, AdConfig.facebookInterstitialId,
                AdConfig.facebookNativeId, AdConfig.facebookNativeBannerId, AdConfig.admobInterstitialId,
                AdConfig.admobNativeId, AdConfig.admobBannerId, AdConfig.appnextAppId));

        // After static state is cleared, one click-counted call on a fresh activity is expected to
        // bring back the AdMob id and the click count, and to create the Appnext interstitial
        // because appnextenable was 1.
        resetStatics();
        Activity activity = Robolectric.setupActivity(Start_Main_Activity.class);
        MyApplication.showAdWithClickCounter(activity, new Intent(activity, Start_Main_2_Activity.class));
        assertEquals("am1", AdConfig.admobInterstitialId);
        assertEquals("3", AdConfig.adClickCount);
        assertNotNull(MyApplication.appnextInterstitial);
    }

    @Test
    public void downloadFlagStaysZeroOnServerErrorOrOtherStatus() throws Exception {
        // Neither a 500 nor a 200 whose status is "false" may set the flag.
        for (String[] reply : new String[][]{{"500", "fail"}, {"200", "{\"status\":\"false\"}"}}) {
            hits.set(0);
            answer(Integer.parseInt(reply[0]), reply[1]);
            app.onCreate();
            // Each start sends exactly two requests to the fixed server; the pause then gives a
            // wrongly set flag time to appear.
            assertTrue(settle(() -> hits.get() == 2));
            pause(500);
            assertEquals(0, downloadFlag());
        }
    }

    @Test
    public void startKeepsLastPostAndFirstUserThenOpensMenu() throws Exception {
        // Two posts share id 1. The later one (L3, i3.png, version 2) must be the one kept, and
        // the id-2 post is ignored.
        server = serve(data("0", "1", "[{'id':'1','link':'L1','image':'i1.png','version':'1'},"
                + "{'id':'2','link':'L2','image':'i2.png','version':'1'},"
                + "{'id':'1','link':'L3','image':'i3.png','version':'2'}]"));
        Start_Main_Activity activity = Robolectric.setupActivity(Start_Main_Activity.class);
        activity.findViewById(R.id.iv_Start).performClick();
        assertEquals(Start_Main_2_Activity.class.getName(), started(activity).getComponent().getClassName());
        assertEquals("L3", activity.prefs.getString("link", null));
        assertEquals("i3.png", activity.prefs.getString("image", null));
        // With no user stored, the start stores one whose id is "12".
        assertEquals("12", app.getAdManager().getUser().id);

        // A user already stored is kept across the next start, not replaced.
        app.getAdManager().setUser(new User("7", "Ann", "ann@example.com"));
        activity.findViewById(R.id.iv_Start).performClick();
        assertEquals(Start_Main_2_Activity.class.getName(), started(activity).getComponent().getClassName());
        assertEquals("7", app.getAdManager().getUser().id);
    }

    @Test
    public void startOnErrorFlagOpensMenuOnBadBodyOrNoServerToasts() throws Exception {
        // With no id-1 post the menu still opens, but no link is stored.
        server = serve(data("0", "1", "[{'id':'2','link':'L2','image':'i2.png','version':'1'}]"));
        Start_Main_Activity activity = Robolectric.setupActivity(Start_Main_Activity.class);
        activity.findViewById(R.id.iv_Start).performClick();
        assertEquals(Start_Main_2_Activity.class.getName(), started(activity).getComponent().getClassName());
        assertNull(activity.prefs.getString("link", null));

        // The fixed server now answers the start request with HTML, which fails to parse as JSON
        // and shows the parse-error toast.
        answer(200, "<html>busy</html>");
        activity.findViewById(R.id.iv_Start).performClick();
        assertTrue(settle(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Json parse error")));

        // Binding to port 0 and closing the socket at once leaves a port nothing listens on, so
        // the next request fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            proxy(closed.getLocalPort());
        }
        activity.findViewById(R.id.iv_Start).performClick();
        assertTrue(settle(() -> "Internet Connection Error".equals(ShadowToast.getTextOfLatestToast())));
        // started() already took the first menu start, so this checks that neither failing click
        // started anything.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareNeedsPermissionAndRateOpensStorePage() {
        Start_Main_Activity activity = Robolectric.setupActivity(Start_Main_Activity.class);
        activity.findViewById(R.id.iv_Share).performClick();
        // Without the storage permission, the share tap starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Uri stored = Uri.parse("content://media/external/images/media/1");
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        // Writes to this media URI land in the byte stream, so the test can decode the image the
        // share step saved.
        shadowOf(app.getContentResolver()).registerOutputStream(stored, image);
        activity.findViewById(R.id.iv_Share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(stored, share.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        // The saved image must decode to the same width as the banner drawable.
        assertEquals(BitmapFactory.decodeResource(activity.getResources(), R.drawable.banner).getWidth(),
                BitmapFactory.decodeByteArray(image.toByteArray(), 0, image.size()).getWidth());

        activity.findViewById(R.id.iv_Rate).performClick();
        assertStorePage(shadowOf(activity).getNextStartedActivity());
    }

    private void assertStorePage(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store page is the Play details page of the app's own package.
        assertEquals("https://play.google.com/store/apps/details?id=" + pkg, intent.getDataString());
    }

    @Test
    public void backShowsRateDialogWithGifAndItsButtonsWork() throws Exception {
        Start_Main_Activity activity = Robolectric.setupActivity(Start_Main_Activity.class);
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView img = dialog.findViewById(R.id.img);
        // The gif loads asynchronously; settle waits until the view holds a bitmap.
        assertTrue(settle(() -> img.getDrawable() instanceof BitmapDrawable));
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());

        activity.onBackPressed();
        Dialog second = ShadowDialog.getLatestDialog();
        // Tapping the image opens the store page but leaves the dialog up, while the rate button
        // opens it and dismisses the dialog.
        second.findViewById(R.id.img).performClick();
        assertStorePage(shadowOf(activity).getNextStartedActivity());
        assertTrue(second.isShowing());
        second.findViewById(R.id.rateus).performClick();
        assertStorePage(shadowOf(activity).getNextStartedActivity());
        assertFalse(second.isShowing());

        activity.onBackPressed();
        // A third back press shows the dialog again, and its exit button finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuIconsOpenMainActivityPages() {
        Start_Main_2_Activity activity = Robolectric.setupActivity(Start_Main_2_Activity.class);
        int[] icons = {R.id.iv_Match, R.id.iv_Team, R.id.iv_Vote};
        // Each icon's index in the array is the page number it must pass as the frgToLoad extra.
        for (int page = 0; page < 3; page++) {
            activity.findViewById(icons[page]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(page, intent.getIntExtra("frgToLoad", -1));
        }
    }

    private static void fill(boolean facebook, boolean admob, boolean appnext) {
        // Static fill flags on the three networks' interstitial classes; in the tests below, a
        // network is shown only while its flag is true.
        com.facebook.ads.InterstitialAd.fill = facebook;
        com.google.android.gms.ads.InterstitialAd.fill = admob;
        com.appnext.ads.interstitial.Interstitial.fill = appnext;
    }

    /**
     * One showAdWithClickCounter call: "now" when the intent starts at once, else the network whose
     * ad closed (its interstitial is replaced on close) after the 3 s loading dialog.
     */
    private static String turn(Activity activity) {
        // Remembers the last dialog, so a newly shown loading dialog can be told apart from one
        // left by an earlier call.
        Dialog before = ShadowDialog.getLatestDialog();
        MyApplication.showAdWithClickCounter(activity, new Intent(activity, Start_Main_2_Activity.class));
        if (shadowOf(activity).getNextStartedActivity() != null) {
            return "now";
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != before && dialog.isShowing());
        // The interstitial objects are captured before the wait, because the network whose ad
        // closed gets a new object.
        Object facebook = MyApplication.facebookInterstitial;
        Object admob = MyApplication.admobInterstitial;
        Object appnext = MyApplication.appnextInterstitial;
        // At 2900 ms the dialog is still up and nothing has started; 200 ms later, past 3 s, it is
        // gone and the menu screen has started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(dialog.isShowing());
        assertEquals(Start_Main_2_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Checks run Facebook, then AdMob, then Appnext. "none" means the dialog closed with no
        // network's object swapped.
        return facebook != MyApplication.facebookInterstitial ? "facebook"
                : admob != MyApplication.admobInterstitial ? "admob"
                : appnext != MyApplication.appnextInterstitial ? "appnext" : "none";
    }

    private static List<String> turns(Activity activity, int count) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            shown.add(turn(activity));
        }
        return shown;
    }

    @Test
    public void onlyEveryThirdCallTakesAnAdTurn() throws Exception {
        // Click count 3 with Appnext off: only every third call takes a turn.
        startWith("0", "3");
        Activity activity = Robolectric.setupActivity(Start_Main_Activity.class);
        // With nothing filled even the third call starts at once, yet it still moves adRotation to
        // 1.
        assertEquals(Arrays.asList("now", "now", "now"), turns(activity, 3));
        assertEquals(1, MyApplication.adRotation);
        fill(true, true, false);
        // The rotation carries on from 1, so the next turn goes to AdMob and the one after lands
        // on Facebook.
        assertEquals(Arrays.asList("now", "now", "admob", "now", "now", "facebook"), turns(activity, 6));
    }

    @Test
    public void turnsRotateFacebookAdMobAppnext() throws Exception {
        // Click count 1 makes every call a turn, and with all three filled the turns cycle in
        // order and wrap.
        startWith("1", "1");
        fill(true, true, true);
        Activity activity = Robolectric.setupActivity(Start_Main_Activity.class);
        assertEquals(Arrays.asList("facebook", "admob", "appnext", "facebook"), turns(activity, 4));
    }

    @Test
    public void unloadedNetworkFallsBackToTheOther() throws Exception {
        startWith("1", "1");
        Activity activity = Robolectric.setupActivity(Start_Main_Activity.class);
        // Only AdMob filled: Facebook's turn falls to AdMob, AdMob's own turn shows AdMob, and the
        // Appnext turn starts at once.
        fill(false, true, false);
        assertEquals(Arrays.asList("admob", "admob", "now"), turns(activity, 3));
        // Only Facebook filled: all three turns end on Facebook.
        fill(true, false, false);
        assertEquals(Arrays.asList("facebook", "facebook", "facebook"), turns(activity, 3));
    }
}
