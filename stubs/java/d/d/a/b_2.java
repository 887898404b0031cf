// Stand-in: the Glide-style chain b(ctx).a(activity).a(url).a(view) the app uses; loads through com.squareup.picasso.
package d.d.a;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class b_2 {

    public static b_2 b(Context context) {
        return new b_2();
    }

    public a_2 a(Activity activity) {
        return new a_2(Picasso.with(activity));
    }

    public static final class a_2 {
        private final Picasso picasso;

        a_2(Picasso picasso) {
            this.picasso = picasso;
        }

        public c_2 a(String url) {
            return new c_2(picasso.load(url));
        }
    }

    public static final class c_2 {
        private final RequestCreator creator;

        c_2(RequestCreator creator) {
            this.creator = creator;
        }

        public void a(ImageView target) {
            creator.into(target);
        }
    }
}
