// Stand-in: Volley's NetworkDispatcher under the short name the app uses; hands on to com.android.volley.
package d.b.b;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.NetworkDispatcher;
import com.android.volley.Request;
import com.android.volley.ResponseDelivery;

import java.util.concurrent.BlockingQueue;

public class j extends NetworkDispatcher {
    /** Set before interrupt() to make the thread quit. */
    public boolean e;
    private boolean quitting;

    public j(BlockingQueue<Request<?>> queue, Network network, Cache cache, ResponseDelivery delivery) {
        super(queue, network, cache, delivery);
    }

    @Override
    public void interrupt() {
        if (e && !quitting) {
            quitting = true;
            quit(); // sets Volley's own quit flag, then interrupts
        } else {
            super.interrupt();
        }
    }
}
