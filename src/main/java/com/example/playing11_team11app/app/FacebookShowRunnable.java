/*
 * Posted 3 s after a loaded Facebook ad is found, either in showAdMobFirstThenStart or as the
 * Facebook fallback of the Appnext turn; it closes the dialog, shows the ad and attaches
 * FacebookShowDismissListener.
 */
package com.example.playing11_team11app.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

public final class FacebookShowRunnable implements Runnable {
  public final Dialog dialog;
  public final Context context;
  public final Intent intent;

  public FacebookShowRunnable(Dialog dialog, Context context, Intent intent) {
    this.dialog = dialog;
    this.context = context;
    this.intent = intent;
  }

  @Override
  public void run() {
    // Dismiss errors are ignored.
    try {
      dialog.dismiss();
    } catch (Exception ignored) {
    }
    MyApplication.facebookInterstitial.show();
    MyApplication.facebookInterstitial.setAdListener(new FacebookShowDismissListener(FacebookShowRunnable.this));
  }
}
