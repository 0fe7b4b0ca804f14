// Stand-in for the B4A core: the device's layout values (size in pixels and scale) as layouts and scripts see them.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.DisplayMetrics;

public class LayoutValues {
    public int Width;
    public int Height;
    public float Scale;

    /** The values of the display the context shows on. */
    public static LayoutValues getCurrent(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        LayoutValues lv = new LayoutValues();
        lv.Width = dm.widthPixels;
        lv.Height = dm.heightPixels;
        lv.Scale = dm.density;
        return lv;
    }

    @Override
    public String toString() {
        return Width + " x " + Height + ", scale = " + Scale;
    }
}
