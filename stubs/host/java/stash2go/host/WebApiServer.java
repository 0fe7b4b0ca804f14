// Stand-in for the knitting community's web API (can't be had here): the HTTP server on 127.0.0.1 with its OAuth2 sign-in.
package stash2go.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Answers the requests the app sends to https://api.ravelry.com and https://www.ravelry.com/oauth2/...
 * (the app's HTTP client rewrites them to http://127.0.0.1:PORT keeping path and query, with header
 * X-Original-Host). Any path ending in .png/.jpg/.jpeg/.gif answers a placeholder picture (or an uploaded
 * one), any path ending in .pdf a small PDF.
 * OAuth2: GET /oauth2/auth redirects to redirect_uri?code=..&state=.. (signing in the seed's sign-in user);
 * POST /oauth2/token takes HTTP Basic client id/secret and the authorization_code or refresh_token grant.
 * API calls need "Authorization: Bearer <access token>"; without it 401 "... did not contain an
 * Authorization header ...", with an unknown or expired token 401 "OAuth 2 token is not valid ...".
 * Also the app's barcode server: /ean/search and /ean/add (any host), and shops' pages on graph.facebook.com; the web search page (www.google.com/search) answers no results.
 */
public final class WebApiServer {
    static final long TOKEN_SECONDS = 86400;
    static final String SCOPE = "offline forum-write message-write library-pdf";

    private final HttpServer server;
    private final ExecutorService executor;
    final WebApiData data;
    private final WebApiRoutes routes;
    /** authorization code -> {user, redirect_uri} */
    private final Map<String, String[]> codes = new HashMap<>();
    /** access token -> {user, expiry millis} */
    private final Map<String, Object[]> accessTokens = new HashMap<>();
    /** refresh token -> user */
    private final Map<String, String> refreshTokens = new HashMap<>();

    private WebApiServer(int port) throws IOException {
        data = WebApiData.fromClassPath();
        routes = new WebApiRoutes(data);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stash2go-webapi");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1 (port 0 = a free port). */
    public static WebApiServer start(int port) {
        try {
            return new WebApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        try {
            executor.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * What the stand-in now holds, for tests: the JSON text a GET of this API path and query (e.g.
     * "/projects/knitwit/list.json?page=1") answers the given user, or null when nothing is there.
     */
    public String get(String username, String pathAndQuery) {
        Req req = new Req();
        req.method = "GET";
        req.user = username;
        int q = pathAndQuery.indexOf('?');
        if (q >= 0) parseForm(pathAndQuery.substring(q + 1), req.params);
        String p = decode(q >= 0 ? pathAndQuery.substring(0, q) : pathAndQuery);
        req.path = p.endsWith(".json") ? p.substring(0, p.length() - 5) : p;
        req.segments = req.path.replaceAll("^/+", "").split("/");
        synchronized (data) {
            Resp r = routes.handle(req);
            return r == null || r.status != 200 ? null : WebApiJson.write(r.body);
        }
    }

    /** For tests: every access token handed out so far is now expired (the refresh tokens stay valid). */
    public void expireAccessTokens() {
        synchronized (data) {
            for (Object[] t : accessTokens.values())
                t[1] = 0L;
        }
    }

    /** For tests: the refresh tokens handed out so far are revoked. */
    public void revokeRefreshTokens() {
        synchronized (data) {
            refreshTokens.clear();
        }
    }

    /** For tests: the next API request whose path (without ".json") is this one fails with this status. */
    public void failNext(String path, int status) {
        synchronized (data) {
            failing = new Object[] {path, status};
        }
    }

    private Object[] failing;

    /** For manual tries: starts on system property stash2go.webapi.port (default 8089) and blocks. */
    public static void main(String[] args) throws InterruptedException {
        WebApiServer s = start(Integer.getInteger("stash2go.webapi.port", 8089));
        System.out.println("stand-in web API at " + s.baseUrl() + " (sign-in user " + s.data.signInUser + ")");
        Thread.currentThread().join();
    }

    static String clientId() {
        return System.getProperty("stash2go.client_id", "stash2go-client");
    }

    static String clientSecret() {
        return System.getProperty("stash2go.client_secret", "stash2go-secret");
    }

    /** One request, as the routes see it. */
    static final class Req {
        String method;
        String path;
        String[] segments;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new LinkedHashMap<>();
        String user;

        String p(String key) {
            return params.get(key);
        }

        String p(String key, String dflt) {
            String v = params.get(key);
            return v == null ? dflt : v;
        }
    }

    /** An answer: status and a JSON value. */
    static final class Resp {
        final int status;
        final Object body;

        Resp(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            handle2(ex);
        } catch (Exception e) {
            e.printStackTrace();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("errors", java.util.List.of("stand-in failure: " + e));
            send(ex, 500, "application/json; charset=utf-8", WebApiJson.write(m).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void handle2(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String rawPath = ex.getRequestURI().getRawPath();
        String path = decode(rawPath);
        String lower = path.toLowerCase(Locale.ROOT);
        byte[] body = ex.getRequestBody().readAllBytes();

        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif")) {
            byte[] img;
            synchronized (data) {
                img = data.imagesByPath.get(path);
            }
            if (img == null) {
                send(ex, 200, "image/png", WebApiMedia.png(path));
            } else {
                send(ex, 200, lower.endsWith(".png") ? "image/png" : "image/jpeg", img);
            }
            return;
        }
        if (lower.endsWith(".pdf")) {
            String name = path.substring(path.lastIndexOf('/') + 1);
            send(ex, 200, "application/pdf", WebApiMedia.pdf(name.substring(0, name.length() - 4)));
            return;
        }

        Req req = new Req();
        req.method = method;
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) parseForm(rawQuery, req.params);
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0) {
            if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                parseMultipart(contentType, body, req);
            } else if (contentType == null || !contentType.toLowerCase(Locale.ROOT).contains("json")) {
                parseForm(new String(body, StandardCharsets.UTF_8), req.params);
            }
        }

        if (path.equals("/oauth2/auth")) {
            authorize(ex, req);
            return;
        }
        if (path.equals("/oauth2/token")) {
            token(ex, req);
            return;
        }

        if (path.equals("/ean/search") || path.equals("/ean/add")) {
            ean(ex, req, path.endsWith("add"));
            return;
        }
        if ("graph.facebook.com".equalsIgnoreCase(ex.getRequestHeaders().getFirst("X-Original-Host"))) {
            facebookPage(ex, path);
            return;
        }
        if ("www.google.com".equalsIgnoreCase(ex.getRequestHeaders().getFirst("X-Original-Host")) && path.equals("/search")) {
            // the barcode scanner's web search for a code the barcode lookup does not know: a page without results
            String q = req.p("q", "").replace("&", "&amp;").replace("<", "&lt;");
            send(ex, 200, "text/html; charset=utf-8", ("<html><head><title>" + q + " - Search</title></head><body>No results for " + q + "</body></html>").getBytes(StandardCharsets.UTF_8));
            return;
        }

        String p = path.endsWith(".json") ? path.substring(0, path.length() - 5) : path;
        req.path = p;
        req.segments = p.replaceAll("^/+", "").split("/");

        Resp resp;
        synchronized (data) {
            if (failing != null && failing[0].equals(p)) {
                int status = (Integer) failing[1];
                failing = null;
                sendJson(ex, status, error("server_error", "The server could not answer (stand-in failure " + status + ")."));
                return;
            }
            if (!p.equals("/upload/image")) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                if (auth == null || !auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
                    sendJson(ex, 401, error("invalid_request",
                            "This request did not contain an Authorization header with an OAuth 2 token."));
                    return;
                }
                Object[] t = accessTokens.get(auth.substring(7).trim());
                if (t == null || (Long) t[1] < System.currentTimeMillis()) {
                    sendJson(ex, 401, error("invalid_token", "OAuth 2 token is not valid or has expired."));
                    return;
                }
                req.user = (String) t[0];
            }
            resp = routes.handle(req);
        }
        if (resp == null) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("errors", java.util.List.of("Not found: " + method + " " + path));
            sendJson(ex, 404, m);
        } else {
            sendJson(ex, resp.status, resp.body);
        }
    }

    private void authorize(HttpExchange ex, Req req) throws IOException {
        String redirect = req.p("redirect_uri");
        if (!clientId().equals(req.p("client_id")) || redirect == null || redirect.isEmpty()
                || !"code".equals(req.p("response_type"))) {
            send(ex, 400, "text/html; charset=utf-8",
                    "<html><head><title>Authorization error</title></head><body>Unknown client, missing redirect_uri or response_type is not code.</body></html>"
                            .getBytes(StandardCharsets.UTF_8));
            return;
        }
        String code;
        synchronized (data) {
            // A code is issued at once for the data's fixed sign-in user, with no sign-in or
            // consent page, whereas an OAuth 2 authorization server first authenticates the
            // resource owner and asks whether the client may have access before it redirects with
            // a code.
            code = data.newToken("code-");
            codes.put(code, new String[] {data.signInUser, redirect});
        }
        StringBuilder loc = new StringBuilder(redirect).append(redirect.contains("?") ? '&' : '?').append("code=").append(code);
        if (req.p("state") != null) loc.append("&state=").append(URLEncoder.encode(req.p("state"), StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Location", loc.toString());
        send(ex, 302, "text/html; charset=utf-8", ("<html><body>Redirecting to " + loc + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private void token(HttpExchange ex, Req req) throws IOException {
        if (!"POST".equals(req.method)) {
            sendJson(ex, 405, error("invalid_request", "The token endpoint takes POST."));
            return;
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        boolean clientOk = false;
        if (auth != null && auth.regionMatches(true, 0, "Basic ", 0, 6)) {
            try {
                String pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
                int c = pair.indexOf(':');
                clientOk = c > 0 && clientId().equals(decode(pair.substring(0, c))) && clientSecret().equals(decode(pair.substring(c + 1)));
            } catch (IllegalArgumentException e) {
                clientOk = false;
            }
        }
        if (!clientOk) {
            sendJson(ex, 401, error("invalid_client", "Your OAuth token request did not include the correct client credentials."));
            return;
        }
        String grant = req.p("grant_type");
        String user;
        synchronized (data) {
            if ("authorization_code".equals(grant)) {
                String code = req.p("code");
                if (code == null || code.isEmpty() || req.p("redirect_uri") == null) {
                    sendJson(ex, 400, error("invalid_request", "The request is missing a required parameter (code or redirect_uri)."));
                    return;
                }
                String[] c = codes.remove(code);
                if (c == null || !c[1].equals(req.p("redirect_uri"))) {
                    sendJson(ex, 400, error("invalid_grant",
                            "Your OAuth token request did not include the correct authorization grant: the code is invalid, used or for another redirect_uri."));
                    return;
                }
                user = c[0];
            } else if ("refresh_token".equals(grant)) {
                String rt = req.p("refresh_token");
                if (rt == null || rt.isEmpty()) {
                    sendJson(ex, 400, error("invalid_request", "The request is missing a required parameter (refresh_token)."));
                    return;
                }
                user = refreshTokens.get(rt);
                if (user == null) {
                    sendJson(ex, 400, error("invalid_grant",
                            "Your OAuth token request did not include the correct refresh token: it is invalid or revoked."));
                    return;
                }
            } else {
                sendJson(ex, 400, error(grant == null ? "invalid_request" : "unsupported_grant_type",
                        grant == null ? "The request is missing a required parameter (grant_type)." : "Grant type " + grant + " is not supported."));
                return;
            }
            String access = data.newToken("at-");
            String refresh = data.newToken("rt-");
            // a test may ask for short-lived tokens (system property stash2go.webapi.token_seconds)
            long seconds = Long.getLong("stash2go.webapi.token_seconds", TOKEN_SECONDS);
            accessTokens.put(access, new Object[] {user, System.currentTimeMillis() + seconds * 1000});
            refreshTokens.put(refresh, user);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("access_token", access);
            m.put("token_type", "Bearer");
            m.put("expires_in", seconds);
            m.put("refresh_token", refresh);
            m.put("scope", SCOPE);
            sendJson(ex, 200, m);
        }
    }

    /**
     * The app's barcode lookup (constantsmodule's EAN urls, no token): /ean/search?ean= answers
     * {"searchresult":"<text>"} for a known code, /ean/add?ean=&searchresult= stores one.
     */
    private void ean(HttpExchange ex, Req req, boolean add) throws IOException {
        String code = req.p("ean", "");
        String text;
        synchronized (data) {
            if (add) {
                data.eanCodes.put(code, req.p("searchresult", ""));
                text = "stored " + code;
            } else {
                String found = data.eanCodes.get(code);
                text = found == null ? "{\"result\":\"unknown\"}" : WebApiJson.write(Map.of("searchresult", found));
            }
        }
        send(ex, 200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A shop's page on the social network's graph host (the shop details' Facebook entry asks its
     * facebook_page with www replaced by graph): answers {"id","name"} of the shop whose page it is.
     */
    private void facebookPage(HttpExchange ex, String path) throws IOException {
        Map<String, Object> page = null;
        synchronized (data) {
            for (Map<String, Object> s : data.list("shops")) {
                Object url = s.get("facebook_page");
                if (url instanceof String && ((String) url).endsWith(path) && s.get("_facebook_page_id") != null) {
                    page = new LinkedHashMap<>();
                    page.put("name", s.get("name"));
                    page.put("id", String.valueOf(s.get("_facebook_page_id")));
                }
            }
        }
        if (page == null) {
            sendJson(ex, 404, Map.of("error", Map.of("message", "Unknown page " + path)));
            return;
        }
        sendJson(ex, 200, page);
    }

    private static Map<String, Object> error(String code, String text) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("error", code);
        m.put("error_description", text);
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static void parseForm(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                k = URLDecoder.decode(k, StandardCharsets.UTF_8);
                v = URLDecoder.decode(v, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                // keep the raw text
            }
            into.put(k, v);
        }
    }

    /** multipart/form-data: text parts go to params (trailing line breaks trimmed), file parts to files. */
    static void parseMultipart(String contentType, byte[] body, Req req) {
        int b = contentType.toLowerCase(Locale.ROOT).indexOf("boundary=");
        if (b < 0) return;
        String boundary = contentType.substring(b + 9).split(";")[0].trim();
        if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) break;
            int next = all.indexOf(delim, start);
            if (next < 0) break;
            String part = all.substring(start, next);
            if (part.startsWith("\r\n")) part = part.substring(2);
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd >= 0) {
                String head = part.substring(0, headEnd);
                String content = part.substring(headEnd + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                String name = headerParam(head, "name");
                String file = headerParam(head, "filename");
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (name != null) {
                    if (file != null) {
                        req.files.put(name, bytes);
                        req.fileNames.put(name, file);
                    } else {
                        req.params.put(name, new String(bytes, StandardCharsets.UTF_8).replaceAll("[\\r\\n]+$", ""));
                    }
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition")) continue;
            for (String piece : line.split(";")) {
                String t = piece.trim();
                if (t.toLowerCase(Locale.ROOT).startsWith(key + "=")) {
                    String v = t.substring(key.length() + 1);
                    if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                    return new String(v.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    private static void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", WebApiJson.write(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream o = ex.getResponseBody()) {
                o.write(bytes);
            }
        }
    }
}
