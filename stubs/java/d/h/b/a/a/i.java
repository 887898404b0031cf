// Stand-in for the AdMob interstitial (no network): loaded once its load was called while the static fill is set.
package d.h.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class i {
    /** An ad never fills unless a test sets this. */
    public static boolean fill = false;

    public final a_2 a = new a_2();
    private b_2 listener;

    public i(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** The ad itself: load, isLoaded, show. */
    public final class a_2 {
        private boolean loadCalled;

        public void a(Object request) {
            loadCalled = true;
        }

        public boolean b() {
            return loadCalled && fill;
        }

        public void c() {
            if (b()) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (listener != null) {
                        listener.a();
                    }
                });
            }
        }
    }
}
