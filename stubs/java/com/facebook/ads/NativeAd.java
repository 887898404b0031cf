// Stand-in for the Facebook native ad (no network): fills only while the static fill is set.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NativeAdBase {
    /** An ad never fills unless a test sets this. */
    public static boolean fill = false;

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    @Override
    boolean filled() {
        return fill;
    }

    @Override
    int colour() {
        return 0xFF3B5998; // dark blue
    }
}
