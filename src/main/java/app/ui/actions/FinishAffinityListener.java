/*
 * On any click, finishes the stored activity together with the activities below it in its task
 * that share its affinity.
 */
package app.ui.actions;

import android.app.Activity;
import android.view.View;

public final class FinishAffinityListener implements View.OnClickListener {
    public final Activity activity;

    public FinishAffinityListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishAffinity();
    }
}
