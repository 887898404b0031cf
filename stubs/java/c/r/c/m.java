// Stand-in for AndroidX SnapHelper under its short name: when a scroll settles, moves the list so the snap view sits at its snap position.
package c.r.c;

import android.view.View;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

public abstract class m extends RecyclerView.OnFlingListener {
    public RecyclerView a;
    public Scroller b;
    public final RecyclerView.OnScrollListener c = new RecyclerView.OnScrollListener() {
        private boolean scrolled;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == 0 && scrolled) {
                scrolled = false;
                m.this.a();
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
    public abstract int[] a(RecyclerView.n layoutManager, View view);

    // The child whose start is nearest the list's start, or null when there is none.
    public View a(RecyclerView.n layoutManager) {
        q helper = layoutManager.a() ? new o(layoutManager) : new p(layoutManager);
        View nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.j(); i++) {
            View child = layoutManager.d(i);
            int distance = Math.abs(helper.d(child) - helper.f());
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    // Snaps the attached list to the view a(layoutManager) names.
    public void a() {
        RecyclerView.n layoutManager = a == null ? null : a.getLayoutManager();
        View view = layoutManager == null ? null : a(layoutManager);
        if (view == null) {
            return;
        }
        int[] distance = a(layoutManager, view);
        if (distance[0] != 0 || distance[1] != 0) {
            a.scrollBy(distance[0], distance[1]);
        }
    }
}
