// Stand-in for the knitting community's web API (can't be had here): the endpoints the app calls, on the in-memory data.
package stash2go.host;

import stash2go.host.WebApiServer.Req;
import stash2go.host.WebApiServer.Resp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stash2go.host.WebApiData.copy;
import static stash2go.host.WebApiData.copyMap;
import static stash2go.host.WebApiData.now;
import static stash2go.host.WebApiData.same;
import static stash2go.host.WebApiData.toLong;
import static stash2go.host.WebApiData.truthy;

/**
 * Endpoints (paths without ".json"; {u} = a username, {me} = the signed-in user):
 * current_user, people/{u}, app/config/get|set, app/data/get|set;
 * projects/search, projects/{u}/list, projects/{me}/create, projects/{u}/{id} (GET, POST update, DELETE),
 * projects/{me}/{id}/create_photo|reorder_photos, projects/{u}/{id}/comments;
 * patterns/search, patterns/{id}, patterns/{id}/projects|comments, pattern_sources/{id}[/patterns],
 * volumes/create, volumes/{id} (GET, DELETE), product_attachments/{id}/generate_download_link,
 * people/{u}/library/search; people/{u}/queue/list|create|{id} (GET, POST update, DELETE)|{id}/update;
 * people/{u}/stash/unified/list|list|create|{id} (GET, POST update, DELETE)|{id}/create_photo|{id}/comments,
 * people/{u}/fiber/{id}, packs/create, packs/{id} (GET, POST, DELETE);
 * people/{u}/favorites/list|create|{id} (DELETE); people/{u}/friends/list|create|activity|{id}/destroy;
 * people/{u}/needles/list, needles/types; messages/list|create|{id} (GET, DELETE)|{id}/mark_read|mark_unread|
 * archive|unarchive|reply; forums/sets, forums/{id}[/topics], topics/create, topics/{id}[/posts|reply|read],
 * forum_posts/{id}[/update|vote]; comments/create, comments/list, yarns/{id}/comments, stash/{id}/comments;
 * yarns/search, yarns/{id}; shops/search, shops/{id}; photos/status, photos/{id}/sizes, photos/{id} (GET/POST
 * copyright, DELETE); upload/request_token, upload/image, extras/create_attachment; saved_searches/list.
 */
final class WebApiRoutes {
    private static final String[] PROJECT_STATUS = {"", "In progress", "Finished", "Hibernating", "Frogged"};
    private static final String[] STASH_STATUS = {"", "In stash", "Used up", "Will trade or sell", "Gone", "Handspun in progress"};

    private final WebApiData d;

    WebApiRoutes(WebApiData data) {
        this.d = data;
    }

    // ---------------------------------------------------------------- plumbing

    private static String[] m(Req r, String method, String pattern) {
        if (!method.equals("ANY") && !method.equals(r.method)) return null;
        String[] p = pattern.split("/");
        if (p.length != r.segments.length) return null;
        List<String> caps = new ArrayList<>();
        for (int k = 0; k < p.length; k++) {
            if (p[k].equals("*")) caps.add(r.segments[k]);
            else if (!p[k].equals(r.segments[k])) return null;
        }
        return caps.toArray(new String[0]);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    private static Resp ok(Object... kv) {
        return new Resp(200, map(kv));
    }

    private static Resp ok(Map<String, Object> body) {
        return new Resp(200, body);
    }

    private static Resp err(int status, String text) {
        return new Resp(status, map("errors", List.of(text)));
    }

    private static Resp notFound(String what) {
        return err(404, what + " not found");
    }

    private static Resp notYours() {
        return err(403, "You can only change your own data.");
    }

    private static boolean me(Req r, String u) {
        return r.user.equalsIgnoreCase(u);
    }

    /** Fields of an update: the JSON object in field "data" when sent, else the plain fields. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> fields(Req r) {
        String data = r.p("data");
        if (data != null && data.trim().startsWith("{")) return (Map<String, Object>) WebApiJson.parse(data);
        return new LinkedHashMap<>(r.params);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> listOf(Object o) {
        List<Map<String, Object>> r = new ArrayList<>();
        if (o instanceof List) for (Object v : (List<Object>) o) if (v instanceof Map) r.add((Map<String, Object>) v);
        return r;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> rawList(Map<String, Object> m, String key) {
        Object o = m.get(key);
        if (!(o instanceof List)) {
            o = new ArrayList<>();
            m.put(key, o);
        }
        return (List<Object>) o;
    }

    private Map<String, Object> extras(String user) {
        long unreadMessages = 0;
        for (Map<String, Object> msg : d.list("messages")) {
            if (same(msg.get("_owner"), user) && "inbox".equals(msg.get("_folder")) && !truthy(msg.get("read_message"))) unreadMessages++;
        }
        long unreadForum = 0;
        for (Long fid : myForumIds(user)) unreadForum += unreadTopics(user, fid);
        return map("unread_messages", unreadMessages, "unread_forum_replies", unreadForum);
    }

    /** The topics of a forum with replies the user has not read. */
    private long unreadTopics(String user, Object forumId) {
        long count = 0;
        for (Map<String, Object> t : d.list("topics")) {
            if (same(t.get("forum_id"), forumId) && lastRead(user, t) < n(t.get("latest_reply"))) count++;
        }
        return count;
    }

    private static long n(Object o) {
        Long l = toLong(o);
        return l == null ? 0 : l;
    }

    // ---------------------------------------------------------------- dispatch

    Resp handle(Req r) {
        String[] a;
        String s0 = r.segments[0];
        switch (s0) {
            case "current_user":
                if (m(r, "GET", "current_user") != null) return ok("user", userFull(d.user(r.user)));
                break;
            case "app":
                return app(r);
            case "projects":
                return projects(r);
            case "patterns":
            case "pattern_sources":
            case "volumes":
            case "product_attachments":
                return patterns(r);
            case "people":
                return people(r);
            case "packs":
                return packs(r);
            case "needles":
                if (m(r, "GET", "needles/types") != null) return ok("needle_types", copy(d.list("needle_sizes")));
                break;
            case "messages":
                return messages(r);
            case "forums":
            case "topics":
            case "forum_posts":
                return forums(r);
            case "comments":
                if (m(r, "POST", "comments/create") != null) return createComment(r, r.p("type"), r.p("commented_id"));
                if (m(r, "GET", "comments/list") != null) {
                    return comments(r, r.p("type", r.p("commentable_type")), r.p("commented_id", r.p("id")));
                }
                break;
            case "stash":
                if ((a = m(r, "GET", "stash/*/comments")) != null) return comments(r, "stash", a[0]);
                break;
            case "yarns":
                return yarns(r);
            case "shops":
                return shops(r);
            case "photos":
            case "upload":
            case "extras":
                return photos(r);
            case "saved_searches":
                if (m(r, "GET", "saved_searches/list") != null) return ok("saved_searches", copy(d.ownedBy("saved_searches", r.user)));
                break;
            default:
                break;
        }
        return null;
    }

    // ---------------------------------------------------------------- users, settings, app data

    private Map<String, Object> userFull(Map<String, Object> u) {
        if (u == null) return null;
        Map<String, Object> c = copyMap(u);
        c.put("projects_count", (long) d.ownedBy("projects", (String) u.get("username")).size());
        c.put("queued_projects_count", (long) d.ownedBy("queue", (String) u.get("username")).size());
        c.put("favorites_count", (long) d.ownedBy("favorites", (String) u.get("username")).size());
        return c;
    }

    private Resp app(Req r) {
        if (m(r, "GET", "app/config/get") != null) return ok("config", config(r.user));
        if (m(r, "ANY", "app/config/set") != null) {
            Map<String, Object> c = config(r.user);
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                Long l = toLong(e.getValue());
                c.put(e.getKey(), l != null ? l : e.getValue());
            }
            return ok("config", c);
        }
        if (m(r, "GET", "app/data/get") != null) {
            Map<String, Object> store = d.appData.computeIfAbsent(r.user, k -> new LinkedHashMap<>());
            Map<String, Object> out = new LinkedHashMap<>();
            String keys = r.p("keys", "");
            if (keys.trim().isEmpty()) out.putAll(store);
            for (String k : keys.trim().split("[\\s,]+")) if (!k.isEmpty()) out.put(k, store.get(k));
            return ok("data", out);
        }
        if (m(r, "POST", "app/data/set") != null) {
            Map<String, Object> store = d.appData.computeIfAbsent(r.user, k -> new LinkedHashMap<>());
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                store.put(e.getKey(), e.getValue());
                out.put(e.getKey(), e.getValue());
            }
            return ok("data", out);
        }
        return null;
    }

    private Map<String, Object> config(String user) {
        return d.config.computeIfAbsent(user, k -> map("profile_badge", 0L));
    }

    // ---------------------------------------------------------------- projects

    private static final Map<String, String> PROJECT_SORT = new HashMap<>();

    static {
        PROJECT_SORT.put("status", "project_status_id");
        PROJECT_SORT.put("completed", "completed");
        PROJECT_SORT.put("updated", "updated_at");
        PROJECT_SORT.put("started", "started");
        PROJECT_SORT.put("created", "created_at");
        PROJECT_SORT.put("name", "name");
        PROJECT_SORT.put("favorites", "favorites_count");
        PROJECT_SORT.put("happiness", "rating");
        PROJECT_SORT.put("progress", "progress");
    }

    private Map<String, Object> projectView(Map<String, Object> p, String viewer) {
        Map<String, Object> c = copyMap(p);
        List<Map<String, Object>> photos = listOf(c.get("photos"));
        // a project without photos has no first_photo (the app's cells take a missing one as "no image")
        if (!photos.isEmpty()) c.put("first_photo", copy(photos.get(0)));
        Map<String, Object> pattern = d.find("patterns", c.get("pattern_id"));
        c.put("free", pattern != null && truthy(pattern.get("free")));
        c.put("personal_attributes", map("favorited", favoriteOf(viewer, "project", c.get("id")) != null, "in_library", false));
        return c;
    }

    private Resp projects(Req r) {
        String[] a;
        if (m(r, "GET", "projects/search") != null) {
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Map<String, Object> p : d.list("projects")) if (WebApiData.matches(r.p("query"), WebApiData.text(p))) hits.add(p);
            String sort = r.p("sort", "best");
            Map<String, String> f = map2("started", "-started", "completed", "-completed", "favorites", "-favorites_count",
                    "helpful", "-comments_count", "updated", "-updated_at", "happiness", "-rating", "recently-popular", "-favorites_count",
                    "name", "name");
            WebApiData.sortSpec(hits, sort, f);
            List<Object> views = new ArrayList<>();
            for (Map<String, Object> p : hits) views.add(projectView(p, r.user));
            Map<String, Object> body = WebApiData.page("projects", views, r.p("page"), r.p("page_size"), 50);
            body.put("extras", extras(r.user));
            return ok(body);
        }
        if ((a = m(r, "GET", "projects/*/list")) != null) {
            List<Map<String, Object>> l = d.ownedBy("projects", a[0]);
            WebApiData.sortSpec(l, r.p("sort", ""), PROJECT_SORT);
            List<Object> views = new ArrayList<>();
            for (Map<String, Object> p : l) views.add(projectView(p, r.user));
            return ok(WebApiData.page("projects", views, r.p("page"), r.p("page_size"), 50));
        }
        if ((a = m(r, "POST", "projects/*/create")) != null) {
            if (!me(r, a[0])) return notYours();
            Map<String, Object> f = fields(r);
            Map<String, Object> p = new LinkedHashMap<>();
            String name = String.valueOf(f.getOrDefault("name", "New project"));
            p.put("id", d.newId());
            p.put("name", name);
            p.put("permalink", d.uniquePermalink("projects", r.user, name));
            p.put("user", d.userMini(r.user));
            p.put("pattern_id", null);
            p.put("pattern_name", null);
            p.put("craft_id", 2L);
            p.put("craft_name", "Knitting");
            p.put("project_status_id", 1L);
            p.put("status_name", PROJECT_STATUS[1]);
            p.put("progress", 0L);
            p.put("rating", null);
            p.put("made_for", "");
            p.put("size", "");
            p.put("started", WebApiData.today());
            p.put("completed", null);
            p.put("tag_names", new ArrayList<>());
            p.put("notes", "");
            p.put("notes_html", "");
            p.put("photos", new ArrayList<>());
            p.put("needle_sizes", new ArrayList<>());
            p.put("packs", new ArrayList<>());
            p.put("favorites_count", 0L);
            p.put("comments_count", 0L);
            p.put("created_at", now());
            p.put("updated_at", now());
            applyProject(p, f);
            d.list("projects").add(0, p);
            return ok("project", projectView(p, r.user));
        }
        if ((a = m(r, "POST", "projects/*/*/create_photo")) != null) {
            if (!me(r, a[0])) return notYours();
            Map<String, Object> p = d.findOwned("projects", a[0], a[1]);
            if (p == null) return notFound("project");
            return attachPhoto(r, p);
        }
        if ((a = m(r, "POST", "projects/*/*/reorder_photos")) != null) {
            if (!me(r, a[0])) return notYours();
            Map<String, Object> p = d.findOwned("projects", a[0], a[1]);
            if (p == null) return notFound("project");
            List<Map<String, Object>> photos = listOf(p.get("photos"));
            List<Object> ordered = new ArrayList<>();
            for (String id : r.p("sort_order", "").trim().split("[\\s,+]+")) {
                for (Map<String, Object> ph : photos) if (same(ph.get("id"), id) && !ordered.contains(ph)) ordered.add(ph);
            }
            for (Map<String, Object> ph : photos) if (!ordered.contains(ph)) ordered.add(ph);
            for (int k = 0; k < ordered.size(); k++) ((Map<String, Object>) cast(ordered.get(k))).put("sort_order", (long) k + 1);
            p.put("photos", ordered);
            p.put("updated_at", now());
            return ok("project", projectView(p, r.user));
        }
        if ((a = m(r, "GET", "projects/*/*/comments")) != null) {
            Map<String, Object> p = d.findOwned("projects", a[0], a[1]);
            if (p == null) return notFound("project");
            return comments(r, "project", String.valueOf(p.get("id")));
        }
        if ((a = m(r, "GET", "projects/*/*")) != null) {
            Map<String, Object> p = d.findOwned("projects", a[0], a[1]);
            if (p == null && a[1].matches("\\d+")) p = d.find("projects", a[1]); // a project id finds it whoever is named (a favourite of another's project)
            if (p == null) return notFound("project");
            Map<String, Object> body = map("project", projectView(p, r.user));
            if (r.p("include", "").contains("comments")) body.put("comments", commentList("project", p.get("id")));
            return ok(body);
        }
        if ((a = m(r, "POST", "projects/*/*")) != null) {
            if (!me(r, a[0])) return notYours();
            Map<String, Object> p = d.findOwned("projects", a[0], a[1]);
            if (p == null) return notFound("project");
            applyProject(p, fields(r));
            p.put("updated_at", now());
            return ok("project", projectView(p, r.user));
        }
        if ((a = m(r, "DELETE", "projects/*/*")) != null) {
            if (!me(r, a[0])) return notYours();
            Map<String, Object> p = d.findOwned("projects", a[0], a[1]);
            if (p == null) return notFound("project");
            d.list("projects").remove(p);
            return ok("project", projectView(p, r.user));
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    private static Map<String, String> map2(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put(kv[k], kv[k + 1]);
        return m;
    }

    private void applyProject(Map<String, Object> p, Map<String, Object> f) {
        for (String k : new String[] {"name", "made_for", "size"}) if (f.containsKey(k)) p.put(k, String.valueOf(f.get(k)));
        if (f.containsKey("notes")) {
            p.put("notes", String.valueOf(f.get("notes")));
            p.put("notes_html", WebApiData.html(String.valueOf(f.get("notes"))));
        }
        if (f.containsKey("progress")) p.put("progress", toLong(f.get("progress")));
        if (f.containsKey("rating")) p.put("rating", toLong(f.get("rating")));
        if (f.containsKey("tag_names")) p.put("tag_names", tags(f.get("tag_names")));
        if (f.containsKey("craft_id") && toLong(f.get("craft_id")) != null) {
            long c = toLong(f.get("craft_id"));
            p.put("craft_id", c);
            p.put("craft_name", c == 1 ? "Crochet" : c == 5 ? "Weaving" : "Knitting");
        }
        if (f.containsKey("project_status_id") && toLong(f.get("project_status_id")) != null) {
            long s = toLong(f.get("project_status_id"));
            p.put("project_status_id", s);
            p.put("status_name", s >= 1 && s < PROJECT_STATUS.length ? PROJECT_STATUS[(int) s] : null);
        }
        if (f.containsKey("started")) p.put("started", WebApiData.apiDate(f.get("started")));
        if (f.containsKey("completed")) p.put("completed", WebApiData.apiDate(f.get("completed")));
        if (f.containsKey("pattern_id")) {
            Long pid = toLong(f.get("pattern_id"));
            Map<String, Object> pat = pid == null ? null : d.find("patterns", pid);
            p.put("pattern_id", pat == null ? null : pid);
            p.put("pattern_name", pat == null ? null : pat.get("name"));
        }
        if (f.containsKey("needle_sizes")) {
            List<Object> ns = new ArrayList<>();
            Object v = f.get("needle_sizes");
            List<Object> ids = v instanceof List ? cast2(v) : new ArrayList<>(Arrays.asList(String.valueOf(v).split("[\\s,]+")));
            for (Object id : ids) {
                Map<String, Object> size = d.find("needle_sizes", id);
                if (size != null) ns.add(copy(size));
            }
            p.put("needle_sizes", ns);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Object> cast2(Object o) {
        return (List<Object>) o;
    }

    private static List<Object> tags(Object v) {
        List<Object> t = new ArrayList<>();
        if (v instanceof List) {
            for (Object o : cast2(v)) if (o != null && !String.valueOf(o).trim().isEmpty()) t.add(String.valueOf(o).trim());
        } else if (v != null) {
            for (String s : String.valueOf(v).split("[,\\s]+")) if (!s.isEmpty()) t.add(s);
        }
        return t;
    }

    // ---------------------------------------------------------------- patterns, sources, volumes

    private Map<String, Object> patternView(Map<String, Object> p, String viewer) {
        Map<String, Object> c = copyMap(p);
        List<Map<String, Object>> photos = listOf(c.get("photos"));
        c.put("first_photo", photos.isEmpty() ? null : copy(photos.get(0)));
        List<Object> printings = new ArrayList<>();
        Set<Long> sources = new HashSet<>();
        for (Map<String, Object> pr : listOf(p.get("printings"))) {
            Map<String, Object> src = d.find("pattern_sources", pr.get("pattern_source_id"));
            if (src == null) continue;
            sources.add(toLong(src.get("id")));
            printings.add(map("primary_source", truthy(pr.get("primary_source")), "pattern_source", copy(src)));
        }
        c.put("printings", printings);
        List<Object> vols = new ArrayList<>();
        boolean pdf = false;
        for (Map<String, Object> v : d.ownedBy("volumes", viewer)) {
            if (same(v.get("pattern_id"), p.get("id")) || sources.contains(toLong(v.get("pattern_source_id")))) {
                vols.add(v.get("id"));
                if (!listOf(v.get("volume_attachments")).isEmpty()) pdf = true;
            }
        }
        c.put("volumes_in_library", vols);
        c.put("pdf_in_library", pdf);
        Map<String, Object> fav = favoriteOf(viewer, "pattern", p.get("id"));
        boolean queued = false;
        for (Map<String, Object> q : d.ownedBy("queue", viewer)) if (same(q.get("pattern_id"), p.get("id"))) queued = true;
        c.put("personal_attributes", map("favorited", fav != null, "bookmark_id", fav == null ? null : fav.get("id"),
                "queued", queued, "in_library", !vols.isEmpty()));
        return c;
    }

    private boolean inLibrary(String user, Map<String, Object> p) {
        Map<String, Object> v = patternView(p, user);
        return !cast2(v.get("volumes_in_library")).isEmpty();
    }

    private Resp patterns(Req r) {
        String[] a;
        if (m(r, "GET", "patterns/search") != null) {
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Map<String, Object> p : d.list("patterns")) if (patternMatches(r, p)) hits.add(p);
            Map<String, String> f = map2("name", "name", "popularity", "-favorites_count", "projects", "-projects_count",
                    "favorites", "-favorites_count", "queues", "-queued_projects_count", "date", "-published", "created", "-created_at",
                    "rating", "-rating_average", "difficulty", "-difficulty_average", "yarn", "yardage", "recently-popular", "-queued_projects_count");
            WebApiData.sortSpec(hits, r.p("sort", "best"), f);
            List<Object> views = new ArrayList<>();
            for (Map<String, Object> p : hits) views.add(patternView(p, r.user));
            Map<String, Object> body = WebApiData.page("patterns", views, r.p("page"), r.p("page_size"), 50);
            body.put("extras", extras(r.user));
            return ok(body);
        }
        if ((a = m(r, "GET", "patterns/*/projects")) != null) {
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Map<String, Object> p : d.list("projects")) {
                if (!same(p.get("pattern_id"), a[0])) continue;
                if ("0".equals(r.p("photoless")) && listOf(p.get("photos")).isEmpty()) continue;
                if (WebApiData.matches(r.p("query"), WebApiData.text(p))) hits.add(p);
            }
            WebApiData.sortSpec(hits, r.p("sort", "best"), map2("started", "-started", "completed", "-completed", "favorites",
                    "-favorites_count", "helpful", "-comments_count", "updated", "-updated_at", "happiness", "-rating", "name", "name"));
            List<Object> views = new ArrayList<>();
            for (Map<String, Object> p : hits) views.add(projectView(p, r.user));
            return ok(WebApiData.page("projects", views, r.p("page"), r.p("page_size"), 50));
        }
        if ((a = m(r, "GET", "patterns/*/comments")) != null) return comments(r, "pattern", a[0]);
        if ((a = m(r, "GET", "patterns/*")) != null) {
            Map<String, Object> p = d.find("patterns", a[0]);
            if (p == null) {
                for (Map<String, Object> x : d.list("patterns")) if (same(x.get("permalink"), a[0])) p = x;
            }
            if (p == null) return notFound("pattern");
            return ok("pattern", patternView(p, r.user));
        }
        if ((a = m(r, "GET", "pattern_sources/*/patterns")) != null) {
            List<Object> views = new ArrayList<>();
            for (Map<String, Object> p : d.list("patterns")) {
                for (Map<String, Object> pr : listOf(p.get("printings"))) {
                    if (same(pr.get("pattern_source_id"), a[0])) {
                        views.add(patternView(p, r.user));
                        break;
                    }
                }
            }
            return ok(WebApiData.page("patterns", views, r.p("page"), r.p("page_size"), 100));
        }
        if ((a = m(r, "GET", "pattern_sources/*")) != null) {
            Map<String, Object> s = d.find("pattern_sources", a[0]);
            return s == null ? notFound("pattern source") : ok("pattern_source", copy(s));
        }
        if (m(r, "POST", "volumes/create") != null) {
            Map<String, Object> f = fields(r);
            Map<String, Object> p = d.find("patterns", f.get("pattern_id"));
            if (p == null) return notFound("pattern");
            for (Map<String, Object> v : d.ownedBy("volumes", r.user)) {
                if (same(v.get("pattern_id"), p.get("id"))) return ok("volume", volumeView(v));
            }
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("id", d.newId());
            v.put("_type", "pattern");
            v.put("user", d.userMini(r.user));
            v.put("title", p.get("name"));
            v.put("pattern_id", p.get("id"));
            v.put("pattern_source_id", null);
            v.put("author_name", WebApiData.path(p, "pattern_author.name"));
            List<Map<String, Object>> photos = listOf(p.get("photos"));
            v.put("first_photo", photos.isEmpty() ? null : copy(photos.get(0)));
            v.put("volume_status_id", toLong(f.getOrDefault("volume_status_id", 1L)));
            v.put("favorites_count", p.get("favorites_count"));
            v.put("comments_count", p.get("comments_count"));
            v.put("volume_attachments", copy(p.getOrDefault("_attachments", new ArrayList<>())));
            v.put("created_at", now());
            d.list("volumes").add(0, v);
            return ok("volume", volumeView(v));
        }
        if ((a = m(r, "GET", "volumes/*")) != null) {
            Map<String, Object> v = d.find("volumes", a[0]);
            return v == null ? notFound("volume") : ok("volume", volumeView(v));
        }
        if ((a = m(r, "DELETE", "volumes/*")) != null) {
            Map<String, Object> v = d.find("volumes", a[0]);
            if (v == null) return notFound("volume");
            if (!WebApiData.ownedBy(v, r.user)) return notYours();
            d.list("volumes").remove(v);
            return ok("volume", volumeView(v));
        }
        if ((a = m(r, "POST", "product_attachments/*/generate_download_link")) != null) {
            for (Map<String, Object> v : d.ownedBy("volumes", r.user)) {
                for (Map<String, Object> at : listOf(v.get("volume_attachments"))) {
                    if (same(at.get("product_attachment_id"), a[0])) {
                        String url = "https://www.ravelry.com/dl/" + d.newToken("dl-") + "/" + at.get("filename");
                        return ok("download_link", map("url", url, "activated", true, "expires_at", now()));
                    }
                }
            }
            return err(403, "This attachment is not in your library.");
        }
        return null;
    }

    private Map<String, Object> volumeView(Map<String, Object> v) {
        Map<String, Object> c = copyMap(v);
        for (Map<String, Object> at : listOf(c.get("volume_attachments"))) {
            Object id = at.get("product_attachment_id");
            at.put("ravelry_download_url", "https://www.ravelry.com/dl/attachments/" + id + "/" + at.get("filename"));
            at.put("thumbnail_url", WebApiData.IMAGE_BASE + "attachments/" + id + "_thumbnail.png");
        }
        return c;
    }

    private boolean patternMatches(Req r, Map<String, Object> p) {
        if (!WebApiData.matches(r.p("query"), WebApiData.text(p))) return false;
        String weight = r.p("weight");
        if (weight != null && !weight.isEmpty() && !weight.equals("all")) {
            String w = String.valueOf(WebApiData.path(p, "yarn_weight.name")).toLowerCase(Locale.ROOT).replace(' ', '-');
            if (!w.equalsIgnoreCase(weight)) return false;
        }
        String pc = r.p("pc");
        if (pc != null && !pc.isEmpty()) {
            Set<String> want = new HashSet<>(Arrays.asList(pc.toLowerCase(Locale.ROOT).split("\\|")));
            boolean any = false;
            for (Map<String, Object> cat : listOf(p.get("pattern_categories"))) {
                for (Object c = cat; c instanceof Map; c = cast(c).get("parent")) {
                    if (want.contains(String.valueOf(cast(c).get("permalink")).toLowerCase(Locale.ROOT))) any = true;
                }
            }
            if (!any) return false;
        }
        String craft = r.p("craft");
        if (craft != null && !craft.isEmpty()) {
            String cp = String.valueOf(WebApiData.path(p, "craft.permalink"));
            if (!Arrays.asList(craft.split("\\|")).contains(cp)) return false;
        }
        String ratings = r.p("ratings");
        if (ratings != null && !ratings.isEmpty()) {
            Double ra = WebApiData.toDouble(p.get("rating_average"));
            long rv = ra == null ? 0 : Math.round(Math.floor(ra));
            if (!Arrays.asList(ratings.split("\\|")).contains(String.valueOf(rv))) return false;
        }
        if (truthy(r.p("free")) && !truthy(p.get("free"))) return false;
        if ("yes".equals(r.p("debut-pattern")) && !truthy(p.get("_debut"))) return false;
        String av = r.p("availability");
        if (av != null && !av.isEmpty()) {
            boolean any = false;
            for (String k : av.split("\\|")) {
                switch (k) {
                    case "free": any |= truthy(p.get("free")); break;
                    case "online": any |= truthy(p.get("downloadable")); break;
                    case "ravelry": any |= "ravelry".equals(WebApiData.path(p, "download_location.type")); break;
                    case "inprint": any |= !listOf(p.get("printings")).isEmpty(); break;
                    case "library": any |= inLibrary(r.user, p); break;
                    default: break;
                }
            }
            if (!any) return false;
        }
        return true;
    }

    // ---------------------------------------------------------------- people/{u}/...

    private Resp people(Req r) {
        String[] a;
        if ((a = m(r, "GET", "people/*")) != null) {
            Map<String, Object> u = d.user(a[0]);
            return u == null ? notFound("user") : ok("user", userFull(u));
        }
        if (r.segments.length < 3) return null;
        switch (r.segments[2]) {
            case "library": return library(r);
            case "queue": return queue(r);
            case "stash": return stash(r);
            case "fiber": return fiber(r);
            case "favorites": return favorites(r);
            case "friends": return friends(r);
            case "needles":
                if ((a = m(r, "GET", "people/*/needles/list")) != null) return ok("needle_records", copy(d.ownedBy("needles", a[0])));
                return null;
            default: return null;
        }
    }

    private Resp library(Req r) {
        String[] a;
        if ((a = m(r, "GET", "people/*/library/search")) != null) {
            String type = r.p("type", "");
            List<Object> views = new ArrayList<>();
            for (Map<String, Object> v : d.ownedBy("volumes", a[0])) {
                if (!type.isEmpty() && !type.equals(v.get("_type"))) continue;
                if (!WebApiData.matches(r.p("query"), WebApiData.text(v))) continue;
                views.add(volumeView(v));
            }
            return ok(WebApiData.page("volumes", views, r.p("page"), r.p("page_size"), 100));
        }
        return null;
    }

    private Map<String, Object> queueView(Map<String, Object> q) {
        Map<String, Object> c = copyMap(q);
        Map<String, Object> p = d.find("patterns", q.get("pattern_id"));
        if (p != null) {
            List<Map<String, Object>> photos = listOf(p.get("photos"));
            if (c.get("best_photo") == null) c.put("best_photo", photos.isEmpty() ? null : copy(photos.get(0)));
            c.put("pattern_name", p.get("name"));
            c.put("pattern_author_name", WebApiData.path(p, "pattern_author.name"));
        }
        return c;
    }

    private void renumberQueue(String user) {
        List<Map<String, Object>> l = d.ownedBy("queue", user);
        WebApiData.sortBy(l, "position_in_queue", false);
        for (int k = 0; k < l.size(); k++) l.get(k).put("position_in_queue", (long) k + 1);
    }

    private Resp queue(Req r) {
        String[] a;
        if ((a = m(r, "GET", "people/*/queue/list")) != null) {
            List<Map<String, Object>> l = d.ownedBy("queue", a[0]);
            WebApiData.sortBy(l, "position_in_queue", false);
            List<Object> views = new ArrayList<>();
            for (Map<String, Object> q : l) {
                if (WebApiData.matches(r.p("query"), WebApiData.text(q))) views.add(queueView(q));
            }
            return ok(WebApiData.page("queued_projects", views, r.p("page"), r.p("page_size"), 100));
        }
        if ((a = m(r, "POST", "people/*/queue/create")) != null) {
            if (!me(r, a[0])) return notYours();
            Map<String, Object> f = fields(r);
            Map<String, Object> p = d.find("patterns", f.get("pattern_id"));
            Map<String, Object> q = new LinkedHashMap<>();
            q.put("id", d.newId());
            q.put("user", d.userMini(r.user));
            q.put("name", p == null ? String.valueOf(f.getOrDefault("name", "Queued project")) : p.get("name"));
            q.put("pattern_id", p == null ? null : p.get("id"));
            q.put("position_in_queue", (long) d.ownedBy("queue", r.user).size() + 1);
            q.put("sort_order", null);
            q.put("make_for", String.valueOf(f.getOrDefault("make_for", "")));
            q.put("notes", String.valueOf(f.getOrDefault("notes", "")));
            q.put("notes_html", WebApiData.html(String.valueOf(f.getOrDefault("notes", ""))));
            q.put("skeins", null);
            q.put("start_on", null);
            q.put("finish_by", null);
            q.put("tag_names", new ArrayList<>());
            q.put("created_at", now());
            d.list("queue").add(q);
            return ok("queued_project", queueView(q));
        }
        if ((a = m(r, "GET", "people/*/queue/*")) != null) {
            Map<String, Object> q = d.findOwned("queue", a[0], a[1]);
            return q == null ? notFound("queued project") : ok("queued_project", queueView(q));
        }
        if ((a = m(r, "POST", "people/*/queue/*/update")) != null || (a = m(r, "POST", "people/*/queue/*")) != null) {
            if (!me(r, a[0])) return notYours();
            Map<String, Object> q = d.findOwned("queue", a[0], a[1]);
            if (q == null) return notFound("queued project");
            Map<String, Object> f = fields(r);
            for (String k : new String[] {"make_for", "name"}) if (f.containsKey(k)) q.put(k, String.valueOf(f.get(k)));
            if (f.containsKey("notes")) {
                q.put("notes", String.valueOf(f.get("notes")));
                q.put("notes_html", WebApiData.html(String.valueOf(f.get("notes"))));
            }
            if (f.containsKey("skeins")) q.put("skeins", toLong(f.get("skeins")));
            if (f.containsKey("sort_order")) q.put("sort_order", toLong(f.get("sort_order")));
            if (f.containsKey("tag_names")) q.put("tag_names", tags(f.get("tag_names")));
            if (f.containsKey("start_on")) q.put("start_on", WebApiData.apiDate(f.get("start_on")));
            if (f.containsKey("position_in_queue") && toLong(f.get("position_in_queue")) != null) {
                q.put("position_in_queue", toLong(f.get("position_in_queue")) - 0.5);
                renumberQueue(r.user);
            }
            return ok("queued_project", queueView(q));
        }
        if ((a = m(r, "DELETE", "people/*/queue/*")) != null) {
            if (!me(r, a[0])) return notYours();
            Map<String, Object> q = d.findOwned("queue", a[0], a[1]);
            if (q == null) return notFound("queued project");
            d.list("queue").remove(q);
            renumberQueue(r.user);
            return ok("queued_project", queueView(q));
        }
        return null;
    }

    private Map<String, Object> stashView(Map<String, Object> s) {
        Map<String, Object> c = copyMap(s);
        List<Map<String, Object>> photos = listOf(c.get("photos"));
        c.put("first_photo", photos.isEmpty() ? null : copy(photos.get(0)));
        if (c.containsKey("fiber_packs")) c.put("first_photo_id", photos.isEmpty() ? null : photos.get(0).get("id"));
        return c;
    }

    private Map<String, Object> yarnRef(Object yarnId) {
        Map<String, Object> y = d.find("yarns", yarnId);
        if (y == null) return null;
        return map("id", y.get("id"), "name", y.get("name"), "permalink", y.get("permalink"),
                "yarn_company_name", WebApiData.path(y, "yarn_company.name"), "yarn_company", copy(y.get("yarn_company")),
                "yarn_weight", copy(y.get("yarn_weight")));
    }

    private Resp stash(Req r) {
        String[] a;
        if ((a = m(r, "GET", "people/*/stash/unified/list")) != null || (a = m(r, "GET", "people/*/stash/list")) != null) {
            boolean unified = r.segments.length == 5;
            List<Map<String, Object>> all = new ArrayList<>(d.ownedBy("stash", a[0]));
            if (unified) all.addAll(d.ownedBy("fiber", a[0]));
            if ("recent".equals(r.p("sort")) || unified) WebApiData.sortBy(all, "created_at", true);
            List<Object> views = new ArrayList<>();
            for (Map<String, Object> s : all) {
                if (!WebApiData.matches(r.p("query"), WebApiData.text(s))) continue;
                boolean fiber = s.containsKey("fiber_packs");
                if (!unified) views.add(stashView(s));
                else views.add(map("id", s.get("id"), fiber ? "fiber_stash" : "stash", stashView(s), fiber ? "stash" : "fiber_stash", null));
            }
            return ok(WebApiData.page(unified ? "unified_stash" : "stash", views, r.p("page"), r.p("page_size"), 100));
        }
        if ((a = m(r, "POST", "people/*/stash/create")) != null) {
            if (!me(r, a[0])) return notYours();
            Map<String, Object> f = fields(r);
            Map<String, Object> y = yarnRef(f.get("yarn_id"));
            Map<String, Object> s = new LinkedHashMap<>();
            String name = y != null ? String.valueOf(y.get("name")) : String.valueOf(f.getOrDefault("name", "New stash"));
            s.put("id", d.newId());
            s.put("name", name);
            s.put("permalink", d.uniquePermalink("stash", r.user, name));
            s.put("user", d.userMini(r.user));
            s.put("yarn", y);
            s.put("colorway_name", "");
            s.put("color_family_name", null);
            s.put("dye_lot", "");
            s.put("location", "");
            s.put("handspun", false);
            s.put("stash_status", map("id", 1L, "name", STASH_STATUS[1]));
            s.put("notes", "");
            s.put("notes_html", "");
            Map<String, Object> pack = newPack(y, s.get("id"), null);
            s.put("packs", new ArrayList<>(List.of(pack)));
            s.put("photos", new ArrayList<>());
            s.put("favorites_count", 0L);
            s.put("comments_count", 0L);
            s.put("created_at", now());
            s.put("updated_at", now());
            applyStash(s, f);
            d.list("stash").add(0, s);
            return ok("stash", stashView(s));
        }
        if ((a = m(r, "POST", "people/*/stash/*/create_photo")) != null) {
            if (!me(r, a[0])) return notYours();
            Map<String, Object> s = d.findOwned("stash", a[0], a[1]);
            if (s == null) s = d.findOwned("fiber", a[0], a[1]);
            if (s == null) return notFound("stash");
            return attachPhoto(r, s);
        }
        if ((a = m(r, "GET", "people/*/stash/*/comments")) != null) return comments(r, "stash", a[1]);
        if ((a = m(r, "GET", "people/*/stash/*")) != null) {
            Map<String, Object> s = d.findOwned("stash", a[0], a[1]);
            if (s == null) return notFound("stash");
            Map<String, Object> body = map("stash", stashView(s));
            if (r.p("include", "").contains("comments")) body.put("comments", commentList("stash", s.get("id")));
            return ok(body);
        }
        if ((a = m(r, "POST", "people/*/stash/*")) != null) {
            if (!me(r, a[0])) return notYours();
            Map<String, Object> s = d.findOwned("stash", a[0], a[1]);
            if (s == null) return notFound("stash");
            applyStash(s, fields(r));
            s.put("updated_at", now());
            return ok("stash", stashView(s));
        }
        if ((a = m(r, "DELETE", "people/*/stash/*")) != null) {
            if (!me(r, a[0])) return notYours();
            Map<String, Object> s = d.findOwned("stash", a[0], a[1]);
            if (s == null) return notFound("stash");
            d.list("stash").remove(s);
            return ok("stash", stashView(s));
        }
        return null;
    }

    private Map<String, Object> newPack(Map<String, Object> yarn, Object stashId, Object projectId) {
        Map<String, Object> pack = new LinkedHashMap<>();
        pack.put("id", d.newId());
        pack.put("primary_pack_id", null);
        pack.put("stash_id", stashId);
        pack.put("project_id", projectId);
        pack.put("yarn_id", yarn == null ? null : yarn.get("id"));
        pack.put("yarn_name", yarn == null ? null : yarn.get("name"));
        pack.put("personal_name", null);
        pack.put("colorway", "");
        pack.put("dye_lot", "");
        pack.put("skeins", 1L);
        Map<String, Object> full = yarn == null ? null : d.find("yarns", yarn.get("id"));
        Double grams = full == null ? null : WebApiData.toDouble(full.get("grams"));
        Double yards = full == null ? null : WebApiData.toDouble(full.get("yardage"));
        pack.put("grams_per_skein", grams);
        pack.put("yards_per_skein", yards);
        pack.put("meters_per_skein", yards == null ? null : Math.round(yards * 0.9144 * 10) / 10.0);
        setPackTotals(pack);
        pack.put("prefer_metric_length", true);
        pack.put("prefer_metric_weight", true);
        pack.put("shop_id", null);
        pack.put("shop_name", null);
        pack.put("quantity_description", null);
        return pack;
    }

    private static void setPackTotals(Map<String, Object> pack) {
        Double skeins = WebApiData.toDouble(pack.get("skeins"));
        Double g = WebApiData.toDouble(pack.get("grams_per_skein"));
        Double y = WebApiData.toDouble(pack.get("yards_per_skein"));
        double sk = skeins == null ? 0 : skeins;
        pack.put("total_grams", g == null ? null : Math.round(g * sk * 10) / 10.0);
        pack.put("total_ounces", g == null ? null : Math.round(g * sk / 28.3495 * 10) / 10.0);
        pack.put("total_yards", y == null ? null : Math.round(y * sk * 10) / 10.0);
        pack.put("total_meters", y == null ? null : Math.round(y * sk * 0.9144 * 10) / 10.0);
    }

    private void applyStash(Map<String, Object> s, Map<String, Object> f) {
        for (String k : new String[] {"dye_lot", "location", "name"}) if (f.containsKey(k)) s.put(k, String.valueOf(f.get(k)));
        if (f.containsKey("notes")) {
            s.put("notes", String.valueOf(f.get("notes")));
            s.put("notes_html", WebApiData.html(String.valueOf(f.get("notes"))));
        }
        if (f.containsKey("handspun")) s.put("handspun", truthy(f.get("handspun")));
        if (f.containsKey("stash_status_id") && toLong(f.get("stash_status_id")) != null) {
            long st = toLong(f.get("stash_status_id"));
            s.put("stash_status", map("id", st, "name", st >= 1 && st < STASH_STATUS.length ? STASH_STATUS[(int) st] : null));
        }
        Object packObj = f.get("pack");
        if (packObj instanceof Map) {
            Map<String, Object> pf = cast(packObj);
            List<Object> packs = rawList(s, "packs");
            if (packs.isEmpty()) packs.add(newPack(null, s.get("id"), null));
            Map<String, Object> pack = cast(packs.get(0));
            if (pf.containsKey("yarn_id") && toLong(pf.get("yarn_id")) != null) {
                Map<String, Object> y = yarnRef(pf.get("yarn_id"));
                if (y != null) {
                    s.put("yarn", y);
                    Map<String, Object> fresh = newPack(y, s.get("id"), null);
                    for (String k : new String[] {"yarn_id", "yarn_name", "grams_per_skein", "yards_per_skein", "meters_per_skein"}) pack.put(k, fresh.get(k));
                    pack.put("personal_name", null);
                }
            } else if (pf.containsKey("personal_name") && !String.valueOf(pf.get("personal_name")).isEmpty()) {
                s.put("yarn", null);
                pack.put("yarn_id", null);
                pack.put("yarn_name", null);
                pack.put("personal_name", String.valueOf(pf.get("personal_name")));
            }
            if (pf.containsKey("skeins")) pack.put("skeins", WebApiData.toDouble(pf.get("skeins")));
            if (pf.containsKey("dye_lot")) pack.put("dye_lot", String.valueOf(pf.get("dye_lot")));
            if (pf.containsKey("colorway")) {
                pack.put("colorway", String.valueOf(pf.get("colorway")));
                s.put("colorway_name", String.valueOf(pf.get("colorway")));
            }
            setPackTotals(pack);
        }
    }

    private Resp fiber(Req r) {
        String[] a;
        if ((a = m(r, "GET", "people/*/fiber/*")) != null) {
            Map<String, Object> s = d.findOwned("fiber", a[0], a[1]);
            return s == null ? notFound("fiber stash") : ok("fiber_stash", stashView(s));
        }
        return null;
    }

    private Resp packs(Req r) {
        String[] a;
        if (m(r, "POST", "packs/create") != null) {
            Map<String, Object> stash = d.find("stash", r.p("stash_id"));
            Map<String, Object> project = d.find("projects", r.p("project_id"));
            if (project == null) return notFound("project");
            if (!WebApiData.ownedBy(project, r.user)) return notYours();
            Map<String, Object> pack;
            if (stash != null) {
                List<Map<String, Object>> sp = listOf(stash.get("packs"));
                pack = sp.isEmpty() ? newPack(cast(stash.get("yarn")), stash.get("id"), project.get("id")) : copyMap(sp.get(0));
                pack.put("id", d.newId());
                pack.put("stash_id", stash.get("id"));
                pack.put("project_id", project.get("id"));
                if (pack.get("yarn_name") == null && pack.get("personal_name") == null) pack.put("personal_name", stash.get("name"));
            } else {
                pack = newPack(null, null, project.get("id"));
            }
            rawList(project, "packs").add(pack);
            project.put("updated_at", now());
            return ok("pack", copy(pack));
        }
        if ((a = m(r, "GET", "packs/*")) != null) {
            Map<String, Object>[] found = findPack(a[0]);
            return found == null ? notFound("pack") : ok("pack", copy(found[1]));
        }
        if ((a = m(r, "POST", "packs/*")) != null) {
            Map<String, Object>[] found = findPack(a[0]);
            if (found == null) return notFound("pack");
            if (!WebApiData.ownedBy(found[0], r.user)) return notYours();
            Map<String, Object> pack = found[1];
            Map<String, Object> f = fields(r);
            if (f.containsKey("skeins")) {
                pack.put("skeins", WebApiData.toDouble(f.get("skeins")));
                setPackTotals(pack);
            }
            Double len = WebApiData.toDouble(f.get("total_length"));
            if (len != null) {
                boolean metric = truthy(pack.get("prefer_metric_length"));
                double meters = metric ? len : len * 0.9144;
                pack.put("total_meters", Math.round(meters * 10) / 10.0);
                pack.put("total_yards", Math.round(meters / 0.9144 * 10) / 10.0);
            }
            for (String k : new String[] {"colorway", "dye_lot", "personal_name"}) if (f.containsKey(k)) pack.put(k, String.valueOf(f.get(k)));
            return ok("pack", copy(pack));
        }
        if ((a = m(r, "DELETE", "packs/*")) != null) {
            Map<String, Object>[] found = findPack(a[0]);
            if (found == null) return notFound("pack");
            if (!WebApiData.ownedBy(found[0], r.user)) return notYours();
            rawList(found[0], "packs").remove(found[1]);
            return ok("pack", copy(found[1]));
        }
        return null;
    }

    /** {owner item, pack} of a pack id among projects and stash. */
    @SuppressWarnings("unchecked")
    private Map<String, Object>[] findPack(String id) {
        for (String c : new String[] {"projects", "stash"}) {
            for (Map<String, Object> item : d.list(c)) {
                for (Map<String, Object> pack : listOf(item.get("packs"))) {
                    if (same(pack.get("id"), id)) return new Map[] {item, pack};
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- favorites, friends

    private Map<String, Object> favoriteOf(String user, String type, Object id) {
        for (Map<String, Object> f : d.ownedBy("favorites", user)) {
            if (type.equals(f.get("type")) && same(f.get("favorited_id"), id)) return f;
        }
        return null;
    }

    private Map<String, Object> favoriteView(Map<String, Object> f, String viewer) {
        Map<String, Object> c = copyMap(f);
        Object id = f.get("favorited_id");
        Object target = null;
        switch (String.valueOf(f.get("type"))) {
            case "pattern": {
                Map<String, Object> p = d.find("patterns", id);
                if (p != null) target = patternView(p, viewer);
                break;
            }
            case "project": {
                Map<String, Object> p = d.find("projects", id);
                if (p != null) target = projectView(p, viewer);
                break;
            }
            case "yarn": {
                Map<String, Object> y = d.find("yarns", id);
                if (y != null) target = yarnView(y);
                break;
            }
            case "stash": {
                Map<String, Object> s = d.find("stash", id);
                if (s != null) target = stashView(s);
                break;
            }
            default:
                break;
        }
        c.put("favorited", target);
        return c;
    }

    private Resp favorites(Req r) {
        String[] a;
        if ((a = m(r, "GET", "people/*/favorites/list")) != null) {
            List<Object> views = new ArrayList<>();
            String types = r.p("types", "");
            for (Map<String, Object> f : d.ownedBy("favorites", a[0])) {
                if (!types.isEmpty() && !Arrays.asList(types.split("[\\s+]+")).contains(String.valueOf(f.get("type")))) continue;
                Map<String, Object> v = favoriteView(f, r.user);
                if (v.get("favorited") == null) continue;
                if (WebApiData.matches(r.p("query"), WebApiData.text(v))) views.add(v);
            }
            return ok(WebApiData.page("favorites", views, r.p("page"), r.p("page_size"), 100));
        }
        if ((a = m(r, "POST", "people/*/favorites/create")) != null) {
            if (!me(r, a[0])) return notYours();
            String type = r.p("type", "pattern");
            String id = r.p("favorited_id");
            Map<String, Object> f = favoriteOf(r.user, type, id);
            if (f == null) {
                f = new LinkedHashMap<>();
                f.put("id", d.newId());
                f.put("user", d.userMini(r.user));
                f.put("type", type);
                f.put("favorited_id", toLong(id));
                f.put("comment", r.p("comment", ""));
                f.put("tag_list", r.p("tag_list", ""));
                f.put("created_at", now());
                d.list("favorites").add(0, f);
                bumpCount(type, id, "favorites_count", 1);
            }
            return ok("favorite", favoriteView(f, r.user));
        }
        if ((a = m(r, "DELETE", "people/*/favorites/*")) != null) {
            if (!me(r, a[0])) return notYours();
            Map<String, Object> f = d.findOwned("favorites", a[0], a[1]);
            if (f == null) return notFound("favorite");
            d.list("favorites").remove(f);
            bumpCount(String.valueOf(f.get("type")), String.valueOf(f.get("favorited_id")), "favorites_count", -1);
            return ok("favorite", favoriteView(f, r.user));
        }
        return null;
    }

    private void bumpCount(String type, String id, String field, int by) {
        String c = type.equals("pattern") ? "patterns" : type.equals("project") ? "projects" : type.equals("yarn") ? "yarns" : "stash";
        Map<String, Object> item = d.find(c, id);
        if (item != null) item.put(field, Math.max(0, n(item.get(field)) + by));
    }

    private Map<String, Object> friendshipView(Map<String, Object> f) {
        Map<String, Object> c = copyMap(f);
        Map<String, Object> u = d.user(String.valueOf(f.get("friend_username")));
        if (u != null) {
            c.put("friend_user_id", u.get("id"));
            c.put("name", u.get("first_name"));
            Map<String, Object> av = new LinkedHashMap<>();
            for (String k : new String[] {"tiny_photo_url", "small_photo_url", "photo_url", "large_photo_url"}) av.put(k, u.get(k));
            c.put("friend_avatar", av);
        }
        return c;
    }

    private List<String> friendNames(String user) {
        List<String> l = new ArrayList<>();
        for (Map<String, Object> f : d.ownedBy("friendships", user)) l.add(String.valueOf(f.get("friend_username")).toLowerCase(Locale.ROOT));
        return l;
    }

    private Resp friends(Req r) {
        String[] a;
        if ((a = m(r, "GET", "people/*/friends/list")) != null) {
            List<Object> views = new ArrayList<>();
            for (Map<String, Object> f : d.ownedBy("friendships", a[0])) views.add(friendshipView(f));
            return ok("friendships", views);
        }
        if ((a = m(r, "POST", "people/*/friends/create")) != null) {
            if (!me(r, a[0])) return notYours();
            Map<String, Object> u = d.userById(r.p("friend_user_id"));
            if (u == null) return notFound("user");
            for (Map<String, Object> f : d.ownedBy("friendships", r.user)) {
                if (same(f.get("friend_username"), u.get("username"))) return ok("friendship", friendshipView(f));
            }
            Map<String, Object> f = map("id", d.newId(), "user", d.userMini(r.user), "friend_username", u.get("username"), "created_at", now());
            d.list("friendships").add(f);
            return ok("friendship", friendshipView(f));
        }
        if ((a = m(r, "ANY", "people/*/friends/*/destroy")) != null) {
            if (!me(r, a[0])) return notYours();
            Map<String, Object> hit = null;
            for (Map<String, Object> f : d.ownedBy("friendships", r.user)) {
                if (same(f.get("id"), a[1])) hit = f;
            }
            if (hit == null) return notFound("friendship");
            d.list("friendships").remove(hit);
            return ok("friendship", friendshipView(hit));
        }
        if ((a = m(r, "GET", "people/*/friends/activity")) != null) {
            List<String> friends = friendNames(a[0]);
            String keys = r.p("activity_type_keys", "").trim();
            List<String> wanted = keys.isEmpty() ? null : Arrays.asList(keys.split("[\\s+]+"));
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Map<String, Object> act : d.list("activities")) {
                if (!friends.contains(WebApiData.owner(act).toLowerCase(Locale.ROOT))) continue;
                if (wanted != null && !wanted.contains(String.valueOf(act.get("activity_type_key")))) continue;
                hits.add(act);
            }
            WebApiData.sortBy(hits, "created_at", true);
            Map<String, Object> body = WebApiData.page("activities", new ArrayList<>(copyList(hits)), r.p("page"), r.p("page_size"), 25);
            body.put("extras", extras(r.user));
            return ok(body);
        }
        return null;
    }

    private static List<Object> copyList(List<Map<String, Object>> l) {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> m : l) r.add(copy(m));
        return r;
    }

    // ---------------------------------------------------------------- messages

    private Map<String, Object> ownMessage(Req r, String id) {
        Map<String, Object> msg = d.find("messages", id);
        return msg != null && same(msg.get("_owner"), r.user) ? msg : null;
    }

    private Resp messages(Req r) {
        String[] a;
        if (m(r, "GET", "messages/list") != null) {
            String folder = r.p("folder", "inbox");
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Map<String, Object> msg : d.list("messages")) {
                if (!same(msg.get("_owner"), r.user) || !folder.equals(msg.get("_folder"))) continue;
                if (WebApiData.matches(r.p("search"), WebApiData.text(msg))) hits.add(msg);
            }
            WebApiData.sortBy(hits, "sent_at", true);
            Map<String, Object> body = WebApiData.page("messages", copyList(hits), r.p("page"), r.p("page_size"), 50);
            body.put("extras", extras(r.user));
            return ok(body);
        }
        if (m(r, "POST", "messages/create") != null) {
            String to = r.p("recipient_username", r.p("recipient"));
            if (to == null || d.user(to) == null) return err(422, "Unknown recipient");
            Map<String, Object> sent = deliver(r.user, to, r.p("subject", ""), r.p("content", r.p("content_html", "")));
            return ok("message", copy(sent));
        }
        if ((a = m(r, "POST", "messages/*/reply")) != null) {
            Map<String, Object> orig = ownMessage(r, a[0]);
            if (orig == null) return notFound("message");
            String other = same(WebApiData.path(orig, "sender.username"), r.user)
                    ? String.valueOf(WebApiData.path(orig, "recipient.username")) : String.valueOf(WebApiData.path(orig, "sender.username"));
            String subject = r.p("subject", "Re: " + orig.get("subject"));
            orig.put("replied", true);
            Map<String, Object> sent = deliver(r.user, other, subject, r.p("content", ""));
            return ok("message", copy(sent));
        }
        if ((a = m(r, "ANY", "messages/*/mark_read")) != null || (a = m(r, "ANY", "messages/*/mark_unread")) != null) {
            Map<String, Object> msg = ownMessage(r, a[0]);
            if (msg == null) return notFound("message");
            msg.put("read_message", r.path.endsWith("mark_read"));
            return ok("message", copy(msg));
        }
        if ((a = m(r, "ANY", "messages/*/archive")) != null || (a = m(r, "ANY", "messages/*/unarchive")) != null) {
            Map<String, Object> msg = ownMessage(r, a[0]);
            if (msg == null) return notFound("message");
            msg.put("_folder", r.path.endsWith("unarchive") ? "inbox" : "archived");
            return ok("message", copy(msg));
        }
        if ((a = m(r, "GET", "messages/*")) != null) {
            Map<String, Object> msg = ownMessage(r, a[0]);
            return msg == null ? notFound("message") : ok("message", copy(msg));
        }
        if ((a = m(r, "DELETE", "messages/*")) != null) {
            Map<String, Object> msg = ownMessage(r, a[0]);
            if (msg == null) return notFound("message");
            d.list("messages").remove(msg);
            return ok("message", copy(msg));
        }
        return null;
    }

    /** A message lands twice: in the sender's "sent" folder and in the recipient's inbox. */
    private Map<String, Object> deliver(String from, String to, String subject, String content) {
        String at = now();
        Map<String, Object> sent = null;
        for (String[] side : new String[][] {{from, "sent"}, {to, "inbox"}}) {
            Map<String, Object> msg = new LinkedHashMap<>();
            msg.put("id", d.newId());
            msg.put("_owner", side[0]);
            msg.put("_folder", side[1]);
            msg.put("subject", subject);
            msg.put("content", content);
            msg.put("content_html", WebApiData.html(content));
            msg.put("sender", d.userMini(from));
            msg.put("recipient", d.userMini(to));
            msg.put("sent_at", at);
            msg.put("read_message", side[1].equals("sent"));
            msg.put("replied", false);
            d.list("messages").add(msg);
            if (sent == null) sent = msg;
        }
        return sent;
    }

    // ---------------------------------------------------------------- forums

    private List<Long> myForumIds(String user) {
        List<Long> ids = new ArrayList<>();
        for (Map<String, Object> set : d.ownedBy("forum_sets", user)) {
            for (Map<String, Object> sf : listOf(set.get("selected_forums"))) ids.add(toLong(sf.get("forum_id")));
        }
        return ids;
    }

    private long lastRead(String user, Map<String, Object> topic) {
        Map<String, Long> marks = d.readMarks.get(user);
        String id = String.valueOf(topic.get("id"));
        if (marks != null && marks.containsKey(id)) return marks.get(id);
        Object seed = WebApiData.path(topic, "_last_read." + user);
        return n(seed);
    }

    private Map<String, Object> topicView(Map<String, Object> t, String user) {
        Map<String, Object> c = copyMap(t);
        c.put("last_read", lastRead(user, t));
        Map<String, Object> forum = d.find("forums", t.get("forum_id"));
        if (forum != null) c.put("forum", copy(forum));
        return c;
    }

    private List<Map<String, Object>> postsOf(Object topicId) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> p : d.list("forum_posts")) if (same(p.get("topic_id"), topicId)) l.add(p);
        WebApiData.sortBy(l, "post_number", false);
        return l;
    }

    private Map<String, Object> newPost(Map<String, Object> topic, String user, String body, Object parentId) {
        long number = postsOf(topic.get("id")).size() + 1;
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", d.newId());
        p.put("topic_id", topic.get("id"));
        p.put("post_number", number);
        p.put("parent_post_id", parentId);
        p.put("body", body);
        p.put("body_html", WebApiData.html(body));
        p.put("user", d.userMini(user));
        p.put("created_at", now());
        p.put("updated_at", now());
        d.list("forum_posts").add(p);
        topic.put("forum_posts_count", number);
        topic.put("latest_reply", number);
        topic.put("replied_at", now());
        d.readMarks.computeIfAbsent(user, k -> new HashMap<>()).put(String.valueOf(topic.get("id")), number);
        return p;
    }

    private Resp forums(Req r) {
        String[] a;
        if (m(r, "GET", "forums/sets") != null) {
            List<Object> sets = new ArrayList<>();
            for (Map<String, Object> set : d.ownedBy("forum_sets", r.user)) {
                Map<String, Object> c = copyMap(set);
                List<Object> sel = new ArrayList<>();
                for (Map<String, Object> sf : listOf(set.get("selected_forums"))) {
                    Map<String, Object> f = d.find("forums", sf.get("forum_id"));
                    if (f != null) sel.add(map("forum_id", f.get("id"), "forum", copy(f), "unread_count", unreadTopics(r.user, f.get("id"))));
                }
                c.put("selected_forums", sel);
                sets.add(c);
            }
            return ok("forum_sets", sets, "extras", extras(r.user));
        }
        if ((a = m(r, "GET", "forums/*/topics")) != null) {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> t : d.list("topics")) if (same(t.get("forum_id"), a[0])) l.add(t);
            WebApiData.sortBy(l, "replied_at", true);
            WebApiData.sortBy(l, "sticky", true);
            List<Object> views = new ArrayList<>();
            for (Map<String, Object> t : l) views.add(topicView(t, r.user));
            Map<String, Object> body = WebApiData.page("topics", views, r.p("page"), r.p("page_size"), 50);
            body.put("extras", extras(r.user));
            return ok(body);
        }
        if ((a = m(r, "GET", "forums/*")) != null) {
            Map<String, Object> f = d.find("forums", a[0]);
            return f == null ? notFound("forum") : ok("forum", copy(f));
        }
        if (m(r, "POST", "topics/create") != null) {
            Map<String, Object> f = d.find("forums", r.p("forum_id"));
            if (f == null) return notFound("forum");
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("id", d.newId());
            t.put("forum_id", f.get("id"));
            t.put("title", r.p("title", r.p("subject", "New topic")));
            t.put("sticky", false);
            t.put("archived", false);
            t.put("locked", false);
            t.put("user", d.userMini(r.user));
            t.put("forum_posts_count", 0L);
            t.put("latest_reply", 0L);
            t.put("created_at", now());
            t.put("replied_at", now());
            d.list("topics").add(t);
            Map<String, Object> post = newPost(t, r.user, r.p("body", ""), null);
            return ok("topic", topicView(t, r.user), "forum_post", copy(post));
        }
        if ((a = m(r, "GET", "topics/*/posts")) != null) {
            Map<String, Object> t = d.find("topics", a[0]);
            if (t == null) return notFound("topic");
            Map<String, Object> body = WebApiData.page("posts", copyList(postsOf(t.get("id"))), r.p("page"), r.p("page_size"), 25);
            body.put("topic", topicView(t, r.user));
            return ok(body);
        }
        if ((a = m(r, "POST", "topics/*/reply")) != null) {
            Map<String, Object> t = d.find("topics", a[0]);
            if (t == null) return notFound("topic");
            Long parent = toLong(r.p("parent_post_id"));
            return ok("forum_post", copy(newPost(t, r.user, r.p("body", ""), parent)));
        }
        if ((a = m(r, "ANY", "topics/*/read")) != null) {
            Map<String, Object> t = d.find("topics", a[0]);
            if (t == null) return notFound("topic");
            Long last = toLong(r.p("last_read"));
            long value = last == null ? n(t.get("latest_reply")) : last;
            Map<String, Long> marks = d.readMarks.computeIfAbsent(r.user, k -> new HashMap<>());
            String id = String.valueOf(t.get("id"));
            if (truthy(r.p("force")) || value > lastRead(r.user, t)) marks.put(id, value);
            return ok("topic", topicView(t, r.user));
        }
        if ((a = m(r, "GET", "topics/*")) != null) {
            Map<String, Object> t = d.find("topics", a[0]);
            return t == null ? notFound("topic") : ok("topic", topicView(t, r.user));
        }
        if ((a = m(r, "POST", "forum_posts/*/update")) != null || (a = m(r, "POST", "forum_posts/*")) != null) {
            Map<String, Object> p = d.find("forum_posts", a[0]);
            if (p == null) return notFound("forum post");
            if (!WebApiData.ownedBy(p, r.user)) return notYours();
            String body = r.p("body");
            if (body != null) {
                p.put("body", body);
                p.put("body_html", WebApiData.html(body));
                p.put("updated_at", now());
            }
            return ok("forum_post", copy(p));
        }
        if ((a = m(r, "POST", "forum_posts/*/vote")) != null) {
            Map<String, Object> p = d.find("forum_posts", a[0]);
            if (p == null) return notFound("forum post");
            String type = r.p("vote_type", "");
            if (!List.of("agree", "disagree", "educational", "funny", "love").contains(type)) return err(400, "unknown vote type");
            @SuppressWarnings("unchecked")
            Map<String, Object> voters = (Map<String, Object>) p.computeIfAbsent("_voters", k -> new LinkedHashMap<String, Object>());
            List<Object> mine = rawList(voters, r.user);
            if (!mine.contains(type)) mine.add(type);
            Map<String, Object> counts = new LinkedHashMap<>();
            for (String u : voters.keySet()) for (Object t : rawList(voters, u)) counts.put((String) t, n(counts.get(t)) + 1);
            p.put("vote_counts", counts);
            return ok("forum_post", copy(p));
        }
        if ((a = m(r, "GET", "forum_posts/*")) != null) {
            Map<String, Object> p = d.find("forum_posts", a[0]);
            return p == null ? notFound("forum post") : ok("forum_post", copy(p));
        }
        return null;
    }

    // ---------------------------------------------------------------- comments

    private List<Object> commentList(String type, Object id) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> c : d.list("comments")) if (type.equals(c.get("_type")) && same(c.get("_target"), id)) l.add(c);
        WebApiData.sortBy(l, "created_at", false);
        return copyList(l);
    }

    private Resp comments(Req r, String type, String id) {
        if (type == null || id == null) return err(422, "type and id are needed");
        return ok(WebApiData.page("comments", commentList(type, id), r.p("page"), r.p("page_size"), 100));
    }

    private Resp createComment(Req r, String type, String id) {
        if (type == null || id == null) return err(422, "type and commented_id are needed");
        String body = r.p("body", "");
        Map<String, Object> c = map("id", d.newId(), "_type", type, "_target", toLong(id), "body", body, "html", WebApiData.html(body),
                "user", d.userMini(r.user), "created_at", now());
        d.list("comments").add(c);
        bumpCount(type, id, "comments_count", 1);
        return ok("comment", copy(c));
    }

    // ---------------------------------------------------------------- yarns, shops

    private Map<String, Object> yarnView(Map<String, Object> y) {
        Map<String, Object> c = copyMap(y);
        List<Map<String, Object>> photos = listOf(c.get("photos"));
        c.put("first_photo", photos.isEmpty() ? null : copy(photos.get(0)));
        c.put("yarn_company_name", WebApiData.path(y, "yarn_company.name"));
        return c;
    }

    private Resp yarns(Req r) {
        String[] a;
        if (m(r, "GET", "yarns/search") != null) {
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Map<String, Object> y : d.list("yarns")) {
                if (!WebApiData.matches(r.p("query"), WebApiData.text(y))) continue;
                if ("yes".equals(r.p("new-to-ravelry")) && !truthy(y.get("_new_to_ravelry"))) continue;
                hits.add(y);
            }
            WebApiData.sortSpec(hits, r.p("sort", "best"), map2("name", "name", "rating", "-rating_average", "projects", "-projects_count",
                    "newyarn", "-created_at", "favorites", "-favorites_count"));
            List<Object> views = new ArrayList<>();
            for (Map<String, Object> y : hits) views.add(yarnView(y));
            return ok(WebApiData.page("yarns", views, r.p("page"), r.p("page_size"), 50));
        }
        if ((a = m(r, "GET", "yarns/*/comments")) != null) return comments(r, "yarn", a[0]);
        if ((a = m(r, "GET", "yarns/*")) != null) {
            Map<String, Object> y = d.find("yarns", a[0]);
            if (y == null) for (Map<String, Object> x : d.list("yarns")) if (same(x.get("permalink"), a[0])) y = x;
            return y == null ? notFound("yarn") : ok("yarn", yarnView(y));
        }
        return null;
    }

    private Resp shops(Req r) {
        String[] a;
        if (m(r, "GET", "shops/search") != null) {
            Double lat = WebApiData.toDouble(r.p("lat")), lng = WebApiData.toDouble(r.p("lng"));
            Double radius = WebApiData.toDouble(r.p("radius", "25"));
            boolean miles = "miles".equals(r.p("units")) || "mi".equals(r.p("units"));
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Map<String, Object> s : d.list("shops")) {
                if (!WebApiData.matches(r.p("query"), WebApiData.text(s))) continue;
                Map<String, Object> c = copyMap(s);
                if (lat != null && lng != null) {
                    double km = km(lat, lng, WebApiData.toDouble(s.get("latitude")), WebApiData.toDouble(s.get("longitude")));
                    double dist = miles ? km / 1.609344 : km;
                    if (radius != null && dist > radius) continue;
                    c.put("distance", Math.round(dist * 10) / 10.0);
                }
                hits.add(c);
            }
            if (lat != null && lng != null) WebApiData.sortBy(hits, "distance", false);
            return ok(WebApiData.page("shops", copyList(hits), r.p("page"), r.p("page_size"), 50));
        }
        if ((a = m(r, "GET", "shops/*")) != null) {
            Map<String, Object> s = d.find("shops", a[0]);
            if (s == null) return notFound("shop");
            Map<String, Object> body = map("shop", copy(s));
            String inc = r.p("include", "");
            if (inc.contains("brands")) body.put("brands", copy(s.getOrDefault("_brands", new ArrayList<>())));
            return ok(body);
        }
        return null;
    }

    private static double km(double lat1, double lng1, Double lat2, Double lng2) {
        if (lat2 == null || lng2 == null) return Double.MAX_VALUE;
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    // ---------------------------------------------------------------- photos and uploads

    /** The photo map with this id (and the item holding it), searched in every item's photo fields. */
    private Object[] findPhoto(String id) {
        for (Map.Entry<String, List<Map<String, Object>>> e : d.col.entrySet()) {
            for (Map<String, Object> item : e.getValue()) {
                for (Map<String, Object> ph : listOf(item.get("photos"))) if (same(ph.get("id"), id)) return new Object[] {item, ph};
                for (String k : new String[] {"photo", "best_photo", "first_photo"}) {
                    Object o = item.get(k);
                    if (o instanceof Map && same(cast(o).get("id"), id)) return new Object[] {item, o};
                }
            }
        }
        return null;
    }

    private Resp attachPhoto(Req r, Map<String, Object> item) {
        String imageId = r.p("image_id");
        byte[] bytes = imageId == null ? null : d.uploadedImages.get(imageId);
        if (bytes == null) return err(422, "Unknown image_id");
        long id = d.newId();
        String path = "uploads/" + r.user + "/" + id;
        Map<String, Object> photo = new LinkedHashMap<>();
        photo.put("id", id);
        photo.put("sort_order", (long) listOf(item.get("photos")).size() + 1);
        photo.put("copyright_notice", null);
        photo.put("caption", null);
        WebApiData.putPhotoUrls(photo, path);
        for (Object url : new ArrayList<>(photo.values())) {
            if (url instanceof String && ((String) url).startsWith(WebApiData.IMAGE_BASE)) {
                d.imagesByPath.put("/" + ((String) url).substring(WebApiData.IMAGE_BASE.length()), bytes);
            }
        }
        rawList(item, "photos").add(photo);
        item.put("updated_at", now());
        String token = d.newToken("st-");
        d.statusTokens.put(token, photo);
        return ok("status_token", token);
    }

    private Resp photos(Req r) {
        String[] a;
        if (m(r, "GET", "photos/status") != null) {
            Object photo = d.statusTokens.get(r.p("status_token", ""));
            if (photo == null) return ok("complete", false, "failed", true, "photo", null);
            // Any known token reports complete at 100 right away, because attachPhoto stores the
            // photo before it answers; the real service processes uploads in the background, so a
            // poll there can come back not yet complete.
            return ok("complete", true, "failed", false, "progress", 100L, "photo", copy(photo));
        }
        if ((a = m(r, "GET", "photos/*/sizes")) != null) {
            Object[] f = findPhoto(a[0]);
            return f == null ? notFound("photo") : ok("photo", copy(f[1]));
        }
        if ((a = m(r, "ANY", "photos/*")) != null) {
            Object[] f = findPhoto(a[0]);
            if (f == null) return notFound("photo");
            Map<String, Object> item = cast(f[0]), photo = cast(f[1]);
            if (r.method.equals("GET") && !r.params.containsKey("copyright_notice") && !r.params.containsKey("caption")) return ok("photo", copy(photo));
            if (!WebApiData.ownedBy(item, r.user)) return notYours();
            if (r.method.equals("DELETE")) {
                rawList(item, "photos").remove(photo);
                return ok("photo", copy(photo));
            }
            for (String k : new String[] {"copyright_notice", "caption"}) if (r.params.containsKey(k)) photo.put(k, r.p(k));
            return ok("photo", copy(photo));
        }
        if (m(r, "POST", "upload/request_token") != null) {
            String t = d.newToken("ut-");
            d.uploadTokens.put(t, r.user);
            return ok("upload_token", t);
        }
        if (m(r, "POST", "upload/image") != null) {
            String user = d.uploadTokens.get(r.p("upload_token", ""));
            if (user == null) return err(401, "upload_token is not valid");
            if (!WebApiServer.clientId().equals(r.p("access_key"))) return err(401, "access_key is not valid");
            Map<String, Object> uploads = new LinkedHashMap<>();
            for (Map.Entry<String, byte[]> e : r.files.entrySet()) {
                long id = d.newId();
                d.uploadedImages.put(String.valueOf(id), e.getValue());
                uploads.put(e.getKey(), map("image_id", id));
            }
            if (uploads.isEmpty()) return err(422, "no file sent");
            return ok("uploads", uploads);
        }
        if (m(r, "POST", "extras/create_attachment") != null) {
            byte[] bytes = d.uploadedImages.get(r.p("image_id", ""));
            if (bytes == null) return err(422, "Unknown image_id");
            String path = "uploads/" + r.user + "/attachment-" + r.p("image_id") + ".jpg";
            d.imagesByPath.put("/" + path, bytes);
            return ok("image_path", WebApiData.IMAGE_BASE + path, "image_id", toLong(r.p("image_id")));
        }
        return null;
    }
}
