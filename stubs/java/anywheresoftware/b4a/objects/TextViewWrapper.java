// Stand-in for the B4A core views: what labels, buttons and edit texts share (text, colour, size, gravity, typeface).
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    public String getText() {
        return String.valueOf(getObject().getText());
    }

    public void setText(CharSequence text) {
        getObject().setText(text);
    }

    public void setText(Object text) {
        getObject().setText(text == null ? "" : text instanceof CharSequence ? (CharSequence) text : String.valueOf(text));
    }

    public void setTextColor(int color) {
        getObject().setTextColor(color);
    }

    /** Text size in scaled points (sp), as B4A uses it. */
    public float getTextSize() {
        return getObject().getTextSize() / getObject().getResources().getDisplayMetrics().scaledDensity;
    }

    public void setTextSize(float size) {
        getObject().setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setGravity(int gravity) {
        getObject().setGravity(gravity);
    }

    public Typeface getTypeface() {
        return getObject().getTypeface();
    }

    public void setTypeface(Object typeface) {
        if (typeface instanceof anywheresoftware.b4a.ObjectWrapper)
            typeface = ((anywheresoftware.b4a.ObjectWrapper<?>) typeface).getObjectOrNull();
        getObject().setTypeface((Typeface) typeface);
    }

    public void setSingleLine(boolean singleLine) {
        getObject().setSingleLine(singleLine);
    }
}
