/*
 * Hosts fragments in a ViewPager. It creates one FrameLayout per page and commits the fragment
 * into it synchronously, so the fragment is attached when the page is returned. fragments must be
 * filled before the pager asks for getCount.
 */
package app.match.list;

import android.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;

/**
 * One ViewPager page per fragment, in the order they are added to fragments.
 */
public class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public final FragmentManager fragmentManager;
    /**
     * Public and mutable; after changing it, the pager must be told through notifyDataSetChanged.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public PagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Adds a page with a fresh id to the container, then commits the fragment into it. The
     * container must already be attached to the activity, so the fragment manager can find the page.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(container.getContext());
        // generateViewId gives each page its own container id, so the add targets only this page.
        page.setId(View.generateViewId());
        container.addView(page);
        Fragment fragment = fragments.get(position);
        // commitNow runs the transaction before returning; with a deferred commit the page would
        // stay empty for a while.
        fragmentManager.beginTransaction().add(page.getId(), fragment).commitNow();
        return fragment;
    }
}
