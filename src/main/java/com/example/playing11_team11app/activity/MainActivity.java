/*
 * Hosts three fragment pages in a ViewPager and keeps them in step with a bottom navigation bar.
 * Tapping a menu item moves the pager, and a page change listener then checks the matching menu
 * item, so the checked state always follows the pager. Page indexes 0, 1 and 2 are shared by the
 * adapter order, the menu switch and the "frgToLoad" intent extra, which lets the launching screen
 * choose the starting page.
 */
package com.example.playing11_team11app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import com.Photo_Editing_Trends.profilepicedtior.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.fragments.MatchesFragment;
import app.fragments.TeamsFragment;
import app.fragments.VotesFragment;
import app.match.list.PagerAdapter;

public class MainActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    public ViewPager viewPager;
    public MatchesFragment matchFragment;
    public TeamsFragment teamFragment;
    public VotesFragment voteFragment;
    /**
     * Menu item checked by the last onPageSelected call; null until the first page change.
     */
    public MenuItem selectedMenuItem;
    public BottomNavigationView bottomNavigation;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        viewPager = findViewById(R.id.viewPager);
        bottomNavigation = findViewById(R.id.navigation);



        //creating bottom navigation view click events
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.nav_match:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.nav_teams:
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.nav_votes:
                        viewPager.setCurrentItem(2);
                        break;
                }
                // Returning false means the bar does not mark the tapped item itself; checking is
                // left to onPageSelected once the pager has moved.
                return false;
            }
        });

        //adding page change listener
        //when we swipe the fragments the selected item in the bottom navigation
        //will also change
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int i, float v, int i1) {

            }

            @Override public void onPageSelected(int i) {

                // On the first page change nothing has been stored yet, so item 0, which the bar
                // checks by default, is unchecked instead.
                if (selectedMenuItem != null)
                    selectedMenuItem.setChecked(false);
                else
                    bottomNavigation.getMenu().getItem(0).setChecked(false);

                Log.e("page", "onPageSelected: " + i);
                // The page index is used directly as a menu index, so page i must match menu item
                // i; e.g. moving to page 2 unchecks the old item, checks menu item 2 and stores it
                // for the next change.
                bottomNavigation.getMenu().getItem(i).setChecked(true);
                selectedMenuItem = bottomNavigation.getMenu().getItem(i);
            }

            @Override public void onPageScrollStateChanged(int i) {

            }
        });

        //for viewPager we have to set the adapter to display
        viewPager.setAdapter(prepareViewPager(viewPager));

        //get frgToLoadVal from secondary activity
        Intent secIntent = getIntent();
        // Defaults to 0, the first page, when the launching intent carries no such extra.
        int frgToLoadVal = secIntent.getIntExtra("frgToLoad",0);

        // Must follow setAdapter, because ViewPager ignores setCurrentItem while it has no
        // adapter.
        viewPager.setCurrentItem(frgToLoadVal);
    }

    //creating method for preparing the view pager
    private PagerAdapter prepareViewPager(ViewPager viewPager) {
        // Pages are added in the order 0, 1, 2 that the navigation switch and the frgToLoad extra
        // rely on; reordering these adds changes which page each menu item and launcher value
        // opens.
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        matchFragment = new MatchesFragment();
        teamFragment = new TeamsFragment();
        voteFragment = new VotesFragment();
        pagerAdapter.fragments.add(matchFragment);
        pagerAdapter.fragments.add(teamFragment);
        pagerAdapter.fragments.add(voteFragment);
        return pagerAdapter;
    }

    /**
     * Returns true without acting; the bar's taps are handled by the anonymous listener registered
     * in onCreate.
     */
    @Override public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return true;
    }
}
