// Stand-in for the AdMob initialization-complete listener.
package d.h.b.a.a.q;

public interface c_2 {
    void a(b_2 status);
}
