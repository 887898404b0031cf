// Stand-in for AndroidX's horizontal OrientationHelper under its short name.
package c.r.c;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class o extends q {
    public o(RecyclerView.n layoutManager) {
        super(layoutManager);
    }

    @Override
    public int d(View view) {
        return layoutManager.getDecoratedLeft(view) - margins(view).leftMargin;
    }

    @Override
    public int f() {
        return layoutManager.getPaddingLeft();
    }

    @Override
    public int a(View view) {
        return layoutManager.getDecoratedLeft(view) + view.getWidth() + margins(view).rightMargin;
    }

    @Override
    public int b(View view) {
        return view.getMeasuredWidth() + margins(view).leftMargin + margins(view).rightMargin;
    }
}
