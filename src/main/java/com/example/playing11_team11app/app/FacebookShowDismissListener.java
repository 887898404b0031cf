/*
 * Handles the Facebook interstitial closing after FacebookShowRunnable showed it: replaces
 * facebookInterstitial with a new, loading one, then starts the saved intent.
 */
package com.example.playing11_team11app.app;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;

public class FacebookShowDismissListener extends AbstractAdListener {
  public final FacebookShowRunnable runnable;

  public FacebookShowDismissListener(FacebookShowRunnable runnable) {
    super();
    this.runnable = runnable;
  }

  @Override
  public void onInterstitialDismissed(Ad ad) {
    super.onInterstitialDismissed(ad);
    MyApplication.facebookInterstitial = MyApplication.createFacebookInterstitial(runnable.context);
    // Navigation happens only here, after dismissal.
    runnable.context.startActivity(runnable.intent);
  }
}
