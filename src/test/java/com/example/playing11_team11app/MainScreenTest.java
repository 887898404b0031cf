/*
 * Checks MainActivity's three pages and bottom navigation, and the match, team and vote lists that
 * each page fills from the same served match data. Lists are read through rows, which turns every
 * laid-out row into its first team's short name or "ad". Navigation state is read through checked,
 * which needs the menu, the pager's item and the visible page to agree. The lists' response and
 * error listeners are also called directly with hand-made bodies, to cover partial parses and
 * answers that arrive after the activity is destroyed. Static state is reset before and after each
 * test so fill flags and loaded settings don't carry over.
 */
package com.example.playing11_team11app;

import static com.example.playing11_team11app.TestSupport.resetStatics;
import static com.example.playing11_team11app.TestSupport.serve;
import static com.example.playing11_team11app.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Photo_Editing_Trends.profilepicedtior.R;
import com.example.playing11_team11app.activity.MainActivity;
import com.example.playing11_team11app.activity.match_detail;
import com.example.playing11_team11app.activity.team_detail;
import com.example.playing11_team11app.activity.vote_detail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.fragments.MatchesErrorListener;
import app.fragments.MatchesResponseListener;
import app.fragments.TeamsErrorListener;
import app.fragments.TeamsResponseListener;
import app.fragments.VotesErrorListener;
import app.fragments.VotesResponseListener;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import host.AppServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Issue 5, jobs 1 and 2: the main screen's pages and navigation, and the three match lists. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Started only by tests that serve data; tearDown stops it.
     */
    private AppServer server;

    @Before
    public void setUp() {
        resetStatics();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        resetStatics();
    }

    /** A list row as the server sends it; the teams are "A<n>" and "B<n>". */
    private static JSONObject match(int n, String date) throws Exception {
        // Every field is tagged with n so extras can be traced back: row 4 carries id "4", a1
        // "A4", name1 "Home4", icon1 "h4.png", and views is n times 10.
        return new JSONObject().put("id", "" + n).put("name1", "Home" + n).put("name2", "Away" + n)
                .put("icon1", "h" + n + ".png").put("icon2", "w" + n + ".png").put("date", date)
                .put("a1", "A" + n).put("a2", "B" + n).put("views", "" + n * 10).put("time", "10:00:00");
    }

    private static RecyclerView[] lists(MainActivity main) {
        // Array index matches the pager page: matches 0, teams 1, votes 2.
        return new RecyclerView[]{main.matchFragment.recyclerView, main.teamFragment.recyclerView,
                main.voteFragment.recyclerView};
    }

    /** What each row shows: the first team's short name, or "ad" where the ad card shows. */
    private static List<String> rows(RecyclerView list) {
        List<String> shown = new ArrayList<>();
        // findViewByPosition returns null for rows not laid out, so this reads only lists whose
        // rows all fit on screen.
        for (int i = 0; i < list.getLayoutManager().getItemCount(); i++) {
            View item = list.getLayoutManager().findViewByPosition(i);
            // An ad row is an item whose own ad card is visible; any other row reports its team1
            // text.
            shown.add(item.findViewById(R.id.ad_card).getVisibility() == View.VISIBLE ? "ad"
                    : ((TextView) item.findViewById(R.id.team1)).getText().toString());
        }
        return shown;
    }

    private static boolean checked(MainActivity main, int position) {
        Menu menu = main.bottomNavigation.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Exactly the item at position may be checked, and no other.
            if (menu.getItem(i).isChecked() != (i == position)) return false;
        }
        // The pager must be on the same page, and that page's view must be visible.
        return main.viewPager.getCurrentItem() == position
                && main.viewPager.getChildAt(position).getVisibility() == View.VISIBLE;
    }

    @Test
    public void pagesFollowNavigationSwipesAndTheExtra() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View[] pages = {main.matchFragment.getView(), main.teamFragment.getView(), main.voteFragment.getView()};
        for (int i = 0; i < 3; i++) {
            // Each fragment's view must sit in the pager child of its own index.
            assertEquals(main.viewPager.getChildAt(i), pages[i].getParent());
        }
        assertTrue(checked(main, 0));
        // A navigation tap, a pager swipe and a tap back must each keep menu and pager in step.
        main.bottomNavigation.findViewById(R.id.nav_teams).performClick();
        assertTrue(checked(main, 1));
        main.viewPager.setCurrentItem(2);
        assertTrue(checked(main, 2));
        main.bottomNavigation.findViewById(R.id.nav_match).performClick();
        assertTrue(checked(main, 0));

        Intent toVotes = new Intent().putExtra("frgToLoad", 2);
        // The frgToLoad extra of 2 opens the activity straight on the votes page.
        assertTrue(checked(Robolectric.buildActivity(MainActivity.class, toVotes).setup().get(), 2));
    }

    @Test
    public void listsShowTodaysMatchesWithAdsAndOpenTheirScreens() throws Exception {
        // Today's date in the same yyyy-MM-dd form the rows carry, taken in the default time zone.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Match 0 is in the past, match 1 is today, and matches 2 to 7 fall on 2999-01-02 to
        // 2999-01-07.
        JSONArray matches = new JSONArray().put(match(0, "2000-01-01"));
        for (int n = 1; n <= 7; n++) {
            matches.put(match(n, n == 1 ? today : "2999-01-0" + n));
        }
        server = serve(new JSONObject().put("matches", matches).toString());
        // Makes the ad rows' banner load so their ad cards show.
        com.google.android.gms.ads.AdView.fill = true;
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertTrue(settle(() -> main.matchFragment.adapter != null && main.teamFragment.adapter != null
                && main.voteFragment.adapter != null));

        Class<?>[] screens = {match_detail.class, team_detail.class, vote_detail.class};
        for (int page = 0; page < 3; page++) {
            RecyclerView list = lists(main)[page];
            // Past match 0 is dropped while today's match stays, and an ad row follows every third
            // match, putting ads at positions 3 and 7 in a list of nine.
            assertEquals(Arrays.asList("A1", "A2", "A3", "ad", "A4", "A5", "A6", "ad", "A7"), rows(list));
            // Position 4 is A4 because one ad row sits before it; its tap must pass that match's
            // fields as string extras.
            list.getLayoutManager().findViewByPosition(4).performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[page].getName(), opened.getComponent().getClassName());
            String[] extras = {"id", "4", "t1", "A4", "t2", "B4", "f1", "Home4", "f2", "Away4",
                    "i1", "h4.png", "i2", "w4.png", "date", "2999-01-04", "time", "10:00:00"};
            for (int i = 0; i < extras.length; i += 2) {
                // The extra's key doubles as the assert message, naming which field failed.
                assertEquals(extras[i], extras[i + 1], opened.getStringExtra(extras[i]));
            }
        }
    }

    @Test
    public void badAnswersToastAndKeepTheRowsBeforeThem() throws Exception {
        // A server whose data is only "{}" gives the three list requests no usable answer.
        server = serve("{}");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Each list shows one toast, and both texts appear: one spelling has a trailing space.
        assertTrue(settle(() -> ShadowToast.shownToastCount() == 3));
        assertTrue(ShadowToast.showedToast("Internet Connection Error")
                && ShadowToast.showedToast("Internet Connection Error "));
        // One full row followed by a row with only an id, so parsing fails on the second row's
        // missing name1.
        String body = new JSONObject().put("chat_rooms", new JSONArray().put(match(1, "2999-01-01"))
                .put(new JSONObject().put("id", "2"))).toString();
        // Raw listener type so one loop can pass the same string body to all three.
        Response.Listener[] listeners = {new MatchesResponseListener(main.matchFragment),
                new TeamsResponseListener(main.teamFragment), new VotesResponseListener(main.voteFragment)};
        for (int page = 0; page < 3; page++) {
            listeners[page].onResponse(body);
            assertEquals("Json parse error: No value for name1", ShadowToast.getTextOfLatestToast());
            // The row parsed before the failure stays in the list.
            assertEquals(Arrays.asList("A1"), rows(lists(main)[page]));
        }
    }

    @Test
    public void answersThatComeAfterTheUserLeftShowNothing() throws Exception {
        server = serve("{}");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        // The screen is destroyed before any answer is delivered by hand.
        screen.pause().stop().destroy();
        int shown = ShadowToast.shownToastCount();
        String body = new JSONObject().put("chat_rooms", new JSONArray().put(new JSONObject().put("id", "2"))).toString();
        new MatchesResponseListener(main.matchFragment).onResponse(body);
        new TeamsResponseListener(main.teamFragment).onResponse(body);
        new VotesResponseListener(main.voteFragment).onResponse(body);
        new MatchesErrorListener(main.matchFragment).onErrorResponse(new VolleyError("timeout"));
        new TeamsErrorListener(main.teamFragment).onErrorResponse(new VolleyError("timeout"));
        new VotesErrorListener(main.voteFragment).onErrorResponse(new VolleyError("timeout"));
        // None of the six callbacks may show a toast once the screen is gone.
        assertEquals(shown, ShadowToast.shownToastCount());
    }
}
