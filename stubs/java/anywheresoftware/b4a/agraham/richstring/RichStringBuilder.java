// Stand-in for the agraham RichString library (no registry serves it), written from its callers: text with
// styled ranges, over android.text.SpannableStringBuilder.
package anywheresoftware.b4a.agraham.richstring;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import anywheresoftware.b4a.AbsObjectWrapper;

public class RichStringBuilder {
    /** A text whose ranges can be given styles; getObject() is the CharSequence to show. */
    public static class RichString extends AbsObjectWrapper<SpannableStringBuilder> {
        public void Initialize(CharSequence Text) {
            setObject(new SpannableStringBuilder(Text == null ? "" : Text));
        }

        public int getLength() {
            return getObject().length();
        }

        /** Colours the characters from Start up to (not including) End. */
        public void Color(int Color, int Start, int End) {
            getObject().setSpan(new ForegroundColorSpan(Color), Start, End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
