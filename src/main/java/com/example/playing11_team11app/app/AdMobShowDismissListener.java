package com.example.playing11_team11app.app;

import d.h.b.a.a.b_2;

/**
 * AdMobShowRunnable attaches this. On a() it replaces admobInterstitial with a freshly loading
 * one, then starts the saved intent.
 */
public class AdMobShowDismissListener extends b_2 {
  public final AdMobShowRunnable runnable;

  public AdMobShowDismissListener(AdMobShowRunnable runnable) {
    super();
    this.runnable = runnable;
  }

  @Override
  public void a() {
    MyApplication.admobInterstitial = MyApplication.createAdMobInterstitial(runnable.context);
    runnable.context.startActivity(runnable.intent);
  }
}
