// Stand-in for the B4A core: Canvas (drawing on a mutable bitmap, or on a view's background), Bitmap and Rect wrappers.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.io.InputStream;
import java.io.OutputStream;

public class CanvasWrapper {
    private Canvas canvas;
    private Bitmap bitmap;
    private View target;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private static Object unwrap(Object o) {
        return o instanceof ObjectWrapper ? ((ObjectWrapper<?>) o).getObjectOrNull() : o;
    }

    /** Draws on a bitmap the size of the view that becomes the view's background. */
    public void Initialize(View view) {
        int w = Math.max(1, view.getWidth() > 0 ? view.getWidth() : view.getLayoutParams() != null ? view.getLayoutParams().width : 1);
        int h = Math.max(1, view.getHeight() > 0 ? view.getHeight() : view.getLayoutParams() != null ? view.getLayoutParams().height : 1);
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        target = view;
        view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
    }

    /** Draws on a mutable bitmap (an immutable one is copied first). */
    public void Initialize2(Object bmp) {
        Bitmap b = (Bitmap) unwrap(bmp);
        // B4A requires a mutable bitmap here; this stub copies an immutable one instead, so
        // drawing lands on the copy and the caller's bitmap stays unchanged (read the result
        // through getBitmap).
        if (!b.isMutable())
            b = b.copy(Bitmap.Config.ARGB_8888, true);
        bitmap = b;
        canvas = new Canvas(b);
        target = null;
    }

    public BitmapWrapper getBitmap() {
        BitmapWrapper w = new BitmapWrapper();
        w.setObject(bitmap);
        return w;
    }

    private void done() {
        if (target != null)
            target.invalidate();
    }

    public void DrawColor(int color) {
        canvas.drawColor(color);
        done();
    }

    public void DrawBitmap(Object bmp, Object srcRect, Object destRect) {
        canvas.drawBitmap((Bitmap) unwrap(bmp), (Rect) unwrap(srcRect), (Rect) unwrap(destRect), paint);
        done();
    }

    public void DrawPoint(float x, float y, Object color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(((Number) color).intValue());
        canvas.drawPoint(x, y, paint);
        done();
    }

    public void DrawRect(Object rect, Object color, boolean filled, float strokeWidth) {
        paint.setColor(((Number) color).intValue());
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawRect((Rect) unwrap(rect), paint);
        done();
    }

    /** Text size in points as B4A uses it (scaled by the display density). */
    public void DrawText(BA ba, String text, float x, float y, Object typeface, float textSize, int color, Object align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setTypeface((Typeface) unwrap(typeface));
        paint.setTextSize(textSize * ba.context.getResources().getDisplayMetrics().density);
        paint.setTextAlign(align instanceof Paint.Align ? (Paint.Align) align : Paint.Align.valueOf(String.valueOf(align)));
        canvas.drawText(text, x, y, paint);
        done();
    }

    public float MeasureStringHeight(String text, Object typeface, float textSize) {
        Paint p = new Paint(paint);
        p.setTypeface((Typeface) unwrap(typeface));
        p.setTextSize(textSize * BA.density);
        Rect r = new Rect();
        p.getTextBounds(text, 0, text.length(), r);
        return r.height();
    }

    /** A bitmap: loaded from a file, or a new mutable one. */
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void Initialize(String dir, String fileName) throws java.io.IOException {
            InputStream in = File.OpenInput(dir, fileName).getObject();
            try {
                Bitmap b = BitmapFactory.decodeStream(in);
                if (b == null)
                    throw new java.io.IOException("Error loading bitmap: " + fileName);
                setObject(b);
            } finally {
                in.close();
            }
        }

        public void InitializeMutable(int width, int height) {
            setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }

        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }

        public int GetPixel(int x, int y) {
            return getObject().getPixel(x, y);
        }

        /** Format is a Bitmap.CompressFormat (or its name: "PNG", "JPEG"). */
        public void WriteToStream(OutputStream out, int quality, Object format) {
            Bitmap.CompressFormat f = format instanceof Bitmap.CompressFormat ? (Bitmap.CompressFormat) format
                    : Bitmap.CompressFormat.valueOf(String.valueOf(format));
            getObject().compress(f, quality, out);
        }
    }

    /** A rectangle (left, top, right, bottom). */
    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) {
            setObject(new Rect(left, top, right, bottom));
        }

    }
}
