// Stand-in for the B4A core views: the base of every view wrapper (position and size in pixels through the
// parent's layout params, colour, tag, visibility) and the wiring of the common view events.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsoluteLayout;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;

@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    /** Reset by every activity shell; ids given to views created in code. */
    public static int lastId;

    protected BA ba;
    protected String eventName;

    /** Creates the Android view; each concrete wrapper overrides it. */
    protected View createView(Context context) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " cannot create a view");
    }

    /** Creates the view with the BA's context and wires the events whose subs exist as eventName_event. */
    @SuppressWarnings("unchecked")
    public void Initialize(BA ba, String eventName) {
        ((ObjectWrapper<Object>) (ObjectWrapper<?>) this).setObject(createView(ba.context));
        innerInitialize(ba, eventName == null ? "" : eventName.toLowerCase(BA.cul), false);
    }

    /** Remembers the BA and event name and installs the listeners. */
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        this.ba = ba;
        this.eventName = eventName;
        final View v = getObject();
        if (v.getId() == View.NO_ID)
            v.setId(++lastId);
        if (eventName.length() == 0)
            return;
        if (ba.subExists(eventName + "_click")) {
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ba.raiseEvent(view, eventName + "_click");
                }
            });
        }
        if (ba.subExists(eventName + "_longclick")) {
            v.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    ba.raiseEvent(view, eventName + "_longclick");
                    return true;
                }
            });
        }
        if (ba.subExists(eventName + "_focuschanged")) {
            v.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View view, boolean hasFocus) {
                    ba.raiseEvent(view, eventName + "_focuschanged", hasFocus);
                }
            });
        }
        if (ba.subExists(eventName + "_touch")) {
            v.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View view, MotionEvent event) {
                    Object r = ba.raiseEvent(view, eventName + "_touch", event.getAction(), event.getX(), event.getY());
                    if (r instanceof Boolean)
                        return (Boolean) r;
                    return view instanceof ViewGroup;
                }
            });
        }
    }

    // ---- position and size (pixels) ----

    protected ViewGroup.LayoutParams params() {
        View v = getObject();
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) {
            lp = new BALayout.LayoutParams(0, 0, 0, 0);
            v.setLayoutParams(lp);
        }
        return lp;
    }

    private void changed() {
        View v = getObject();
        v.setLayoutParams(v.getLayoutParams());
        v.requestLayout();
    }

    public int getLeft() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (lp instanceof BALayout.LayoutParams)
            return ((BALayout.LayoutParams) lp).left;
        if (lp instanceof AbsoluteLayout.LayoutParams)
            return ((AbsoluteLayout.LayoutParams) lp).x;
        if (lp instanceof ViewGroup.MarginLayoutParams)
            return ((ViewGroup.MarginLayoutParams) lp).leftMargin;
        return getObject().getLeft();
    }

    public void setLeft(int left) {
        ViewGroup.LayoutParams lp = params();
        if (lp instanceof BALayout.LayoutParams)
            ((BALayout.LayoutParams) lp).left = left;
        else if (lp instanceof AbsoluteLayout.LayoutParams)
            ((AbsoluteLayout.LayoutParams) lp).x = left;
        else if (lp instanceof ViewGroup.MarginLayoutParams)
            ((ViewGroup.MarginLayoutParams) lp).leftMargin = left;
        changed();
    }

    public int getTop() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (lp instanceof BALayout.LayoutParams)
            return ((BALayout.LayoutParams) lp).top;
        if (lp instanceof AbsoluteLayout.LayoutParams)
            return ((AbsoluteLayout.LayoutParams) lp).y;
        if (lp instanceof ViewGroup.MarginLayoutParams)
            return ((ViewGroup.MarginLayoutParams) lp).topMargin;
        return getObject().getTop();
    }

    public void setTop(int top) {
        ViewGroup.LayoutParams lp = params();
        if (lp instanceof BALayout.LayoutParams)
            ((BALayout.LayoutParams) lp).top = top;
        else if (lp instanceof AbsoluteLayout.LayoutParams)
            ((AbsoluteLayout.LayoutParams) lp).y = top;
        else if (lp instanceof ViewGroup.MarginLayoutParams)
            ((ViewGroup.MarginLayoutParams) lp).topMargin = top;
        changed();
    }

    public int getWidth() {
        View v = getObject();
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp != null && lp.width >= 0)
            return lp.width;
        if (v.getWidth() > 0 || lp == null)
            return v.getWidth();
        return parentSize(true) - Math.max(0, getLeft());
    }

    public void setWidth(int width) {
        params().width = width;
        changed();
    }

    public int getHeight() {
        View v = getObject();
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp != null && lp.height >= 0)
            return lp.height;
        if (v.getHeight() > 0 || lp == null)
            return v.getHeight();
        return parentSize(false) - Math.max(0, getTop());
    }

    public void setHeight(int height) {
        params().height = height;
        changed();
    }

    /** Size of the parent when this view fills it and has not been laid out yet. */
    private int parentSize(boolean width) {
        ViewParent p = getObject().getParent();
        if (p instanceof View) {
            View pv = (View) p;
            int s = width ? pv.getWidth() : pv.getHeight();
            if (s > 0)
                return s;
            ViewWrapper<View> w = new ViewWrapper<View>();
            w.setObject(pv);
            if (pv.getLayoutParams() != null)
                return width ? w.getWidth() : w.getHeight();
        }
        android.util.DisplayMetrics dm = getObject().getResources().getDisplayMetrics();
        return width ? dm.widthPixels : dm.heightPixels;
    }

    public void SetLayout(int left, int top, int width, int height) {
        ViewGroup.LayoutParams lp = params();
        if (lp instanceof BALayout.LayoutParams) {
            BALayout.LayoutParams b = (BALayout.LayoutParams) lp;
            b.left = left;
            b.top = top;
            b.width = width;
            b.height = height;
            changed();
        } else {
            setLeft(left);
            setTop(top);
            setWidth(width);
            setHeight(height);
        }
    }

    // ---- appearance ----

    public void setColor(int color) {
        getObject().setBackground(new android.graphics.drawable.ColorDrawable(color));
    }

    public int getColor() {
        Drawable d = getObject().getBackground();
        if (d instanceof android.graphics.drawable.ColorDrawable)
            return ((android.graphics.drawable.ColorDrawable) d).getColor();
        return 0;
    }

    public void setBackground(Object drawable) {
        if (drawable instanceof ObjectWrapper)
            drawable = ((ObjectWrapper<?>) drawable).getObjectOrNull();
        getObject().setBackground((Drawable) drawable);
    }

    public Drawable getBackground() {
        return getObject().getBackground();
    }

    public void SetBackgroundImageNew(Object bitmap) {
        if (bitmap instanceof ObjectWrapper)
            bitmap = ((ObjectWrapper<?>) bitmap).getObjectOrNull();
        View v = getObject();
        v.setBackground(bitmap == null ? null : new BitmapDrawable(v.getResources(), (Bitmap) bitmap));
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void SetVisibleAnimated(int duration, boolean visible) {
        // The duration is ignored and the view shows or hides at once, while B4A fades it in or
        // out over that many milliseconds.
        setVisible(visible);
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    // ---- tree ----

    public void RemoveView() {
        View v = getObject();
        if (v.getParent() instanceof ViewGroup)
            ((ViewGroup) v.getParent()).removeView(v);
    }

    public void BringToFront() {
        View v = getObject();
        if (v.getParent() instanceof ViewGroup) {
            ViewGroup p = (ViewGroup) v.getParent();
            p.removeView(v);
            p.addView(v);
        }
    }

    public void Invalidate() {
        getObject().invalidate();
    }

    // ---- helpers for the wrappers ----

    /** Adds a child to a parent view group at an absolute position in pixels, with params that parent knows. */
    static void addViewTo(ViewGroup parent, View child, int left, int top, int width, int height) {
        if (child.getParent() instanceof ViewGroup)
            ((ViewGroup) child.getParent()).removeView(child);
        ViewGroup.LayoutParams lp;
        if (parent instanceof BALayout)
            lp = new BALayout.LayoutParams(left, top, width, height);
        else if (parent instanceof AbsoluteLayout)
            lp = new AbsoluteLayout.LayoutParams(width, height, left, top);
        else if (parent instanceof android.widget.FrameLayout) {
            android.widget.FrameLayout.LayoutParams f = new android.widget.FrameLayout.LayoutParams(width, height);
            f.leftMargin = left;
            f.topMargin = top;
            lp = f;
        } else {
            ViewGroup.MarginLayoutParams m = new ViewGroup.MarginLayoutParams(width, height);
            m.leftMargin = left;
            m.topMargin = top;
            lp = m;
        }
        parent.addView(child, lp);
    }

    /** The View inside a wrapper or the object itself. */
    static View toView(Object o) {
        if (o instanceof ObjectWrapper)
            o = ((ObjectWrapper<?>) o).getObjectOrNull();
        return (View) o;
    }
}
