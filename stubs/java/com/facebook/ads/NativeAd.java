// Stand-in for the Facebook native ad (no network): loadAd() reports a fill (a plain "Ad" view) only while the static fill is set, else "No fill"; the ad view is described by its placement id.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class NativeAd implements Ad {
    /** An ad never fills unless a test sets this. */
    public static boolean fill = false;

    private final Context context;
    private final String placementId;
    private AbstractAdListener listener;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(AbstractAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Reports fill or no-fill on the next main-thread turn, with no network request.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (fill) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, "No fill");
            }
        });
    }

    public View getAdView() {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF3B5998); // dark blue
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        view.setContentDescription(placementId);
        return view;
    }
}
