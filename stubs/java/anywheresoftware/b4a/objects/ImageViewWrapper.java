// Stand-in for the B4A core views: ImageView, an android.widget.ImageView showing a bitmap.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import anywheresoftware.b4a.ObjectWrapper;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    @Override
    protected View createView(Context context) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        return iv;
    }

    public void setBitmap(Object bitmap) {
        if (bitmap instanceof ObjectWrapper)
            bitmap = ((ObjectWrapper<?>) bitmap).getObjectOrNull();
        getObject().setImageBitmap((Bitmap) bitmap);
    }

    public Bitmap getBitmap() {
        android.graphics.drawable.Drawable d = getObject().getDrawable();
        return d instanceof android.graphics.drawable.BitmapDrawable ? ((android.graphics.drawable.BitmapDrawable) d).getBitmap() : null;
    }

    /** Gravity.FILL stretches the image; CENTER keeps its size; other values fit it inside the view. */
    public void setGravity(int gravity) {
        ImageView iv = getObject();
        if (gravity == Gravity.FILL)
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
        else if (gravity == Gravity.CENTER)
            iv.setScaleType(ImageView.ScaleType.CENTER);
        else if ((gravity & Gravity.LEFT) == Gravity.LEFT && (gravity & Gravity.TOP) == Gravity.TOP)
            iv.setScaleType(ImageView.ScaleType.MATRIX);
        else
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
}
