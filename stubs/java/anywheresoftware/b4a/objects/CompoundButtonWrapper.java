// Stand-in for the B4A core views: CheckBox, RadioButton and ToggleButton raising CheckedChange(checked).
// Radio buttons with the same parent form one group.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.ToggleButton;
import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        final boolean radio = getObject() instanceof RadioButton;
        getObject().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton b, boolean isChecked) {
                if (radio && isChecked && b.getParent() instanceof ViewGroup) {
                    ViewGroup p = (ViewGroup) b.getParent();
                    for (int i = 0; i < p.getChildCount(); i++) {
                        View o = p.getChildAt(i);
                        if (o != b && o instanceof RadioButton)
                            ((RadioButton) o).setChecked(false);
                    }
                }
                if (eventName.length() > 0)
                    ba.raiseEvent(b, eventName + "_checkedchange", isChecked);
            }
        });
    }

    public boolean getChecked() {
        return getObject().isChecked();
    }

    public void setChecked(boolean checked) {
        getObject().setChecked(checked);
    }

    public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
        @Override
        protected View createView(Context context) {
            return new CheckBox(context);
        }
    }

    public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
        @Override
        protected View createView(Context context) {
            return new RadioButton(context);
        }
    }

    public static class ToggleButtonWrapper extends CompoundButtonWrapper<ToggleButton> {
        @Override
        protected View createView(Context context) {
            return new ToggleButton(context);
        }
    }
}
