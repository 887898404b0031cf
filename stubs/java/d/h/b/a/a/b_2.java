// Stand-in for the AdMob AdListener under the short name the app uses; a() is called when the ad closes.
package d.h.b.a.a;

public abstract class b_2 {

    public void a() {
    }
}
