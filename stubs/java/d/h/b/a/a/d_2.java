// Stand-in for the AdMob AdRequest and its builder (no targeting, no network).
package d.h.b.a.a;

public class d_2 {
    public final Object a = new Object();

    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
