package com.example.playing11_team11app.app;

import d.h.b.a.a.b_2;

/**
 * AdMobShowOnCreateRunnable attaches this. On a() it reloads admobInterstitial, then starts the
 * saved intent.
 */
public class AdMobShowOnCreateDismissListener extends b_2 {
  public final AdMobShowOnCreateRunnable runnable;

  public AdMobShowOnCreateDismissListener(AdMobShowOnCreateRunnable runnable) {
    super();
    this.runnable = runnable;
  }

  @Override
  public void a() {
    MyApplication.admobInterstitial = MyApplication.createAdMobInterstitial(runnable.context);
    runnable.context.startActivity(runnable.intent);
  }
}
