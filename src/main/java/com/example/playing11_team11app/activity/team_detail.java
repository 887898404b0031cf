/*
 * Shows a team detail screen for one match. It fills labels and two logos from the launching
 * intent's extras and runs a countdown to the match start that refreshes once a second. It also
 * sends one request carrying the match id, and that request's listeners receive this activity.
 * getTimeLeft parses the start time, and formatDuration turns the gap into text. countdownHandler
 * links onCreate, which starts the repeating runnable, and onDestroy, which removes it.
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

import app.cricket.callbacks.TeamErrorListener;
import app.cricket.callbacks.TeamImagesResponseListener;
import app.cricket.callbacks.TeamRequest;
import app.ui.actions.AdBannerLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class team_detail extends Activity
{
    public String logTag = "mylog";



    public TextView dateText;
    // Repeats the countdown every second until onDestroy removes its callback.
    public Handler countdownHandler;
    /**
     * Bound in onCreate to the sl and gl image views. Nothing else in this class writes to them.
     */
    public ImageView slImage;
    public ImageView glImage;
    public TextView matchIdText;
    public TextView team1Label;
    public TextView team2Label;
    public ImageView teamLogo1;
    public ImageView teamLogo2;




    /**
     * Splits date2 minus date1 into days, hours, minutes and seconds, then shows units from the
     * largest nonzero one downward, with seconds plus one. Example: 45,000,000 ms is 45,000 s, 750
     * min and 12 h, so days is 0, hours 12, mins 30 and seconds 0, and the text is "12h 30m 1s
     * left".
     */
    public String formatDuration(Date date1, Date date2) {

        long mills = date2.getTime() - date1.getTime();
        System.out.println("startDate : " + date1);
        System.out.println("endDate : "+ date2);
        System.out.println("different : " + mills );

        long seconds = mills / 1000;
        long mins = seconds / 60;
        long hours = mins / 60;
        long days = hours / 24;

        seconds = seconds % 60;
        mins = mins % 60;
        hours = hours % 24;

        System.out.printf("%d days, %d hours, %d minutes, %d seconds%n", days,
                hours, mins, seconds);


        // A start already passed gives units of zero or below, since division truncates toward
        // zero. A gap under one minute leaves days, hours and mins at 0. In both cases none of
        // these branches is taken and the result is "Deadline Closed".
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
            return  mins + "m " + (seconds+1) + "s left";
        }
        else
            return "Deadline Closed";
    }
    /**
     * Reads the start string with "yyyy-MM-dd HH:mm:ss" in the default time zone. It compares that
     * with the current time after passing the current time through the same pattern, which
     * truncates it to whole seconds. As a result, successive refreshes differ by whole seconds.
     */
    public final String getTimeLeft(String time)
    {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = null;


        SimpleDateFormat formatterr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String currentDate = formatterr.format(new Date());

        Date current_date1 = null;


        // On a string that does not match, formatDuration is still called with both dates null, so
        // getTime throws. The first call in onCreate sits inside a try, so the refresh loop is
        // then never started.
        try {
            date1 =  format.parse(time);
        } catch (ParseException e) {
            Log.e("error...","dateee:......... ",e);
            e.printStackTrace();
            return formatDuration(current_date1,date1);
        }

        try {
            current_date1 = format.parse(currentDate);
            Log.d("aaaaaa",time+" dateee: "+date1.toString());
        } catch (ParseException e) {

        }

        return formatDuration(current_date1,date1);

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_team_detail);

        // This screen has only one ad card, and it gets a secondary ad.
        CardView card11 =  (CardView) findViewById(R.id.ads1);


        AdBannerLoader adMob1 = new AdBannerLoader(this);
        adMob1.loadSecondaryAd(card11);


        // The layout's back button goes through onBackPressed, which only calls the default
        // behaviour.
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        dateText = (TextView)findViewById( R.id.datee );



        TextView player1 = (TextView) findViewById(R.id.p1);
        TextView player2 = (TextView) findViewById(R.id.p2);
        TextView player3= (TextView) findViewById(R.id.p3);
        TextView player4 = (TextView) findViewById(R.id.p4);
        TextView player5 = (TextView) findViewById(R.id.p5);
        TextView player6 = (TextView) findViewById(R.id.p6);
        TextView player7 = (TextView) findViewById(R.id.p7);
        TextView player8 = (TextView) findViewById(R.id.p8);
        TextView player9 = (TextView) findViewById(R.id.p9);
        TextView player10 = (TextView) findViewById(R.id.p10);
        TextView player11= (TextView) findViewById(R.id.p11);

        TextView playerRole1 = (TextView) findViewById(R.id.pp1);
        TextView playerRole2 = (TextView) findViewById(R.id.pp2);
        TextView playerRole3= (TextView) findViewById(R.id.pp3);
        TextView playerRole4= (TextView) findViewById(R.id.pp4);
        TextView playerRole5 = (TextView) findViewById(R.id.pp5);
        TextView playerRole6= (TextView) findViewById(R.id.pp6);
        TextView playerRole7= (TextView) findViewById(R.id.pp7);
        TextView playerRole8 = (TextView) findViewById(R.id.pp8);
        TextView playerRole9= (TextView) findViewById(R.id.pp9);
        TextView playerRole10= (TextView) findViewById(R.id.pp10);
        TextView playerRole11 = (TextView) findViewById(R.id.pp11);

        ImageView playerImage1= (ImageView) findViewById(R.id.y1);
        ImageView playerImage2 = (ImageView) findViewById(R.id.y2);
        ImageView playerImage3= (ImageView) findViewById(R.id.y3);
        ImageView playerImage4 = (ImageView) findViewById(R.id.y4);
        ImageView playerImage5 = (ImageView) findViewById(R.id.y5);
        ImageView playerImage6 = (ImageView) findViewById(R.id.y6);
        ImageView playerImage7 = (ImageView) findViewById(R.id.y7);
        ImageView playerImage8 = (ImageView) findViewById(R.id.y8);
        ImageView playerImage9 = (ImageView) findViewById(R.id.y9);
        ImageView playerImage10 = (ImageView) findViewById(R.id.y10);
        ImageView playerImage11 = (ImageView) findViewById(R.id.y11);

        ImageView roleImage1 = (ImageView) findViewById(R.id.yy1);
        ImageView roleImage2 = (ImageView) findViewById(R.id.yy2);
        ImageView roleImage3= (ImageView) findViewById(R.id.yy3);
        ImageView roleImage4 = (ImageView) findViewById(R.id.yy4);
        ImageView roleImage5 = (ImageView) findViewById(R.id.yy5);
        ImageView roleImage6 = (ImageView) findViewById(R.id.yy6);
        ImageView roleImage7 = (ImageView) findViewById(R.id.yy7);
        ImageView roleImage8 = (ImageView) findViewById(R.id.yy8);
        ImageView roleImage9 = (ImageView) findViewById(R.id.yy9);
        ImageView roleImage10 = (ImageView) findViewById(R.id.yy10);
        ImageView roleImage11 = (ImageView) findViewById(R.id.yy11);

        slImage= (ImageView) findViewById(R.id.sl);
        glImage= (ImageView) findViewById(R.id.gl);


        matchIdText = (TextView) findViewById(R.id.id);
        team1Label= (TextView) findViewById(R.id.tem1);
        team2Label = (TextView) findViewById(R.id.tem2);
        teamLogo1= (ImageView) findViewById(R.id.log1);
        teamLogo2= (ImageView) findViewById(R.id.log2);


        // The "id" extra written here is read back from the view later as the request's match id.
        matchIdText.setText(getIntent().getStringExtra("id"));
        team1Label.setText(getIntent().getStringExtra("t1"));
        team2Label.setText(getIntent().getStringExtra("t2"));

        String team1Name = getIntent().getStringExtra("f1");
        String team2Name = getIntent().getStringExtra("f2");

        // The "date" and "time" extras joined by a space. A missing one becomes the literal
        // "null", which fails the pattern. The builder is never reassigned, which the runnable
        // needs in order to capture it.
        StringBuilder dateTime = new StringBuilder();
        dateTime.append(getIntent().getStringExtra("date")+" "+getIntent().getStringExtra("time"));
        try
        {
            dateText.setText(getTimeLeft(dateTime.toString()));  // Initial call
            // Created on the main thread, so its runnable runs on the main looper and may set
            // dateText.
            final Handler handler = new Handler();
            countdownHandler = handler;
            // Refresh the countdown every second
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reposts before updating, so the loop keeps running past "Deadline Closed"
                    // and stops only through onDestroy.
                    handler.postDelayed(this, 1000);
                    dateText.setText(getTimeLeft(dateTime.toString()));
                }
            }, 1000);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        TextView team_full_name= (TextView) findViewById(R.id.team_full_name);
        // Selecting the view lets a TextView that is set to marquee ellipsizing scroll its "f1 VS.
        // f2" text.
        team_full_name.setSelected(true);
        team_full_name.setText(getIntent().getStringExtra("f1")+" VS. "+getIntent().getStringExtra("f2"));

        /** URL to Team 1 display image.... **/
        String imagUrl1 = "http://cricket-feed.example/app/Cricket_APP/upload_images/"+getIntent().getStringExtra("i1");
        // Logo URLs are the upload_images path plus the "i1" and "i2" extras. The placeholder
        // shows until loading finishes, and no callback observes the result.
        RequestCreator requestCreator = Picasso.with(this).load(imagUrl1);
        requestCreator.placeholder(R.drawable.flag_placeholder);
        requestCreator.into(teamLogo1, null);

        /** URL to Team 2 display image.... **/
        String imagUrl2 = "http://cricket-feed.example/app/Cricket_APP/upload_images/"+getIntent().getStringExtra("i2");
        RequestCreator requestCreator2 = Picasso.with(this).load(imagUrl2);
        requestCreator2.placeholder(R.drawable.flag_placeholder);
        requestCreator2.into(teamLogo2, null);


        String matchId = matchIdText.getText().toString();

        // A single request to the c_safe endpoint carries the match id. Its response and error
        // listeners are both given this activity.
        String urlMatchInfo = "http://cricket-feed.example/app/Cricket_APP/api/v1//c_safe";
        TeamRequest request = new TeamRequest(this, 1, urlMatchInfo, new TeamImagesResponseListener(this), new TeamErrorListener(this), matchId);
        MyApplication.getInstance().addToRequestQueue(request);


    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null clears every pending post on this handler, which ends the repeating
        // countdown and releases its hold on the destroyed activity.
        if (countdownHandler != null) countdownHandler.removeCallbacksAndMessages(null);
    }
}
