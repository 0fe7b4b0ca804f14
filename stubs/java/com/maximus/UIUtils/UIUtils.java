// Stand-in for the com.maximus UIUtils library: blurs a bitmap and raises <event>_End(BitmapWrapper) later (posted).
package com.maximus.UIUtils;

import android.graphics.Bitmap;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class UIUtils {
    public void blurOnThread(final BA ba, Object bitmap, final int radius, String eventName) {
        final Bitmap src = (Bitmap) (bitmap instanceof ObjectWrapper ? ((ObjectWrapper<?>) bitmap).getObjectOrNull() : bitmap);
        final String ev = eventName.toLowerCase(BA.cul) + "_end";
        final CanvasWrapper.BitmapWrapper out = new CanvasWrapper.BitmapWrapper();
        out.setObject(blur(src, radius));
        BA.handler.post(new Runnable() {
            public void run() {
                ba.raiseEvent(null, ev, out);
            }
        });
    }

    /** A blur by scaling down by the radius and back up with filtering. */
    static Bitmap blur(Bitmap src, int radius) {
        int f = Math.max(1, radius / 4);
        int w = Math.max(1, src.getWidth() / f), h = Math.max(1, src.getHeight() / f);
        Bitmap small = Bitmap.createScaledBitmap(src, w, h, true);
        return Bitmap.createScaledBitmap(small, src.getWidth(), src.getHeight(), true);
    }
}
