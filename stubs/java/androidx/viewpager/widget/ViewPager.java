// Stand-in for AndroidX ViewPager: a FrameLayout showing one page at a time, built on the Android framework.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final List<List<View>> pages = new ArrayList<>();
    private PagerAdapter adapter;
    private int current;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Instantiates every page; the views each page adds to this pager belong to it.
    public void setAdapter(PagerAdapter adapter) {
        removeAllViews();
        pages.clear();
        this.adapter = adapter;
        current = 0;
        // Every page is created at once, while the real ViewPager keeps only pages near the
        // current one.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            int before = getChildCount();
            adapter.instantiateItem(this, i);
            List<View> page = new ArrayList<>();
            for (int k = before; k < getChildCount(); k++) {
                page.add(getChildAt(k));
            }
            pages.add(page);
        }
        show();
    }

    public void setCurrentItem(int item) {
        int count = adapter == null ? 0 : adapter.getCount();
        item = Math.max(0, Math.min(item, count - 1));
        boolean changed = item != current;
        current = item;
        show();
        if (changed) {
            // Only onPageSelected fires here; onPageScrolled and onPageScrollStateChanged are
            // never called, unlike the real pager.
            for (OnPageChangeListener l : new ArrayList<>(listeners)) {
                l.onPageSelected(item);
            }
        }
    }

    public int getCurrentItem() {
        return current;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    private void show() {
        for (int i = 0; i < pages.size(); i++) {
            for (View v : pages.get(i)) {
                v.setVisibility(i == current ? VISIBLE : GONE);
            }
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
