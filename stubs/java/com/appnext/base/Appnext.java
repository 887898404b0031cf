// Stand-in for Appnext initialization (no network).
package com.appnext.base;

import android.content.Context;

public class Appnext {

    /**
     * No SDK setup happens.
     */
    public static void init(Context context) {
    }
}
