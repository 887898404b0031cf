// Stand-in for the Appnext interstitial (no network): loaded once loadAd() was called, not destroyed, while the static fill is set.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClosed;

public class Interstitial {
    /** An ad never fills unless a test sets this. */
    public static boolean fill = false;

    private boolean loadCalled;
    private boolean destroyed;
    private OnAdClosed onAdClosed;

    public Interstitial(Context context, String placementId) {
    }

    public void setOnAdClosedCallback(OnAdClosed onAdClosed) {
        this.onAdClosed = onAdClosed;
    }

    public void loadAd() {
        loadCalled = true;
    }

    public boolean isAdLoaded() {
        return loadCalled && !destroyed && fill;
    }

    public void destroy() {
        destroyed = true;
    }

    public void showAd() {
        if (isAdLoaded()) {
            // Shows nothing; the close callback is posted at once.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (onAdClosed != null) {
                    onAdClosed.onAdClosed();
                }
            });
        }
    }
}
