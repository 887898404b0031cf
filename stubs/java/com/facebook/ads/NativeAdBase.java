// Stand-in for the Facebook native ad base (no network): loadAd() reports a fill (a plain "Ad" view) or "No fill"; the ad view is described by its placement id.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public abstract class NativeAdBase implements Ad {
    private final Context context;
    private final String placementId;
    private AbstractAdListener listener;
    private boolean loaded;

    NativeAdBase(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    abstract boolean filled();

    abstract int colour();

    public void setAdListener(AbstractAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = filled();
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, "No fill");
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public View getAdView() {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(colour());
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        view.setContentDescription(placementId);
        return view;
    }
}
