/*
 * Opens the store page of the first app in ActivityStart.appList, taking the activity from the
 * tapped view's context.
 */
package com.sample.app.ads.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.playing11_team11app.ADS.activity.ActivityStart;

/**
 * A tap on a banner of list 1 opens the store page of ActivityStart's app 1, as its card does.
 */
public class BannerClickOne implements View.OnClickListener {
    public final ActivityStart.BannerAdapterOne adapter;

    public BannerClickOne(ActivityStart.BannerAdapterOne adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            ActivityStart activity = (ActivityStart) v.getContext();
            // Index 0 is that first entry. A context that is not ActivityStart, an empty list or
            // no handler for the link throws, and the catch drops the tap without any message.
            Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.appList.get(0).packageName);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, marketUri));
        } catch (Exception ignored) {
        }
    }
}
