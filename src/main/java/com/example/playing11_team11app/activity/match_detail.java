/*
 * Shows one match's detail screen. On creation it fills labels and two team logos from the
 * launching intent's extras, starts a countdown to the match start that refreshes once a second,
 * and queues three network requests whose listener objects each receive this activity. The
 * countdown calls getTimeLeft, which parses the start time and passes it with the current time to
 * formatDuration to get the displayed text. countdownHandler is the state that links onCreate and
 * onDestroy: onDestroy must clear it so the self-reposting runnable stops. getRoleIcon turns a
 * role string into a drawable id.
 */
package com.example.playing11_team11app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.Photo_Editing_Trends.profilepicedtior.R;
import com.example.playing11_team11app.app.MyApplication;

import app.cricket.callbacks.MatchErrorHandler;
import app.cricket.callbacks.MatchErrorListener;
import app.cricket.callbacks.MatchIdRequest;
import app.cricket.callbacks.MatchInfoResponseListener;
import app.cricket.callbacks.MatchPlayerErrorListener;
import app.cricket.callbacks.MatchPlayerResponseListener;
import app.cricket.callbacks.MatchTeamAltRequest;
import app.cricket.callbacks.MatchTeamRequest;
import app.cricket.callbacks.MatchTeamResponseListener;
import app.ui.actions.AdBannerLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class match_detail extends Activity
{
    public String logTag = "mylog";

    /**
     * Turns the gap from date1 to date2 into countdown text. Integer division cuts the millisecond
     * difference into whole days, hours, minutes and seconds. Each unit below days is then reduced
     * to its remainder. The first nonzero unit among days, hours and minutes picks the format, and
     * the seconds shown are one more than the remainder. Example: 3,725,000 ms gives 3725 s, 62
     * min and 1 h, so the text is "1h 2m 6s left". Both arguments must be non-null because getTime
     * is called on each.
     */
    public String formatDuration(Date date1, Date date2)
    {
        // A negative difference means the start has passed. Division truncates toward zero, so
        // every unit is zero or below, all three checks fail and the result is "Deadline Closed".
        long mills = date2.getTime() - date1.getTime();
        System.out.println("startDate : " + date1);
        System.out.println("endDate : "+ date2);
        System.out.println("different : " + mills );

        long seconds = mills / 1000;
        long mins = seconds / 60;
        long hours = mins / 60;
        long days = hours / 24;

        // The remainders are taken only after each larger unit was derived from the full total
        // before it, so these two blocks must stay in this order.
        seconds = seconds % 60;
        mins = mins % 60;
        hours = hours % 24;

        System.out.printf("%d days, %d hours, %d minutes, %d seconds%n", days,
                hours, mins, seconds);


        // For 90,061,000 ms this branch returns "1day 1h 1m 2s left".
        if(days>0)
        {
            return days + "day " + hours + "h " + mins + "m " + (seconds+1) + "s left";
        }
        else if(hours>0)
        {
            return hours + "h " + mins + "m " + (seconds+1) + "s left";
        }
        else if(mins>0)
        {
            // With under one minute left, for example 59,000 ms, mins is 0 and control falls to
            // the final else. The text then reads "Deadline Closed" even though the start is still
            // up to a minute away.
            return  mins + "m " + (seconds+1) + "s left";
        }
        else
            return "Deadline Closed";
    }

    /**
     * Parses the start string with "yyyy-MM-dd HH:mm:ss" and measures it against now. The current
     * time is formatted with the same pattern and parsed back, which drops its milliseconds, so
     * formatDuration receives a whole number of seconds. Both formats use the device's default
     * time zone, so the start string is read as local time.
     */
    public final String getTimeLeft(String time)
    {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = null;


        SimpleDateFormat formatterr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String currentDate = formatterr.format(new Date());

        Date current_date1 = null;


        // If the string does not match the pattern, both dates are still null when passed on, and
        // formatDuration's getTime calls throw. For the first call in onCreate, that exception
        // lands in the surrounding catch.
        try {
            date1 =  format.parse(time);
        } catch (ParseException e) {
            Log.e("error...","dateee:......... ",e);
            e.printStackTrace();
          return formatDuration(current_date1, date1);
        }

        // This string was just produced with the same pattern. If parsing it ever failed, the
        // empty catch would leave current_date1 null.
        try {
            current_date1 = format.parse(currentDate);
            Log.d("aaaaaa",time+" dateee: "+date1.toString());
        } catch (ParseException e) {

        }

         return formatDuration(current_date1, date1);


    }


    /**
     * View references, each bound once in onCreate. The request listeners created at the end of
     * onCreate are each given this activity.
     */
    public TextView previewText;
    public TextView teamA;
    public TextView teamB;
    public TextView teamASquad;
    public TextView teamBSquad;
    public TextView player1;
    public TextView player2;
    public TextView player3;
    public TextView player4;
    public TextView player5;
    public TextView player6;
    public TextView player7;
    public TextView player8;
    public TextView player9;
    public TextView player10;
    public TextView player11;


    /**
     * Player slots 1 to 11 come in four parallel groups: name text, player image, role text and
     * role icon. Each group is matched by number and bound to layout ids p, y, pp and yy with the
     * same number.
     */
    public ImageView playerImage1;
    public ImageView playerImage2;
    public ImageView playerImage3;
    public ImageView playerImage4;
    public ImageView playerImage5;
    public ImageView playerImage6;
    public ImageView playerImage7;
    public ImageView playerImage8;
    public ImageView playerImage9;
    public ImageView playerImage10;
    public ImageView playerImage11;
    public TextView playerRole1;
    public TextView playerRole2;
    public TextView playerRole3;
    public TextView playerRole4;
    public TextView playerRole5;
    public TextView playerRole6;
    public TextView playerRole7;
    public TextView playerRole8;
    public TextView playerRole9;
    public TextView playerRole10;
    public TextView playerRole11;

    public ImageView roleImage1;
    public ImageView roleImage2;
    public ImageView roleImage3;
    public ImageView roleImage4;
    public ImageView roleImage5;
    public ImageView roleImage6;
    public ImageView roleImage7;
    public ImageView roleImage8;
    public ImageView roleImage9;
    public ImageView roleImage10;
    public ImageView roleImage11;

    public TextView matchIdText;
    public TextView team1Label;
    public TextView team2Label;
    public ImageView teamLogo1;
    public ImageView teamLogo2;
    public ImageView backButton;
    public TextView headText;

    public TextView safeChoice;
    public TextView riskyChoice;
    public TextView pitReport;
    public TextView injuredText;
    public TextView teamADetail;
    public TextView teamBDetail;
    public TextView squadADetail;
    public TextView squadBDetail;


    /**
     * Copied from the "f1" and "f2" extras in onCreate and used for the headings of each team's
     * sections.
     */
    public String team1Name;
    public String team2Name;

    /**
     * Receives the countdown text, first directly in onCreate and then from the repeating
     * runnable.
     */
    public TextView dateText;
    // Repeats the countdown every second until onDestroy removes its callback.
    public Handler countdownHandler;




    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds the screen in a fixed order: window feature, layout, ads, view binding, intent-driven
     * text, countdown, logos and finally the network requests.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_match_detail);


        CardView card =  (CardView) findViewById(R.id.ads);
        CardView card11 =  (CardView) findViewById(R.id.ads1);
        CardView card12 =  (CardView) findViewById(R.id.ads2);


        // Three separate loaders fill three cards. The first card gets the primary ad and the
        // other two get secondary ads.
        AdBannerLoader adMob = new AdBannerLoader(this);
        adMob.loadPrimaryAd(card);


        AdBannerLoader adMob1 = new AdBannerLoader(this);
        adMob1.loadSecondaryAd(card11);

        AdBannerLoader adMob2 = new AdBannerLoader(this);
        adMob2.loadSecondaryAd(card12);

        previewText = (TextView) findViewById(R.id.preview);
        teamADetail = (TextView) findViewById(R.id.temAdetail);
        teamBDetail = (TextView) findViewById(R.id.temBdetail);
        headText = (TextView) findViewById(R.id.head);

        safeChoice = (TextView) findViewById(R.id.safe_choice);
        riskyChoice = (TextView) findViewById(R.id.risky_choice);
        pitReport = (TextView) findViewById(R.id.pit_report);
        injuredText = (TextView) findViewById(R.id.injurd);
        squadADetail = (TextView) findViewById(R.id.sqaAdetail);
        squadBDetail = (TextView) findViewById(R.id.sqaBdetail);

        teamA = (TextView) findViewById(R.id.temA);
        teamB = (TextView) findViewById(R.id.temB);
        teamASquad = (TextView) findViewById(R.id.teamAsqu);
        teamBSquad = (TextView) findViewById(R.id.teamBsqu);

        player1 = (TextView) findViewById(R.id.p1);
        player2 = (TextView) findViewById(R.id.p2);
        player3= (TextView) findViewById(R.id.p3);
        player4 = (TextView) findViewById(R.id.p4);
        player5 = (TextView) findViewById(R.id.p5);
        player6 = (TextView) findViewById(R.id.p6);
        player7 = (TextView) findViewById(R.id.p7);
        player8 = (TextView) findViewById(R.id.p8);
        player9 = (TextView) findViewById(R.id.p9);
        player10 = (TextView) findViewById(R.id.p10);
        player11= (TextView) findViewById(R.id.p11);

        playerRole1 = (TextView) findViewById(R.id.pp1);
        playerRole2 = (TextView) findViewById(R.id.pp2);
        playerRole3= (TextView) findViewById(R.id.pp3);
        playerRole4= (TextView) findViewById(R.id.pp4);
        playerRole5 = (TextView) findViewById(R.id.pp5);
        playerRole6= (TextView) findViewById(R.id.pp6);
        playerRole7= (TextView) findViewById(R.id.pp7);
        playerRole8 = (TextView) findViewById(R.id.pp8);
        playerRole9= (TextView) findViewById(R.id.pp9);
        playerRole10= (TextView) findViewById(R.id.pp10);
        playerRole11 = (TextView) findViewById(R.id.pp11);

        playerImage1= (ImageView) findViewById(R.id.y1);
        playerImage2 = (ImageView) findViewById(R.id.y2);
        playerImage3= (ImageView) findViewById(R.id.y3);
        playerImage4 = (ImageView) findViewById(R.id.y4);
        playerImage5 = (ImageView) findViewById(R.id.y5);
        playerImage6 = (ImageView) findViewById(R.id.y6);
        playerImage7 = (ImageView) findViewById(R.id.y7);
        playerImage8 = (ImageView) findViewById(R.id.y8);
        playerImage9 = (ImageView) findViewById(R.id.y9);
        playerImage10 = (ImageView) findViewById(R.id.y10);
        playerImage11 = (ImageView) findViewById(R.id.y11);

        roleImage1 = (ImageView) findViewById(R.id.yy1);
        roleImage2 = (ImageView) findViewById(R.id.yy2);
        roleImage3= (ImageView) findViewById(R.id.yy3);
        roleImage4 = (ImageView) findViewById(R.id.yy4);
        roleImage5 = (ImageView) findViewById(R.id.yy5);
        roleImage6 = (ImageView) findViewById(R.id.yy6);
        roleImage7 = (ImageView) findViewById(R.id.yy7);
        roleImage8 = (ImageView) findViewById(R.id.yy8);
        roleImage9 = (ImageView) findViewById(R.id.yy9);
        roleImage10 = (ImageView) findViewById(R.id.yy10);
        roleImage11 = (ImageView) findViewById(R.id.yy11);



        matchIdText = (TextView) findViewById(R.id.id);
        team1Label= (TextView) findViewById(R.id.tem1);
        team2Label = (TextView) findViewById(R.id.tem2);
        teamLogo1= (ImageView) findViewById(R.id.log1);
        teamLogo2= (ImageView) findViewById(R.id.log2);
        backButton= (ImageView) findViewById(R.id.back_btn);

        dateText= (TextView) findViewById(R.id.datee);

        TextView team_full_name= (TextView) findViewById(R.id.team_full_name);
        // Selecting the view lets a TextView that is set to marquee ellipsizing scroll its text.
        // The text is the "f1" extra, " VS. ", then the "f2" extra.
        team_full_name.setSelected(true);
        team_full_name.setText(getIntent().getStringExtra("f1")+" VS. "+getIntent().getStringExtra("f2"));


        // The start time is the "date" and "time" extras joined by one space, and together they
        // must match getTimeLeft's pattern. A missing extra becomes the literal "null" and fails
        // to parse. The builder is final so the runnable can capture it.
        final StringBuilder dateTime = new StringBuilder();
        dateTime.append(getIntent().getStringExtra("date")+" "+getIntent().getStringExtra("time"));
        // The first update runs before the handler exists. If that update throws, the catch skips
        // scheduling, so the countdown never starts repeating.
        try
        {
            dateText.setText(getTimeLeft(dateTime.toString()));  // Initial call
            // Created on the main thread, so the Handler posts to the main looper and the runnable
            // can set dateText directly.
            final Handler handler = new Handler();
            countdownHandler = handler;
            // Refresh the countdown every second
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reposting before the update keeps the loop going. The runnable never stops
                    // itself, even after "Deadline Closed", so only onDestroy ends it.
                    handler.postDelayed(this, 1000);
                    dateText.setText(getTimeLeft(dateTime.toString()));
                }
            }, 1000);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        // The match id is written to this view here and read back from it later, just before the
        // match detail request is built.
        matchIdText.setText(getIntent().getStringExtra("id"));
        team1Label.setText(getIntent().getStringExtra("t1"));
        team2Label.setText(getIntent().getStringExtra("t2"));

        team1Name = getIntent().getStringExtra("f1");
        team2Name = getIntent().getStringExtra("f2");

        teamA.setText(team1Name+" Team News Recent Performance");
        teamB.setText(team2Name+" Team News Recent Performance");
        teamASquad.setText(team1Name);
        teamBSquad.setText(team2Name);





        /** URL to Team 1 display image.... **/
        String imagUrl1 = "http://cricket-feed.example/app/Cricket_APP/upload_images/"+getIntent().getStringExtra("i1");
        // Each logo URL is the upload_images path plus the "i1" or "i2" extra. The placeholder
        // shows until the image arrives. No callback is passed, so load success or failure is not
        // observed here.
        RequestCreator requestCreator = Picasso.with(this).load(imagUrl1);
        requestCreator.placeholder(R.drawable.flag_placeholder);
        requestCreator.into(teamLogo1, null);

        /** URL to Team 2 display image.... **/
        String imagUrl2 = "http://cricket-feed.example/app/Cricket_APP/upload_images/"+getIntent().getStringExtra("i2");
        RequestCreator requestCreator2 = Picasso.with(this).load(imagUrl2);
        requestCreator2.placeholder(R.drawable.flag_placeholder);
        requestCreator2.into(teamLogo2, null);


        // Both player requests target this endpoint with the same method argument 1. They differ
        // only in request class and in their response and error listeners.
        String urlMatchPlayer = "http://cricket-feed.example/app/Cricket_APP/api/v1//match_player";

        MatchTeamRequest matchTeamRequest = new MatchTeamRequest(this, 1, urlMatchPlayer, new MatchTeamResponseListener(this), new MatchErrorHandler(this));
        MyApplication.getInstance().addToRequestQueue(matchTeamRequest);

        MatchTeamAltRequest matchTeam2Request = new MatchTeamAltRequest(this, 1, urlMatchPlayer, new MatchPlayerResponseListener(this), new MatchPlayerErrorListener(this));
        MyApplication.getInstance().addToRequestQueue(matchTeam2Request);


        // Reads back the text set from the "id" extra. If that extra was missing, TextView shows
        // empty text, so this yields an empty string.
        String matchId = matchIdText.getText().toString();

        String urlMatchInfo = "http://cricket-feed.example/app/Cricket_APP/api/v1//match_detail";
        // Unlike the two player requests, this request takes the match id as an extra constructor
        // argument.
        MatchIdRequest request = new MatchIdRequest(this, 1, urlMatchInfo, new MatchInfoResponseListener(this), new MatchErrorListener(this), matchId);
        MyApplication.getInstance().addToRequestQueue(request);

        // Routes the layout's back button through onBackPressed, which only calls the default
        // behaviour.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * Maps exact, case-sensitive role names ("Bowler", "Batsman", "All Round", "keeper") to
     * drawable ids. Any other string returns 0, which is never a valid resource id. A null role
     * also returns 0, because the NullPointerException from equals is caught.
     */
    public int getRoleIcon(String role) {
        int img=0;
        try {
            if (role.equals("Bowler"))
                img = R.drawable.bowler;
            else if (role.equals("Batsman"))
                img = R.drawable.batsman;
            else if (role.equals("All Round"))
                img = R.drawable.all;
            else if (role.equals("keeper"))
                img = R.drawable.keeper;
        }catch (Exception e){

        }
        return img;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message on this handler, which stops the
        // self-reposting countdown. Without this, the runnable would keep firing each second and
        // keep a reference to the destroyed activity.
        if (countdownHandler != null) countdownHandler.removeCallbacksAndMessages(null);
    }
}
