/*
 * Tests ActivityStart, the launcher entry that shows up to six promoted-app cards, each with a row
 * of banner images, built from the ad settings the app downloads at start. The local serve writes
 * a data file plus one image into a temp directory and puts an AppServer on it. loaded then reruns
 * MyApplication.onCreate, waits for adsLoaded and only then creates the screen, because the cards
 * are filled from the loaded settings. The tests cover card and banner taps, banner auto-scroll
 * and snapping, the swipe card that fetches posts and opens MainActivity, the overflow menu, and
 * the native and banner ad slots.
 */
package com.example.playing11_team11app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Photo_Editing_Trends.profilepicedtior.R;
import com.example.playing11_team11app.ADS.activity.ActivityStart;
import com.example.playing11_team11app.activity.MainActivity;
import com.example.playing11_team11app.activity.Start_Main_Activity;
import com.example.playing11_team11app.app.MyApplication;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;

import app.ad.core.common.config.AdConfig;
import app.model.User;
import app.ui.actions.PageSnapHelper;
import host.AppServer;

/** ActivityStart, the second launcher entry: promoted apps from the ad settings, their taps, menu and swipe card. */
@RunWith(RobolectricTestRunner.class)
public class PromoScreenTest {
    /**
     * Prefix of the Play details page; the package name follows.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    /**
     * Base64 image data written to images/i.png for the app to download.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    private AppServer server;

    @Before
    public void setUp() {
        TestSupport.resetStatics();
        // Banner positions are static and survive between tests. Starting each at 1 is what makes
        // the first four-second tick land on position 1.
        ActivityStart.bannerIndexOne = ActivityStart.bannerIndexTwo = ActivityStart.bannerIndexThree = 1;
        ActivityStart.bannerIndexFour = ActivityStart.bannerIndexFive = ActivityStart.bannerIndexSix = 1;
    }

    @After
    public void tearDown() {
        TestSupport.resetStatics();
        if (server != null) {
            server.stop();
        }
    }

    /** Promoted app i (p0, p1 ...) with the given number of banners; images are the served i.png. */
    private static JSONObject promo(int i, int banners) throws Exception {
        JSONArray list = new JSONArray();
        for (int j = 0; j < banners; j++) {
            list.put(new JSONObject().put("banner_img", "http://stats.example/upload_images/i.png"));
        }
        // App i is named "App i", described "Desc i" and packaged "p" + i, which the text and
        // store-page asserts build on.
        return new JSONObject().put("app_name", "App " + i).put("package_name", "p" + i)
                .put("app_icon", "http://stats.example/upload_images/i.png").put("description", "Desc " + i)
                .put("banner", list);
    }

    /** Starts the server on the apps' ad settings and posts (the data file with one image, i.png). */
    private void serve(JSONArray apps, JSONArray posts) throws Exception {
        // data2 holds the promoted cards, and data1 holds one extra app, p9 with no banners, which
        // ends up in ActivityStart.extraAds.
        JSONObject settings = new JSONObject().put("data2", apps).put("data1", new JSONArray().put(promo(9, 0)));
        // Settings sit under the app's own package name, as the app start looks them up.
        String json = new JSONObject().put("posts", posts)
                .put("settings", new JSONObject().put(app.getPackageName(), settings)).toString();
        File dir = Files.createTempDirectory("promo").toFile();
        new File(dir, "images").mkdir();
        Files.write(new File(dir, "images/i.png").toPath(), Base64.getDecoder().decode(PNG));
        Files.write(new File(dir, "data.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
        // AppServer.start reads this data file, and useAsProxy sends the app's requests to it.
        server = AppServer.start(new File(dir, "data.json")).useAsProxy();
    }

    /** Serves the apps, restarts the app's start requests and waits for the ad settings. */
    private ActivityStart loaded(JSONArray apps, JSONArray posts) throws Exception {
        serve(apps, posts);
        // Reruns the app start so the settings come from this server, and waits until they are
        // loaded.
        app.onCreate();
        assertTrue(TestSupport.settle(() -> MyApplication.adsLoaded));
        return Robolectric.setupActivity(ActivityStart.class);
    }

    private static CardView card(ActivityStart a, int i) {
        // Index 0 to 5 picks the card that shows promoted app 0 to 5.
        return new CardView[]{a.adCard1, a.adCard2, a.adCard3, a.adCard4, a.adCard5, a.adCard6}[i];
    }

    private static RecyclerView banners(ActivityStart a, int i) {
        return new RecyclerView[]{a.bannerListOne, a.bannerListTwo, a.bannerListThree, a.bannerListFour,
                a.bannerListFive, a.bannerListSix}[i];
    }

    private static boolean loadedImage(ImageView view) {
        // True once the view holds a bitmap whose width is 1, the width these tests expect from
        // the served image.
        return view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 1;
    }

    private static String opened(ActivityStart a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        // The action and data joined by a space, or null when nothing started; the intent is
        // popped so each tap is checked on its own.
        return next == null ? null : next.getAction() + " " + next.getDataString();
    }

    @Test
    public void launcherEntryWaitsForAdSettingsThenFillsOneCardPerApp() throws Exception {
        // Lists the package's launcher activities to prove ActivityStart is one of them.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ComponentName entry = null;
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launch, 0)) {
            if (info.activityInfo.name.equals(ActivityStart.class.getName())) {
                entry = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        assertNotNull(entry);
        ActivityStart a = Robolectric.buildActivity(ActivityStart.class, launch.setComponent(entry)).setup().get();
        // With no settings served yet, the loader still shows and the first card stays hidden
        // after two seconds: the screen waits for the settings.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, a.loader.getVisibility());
        assertEquals(View.GONE, a.adCard1.getVisibility());

        // Serving and restarting only now lets the screen that already exists fill its cards once
        // the settings arrive.
        serve(new JSONArray().put(promo(0, 2)).put(promo(1, 1)), new JSONArray());
        app.onCreate();
        // Waits until the loader hides and the served image has reached both logos and the first
        // banner of the second list.
        assertTrue(TestSupport.settle(() -> a.loader.getVisibility() == View.GONE
                && loadedImage(a.appLogoTwo) && loadedImage(a.appLogoOne)
                && loadedImage((ImageView) banners(a, 1).getLayoutManager().findViewByPosition(0).findViewById(R.id.img))));
        assertEquals("App 0 Desc 0 App 1 Desc 1", a.appNameOne.getText() + " " + a.appDescOne.getText() + " "
                + a.appNameTwo.getText() + " " + a.appDescTwo.getText());
        for (int i = 0; i < 6; i++) {
            assertEquals(i < 2 ? View.VISIBLE : View.GONE, card(a, i).getVisibility());
            // Banner counts follow each app: 2 for app 0, 1 for app 1, none for the hidden cards.
            assertEquals(i == 0 ? 2 : i == 1 ? 1 : 0, banners(a, i).getLayoutManager().getItemCount());
            // Every banner list, hidden or not, has a PageSnapHelper as its fling listener.
            assertTrue(banners(a, i).getOnFlingListener() instanceof PageSnapHelper);
        }
        assertEquals("p9", ActivityStart.extraAds.get(0).packageName);
    }

    @Test
    public void cardsAndTheirBannersOpenTheirAppsStorePage() throws Exception {
        JSONArray apps = new JSONArray();
        for (int i = 0; i < 6; i++) {
            apps.put(promo(i, 1));
        }
        ActivityStart a = loaded(apps, new JSONArray());
        for (int i = 0; i < 6; i++) {
            assertEquals(View.VISIBLE, card(a, i).getVisibility());
            // Both the card and its banner must open the store page of the card's own package.
            card(a, i).performClick();
            assertEquals(Intent.ACTION_VIEW + " " + STORE + "p" + i, opened(a));
            banners(a, i).getLayoutManager().findViewByPosition(0).performClick();
            assertEquals(Intent.ACTION_VIEW + " " + STORE + "p" + i, opened(a));
        }
    }

    @Test
    public void bannersMoveEveryFourSecondsWrapAndSnapToAPage() throws Exception {
        ActivityStart a = loaded(new JSONArray().put(promo(0, 3)), new JSONArray());
        // Lets the banner list lay out so its first item has a width.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        LinearLayoutManager lm = (LinearLayoutManager) a.bannerListOne.getLayoutManager();
        int width = lm.findViewByPosition(0).getWidth();
        assertTrue(width > 0);
        int[] shown = new int[4];
        // Every four seconds the list moves one banner on and wraps after the last of three,
        // giving 1, 2, 0, 1.
        for (int tick = 0; tick < 4; tick++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
            shown[tick] = lm.findFirstVisibleItemPosition();
        }
        assertEquals("[1, 2, 0, 1]", Arrays.toString(shown));

        // Starting on banner 1, a drag of a third of a width snaps back to 1, and a further drag
        // of two thirds snaps on to 2: less than half a page returns, more than half moves on.
        a.bannerListOne.scrollBy(width / 3, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, lm.findLastCompletelyVisibleItemPosition());
        a.bannerListOne.scrollBy(width * 2 / 3, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(2, lm.findLastCompletelyVisibleItemPosition());
    }

    @Test
    public void swipeCardPostsIdOneStoresTheLinkAndOpensMain() throws Exception {
        // A post with id 1, whose link the swipe card is expected to store.
        JSONArray posts = new JSONArray().put(new JSONObject().put("id", "1").put("link", "https://promo.example/x")
                .put("image", "x.png").put("version", "2"));
        ActivityStart a = loaded(new JSONArray().put(promo(0, 1)), posts);
        // Before the swipe no link is stored, so this image opens nothing.
        a.adCoichImage1.performClick();
        assertNull(opened(a));

        a.findViewById(R.id.swipe_btn_card).performClick();
        // The swipe finishes the screen after its request completes and opens MainActivity.
        assertTrue(TestSupport.settle(a::isFinishing));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("https://promo.example/x", a.prefs.getString("link", null));
        User user = app.getAdManager().getUser();
        // With no user stored, the swipe stores one whose id is "12".
        assertEquals("12", user.id);
        // After the swipe, this image opens the stored link.
        a.adCoichImage6.performClick();
        assertEquals(Intent.ACTION_VIEW + " https://promo.example/x", opened(a));
    }

    @Test
    public void swipeCardWithoutPostOrServerOrNetwork() throws Exception {
        // With no posts, the swipe still opens MainActivity but stores neither a link nor a user.
        ActivityStart a = loaded(new JSONArray().put(promo(0, 1)), new JSONArray());
        a.findViewById(R.id.swipe_btn_card).performClick();
        assertTrue(TestSupport.settle(a::isFinishing));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(a.prefs.getString("link", null));
        assertNull(app.getAdManager().getUser());

        ActivityStart b = Robolectric.setupActivity(ActivityStart.class);
        // With the server stopped, the swipe request fails: the screen toasts and starts nothing.
        server.stop();
        b.findViewById(R.id.swipe_btn_card).performClick();
        assertTrue(TestSupport.settle(() -> "Internet Connection Error".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(b).getNextStartedActivity());

        ShadowToast.reset();
        // With no active network the tap does nothing: no toast within a second, and the screen
        // stays open.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        b.findViewById(R.id.swipe_btn_card).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(b.isFinishing());
    }

    @Test
    public void moreMenuOpensDeveloperPageSharesAndRates() throws Exception {
        ActivityStart a = loaded(new JSONArray().put(promo(0, 1)), new JSONArray());
        a.moreButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The overflow menu holds exactly three items: more apps, rate and share.
        assertEquals(3, popup.getMenu().size());
        popup.getMenu().performIdentifierAction(R.id.more_app, 0);
        assertEquals(Intent.ACTION_VIEW + " https://play.google.com/store/apps/developer?id=Example+Studio", opened(a));
        popup.getMenu().performIdentifierAction(R.id.rate_us, 0);
        // Rate opens the store page of the app's own package.
        assertEquals(Intent.ACTION_VIEW + " " + STORE + app.getPackageName(), opened(a));

        // Share starts nothing until the storage permission is granted, then opens a chooser for
        // an image send.
        popup.getMenu().performIdentifierAction(R.id.share, 0);
        assertNull(opened(a));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        popup.getMenu().performIdentifierAction(R.id.share, 0);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " image/*", share.getAction() + " " + share.getType());
    }

    @Test
    public void adSlotsShowTheAdOfTheirIdOrHide() throws Exception {
        // Ids that the filled ad slots must echo as their first child's content description.
        AdConfig.facebookNativeId = "fb-n";
        AdConfig.admobBannerId = "am-b";
        AdConfig.admobNativeId = "am-n";
        com.facebook.ads.NativeAd.fill = true;
        com.google.android.gms.ads.AdView.fill = true;
        ActivityStart a = loaded(new JSONArray().put(promo(0, 1)).put(promo(1, 1)), new JSONArray());
        Start_Main_Activity s = Robolectric.setupActivity(Start_Main_Activity.class);
        // Runs pending main-thread work so the ad loads reach their slots.
        shadowOf(Looper.getMainLooper()).idle();
        // Both Facebook native slots on the promo screen carry the native id; the menu screen's
        // ads1 slot carries the AdMob banner id and its ads slot the AdMob native id.
        assertEquals("fb-n fb-n", a.fbAdCard1.getChildAt(0).getContentDescription() + " "
                + a.fbAdCard2.getChildAt(0).getContentDescription());
        assertEquals("am-b am-n", ((CardView) s.findViewById(R.id.ads1)).getChildAt(0).getContentDescription() + " "
                + ((CardView) s.findViewById(R.id.ads)).getChildAt(0).getContentDescription());

        com.facebook.ads.NativeAd.fill = false;
        com.google.android.gms.ads.AdView.fill = false;
        // New screens after fill is switched off, so empty loads can hide their slots.
        a = Robolectric.setupActivity(ActivityStart.class);
        s = Robolectric.setupActivity(Start_Main_Activity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, a.fbAdCard1.getVisibility());
        assertEquals(View.GONE, a.fbAdCard2.getVisibility());
        // fbAdCard3 stays visible even when nothing fills.
        assertEquals(View.VISIBLE, a.fbAdCard3.getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.ads1).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.ads).getVisibility());
    }
}
