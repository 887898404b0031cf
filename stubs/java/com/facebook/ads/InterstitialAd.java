// Stand-in for the Facebook interstitial (no network): loaded once loadAd() was called, not destroyed, while the static fill is set.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    /** An ad never fills unless a test sets this. */
    public static boolean fill = false;

    private boolean loadCalled;
    private boolean destroyed;
    private AbstractAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(AbstractAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Never calls onAdLoaded or onError, unlike the real ad.
        loadCalled = true;
    }

    public boolean isAdLoaded() {
        return loadCalled && !destroyed && fill;
    }

    public void destroy() {
        destroyed = true;
    }

    public void show() {
        if (isAdLoaded()) {
            // Displays nothing; the dismissal is posted at once.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onInterstitialDismissed(this);
                }
            });
        }
    }
}
