/*
 * Replacement server standing in for the app's backend (the real server can't be had).
 * Shared pieces of the handler table: the Handler interfaces, the request wrapper with value
 * coercion, error replies, paging and small formatting helpers. Contract: the app's calls
 * (com.synevo.networks) and the replies its screens read.
 */
package com.synevo.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Api {

    private Api() {
    }

    /**
     * One JSON endpoint, keyed "module/functionNNN" in the route table. Returns the "result" of
     * the envelope (JSONObject, JSONArray, Map or List; null becomes {}), or throws ApiError.
     * Handlers run one at a time (the dispatcher holds the store's lock).
     */
    public interface Handler {
        Object handle(Req req) throws ApiError;
    }

    /**
     * A non-envelope route (file downloads, later OSS PUT/GET), keyed "METHOD /prefix/".
     * It writes the whole HTTP reply itself.
     */
    public interface RawHandler {
        void handle(HttpExchange ex, Store store, String baseUrl) throws IOException;
    }

    /** A business error: becomes {"error":{"no":no,"info":info},"result":{}} with HTTP 200. */
    public static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;

        public final int no;

        public ApiError(int no, String info) {
            super(info);
            this.no = no;
        }
    }

    /** Usage: {@code throw Api.err(11, "用户账号或密码不正确");} Codes 99 and 101 are the client's own. */
    public static ApiError err(int no, String info) {
        return new ApiError(no, info);
    }

    /**
     * Values the app sends for "not set": "" , "null" (GloBalParams.DEFAULT_NULL_STR),
     * "-9999" (GloBalParams.DEFAULT_NULL_INT and open range bounds). "99" (any caseType /
     * caseStatus) is NOT global: pass it as an extra marker to Req.opt where it applies.
     * settings.nullMarkers in the seed can add more.
     */
    static final Set<String> NULL_MARKERS = new LinkedHashSet<>(Arrays.asList("", "null", "NULL", "-9999"));

    public static boolean isUnset(Object v, String... extra) {
        if (v == null) {
            return true;
        }
        String t = s(v).trim();
        if (NULL_MARKERS.contains(t)) {
            return true;
        }
        for (String e : extra) {
            if (e.equals(t)) {
                return true;
            }
        }
        return false;
    }

    /** Text of a value: null gives "", numbers lose a trailing ".0" (35000.0 gives "35000"). */
    public static String s(Object v) {
        if (v == null) {
            return "";
        }
        if (v instanceof BigDecimal) {
            return ((BigDecimal) v).stripTrailingZeros().toPlainString();
        }
        if (v instanceof Double || v instanceof Float) {
            double d = ((Number) v).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                return "";
            }
            return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
        }
        return String.valueOf(v);
    }

    public static int toInt(Object v, int def) {
        if (isUnset(v)) {
            return def;
        }
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        try {
            return new BigDecimal(s(v).trim()).intValue();
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static double toDouble(Object v, double def) {
        if (isUnset(v)) {
            return def;
        }
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        try {
            return Double.parseDouble(s(v).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** True for 1, "1", true, "true". */
    public static boolean flag(Object v) {
        String t = s(v).trim();
        return "1".equals(t) || "true".equalsIgnoreCase(t);
    }

    /** Ordered JSON object from key/value pairs: obj("a", 1, "b", "x"). */
    public static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return o;
    }

    /** The "items" shape: {"items":[...], "total":n}. Callers doing getJSONArray("items") need it. */
    public static JSONObject items(List<?> rows, int total) {
        return obj("items", new JSONArray(new ArrayList<Object>(rows)), "total", total);
    }

    /** One page of rows; pageIndex counts from 0; pageSize <= 0 means all rows. */
    public static <T> List<T> page(List<T> rows, int pageIndex, int pageSize) {
        if (pageSize <= 0) {
            return rows;
        }
        long from = (long) Math.max(0, pageIndex) * pageSize;
        if (from >= rows.size()) {
            return Collections.emptyList();
        }
        return rows.subList((int) from, (int) Math.min(rows.size(), from + pageSize));
    }

    /** Comma-separated values, trimmed, empty and null-marker entries dropped. */
    public static List<String> csv(Object v) {
        List<String> out = new ArrayList<>();
        if (isUnset(v)) {
            return out;
        }
        for (String p : s(v).split("[,，]")) {
            if (!isUnset(p)) {
                out.add(p.trim());
            }
        }
        return out;
    }

    public static boolean csvContains(Object csv, String item) {
        return csv(csv).contains(item);
    }

    public static String join(List<String> parts, String sep) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (p == null || p.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(sep);
            }
            sb.append(p);
        }
        return sb.toString();
    }

    /** Part after the last '/' (the app sends either a full URL or only the file name). */
    public static String fileName(Object urlOrName) {
        String t = s(urlOrName).trim();
        int q = t.indexOf('?');
        if (q >= 0) {
            t = t.substring(0, q);
        }
        return t.substring(t.lastIndexOf('/') + 1);
    }

    /** Absolute URL of a stored upload ("" stays ""; absolute URLs are returned as they are). */
    public static String fileUrl(String baseUrl, Object nameOrUrl) {
        String t = s(nameOrUrl).trim();
        if (isUnset(t)) {
            return "";
        }
        if (t.startsWith("http://") || t.startsWith("https://")) {
            return t;
        }
        return baseUrl + "/files/" + fileName(t);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static final Pattern DATE = Pattern.compile(
            "(\\d{4})\\D{1,3}(\\d{1,2})\\D{1,3}(\\d{1,2})(?:\\D+(\\d{1,2})(?::(\\d{1,2}))?(?::(\\d{1,2}))?)?");

    /**
     * Lenient date: "2024-5-6", "2024-05-06 9:5", "2024-05-06 09:05:00", "2024://5://6".
     * Returns null when unset or not a date.
     */
    public static LocalDateTime parseDate(Object v) {
        if (isUnset(v)) {
            return null;
        }
        Matcher m = DATE.matcher(s(v).trim());
        if (!m.find()) {
            return null;
        }
        try {
            return LocalDateTime.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
                    Integer.parseInt(m.group(3)), m.group(4) == null ? 0 : Integer.parseInt(m.group(4)),
                    m.group(5) == null ? 0 : Integer.parseInt(m.group(5)),
                    m.group(6) == null ? 0 : Integer.parseInt(m.group(6)));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Day-range test used by list filters: the date part of value must lie within [from, to];
     * an unset bound is open; an unparsable value fails only when a bound is set.
     */
    public static boolean inDayRange(Object value, Object from, Object to) {
        LocalDateTime f = parseDate(from);
        LocalDateTime t = parseDate(to);
        if (f == null && t == null) {
            return true;
        }
        LocalDateTime d = parseDate(value);
        if (d == null) {
            return false;
        }
        LocalDate day = d.toLocalDate();
        return (f == null || !day.isBefore(f.toLocalDate())) && (t == null || !day.isAfter(t.toLocalDate()));
    }

    /** Numeric range with "-9999"/unset as open bounds. */
    public static boolean inRange(Object value, Object from, Object to) {
        double v = toDouble(value, 0);
        return (isUnset(from) || v >= toDouble(from, 0)) && (isUnset(to) || v <= toDouble(to, 0));
    }

    /** One uploaded multipart part. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    /**
     * One request: the route key, the JSON body (multipart text fields are put here too), the
     * store, the base URL the client used (for absolute URLs in replies) and multipart files.
     */
    public static final class Req {
        public final String route;
        public final JSONObject body;
        public final Store store;
        public final String baseUrl;
        public final Map<String, Part> parts;

        Req(String route, JSONObject body, Store store, String baseUrl, Map<String, Part> parts) {
            this.route = route;
            this.body = body;
            this.store = store;
            this.baseUrl = baseUrl;
            this.parts = parts;
        }

        /** Raw trimmed text of a key ("" when absent). Markers such as "null" are kept. */
        public String str(String key) {
            return s(body.get(key)).trim();
        }

        /** Text of a key, or null when absent or a "not set" marker (plus any extra markers). */
        public String opt(String key, String... extraUnset) {
            Object v = body.get(key);
            return isUnset(v, extraUnset) ? null : s(v).trim();
        }

        public boolean has(String key, String... extraUnset) {
            return opt(key, extraUnset) != null;
        }

        /** Text of a key that must be set, else error no (info "缺少参数 key"). */
        public String need(String key, int no) throws ApiError {
            String v = opt(key);
            if (v == null) {
                throw err(no, "缺少参数 " + key);
            }
            return v;
        }

        public int integer(String key, int def) {
            return toInt(body.get(key), def);
        }

        public double number(String key, double def) {
            return toDouble(body.get(key), def);
        }

        public int pageIndex() {
            return Math.max(0, integer("pageIndex", 0));
        }

        public int pageSize(int def) {
            return integer("pageSize", def);
        }

        /** The requested page of rows (pageIndex from 0, pageSize default 10). */
        public <T> List<T> page(List<T> rows) {
            return Api.page(rows, pageIndex(), pageSize(10));
        }

        /** Absolute URL for a stored file name (see Api.fileUrl). */
        public String url(Object nameOrUrl) {
            return fileUrl(baseUrl, nameOrUrl);
        }
    }
}
