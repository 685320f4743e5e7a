/* Stand-in for the app's shop server (not to be had): a small working replacement on the JDK's HTTP server.
 * It answers the main base (/app.php?c=..&a=.., also /webapp.php) and the other base (/api/product/...)
 * with the JSON the app reads, doing the work on its own store (Store, loaded from store.json), and serves
 * the pictures its data names (/static/...) and the files uploaded to it (/upload/...); on paths of their
 * own it also stands in for the Baidu web API (BaiduMapArea).
 *
 * The data file is read from the file system: the path in the system property "stubserver.data" if set,
 * else the first of store.json, stubs/server/store.json, ../store.json found from the working directory. */
package com.zalravia.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShopServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Router router = new Router();
    private final Images images;
    private final boolean log;

    private ShopServer(HttpServer http, Store store, boolean log) {
        this.http = http;
        this.store = store;
        this.log = log;
        this.images = new Images(store);
        for (Area area : areas(store)) {
            area.register(router);
        }
        this.executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
    }

    /** Every area of the server, each a handler class of its own. */
    private static List<Area> areas(Store store) {
        List<Area> list = new ArrayList<Area>();
        list.add(new AccountArea(store));
        list.add(new HomeArea(store));
        list.add(new UserCenterArea(store));
        list.add(new CouponArea(store));
        ProductArea products = new ProductArea(store);
        list.add(products);
        OrderArea orders = new OrderArea(store);
        list.add(orders);
        list.add(new CartArea(store, orders));
        list.add(new AddressArea(store));
        list.add(new ActivityArea(store, orders));
        list.add(new PresaleArea(store, orders));
        list.add(new BargainArea(store, orders));
        list.add(new VipArea(store, orders));
        list.add(new LiveOpenArea(store, orders));
        list.add(new DistributionArea(store, orders));
        list.add(new ReviewArea(store, orders));
        list.add(new ReturnArea(store, orders));
        list.add(new StoreArea(store, products));
        list.add(new LiveArea(store));
        list.add(new SocietyArea(store));
        list.add(new MiscArea(store));
        list.add(new UploadArea(store));
        list.add(new SellerArea(store));
        list.add(new BaiduMapArea(store));
        return list;
    }

    /** Starts a server on the port (0 = any free port), on all local addresses; returns it running. */
    public static ShopServer start(int port) {
        return start(port, Boolean.getBoolean("stubserver.log"));
    }

    private static ShopServer start(int port, boolean log) {
        try {
            Store store = Store.load(dataFile());
            HttpServer http = HttpServer.create(new InetSocketAddress(port), 0);
            ShopServer server = new ShopServer(http, store, log);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The port it listens on. */
    public int port() {
        return http.getAddress().getPort();
    }

    /** Stops it at once. */
    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Runs it on its own: port from the first argument, default 8765. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        ShopServer server = start(port, true);
        System.out.println("Shop server stand-in on http://127.0.0.1:" + server.port()
            + "/  (main base: that address without the slash; other base: with it)");
    }

    static File dataFile() throws IOException {
        String prop = System.getProperty("stubserver.data");
        if (prop != null && !prop.isEmpty()) {
            File f = new File(prop);
            if (!f.isFile()) {
                throw new IOException("stubserver.data names no file: " + f);
            }
            return f;
        }
        File dir = new File(System.getProperty("user.dir"));
        String[] tries = {"store.json", "stubs/server/store.json", "../store.json"};
        for (String t : tries) {
            File f = new File(dir, t);
            if (f.isFile()) {
                return f;
            }
        }
        throw new IOException("store.json not found from " + dir + " (set -Dstubserver.data=PATH)");
    }

    // ---- one exchange

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = Req.readAll(ex.getRequestBody());
            Map<String, String> headers = new LinkedHashMap<String, String>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                if (!h.getValue().isEmpty()) {
                    headers.put(h.getKey(), h.getValue().get(h.getValue().size() - 1));
                }
            }
            Req req = new Req(path, ex.getRequestURI().getRawQuery(),
                ex.getRequestHeaders().getFirst("Host"), headers, body);
            req.store = store;

            if (path.startsWith("/static/") || path.startsWith("/upload/")) {
                Images.Picture pic;
                synchronized (store) {
                    pic = images.get(path, req);
                }
                if (pic == null) {
                    send(ex, 404, "application/json; charset=utf-8", json(notFound(path)));
                } else {
                    send(ex, 200, pic.type, pic.bytes);
                }
                return;
            }
            JsonObject answer;
            if (path.equals("/app.php") || path.equals("/webapp.php")) {
                answer = main(req);
            } else if (path.startsWith("/api/product/")) {
                answer = other(req, path.substring("/api/product/".length()));
            } else if (router.path(path) != null) {
                synchronized (store) {
                    answer = router.path(path).handle(req).payload.getAsJsonObject();
                }
            } else {
                answer = notFound(path);
            }
            absolutize(answer, req.base());
            byte[] out = json(answer);
            if (log) {
                System.err.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> "
                    + answer.get("err_code") + " (" + out.length + " bytes)");
            }
            send(ex, 200, "application/json; charset=utf-8", out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject err = envelope(1, new JsonPrimitive("服务器内部错误: " + e), "");
            send(ex, 200, "application/json; charset=utf-8", json(err));
        } finally {
            ex.close();
        }
    }

    private JsonObject main(Req req) {
        String c = req.str("c", "");
        String a = req.str("a", "");
        Router.Handler h = router.main(c, a);
        if (h == null) {
            return envelope(ApiError.FAILED, new JsonPrimitive("接口不存在: c=" + c + "&a=" + a), "");
        }
        try {
            Reply r;
            synchronized (store) {
                r = h.handle(req);
            }
            return r.mainEnvelope();
        } catch (ApiError e) {
            return envelope(e.code(), e.msg(), e.dom());
        }
    }

    private JsonObject other(Req req, String path) {
        Router.Handler h = router.other(path);
        if (h == null) {
            JsonObject env = new JsonObject();
            env.addProperty("err_code", 404);
            env.add("data", com.google.gson.JsonNull.INSTANCE);
            env.addProperty("err_msg", "接口不存在: api/product/" + path);
            return env;
        }
        try {
            Reply r;
            synchronized (store) {
                r = h.handle(req);
            }
            return r.otherEnvelope();
        } catch (ApiError e) {
            JsonObject env = new JsonObject();
            env.addProperty("err_code", e.code());
            env.add("data", com.google.gson.JsonNull.INSTANCE);
            env.add("err_msg", e.msg());
            return env;
        }
    }

    private static JsonObject notFound(String path) {
        return envelope(ApiError.FAILED, new JsonPrimitive("接口不存在: " + path), "");
    }

    private static JsonObject envelope(int code, JsonElement msg, String dom) {
        JsonObject env = new JsonObject();
        env.addProperty("err_code", code);
        env.add("err_msg", msg);
        env.addProperty("err_dom", dom == null ? "" : dom);
        return env;
    }

    private static byte[] json(JsonObject obj) {
        return GSON.toJson(obj).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /**
     * The data names its pictures and uploads by path ("/static/x.png", "/upload/..."); the answer gives
     * them as full addresses of this server, as the client reached it.
     */
    static void absolutize(JsonElement e, String base) {
        if (e == null) {
            return;
        }
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> m : o.entrySet()) {
                JsonElement v = m.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    String s = v.getAsString();
                    String t = absolute(s, base);
                    if (!t.equals(s)) {
                        m.setValue(new JsonPrimitive(t));
                    }
                } else {
                    absolutize(v, base);
                }
            }
        } else if (e.isJsonArray()) {
            JsonArray arr = e.getAsJsonArray();
            for (int i = 0; i < arr.size(); i++) {
                JsonElement v = arr.get(i);
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    arr.set(i, new JsonPrimitive(absolute(v.getAsString(), base)));
                } else {
                    absolutize(v, base);
                }
            }
        }
    }

    static String absolute(String s, String base) {
        if (s.startsWith("/static/") || s.startsWith("/upload/")) {
            return base + s;
        }
        if (s.contains("\"/static/") || s.contains("\"/upload/")) {
            return s.replace("\"/static/", "\"" + base + "/static/").replace("\"/upload/", "\"" + base + "/upload/");
        }
        return s;
    }
}
