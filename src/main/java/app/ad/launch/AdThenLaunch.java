/*
 * A Runnable that swaps a loading dialog for the shared Appnext interstitial and holds the
 * navigation back until that ad closes.
 */
package app.ad.launch;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.appnext.core.callbacks.OnAdClosed;
import com.example.playing11_team11app.app.MyApplication;

/**
 * Posted 3 s after showAdWithClickCounter opens the loading dialog on the Appnext turn. It closes
 * the dialog and shows the Appnext ad; when the ad closes, a fresh interstitial starts loading and
 * intent is started.
 */
public final class AdThenLaunch implements Runnable {
  public final Dialog dialog;
  public final Context context;
  public final Intent intent;

  public AdThenLaunch(Dialog dialog, Context context, Intent intent) {
    this.dialog = dialog;
    this.context = context;
    this.intent = intent;
  }

  @Override
  public void run() {
    // Any exception from dismiss is swallowed, so the ad and the navigation still go ahead.
    try {
      dialog.dismiss();
    } catch (Exception ignored) {
    }
    // The close callback is set before showAd so the close is caught.
    MyApplication.appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
      @Override
      public void onAdClosed() {
        // The shared field is replaced before the activity starts, so a later turn never reuses
        // the shown instance.
        MyApplication.appnextInterstitial = MyApplication.createAppnextInterstitial(context);
        context.startActivity(intent);
      }
    });
    MyApplication.appnextInterstitial.showAd();
  }
}
