/*
 * Replacement server standing in for the app's backend (the real server can't be had).
 * Serves the app's calls on 127.0.0.1 from an in-memory store seeded from
 * stubs/seed.json. Every API call is POST <any prefix>/<module>/functionNNN with a JSON body
 * (multipart for upload/function001) and always answers HTTP 200 with
 * {"error":{"no":int,"info":text},"result":object|array}.
 *
 * Use: StubServer.start(8086) (idempotent per port in one JVM), server.stop(), or
 * java com.synevo.stubserver.StubServer [port] (default 8086; blocks).
 * System properties: stub.seed (seed file), stub.files (upload directory), stub.port.
 */
package com.synevo.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    public static final int DEFAULT_PORT = 8086;

    private static final Map<Integer, StubServer> RUNNING = new HashMap<>();
    private static final Pattern API_PATH = Pattern.compile("(?:^|/)([A-Za-z]+)/(function\\d+)/?$");

    /**
     * The handler table: "module/functionNNN" → handler. Each *Api class adds its endpoints in
     * its register(Map) method; a new module class needs one line here.
     */
    static Map<String, Api.Handler> routes() {
        Map<String, Api.Handler> r = new LinkedHashMap<>();
        UserApi.register(r);
        CompanyApi.register(r);
        AccountApi.register(r);
        RegistrationApi.register(r);
        PartnerApi.register(r);
        CaseApi.register(r);
        CarCaseApi.register(r);
        CaseActionApi.register(r);
        AssignApi.register(r);
        NoCarApi.register(r);
        NoCarCaseApi.register(r);
        DictApi.register(r);
        SmsApi.register(r);
        FileApi.register(r);
        SurveyApi.register(r);
        OssApi.register(r);
        ReportApi.register(r);
        OfficeApi.register(r);
        StatsApi.register(r);
        ChatApi.register(r);
        return r;
    }

    /** Non-envelope routes: "METHOD /prefix/" → handler (longest prefix wins). */
    static Map<String, Api.RawHandler> rawRoutes() {
        Map<String, Api.RawHandler> r = new LinkedHashMap<>();
        FileApi.registerRaw(r);
        OssApi.registerRaw(r);
        PlaceApi.registerRaw(r);
        return r;
    }

    /**
     * JVM-wide marker (system properties are shared by every class loader, e.g. Robolectric's
     * sandboxes, while RUNNING is per loader): set while some loader serves the port.
     */
    private static final String MARKER = "com.synevo.stubserver.running.";

    private final Map<String, Api.Handler> routes = routes();
    private final Map<String, Api.RawHandler> rawRoutes = rawRoutes();
    private final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final int port;
    private final File ownTempDir;

    /** A handle on a server that another class loader of this JVM runs on the port. */
    private StubServer(int port, boolean attached) {
        this.store = null;
        this.http = null;
        this.pool = null;
        this.port = port;
        this.ownTempDir = null;
    }

    private StubServer(int requestedPort) throws IOException {
        File seed = findSeed();
        String filesProp = System.getProperty("stub.files");
        this.ownTempDir = filesProp != null ? null : Files.createTempDirectory("synevo-stub-files").toFile();
        File files = filesProp != null ? new File(filesProp) : ownTempDir;
        this.store = Store.load(seed, files);
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0);
        this.pool = Executors.newCachedThreadPool(run -> {
            Thread t = new Thread(run, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        this.port = http.getAddress().getPort();
        log("Stub server listening on http://127.0.0.1:" + port + " (seed " + seed + ", files " + files + ")");
    }

    /**
     * Starts the server on 127.0.0.1:port, or returns the one this JVM already runs there.
     * Port 0 picks a free port (see port()).
     */
    public static synchronized StubServer start(int port) {
        StubServer running = RUNNING.get(port);
        if (running != null) {
            return running;
        }
        if (port != 0 && System.getProperty(MARKER + port) != null) {
            StubServer attached = new StubServer(port, true);
            RUNNING.put(port, attached);
            log("Stub server on port " + port + " already runs in another class loader; attached to it");
            return attached;
        }
        try {
            StubServer s = new StubServer(port);
            System.setProperty(MARKER + s.port, "1");
            RUNNING.put(s.port, s);
            if (port == 0) {
                RUNNING.put(0, s);
            }
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException("stub server could not start on port " + port, e);
        }
    }

    /**
     * Stops this server (an attached handle only forgets it); a later start(port) builds a
     * fresh one from the seed. A temp upload directory made by this server is deleted.
     */
    public void stop() {
        synchronized (StubServer.class) {
            RUNNING.values().removeIf(s -> s == this);
        }
        if (http == null) {
            return;
        }
        http.stop(0);
        pool.shutdownNow();
        System.clearProperty(MARKER + port);
        if (ownTempDir != null) {
            File[] files = ownTempDir.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
            ownTempDir.delete();
        }
        log("Stub server on port " + port + " stopped");
    }

    public int port() {
        return port;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port;
    }

    /**
     * The live data (for tests that need to inspect or adjust it; lock on it while doing so).
     * Null on a handle attached to a server of another class loader.
     */
    public Store store() {
        return store;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.getInteger("stub.port", DEFAULT_PORT);
        StubServer s = start(port);
        CountDownLatch forever = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        forever.await();
    }

    // ------------------------------------------------------------------ dispatch

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port : host);
            Matcher m = API_PATH.matcher(path);
            if ("POST".equals(method) && m.find()) {
                String key = m.group(1) + "/" + m.group(2);
                byte[] reply = api(key, ex, base);
                send(ex, 200, "application/json; charset=utf-8", reply);
                return;
            }
            Api.RawHandler raw = rawFor(method, path);
            if (raw != null) {
                log(method + " " + path);
                synchronized (store) {
                    raw.handle(ex, store, base);
                }
                return;
            }
            log(method + " " + path + " -> 404");
            send(ex, 404, "text/plain; charset=utf-8", ("no route: " + method + " " + path).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace(System.out);
            throw e;
        } finally {
            ex.close();
        }
    }

    private Api.RawHandler rawFor(String method, String path) {
        String best = null;
        for (String k : rawRoutes.keySet()) {
            int sp = k.indexOf(' ');
            if (k.substring(0, sp).equals(method) && path.startsWith(k.substring(sp + 1))
                    && (best == null || k.length() > best.length())) {
                best = k;
            }
        }
        return best == null ? null : rawRoutes.get(best);
    }

    private byte[] api(String key, HttpExchange ex, String base) throws IOException {
        byte[] raw = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        JSONObject body = new JSONObject(true);
        Map<String, Api.Part> parts = new LinkedHashMap<>();
        JSONObject envelope;
        try {
            if (type != null && type.toLowerCase().startsWith("multipart/")) {
                parseMultipart(raw, type, body, parts);
                log("POST " + key + " multipart " + describe(body, parts));
            } else {
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                log("POST " + key + " " + shorten(text));
                if (!text.isEmpty()) {
                    Object parsed;
                    try {
                        parsed = JSON.parse(text, Feature.OrderedField);
                    } catch (com.alibaba.fastjson.JSONException e) {
                        throw Api.err(400, "请求体不是合法的JSON");
                    }
                    if (!(parsed instanceof JSONObject)) {
                        throw Api.err(400, "请求体必须是JSON对象");
                    }
                    body = (JSONObject) parsed;
                }
            }
            Api.Handler h = routes.get(key);
            if (h == null) {
                throw Api.err(404, "接口未实现: " + key);
            }
            Object result;
            synchronized (store) {
                result = h.handle(new Api.Req(key, body, store, base, parts));
            }
            envelope = envelope(0, "成功", result == null ? new JSONObject(true) : result);
        } catch (Api.ApiError e) {
            envelope = envelope(e.no, e.getMessage(), new JSONObject(true));
        } catch (RuntimeException e) {
            e.printStackTrace(System.out);
            envelope = envelope(500, "服务器内部错误: " + e, new JSONObject(true));
        }
        String out = JSON.toJSONString(envelope, SerializerFeature.DisableCircularReferenceDetect);
        int no = envelope.getJSONObject("error").getIntValue("no");
        log("  -> " + (no == 0 ? "ok " : "error " + no + " ") + shorten(out));
        return out.getBytes(StandardCharsets.UTF_8);
    }

    static JSONObject envelope(int no, String info, Object result) {
        return Api.obj("error", Api.obj("no", no, "info", info), "result", result);
    }

    static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(data);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Text fields go into body, file fields into parts (by field name). */
    static void parseMultipart(byte[] raw, String contentType, JSONObject body, Map<String, Api.Part> parts)
            throws Api.ApiError {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!bm.find()) {
            throw Api.err(400, "multipart 缺少 boundary");
        }
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary line
            int next = indexOf(raw, delim, start);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the next boundary
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) {
                pos = next;
                continue;
            }
            String headers = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(raw, headerEnd + 4, Math.max(headerEnd + 4, end));
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
            String partType = ct.find() ? ct.group(1).trim() : "";
            if (name != null) {
                if (fileName != null) {
                    parts.put(name, new Api.Part(name, fileName, partType, data));
                } else {
                    body.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String param) {
        Matcher m = Pattern.compile("(?i)[; ]" + param + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String describe(JSONObject body, Map<String, Api.Part> parts) {
        List<String> d = new ArrayList<>();
        for (Api.Part p : parts.values()) {
            d.add(p.name + "=" + p.fileName + " (" + p.data.length + " bytes)");
        }
        return shorten(body.toJSONString()) + " " + d;
    }

    static String shorten(String s) {
        return s.length() > 400 ? s.substring(0, 400) + "…(" + s.length() + " chars)" : s;
    }

    /** The server's log (System.out); tests and the README read SMS codes from it. */
    static void log(String line) {
        System.out.println("[stub] " + line);
    }

    // ------------------------------------------------------------------ seed location

    /**
     * stub.seed system property, else stubs/seed.json or seed.json under the working directory,
     * else stubs/seed.json in a parent of the compiled classes' location.
     */
    static File findSeed() throws IOException {
        String prop = System.getProperty("stub.seed");
        if (prop != null) {
            File f = new File(prop);
            if (!f.isFile()) {
                throw new IOException("stub.seed " + f + " is not a file");
            }
            return f;
        }
        List<File> candidates = new ArrayList<>();
        candidates.add(new File("stubs/seed.json"));
        candidates.add(new File("seed.json"));
        candidates.add(new File("../seed.json"));
        try {
            File dir = new File(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (int i = 0; i < 5 && dir != null; i++, dir = dir.getParentFile()) {
                candidates.add(new File(dir, "stubs/seed.json"));
            }
        } catch (URISyntaxException | RuntimeException ignored) {
            // no code source: only the working-directory candidates
        }
        for (File f : candidates) {
            if (f.isFile()) {
                return f.getCanonicalFile();
            }
        }
        throw new IOException("seed.json not found; set -Dstub.seed=/path/to/stubs/seed.json (looked at " + candidates + ")");
    }
}
