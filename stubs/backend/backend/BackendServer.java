/*
 * Backend stand-in: the app's business, chat-HTTP, H5, search and image servers, which can't be had, played by
 * one small HTTP server on loopback (JDK HttpServer). Every answer is computed from the request and the data in
 * Store, which starts from stubs/backend/seed/*.json; nothing is canned. Routes are registered by the Api classes.
 * The licence endpoints always refuse.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class BackendServer {
    /** The ports src/main/assets/server.json names for this machine. */
    public static final int HTTP_PORT = 18080;

    private static BackendServer running;

    public final Store store;
    private final HttpServer http;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Long> sessions = new ConcurrentHashMap<>();

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** Starts the stand-in once per class loader and returns it. */
    public static synchronized BackendServer start() throws IOException {
        if (running == null) {
            running = new BackendServer(Store.fromSeed());
        }
        return running;
    }

    private BackendServer(Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), HTTP_PORT), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        AccountApi.register(this);
        MapApi.register(this);
        MainScreenApi.register(this);
        ChatApi.register(this);
        UserApi.register(this);
        ProviderApi.register(this);
        PriceApi price = PriceApi.register(this);
        GoodsApi.register(this, price);
        FriendGroupApi.register(this);
        RedEnvelopeApi.register(this);
        ChatScreenApi.register(this);
        http.start();
    }

    /** Registers a handler for a path; a path ending in "/*" takes every path under it (ids in the path). */
    public void route(String path, Handler handler) {
        routes.put(path.startsWith("/") ? path : "/" + path, handler);
    }

    /** The handler for a path (an Api may extend a route another registered). */
    Handler handlerFor(String path) {
        Handler handler = routes.get(path);
        for (String prefix = path; handler == null && prefix.lastIndexOf('/') > 0; ) {
            prefix = prefix.substring(0, prefix.lastIndexOf('/'));
            handler = routes.get(prefix + "/*");
        }
        return handler;
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] out;
        String type = "application/json;charset=UTF-8";
        int code = 200;
        try {
            Request request = new Request(exchange, readAll(exchange.getRequestBody()));
            Handler handler = handlerFor(exchange.getRequestURI().getPath());
            Object result;
            if (handler != null) {
                // One request at a time changes the store, so a test reading it under the same lock sees whole lists.
                synchronized (store) {
                    result = handler.handle(request);
                }
            } else {
                result = store.file(exchange.getRequestURI().getPath().substring(1));
            }
            if (result == null) {
                code = 404;
                out = "not found".getBytes(StandardCharsets.UTF_8);
            } else if (result instanceof byte[]) {
                out = (byte[]) result;
                type = "application/octet-stream";
            } else {
                String text = result instanceof String ? (String) result : JSON.toJSONString(result);
                if (text.startsWith("<")) {
                    type = "text/html;charset=UTF-8";
                }
                out = text.getBytes(StandardCharsets.UTF_8);
            }
            if (request.newSession != null) {
                exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + request.newSession + "; Path=/");
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    /** {"status":{"code":code,"msg":msg},"data":data} — the envelope every response bean reads. */
    public static JSONObject reply(int code, String msg, Object data) {
        JSONObject status = new JSONObject();
        status.put("code", code);
        status.put("msg", msg);
        JSONObject body = new JSONObject();
        body.put("status", status);
        body.put("data", data);
        return body;
    }

    public static JSONObject ok(Object data) {
        return reply(0, "操作成功", data);
    }

    /** One HTTP request: query, JSON or form body, multipart file, and the session cookie. */
    public class Request {
        public final String method;
        /** The request path, e.g. "/home/user/updSaveByOid/5"; its last part is an id under a "/*" route. */
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final byte[] body;
        public JSONObject json;
        public String fileName;
        public byte[] file;
        private final String sessionId;
        private String newSession;

        Request(HttpExchange exchange, byte[] body) throws IOException {
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.body = body;
            parseQuery(exchange.getRequestURI().getRawQuery());
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (contentType.startsWith("multipart/form-data")) {
                Multipart.parse(this, body, contentType);
            } else if (text.startsWith("{")) {
                json = JSON.parseObject(text);
            } else if (!text.isEmpty()) {
                parseQuery(text);
            }
            if (json == null) {
                json = new JSONObject();
                json.putAll(params);
            }
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            String id = null;
            if (cookie != null) {
                for (String part : cookie.split(";")) {
                    String[] kv = part.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals("JSESSIONID")) {
                        id = kv[1];
                    }
                }
            }
            sessionId = id;
        }

        private void parseQuery(String query) throws IOException {
            if (query == null) {
                return;
            }
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (!kv[0].isEmpty()) {
                    params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
        }

        /** The last part of the path. */
        public String lastPathPart() {
            return path.substring(path.lastIndexOf('/') + 1);
        }

        public String str(String key) {
            String v = json.getString(key);
            return v != null ? v : params.get(key);
        }

        /** The user this session logged in as, or null. */
        public Long userId() {
            return sessionId == null ? null : sessions.get(sessionId);
        }

        public void login(long userId) {
            newSession = UUID.randomUUID().toString();
            sessions.put(newSession, userId);
        }

        public void logout() {
            if (sessionId != null) {
                sessions.remove(sessionId);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend stand-in on http://127.0.0.1:" + HTTP_PORT + "/");
        Thread.currentThread().join();
    }
}
