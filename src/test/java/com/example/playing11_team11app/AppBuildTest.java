/*
 * Runs under Robolectric, which creates the manifest's Application before the test body. It then
 * takes Start_Main_Activity through create, start and resume and checks its icons and ad cards.
 */
package com.example.playing11_team11app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.Photo_Editing_Trends.profilepicedtior.R;
import com.example.playing11_team11app.activity.Start_Main_Activity;
import com.example.playing11_team11app.app.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app builds, starts under its own Application and opens its launch screen (MainScreenTest opens the main one). */
@RunWith(RobolectricTestRunner.class)
public class AppBuildTest {

    @Test
    public void launchScreenOpensUnderMyApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // setupActivity runs the full create-start-resume sequence, so views and listeners set in
        // any of those steps are in place.
        Start_Main_Activity activity = Robolectric.setupActivity(Start_Main_Activity.class);
        for (int id : new int[]{R.id.iv_Start, R.id.iv_Share, R.id.iv_Rate}) {
            ImageView icon = activity.findViewById(id);
            // isShown needs the icon and every ancestor to be visible, so a hidden parent also
            // fails this check.
            assertTrue(icon.isShown() && icon.hasOnClickListeners());
        }
        // Only presence is checked, not visibility or content, so a card hidden by a failed ad
        // load still passes.
        assertNotNull((CardView) activity.findViewById(R.id.ads));
        assertNotNull((CardView) activity.findViewById(R.id.ads1));
    }
}
