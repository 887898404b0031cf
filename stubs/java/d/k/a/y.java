// Stand-in: Picasso's RequestCreator under the short name the app uses; loads through com.squareup.picasso with the view's context.
package d.k.a;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

public class y {
    private final String url;
    private int placeholder;
    public final a_2 b = new a_2();

    y(String url) {
        this.url = url;
    }

    public y a(int placeholderResId) {
        placeholder = placeholderResId;
        return this;
    }

    public void a(ImageView target, Callback callback) {
        RequestCreator creator = Picasso.with(target.getContext()).load(url);
        if (placeholder != 0) {
            creator.placeholder(placeholder);
        }
        for (Transformation transformation : b.transformations) {
            creator.transform(transformation);
        }
        creator.into(target, callback);
    }

    /** The request's transformations. */
    public static final class a_2 {
        final List<Transformation> transformations = new ArrayList<>();

        public void a(Transformation transformation) {
            transformations.add(transformation);
        }
    }
}
