/*
 * On click, dismisses the stored dialog first and then hands the stored activity to
 * ActivityUtils.open, whatever view was clicked.
 */
package app.ui.actions;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class DismissAndOpenListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Activity activity;

    public DismissAndOpenListener(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ActivityUtils.open(activity);
    }

}
