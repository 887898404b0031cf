/*
 * Drives match_detail, team_detail and vote_detail under Robolectric against a local AppServer
 * that serves JSON built here. Each test starts the server with serve and builds the screen with
 * the extras a list row would pass. It then polls with settle until the async image and network
 * results appear. Statics are reset before and after every test, and tearDown stops any server
 * that was started.
 */
package com.example.playing11_team11app;

import static com.example.playing11_team11app.TestSupport.resetStatics;
import static com.example.playing11_team11app.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.Photo_Editing_Trends.profilepicedtior.R;
import com.example.playing11_team11app.activity.match_detail;
import com.example.playing11_team11app.activity.team_detail;
import com.example.playing11_team11app.activity.vote_detail;
import com.example.playing11_team11app.app.MyApplication;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import app.model.User;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 5, jobs 3 to 5: the match, team and vote screens a list row opens. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {
    /**
     * Pairs of layout id name and preview JSON key: the even index is the TextView id and the next
     * odd index is its key. For example, temAdetail must show v-team1update.
     */
    private static final String[] PREVIEW = {"preview", "preview", "temAdetail", "team1update",
            "temBdetail", "team2update", "head", "headtohead", "safe_choice", "safe", "risky_choice", "risk",
            "pit_report", "p_report", "injurd", "noplay", "sqaAdetail", "team1squad", "sqaBdetail", "team2squad"};
    /**
     * Null until serve runs; tearDown stops it only when set.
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

    /**
     * Overwrites the field, so a test that serves twice must stop the first server itself, as the
     * vote test does.
     */
    private void serve(String json) throws Exception {
        server = TestSupport.serve(json);
    }

    /** Match 1 (with its preview and safe images) and the given numbers of players of India and Australia. */
    private static String data(int indiaPlayers, int australiaPlayers) throws Exception {
        JSONObject preview = new JSONObject();
        // Starts at 1 and steps by 2 so it visits only the JSON keys, each stored as v-<key>.
        for (int i = 1; i < PREVIEW.length; i += 2) preview.put(PREVIEW[i], "v-" + PREVIEW[i]);
        JSONArray india = new JSONArray();
        String[] roles = {"Batsman", "Bowler", "All Round", "keeper"};
        // India player n gets roles[n % 4]: I1 Bowler, I2 All Round, I3 keeper, I4 Batsman, then
        // the cycle repeats.
        for (int n = 1; n <= indiaPlayers; n++) india.put(new JSONObject().put("name", "I" + n).put("type", roles[n % 4]));
        JSONArray australia = new JSONArray();
        String[] types = {"keeper", "Coach", "Bowler"};
        for (int n = 1; n <= australiaPlayers; n++) {
            // Australia cycles keeper, Coach, Bowler from U1, so U2 is a Coach, which the
            // assertions expect to have no icon.
            australia.put(new JSONObject().put("name", "U" + n).put("type", types[(n - 1) % 3]));
        }
        // Only match 1 is in the feed. The sl and gl names are the images team_detail loads into
        // slImage and glImage.
        return new JSONObject().put("matches", new JSONArray().put(new JSONObject().put("id", "1")
                .put("preview", preview).put("sl", "sl_1.png").put("gl", "gl_2.png")))
                .put("teams", new JSONObject().put("India", india).put("Australia", australia)).toString();
    }

    /** The extras a list row hands on, for a match at the given time from now. */
    private static Intent row(String id, long fromNow) {
        // Formats now plus fromNow and splits on the space into the date and time extras, so a
        // negative fromNow gives a match that has already started.
        String[] when = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() + fromNow)).split(" ");
        // The same keys MatchAdapter puts on a tap.
        return new Intent().putExtra("id", id).putExtra("t1", "IND").putExtra("t2", "AUS")
                .putExtra("f1", "India").putExtra("f2", "Australia").putExtra("i1", "ind.png")
                .putExtra("i2", "aus.png").putExtra("date", when[0]).putExtra("time", when[1]);
    }

    /**
     * A view counts as loaded only when its drawable's simple class name is PicassoDrawable, so a
     * null or any other drawable fails.
     */
    private static boolean loaded(ImageView... views) {
        for (ImageView view : views) {
            Drawable image = view.getDrawable();
            if (image == null || !image.getClass().getSimpleName().equals("PicassoDrawable")) return false;
        }
        return true;
    }

    /**
     * Returns the resource id the drawable was made from, or 0 when the view has no drawable.
     */
    private static int icon(ImageView view) {
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Finds the id by name at runtime so loops can build names such as p1 to p11.
     */
    private static String text(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ImageView image(Activity activity, String idName) {
        return activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    @Test
    public void matchDetailShowsCountdownLogosPlayersAndPreview() throws Exception {
        serve(data(11, 3));
        // Two days, one hour and one minute plus 30 s of slack: ((2*24+1)*60+1)*60000 = 176460000,
        // plus 30000 = 176490000. The day, hour and minute stay fixed while the seconds depend on
        // timing.
        long twoDaysOneHourOneMinute = ((2 * 24 + 1) * 60 + 1) * 60_000L + 30_000;
        match_detail screen = Robolectric.buildActivity(match_detail.class, row("1", twoDaysOneHourOneMinute))
                .setup().get();
        assertTrue(screen.dateText.getText().toString(),
                screen.dateText.getText().toString().matches("2day 1h 1m \\d+s left"));
        // settle polls until all conditions hold together: both logos loaded, U1 and I1 shown, and
        // the preview text in place.
        assertTrue(settle(() -> loaded(screen.teamLogo1, screen.teamLogo2)
                && text(screen, "pp1").equals("U1") && text(screen, "p1").equals("I1")
                && text(screen, "preview").equals("v-preview")));

        // Indexed by n % 4 like roles in data, so p1 expects the bowler icon and p4 the batsman
        // icon.
        int[] icons = {R.drawable.batsman, R.drawable.bowler, R.drawable.all, R.drawable.keeper};
        // The Coach slot expects 0, meaning the screen sets no resource drawable for that type.
        int[] team2Icons = {R.drawable.keeper, 0, R.drawable.bowler};
        for (int n = 1; n <= 11; n++) {
            assertEquals("I" + n, text(screen, "p" + n));
            assertEquals(icons[n % 4], icon(image(screen, "y" + n)));
            // Slots past the three Australians stay empty and show no icon.
            assertEquals(n <= 3 ? "U" + n : "", text(screen, "pp" + n));
            assertEquals(n <= 3 ? team2Icons[n - 1] : 0, icon(image(screen, "yy" + n)));
        }
        // Walks the id names at even indexes and checks each shows its key's value.
        for (int i = 0; i < PREVIEW.length; i += 2) {
            assertEquals("v-" + PREVIEW[i + 1], text(screen, PREVIEW[i]));
        }
        // The back button must finish the screen.
        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void matchDetailShowsTheFirstElevenOfLongerSquads() throws Exception {
        // 13 and 12 players: only eleven slots exist, so the checks stop at the eleventh of each
        // squad.
        serve(data(13, 12));
        match_detail screen = Robolectric.buildActivity(match_detail.class, row("1", 60_000)).setup().get();
        assertTrue(settle(() -> text(screen, "p11").equals("I11") && text(screen, "pp11").equals("U11")));
    }

    @Test
    public void closedDetailScreensStopTheirCountdown() throws Exception {
        serve(data(11, 3));
        // One hour ahead keeps both countdowns running while the screens are open.
        ActivityController<match_detail> match = Robolectric.buildActivity(match_detail.class, row("1", 3_600_000)).setup();
        ActivityController<team_detail> team = Robolectric.buildActivity(team_detail.class, row("1", 3_600_000)).setup();
        TextView[] countdowns = {match.get().dateText, team.get().dateText};
        // Both screens are destroyed and their countdown text overwritten; if a ticker still ran,
        // the 3 s idle below would rewrite it.
        match.pause().stop().destroy();
        team.pause().stop().destroy();
        for (TextView countdown : countdowns) countdown.setText("closed");
        // idleFor runs every main-looper task due within 3 s, time for several one-second ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        for (TextView countdown : countdowns) assertEquals("closed", countdown.getText().toString());
    }

    @Test
    public void teamDetailZoomsEitherSafeImage() throws Exception {
        serve(data(11, 3));
        // A match one minute in the past, so the countdown reads Deadline Closed at once.
        team_detail screen = Robolectric.buildActivity(team_detail.class, row("1", -60_000)).setup().get();
        assertEquals("Deadline Closed", screen.dateText.getText().toString());
        assertTrue(settle(() -> loaded(screen.teamLogo1, screen.teamLogo2, screen.slImage, screen.glImage)));
        // Each safe image opens a zoom dialog whose image must hold the very same Bitmap instance
        // as the tapped view.
        for (ImageView safe : new ImageView[]{screen.slImage, screen.glImage}) {
            safe.performClick();
            Dialog zoom = ShadowDialog.getLatestDialog();
            assertTrue(zoom.isShowing());
            ImageView zoomed = zoom.findViewById(R.id.imageView);
            assertTrue(settle(() -> loaded(zoomed)));
            assertSame(((BitmapDrawable) safe.getDrawable()).getBitmap(),
                    ((BitmapDrawable) zoomed.getDrawable()).getBitmap());
        }
    }

    @Test
    public void voteDetailShowsTheRowsOrNoDataOrTheServerError() throws Exception {
        JSONArray rows = new JSONArray();
        JSONArray twelve = new JSONArray();
        for (int n = 1; n <= 12; n++) {
            // Vote n has captain n0% and vice-captain n%; for example n = 2 gives P2, 20% and 2%.
            // The first three also go into rows for match 1, and all twelve go to match 3.
            JSONObject vote = new JSONObject().put("player_name", "P" + n).put("captan", n + "0%").put("v_captan", n + "%");
            if (n <= 3) rows.put(vote);
            twelve.put(vote);
        }
        // Match 1 lists u7 as a voter, match 3 has no voters, and match 2 is absent.
        serve(new JSONObject().put("votes", new JSONObject().put("1", new JSONObject().put("rows", rows)
                .put("voters", new JSONArray().put("u7"))).put("3", new JSONObject().put("rows", twelve)
                .put("voters", new JSONArray()))).toString());
        // Stored before the screen is built, because vote_detail reads the user in onCreate.
        MyApplication.getInstance().getAdManager().setUser(new User("u7", "Ann", "ann@mail.example"));
        vote_detail screen = Robolectric.buildActivity(vote_detail.class, row("1", 3_600_000)).setup().get();
        // hasVoted reaching 1 shows the match 1 response was handled with u7 among its voters.
        assertTrue(settle(() -> screen.hasVoted == 1));
        // Rows past the third stay empty in all three columns.
        for (int i = 0; i < 11; i++) {
            assertEquals(i < 3 ? "P" + (i + 1) : "", screen.playerNameViews[i].getText().toString());
            assertEquals(i < 3 ? (i + 1) + "0%" : "", screen.captainNameViews[i].getText().toString());
            assertEquals(i < 3 ? (i + 1) + "%" : "", screen.viceCaptainNameViews[i].getText().toString());
        }

        vote_detail full = Robolectric.buildActivity(vote_detail.class, row("3", 3_600_000)).setup().get();
        // Twelve rows, but slot index 10 ends at P11, since the twelfth row has no slot.
        assertTrue(settle(() -> full.playerNameViews[10].getText().toString().equals("P11")));

        // Match 2 is not in the feed, so the screen shows the toast No data Found!.
        Robolectric.buildActivity(vote_detail.class, row("2", 3_600_000)).setup();
        assertTrue(settle(() -> "No data Found!".equals(ShadowToast.getTextOfLatestToast())));

        // The first server is stopped by hand because serve overwrites the field; with an empty
        // object served, the vote call ends in the error listener's toast.
        server.stop();
        serve("{}");
        Robolectric.buildActivity(vote_detail.class, row("1", 3_600_000)).setup();
        assertTrue(settle(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Volley error")));
    }
}
