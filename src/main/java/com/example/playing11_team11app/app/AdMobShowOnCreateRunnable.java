package com.example.playing11_team11app.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

/**
 * Posted 3 s after showFacebookFirstThenStart falls back to AdMob. It closes the dialog, calls
 * show(), and attaches the listener that starts intent.
 */
public final class AdMobShowOnCreateRunnable implements Runnable {
  public final Dialog dialog;
  public final Context context;
  public final Intent intent;

  public AdMobShowOnCreateRunnable(Dialog dialog, Context context, Intent intent) {
    this.dialog = dialog;
    this.context = context;
    this.intent = intent;
  }

  @Override
  public void run() {
    try {
      dialog.dismiss();
    } catch (Exception ignored) {
    }
    MyApplication.admobInterstitial.show();
    MyApplication.admobInterstitial.setAdListener(new AdMobShowOnCreateDismissListener(AdMobShowOnCreateRunnable.this));
  }
}
