// Stand-in for the B4A runtime: the absolute-position ViewGroup that holds an activity's and a panel's views.
// Children carry BALayout.LayoutParams (left, top, width, height in pixels; a negative width/height fills the parent).
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class BALayout extends ViewGroup {
    private static float deviceScale = 1f;

    public BALayout(Context context) {
        super(context);
    }

    public static void setDeviceScale(float scale) {
        deviceScale = scale;
        BA.density = scale;
    }

    public static float getDeviceScale() {
        return deviceScale;
    }

    private int childWidth(LayoutParams lp, int parentWidth) {
        if (lp.width >= 0)
            return lp.width;
        return Math.max(0, parentWidth - Math.max(0, lp.left));
    }

    private int childHeight(LayoutParams lp, int parentHeight) {
        if (lp.height >= 0)
            return lp.height;
        return Math.max(0, parentHeight - Math.max(0, lp.top));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams own = getLayoutParams();
        int w = size(widthMeasureSpec, own == null ? -1 : own.width, true);
        int h = size(heightMeasureSpec, own == null ? -1 : own.height, false);
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE)
                continue;
            LayoutParams lp = params(c);
            int cw = childWidth(lp, w), ch = childHeight(lp, h);
            c.measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(w, h);
    }

    private int size(int spec, int own, boolean horizontal) {
        int mode = MeasureSpec.getMode(spec), s = MeasureSpec.getSize(spec);
        if (mode == MeasureSpec.EXACTLY)
            return s;
        if (own >= 0)
            return mode == MeasureSpec.AT_MOST ? Math.min(own, s) : own;
        if (mode == MeasureSpec.AT_MOST)
            return s;
        int max = 0;
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams lp = params(getChildAt(i));
            int end = horizontal ? lp.left + Math.max(0, lp.width) : lp.top + Math.max(0, lp.height);
            max = Math.max(max, end);
        }
        return max;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE)
                continue;
            LayoutParams lp = params(c);
            int cw = childWidth(lp, w), ch = childHeight(lp, h);
            c.layout(lp.left, lp.top, lp.left + cw, lp.top + ch);
        }
    }

    private static LayoutParams params(View c) {
        ViewGroup.LayoutParams p = c.getLayoutParams();
        if (p instanceof LayoutParams)
            return (LayoutParams) p;
        LayoutParams lp = p == null ? new LayoutParams(0, 0, -1, -1) : new LayoutParams(0, 0, p.width, p.height);
        c.setLayoutParams(lp);
        return lp;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(0, 0, p.width, p.height);
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    /** Position and size of a child in pixels. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int left;
        public int top;

        public LayoutParams(int left, int top, int width, int height) {
            super(width, height);
            this.left = left;
            this.top = top;
        }
    }
}
