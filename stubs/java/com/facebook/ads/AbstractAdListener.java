// Stand-in for the Facebook Audience Network AbstractAdListener: empty callbacks for the app to override.
package com.facebook.ads;

public abstract class AbstractAdListener {

    public void onAdLoaded(Ad ad) {
    }

    /**
     * The real onError receives an AdError.
     */
    public void onError(Ad ad, String error) {
    }

    public void onInterstitialDismissed(Ad ad) {
    }
}
