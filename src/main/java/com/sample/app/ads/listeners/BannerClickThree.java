/*
 * Opens the store page of the third app in ActivityStart.appList, taking the activity from the
 * tapped view's context.
 */
package com.sample.app.ads.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.playing11_team11app.ADS.activity.ActivityStart;

/**
 * A tap on a banner of list 3 opens the store page of ActivityStart's app 3, as its card does.
 */
public class BannerClickThree implements View.OnClickListener {
    public final ActivityStart.BannerAdapterThree adapter;

    public BannerClickThree(ActivityStart.BannerAdapterThree adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            ActivityStart activity = (ActivityStart) v.getContext();
            // Index 2 is that third entry. A context that is not ActivityStart, a list under three
            // items or no handler for the link throws, and the catch drops the tap.
            Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.appList.get(2).packageName);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, marketUri));
        } catch (Exception ignored) {
        }
    }
}
