/*
 * Saves one user as three string keys in a private preferences file and rebuilds it on read. The
 * id key alone decides whether a user exists.
 */
package app.ad.core.manager;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.User;

/**
 * Keeps the stored user in the "ad_pref" SharedPreferences.
 */
public class AdManager {
    public final SharedPreferences prefs;

    public AdManager(Context context) {
        prefs = context.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored user, or null when none has been set.
     */
    public User getUser() {
        String id = prefs.getString("user_id", null);
        // A stored id with no name or email still gives a User whose other fields are null.
        if (id == null) {
            return null;
        }
        return new User(id, prefs.getString("user_name", null), prefs.getString("user_email", null));
    }

    /**
     * apply writes to disk later, but the in-memory prefs change at once, so a getUser right after
     * this sees the new values.
     */
    public void setUser(User user) {
        prefs.edit()
                .putString("user_id", user.id)
                .putString("user_name", user.name)
                .putString("user_email", user.email)
                .apply();
    }
}
