// Stand-in for OneSignal (no push, no network): the init builder MyApplication fills and the ids it hands over.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    /** The current init builder; MyApplication reads it before replacing it. */
    public static Builder mInitBuilder = new Builder();

    public static Builder startInit(Context context) {
        Builder builder = new Builder();
        builder.mContext = context;
        return builder;
    }

    /**
     * Empty body: no push registration, whereas the real OneSignal.init starts the SDK with these
     * ids.
     */
    public static void init(Context context, String googleProjectNumber, String oneSignalAppId) {
    }

    public static class Builder {
        public Context mContext;
        public boolean mUnsubscribeWhenNotificationsAreDisabled;
        public boolean mDisplayOptionCarryOver;
        public OSInFocusDisplayOption mDisplayOption;
    }

    public enum OSInFocusDisplayOption { Notification }
}
