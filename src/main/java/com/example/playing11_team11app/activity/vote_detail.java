/*
 * onCreate builds everything in a fixed order: ad card, back button, the three eleven-slot name
 * arrays, header views, logos, and only then the vote request. The request's listeners get this
 * activity and fill those arrays and hasVoted, so they must exist first. The match id sent is read
 * back from the shown TextView. When no user is stored, an empty user id is sent.
 */
package com.example.playing11_team11app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.Photo_Editing_Trends.profilepicedtior.R;
import com.example.playing11_team11app.app.MyApplication;

import app.cricket.callbacks.VoteErrorListener;
import app.cricket.callbacks.VoteRequest;
import app.cricket.callbacks.VoteResponseListener;
import app.model.User;
import app.ui.actions.AdBannerLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Vote screen. It reads the same intent extras as team_detail, shows the team logos, and queues
 * one vote request for the match id and the stored user; the answer fills up to eleven rows of
 * player, captain and vice-captain names.
 */
public class vote_detail extends Activity
{
    public String tag = "mylog";

    public TextView matchIdText;
    public TextView team1Label;
    public TextView team2Label;
    public ImageView teamLogo1;
    public ImageView teamLogo2;

    public String team1Flag;
    public String team2Flag;
    /**
     * Stays 0 until the vote response sets it. DetailScreensTest waits for 1 on a match whose
     * voters include the stored user.
     */
    public int hasVoted;

    /**
     * Eleven slots per column, index i holding row i + 1; a twelfth row returned by the server has
     * no slot.
     */
    public TextView[] playerNameViews = new TextView[11];
    public TextView[] captainNameViews = new TextView[11];
    public TextView[] viceCaptainNameViews = new TextView[11];

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vote_detail);

        CardView card11 = (CardView) findViewById(R.id.ads1);
        AdBannerLoader adMob1 = new AdBannerLoader(this);
        // Puts the AdMob banner id into the ads1 card; the card is hidden if the ad fails.
        adMob1.loadSecondaryAd(card11);

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The on-screen back button does the same as the system back key.
                onBackPressed();
            }
        });

        // The three id arrays line up by index, so slot i in each belongs to the same vote row.
        int[] playerIds = {R.id.p1, R.id.p2, R.id.p3, R.id.p4, R.id.p5, R.id.p6, R.id.p7, R.id.p8, R.id.p9, R.id.p10, R.id.p11};
        int[] captainIds = {R.id.cap1, R.id.cap2, R.id.cap3, R.id.cap4, R.id.cap5, R.id.cap6, R.id.cap7, R.id.cap8, R.id.cap9, R.id.cap10, R.id.cap11};
        int[] viceCaptainIds = {R.id.vcap1, R.id.vcap2, R.id.vcap3, R.id.vcap4, R.id.vcap5, R.id.vcap6, R.id.vcap7, R.id.vcap8, R.id.vcap9, R.id.vcap10, R.id.vcap11};
        for (int i = 0; i < 11; i++) {
            playerNameViews[i] = (TextView) findViewById(playerIds[i]);
            captainNameViews[i] = (TextView) findViewById(captainIds[i]);
            viceCaptainNameViews[i] = (TextView) findViewById(viceCaptainIds[i]);
        }

        matchIdText = (TextView) findViewById(R.id.id);
        team1Label = (TextView) findViewById(R.id.tem1);
        team2Label = (TextView) findViewById(R.id.tem2);
        teamLogo1 = (ImageView) findViewById(R.id.log1);
        teamLogo2 = (ImageView) findViewById(R.id.log2);

        // A missing extra shows as empty text, because TextView treats a null text as empty.
        matchIdText.setText(getIntent().getStringExtra("id"));
        team1Label.setText(getIntent().getStringExtra("t1"));
        team2Label.setText(getIntent().getStringExtra("t2"));

        team1Flag = getIntent().getStringExtra("i1");
        team2Flag = getIntent().getStringExtra("i2");

        TextView team_full_name = (TextView) findViewById(R.id.team_full_name);
        // setSelected(true) lets a marquee scroll the long title if the layout enables one.
        team_full_name.setSelected(true);
        // A missing f1 or f2 shows as the word null, since string concatenation turns null into
        // "null".
        team_full_name.setText(getIntent().getStringExtra("f1") + " VS. " + getIntent().getStringExtra("f2"));

        /** URL to Team 1 display image.... **/
        RequestCreator requestCreator = Picasso.with(this).load("http://cricket-feed.example/app/Cricket_APP/upload_images/" + team1Flag);
        // A missing i1 makes the requested path end in "null"; the placeholder shows until the
        // load ends.
        requestCreator.placeholder(R.drawable.flag_placeholder);
        requestCreator.into(teamLogo1, null);

        /** URL to Team 2 display image.... **/
        RequestCreator requestCreator2 = Picasso.with(this).load("http://cricket-feed.example/app/Cricket_APP/upload_images/" + team2Flag);
        requestCreator2.placeholder(R.drawable.flag_placeholder);
        requestCreator2.into(teamLogo2, null);

        // Read back from the TextView rather than the extra, so a missing extra gives "" here,
        // since getText never returns null.
        String matchId = matchIdText.getText().toString();
        User user = MyApplication.getInstance().getAdManager().getUser();
        // With no stored user the request still goes out, with an empty user id.
        String userId = user == null ? "" : user.id;

        String urlVote = "http://cricket-feed.example/app/Cricket_APP/api/v1//vote";
        // Both listeners get this activity. In DetailScreensTest a match's rows fill the arrays
        // and set hasVoted, an unknown match shows the toast No data Found!, and a failed call
        // shows a toast starting with Volley error.
        VoteRequest request = new VoteRequest(this, 1, urlVote, new VoteResponseListener(this), new VoteErrorListener(this), matchId, userId);
        // The request runs later on the application's queue, so the name views are still empty
        // when onCreate returns.
        MyApplication.getInstance().addToRequestQueue(request);
    }
}
