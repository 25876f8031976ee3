// Stand-in for the app's API server (not available): serves the contract's v1 endpoints on 127.0.0.1 from
// stubs/data/api.json (or -Damj.api.data=<file>) with real paging and filtering, as {"code":200,"msg":"ok","data":...};
// unknown paths or ids answer HTTP 404 with code 404.
package apistub;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.imageio.ImageIO;

public final class ApiStubServer {
    private static final String STARS = "热门影星";
    private static ApiStubServer sRunning;
    private final JSONObject mData;
    private final HttpServer mServer;

    private ApiStubServer(int port) throws IOException {
        String file = System.getProperty("amj.api.data", "stubs/data/api.json");
        mData = JSON.parseObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
        mServer.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stub");
            t.setDaemon(true);
            return t;
        }));
        // 调度线程继承启动线程的 daemon 属性：用 start() 的 JVM 仍可正常退出
        Thread starter = new Thread(mServer::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts the server once per JVM; later calls return the running one (whatever port they ask). */
    public static synchronized ApiStubServer start(int port) {
        if (sRunning == null) {
            try {
                sRunning = new ApiStubServer(port);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return sRunning;
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public static void main(String[] args) {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8686).getPort();
        System.out.println("ApiStubServer on http://127.0.0.1:" + port + "/");
        try {
            Thread.currentThread().join(); // serve until killed
        } catch (InterruptedException ignored) {
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        if (path.matches("img/\\d+\\.png")) {
            send(ex, 200, "image/png", png(path.hashCode()));
            return;
        }
        JSONObject reply = new JSONObject();
        try {
            Object data = route(path, query(ex.getRequestURI().getRawQuery()));
            reply.put("code", data == null ? 404 : 200);
            reply.put("msg", data == null ? "not found" : "ok");
            reply.put("data", data);
        } catch (RuntimeException e) {
            reply.put("code", 400);
            reply.put("msg", "bad request: " + e.getMessage());
        }
        send(ex, reply.getIntValue("code"), "application/json; charset=utf-8", JSON.toJSONBytes(reply));
    }

    private Object route(String path, Map<String, String> q) {
        int pageNum = Math.max(1, num(q.get("pageNum"), 1));
        int pageSize = Math.max(1, num(q.get("pageSize"), 10));
        switch (path) {
            case "v1/media/viewpager":
                List<Object> banner = new ArrayList<>();
                for (Object id : mData.getJSONArray("banner")) banner.add(detail(String.valueOf(id), false));
                banner.removeIf(o -> o == null);
                return banner;
            case "v1/media/home":
                return home(pageNum, pageSize);
            case "v1/recommend/star":
                return page(STARS, list("stars"), pageNum, pageSize);
            case "v1/search/unified":
                return unified(q, pageNum, pageSize);
            case "v1/media/detail":
                return detail(q.get("id"), true);
            case "v1/news/artList":
                return page(null, list("news"), pageNum, pageSize);
            case "v1/search/keyword":
                String kw = q.getOrDefault("keyword", "");
                List<JSONObject> hits = list("media").stream().filter(m -> has(m, kw)).collect(Collectors.toList());
                return page(null, hits, pageNum, pageSize).getJSONArray("list");
            default:
                return null;
        }
    }

    /** Themes in file order, pageSize themes a page; each theme holds its first 6 items. */
    private List<Object> home(int pageNum, int pageSize) {
        List<String> themes = list("media").stream().map(m -> m.getString("theme")).distinct()
                .collect(Collectors.toList());
        List<Object> out = new ArrayList<>();
        for (String theme : slice(themes, pageNum, pageSize)) {
            JSONObject p = page(theme, list("media").stream()
                    .filter(m -> theme.equals(m.getString("theme"))).collect(Collectors.toList()), 1, 6);
            p.put("nextPage", p.getBooleanValue("lastPage") ? 1 : 2);
            out.add(p);
        }
        return out;
    }

    private JSONObject unified(Map<String, String> q, int pageNum, int pageSize) {
        boolean stars = STARS.equals(q.get("type"));
        Stream<JSONObject> s = list(stars ? "stars" : "media").stream();
        if (!stars) {
            for (String f : new String[]{"theme", "tag", "region", "type"}) {
                String v = q.get(f);
                if (set(v)) s = s.filter(m -> v.equals(m.getString(f)));
            }
        }
        String kw = q.get("keyword"), sort = q.get("sort");
        if (set(kw)) s = s.filter(m -> has(m, kw));
        if ("最新".equals(sort)) s = s.sorted(Comparator.<JSONObject>comparingDouble(m -> dbl(m, "year")).reversed());
        if ("评分".equals(sort)) s = s.sorted(Comparator.<JSONObject>comparingDouble(m -> dbl(m, "score")).reversed());
        String theme = q.get("theme");
        JSONObject r = page(set(theme) ? theme : stars ? STARS : null, s.collect(Collectors.toList()), pageNum, pageSize);
        if ("false".equals(q.get("withDesc"))) r.getJSONArray("list").forEach(o -> ((JSONObject) o).remove("desc"));
        return r;
    }

    /** A media item by id, with generated episodes when asked; null when unknown. */
    private JSONObject detail(String id, boolean episodes) {
        for (JSONObject m : list("media")) {
            if (!m.getString("id").equals(id)) continue;
            JSONObject o = view(m);
            if (episodes) {
                JSONArray eps = new JSONArray();
                for (int n = 1; n <= m.getIntValue("episodeCount"); n++) {
                    eps.add(JSONObject.of("name", "第" + n + "集",
                            "url", "http://127.0.0.1:" + getPort() + "/media/" + id + "/" + n + ".m3u8"));
                }
                o.put("episodes", eps);
            }
            return o;
        }
        return null;
    }

    private static JSONObject page(String theme, List<JSONObject> items, int pageNum, int pageSize) {
        JSONObject r = new JSONObject();
        if (theme != null) r.put("theme", theme);
        r.put("list", new JSONArray(slice(items, pageNum, pageSize).stream().map(ApiStubServer::view)
                .collect(Collectors.toList())));
        r.put("nextPage", pageNum + 1);
        r.put("lastPage", (long) pageNum * pageSize >= items.size());
        return r;
    }

    private static <T> List<T> slice(List<T> l, int pageNum, int pageSize) {
        long from = (long) (pageNum - 1) * pageSize;
        return from >= l.size() ? Collections.emptyList() : l.subList((int) from, (int) Math.min(l.size(), from + pageSize));
    }

    private static JSONObject view(JSONObject m) {
        JSONObject o = new JSONObject(m);
        o.remove("episodeCount");
        return o;
    }

    private List<JSONObject> list(String key) {
        JSONArray a = mData.getJSONArray(key);
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; a != null && i < a.size(); i++) l.add(a.getJSONObject(i));
        return l;
    }

    private static boolean has(JSONObject m, String kw) {
        return String.valueOf(m.getString("title")).contains(kw) || String.valueOf(m.getString("actors")).contains(kw);
    }

    private static boolean set(String v) {
        return v != null && !v.isEmpty() && !"全部".equals(v);
    }

    private static double dbl(JSONObject m, String key) {
        try {
            return Double.parseDouble(m.getString(key));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static int num(String v, int def) {
        return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** A plain 90x120 poster in a colour picked from the seed. */
    private static byte[] png(int seed) throws IOException {
        BufferedImage img = new BufferedImage(90, 120, BufferedImage.TYPE_INT_RGB);
        Arrays.fill(((DataBufferInt) img.getRaster().getDataBuffer()).getData(), 0x404040 | (seed * 0x9E3779B1) & 0xffffff);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
