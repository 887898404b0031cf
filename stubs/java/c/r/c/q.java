// Stand-in for AndroidX OrientationHelper under its short name: item bounds along one axis, built on the layout manager.
package c.r.c;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class q {
    protected final RecyclerView.n layoutManager;

    protected q(RecyclerView.n layoutManager) {
        this.layoutManager = layoutManager;
    }

    // Decorated start of the view.
    public abstract int d(View view);

    // Start of the list after its padding.
    public abstract int f();

    // Decorated end of the view.
    public abstract int a(View view);

    // Decorated size of the view.
    public abstract int b(View view);

    protected static ViewGroup.MarginLayoutParams margins(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        return lp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp
                : new ViewGroup.MarginLayoutParams(0, 0);
    }
}
