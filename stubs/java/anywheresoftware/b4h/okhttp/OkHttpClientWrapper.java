// Stand-in for the B4A OkHttp library (no registry serves it), written from its callers: the HTTP client that
// the job modules and a few activities use. The work is done by com.squareup.okhttp3:okhttp; results come back
// as events on the calling module's BA, on the main thread.
package anywheresoftware.b4h.okhttp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Events, raised on the BA given to Execute (event prefix from Initialize, lower case):
 * <ul>
 * <li>{@code <event>_responsesuccess(OkHttpResponse response, int taskId)} for a 2xx status;</li>
 * <li>{@code <event>_responseerror(OkHttpResponse response, String reason, int statusCode, int taskId)} for any
 * other status (reason = the body text, or the status message when the body is empty) or a failure (statusCode -1,
 * reason = the exception text). The response is never null; after a failure it holds no HTTP response.</li>
 * </ul>
 */
public class OkHttpClientWrapper extends AbsObjectWrapper<OkHttpClient> {
    private static OkHttpClient sharedClient;
    static final ExecutorService streams = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "okhttp-stream");
        t.setDaemon(true);
        return t;
    });

    private String eventName;

    static synchronized OkHttpClient client() {
        if (sharedClient == null) {
            sharedClient = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(WebApiHostMap.map(chain.request())))
                    .connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS).build();
        }
        return sharedClient;
    }

    public void Initialize(String EventName) {
        eventName = EventName.toLowerCase(BA.cul);
        setObject(client());
    }

    /** Sends the request on a background thread; the events above report the result. */
    public boolean Execute(BA ba, OkHttpRequest HttpRequest, int TaskId) throws IOException {
        return run(ba, HttpRequest.build(), HttpRequest.timeout, TaskId);
    }

    private boolean run(final BA ba, Request request, int timeout, final int taskId) {
        OkHttpClient c = getObject().newBuilder().connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS).writeTimeout(timeout, TimeUnit.MILLISECONDS).build();
        final String ev = eventName;
        c.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                OkHttpResponse res = new OkHttpResponse();
                res.setObject(response);
                if (response.isSuccessful()) {
                    raise(ba, res, ev + "_responsesuccess", res, taskId);
                } else {
                    String reason = response.message();
                    try {
                        ResponseBody body = response.body();
                        String text = body == null ? "" : body.string();
                        res.errorResponse = text;
                        if (text.length() > 0)
                            reason = text;
                    } catch (IOException e) {
                        BA.LogInfo("OkHttp: error body not read: " + e);
                    } finally {
                        response.close();
                    }
                    raise(ba, res, ev + "_responseerror", res, reason, response.code(), taskId);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                OkHttpResponse res = new OkHttpResponse();
                raise(ba, res, ev + "_responseerror", res, String.valueOf(e), -1, taskId);
            }
        });
        return true;
    }

    static void raise(BA ba, Object sender, String event, Object... params) {
        ba.raiseEventFromDifferentThread(sender, null, 0, event, false, params);
    }

    /** An HTTP request being prepared: method, URL, headers, body, timeout. */
    public static class OkHttpRequest extends AbsObjectWrapper<Request.Builder> {
        private String method = "GET";
        private byte[] body;
        private String contentType;
        int timeout = 30000;

        private void init(String url, String method, byte[] body) {
            Request.Builder b = new Request.Builder().url(url);
            setObject(b);
            this.method = method;
            this.body = body;
            this.contentType = null;
        }

        public void InitializeGet(String URL) {
            init(URL, "GET", null);
        }

        public void InitializeDelete(String URL) {
            init(URL, "DELETE", null);
        }

        public void InitializePost2(String URL, byte[] Data) {
            init(URL, "POST", Data);
        }

        /** Sets a header, replacing one of the same name. */
        public void SetHeader(String Name, String Value) {
            getObject().header(Name, Value);
        }

        public void SetContentType(String ContentType) {
            contentType = ContentType;
        }

        public void SetContentEncoding(String Encoding) {
            getObject().header("Content-Encoding", Encoding);
        }

        /** Timeout in milliseconds (default 30000). */
        public void setTimeout(int Timeout) {
            timeout = Timeout;
        }

        Request build() {
            Request.Builder b = getObject();
            RequestBody rb = null;
            if (body != null || method.equals("POST")) {
                MediaType mt = MediaType.parse(contentType != null ? contentType : "application/x-www-form-urlencoded");
                rb = RequestBody.create(body == null ? new byte[0] : body, mt);
            }
            return b.method(method, rb).build();
        }
    }

    /** The answer to a request; its body is read with GetAsynchronously (or was read for an error). */
    public static class OkHttpResponse extends AbsObjectWrapper<Response> {
        String errorResponse = "";

        /** The body text of an error response ("" for a success). */
        public String getErrorResponse() {
            return errorResponse;
        }

        /**
         * Copies the body to Output on a background thread, then raises {@code <EventName>_streamfinish(boolean
         * success, int taskId)} on ba. CloseOutput closes Output at the end.
         */
        public void GetAsynchronously(final BA ba, String EventName, final OutputStream Output,
                final boolean CloseOutput, final int TaskId) {
            final String ev = EventName.toLowerCase(BA.cul) + "_streamfinish";
            final Response r = getObjectOrNull();
            streams.execute(() -> {
                boolean ok = false;
                try {
                    if (r != null && r.body() != null) {
                        InputStream in = r.body().byteStream();
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0)
                            Output.write(buf, 0, n);
                        Output.flush();
                        ok = true;
                    }
                } catch (IOException e) {
                    BA.LogInfo("OkHttp: body not read: " + e);
                } finally {
                    if (r != null)
                        r.close();
                    if (CloseOutput) {
                        try {
                            Output.close();
                        } catch (IOException e) {
                            ok = false;
                        }
                    }
                }
                raise(ba, OkHttpResponse.this, ev, ok, TaskId);
            });
        }
    }
}
