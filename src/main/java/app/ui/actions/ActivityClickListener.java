/*
 * On any click, hands the activity stored at construction to ActivityUtils.open and ignores which
 * view was clicked.
 */
package app.ui.actions;

import android.app.Activity;
import android.view.View;

public final class ActivityClickListener implements View.OnClickListener {

    public final Activity activity;

    public ActivityClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.open(activity);
    }
}
