// Stand-in for the B4A core: GradientDrawable, colours blended along an orientation.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;
import anywheresoftware.b4a.AbsObjectWrapper;

public class GradientDrawable extends AbsObjectWrapper<Drawable> {
    /** Orientation is a GradientDrawable.Orientation (or its name, e.g. "TOP_BOTTOM"). */
    public void Initialize(Object orientation, int[] colors) {
        android.graphics.drawable.GradientDrawable.Orientation o = orientation instanceof android.graphics.drawable.GradientDrawable.Orientation
                ? (android.graphics.drawable.GradientDrawable.Orientation) orientation
                : android.graphics.drawable.GradientDrawable.Orientation.valueOf(String.valueOf(orientation));
        setObject(new android.graphics.drawable.GradientDrawable(o, colors));
    }

    public void setCornerRadius(float radius) {
        ((android.graphics.drawable.GradientDrawable) getObject()).setCornerRadius(radius);
    }
}
