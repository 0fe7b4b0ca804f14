// Stand-in for the B4A core views: ProgressBar, a horizontal android.widget.ProgressBar (0..100).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
    @Override
    protected View createView(Context context) {
        ProgressBar p = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        p.setMax(100);
        return p;
    }

    /**
     * Progress can only be set in this stub, while B4A's ProgressBar also lets it be read back.
     */
    public void setProgress(int value) {
        getObject().setProgress(value);
    }

    public void setIndeterminate(boolean value) {
        getObject().setIndeterminate(value);
    }
}
