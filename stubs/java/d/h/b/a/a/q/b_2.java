// Stand-in for the AdMob initialization status (nothing to report without a network).
package d.h.b.a.a.q;

public class b_2 {
}
