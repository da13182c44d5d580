/*
 * Stand-in for the app's API server (which can't be had here): a small HTTP server on this machine's
 * loopback, keeping its data in memory (Store). It reads the app's requests in their own wire format
 * (POST form field "json" holding Base64 of the request bean's JSON, as http/BeanRequst and
 * tools/Base64Util write it; the user's uid and token in the headers that tools/video/RequestParams
 * sets) and answers in the format http/ObjectRequest decodes (Base64 of the result bean's JSON, with
 * responseCode 0 for success, -2 for a lapsed login, and an error message otherwise).
 * Started by the tests and by scripts/start.sh; startForApp() points the app at it through the
 * "bufu.api" setting that tools/ServerConfig reads, and the app's uploads at its file store through
 * "bufu.upload".
 */
package apistub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class ApiServer {

    /** One request as the server sees it: the decoded bean and the caller's session. */
    public static final class Call {
        public final String path;
        public final JSONObject req;
        public final Store.User user;

        Call(String path, JSONObject req, Store.User user) {
            this.path = path;
            this.req = req;
            this.user = user;
        }

        public String str(String key) {
            return req.getString(key);
        }

        public long num(String key) {
            Long v = req.getLong(key);
            return v == null ? 0 : v;
        }
    }

    public interface Route {
        JSONObject handle(Call call);
    }

    public static final Store STORE = new Store();
    static final Map<String, Route> ROUTES = new HashMap<>();
    /** Routes that answer without a login; every other route wants a known uid and token. */
    static final Map<String, Boolean> OPEN = new HashMap<>();

    private static HttpServer server;
    private static String baseUrl;

    static {
        StartRoutes.register();
        UserRoutes.register();
        VideoRoutes.register();
        SocialRoutes.register();
        MessageRoutes.register();
        LiveRoutes.register();
        ShopRoutes.register();
        CircleRoutes.register();
        PublishRoutes.register();
        MusicRoutes.register();
        PlayactRoutes.register();
        SpaceRoutes.register();
        ContestRoutes.register();
        BrowseRoutes.register();
    }

    private ApiServer() {
    }

    static void route(String path, boolean open, Route route) {
        ROUTES.put(path, route);
        if (open) {
            OPEN.put(path, Boolean.TRUE);
        }
    }

    /** Starts the server on a free loopback port (once) and returns its base URL. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", ApiServer::serve);
            server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "api-stand-in");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        return baseUrl;
    }

    /** Starts the server and points the app's base URL setting at it. */
    public static String startForApp() throws IOException {
        String url = start();
        System.setProperty("bufu.api", url);
        // The Qiniu SDK's uploads go to this server's file store (UploadRoutes), as tools/ServerConfig reads it.
        System.setProperty("bufu.upload", url + "/upload");
        return url;
    }

    public static JSONObject ok(Object body) {
        JSONObject out = new JSONObject();
        out.put("responseCode", 0);
        out.put("responseMessage", "");
        if (body != null) {
            out.put("body", body);
        }
        return out;
    }

    public static JSONObject fail(String message) {
        JSONObject out = new JSONObject();
        out.put("responseCode", 1);
        out.put("responseMessage", message);
        out.put("responseMsg", message);
        return out;
    }

    static JSONObject lapsed() {
        JSONObject out = fail("login lapsed");
        out.put("responseCode", -2);
        return out;
    }

    /** The base URL of the running server (null before start()). */
    static String baseUrl() {
        return baseUrl;
    }

    private static void serve(HttpExchange ex) throws IOException {
        // The file store speaks Qiniu's plain JSON, not the app's Base64 wire format.
        if (UploadRoutes.handles(ex)) {
            return;
        }
        // So does the works screen's upload of a video (SpaceRoutes).
        if (SpaceRoutes.handles(ex)) {
            return;
        }
        JSONObject answer;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> form = parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            String json = form.get("json");
            JSONObject req = json == null ? new JSONObject()
                    : JSON.parseObject(new String(Base64.getDecoder().decode(json), StandardCharsets.UTF_8));
            Store.User user = STORE.session(ex.getRequestHeaders().getFirst("uid"), ex.getRequestHeaders().getFirst("token"));
            Route route = ROUTES.get(path);
            if (route == null) {
                answer = fail("unknown request " + path);
            } else if (user == null && !OPEN.containsKey(path)) {
                answer = lapsed();
            } else {
                synchronized (STORE) {
                    answer = route.handle(new Call(path, req, user));
                }
            }
        } catch (RuntimeException e) {
            answer = fail("bad request: " + e.getMessage());
        }
        // Written out in full: the same list may sit under two names (body and data), and fastjson's
        // "$ref" shorthand for that is not what the server sends.
        String text = JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect);
        byte[] body = Base64.getEncoder().encode(text.getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
