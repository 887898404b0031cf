// Stand-in for Glide's entry point: Glide.with(activity).load(url).into(view), loaded through com.squareup.picasso.
package com.bumptech.glide;

import android.app.Activity;

public class Glide {

    /**
     * Loads through Picasso, not Glide.
     */
    public static RequestManager with(Activity activity) {
        return new RequestManager(activity);
    }
}
