/*
 * Opens the store page of the fourth app in ActivityStart.appList, taking the activity from the
 * tapped view's context.
 */
package com.sample.app.ads.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.playing11_team11app.ADS.activity.ActivityStart;

/**
 * A tap on a banner of list 4 opens the store page of ActivityStart's app 4, as its card does.
 */
public class BannerClickFour implements View.OnClickListener {
    public final ActivityStart.BannerAdapterFour adapter;

    public BannerClickFour(ActivityStart.BannerAdapterFour adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            ActivityStart activity = (ActivityStart) v.getContext();
            // Index 3 is that fourth entry. A context that is not ActivityStart, a list under four
            // items or no handler for the link throws, and the catch drops the tap.
            Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.appList.get(3).packageName);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, marketUri));
        } catch (Exception ignored) {
        }
    }
}
