/*
 * Stand-in for the app's backend: POST /intf (every inCode the app sends, answered from the in-memory
 * Store), GET /files/<name> (uploads, update APK, placeholder images) and the short-link service
 * (POST /create.php, GET /s/<n>). Runs in-process for tests, or alone through main.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** One inCode's work: returns the reply's content (null for none) or throws a Fail. */
    interface Handler {
        Object on(Req r);
    }

    /** A reply with a status other than 200. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** The parsed request: its code, caller and content, plus the uploaded file if any. */
    static class Req {
        String code, token;
        Store.User user;
        JsonObject c;
        byte[] file;

        String s(String k) {
            JsonElement e = c.get(k);
            if (e == null || e.isJsonNull()) return null;
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        double d(String k) {
            String v = s(k);
            try {
                return v == null || v.trim().isEmpty() ? 0 : Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail(501, "参数格式错误:" + k);
            }
        }

        long l(String k) {
            return Math.round(d(k));
        }

        int i(String k, int def) {
            return s(k) == null ? def : (int) l(k);
        }
    }

    /** Codes answered without a login. */
    static final List<String> OPEN = Arrays.asList("10000", "10001", "10002", "10003", "10005", "40001", "50000");

    final Map<String, Handler> handlers = new HashMap<String, Handler>();
    private final Map<String, String> lastRequests = new HashMap<String, String>();
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Store store;
    private final HttpServer http;
    private final ExecutorService pool;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort());
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/intf", this::serveIntf);
        http.createContext("/files/", this::serveFile);
        http.createContext("/create.php", this::shorten);
        http.createContext("/s/", this::expand);
        AccountApi.register(this);
        OrderApi.register(this);
        WalletApi.register(this);
    }

    void on(String code, Handler h) {
        handlers.put(code, h);
    }

    // ---- hooks ----

    /** Starts the server on 127.0.0.1; port 0 takes a free one. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return store.base + "/intf";
    }

    /** The short-link service (form field url, answers {"tinyurl": ...}) the invite screen uses. */
    public String shortUrlService() {
        return store.base + "/create.php";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to this phone, or null. */
    public synchronized String lastCaptcha(String phone) {
        Store.Captcha c = store.captchas.get(phone);
        return c == null ? null : c.code;
    }

    /** A seeded driver accepts the order (state 1 to 2). */
    public synchronized void driverTake(long orderId) {
        OrderApi.take(store, orderId);
    }

    /** The driver moves the order on: 3 loading, 8 in transport, 4 delivered. */
    public synchronized void driverAdvance(long orderId, int state) {
        OrderApi.advance(store, orderId, state);
    }

    /** The payment network settles a recharge flow: credits the wallet. False if unknown or settled. */
    public synchronized boolean settle(long flowId) {
        return WalletApi.settle(store, flowId);
    }

    /** The id of the last recharge flow created (30009/30010), or 0. */
    public synchronized long lastFlowId() {
        return store.flows.isEmpty() ? 0 : store.flows.get(store.flows.size() - 1).flowId;
    }

    /** Sets (or adds) a config entry answered by 10003/10005. */
    public synchronized void setConfig(String name, String value, int system) {
        Store.Cfg c = store.configs.get(name);
        if (c == null) store.configs.put(name, c = new Store.Cfg(store.configs.size() + 1, name, value, "", system));
        c.cfgValue = value;
        c.cfgSystem = system;
    }

    /** The content (JSON) of the last request with this inCode that got past the login check, or null. */
    public synchronized String lastRequest(String inCode) {
        return lastRequests.get(inCode);
    }

    /** The backend sends the phone's user an account message (read by 50001). */
    public synchronized void sendMessage(String phone, String text) {
        store.message(phone, 2, text);
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
    }

    // ---- transport ----

    private void serveIntf(HttpExchange ex) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        try {
            Req r = parse(ex);
            Handler h = handlers.get(r.code);
            if (h == null) throw new Fail(501, "不支持的接口:" + r.code);
            Object content;
            synchronized (this) {
                lastRequests.put(r.code, r.c.toString());
                content = h.on(r);
            }
            reply.put("status", 200);
            reply.put("message", "成功");
            reply.put("content", content);
        } catch (Fail f) {
            reply.put("status", f.status);
            reply.put("message", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply.put("status", 500);
            reply.put("message", "服务器错误");
        }
        send(ex, 200, "application/json; charset=UTF-8", gson.toJson(reply).getBytes("UTF-8"), null);
    }

    private Req parse(HttpExchange ex) throws IOException {
        byte[] body = read(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Req r = new Req();
        String json;
        if (type != null && type.startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=([^;]+)").matcher(type);
            if (!m.find()) throw new Fail(501, "请求格式错误");
            Map<String, byte[]> parts = multipart(body, m.group(1).trim());
            json = new String(parts.containsKey("json") ? parts.get("json") : new byte[0], Charset.forName("GBK"));
            r.file = parts.get("file");
        } else {
            json = new String(body, "UTF-8");
        }
        JsonObject o;
        try {
            o = JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(501, "请求格式错误");
        }
        r.code = o.has("inCode") ? o.get("inCode").getAsString() : "";
        r.c = o.has("content") && o.get("content").isJsonObject() ? o.getAsJsonObject("content") : new JsonObject();
        r.token = o.has("tokenId") && !o.get("tokenId").isJsonNull() ? o.get("tokenId").getAsString() : "";
        synchronized (this) {
            r.user = store.tokens.get(r.token);
        }
        if (!OPEN.contains(r.code)) {
            if (r.user == null) throw new Fail(403, "登录已失效");
            long uid = r.user.userId;
            if (o.has("uId") && o.get("uId").getAsLong() != uid || r.c.has("userId") && r.l("userId") != uid)
                throw new Fail(403, "登录已失效");
        }
        return r;
    }

    /** Splits a multipart body into name -> bytes. */
    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<String, byte[]>();
        byte[] delim = ("--" + boundary).getBytes(Charset.forName("ISO-8859-1"));
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int head = indexOf(body, "\r\n\r\n".getBytes(), start);
            if (head > 0 && head < next) {
                String headers = new String(body, start, head - start, Charset.forName("ISO-8859-1"));
                Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (m.find()) parts.put(m.group(1), Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2)));
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private void serveFile(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] data;
        synchronized (this) {
            data = store.file(name);
        }
        if (data == null) {
            send(ex, 404, "text/plain", new byte[0], null);
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".html") ? "text/html; charset=UTF-8" : "application/octet-stream";
        Matcher m = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        if (m.find() && Integer.parseInt(m.group(1)) < data.length) {
            int from = Integer.parseInt(m.group(1));
            int to = m.group(2).isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(m.group(2)), data.length - 1);
            String range = "bytes " + from + "-" + to + "/" + data.length;
            send(ex, 206, type, Arrays.copyOfRange(data, from, to + 1), range);
        } else {
            send(ex, 200, type, data, null);
        }
    }

    private final List<String> shortUrls = new ArrayList<String>();

    /** Short-link service: stores the long url and answers base/s/<n>, which redirects to it. */
    private void shorten(HttpExchange ex) throws IOException {
        String url = null;
        for (String kv : new String(read(ex.getRequestBody()), "UTF-8").split("&"))
            if (kv.startsWith("url=")) url = java.net.URLDecoder.decode(kv.substring(4), "UTF-8");
        Map<String, Object> reply;
        synchronized (this) {
            if (url != null) shortUrls.add(url);
            reply = url == null ? m("status", -1, "err_msg", "url missing")
                    : m("status", 0, "tinyurl", store.base + "/s/" + shortUrls.size());
        }
        send(ex, 200, "application/json; charset=UTF-8", gson.toJson(reply).getBytes("UTF-8"), null);
    }

    private void expand(HttpExchange ex) throws IOException {
        String url = null;
        synchronized (this) {
            try {
                url = shortUrls.get(Integer.parseInt(ex.getRequestURI().getPath().substring(3)) - 1);
            } catch (RuntimeException e) {
                // unknown link
            }
        }
        if (url != null) ex.getResponseHeaders().set("Location", url);
        send(ex, url == null ? 404 : 302, "text/plain", new byte[0], null);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data, String range) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (range != null) ex.getResponseHeaders().set("Content-Range", range);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        OutputStream out = ex.getResponseBody();
        out.write(data);
        out.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- reply helpers ----

    /** A map from alternating keys and values. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** Page `page` (1-based) of `all` with the keys every page bean takes. */
    static Map<String, Object> page(List<?> all, int page, int count) {
        page = Math.max(page, 1);
        count = count > 0 ? count : 10;
        int from = Math.min((page - 1) * count, all.size());
        int to = Math.min(from + count, all.size());
        List<Object> items = new ArrayList<Object>(all.subList(from, to));
        return m("count", count, "hasNext", to < all.size(), "items", items, "page", page,
                "totalNum", all.size(), "numRows", items.size());
    }

    static Map<String, Object> page(Req r, List<?> all, int count) {
        return page(all, r.i("page", 1), r.i("count", count));
    }
}
