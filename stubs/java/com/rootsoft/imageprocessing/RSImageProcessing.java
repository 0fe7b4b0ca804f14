// Stand-in for the com.rootsoft ImageProcessing library: rotating bitmaps (android.graphics.Matrix).
package com.rootsoft.imageprocessing;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import anywheresoftware.b4a.ObjectWrapper;

public class RSImageProcessing {
    public void Initialize() {
    }

    /** The bitmap turned by the given degrees (clockwise). */
    public Bitmap rotateBitmap(Object source, float degrees) {
        Bitmap b = (Bitmap) (source instanceof ObjectWrapper ? ((ObjectWrapper<?>) source).getObjectOrNull() : source);
        Matrix m = new Matrix();
        m.postRotate(degrees);
        return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
    }
}
