// Stand-in for AndroidX PagerAdapter: the two members ViewPager uses; instantiateItem adds the page's view to the container itself.
package androidx.viewpager.widget;

import android.view.ViewGroup;

/**
 * No isViewFromObject or destroyItem here.
 */
public abstract class PagerAdapter {
    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);
}
