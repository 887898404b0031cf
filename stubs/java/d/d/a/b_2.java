// Stand-in: the Glide-style chain b(ctx).a(activity).a(url).a(view) the app uses; loads through com.squareup.picasso.
package d.d.a;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class b_2 {
    private Context context;
    private String url;

    public static b_2 b(Context context) {
        return new b_2();
    }

    public b_2 a(Activity activity) {
        context = activity;
        return this;
    }

    public b_2 a(String url) {
        this.url = url;
        return this;
    }

    public void a(ImageView target) {
        Picasso.with(context).load(url).into(target);
    }
}
