// Stand-in for the B4A core views: ScrollView, an android.widget.ScrollView holding one inner panel (a BALayout).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    private int innerHeight;

    @Override
    protected View createView(Context context) {
        ScrollView sv = new ScrollView(context);
        BALayout inner = new BALayout(context);
        sv.addView(inner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, innerHeight));
        return sv;
    }

    public void Initialize(BA ba, int innerHeight) {
        Initialize2(ba, innerHeight, "");
    }

    public void Initialize2(BA ba, int innerHeight, String eventName) {
        this.innerHeight = innerHeight;
        Initialize(ba, eventName);
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        final ScrollView sv = getObject();
        if (eventName.length() > 0 && ba.subExists(eventName + "_scrollchanged")) {
            sv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                    if (y != oldY)
                        ba.raiseEvent(sv, eventName + "_scrollchanged", y);
                }
            });
        }
    }

    /** The inner panel that holds the scrolled views; its Height is the scrolled height. */
    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((BALayout) getObject().getChildAt(0));
        return p;
    }

    /**
     * ScrollPosition can only be set in this stub, while B4A's ScrollView also lets it be read
     * back.
     */
    public void setScrollPosition(int y) {
        getObject().scrollTo(0, y);
    }
}
