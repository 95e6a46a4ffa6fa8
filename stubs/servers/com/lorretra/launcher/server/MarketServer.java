// A local stand-in for the market and post servers, which can't be had.
// Every answer is computed from the request and the data file (stubs/servers/market-data.json).
package com.lorretra.launcher.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * The data file is read once, in start(). After that, GETs are matched by path plus lowercased
 * action against routes built in the constructor. Each route selects apps by tag, keyword or
 * category and reshapes them, and "{base}" in the JSON becomes this server's URL. A POST to
 * new_market/service.php is only recorded for reports(). Paths under icons/, apk/ and page/ serve
 * generated squares, slow random archives and title-only pages. showTag can be called at any time
 * and empties that tag's lists in later answers.
 */
public class MarketServer {
    public static final String DEFAULT_DATA = "stubs/servers/market-data.json";
    private static final String PLACEHOLDER = "{base}";
    // AppInfo's JSON fields, split by type.
    private static final String[] STRING_FIELDS = {"id", "name", "iconUrl", "downloadUrl",
            "packageName", "from", "linkUrl", "type", "module", "video", "screenshotsUrl",
            "shortDescription", "apkSize", "downloadTimes", "displayTime", "channel",
            "categoryName", "versionName", "versionCode", "vendor", "categoryMark"};
    private static final String[] INT_FIELDS = {"markid", "bitLimit", "apptype"};
    private static final Comparator<JsonObject> MOST_DOWNLOADED =
            Comparator.comparingLong((JsonObject a) -> a.get("downloadTimes").getAsLong()).reversed();

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<String> reports = new CopyOnWriteArrayList<>();
    private final Map<String, Function<Map<String, String>, Object>> routes = new HashMap<>();
    private final Set<String> hiddenTags = ConcurrentHashMap.newKeySet();
    private final Path dataFile;
    private final String countryCode;
    private JsonObject data;
    private List<JsonObject> apps;
    private HttpServer server;

    public MarketServer(String countryCode) {
        this(countryCode, DEFAULT_DATA);
    }

    public MarketServer(String countryCode, String dataPath) {
        this.countryCode = countryCode;
        this.dataFile = Paths.get(dataPath);
        defineRoutes();
    }

    public int start() throws IOException {
        return start(0);
    }

    /** Loads the data file and binds 127.0.0.1 on the given port (0 = a free one). */
    public synchronized int start(int port) throws IOException {
        try (Reader r = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        apps = new ArrayList<>();
        for (JsonElement e : array("apps")) apps.add(e.getAsJsonObject());
        server = Http.serve(port, "market-server", this::handle);
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return Http.baseUrl(server);
    }

    /** The JSON bodies POSTed to the post server, oldest first. */
    public List<String> reports() {
        return new ArrayList<>(reports);
    }

    /** Leaves the apps of a tag (e.g. "adshot") out of the answers, or brings them back. */
    public void showTag(String tag, boolean shown) {
        if (shown) hiddenTags.remove(tag);
        else hiddenTags.add(tag);
    }

    private void defineRoutes() {
        String s = "new_market/service.php?", v2s = "new_market/v2/service.php?";
        String v2i = "new_market/v2/index.php?";
        routes.put(s + "getcountrycode", q -> obj("country_code", countryCode));
        routes.put(s + "getpopwhitelist", q -> obj("atm", text(data, "atm"),
                "app", map(tagged("popwhite"), a -> text(a, "packageName"))));
        routes.put(s + "getadblacklist", q -> obj("apps", map(tagged("adblack"),
                a -> obj("packagename", text(a, "packageName"), "appname", text(a, "name")))));
        routes.put(v2s + "getadwhitelist", q -> obj("apps", map(tagged("adwhite"),
                a -> obj("packagename", text(a, "packageName"), "appname", text(a, "name"),
                        "status", a.has("status") ? number(a, "status") : 1))));
        routes.put(s + "getsearchrecommend", q -> obj("apps", map(apps, this::info)));
        routes.put(s + "getfuzzysearchapps", q -> obj("apps", map(hits(q.get("keyword")), this::info)));
        routes.put(s + "getsearchfloating", q -> obj("infos", map(tagged("floating"),
                a -> obj("appid", text(a, "id"), "appfrom", text(a, "from"), "name", text(a, "name"),
                        "iconUrl", text(a, "iconUrl"), "description", text(a, "shortDescription")))));
        routes.put(s + "getfloatimage", q -> data.get("floatImage"));
        routes.put(s + "getfloatbanner", q -> data.get("floatBanner"));
        routes.put(v2s + "getadvertiserinfo", q -> obj("advertisers", array("advertisers")));
        routes.put(v2s + "getpreinstallapp", q -> obj("apps", map(tagged("preinstall"), this::info)));
        routes.put(v2s + "getsearchresult", q -> obj("apps", map(hits(q.get("keyword")), this::info),
                "miniapps", miniapps(q.get("keyword"))));
        routes.put(v2s + "getguesslike", q -> guessLike(q.get("keyword")));
        routes.put(v2s + "getgooglestragegy", q -> obj("sdk", array("sdks"),
                "packageName", map(filter(a -> "gp".equals(text(a, "from"))),
                        a -> obj("name", text(a, "name"), "packageName", text(a, "packageName")))));
        // The apps that searchRank names, in its order.
        routes.put(v2s + "getsearchrankapp", q -> obj("apps", map(array("searchRank").asList(),
                p -> info(filter(a -> p.getAsString().equals(text(a, "packageName"))).get(0)))));
        routes.put(v2s + "gethotlist", q -> obj("apps", map(sorted(apps, MOST_DOWNLOADED), this::info)));
        // The drawer's hot lists, a page each (position = page): GetHomeRecommend apps, GetHomeRecommend2 games.
        routes.put(v2i + "gethomerecommend", q -> obj("apk", page(filter(a -> !isGame(a)), q.get("position"))));
        routes.put(v2i + "gethomerecommend2", q -> obj("apk", page(filter(this::isGame), q.get("position"))));
        routes.put(v2i + "getadvideo", q -> obj("apk", map(tagged("video"), this::info)));
        routes.put(v2i + "getadinstall2", q -> obj("apk", map(tagged("adinstall"), this::info)));
        routes.put(v2i + "getadinstall", q -> todayChoice());
        routes.put("new_market/index.php?getadshot", q -> adShot());
        // The store entry of one package: {app: {id, from}}, or {} for a package the store lacks.
        routes.put(s + "getappinfo", q -> filter(a -> text(a, "packageName").equals(q.get("packagename"))).stream()
                .findFirst().map(a -> obj("app", obj("id", text(a, "id"), "from", text(a, "from")))).orElse(obj()));
        routes.put("new_market/v2/getchannelorder.php?", q -> obj("order", array("channelOrder")));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String method = ex.getRequestMethod();
            if ("POST".equals(method) && path.equals("new_market/service.php")) {
                byte[] body = ex.getRequestBody().readAllBytes();
                reports.add(new String(body, StandardCharsets.UTF_8));
                Http.send(ex, 200, "application/json;charset=UTF-8", utf8(gson.toJson(obj("rc", 0))));
            } else if (!"GET".equals(method)) {
                Http.send(ex, 405, "text/plain", utf8("method not allowed"));
            } else if (path.startsWith("icons/") && (path.endsWith(".png") || path.endsWith(".gif"))) {
                String format = path.substring(path.length() - 3);
                // For example, "icons/com.a.png" gives the name "com.a" and the format "png", so
                // the colour depends only on the name.
                Http.send(ex, 200, "image/" + format, image(path.substring(6, path.length() - 4), format));
            } else if (path.startsWith("apk/") && path.endsWith(".apk")) {
                trickle(ex, "application/vnd.android.package-archive", apk(path.substring(4, path.length() - 4)));
            } else if (path.startsWith("page/")) {
                String title = Http.decode(path.substring(5));
                Http.send(ex, 200, "text/html;charset=UTF-8", utf8("<html><body><h1>" + title.replaceAll("[<>&]", "") + "</h1></body></html>"));
            } else {
                String action = q.getOrDefault("action", "").toLowerCase(Locale.ROOT);
                // For example, "GET new_market/v2/service.php?action=GetHotList" looks up
                // "new_market/v2/service.php?gethotlist".
                Function<Map<String, String>, Object> route = routes.get(path + "?" + action);
                if (route == null) {
                    Http.send(ex, 404, "text/plain", utf8("no route for " + path + " action=" + action));
                } else {
                    // The replacement runs on the serialized text, so data entries such as
                    // "{base}icons/x.png" point back at this server.
                    String json = gson.toJson(route.apply(q)).replace(PLACEHOLDER, baseUrl());
                    Http.send(ex, 200, "application/json;charset=UTF-8", utf8(json));
                }
            }
        } catch (RuntimeException e) {
            Http.send(ex, 500, "text/plain", utf8(String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    /** Sends the body 256 bytes at a time, 100 ms apart, as over a slow link, so a download is seen in progress. */
    private static void trickle(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            for (int i = 0; i < body.length; i += 256) {
                out.write(body, i, Math.min(256, body.length - i));
                out.flush();
                Thread.sleep(100);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** First value of each parameter wins, so an action fixed in the path beats an appended one. */
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = Http.decode(eq < 0 ? pair : pair.substring(0, eq));
            // For example, "action=a&action=b" keeps "a"; a key with no "=" maps to an empty
            // value.
            q.putIfAbsent(k, eq < 0 ? "" : Http.decode(pair.substring(eq + 1)));
        }
        return q;
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** One app in AppInfo shape: AppInfo's string fields as strings, markid, bitLimit and apptype as ints. */
    private Map<String, Object> info(JsonObject a) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String f : STRING_FIELDS) if (text(a, f) != null) m.put(f, text(a, f));
        for (String f : INT_FIELDS) m.put(f, number(a, f));
        return m;
    }

    private boolean isGame(JsonObject a) {
        return "Games".equals(text(a, "categoryName"));
    }

    /** Page n (from 0) of the list, 20 apps to a page, most downloaded first. */
    private List<Map<String, Object>> page(List<JsonObject> list, String n) {
        int page = n == null ? 0 : Integer.parseInt(n);
        // For example, position "1" skips the 20 most downloaded apps and returns the next 20,
        // ranks 21 to 40.
        return map(sorted(list, MOST_DOWNLOADED).stream().skip(page * 20L).limit(20).collect(Collectors.toList()), this::info);
    }

    /** info(a) with downloadTimes and apkSize as numbers, as the ad lists give them. */
    private Map<String, Object> infoWithCounts(JsonObject a) {
        Map<String, Object> m = info(a);
        m.put("downloadTimes", number(a, "downloadTimes"));
        m.put("apkSize", number(a, "apkSize"));
        return m;
    }

    private List<JsonElement> miniapps(String keyword) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : array("miniapps")) if (matches(e.getAsJsonObject(), keyword)) out.add(e);
        return out;
    }

    /** Whether the name or package contains the keyword, ignoring case; never for a blank one. */
    private static boolean matches(JsonObject o, String keyword) {
        String key = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        return !key.isEmpty() && (contains(text(o, "name"), key) || contains(text(o, "packageName"), key));
    }

    private List<JsonObject> hits(String keyword) {
        return filter(a -> matches(a, keyword));
    }

    /**
     * apps: the matches, or with none the rest to guess from; category_apps: others in a matched
     * category; config_apps: the rest.
     */
    private Object guessLike(String keyword) {
        List<JsonObject> hits = hits(keyword);
        List<String> cats = map(hits, a -> text(a, "categoryName"));
        // For example, if the keyword matches one Games app, category_apps holds the other Games
        // apps, config_apps holds everything else, and apps holds the match.
        List<JsonObject> sameCat = filter(a -> !hits.contains(a) && cats.contains(text(a, "categoryName")));
        List<JsonObject> rest = filter(a -> !hits.contains(a) && !sameCat.contains(a));
        return obj("category_apps", map(sameCat, this::info), "config_apps", map(rest, this::info),
                "apps", map(hits.isEmpty() ? rest : hits, this::info));
    }

    private Object todayChoice() {
        List<Map<String, Object>> apk = map(tagged("todaychoice"), a -> {
            Map<String, Object> m = infoWithCounts(a);
            m.put("position", number(a, "position"));
            m.put("tips", text(a, "shortDescription"));
            m.put("fixed", 0);
            m.put("displayTime", number(data, "refreshSeconds"));
            return m;
        });
        JsonArray activity = array("activity"), link = array("marketLink"), draw = array("marketDraw");
        return obj("time", number(data, "refreshSeconds"),
                "dataSize", apk.size() + activity.size() + link.size() + draw.size(),
                "apk", apk, "activity", activity, "marketLink", link, "marketDraw", draw);
    }

    /**
     * Pop-up entries; imageFile lists background, normal, hover and pressed images; btnX and btnY
     * place the button in percent of the image.
     */
    private Object adShot() {
        List<Map<String, Object>> apk = map(tagged("adshot"), a -> {
            Map<String, Object> m = infoWithCounts(a);
            String pkg = text(a, "packageName");
            // Here displayTime is in minutes, while todayChoice gives seconds: refreshSeconds 300
            // gives 5.
            m.put("displayTime", number(data, "refreshSeconds") / 60);
            m.put("btnX", number(a, "btnX"));
            m.put("btnY", number(a, "btnY"));
            m.put("imageFile", String.join(",", map(List.of("bg", "normal", "hover", "press"),
                    s -> PLACEHOLDER + "icons/" + pkg + "." + s + ".png")));
            return m;
        });
        return obj("time", number(data, "refreshSeconds"), "dataSize", apk.size(), "apk", apk);
    }

    /** A 64x64 solid square whose colour comes from the name's hash, as a png or gif file. */
    private static byte[] image(String name, String format) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() & 0xFFFFFF;
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }

    /** 2 to 6 KB of bytes seeded by the package name, starting with the zip magic. */
    private static byte[] apk(String pkg) {
        byte[] b = new byte[2048 + Math.floorMod(pkg.hashCode(), 4096)];
        new Random(pkg.hashCode()).nextBytes(b);
        b[0] = 'P';
        b[1] = 'K';
        b[2] = 3;
        b[3] = 4;
        return b;
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private JsonArray array(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private List<JsonObject> filter(Predicate<JsonObject> p) {
        return apps.stream().filter(p).collect(Collectors.toList());
    }

    private List<JsonObject> tagged(String tag) {
        if (hiddenTags.contains(tag)) return new ArrayList<>();
        return filter(a -> a.has("tags") && a.getAsJsonArray("tags").contains(new JsonPrimitive(tag)));
    }

    private static List<JsonObject> sorted(List<JsonObject> list, Comparator<JsonObject> c) {
        return list.stream().sorted(c).collect(Collectors.toList());
    }

    private static <T, R> List<R> map(List<T> list, Function<T, R> f) {
        return list.stream().map(f).collect(Collectors.toList());
    }

    private static String text(JsonObject o, String f) {
        JsonElement e = o.get(f);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int number(JsonObject o, String f) {
        JsonElement e = o.get(f);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static boolean contains(String s, String lowerKey) {
        return s != null && s.toLowerCase(Locale.ROOT).contains(lowerKey);
    }

    public static void main(String[] args) throws IOException {
        MarketServer s = new MarketServer(args.length > 1 ? args[1] : "US");
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }
}
