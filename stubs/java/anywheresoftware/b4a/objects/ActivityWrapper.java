// Stand-in for the B4A core views: the Activity object of a module (its BALayout, title, menu items, layouts).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
    public static final int ACTION_UP = MotionEvent.ACTION_UP;

    public ActivityWrapper() {
    }

    public ActivityWrapper(BA ba, String name) {
        reinitializeForShell(ba, name);
    }

    /**
     * Wraps the BA's layout; the activity shell raises the activity events itself, the layout raises
     * activity_click / _longclick / _touch when the module has those subs.
     */
    public void reinitializeForShell(BA ba, String name) {
        setObject(ba.vg);
        innerInitialize(ba, name == null ? "" : name.toLowerCase(BA.cul), true);
    }

    private Activity activity() {
        return ba != null && ba.activity != null ? ba.activity : (Activity) getObject().getContext();
    }

    public void AddView(Object view, int left, int top, int width, int height) {
        addViewTo(getObject(), toView(view), left, top, width, height);
    }

    /** Loads assets/NAME.bal into the activity (see LayoutBuilder). */
    public LayoutValues LoadLayout(String layoutFile, BA ba) throws Exception {
        return LayoutBuilder.loadLayout(layoutFile, ba, getObject(), getWidth(), getHeight());
    }

    @Override
    public int getWidth() {
        BALayout l = getObject();
        if (l.getWidth() > 0)
            return l.getWidth();
        View content = activity().getWindow().getDecorView();
        if (content.getWidth() > 0)
            return content.getWidth();
        return l.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getHeight() {
        BALayout l = getObject();
        if (l.getHeight() > 0)
            return l.getHeight();
        return l.getResources().getDisplayMetrics().heightPixels;
    }

    public CharSequence getTitle() {
        return activity().getTitle();
    }

    public void setTitle(CharSequence title) {
        activity().setTitle(title);
    }

    public void Finish() {
        activity().finish();
    }

    /** Hands the item to the activity; its onCreateOptionsMenu shows it and raises eventName_click. */
    public void AddMenuItem3(CharSequence title, String eventName, Object bitmap, boolean addToBar) {
        if (bitmap instanceof ObjectWrapper)
            bitmap = ((ObjectWrapper<?>) bitmap).getObjectOrNull();
        Activity a = activity();
        BitmapDrawable d = bitmap == null ? null : new BitmapDrawable(a.getResources(), (Bitmap) bitmap);
        ((B4AActivity) a).addMenuItem(new B4AMenuItem(title, d, eventName, addToBar));
    }
}
