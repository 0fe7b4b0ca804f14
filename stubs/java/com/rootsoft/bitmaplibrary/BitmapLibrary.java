// Stand-in for the com.rootsoft BitmapLibrary: cropping and rotating bitmaps (android.graphics.Bitmap / Matrix).
package com.rootsoft.bitmaplibrary;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;

public class BitmapLibrary {
    static Bitmap bitmap(Object o) {
        return (Bitmap) (o instanceof ObjectWrapper ? ((ObjectWrapper<?>) o).getObjectOrNull() : o);
    }

    public void Initialize(BA ba, String eventName) {
    }

    /** The part of the bitmap at (x, y) of the given size. */
    public Bitmap createBitmap3(Object source, int x, int y, int width, int height) {
        return Bitmap.createBitmap(bitmap(source), x, y, width, height);
    }

    /** The bitmap turned by the given degrees (clockwise). */
    public Bitmap rotateBitmap(Object source, float degrees) {
        Bitmap b = bitmap(source);
        Matrix m = new Matrix();
        m.postRotate(degrees);
        return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
    }
}
