/*
 * Shows a banner ad and a native ad and offers three image buttons, each opening MainActivity on a
 * different page. Each button puts its page index (0, 1 or 2) into the "frgToLoad" extra and hands
 * the intent to MyApplication.showAdWithClickCounter instead of starting it directly. A touch
 * listener on each button shrinks it to 92 percent while pressed and restores full size on
 * release, without consuming the touch, so the click listener still runs.
 */
package com.example.playing11_team11app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import com.Photo_Editing_Trends.profilepicedtior.R;
import com.example.playing11_team11app.app.MyApplication;

import app.ui.actions.AdBannerLoader;

public class Start_Main_2_Activity extends AppCompatActivity {
    /**
     * Image views used as buttons; assigned in onCreate and read again inside their own touch
     * listeners.
     */
    public ImageView matchIcon, teamIcon, voteIcon;
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_main_2);

        CardView showAd = findViewById(R.id.ads1);
        // The banner and the native ad each get their own loader instance, filling the CardViews
        // ads1 and ads respectively.
        AdBannerLoader adBannerLoader = new AdBannerLoader(Start_Main_2_Activity.this);
        adBannerLoader.loadBanner(showAd);

        CardView showNativeAd = findViewById(R.id.ads);
        adBannerLoader = new AdBannerLoader(Start_Main_2_Activity.this);
        adBannerLoader.loadNativeAd(showNativeAd);


        //code for changing the screen
        //actually working as button
        matchIcon = findViewById(R.id.iv_Match);
        teamIcon = findViewById(R.id.iv_Team);
        voteIcon = findViewById(R.id.iv_Vote);

        matchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(Start_Main_2_Activity.this, MainActivity.class);
                // 0 selects the first pager page in MainActivity, which also reads 0 when the
                // extra is absent.
                myIntent.putExtra("frgToLoad", 0);
                MyApplication.showAdWithClickCounter(Start_Main_2_Activity.this, myIntent);
            }
        });

        teamIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(Start_Main_2_Activity.this, MainActivity.class);
                // 1 selects the second pager page.
                myIntent.putExtra("frgToLoad", 1);
                MyApplication.showAdWithClickCounter(Start_Main_2_Activity.this, myIntent);
            }
        });

        voteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(Start_Main_2_Activity.this, MainActivity.class);
                // 2 selects the third and last of the three pages MainActivity's adapter holds.
                myIntent.putExtra("frgToLoad", 2);
                MyApplication.showAdWithClickCounter(Start_Main_2_Activity.this, myIntent);
            }
        });

        matchIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    int action = event.getAction();
                    // Press feedback: on finger down the icon scales to 0.92 on both axes over 50
                    // ms, set through the view's property animator in two calls.
                    if (action == MotionEvent.ACTION_DOWN) {
                        matchIcon.clearAnimation();
                        matchIcon.animate().scaleX((float) 0.92).setDuration(50).start();
                        matchIcon.animate().scaleY((float) 0.92).setDuration(50).start();
                    } else if (action == MotionEvent.ACTION_UP) {
                        matchIcon.clearAnimation();
                        matchIcon.animate().scaleX(1).setDuration(50).start();
                        matchIcon.animate().scaleY(1).setDuration(50).start();
                    } else if (MotionEvent.ACTION_MOVE == event
                            .getAction()) {
                    } else {
                        // Moves are ignored so the icon stays shrunk while the finger slides; any
                        // other action, such as a cancel when the gesture is taken away, also
                        // restores full size so the icon is not left shrunk.
                        matchIcon.clearAnimation();
                        matchIcon.animate().scaleX(1).setDuration(50).start();
                        matchIcon.animate().scaleY(1).setDuration(50).start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false leaves the event unconsumed, so the view's own handling still
                // produces the click that runs onClick.
                return false;
            }
        });

        // Same press animation as matchIcon, applied to teamIcon.
        teamIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        teamIcon.clearAnimation();
                        teamIcon.animate().scaleX((float) 0.92).setDuration(50).start();
                        teamIcon.animate().scaleY((float) 0.92).setDuration(50).start();
                    } else if (action == MotionEvent.ACTION_UP) {
                        teamIcon.clearAnimation();
                        teamIcon.animate().scaleX(1).setDuration(50).start();
                        teamIcon.animate().scaleY(1).setDuration(50).start();
                    } else if (MotionEvent.ACTION_MOVE == event
                            .getAction()) {
                    } else {
                        teamIcon.clearAnimation();
                        teamIcon.animate().scaleX(1).setDuration(50).start();
                        teamIcon.animate().scaleY(1).setDuration(50).start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        // Same press animation again, applied to voteIcon.
        voteIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        voteIcon.clearAnimation();
                        voteIcon.animate().scaleX((float) 0.92).setDuration(50).start();
                        voteIcon.animate().scaleY((float) 0.92).setDuration(50).start();

                    } else if (action == MotionEvent.ACTION_UP) {
                        voteIcon.clearAnimation();
                        voteIcon.animate().scaleX(1).setDuration(50).start();
                        voteIcon.animate().scaleY(1).setDuration(50).start();
                    } else if (MotionEvent.ACTION_MOVE == event.getAction()) {
                    } else {
                        voteIcon.clearAnimation();
                        voteIcon.animate().scaleX(1).setDuration(50).start();
                        voteIcon.animate().scaleY(1).setDuration(50).start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

    }
}
