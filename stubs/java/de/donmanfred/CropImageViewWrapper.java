// Stand-in for the CropImageView library (a layout custom view): shows a bitmap under a crop overlay and gives
// the part of the bitmap inside the crop window (the whole bitmap until the window is dragged smaller).
// Its view is R.layout.crop_image_view (an ImageView and the overlay R.id.CropOverlayView) when the app has it.
package de.donmanfred;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class CropImageViewWrapper extends ViewWrapper<View> {
    private ImageView image;
    private Bitmap bitmap;
    /** The crop window in bitmap pixels. */
    private final Rect crop = new Rect();

    @Override
    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /** Called by the layout loader: the view fills the base panel. */
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lbl, anywheresoftware.b4a.objects.collections.Map props) {
        ViewGroup parent = (ViewGroup) (Object) base.getObject();
        Context c = parent.getContext();
        View root;
        int layout = c.getResources().getIdentifier("crop_image_view", "layout", c.getPackageName());
        if (layout != 0) {
            root = LayoutInflater.from(c).inflate(layout, parent, false);
        } else {
            FrameLayout f = new FrameLayout(c);
            ImageView iv = new ImageView(c);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            f.addView(iv, new FrameLayout.LayoutParams(-1, -1));
            View overlay = new View(c);
            int id = c.getResources().getIdentifier("CropOverlayView", "id", c.getPackageName());
            if (id != 0)
                overlay.setId(id);
            f.addView(overlay, new FrameLayout.LayoutParams(-1, -1));
            root = f;
        }
        image = findImage(root);
        int overlayId = c.getResources().getIdentifier("CropOverlayView", "id", c.getPackageName());
        View overlay = overlayId != 0 ? root.findViewById(overlayId) : null;
        if (overlay != null)
            overlay.setOnTouchListener(new DragEdges());
        parent.addView(root, new BALayout.LayoutParams(0, 0, -1, -1));
        setObject(root);
    }

    private static ImageView findImage(View v) {
        if (v instanceof ImageView)
            return (ImageView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ImageView iv = findImage(g.getChildAt(i));
                if (iv != null)
                    return iv;
            }
        }
        return null;
    }

    public void setImageBitmap(Bitmap b) {
        bitmap = b;
        if (b != null)
            crop.set(0, 0, b.getWidth(), b.getHeight());
        image.setImageBitmap(b);
    }

    /** Turns the image (and the crop window) by the given degrees. */
    public void rotateImage(int degrees) {
        if (bitmap == null)
            return;
        Matrix m = new Matrix();
        m.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true));
    }

    /** The part of the image inside the crop window. */
    public Bitmap getCroppedImage() {
        if (bitmap == null)
            return null;
        Rect r = new Rect(crop);
        if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || r.isEmpty())
            return bitmap;
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    /** Dragging near an edge of the image moves that edge of the crop window. */
    private class DragEdges implements View.OnTouchListener {
        private int edge = -1;

        public boolean onTouch(View v, MotionEvent e) {
            if (bitmap == null || v.getWidth() == 0 || v.getHeight() == 0)
                return false;
            float sx = bitmap.getWidth() / (float) v.getWidth(), sy = bitmap.getHeight() / (float) v.getHeight();
            int x = Math.round(e.getX() * sx), y = Math.round(e.getY() * sy);
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                int[] d = {Math.abs(x - crop.left), Math.abs(y - crop.top), Math.abs(crop.right - x), Math.abs(crop.bottom - y)};
                edge = 0;
                for (int i = 1; i < 4; i++)
                    if (d[i] < d[edge])
                        edge = i;
                return true;
            }
            if (e.getAction() == MotionEvent.ACTION_MOVE && edge >= 0) {
                if (edge == 0)
                    crop.left = Math.max(0, Math.min(x, crop.right - 1));
                else if (edge == 1)
                    crop.top = Math.max(0, Math.min(y, crop.bottom - 1));
                else if (edge == 2)
                    crop.right = Math.min(bitmap.getWidth(), Math.max(x, crop.left + 1));
                else
                    crop.bottom = Math.min(bitmap.getHeight(), Math.max(y, crop.top + 1));
                return true;
            }
            edge = -1;
            return true;
        }
    }
}
