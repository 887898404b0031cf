// Stand-in for the AdMob banner view (no network): loadAd() shows a plain "Ad" placeholder when the static fill is set; the view is described by its ad unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    /** An ad never fills unless a test sets this. */
    public static boolean fill = false;

    private AdListener listener;

    /**
     * The real AdView takes only a Context; its unit id is set separately.
     */
    public AdView(Context context, String adUnitId) {
        super(context);
        setContentDescription(adUnitId);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Takes no AdRequest, unlike the real loadAd.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                if (getChildCount() == 0) {
                    TextView text = new TextView(getContext());
                    text.setText("Ad");
                    text.setTextColor(Color.WHITE);
                    text.setBackgroundColor(0xFF2E7D32); // dark green
                    text.setGravity(Gravity.CENTER);
                    text.setPadding(24, 24, 24, 24);
                    addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                if (listener != null) {
                    listener.onAdLoaded();
                }
            } else if (listener != null) {
                listener.onAdFailedToLoad();
            }
        });
    }
}
