package com.example.playing11_team11app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.Photo_Editing_Trends.profilepicedtior.R;
import com.example.playing11_team11app.activity.MainActivity;
import com.example.playing11_team11app.activity.Start_Main_Activity;
import com.example.playing11_team11app.app.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app builds, starts under its own Application and opens its launch and main screens. */
@RunWith(RobolectricTestRunner.class)
public class AppBuildTest {

    @Test
    public void launchScreenOpensUnderMyApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Start_Main_Activity activity = Robolectric.setupActivity(Start_Main_Activity.class);
        for (int id : new int[]{R.id.iv_Start, R.id.iv_Share, R.id.iv_Rate}) {
            ImageView icon = activity.findViewById(id);
            assertTrue(icon.isShown() && icon.hasOnClickListeners());
        }
        assertNotNull((CardView) activity.findViewById(R.id.ads));
        assertNotNull((CardView) activity.findViewById(R.id.ads1));
    }

    @Test
    public void mainScreenHoldsThreePages() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(3, activity.viewPager.getChildCount());
        assertNotNull(activity.matchFragment.getView());
        assertNotNull(activity.teamFragment.getView());
        assertNotNull(activity.voteFragment.getView());
        assertEquals(View.VISIBLE, activity.matchFragment.getView().findViewById(R.id.recycler_matches).getVisibility());
    }
}
