// Stand-in: Volley's HurlStack (HttpURLConnection stack) under the short name the app uses; hands on to com.android.volley.
package d.b.b.v;

import com.android.volley.toolbox.HurlStack;

public class g_2 extends HurlStack {
}
