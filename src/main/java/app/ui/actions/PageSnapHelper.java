package app.ui.actions;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.r.c.m;
import c.r.c.o;
import c.r.c.p;
import c.r.c.q;

/**
 * Snap helper for LinearLayoutManager lists; any other layout manager falls back to the superclass
 * a(layoutManager).
 */
public class PageSnapHelper extends m {


    /**
     * Each helper is built from the layout manager passed on first use and kept afterwards, even
     * if a later call passes a different one.
     */
    public q verticalHelper;
    public q horizontalHelper;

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
    public int[] a(RecyclerView.n layoutManager, View targetView) {
        int[] out = new int[2];

        // Each slot stays 0 for an axis where the layout manager's a() or b() check is false.
        if (layoutManager.a()) {
            if (verticalHelper == null) {
                verticalHelper = new o(layoutManager);
            }
            out[0] = verticalHelper.d(targetView) - verticalHelper.f();
        } else {
            out[0] = 0;
        }

        if (layoutManager.b()) {
            if (horizontalHelper == null) {
                horizontalHelper = new p(layoutManager);
            }
            out[1] = horizontalHelper.d(targetView) - horizontalHelper.f();
        } else {
            out[1] = 0;
        }
        return out;
    }

    // Picks the first visible child if at least half of it is shown, else the next one
    public final View getStartView(RecyclerView.n layoutManager, q helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

            int firstChild = linearLayoutManager.Q();

            boolean isLastItem = linearLayoutManager.R()
                    == layoutManager.j() - 1;

            // No snap target: null when Q() gives -1 or when R() equals j() - 1.
            if (firstChild == -1 || isLastItem) {
                return null;
            }

            View child = layoutManager.d(firstChild);
            // b()/2 is integer division, so a b() of 101 gives a threshold of 50; a child whose
            // a() is 0 never qualifies.
            if (helper.a(child) >= helper.b(child) / 2 && helper.a(child) > 0) {
                return child;
            } else {
                if (((LinearLayoutManager) layoutManager).R()
                        == layoutManager.j() - 1) {
                    return null;
                } else {
                    return layoutManager.d(firstChild + 1);
                }
            }
        } else {
            return super.a(layoutManager);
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
    public View a(RecyclerView.n layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            // The a() check wins, so the horizontal helper is only used when it is false.
            if (layoutManager.a()) {
                if (verticalHelper == null) {
                    verticalHelper = new o(layoutManager);
                }
                return getStartView(layoutManager, verticalHelper);
            } else {
                if (horizontalHelper == null) {
                    horizontalHelper = new p(layoutManager);
                }
                return getStartView(layoutManager, horizontalHelper);
            }
        } else {
            return super.a(layoutManager);
        }
    }

    // Attaches to the given RecyclerView after detaching from the previous one
    public void attachToRecyclerView(RecyclerView recyclerView)
            throws IllegalStateException {
        // Re-attaching the same RecyclerView returns early, so the check below never trips on this
        // helper's own fling listener.
        if (this.a == recyclerView) {
            return; // nothing to do
        }
        // The old RecyclerView is released before the field is reassigned, so it stops calling
        // back into this helper.
        if (this.a != null) {
            this.a.b(c);
            this.a.setOnFlingListener(null);
        }
        this.a = recyclerView;
        if (this.a != null) {
            // Throws rather than replace a fling listener set elsewhere; by then this.a already
            // points to the new RecyclerView.
            if (this.a.getOnFlingListener() != null) {
                throw new IllegalStateException("An instance of OnFlingListener already "
                        + "set.");
            }
            this.a.a(c);
            this.a.setOnFlingListener(this);
            // A new Scroller is made on every attach, and a() runs only after both listeners and
            // the scroller are in place.
            b = new Scroller(this.a.getContext(),
                    new DecelerateInterpolator());
            a();
        }
    }

}
