// Stand-in for the old B4A HTTP library (no registry serves it), written from its one caller
// (ahacontentchooser). The requests are sent with com.squareup.okhttp3:okhttp, with the same host mapping as
// the OkHttp library stand-in.
package anywheresoftware.b4a.http;

import java.io.IOException;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4h.okhttp.WebApiHostMap;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Events on the BA given to Execute: {@code <event>_responsesuccess(HttpResponeWrapper response, int taskId)}
 * and {@code <event>_responseerror(HttpResponeWrapper response, String reason, int statusCode, int taskId)}
 * (response null after a failure without an answer). The body is read before the event is raised.
 */
public class HttpClientWrapper extends AbsObjectWrapper<OkHttpClient> {
    private static OkHttpClient sharedClient;
    private String eventName;

    private static synchronized OkHttpClient client() {
        if (sharedClient == null)
            sharedClient = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(WebApiHostMap.map(chain.request()))).build();
        return sharedClient;
    }

    public void Initialize(String EventName) {
        eventName = EventName.toLowerCase(BA.cul);
        setObject(client());
    }

    public boolean Execute(final BA ba, HttpUriRequestWrapper HttpRequest, final int TaskId) {
        final String ev = eventName;
        getObject().newCall(HttpRequest.build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                HttpResponeWrapper res = new HttpResponeWrapper();
                try {
                    ResponseBody body = response.body();
                    res.data = body == null ? new byte[0] : body.bytes();
                } catch (IOException e) {
                    raise(ba, ev + "_responseerror", null, String.valueOf(e), -1, TaskId);
                    return;
                } finally {
                    response.close();
                }
                res.setObject(res.data);
                if (response.isSuccessful())
                    raise(ba, ev + "_responsesuccess", res, TaskId);
                else
                    raise(ba, ev + "_responseerror", res, response.message(), response.code(), TaskId);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                raise(ba, ev + "_responseerror", null, String.valueOf(e), -1, TaskId);
            }
        });
        return true;
    }

    private static void raise(BA ba, String event, Object... params) {
        ba.raiseEventFromDifferentThread(null, null, 0, event, false, params);
    }

    /** A request being prepared. */
    public static class HttpUriRequestWrapper extends AbsObjectWrapper<Request.Builder> {
        private byte[] body;
        private String method = "GET";
        private String contentType;

        public void InitializePost2(String URL, byte[] Data) {
            setObject(new Request.Builder().url(URL));
            method = "POST";
            body = Data;
        }

        public void SetContentType(String ContentType) {
            contentType = ContentType;
        }

        public void SetContentEncoding(String Encoding) {
            getObject().header("Content-Encoding", Encoding);
        }

        Request build() {
            RequestBody rb = body == null ? null
                    : RequestBody.create(body, MediaType.parse(contentType != null ? contentType
                            : "application/x-www-form-urlencoded"));
            return getObject().method(method, rb).build();
        }
    }

    /** A received answer, its body already read. */
    public static class HttpResponeWrapper extends AbsObjectWrapper<byte[]> {
        byte[] data = new byte[0];

        public String GetString(String DefaultCharset) throws IOException {
            String cs = DefaultCharset.equalsIgnoreCase("UTF8") ? "UTF-8" : DefaultCharset;
            return new String(data, cs);
        }

        public void Release() {
            data = new byte[0];
        }
    }
}
