// Stand-in for Glide's RequestBuilder: puts the image into a view through com.squareup.picasso.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class RequestBuilder {
    private final Context context;
    private final String url;

    RequestBuilder(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /**
     * Returns void, while Glide's into returns a target.
     */
    public void into(ImageView target) {
        Picasso.with(context).load(url).into(target);
    }
}
