// Stand-in for the thalmy WebViewXtended library: reads a WebView's page title.
package thalmy.webviewxtended;

import android.webkit.WebView;
import anywheresoftware.b4a.ObjectWrapper;

public class xtender {
    public static String getTitle(Object webView) {
        WebView wv = (WebView) (webView instanceof ObjectWrapper ? ((ObjectWrapper<?>) webView).getObjectOrNull() : webView);
        String t = wv.getTitle();
        return t == null ? "" : t;
    }
}
