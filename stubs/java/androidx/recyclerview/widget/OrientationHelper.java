// Stand-in for AndroidX OrientationHelper: item bounds along one axis, built on the layout manager.
package androidx.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class OrientationHelper {
    protected final RecyclerView.LayoutManager layoutManager;

    private OrientationHelper(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract int getDecoratedStart(View view);

    public abstract int getStartAfterPadding();

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);

    /**
     * Views without margin params count as zero margins here, whereas the real helper casts to
     * RecyclerView.LayoutParams.
     */
    private static ViewGroup.MarginLayoutParams margins(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        return lp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp
                : new ViewGroup.MarginLayoutParams(0, 0);
    }

    public static OrientationHelper createHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        return new OrientationHelper(layoutManager) {
            @Override
            public int getDecoratedStart(View view) {
                return layoutManager.getDecoratedLeft(view) - margins(view).leftMargin;
            }

            @Override
            public int getStartAfterPadding() {
                return layoutManager.getPaddingLeft();
            }

            @Override
            public int getDecoratedEnd(View view) {
                // No item decorations exist here, so the end is the left edge plus the width,
                // while the real helper starts from getDecoratedRight.
                return layoutManager.getDecoratedLeft(view) + view.getWidth() + margins(view).rightMargin;
            }

            @Override
            public int getDecoratedMeasurement(View view) {
                return view.getMeasuredWidth() + margins(view).leftMargin + margins(view).rightMargin;
            }
        };
    }

    public static OrientationHelper createVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        return new OrientationHelper(layoutManager) {
            @Override
            public int getDecoratedStart(View view) {
                return layoutManager.getDecoratedTop(view) - margins(view).topMargin;
            }

            @Override
            public int getStartAfterPadding() {
                return layoutManager.getPaddingTop();
            }

            @Override
            public int getDecoratedEnd(View view) {
                return layoutManager.getDecoratedTop(view) + view.getHeight() + margins(view).bottomMargin;
            }

            @Override
            public int getDecoratedMeasurement(View view) {
                return view.getMeasuredHeight() + margins(view).topMargin + margins(view).bottomMargin;
            }
        };
    }
}
