// Stand-in for the B4A StringUtils library (no registry serves it), written from its callers: Base64 and URL
// encoding and decoding, and the height a text needs in a label.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.TextView;

public class StringUtils {
    public String EncodeBase64(byte[] Data) {
        return Base64.encodeToString(Data, Base64.NO_WRAP);
    }

    public String EncodeUrl(String Url, String CharSet) throws java.io.UnsupportedEncodingException {
        return java.net.URLEncoder.encode(Url, CharSet);
    }

    public String DecodeUrl(String Url, String CharSet) throws java.io.UnsupportedEncodingException {
        return java.net.URLDecoder.decode(Url, CharSet);
    }

    /** Height in pixels of Text laid out in the label's width with the label's paint. */
    public int MeasureMultilineTextHeight(TextView TextView, CharSequence Text) {
        int width = TextView.getWidth();
        if (width <= 0) {
            ViewGroup.LayoutParams lp = TextView.getLayoutParams();
            if (lp != null && lp.width > 0)
                width = lp.width;
        }
        width -= TextView.getPaddingLeft() + TextView.getPaddingRight();
        if (width <= 0)
            width = 1;
        StaticLayout layout = StaticLayout.Builder.obtain(Text, 0, Text.length(), TextView.getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(TextView.getLineSpacingExtra(), TextView.getLineSpacingMultiplier())
                .setIncludePad(TextView.getIncludeFontPadding()).build();
        return layout.getHeight();
    }
}
