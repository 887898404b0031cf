// Stand-in for Facebook Audience Network initialization (no network; the app never runs in an ads process).
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    /**
     * Empty: no SDK initialization.
     */
    public static void initialize(Context context) {
    }

    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
