// Stand-in for agraham's Dialogs library: InputDialog (a text field), NumberDialog and ColorDialog.
// Show is synchronous and returns the DialogResponse of the button tapped (see ModalDialog).
package anywheresoftware.b4a.agraham.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;

public class InputDialog {
    private String input = "";

    private static Bitmap bitmap(Object o) {
        return (Bitmap) (o instanceof ObjectWrapper ? ((ObjectWrapper<?>) o).getObjectOrNull() : o);
    }

    public String getInput() {
        return input;
    }

    public void setInput(String text) {
        input = text == null ? "" : text;
    }

    /** Shows a text field with the current Input; on return Input holds what was typed. */
    public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Object icon) {
        Context c = ModalDialog.context(ba);
        EditText edit = new EditText(c);
        edit.setSingleLine(true);
        edit.setText(input);
        int r = ModalDialog.show(ba, title, message, edit, positive, cancel, negative, bitmap(icon), null);
        input = edit.getText().toString();
        return r;
    }

    /** A number field: Number holds the value scaled by 10^Decimal (e.g. 2185 with Decimal 1 is 218.5). */
    public static class NumberDialog {
        private int number;
        private int decimal;
        private int digits = 6;
        private char decimalChar = '.';
        private boolean showSign;

        public double getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setDecimal(byte decimal) {
            this.decimal = decimal;
        }

        public void setDigits(short digits) {
            this.digits = digits;
        }

        public void setDecimalChar(char c) {
            decimalChar = c;
        }

        public void setShowSign(boolean showSign) {
            this.showSign = showSign;
        }

        private String format() {
            double v = number / Math.pow(10, decimal);
            String s = String.format(java.util.Locale.US, "%." + decimal + "f", v);
            return s.replace('.', decimalChar);
        }

        public int Show(String title, String positive, String cancel, String negative, BA ba, Object icon) {
            Context c = ModalDialog.context(ba);
            EditText edit = new EditText(c);
            edit.setSingleLine(true);
            int type = InputType.TYPE_CLASS_NUMBER;
            if (decimal > 0)
                type |= InputType.TYPE_NUMBER_FLAG_DECIMAL;
            if (showSign)
                type |= InputType.TYPE_NUMBER_FLAG_SIGNED;
            edit.setInputType(type);
            edit.setText(format());
            int r = ModalDialog.show(ba, title, null, edit, positive, cancel, negative, bitmap(icon), null);
            String s = edit.getText().toString().trim().replace(decimalChar, '.').replace(',', '.');
            try {
                double v = s.length() == 0 ? 0 : Double.parseDouble(s);
                long scaled = Math.round(v * Math.pow(10, decimal));
                long max = (long) Math.pow(10, digits) - 1;
                number = (int) Math.max(showSign ? -max : 0, Math.min(max, scaled));
            } catch (NumberFormatException e) {
                // the number stays as it was
            }
            return r;
        }
    }

    /** Three sliders for red, green and blue. */
    public static class ColorDialog {
        private int rgb = Color.BLACK;

        public void setRGB(int color) {
            rgb = color;
        }

        /** The chosen colour with the given alpha. */
        public int ARGB(int alpha) {
            return (alpha << 24) | (rgb & 0xffffff);
        }

        public int Show(String title, String positive, String cancel, String negative, BA ba, Object icon) {
            Context c = ModalDialog.context(ba);
            LinearLayout box = new LinearLayout(c);
            box.setOrientation(LinearLayout.VERTICAL);
            final TextView sample = new TextView(c);
            sample.setMinHeight(Math.round(40 * c.getResources().getDisplayMetrics().density));
            sample.setBackgroundColor(0xff000000 | rgb);
            box.addView(sample);
            final SeekBar[] bars = new SeekBar[3];
            int[] parts = {Color.red(rgb), Color.green(rgb), Color.blue(rgb)};
            for (int i = 0; i < 3; i++) {
                bars[i] = new SeekBar(c);
                bars[i].setMax(255);
                bars[i].setProgress(parts[i]);
                bars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onProgressChanged(SeekBar s, int p, boolean fromUser) {
                        sample.setBackgroundColor(Color.rgb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress()));
                    }

                    public void onStartTrackingTouch(SeekBar s) {
                    }

                    public void onStopTrackingTouch(SeekBar s) {
                    }
                });
                box.addView(bars[i]);
            }
            int r = ModalDialog.show(ba, title, null, box, positive, cancel, negative, bitmap(icon), null);
            if (r == android.content.DialogInterface.BUTTON_POSITIVE)
                rgb = Color.rgb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
            return r;
        }
    }
}
