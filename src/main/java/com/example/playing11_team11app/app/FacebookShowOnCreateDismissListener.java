/*
 * Attached by FacebookShowOnCreateRunnable; when that interstitial is dismissed it starts loading
 * a fresh facebookInterstitial and then opens the intent the runnable holds.
 */
package com.example.playing11_team11app.app;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;

public class FacebookShowOnCreateDismissListener extends AbstractAdListener {
  public final FacebookShowOnCreateRunnable runnable;

  public FacebookShowOnCreateDismissListener(FacebookShowOnCreateRunnable runnable) {
    super();
    this.runnable = runnable;
  }

  @Override
  public void onInterstitialDismissed(Ad ad) {
    // The base handler runs first, then the reload and the navigation.
    super.onInterstitialDismissed(ad);
    MyApplication.facebookInterstitial = MyApplication.createFacebookInterstitial(runnable.context);
    runnable.context.startActivity(runnable.intent);
  }
}
