// Host mapping for the stand-in HTTP libraries (OkHttpClientWrapper and the old HttpClientWrapper): when the
// setting is given, every request to a non-loopback host goes to the stand-in web API instead.
package anywheresoftware.b4h.okhttp;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Setting: system property {@code stash2go.webapi}, else environment variable {@code STASH2GO_WEBAPI}
 * (e.g. {@code http://127.0.0.1:8089}). When set, a request whose host is not loopback keeps its path and
 * query but is sent to that base, with the header {@code X-Original-Host: <original host>}.
 */
public final class WebApiHostMap {
    public static final String PROPERTY = "stash2go.webapi";
    public static final String ENV = "STASH2GO_WEBAPI";
    public static final String ORIGINAL_HOST_HEADER = "X-Original-Host";

    private WebApiHostMap() {
    }

    /** The configured base, or null when none is set. */
    public static HttpUrl base() {
        String s = System.getProperty(PROPERTY);
        if (s == null || s.trim().isEmpty())
            s = System.getenv(ENV);
        if (s == null || s.trim().isEmpty())
            return null;
        return HttpUrl.parse(s.trim());
    }

    public static boolean isLoopback(String host) {
        if (host == null)
            return false;
        String h = host.toLowerCase(java.util.Locale.ROOT);
        if (h.startsWith("[") && h.endsWith("]"))
            h = h.substring(1, h.length() - 1);
        return h.equals("localhost") || h.endsWith(".localhost") || h.startsWith("127.") || h.equals("::1")
                || h.equals("0:0:0:0:0:0:0:1");
    }

    /** Returns the request to send: the given one, or its mapped copy. */
    public static Request map(Request request) {
        HttpUrl base = base();
        HttpUrl url = request.url();
        if (base == null || isLoopback(url.host()))
            return request;
        HttpUrl.Builder b = url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port());
        String prefix = base.encodedPath();
        if (prefix.length() > 1) {
            if (prefix.endsWith("/"))
                prefix = prefix.substring(0, prefix.length() - 1);
            b.encodedPath(prefix + url.encodedPath());
        }
        return request.newBuilder().url(b.build()).header(ORIGINAL_HOST_HEADER, url.host()).build();
    }
}
