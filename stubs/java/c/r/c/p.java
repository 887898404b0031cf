// Stand-in for AndroidX's vertical OrientationHelper under its short name.
package c.r.c;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class p extends q {
    public p(RecyclerView.n layoutManager) {
        super(layoutManager);
    }

    @Override
    public int d(View view) {
        return layoutManager.getDecoratedTop(view) - margins(view).topMargin;
    }

    @Override
    public int f() {
        return layoutManager.getPaddingTop();
    }

    @Override
    public int a(View view) {
        return layoutManager.getDecoratedTop(view) + view.getHeight() + margins(view).bottomMargin;
    }

    @Override
    public int b(View view) {
        return view.getMeasuredHeight() + margins(view).topMargin + margins(view).bottomMargin;
    }
}
