// Stand-in for AndroidX LinearLayoutManager; orientation 0 horizontal, 1 vertical.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    private final int orientation;

    public LinearLayoutManager(Context context) {
        this(1, false);
    }

    // Reverse layout is not supported; the app always passes false.
    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == 0;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == 1;
    }

    // First position at least partly visible, or -1.
    public int findFirstVisibleItemPosition() {
        // Checks every bound position, since this stub keeps a view for each, while the real
        // manager only looks at attached children.
        for (int i = 0; i < getItemCount(); i++) {
            if (visible(i, false)) {
                return i;
            }
        }
        return -1;
    }

    // Last position completely visible, or -1.
    public int findLastCompletelyVisibleItemPosition() {
        for (int i = getItemCount() - 1; i >= 0; i--) {
            if (visible(i, true)) {
                return i;
            }
        }
        return -1;
    }

    private boolean visible(int position, boolean whole) {
        boolean h = canScrollHorizontally();
        View v = findViewByPosition(position);
        int start = rv.offset(v, h);
        int end = start + (h ? v.getWidth() : v.getHeight());
        int low = h ? rv.scroller.getLeft() : rv.scroller.getTop();
        int high = h ? rv.scroller.getRight() : rv.scroller.getBottom();
        return whole ? start >= low && end <= high : start < high && end > low;
    }
}
