// Stand-in for the com.rootsoft ImageProcessing library: image effects (rounded corners drawn with a Canvas).
package com.rootsoft.imageprocessing;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import anywheresoftware.b4a.ObjectWrapper;

public class RSImageEffects {
    /** A copy of the bitmap with its corners rounded by the given radius (pixels). */
    public Bitmap RoundCorner(Object source, int radius) {
        Bitmap b = (Bitmap) (source instanceof ObjectWrapper ? ((ObjectWrapper<?>) source).getObjectOrNull() : source);
        Bitmap out = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(out);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setShader(new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        c.drawRoundRect(new RectF(0, 0, b.getWidth(), b.getHeight()), radius, radius, p);
        return out;
    }
}
