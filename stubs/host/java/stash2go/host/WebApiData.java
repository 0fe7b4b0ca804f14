// Stand-in for the knitting community's web API (can't be had here): its data, held in memory and seeded from webapi-data.json.
package stash2go.host;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The collections of the seed file (users, patterns, projects, stash, ...) as lists of JSON maps, plus the
 * per-user app data, settings and uploads. Keys starting with "_" are the stand-in's own and are never sent.
 * Every owned item carries a "user" map ({id, username, photo urls}); the seed may give it as a plain username.
 */
final class WebApiData {
    static final String IMAGE_BASE = "https://images4-a.ravelrycache.com/";

    /**
     * The seed is parsed into these maps each time an instance is made, and every later change
     * stays only in memory, so it is gone once the instance is dropped; the real web API keeps its
     * data on its server.
     */
    final Map<String, List<Map<String, Object>>> col = new LinkedHashMap<>();
    final String signInUser;
    final Map<String, Map<String, Object>> appData = new HashMap<>();
    final Map<String, Map<String, Object>> config = new HashMap<>();
    /** user -> topic id -> last read post number */
    final Map<String, Map<String, Long>> readMarks = new HashMap<>();
    final Map<String, String> uploadTokens = new HashMap<>();
    final Map<String, byte[]> uploadedImages = new HashMap<>();
    final Map<String, Object> statusTokens = new HashMap<>();
    /** picture path -> bytes of an uploaded picture shown under that path */
    final Map<String, byte[]> imagesByPath = new HashMap<>();
    /** barcode (EAN) -> search text, for the app's barcode lookup */
    final Map<String, String> eanCodes = new HashMap<>();
    private long nextId = 900000;

    @SuppressWarnings("unchecked")
    WebApiData(String seedText) {
        Map<String, Object> seed = (Map<String, Object>) WebApiJson.parse(seedText);
        signInUser = (String) seed.get("sign_in_user");
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            if (e.getValue() instanceof List) {
                List<Map<String, Object>> l = new ArrayList<>();
                for (Object o : (List<Object>) e.getValue()) l.add((Map<String, Object>) o);
                col.put(e.getKey(), l);
            }
        }
        for (Map<String, Object> u : list("users")) {
            Object avatar = u.remove("avatar");
            if (avatar != null) putAvatar(u, (String) avatar);
        }
        for (Map.Entry<String, List<Map<String, Object>>> e : col.entrySet()) {
            for (Map<String, Object> item : e.getValue()) resolve(item);
        }
        Map<String, Object> cfg = (Map<String, Object>) seed.get("config");
        if (cfg != null) for (Map.Entry<String, Object> e : cfg.entrySet()) config.put(e.getKey(), (Map<String, Object>) e.getValue());
        Map<String, Object> ean = (Map<String, Object>) seed.get("ean_codes");
        if (ean != null) for (Map.Entry<String, Object> e : ean.entrySet()) eanCodes.put(e.getKey(), String.valueOf(e.getValue()));
        Map<String, Object> ad = (Map<String, Object>) seed.get("app_data");
        if (ad != null) for (Map.Entry<String, Object> e : ad.entrySet()) appData.put(e.getKey(), (Map<String, Object>) e.getValue());
    }

    static WebApiData fromClassPath() {
        try (InputStream in = WebApiData.class.getResourceAsStream("/stash2go/host/webapi-data.json")) {
            if (in == null) throw new IllegalStateException("stash2go/host/webapi-data.json is not on the class path");
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            in.transferTo(b);
            return new WebApiData(b.toString(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Expands picture markers {"img": path} into photo maps and user names into user maps, everywhere below. */
    @SuppressWarnings("unchecked")
    private void resolve(Object o) {
        if (o instanceof Map) {
            Map<String, Object> m = (Map<String, Object>) o;
            Object img = m.remove("img");
            if (img != null) putPhotoUrls(m, (String) img);
            for (String k : new String[] {"user", "sender", "recipient"}) {
                if (m.get(k) instanceof String) m.put(k, userMini((String) m.get(k)));
            }
            for (Object v : m.values()) resolve(v);
        } else if (o instanceof List) {
            for (Object v : (List<Object>) o) resolve(v);
        }
    }

    static void putPhotoUrls(Map<String, Object> m, String path) {
        String base = IMAGE_BASE + path;
        m.put("square_url", base + "_square.jpg");
        m.put("thumbnail_url", base + "_thumbnail.jpg");
        m.put("small_url", base + "_small.jpg");
        m.put("small2_url", base + "_small2.jpg");
        m.put("medium_url", base + "_medium.jpg");
        m.put("medium2_url", base + "_medium2.jpg");
    }

    static void putAvatar(Map<String, Object> m, String path) {
        String base = IMAGE_BASE + path;
        m.put("tiny_photo_url", base + "_tiny.jpg");
        m.put("small_photo_url", base + "_small.jpg");
        m.put("photo_url", base + "_medium.jpg");
        m.put("large_photo_url", base + "_large.jpg");
    }

    List<Map<String, Object>> list(String name) {
        return col.computeIfAbsent(name, k -> new ArrayList<>());
    }

    long newId() {
        return ++nextId;
    }

    String newToken(String prefix) {
        return prefix + Long.toString(newId(), 36) + Long.toString(System.nanoTime() & 0xffffff, 36);
    }

    Map<String, Object> user(String username) {
        for (Map<String, Object> u : list("users")) {
            if (String.valueOf(u.get("username")).equalsIgnoreCase(username)) return u;
        }
        return null;
    }

    Map<String, Object> userById(Object id) {
        for (Map<String, Object> u : list("users")) if (same(u.get("id"), id)) return u;
        return null;
    }

    /** The short user map items carry: id, username and the avatar urls. */
    Map<String, Object> userMini(String username) {
        Map<String, Object> u = user(username);
        Map<String, Object> m = new LinkedHashMap<>();
        if (u == null) {
            m.put("id", null);
            m.put("username", username);
            return m;
        }
        for (String k : new String[] {"id", "username", "tiny_photo_url", "small_photo_url", "photo_url", "large_photo_url"}) {
            m.put(k, u.get(k));
        }
        return m;
    }

    static boolean same(Object a, Object b) {
        if (a == null || b == null) return false;
        return String.valueOf(a).equals(String.valueOf(b));
    }

    Map<String, Object> find(String collection, Object id) {
        for (Map<String, Object> m : list(collection)) if (same(m.get("id"), id)) return m;
        return null;
    }

    @SuppressWarnings("unchecked")
    static String owner(Map<String, Object> item) {
        Object u = item.get("user");
        if (u instanceof Map) return String.valueOf(((Map<String, Object>) u).get("username"));
        return item.get("_owner") == null ? "" : String.valueOf(item.get("_owner"));
    }

    static boolean ownedBy(Map<String, Object> item, String username) {
        return owner(item).equalsIgnoreCase(username);
    }

    List<Map<String, Object>> ownedBy(String collection, String username) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> m : list(collection)) if (ownedBy(m, username)) r.add(m);
        return r;
    }

    /** An owned item found by id (or permalink) among the items of a user. */
    Map<String, Object> findOwned(String collection, String username, String idOrPermalink) {
        for (Map<String, Object> m : list(collection)) {
            if (!ownedBy(m, username)) continue;
            if (same(m.get("id"), idOrPermalink) || same(m.get("permalink"), idOrPermalink)) return m;
        }
        return null;
    }

    /** A deep copy (so a response can be changed without touching the data). */
    @SuppressWarnings("unchecked")
    static Object copy(Object o) {
        if (o instanceof Map) {
            Map<String, Object> r = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) r.put(e.getKey(), copy(e.getValue()));
            return r;
        }
        if (o instanceof List) {
            List<Object> r = new ArrayList<>();
            for (Object v : (List<Object>) o) r.add(copy(v));
            return r;
        }
        return o;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> copyMap(Map<String, Object> m) {
        return (Map<String, Object>) copy(m);
    }

    static String now() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss Z", Locale.US).format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date());
    }

    /** A date sent as yyyy-MM-dd is kept in the API's yyyy/MM/dd form. */
    static String apiDate(Object v) {
        if (v == null) return null;
        String s = String.valueOf(v).trim();
        if (s.isEmpty() || s.equals("null")) return null;
        return s.replace('-', '/');
    }

    static String slug(String name) {
        String s = name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
        return s.isEmpty() ? "item" : s;
    }

    String uniquePermalink(String collection, String username, String name) {
        String base = slug(name);
        String p = base;
        int n = 2;
        while (findOwned(collection, username, p) != null) p = base + "-" + n++;
        return p;
    }

    static String html(String text) {
        if (text == null) return "";
        String esc = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        StringBuilder b = new StringBuilder();
        for (String para : esc.split("\\r?\\n\\s*\\r?\\n")) {
            if (para.trim().isEmpty()) continue;
            b.append("<p>").append(para.trim().replaceAll("\\r?\\n", "<br />")).append("</p>\n");
        }
        return b.toString();
    }

    static Long toLong(Object v) {
        if (v == null) return null;
        if (v instanceof Number) return ((Number) v).longValue();
        String s = String.valueOf(v).trim();
        if (s.isEmpty() || s.equals("null")) return null;
        try {
            return (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Double toDouble(Object v) {
        if (v == null) return null;
        if (v instanceof Number) return ((Number) v).doubleValue();
        try {
            return Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static boolean truthy(Object v) {
        if (v == null) return false;
        if (v instanceof Boolean) return (Boolean) v;
        String s = String.valueOf(v).trim().toLowerCase(Locale.ROOT);
        return s.equals("true") || s.equals("1") || s.equals("yes");
    }

    /** A value under a dotted path ("yarn.yarn_weight.name"), or null. */
    @SuppressWarnings("unchecked")
    static Object path(Map<String, Object> m, String dotted) {
        Object o = m;
        for (String k : dotted.split("\\.")) {
            if (!(o instanceof Map)) return null;
            o = ((Map<String, Object>) o).get(k);
        }
        return o;
    }

    /** Stable sort by one field path; numbers compare as numbers, everything else as text; nulls last. */
    static void sortBy(List<Map<String, Object>> l, String field, boolean desc) {
        Comparator<Map<String, Object>> c = (a, b) -> {
            Object x = path(a, field), y = path(b, field);
            if (x == null && y == null) return 0;
            if (x == null) return 1;
            if (y == null) return -1;
            int r;
            if (x instanceof Number && y instanceof Number) r = Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
            else if (x instanceof Boolean && y instanceof Boolean) r = Boolean.compare((Boolean) x, (Boolean) y);
            else r = String.valueOf(x).compareToIgnoreCase(String.valueOf(y));
            return desc ? -r : r;
        };
        l.sort(c);
    }

    /** Ravelry-style sort list "a b_ c": keys in priority order, a trailing "_" reverses the order. */
    static void sortSpec(List<Map<String, Object>> l, String spec, Map<String, String> fields) {
        if (spec == null || spec.trim().isEmpty()) return;
        String[] keys = spec.trim().split("[\\s+]+");
        for (int k = keys.length - 1; k >= 0; k--) {
            String key = keys[k];
            boolean desc = key.endsWith("_");
            if (desc) key = key.substring(0, key.length() - 1);
            String f = fields.get(key);
            if (f == null) continue;
            boolean fieldDesc = f.startsWith("-");
            sortBy(l, fieldDesc ? f.substring(1) : f, desc != fieldDesc);
        }
    }

    /** Every word of the query appears somewhere in the text (case-insensitive); an empty query matches all. */
    static boolean matches(String query, String text) {
        if (query == null || query.trim().isEmpty()) return true;
        String t = text.toLowerCase(Locale.ROOT);
        for (String w : query.toLowerCase(Locale.ROOT).trim().split("[\\s+]+")) {
            if (!t.contains(w)) return false;
        }
        return true;
    }

    /** All string values of an item (nested too), for text search. */
    @SuppressWarnings("unchecked")
    static String text(Object o) {
        StringBuilder b = new StringBuilder();
        if (o instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
                if (e.getKey().endsWith("_url") || e.getKey().startsWith("_")) continue;
                b.append(text(e.getValue())).append(' ');
            }
        } else if (o instanceof List) {
            for (Object v : (List<Object>) o) b.append(text(v)).append(' ');
        } else if (o instanceof String) {
            b.append(o);
        }
        return b.toString();
    }

    /** One page of a list: {key: items, paginator: {page, page_size, page_count, last_page, results}}. */
    static Map<String, Object> page(String key, List<?> all, String pageParam, String sizeParam, int defaultSize) {
        Long ps = toLong(sizeParam);
        int size = ps == null || ps <= 0 ? defaultSize : (int) Math.min(ps, 5000);
        Long pp = toLong(pageParam);
        int pages = Math.max(1, (all.size() + size - 1) / size);
        int page = pp == null || pp < 1 ? 1 : (int) (long) pp;
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put(key, new ArrayList<>(all.subList(from, to)));
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("page", (long) page);
        p.put("page_size", (long) size);
        p.put("page_count", (long) pages);
        p.put("last_page", (long) pages);
        p.put("results", (long) all.size());
        r.put("paginator", p);
        return r;
    }

    static List<Map<String, Object>> reversed(List<Map<String, Object>> l) {
        List<Map<String, Object>> r = new ArrayList<>(l);
        Collections.reverse(r);
        return r;
    }
}
