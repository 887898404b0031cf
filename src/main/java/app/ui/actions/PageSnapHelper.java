package app.ui.actions;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;


/**
 * Snap helper for LinearLayoutManager lists; any other layout manager falls back to the superclass
 * findSnapView(layoutManager).
 */
public class PageSnapHelper extends SnapHelper {


    /**
     * Each helper is built from the layout manager passed on first use and kept afterwards, even
     * if a later call passes a different one.
     */
    public OrientationHelper horizontalHelper;
    public OrientationHelper verticalHelper;

    /**
     * Calculates the distances that the RecyclerView should scroll in order to
     * bring the correct target view in to its nearest snap position.
     *
     * @param layoutManager The currently attached layout manager.
     * @param targetView    The view that the user is trying to settle on as the result of the
     *                      fling.
     * @return The distances, in pixels, that the RecyclerView should scroll along the X and Y axis
     * in order to scroll to its nearest snap position.
     */
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];

        // Each slot stays 0 for an axis where the layout manager's canScrollHorizontally() or
        // canScrollVertically() check is false.
        if (layoutManager.canScrollHorizontally()) {
            if (horizontalHelper == null) {
                horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            out[0] = horizontalHelper.getDecoratedStart(targetView) - horizontalHelper.getStartAfterPadding();
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            if (verticalHelper == null) {
                verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
            }
            out[1] = verticalHelper.getDecoratedStart(targetView) - verticalHelper.getStartAfterPadding();
        } else {
            out[1] = 0;
        }
        return out;
    }

    // Picks the first visible child if at least half of it is shown, else the next one
    public final View getStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

            int firstChild = linearLayoutManager.findFirstVisibleItemPosition();

            boolean isLastItem = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                    == layoutManager.getItemCount() - 1;

            // No snap target: null when the first visible position is -1 or when the last item
            // is completely visible.
            if (firstChild == -1 || isLastItem) {
                return null;
            }

            View child = layoutManager.findViewByPosition(firstChild);
            // The measurement / 2 is integer division, so a measurement of 101 gives a threshold of
            // 50; a child whose decorated end is 0 never qualifies.
            if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2 && helper.getDecoratedEnd(child) > 0) {
                return child;
            } else {
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition()
                        == layoutManager.getItemCount() - 1) {
                    return null;
                } else {
                    return layoutManager.findViewByPosition(firstChild + 1);
                }
            }
        } else {
            return super.findSnapView(layoutManager);
        }
    }


    /**
     * Finds the target view which is being snapped to in the given
     * layout manager. This is the view you
     * expect to be brought into snapped position.
     *
     * @param layoutManager The currently attached layout manager.
     * @return The target View which will be scrolled into view to
     * bring the RecyclerView into its nearest snap position.
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            // The horizontal check wins, so the vertical helper is only used when it is false.
            if (layoutManager.canScrollHorizontally()) {
                if (horizontalHelper == null) {
                    horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
                }
                return getStartView(layoutManager, horizontalHelper);
            } else {
                if (verticalHelper == null) {
                    verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
                }
                return getStartView(layoutManager, verticalHelper);
            }
        } else {
            return super.findSnapView(layoutManager);
        }
    }

    // Attaches to the given RecyclerView after detaching from the previous one
    public void attachToRecyclerView(RecyclerView recyclerView)
            throws IllegalStateException {
        // Re-attaching the same RecyclerView returns early, so the check below never trips on this
        // helper's own fling listener.
        if (this.mRecyclerView == recyclerView) {
            return; // nothing to do
        }
        // The old RecyclerView is released before the field is reassigned, so it stops calling
        // back into this helper.
        if (this.mRecyclerView != null) {
            this.mRecyclerView.removeOnScrollListener(mScrollListener);
            this.mRecyclerView.setOnFlingListener(null);
        }
        this.mRecyclerView = recyclerView;
        if (this.mRecyclerView != null) {
            // Throws rather than replace a fling listener set elsewhere; by then mRecyclerView already
            // points to the new RecyclerView.
            if (this.mRecyclerView.getOnFlingListener() != null) {
                throw new IllegalStateException("An instance of OnFlingListener already "
                        + "set.");
            }
            this.mRecyclerView.addOnScrollListener(mScrollListener);
            this.mRecyclerView.setOnFlingListener(this);
            // A new Scroller is made on every attach, and the snap runs only after both listeners and
            // the scroller are in place.
            mGravityScroller = new Scroller(this.mRecyclerView.getContext(),
                    new DecelerateInterpolator());
            snapToTargetExistingView();
        }
    }

}
