package com.example.playing11_team11app.app;

import com.google.android.gms.ads.AdListener;

/**
 * AdMobShowRunnable attaches this. When the ad closes it replaces admobInterstitial with a freshly loading
 * one, then starts the saved intent.
 */
public class AdMobShowDismissListener extends AdListener {
  public final AdMobShowRunnable runnable;

  public AdMobShowDismissListener(AdMobShowRunnable runnable) {
    super();
    this.runnable = runnable;
  }

  @Override
  public void onAdClosed() {
    MyApplication.admobInterstitial = MyApplication.createAdMobInterstitial(runnable.context);
    runnable.context.startActivity(runnable.intent);
  }
}
