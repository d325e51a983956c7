/*
 * Runs a JDK HttpServer on a free loopback port and answers from BackendState, which it loads from
 * /backend/seed.json. For each request, serve finds the route for the method and path. If the path
 * exists only under another method it answers 405, and otherwise 404. Query fields and form or
 * JSON-object body fields go into one parameter map, and body fields overwrite query fields of the
 * same name. It reads TENANT-ID (default 1) and the Bearer session, then calls the handler while
 * it holds the lock on the state. Plain results are wrapped in a code/msg/data envelope with code
 * 0, and a Reply passes its own status and body. ApiError maps to its status and code, and other
 * runtime errors give 500. Paths under /files/ are served from a local folder.
 */
package com.jallerex.host.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's REST server (the one behind ApiConst.BASE_URL, which can't be had here):
 * a plain JDK HTTP server on a loopback port, with in-memory state loaded from the class path
 * resource /backend/seed.json. It answers every endpoint that ApiServices calls in the
 * {code, msg, data} envelope (the OAuth token reply flat), computed from its state. Host only:
 * it is on the test class path and never ships in the app.
 *
 * <pre>
 *   BackendServer server = BackendServer.start();
 *   ApiConst.BASE_URL = server.url();
 *   ...
 *   server.stop();
 * </pre>
 */
public class BackendServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final BackendState state;
    private final Router router = new Router();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stand-in");
        t.setDaemon(true);
        return t;
    });

    private BackendServer(HttpServer http, BackendState state) {
        this.http = http;
        this.state = state;
        AccountApi.register(router);
        UserApi.register(router);
        CatalogApi.register(router);
        StudyApi.register(router);
        LiveApi.register(router);
        ExerciseApi.register(router);
    }

    /** Binds 127.0.0.1 on a free port, loads the seed and starts serving, the stored uploads too. */
    public static BackendServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            final BackendServer server = new BackendServer(http, loadSeed());
            server.state.uploadDomain = server.url() + "/files";
            http.createContext("/", server::serve);
            http.createContext("/files/", BackendServer::serveFile);
            http.setExecutor(server.executor);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    /** "http://127.0.0.1:PORT", no trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The live in-memory state (lock on it when changing it while the app runs). */
    public BackendState state() {
        return state;
    }

    private static BackendState loadSeed() throws IOException {
        try (InputStream in = Objects.requireNonNull(BackendServer.class.getResourceAsStream("/backend/seed.json"),
                "/backend/seed.json is not on the class path")) {
            return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), BackendState.class);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object body;
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            Router.Match match = router.find(method, path);
            if (match == null) {
                throw router.hasPath(path) ? new ApiError(405, 405, "不支持的请求方法")
                        : new ApiError(404, 404, "接口不存在：" + path);
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            JsonElement json = readBody(ex, params);
            int tenantId = 1;
            String tenant = ex.getRequestHeaders().getFirst("TENANT-ID");
            if (tenant != null && tenant.trim().matches("\\d+")) {
                tenantId = Integer.parseInt(tenant.trim());
            }
            Object result;
            synchronized (state) {
                BackendState.Session session = null;
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                if (auth != null && auth.startsWith("Bearer ")) {
                    session = state.sessionByAccess(auth.substring(7).trim());
                }
                Req req = new Req(method, path, params, match.vars, json, tenantId, session, state);
                result = match.handler.handle(req);
            }
            if (result instanceof Reply) {
                status = ((Reply) result).status;
                body = ((Reply) result).body;
            } else {
                body = envelope(0, "ok", result == null ? Boolean.TRUE : result);
            }
        } catch (ApiError e) {
            status = e.status;
            body = envelope(e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            status = 500;
            body = envelope(1, "服务器异常：" + e, null);
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * GET uploadDomain + "/" + key: the file that the cloud-store stand-in stored under the key, from its folder
     * (system property "qiniu.local.dir", else <java.io.tmpdir>/qiniu-store).
     */
    private static void serveFile(HttpExchange ex) throws IOException {
        String dir = System.getProperty("qiniu.local.dir");
        File store = dir != null ? new File(dir) : new File(System.getProperty("java.io.tmpdir"), "qiniu-store");
        File file = new File(store, ex.getRequestURI().getPath().substring("/files/".length()));
        int status = !"GET".equals(ex.getRequestMethod()) ? 405 : file.isFile() ? 200 : 404;
        if (status != 200) {
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        ex.sendResponseHeaders(200, file.length());
        try (OutputStream out = ex.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }

    static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    /** Reads the body: JSON (object or array) when it looks like JSON, else form fields into params. */
    private static JsonElement readBody(HttpExchange ex, Map<String, String> params) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
        }
        String text = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return null;
        }
        if (text.startsWith("{") || text.startsWith("[")) {
            JsonElement json = JsonParser.parseString(text);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
                    JsonElement v = e.getValue();
                    if (v.isJsonPrimitive()) {
                        params.put(e.getKey(), ((JsonPrimitive) v).getAsString());
                    } else if (!v.isJsonNull()) {
                        params.put(e.getKey(), v.toString());
                    }
                }
            }
            return json;
        }
        parseForm(text, params);
        return null;
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }
}
