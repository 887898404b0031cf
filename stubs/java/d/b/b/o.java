// Stand-in: Volley's RequestQueue under the short name the app uses, with the public fields MyApplication wires itself.
package d.b.b;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Cache;
import com.android.volley.ExecutorDelivery;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.ResponseDelivery;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class o {
    private final AtomicInteger sequence = new AtomicInteger();
    public final PriorityBlockingQueue<Request<?>> c = new PriorityBlockingQueue<>();
    public final PriorityBlockingQueue<Request<?>> d = new PriorityBlockingQueue<>();
    public final Cache e;
    public final Network f;
    public final ResponseDelivery g;
    public final j[] h = new j[4];
    public d_2 i;

    public o(d.b.b.v.d_2 cache, d.b.b.v.b_2 network) {
        e = cache;
        f = network;
        g = new ExecutorDelivery(new Handler(Looper.getMainLooper()));
    }

    public <T> Request<T> a(Request<T> request) {
        request.setSequence(sequence.incrementAndGet());
        request.addMarker("add-to-queue");
        (request.shouldCache() ? c : d).add(request);
        return request;
    }
}
