// Local replacement backend: one request, its parameters merged from the query, a form, a multipart
// body or a JSON body, and the user its token names.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Req {
    /** A file part of a multipart body. */
    public static class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final Store store;
    /** The route path: what follows "/app" in the URL, with repeated slashes collapsed. */
    public final String path;
    public final JsonObject params = new JsonObject();
    public final Map<String, String> vars = new HashMap<>();
    public final Map<String, Upload> files = new HashMap<>();
    private final String host;
    private final String token;

    Req(Store store, HttpExchange ex, String path) throws IOException {
        this.store = store;
        this.path = path;
        String h = ex.getRequestHeaders().getFirst("Host");
        this.host = h != null ? h : "127.0.0.1:" + ex.getLocalAddress().getPort();
        addForm(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            addMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type.contains("x-www-form-urlencoded")) {
            addForm(text);
        } else if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                params.add(e.getKey(), e.getValue());
            }
        }
        String t = ex.getRequestHeaders().getFirst("token");
        this.token = t != null && !t.isEmpty() ? t : str("token");
    }

    /** "http://host:port" as the client reached this server. */
    public String base() {
        return "http://" + host;
    }

    /** Absolute URL of a route of this server, e.g. url("/news/html/3"). */
    public String url(String route) {
        return base() + "/fenravel/app" + route;
    }

    public boolean has(String key) {
        return params.has(key) && !params.get(key).isJsonNull();
    }

    public String str(String key) {
        if (!has(key)) {
            return "";
        }
        JsonElement e = params.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public String need(String key) throws ApiError {
        String v = str(key);
        if (v.isEmpty()) {
            throw new ApiError(key + "不能为空");
        }
        return v;
    }

    public long num(String key, long def) {
        try {
            return Math.round(Double.parseDouble(str(key)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public JsonObject obj(String key) {
        return has(key) && params.get(key).isJsonObject() ? params.getAsJsonObject(key) : new JsonObject();
    }

    public JsonArray arr(String key) {
        return has(key) && params.get(key).isJsonArray() ? params.getAsJsonArray(key) : new JsonArray();
    }

    public String var(String name) {
        return vars.get(name);
    }

    /** The signed-in user, from the token header or parameter. */
    public JsonObject user() throws ApiError {
        JsonObject user = store.userByToken(token);
        if (user == null) {
            throw new ApiError(401, "请先登录");
        }
        return user;
    }

    public long userId() throws ApiError {
        return Table.num(user(), "userId");
    }

    /** The session token the request carries, or null. */
    public String token() {
        return token;
    }

    private void addForm(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.add(k, new JsonPrimitive(v));
        }
    }

    private void addMultipart(byte[] body, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2;
            int next = indexOf(body, sep, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = headerParam(head, "name");
            String fileName = headerParam(head, "filename");
            if (fileName != null) {
                String ct = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        ct = line.substring(13).trim();
                    }
                }
                files.put(name, new Upload(fileName, ct, content));
            } else if (name != null) {
                params.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String headerParam(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
