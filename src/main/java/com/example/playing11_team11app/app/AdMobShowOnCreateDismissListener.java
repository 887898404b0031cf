package com.example.playing11_team11app.app;

import com.google.android.gms.ads.AdListener;

/**
 * AdMobShowOnCreateRunnable attaches this. When the ad closes it reloads admobInterstitial, then starts the
 * saved intent.
 */
public class AdMobShowOnCreateDismissListener extends AdListener {
  public final AdMobShowOnCreateRunnable runnable;

  public AdMobShowOnCreateDismissListener(AdMobShowOnCreateRunnable runnable) {
    super();
    this.runnable = runnable;
  }

  @Override
  public void onAdClosed() {
    MyApplication.admobInterstitial = MyApplication.createAdMobInterstitial(runnable.context);
    runnable.context.startActivity(runnable.intent);
  }
}
