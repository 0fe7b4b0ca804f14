// Stand-in for the WebViewExtras library: the scale a WebView shows its page at.
package uk.co.martinpearman.b4a.webviewextras;

import android.webkit.WebView;
import anywheresoftware.b4a.ObjectWrapper;

public class WebViewExtras {
    @SuppressWarnings("deprecation")
    public static float GetScale(Object webView) {
        WebView wv = (WebView) (webView instanceof ObjectWrapper ? ((ObjectWrapper<?>) webView).getObjectOrNull() : webView);
        return wv.getScale();
    }
}
