// Stand-in for the B4A IME library: shows and hides the soft keyboard.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;

public class IME {
    private String eventName;

    /**
     * The event name is only stored here and no event is ever raised with it, while the IME
     * library uses it for its HeightChanged and HandleAction events once AddHeightChangedEvent or
     * AddHandleActionEvent has been called.
     */
    public void Initialize(String eventName) {
        this.eventName = eventName;
    }

    public void HideKeyboard(BA ba) {
        Context c = ba.getActivityContext();
        if (!(c instanceof Activity))
            return;
        View focus = ((Activity) c).getCurrentFocus();
        if (focus == null)
            focus = ((Activity) c).getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public void ShowKeyboard(Object view) {
        View v = (View) (view instanceof ObjectWrapper ? ((ObjectWrapper<?>) view).getObjectOrNull() : view);
        v.requestFocus();
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }
}
