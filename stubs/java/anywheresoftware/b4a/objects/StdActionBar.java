// Stand-in for the B4A StdActionBar library: the activity's android.app.ActionBar (title icon, subtitle, up indicator).
package anywheresoftware.b4a.objects;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;

public class StdActionBar {
    public static final int NAVIGATION_MODE_STANDARD = 0;

    private Activity activity;
    private CharSequence subtitle = "";
    /** The activity's action bar; callers reach it by reflection (JavaObject.GetField("bar")). */
    public ActionBar bar;

    public void Initialize(String eventName, BA ba) {
        Initialize(ba, eventName);
    }

    public void Initialize(BA ba, String eventName) {
        activity = ba.activity;
        bar = bar();
    }

    private ActionBar bar() {
        return activity == null ? null : activity.getActionBar();
    }

    public void setIcon(Object bitmap) {
        if (bitmap instanceof ObjectWrapper)
            bitmap = ((ObjectWrapper<?>) bitmap).getObjectOrNull();
        ActionBar b = bar();
        if (b == null)
            return;
        if (bitmap == null)
            b.setIcon(new ColorDrawable(0));
        else
            b.setIcon(new BitmapDrawable(activity.getResources(), (Bitmap) bitmap));
    }

    public void setNavigationMode(Object mode) {
        ActionBar b = bar();
        if (b != null)
            b.setNavigationMode(((Number) mode).intValue());
    }

    public void setShowUpIndicator(boolean show) {
        ActionBar b = bar();
        if (b != null) {
            b.setDisplayHomeAsUpEnabled(show);
            b.setHomeButtonEnabled(true);
        }
    }

    public CharSequence getSubtitle() {
        ActionBar b = bar();
        return b != null && b.getSubtitle() != null ? b.getSubtitle() : subtitle;
    }

    public void setSubtitle(CharSequence text) {
        subtitle = text;
        ActionBar b = bar();
        if (b != null)
            b.setSubtitle(text);
    }
}
