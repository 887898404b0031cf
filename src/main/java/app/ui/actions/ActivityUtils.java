/*
 * Static helpers that each start one outside activity from a Context. The store and link helpers
 * catch ActivityNotFoundException so a device with no handler does not crash, while shareImage
 * relies on the system chooser.
 */
package app.ui.actions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Store-page, share and promoted-link actions shared by the start screens.
 */
public class ActivityUtils {

    /**
     * Opens this app's page on the store's web address.
     */
    public static void rateApp(Context context) {
        try {
            // The package name is read at runtime, so the link follows whatever id the app is
            // installed under.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // The toast is the only feedback when no app can open the store link.
            Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_SHORT).show();
        }
    }

    public static void open(Context context) {
        rateApp(context);
    }

    /**
     * Sends the image at path through the system chooser. A null path (the image could not be
     * stored) sends the share without a stream.
     */
    public static void shareImage(Context context, String path) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        if (path != null) {
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        }
        // The chooser makes the user pick a target every time instead of using a default app.
        context.startActivity(Intent.createChooser(share, "Share Image"));
    }

    /**
     * Opens the promoted "link" saved in my_pref by the post-ads request. With no link stored, the
     * tap is ignored.
     */
    public static void openCoichAd(Context context) {
        // Mode 0 is MODE_PRIVATE, and the file is the one the post-ads request writes to.
        String link = context.getSharedPreferences("my_pref", 0).getString("link", null);
        if (link == null) {
            return;
        }
        try {
            // A link that no installed app can open is dropped without notice.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
