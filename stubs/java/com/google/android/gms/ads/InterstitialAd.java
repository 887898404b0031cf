// Stand-in for the AdMob interstitial (no network): loaded once loadAd was called while the static fill is set.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    /** An ad never fills unless a test sets this. */
    public static boolean fill = false;

    private boolean loadCalled;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /**
     * Ignores the unit id.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Ignores the request and never calls onAdLoaded or onAdFailedToLoad.
        loadCalled = true;
    }

    public boolean isLoaded() {
        return loadCalled && fill;
    }

    /** Reports the close to the listener, posted, since the code sets the listener right after show(). */
    public void show() {
        if (isLoaded()) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onAdClosed();
                }
            });
        }
    }
}
