// Stand-in for the B4A XUI library: B4XView, a cross-platform view over any android.view.View.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    private ViewWrapper<View> view() {
        ViewWrapper<View> w = new ViewWrapper<View>();
        w.setObject((View) getObject());
        return w;
    }

    public void AddView(Object view, int left, int top, int width, int height) {
        ViewWrapper.addViewTo((ViewGroup) getObject(), ViewWrapper.toView(view), left, top, width, height);
    }

    public int getWidth() {
        return view().getWidth();
    }

    public int getHeight() {
        return view().getHeight();
    }

    /** The XUI object; the code only creates it. */
    public static class XUI {
    }
}
