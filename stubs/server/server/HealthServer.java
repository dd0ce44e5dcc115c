// Local replacement for the app's HTTP JSON backend (ApiConfig.baseUrl): the JDK's HttpServer and
// Gson, data in memory. Every "/<prefix>/app/<rest>" reaches the route "<rest>"; answers are
// {code, msg, data}. Run: java server.HealthServer [port]; tests: HealthServer.start(0).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HealthServer {
    /** What a route does; its result becomes "data", a Raw result is sent as it is. */
    public interface Handler {
        Object handle(Req r) throws ApiError;
    }

    /** A reply sent without the envelope (HTML pages, files). */
    public static class Raw {
        final String contentType;
        final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static volatile String lastSmsCode;

    public final Store store = new Store();
    private final List<String[]> patterns = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer http;
    private ExecutorService pool;

    public HealthServer() {
        Seed.fill(store);
        Accounts.register(this);
        Points.register(this);
        Devices.register(this);
        Health.register(this);
        Content.register(this);
        Shop.register(this);
        Files.register(this);
        Friends.register(this);
        Messages.register(this);
        HealthMore.register(this);
        Watch.register(this);
        Doctor.register(this);
        Mall.register(this);
    }

    /** Adds a route; "{name}" segments match any one segment, read back with Req.var(name). */
    public void route(String pattern, Handler handler) {
        patterns.add(pattern.substring(1).split("/"));
        handlers.add(handler);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static HealthServer start(int port) throws IOException {
        HealthServer server = new HealthServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.pool = Executors.newFixedThreadPool(4);
        server.http.setExecutor(server.pool);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued by /smsCode, by any server in this JVM. */
    public static String lastSmsCode() {
        return lastSmsCode;
    }

    static void smsSent(String mobile, String code) {
        lastSmsCode = code;
        System.out.println("[sms] code for " + mobile + ": " + code);
    }

    private void serve(HttpExchange ex) throws IOException {
        String full = ex.getRequestURI().getPath().replaceAll("/+", "/");
        JsonObject envelope = new JsonObject();
        Object result = null;
        try {
            int at = full.indexOf("/app/");
            if (at < 0) {
                throw new ApiError(404, "没有这个接口: " + full);
            }
            String path = full.substring(at + 4).replaceAll("/$", "");
            Map<String, String> vars = new HashMap<>();
            Handler handler = find(path, vars);
            if (handler == null) {
                throw new ApiError(404, "没有这个接口: " + path);
            }
            Req req = new Req(store, ex, path);
            req.vars.putAll(vars);
            synchronized (store) {
                result = handler.handle(req);
            }
            envelope.addProperty("code", 0);
            envelope.addProperty("msg", "success");
        } catch (ApiError e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope.addProperty("code", 500);
            envelope.addProperty("msg", "服务器错误: " + e);
        }
        System.out.println(ex.getRequestMethod() + " " + full + " -> " + envelope.get("code"));
        if (result instanceof Raw) {
            send(ex, ((Raw) result).contentType, ((Raw) result).bytes);
        } else {
            envelope.add("data", gson.toJsonTree(result));
            send(ex, "application/json;charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Handler find(String path, Map<String, String> vars) {
        String[] parts = path.substring(1).split("/");
        for (int i = 0; i < patterns.size(); i++) {
            String[] p = patterns.get(i);
            if (p.length != parts.length) {
                continue;
            }
            vars.clear();
            boolean ok = true;
            for (int j = 0; j < p.length && ok; j++) {
                if (p[j].startsWith("{")) {
                    vars.put(p[j].substring(1, p[j].length() - 1), parts[j]);
                } else {
                    ok = p[j].equals(parts[j]);
                }
            }
            if (ok) {
                return handlers.get(i);
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        HealthServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Health server on " + server.baseUrl() + " (set api.baseUrl to this)");
    }
}
