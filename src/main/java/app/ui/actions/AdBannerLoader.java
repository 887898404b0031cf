/*
 * Each call builds a new ad view and requests an ad. On success the view replaces the card's
 * children; on failure the card is hidden, and nothing here makes it visible again. The banner,
 * native, primary and secondary methods differ only in which AdConfig id they use, while loadInto
 * uses the Facebook native id.
 */
package app.ui.actions;

import android.app.Activity;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import app.ad.core.common.config.AdConfig;

/**
 * Fills an ad card with an AdMob banner, an AdMob native ad or a Facebook native ad, using the
 * ids in AdConfig. A card whose ad does not fill is hidden.
 */
public class AdBannerLoader {
    public final Activity activity;

    public AdBannerLoader(Activity activity) {
        this.activity = activity;
    }

    public void loadBanner(CardView card) {
        loadAdMob(card, AdConfig.admobBannerId);
    }

    /**
     * loadSecondaryAd and loadPrimaryAd only forward, so secondary cards get the banner id and
     * primary cards get the native id.
     */
    public void loadSecondaryAd(CardView card) {
        loadBanner(card);
    }

    public void loadNativeAd(CardView card) {
        loadAdMob(card, AdConfig.admobNativeId);
    }

    public void loadPrimaryAd(CardView card) {
        loadNativeAd(card);
    }

    public void loadInto(final CardView card) {
        // The id is read from AdConfig at call time, not when the loader is built.
        final NativeAd nativeAd = new NativeAd(activity, AdConfig.facebookNativeId);
        nativeAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // removeAllViews clears any earlier ad, so repeated loads into the same card do
                // not stack.
                card.removeAllViews();
                card.addView(nativeAd.getAdView());
            }

            @Override
            public void onError(Ad ad, String error) {
                // A card hidden here stays hidden until a caller makes it visible again, as
                // MatchAdapter does on each ad bind.
                card.setVisibility(View.GONE);
            }
        });
        nativeAd.loadAd();
    }

    private void loadAdMob(final CardView card, String adUnitId) {
        // AdMob banner and native slots both take this same AdView path; they differ only in unit
        // id.
        final AdView adView = new AdView(activity, adUnitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                card.removeAllViews();
                card.addView(adView);
            }

            @Override
            public void onAdFailedToLoad() {
                card.setVisibility(View.GONE);
            }
        });
        adView.loadAd();
    }
}
