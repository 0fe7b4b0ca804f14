// Stand-in for the B4A core: StateListDrawable, a drawable per view state (pressed, enabled, ...).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.ObjectWrapper;

public class StateListDrawable extends AbsObjectWrapper<android.graphics.drawable.StateListDrawable> {
    public static final int State_Pressed = android.R.attr.state_pressed;
    private static Drawable drawable(Object o) {
        return (Drawable) (o instanceof ObjectWrapper ? ((ObjectWrapper<?>) o).getObjectOrNull() : o);
    }

    public void Initialize() {
        setObject(new android.graphics.drawable.StateListDrawable());
    }

    public void AddState(int state, Object drawable) {
        getObject().addState(new int[] {state}, drawable(drawable));
    }

    public void AddState2(int[] states, Object drawable) {
        getObject().addState(states, drawable(drawable));
    }

    public void AddCatchAllState(Object drawable) {
        getObject().addState(new int[0], drawable(drawable));
    }
}
