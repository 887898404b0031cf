/*
 * Gives tests three helpers: serve writes a test's JSON into a new temporary folder and starts
 * AppServer on it as the JVM's HTTP proxy, settle runs the Robolectric main looper until a
 * condition holds, and resetStatics puts the static ad state back to its starting values. Call
 * serve before the app sends its requests, because the requests reach the server only through the
 * proxy properties it sets.
 */
package com.example.playing11_team11app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.playing11_team11app.app.MyApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.ad.core.common.config.AdConfig;
import host.AppServer;

/** Shared test plumbing: the server replacement with a test's own data, and waiting for answers. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Starts the server replacement on the given data (JSON text), with the images of stubs/data
     * beside it, and points the proxy at it.
     */
    public static AppServer serve(String json) throws Exception {
        File dir = Files.createTempDirectory("data").toFile();
        File file = new File(dir, "data.json");
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // AppServer reads images from the "images" folder next to the data file, so this link lets
        // every test reuse the shared images without copying them; the relative path depends on
        // the working directory, so tests must run from the project root.
        Files.createSymbolicLink(new File(dir, "images").toPath(), new File("stubs/data/images").getAbsoluteFile().toPath());
        // Each call starts another server on a free port and points the proxy at it; earlier
        // servers keep running until stop is called.
        return AppServer.start(file).useAsProxy();
    }

    /** Runs the main looper, moving the clock in small steps, until the condition holds (5 s). */
    public static boolean settle(BooleanSupplier done) throws InterruptedException {
        // 250 rounds of 50 ms move the looper clock by 12.5 s, while the 20 ms real sleeps add up
        // to about 5 s; the method returns false if the condition never held.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            // The real pause gives background threads, such as network calls, time to post their
            // results to the main looper.
            Thread.sleep(20);
        }
        return false;
    }

    /** The app keeps its ad state in statics, which outlive one test: put them back as at start. */
    public static void resetStatics() {
        AdConfig.appnextEnabled = AdConfig.adClickCount = AdConfig.facebookInterstitialId = "";
        AdConfig.facebookNativeId = AdConfig.facebookNativeBannerId = AdConfig.admobInterstitialId = "";
        AdConfig.admobNativeId = AdConfig.admobBannerId = AdConfig.appnextAppId = "";
        MyApplication.placementId = null;
        MyApplication.adsLoaded = false;
        MyApplication.clickCount = 1;
        MyApplication.clickLimit = 1;
        MyApplication.adRotation = 0;
        com.facebook.ads.InterstitialAd.fill = false;
        com.appnext.ads.interstitial.Interstitial.fill = false;
        com.google.android.gms.ads.InterstitialAd.fill = false;
        com.facebook.ads.NativeAd.fill = false;
        com.google.android.gms.ads.AdView.fill = false;
    }
}
