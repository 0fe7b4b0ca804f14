// Stand-in for the B4A core views: HorizontalScrollView holding one inner panel (a BALayout).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class HorizontalScrollViewWrapper extends ViewWrapper<HorizontalScrollView> {
    private int innerWidth;

    @Override
    protected View createView(Context context) {
        HorizontalScrollView sv = new HorizontalScrollView(context);
        sv.addView(new BALayout(context), new FrameLayout.LayoutParams(innerWidth, FrameLayout.LayoutParams.MATCH_PARENT));
        return sv;
    }

    public void Initialize(BA ba, int innerWidth, String eventName) {
        this.innerWidth = innerWidth;
        Initialize(ba, eventName);
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        final HorizontalScrollView sv = getObject();
        if (eventName.length() > 0 && ba.subExists(eventName + "_scrollchanged")) {
            sv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                    if (x != oldX)
                        ba.raiseEvent(sv, eventName + "_scrollchanged", x);
                }
            });
        }
    }

    /** The inner panel that holds the scrolled views; its Width is the scrolled width. */
    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((BALayout) getObject().getChildAt(0));
        return p;
    }

    public void setScrollPosition(int x) {
        getObject().scrollTo(x, 0);
    }
}
