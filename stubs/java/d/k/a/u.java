// Stand-in: Picasso's shared loader under the short name the app uses; hands on to com.squareup.picasso.
package d.k.a;

public class u {
    private static final u INSTANCE = new u();

    public static u a() {
        return INSTANCE;
    }

    public y a(String url) {
        return new y(url);
    }
}
