// Stand-in for AndroidX SnapHelper: when a scroll settles, moves the list so the snap view sits at its snap position.
package androidx.recyclerview.widget;

import android.view.View;
import android.widget.Scroller;

public abstract class SnapHelper extends RecyclerView.OnFlingListener {
    public RecyclerView mRecyclerView;
    public Scroller mGravityScroller;
    public final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        private boolean scrolled;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == 0 && scrolled) {
                scrolled = false;
                snapToTargetExistingView();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dx != 0 || dy != 0) {
                scrolled = true;
            }
        }
    };

    // Distances along x and y that bring the view to its snap position.
    public abstract int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View view);

    // The child whose start is nearest the list's start, or null when there is none.
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Abstract in the real SnapHelper; here every bound position is searched.
        OrientationHelper helper = layoutManager.canScrollHorizontally()
                ? OrientationHelper.createHorizontalHelper(layoutManager)
                : OrientationHelper.createVerticalHelper(layoutManager);
        View nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getItemCount(); i++) {
            View child = layoutManager.findViewByPosition(i);
            int distance = Math.abs(helper.getDecoratedStart(child) - helper.getStartAfterPadding());
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    // Snaps the attached list to the view findSnapView names.
    public void snapToTargetExistingView() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView == null ? null : mRecyclerView.getLayoutManager();
        View view = layoutManager == null ? null : findSnapView(layoutManager);
        if (view == null) {
            return;
        }
        int[] distance = calculateDistanceToFinalSnap(layoutManager, view);
        if (distance[0] != 0 || distance[1] != 0) {
            // Jumps at once, while the real SnapHelper animates with smoothScrollBy.
            mRecyclerView.scrollBy(distance[0], distance[1]);
        }
    }
}
