// Stand-in for the flm.b4a BetterImageView library: an ImageView that loads bitmaps scaled down while decoding.
package flm.b4a.betterimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.io.IOException;
import java.io.InputStream;

public class BetterImageViewWrapper extends ImageViewWrapper {
    @Override
    protected View createView(Context context) {
        BetterImageView iv = new BetterImageView(context);
        iv.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
        return iv;
    }

    /**
     * Loads dir/fileName decoded at the smallest power-of-two reduction that stays at least width x height,
     * then scaled to width x height (keeping the aspect ratio inside that box when keepRatio).
     */
    public static Bitmap LoadScaledBitmap(Object dir, String fileName, int width, int height, boolean keepRatio) throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        InputStream in = File.OpenInput(String.valueOf(dir), fileName).getObject();
        try {
            BitmapFactory.decodeStream(in, null, o);
        } finally {
            in.close();
        }
        int sample = 1;
        while (o.outWidth / (sample * 2) >= width && o.outHeight / (sample * 2) >= height)
            sample *= 2;
        BitmapFactory.Options d = new BitmapFactory.Options();
        d.inSampleSize = sample;
        in = File.OpenInput(String.valueOf(dir), fileName).getObject();
        Bitmap b;
        try {
            b = BitmapFactory.decodeStream(in, null, d);
        } finally {
            in.close();
        }
        if (b == null)
            throw new IOException("Error loading bitmap: " + fileName);
        int w = width, h = height;
        if (keepRatio && b.getWidth() > 0 && b.getHeight() > 0) {
            double r = Math.min(width / (double) b.getWidth(), height / (double) b.getHeight());
            w = Math.max(1, (int) Math.round(b.getWidth() * r));
            h = Math.max(1, (int) Math.round(b.getHeight() * r));
        }
        if (w <= 0 || h <= 0 || (w == b.getWidth() && h == b.getHeight()))
            return b;
        return Bitmap.createScaledBitmap(b, w, h, true);
    }

    /** Alpha (0-255) of the view's background. */
    public void ChangeBackgroundAlpha(int alpha) {
        Drawable d = getObject().getBackground();
        if (d != null)
            d.mutate().setAlpha(alpha);
    }
}
