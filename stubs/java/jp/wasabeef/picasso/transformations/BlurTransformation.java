// Stand-in for the blur Picasso Transformation (a box blur over the bitmap's pixels).
package jp.wasabeef.picasso.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class BlurTransformation implements Transformation {
    private final int radius;

    public BlurTransformation(Context context, int radius) {
        this.radius = Math.max(1, radius);
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = new int[w * h];
        int[] turned = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        blurRowsTransposed(pixels, turned, w, h); // rows, turned to columns
        blurRowsTransposed(turned, pixels, h, w); // columns, turned back
        Bitmap blurred = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        source.recycle();
        return blurred;
    }

    /** Averages each pixel over radius pixels either side in its row (edges repeated), writing out[x][y]. */
    private void blurRowsTransposed(int[] in, int[] out, int w, int h) {
        int size = 2 * radius + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int[] sum = new int[4];
            for (int k = -radius; k <= radius; k++) {
                add(sum, in[row + Math.min(Math.max(k, 0), w - 1)], 1);
            }
            for (int x = 0; x < w; x++) {
                out[x * h + y] = (sum[0] / size) << 24 | (sum[1] / size) << 16 | (sum[2] / size) << 8 | sum[3] / size;
                add(sum, in[row + Math.max(x - radius, 0)], -1);
                add(sum, in[row + Math.min(x + radius + 1, w - 1)], 1);
            }
        }
    }

    private static void add(int[] sum, int color, int sign) {
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * (color >> 16 & 0xff);
        sum[2] += sign * (color >> 8 & 0xff);
        sum[3] += sign * (color & 0xff);
    }

    @Override
    public String key() {
        // The cache key carries the radius only; the real transformation also has a sampling
        // factor.
        return "blur(radius=" + radius + ")";
    }
}
