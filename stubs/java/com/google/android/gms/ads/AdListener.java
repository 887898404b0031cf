// Stand-in for the AdMob AdListener of banners and interstitials: empty callbacks for the app to override.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    /**
     * The real version receives an error.
     */
    public void onAdFailedToLoad() {
    }

    public void onAdClosed() {
    }
}
