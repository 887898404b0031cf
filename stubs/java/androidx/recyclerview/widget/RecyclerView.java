// Stand-in for AndroidX RecyclerView built on the Android framework: binds every position into a scrolling LinearLayout (no recycling).
package androidx.recyclerview.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RecyclerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ViewHolder> holders = new ArrayList<>();
    private final Set<View> stretched = new HashSet<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private boolean touching;
    /**
     * Idle is declared by a timer 100 ms after the last scroll once the finger is up, while the
     * real view goes idle when its scroll stops.
     */
    private final Runnable settle = () -> {
        if (!touching) {
            setScrollState(0);
        }
    };
    FrameLayout scroller;
    LinearLayout list;
    private LayoutManager layout;
    private Adapter adapter;
    private OnFlingListener flingListener;
    private int state;
    private int pending = -1;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        build(false);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (layout != null) {
            layout.rv = null;
        }
        layout = layoutManager;
        if (layoutManager != null) {
            layoutManager.rv = this;
        }
        build(horizontal());
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.rv = null;
        }
        list.removeAllViews();
        holders.clear();
        stretched.clear();
        adapter = newAdapter;
        if (newAdapter != null) {
            newAdapter.rv = this;
        }
        sync();
    }

    // Scrolls so that the item at position starts the visible area, once the items are laid out.
    public void scrollToPosition(int position) {
        pending = position;
        if (isLaidOut() && !isLayoutRequested()) {
            scrollToPending();
        } else {
            requestLayout();
        }
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    public void setOnFlingListener(OnFlingListener listener) {
        flingListener = listener;
    }

    public OnFlingListener getOnFlingListener() {
        return flingListener;
    }

    @Override
    public void scrollBy(int x, int y) {
        scroller.scrollBy(x, y);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        touching = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        if (!touching && state != 0) {
            handler.removeCallbacks(settle);
            handler.postDelayed(settle, 100);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // An item that matches its parent along the scrolling axis gets this list's size, as in RecyclerView.
        boolean h = horizontal();
        int spec = h ? widthSpec : heightSpec;
        int size = MeasureSpec.getSize(spec)
                - (h ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom());
        if (MeasureSpec.getMode(spec) != MeasureSpec.UNSPECIFIED) {
            for (View v : stretched) {
                MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
                if (h) {
                    lp.width = Math.max(0, size - lp.leftMargin - lp.rightMargin);
                } else {
                    lp.height = Math.max(0, size - lp.topMargin - lp.bottomMargin);
                }
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pending >= 0) {
            scrollToPending();
        }
    }

    boolean horizontal() {
        return layout != null && layout.canScrollHorizontally();
    }

    // Where an item view starts, in this view's coordinates, along one axis.
    int offset(View item, boolean h) {
        return h ? scroller.getLeft() + list.getLeft() + item.getLeft() - scroller.getScrollX()
                : scroller.getTop() + list.getTop() + item.getTop() - scroller.getScrollY();
    }

    private void build(boolean h) {
        if (scroller != null) {
            list.removeAllViews();
            removeView(scroller);
        }
        scroller = h ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        scroller.setOnScrollChangeListener((v, x, y, oldX, oldY) -> scrolled(x - oldX, y - oldY));
        list = new LinearLayout(getContext());
        list.setOrientation(h ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        scroller.addView(list, h ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (ViewHolder holder : holders) {
            list.addView(holder.itemView);
        }
    }

    // Makes one item view per position, then binds every position.
    private void sync() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) {
            View v = holders.remove(holders.size() - 1).itemView;
            list.removeView(v);
            stretched.remove(v);
        }
        while (holders.size() < count) {
            // Always passes view type 0, while the real RecyclerView asks the adapter's
            // getItemViewType.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            holders.add(holder);
            list.addView(holder.itemView);
            if (lp != null && (horizontal() ? lp.width : lp.height) == LayoutParams.MATCH_PARENT) {
                stretched.add(holder.itemView);
            }
        }
        for (int i = 0; i < holders.size(); i++) {
            adapter.onBindViewHolder(holders.get(i), i);
        }
    }

    private void scrollToPending() {
        if (pending < holders.size()) {
            View v = holders.get(pending).itemView;
            scroller.scrollTo(horizontal() ? list.getLeft() + v.getLeft() : 0,
                    horizontal() ? 0 : list.getTop() + v.getTop());
        }
        pending = -1;
    }

    private void scrolled(int dx, int dy) {
        if (state == 0) {
            setScrollState(touching ? 1 : 2);
        }
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) {
            l.onScrolled(this, dx, dy);
        }
        handler.removeCallbacks(settle);
        handler.postDelayed(settle, 100);
    }

    private void setScrollState(int newState) {
        state = newState;
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) {
            l.onScrollStateChanged(this, newState);
        }
    }

    // Layout manager: which axis scrolls, and the item views by position.
    public abstract static class LayoutManager {
        RecyclerView rv;

        public abstract boolean canScrollHorizontally();

        public abstract boolean canScrollVertically();

        public int getItemCount() {
            // Counts the bound holders, so a data change shows only after notifyDataSetChanged,
            // while the real method asks the adapter directly.
            return rv == null ? 0 : rv.holders.size();
        }

        public View findViewByPosition(int position) {
            return position < 0 || position >= getItemCount() ? null : rv.holders.get(position).itemView;
        }

        /**
         * No item decorations exist, so this is the view's own left edge, while the real method
         * subtracts the left decoration inset.
         */
        public int getDecoratedLeft(View child) {
            return rv.offset(child, true);
        }

        public int getDecoratedTop(View child) {
            return rv.offset(child, false);
        }

        public int getPaddingLeft() {
            return rv == null ? 0 : rv.getPaddingLeft();
        }

        public int getPaddingTop() {
            return rv == null ? 0 : rv.getPaddingTop();
        }
    }

    // Adapter: the item count, a holder per item view, and the binding of a position.
    public abstract static class Adapter {
        RecyclerView rv;

        public abstract int getItemCount();

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        // The data changed: re-binds every position, adding or removing item views to match the count.
        public final void notifyDataSetChanged() {
            if (rv != null) {
                rv.sync();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        // Nothing is recycled here, so the flag has no effect.
        public final void setIsRecyclable(boolean recyclable) {
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /**
     * Declares no onFling and no fling is ever reported, while the real listener has an abstract
     * onFling.
     */
    public abstract static class OnFlingListener {
    }
}
