// Stand-in for the app's backend server, which is not part of the project: catalogue, search, auth, history, my list, playlists, live channel groups, parse, update, maintenance and the splash animation (splash.json) over HTTP on 127.0.0.1, computed from backend-data.json and in-memory state.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class BackendStandIn {
    private static final String UA = "StandInPlayer/1.0";
    private static final long SESSION_TTL_MS = 300_000L;
    private static final List<String> MEDIA_KEYS = List.of("id", "title", "description", "poster", "backdrop", "rating",
            "year", "duration", "tags", "cast", "hot", "new", "age", "categoryId", "class", "area", "hits");
    private static final List<String> RANK_KEYS = List.of("id", "title", "description", "poster", "backdrop", "rating",
            "year", "tags", "hits");
    private static final List<String> HISTORY_KEYS = List.of("videoId", "videoKey", "title", "poster", "positionSeconds",
            "durationSeconds", "sourceId", "sourceIndex", "episodeIndex", "updatedAt");
    private static final Comparator<Map<String, Object>> NEWEST = Comparator
            .<Map<String, Object>>comparingInt(t -> num(t.get("year"))).thenComparingInt(t -> num(t.get("id"))).reversed();
    private static final Comparator<Map<String, Object>> BY_HITS = Comparator
            .<Map<String, Object>>comparingLong(t -> lng(t.get("hits"))).reversed().thenComparingInt(t -> num(t.get("id")));
    private static final Comparator<Map<String, Object>> BY_RATING = Comparator
            .<Map<String, Object>>comparingDouble(t -> dbl(t.get("rating"))).reversed().thenComparing(NEWEST);

    private final HttpServer server;
    private final ExecutorService pool;
    private final String base;
    private final Map<String, Object> data;
    private final List<Map<String, Object>> titles = new ArrayList<>();
    private final Map<Integer, Map<String, Object>> byId = new HashMap<>();
    private final Set<String> mediaNames = new HashSet<>();
    private final Set<String> pageKeys = new HashSet<>();
    private final Set<String> damagedMedia = new HashSet<>();
    private final byte[] apk;
    private final Map<String, byte[]> mediaCache = new ConcurrentHashMap<>();
    private final Map<String, Object> update;
    private final Map<String, Object> maintenance;
    private final Map<String, Integer> tokens = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, Map<String, Object>> sessions = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, List<Map<String, Object>>> history = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, LinkedHashSet<Integer>> myList = Collections.synchronizedMap(new HashMap<>());
    private volatile boolean failing;

    /** Thrown by a handler: answered as {"code":code,"message":...,"data":null} with the given HTTP status. */
    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code, http;
        ApiError(int code, String message) { this(code, message, 200); }
        ApiError(int code, String message, int http) { super(message); this.code = code; this.http = http; }
    }

    @SuppressWarnings("unchecked")
    private BackendStandIn(int port) throws IOException {
        try (InputStream in = BackendStandIn.class.getResourceAsStream("/standin/backend-data.json")) {
            if (in == null) throw new IOException("classpath resource /standin/backend-data.json not found");
            data = (Map<String, Object>) Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        for (Object o : list(data.get("titles"))) {
            Map<String, Object> t = map(o);
            titles.add(t);
            byId.put(num(t.get("id")), t);
        }
        collectMedia(data);
        update = new LinkedHashMap<>(map(data.get("update")));
        maintenance = new LinkedHashMap<>(map(data.get("maintenance")));
        apk = makeApk();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread th = new Thread(r, "standin-http");
            th.setDaemon(true);
            return th;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static BackendStandIn start(int port) throws IOException {
        BackendStandIn s = new BackendStandIn(port);
        s.server.start();
        return s;
    }

    public String baseUrl() { return base; }

    /** Adds count titles made from title fromId (new ids after the last, "name N" and the pinyin given), for a catalogue larger than the data file's. */
    public void addTitles(int fromId, int count, String name, String pinyin) {
        int next = byId.keySet().stream().mapToInt(Integer::intValue).max().orElse(0);
        for (int i = 1; i <= count; i++) {
            Map<String, Object> t = new LinkedHashMap<>(byId.get(fromId));
            t.put("id", (long) (next + i));
            t.put("title", name + " " + i);
            t.put("pinyin", List.of(pinyin));
            titles.add(t);
            byId.put(next + i, t);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public void setUpdate(long versionCode, String version, boolean force) {
        synchronized (update) {
            update.put("versionCode", versionCode);
            update.put("version", version);
            update.put("isForceUpdate", force);
        }
    }

    public void setMaintenance(boolean active, long startTime, long endTime, boolean allowDismiss) {
        synchronized (maintenance) {
            maintenance.put("active", active);
            // The app reads the times as local "yyyy-MM-dd HH:mm:ss" text.
            maintenance.put("startTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(startTime)));
            maintenance.put("endTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(endTime)));
            maintenance.put("allowDismiss", allowDismiss);
        }
    }

    public void setFailing(boolean failing) { this.failing = failing; }

    /** Sets an account's membership: the data file's accounts are all unpaid, and only tests make one a VIP. */
    public void setMembership(String username, boolean vip, long vipExpireAt) {
        Map<String, Object> a = account(x -> str(x.get("username")).equals(username));
        a.put("vip", vip);
        a.put("vipExpireAt", vipExpireAt);
    }

    public static void main(String[] args) throws IOException {
        int port = 8088;
        for (int k = 0; k < args.length - 1; k++) if (args[k].equals("--port")) port = Integer.parseInt(args[k + 1]);
        System.out.println(start(port).baseUrl());
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) {
        try (ex) {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            try {
                if (path.startsWith("/api/")) {
                    if (failing) { sendJson(ex, 500, envelope(500, "stand-in failing", null)); return; }
                    try {
                        sendJson(ex, 200, envelope(0, "ok", api(method, path, query(ex.getRequestURI().getRawQuery()), ex)));
                    } catch (ApiError e) {
                        sendJson(ex, e.http, envelope(e.code, e.getMessage(), null));
                    }
                } else if (method.equals("GET") && path.equals("/files/update.apk")) {
                    send(ex, 200, "application/vnd.android.package-archive", apk);
                } else if (method.equals("GET") && path.equals("/files/splash.json")) {
                    // The splash animation: a Lottie file, one square crossing the screen in two seconds.
                    try (InputStream in = BackendStandIn.class.getResourceAsStream("/standin/splash.json")) {
                        send(ex, 200, "application/json", in.readAllBytes());
                    }
                } else if (method.equals("GET") && path.startsWith("/media/") && mediaNames.contains(path.substring(7))) {
                    String name = path.substring(7);
                    // A damaged file is a few KB that only look like an MP4 file; the others play.
                    boolean damaged = damagedMedia.contains(name);
                    byte[] b = mediaCache.computeIfAbsent(name, n -> n.endsWith(".png") ? png(n) : damaged ? mp4(n) : MediaFiles.webm(n));
                    send(ex, 200, name.endsWith(".png") ? "image/png" : damaged ? "video/mp4" : "video/webm", b);
                } else if (path.startsWith("/login/")) {
                    loginPage(ex, method, path.substring(7));
                } else {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                }
            } catch (Exception e) {
                sendJson(ex, 500, envelope(500, "internal error: " + e, null));
            }
        } catch (IOException ignored) {
            // client went away
        }
    }

    private Object api(String method, String path, Map<String, String> q, HttpExchange ex) throws IOException {
        switch (method + " " + path) {
            case "GET /api/home": return home();
            case "GET /api/ranking": return ranking(q);
            case "GET /api/list": return listPage(q);
            case "GET /api/home/hot-categories": return hotCategories();
            case "GET /api/home/quick-actions": return quickActions();
            case "GET /api/categories": return categories();
            case "GET /api/category": return category(q);
            case "GET /api/search": return search(q, ex);
            case "GET /api/search/hot": return hotKeywords(q);
            case "GET /api/parse": return parse(q.getOrDefault("url", ""), q.getOrDefault("parser", ""));
            case "GET /api/guest-config": return map(data.get("guestConfig"));
            case "POST /api/auth/login": return login(body(ex));
            case "POST /api/auth/tv/session": return newSession();
            case "GET /api/auth/me": {
                Integer uid = userId(ex);
                if (uid == null) throw new ApiError(401, "unauthorized");
                return user(uid);
            }
            case "POST /api/auth/logout": {
                String tok = bearer(ex);
                if (tok != null) tokens.remove(tok);
                return null;
            }
            case "GET /api/history": return historyList(bucket(ex));
            case "POST /api/history": return historyUpsert(bucket(ex), body(ex));
            case "POST /api/history/clear": history.remove(bucket(ex)); return List.of();
            case "GET /api/mylist": return myListGet(bucket(ex));
            case "POST /api/mylist/toggle": return myListToggle(bucket(ex), body(ex));
            case "GET /api/playlists": return playlists();
            case "GET /api/live/groups": return liveGroups();
            case "GET /api/app/update": return updateInfo();
            case "GET /api/app/maintenance": synchronized (maintenance) { return new LinkedHashMap<>(maintenance); }
            default:
        }
        if (method.equals("GET") && path.startsWith("/api/video/")) return video(path.substring(11));
        if (method.equals("GET") && path.startsWith("/api/auth/tv/session/")) return sessionState(path.substring(21));
        throw new ApiError(404, "not found", 404);
    }

    // ---- catalogue ----

    private Map<String, Object> media(Map<String, Object> t) { return pick(t, MEDIA_KEYS); }

    private Map<String, Object> rankItem(Map<String, Object> t) { return pick(t, RANK_KEYS); }

    private Map<String, Object> pick(Map<String, Object> t, List<String> keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        keys.forEach(k -> m.put(k, t.get(k)));
        m.put("poster", abs(str(t.get("poster"))));
        m.put("backdrop", abs(str(t.get("backdrop"))));
        return m;
    }

    private List<Map<String, Object>> sorted(Predicate<Map<String, Object>> filter, Comparator<Map<String, Object>> order) {
        return titles.stream().filter(filter).sorted(order).collect(Collectors.toList());
    }

    private List<Map<String, Object>> medias(List<Map<String, Object>> ts) {
        return ts.stream().map(this::media).collect(Collectors.toList());
    }

    private Map<String, Object> home() {
        List<Map<String, Object>> banners = sorted(t -> bool(t.get("hot")), BY_HITS);
        List<Object> modules = new ArrayList<>();
        for (Map<String, Object> c : categoryList()) {
            int cid = num(c.get("id"));
            modules.add(module(cid, str(c.get("name")), "grid", 100 + 10 * num(c.get("sortOrder")),
                    sorted(t -> num(t.get("categoryId")) == cid, NEWEST)));
        }
        modules.add(module(99, "轮播扩展", "carouselOverflow", 900, sorted(t -> bool(t.get("new")), NEWEST)));
        return obj("banners", medias(page(banners, 1, 5)),
                "latest", obj("title", "最近更新", "visible", true, "sortOrder", 30, "config", obj("itemCount", 10),
                        "content", medias(page(sorted(t -> true, NEWEST), 1, 10))),
                "hotRanking", obj("title", "总榜 Top 10", "visible", true, "sortOrder", 40),
                "modules", modules);
    }

    private Map<String, Object> module(int id, String name, String type, int sortOrder, List<Map<String, Object>> ts) {
        return obj("id", id, "name", name, "type", type, "visible", true, "sortOrder", sortOrder,
                "data", obj("config", obj("itemCount", 8), "content", medias(page(ts, 1, 8))));
    }

    private List<Object> ranking(Map<String, String> q) {
        String key = str(map(data.get("rankingBoards")).getOrDefault(q.getOrDefault("board", "day"), "hits"));
        Comparator<Map<String, Object>> order = switch (key) {
            case "rating" -> BY_RATING;
            case "year" -> NEWEST;
            default -> BY_HITS;
        };
        return new ArrayList<>(page(sorted(t -> true, order), 1, intParam(q, "limit", 10, 1, 100)).stream()
                .map(this::rankItem).toList());
    }

    private List<Map<String, Object>> listPage(Map<String, String> q) {
        String needle = q.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> ts = sorted(t -> str(t.get("title")).toLowerCase(Locale.ROOT).contains(needle), NEWEST);
        return medias(page(ts, intParam(q, "page", 1, 1, Integer.MAX_VALUE), 20));
    }

    private List<Map<String, Object>> categoryList() {
        List<Map<String, Object>> cs = new ArrayList<>();
        for (Object o : list(data.get("categories"))) cs.add(map(o));
        cs.sort(Comparator.comparingInt(c -> num(c.get("sortOrder"))));
        return cs;
    }

    private Map<String, Object> hotCategories() {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> c : categoryList()) {
            int cid = num(c.get("id"));
            rows.add(obj("id", "cat-" + cid, "category_id", cid, "title", c.get("name") + "热播", "board", "day",
                    "sort_order", 50 + cid, "list", page(sorted(t -> num(t.get("categoryId")) == cid, BY_HITS), 1, 10)
                            .stream().map(this::rankItem).toList()));
        }
        return obj("rows", rows);
    }

    private Map<String, Object> quickActions() {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Object o : list(data.get("quickActions"))) {
            Map<String, Object> a = new LinkedHashMap<>(map(o));
            a.put("backgroundUrl", abs(str(a.get("backgroundUrl"))));
            items.add(a);
        }
        items.sort(Comparator.comparingInt(a -> num(a.get("sortOrder"))));
        return obj("items", items);
    }

    private List<Object> categories() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : categoryList()) {
            int cid = num(c.get("id"));
            List<Map<String, Object>> ts = sorted(t -> num(t.get("categoryId")) == cid, NEWEST);
            out.add(obj("id", cid, "name", c.get("name"), "sort_order", c.get("sortOrder"),
                    "classes", distinct(ts, "class"), "areas", distinct(ts, "area"), "years", distinct(ts, "year")));
        }
        return out;
    }

    private static List<String> distinct(List<Map<String, Object>> ts, String key) {
        return ts.stream().map(t -> str(t.get(key))).filter(s -> !s.isEmpty()).distinct().toList();
    }

    private Map<String, Object> category(Map<String, String> q) {
        int page = intParam(q, "page", 1, 1, Integer.MAX_VALUE), limit = intParam(q, "limit", 20, 1, 100);
        String cat = q.getOrDefault("category", ""), cls = q.getOrDefault("class", ""),
                area = q.getOrDefault("area", ""), year = q.getOrDefault("year", "");
        Comparator<Map<String, Object>> order = switch (q.getOrDefault("sort", "time")) {
            case "hits" -> BY_HITS;
            case "score" -> BY_RATING;
            default -> NEWEST;
        };
        List<Map<String, Object>> ts = sorted(t -> matches(cat, t.get("categoryId")) && matches(cls, t.get("class"))
                && matches(area, t.get("area")) && matches(year, t.get("year")), order);
        return obj("list", medias(page(ts, page, limit)), "total", ts.size(), "page", page, "limit", limit);
    }

    private static boolean matches(String want, Object have) {
        return want.isEmpty() || want.equals(str(have));
    }

    private Map<String, Object> search(Map<String, String> q, HttpExchange ex) {
        String kw = q.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
        int page = intParam(q, "page", 1, 1, Integer.MAX_VALUE), limit = intParam(q, "limit", 20, 1, 100);
        if (kw.isEmpty()) return obj("list", List.of(), "total", 0, "hasMore", false);
        // A keyword that needs verification, typed as it is or as its title's pinyin.
        boolean needsVerify = list(data.get("verifyKeywords")).stream()
                .anyMatch(v -> str(v).trim().toLowerCase(Locale.ROOT).equals(kw) || titles.stream().anyMatch(t ->
                        str(t.get("title")).equals(str(v)) && list(t.get("pinyin")).stream().anyMatch(p -> str(p).equals(kw))));
        if (needsVerify && userId(ex) == null) throw new ApiError(4001, "search needs verification");
        List<Map<String, Object>> ts = sorted(t -> str(t.get("title")).toLowerCase(Locale.ROOT).contains(kw)
                || anyContains(t.get("tags"), kw) || anyContains(t.get("cast"), kw) || anyContains(t.get("pinyin"), kw), BY_HITS);
        return obj("list", medias(page(ts, page, limit)), "total", ts.size(), "hasMore", (long) page * limit < ts.size());
    }

    private static boolean anyContains(Object names, String kw) {
        return list(names).stream().anyMatch(n -> str(n).toLowerCase(Locale.ROOT).contains(kw));
    }

    private Map<String, Object> hotKeywords(Map<String, String> q) {
        List<Map<String, Object>> ks = new ArrayList<>();
        for (Object o : list(data.get("hotKeywords"))) ks.add(map(o));
        ks.sort(Comparator.<Map<String, Object>>comparingLong(k -> lng(k.get("hits"))).reversed());
        return obj("list", page(ks, 1, intParam(q, "size", 10, 1, 100)));
    }

    private Map<String, Object> video(String idText) {
        Map<String, Object> t = byId.get(num(idText));
        if (t == null) throw new ApiError(404, "video not found");
        List<Object> seasons = new ArrayList<>();
        String seasonName = "", videoUrl = "";
        for (Object o : list(t.get("seasons"))) {
            Map<String, Object> s = map(o);
            Map<String, Object> headers = new LinkedHashMap<>();
            map(s.get("headers")).forEach((k, v) -> headers.put(k, abs(str(v))));
            List<Object> eps = new ArrayList<>();
            for (Object e : list(s.get("episodes"))) {
                Map<String, Object> ep = map(e);
                eps.add(obj("name", ep.get("name"), "url", abs(str(ep.get("url"))), "parser", str(ep.get("parser"))));
            }
            boolean disabled = bool(s.get("disabled"));
            if (!disabled && seasonName.isEmpty() && !eps.isEmpty()) {
                seasonName = str(s.get("name"));
                videoUrl = str(map(eps.get(0)).get("url"));
            }
            seasons.add(obj("name", s.get("name"), "headers", headers, "episodes", eps, "disabled", disabled));
        }
        return obj("media", media(t), "seasons", seasons, "seasonName", seasonName, "videoUrl", videoUrl);
    }

    private Map<String, Object> parse(String url, String parser) {
        String prefix = base + "page/";
        if (parser.equals("standin") && url.startsWith(prefix) && pageKeys.contains(url.substring(prefix.length()))) {
            return obj("url", base + "media/" + url.substring(prefix.length()) + ".mp4", "safe", true,
                    "referer", base, "userAgent", UA);
        }
        throw new ApiError(2001, "parse failed");
    }

    private List<Object> playlists() {
        List<Object> out = new ArrayList<>();
        for (Object o : list(data.get("playlists"))) {
            Map<String, Object> g = map(o);
            List<Object> pls = new ArrayList<>();
            for (Object p : list(g.get("playlists"))) {
                Map<String, Object> pl = map(p);
                List<Object> items = new ArrayList<>();
                for (Object id : list(pl.get("items"))) {
                    Map<String, Object> t = byId.get(num(id));
                    if (t != null) items.add(media(t));
                }
                pls.add(obj("id", pl.get("id"), "title", pl.get("title"), "description", pl.get("description"),
                        "cover", abs(str(pl.get("cover"))), "items", items));
            }
            out.add(obj("id", g.get("id"), "name", g.get("name"), "playlists", pls));
        }
        return out;
    }

    private List<Object> liveGroups() {
        List<Object> out = new ArrayList<>();
        for (Object o : list(data.get("liveGroups"))) {
            Map<String, Object> g = map(o);
            List<Object> channels = new ArrayList<>();
            for (Object c : list(g.get("channels"))) {
                Map<String, Object> ch = map(c);
                channels.add(obj("id", ch.get("id"), "name", ch.get("name"), "url", abs(str(ch.get("url"))), "logo", abs(str(ch.get("logo")))));
            }
            out.add(obj("id", g.get("id"), "name", g.get("name"), "channels", channels));
        }
        return out;
    }

    private Map<String, Object> updateInfo() {
        synchronized (update) {
            return obj("version", update.get("version"), "versionCode", update.get("versionCode"),
                    "description", update.get("description"), "isForceUpdate", update.get("isForceUpdate"),
                    "apkUrl", base + "files/update.apk", "apkSize", apk.length);
        }
    }

    // ---- accounts, sessions ----

    private Map<String, Object> account(Predicate<Map<String, Object>> p) {
        for (Object o : list(data.get("accounts"))) if (p.test(map(o))) return map(o);
        return null;
    }

    private Map<String, Object> checkCredentials(String username, String password) {
        return account(a -> str(a.get("username")).equals(username) && str(a.get("password")).equals(password));
    }

    private Map<String, Object> user(int id) {
        Map<String, Object> a = account(x -> num(x.get("id")) == id);
        if (a == null) return null;
        return obj("id", a.get("id"), "name", a.get("name"), "vip", a.get("vip"), "vipExpireAt", a.get("vipExpireAt"));
    }

    private String issueToken(int userId) {
        String tok = UUID.randomUUID().toString();
        tokens.put(tok, userId);
        return tok;
    }

    private Map<String, Object> login(Map<String, Object> b) {
        Map<String, Object> a = checkCredentials(str(b.get("username")), str(b.get("password")));
        if (a == null) throw new ApiError(1001, "invalid credentials");
        int uid = num(a.get("id"));
        return obj("token", issueToken(uid), "user", user(uid));
    }

    private static String bearer(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null || !h.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        String tok = h.substring(7).trim();
        return tok.isEmpty() ? null : tok;
    }

    private Integer userId(HttpExchange ex) {
        String tok = bearer(ex);
        return tok == null ? null : tokens.get(tok);
    }

    private String bucket(HttpExchange ex) {
        Integer uid = userId(ex);
        return uid == null ? "guest" : "user:" + uid;
    }

    private Map<String, Object> newSession() {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, obj("status", "pending", "created", System.currentTimeMillis(), "token", null, "userId", null));
        return obj("sessionId", id, "url", base + "login/" + id, "expiresIn", SESSION_TTL_MS / 1000);
    }

    /** The session's current status, turning a pending session older than its lifetime into "expired". */
    private String sessionStatus(Map<String, Object> s) {
        synchronized (s) {
            if ("pending".equals(s.get("status")) && System.currentTimeMillis() - lng(s.get("created")) > SESSION_TTL_MS) {
                s.put("status", "expired");
            }
            return str(s.get("status"));
        }
    }

    private Map<String, Object> sessionState(String id) {
        Map<String, Object> s = sessions.get(id);
        if (s == null) throw new ApiError(404, "session not found");
        String status = sessionStatus(s);
        synchronized (s) {
            Object uid = s.get("userId");
            return obj("status", status, "token", s.get("token"), "user", uid == null ? null : user(num(uid)));
        }
    }

    private void loginPage(HttpExchange ex, String method, String id) throws IOException {
        Map<String, Object> s = sessions.get(id);
        if (s == null || !"pending".equals(sessionStatus(s))) {
            html(ex, 404, "登录失败", "二维码已失效或不存在，请在电视上重新获取。");
        } else if (method.equals("GET")) {
            html(ex, 200, "电视登录", "<form method=\"post\"><p><label>用户名 <input name=\"username\"></label></p>"
                    + "<p><label>密码 <input name=\"password\" type=\"password\"></label></p>"
                    + "<p><button type=\"submit\">确认登录</button></p></form>");
        } else if (method.equals("POST")) {
            Map<String, String> f = query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Map<String, Object> a = checkCredentials(f.getOrDefault("username", ""), f.getOrDefault("password", ""));
            if (a == null) {
                html(ex, 403, "登录失败", "用户名或密码错误，<a href=\"/login/" + id + "\">重试</a>。");
                return;
            }
            int uid = num(a.get("id"));
            synchronized (s) {
                if (!"pending".equals(s.get("status"))) {
                    html(ex, 409, "登录失败", "该二维码已被使用，请在电视上重新获取。");
                    return;
                }
                s.putAll(obj("status", "confirmed", "token", issueToken(uid), "userId", uid));
            }
            html(ex, 200, "登录成功", "欢迎，" + esc(str(a.get("name"))) + "！请返回电视继续观看。");
        } else {
            html(ex, 405, "错误", "不支持的请求。");
        }
    }

    // ---- history, my list ----

    private List<Object> historyList(String bucket) {
        synchronized (history) {
            return new ArrayList<>(history.getOrDefault(bucket, List.of()));
        }
    }

    private List<Object> historyUpsert(String bucket, Map<String, Object> b) {
        if (b.get("videoId") == null) throw new ApiError(400, "videoId required");
        Map<String, Object> rec = new LinkedHashMap<>();
        for (String k : HISTORY_KEYS) if (b.get(k) != null) rec.put(k, b.get(k));
        if (rec.get("updatedAt") == null) rec.put("updatedAt", System.currentTimeMillis());
        synchronized (history) {
            List<Map<String, Object>> l = history.computeIfAbsent(bucket, k -> new ArrayList<>());
            l.removeIf(r -> str(r.get("videoId")).equals(str(rec.get("videoId"))));
            l.add(0, rec);
            l.sort(Comparator.<Map<String, Object>>comparingLong(r -> lng(r.get("updatedAt"))).reversed());
            return new ArrayList<>(l);
        }
    }

    private List<Object> myListGet(String bucket) {
        List<Integer> ids;
        synchronized (myList) {
            ids = new ArrayList<>(myList.getOrDefault(bucket, new LinkedHashSet<>()));
        }
        Collections.reverse(ids);
        List<Object> out = new ArrayList<>();
        for (int id : ids) if (byId.containsKey(id)) out.add(media(byId.get(id)));
        return out;
    }

    private Map<String, Object> myListToggle(String bucket, Map<String, Object> b) {
        int id = num(b.get("id"));
        if (!byId.containsKey(id)) throw new ApiError(404, "video not found");
        boolean in;
        synchronized (myList) {
            LinkedHashSet<Integer> set = myList.computeIfAbsent(bucket, k -> new LinkedHashSet<>());
            in = !set.remove(id);
            if (in) set.add(id);
        }
        return obj("id", id, "inList", in);
    }

    // ---- generated files ----

    private void collectMedia(Object v) {
        // An episode marked damaged gets a file that no player can read.
        if (v instanceof Map<?, ?> m && Boolean.TRUE.equals(m.get("damaged")) && m.get("url") instanceof String u && u.startsWith("/media/")) {
            damagedMedia.add(u.substring(7));
        }
        if (v instanceof Map<?, ?> m) m.values().forEach(this::collectMedia);
        else if (v instanceof List<?> l) l.forEach(this::collectMedia);
        else if (v instanceof String s && s.startsWith("/media/")) mediaNames.add(s.substring(7));
        else if (v instanceof String s && s.startsWith("/page/")) {
            pageKeys.add(s.substring(6));
            mediaNames.add(s.substring(6) + ".mp4");
        }
    }

    private static byte[] makeApk() {
        byte[] payload = new byte[72 * 1024];
        new Random(20240101L).nextBytes(payload);
        CRC32 crc = new CRC32();
        crc.update(payload);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bos)) {
            ZipEntry e = new ZipEntry("assets/standin.bin");
            e.setMethod(ZipEntry.STORED);
            e.setSize(payload.length);
            e.setCompressedSize(payload.length);
            e.setCrc(crc.getValue());
            e.setTimeLocal(LocalDateTime.of(2024, 1, 1, 0, 0));
            zip.putNextEntry(e);
            zip.write(payload);
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bos.toByteArray();
    }

    /** A solid-colour PNG; the colour follows the name, posters are portrait, everything else landscape. */
    private static byte[] png(String name) {
        boolean poster = name.startsWith("poster");
        BufferedImage img = new BufferedImage(poster ? 120 : 192, poster ? 180 : 108, BufferedImage.TYPE_INT_RGB);
        Arrays.fill(((DataBufferInt) img.getRaster().getDataBuffer()).getData(), name.hashCode() & 0x7f7f7f | 0x303030);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A damaged video: an "ftyp" box followed by an "mdat" box of seeded filler bytes, a few KB that look like an MP4 file. */
    private static byte[] mp4(String name) {
        byte[] filler = new byte[4096];
        new Random(name.hashCode()).nextBytes(filler);
        return ByteBuffer.allocate(24 + 8 + filler.length)
                .putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0x200)
                .put("isommp41".getBytes(StandardCharsets.US_ASCII))
                .putInt(8 + filler.length).put("mdat".getBytes(StandardCharsets.US_ASCII)).put(filler).array();
    }

    // ---- helpers ----

    private String abs(String u) {
        return u.startsWith("/") ? base + u.substring(1) : u;
    }

    private static Map<String, Object> envelope(int code, String message, Object payload) {
        return obj("code", code, "message", message, "data", payload);
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    private static <T> List<T> page(List<T> l, int page, int limit) {
        long from = (long) (page - 1) * limit;
        if (from >= l.size()) return new ArrayList<>();
        return new ArrayList<>(l.subList((int) from, (int) Math.min(l.size(), from + limit)));
    }

    private static int intParam(Map<String, String> q, String name, int def, int min, int max) {
        String v = q.getOrDefault(name, "").trim();
        long n = v.matches("-?\\d{1,9}") ? Long.parseLong(v) : def;
        return (int) Math.max(min, Math.min(max, n));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq), v = eq < 0 ? "" : part.substring(eq + 1);
            try {
                q.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException ignored) {
                // malformed escape: skip the parameter
            }
        }
        return q;
    }

    private static Map<String, Object> body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (text.isBlank()) return new HashMap<>();
        try {
            return map(Json.parse(text));
        } catch (IllegalArgumentException | ClassCastException e) {
            throw new ApiError(400, "bad request body");
        }
    }

    private static void sendJson(HttpExchange ex, int status, Object v) throws IOException {
        send(ex, status, "application/json; charset=utf-8", Json.write(v).getBytes(StandardCharsets.UTF_8));
    }

    private static void html(HttpExchange ex, int status, String title, String body) throws IOException {
        String page = "<!DOCTYPE html><html lang=\"zh-CN\"><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + body + "</body></html>";
        send(ex, status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return o == null ? new LinkedHashMap<>() : (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : List.of();
    }

    private static String str(Object o) { return o == null ? "" : o.toString(); }

    private static int num(Object o) { return (int) lng(o); }

    private static long lng(Object o) {
        if (o instanceof Number n) return n.longValue();
        try {
            return Long.parseLong(str(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double dbl(Object o) { return o instanceof Number n ? n.doubleValue() : 0; }

    private static boolean bool(Object o) { return Boolean.TRUE.equals(o); }
}
