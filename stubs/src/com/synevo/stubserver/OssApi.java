/*
 * Replacement server standing in for the app's backend (the real server can't be had).
 * The case file storage (Aliyun OSS can't be had either): upload/function013 hands out STS-like
 * keys with this server as the endpoint; the app's OSS SDK then PUTs each object here, path style
 * (PUT /<bucket>/<object key>, the endpoint being an IP address), and the screens GET them back on
 * presigned URLs (same path, signature in the query, which is not checked). Objects are files in
 * the store's files directory, listed in the table "ossObjects" {key, name, contentType, size};
 * each GET is noted in "ossReads" {key, time}.
 */
package com.synevo.stubserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import static com.synevo.stubserver.Api.isUnset;
import static com.synevo.stubserver.Api.obj;
import static com.synevo.stubserver.Api.s;

final class OssApi {

    private OssApi() {
    }

    /** The one bucket of the stand-in. */
    static final String BUCKET = "synevo-case";

    static void register(Map<String, Api.Handler> r) {
        r.put("upload/function013", OssApi::keys);
    }

    static void registerRaw(Map<String, Api.RawHandler> r) {
        r.put("PUT /" + BUCKET + "/", OssApi::put);
        r.put("GET /" + BUCKET + "/", OssApi::get);
        r.put("HEAD /" + BUCKET + "/", OssApi::get);
    }

    /**
     * upload/function013 {caseCode, taskCode, userCode} (OssHelper names them ver, timestamp,
     * fileSecrete) → {accessKeyId, accessKeySecret, securityToken, endpoint, bucketName, dir}.
     * endpoint is this server; dir is "<caseCode>/<taskCode>" (every key of the case starts with it).
     */
    static Object keys(Api.Req req) throws Api.ApiError {
        String caseCode = req.opt("caseCode");
        String taskCode = req.opt("taskCode");
        if (caseCode != null && req.store.find("cases", "caseCode", caseCode) == null) {
            throw Api.err(11, "案件不存在");
        }
        String dir = (caseCode == null ? "user-" + req.str("userCode") : caseCode) + "/" + (taskCode == null ? "case" : taskCode);
        return obj("accessKeyId", "STS.stub-" + req.str("userCode"), "accessKeySecret", "stub-secret",
                "securityToken", "stub-token-" + System.currentTimeMillis(), "endpoint", req.baseUrl,
                "bucketName", BUCKET, "dir", dir, "expiration", "2099-12-31T00:00:00Z");
    }

    /**
     * Display URL of an object key. Seeded rows name keys that no PUT stored; GET serves those from
     * the seeded file of the key's last segment.
     */
    static String url(Api.Req req, Object key) {
        String k = s(key).trim();
        if (isUnset(k)) {
            return "";
        }
        if (k.startsWith("http://") || k.startsWith("https://")) {
            return k;
        }
        StringBuilder sb = new StringBuilder(req.baseUrl).append('/').append(BUCKET);
        try {
            for (String seg : k.split("/")) {
                sb.append('/').append(URLEncoder.encode(seg, "UTF-8").replace("+", "%20"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    static String keyOf(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        return path.substring(("/" + BUCKET + "/").length());
    }

    /** PUT /<bucket>/<key>: keeps the body as the object (replacing an earlier one with that key). */
    static void put(HttpExchange ex, Store store, String baseUrl) throws IOException {
        String key = keyOf(ex);
        byte[] data = StubServer.readAll(ex.getRequestBody());
        JSONObject row = store.find("ossObjects", "key", key);
        if (row == null) {
            int seq = store.nextSeq("ossObjects", "seq");
            String ext = key.contains(".") ? key.substring(key.lastIndexOf('.')).replaceAll("[^A-Za-z0-9.]", "") : "";
            row = store.insert("ossObjects", obj("seq", seq, "key", key, "name", "oss" + seq + ext.toLowerCase()));
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        row.put("contentType", type == null ? "application/octet-stream" : type);
        row.put("size", data.length);
        row.put("time", Api.now());
        Files.write(store.file(s(row.get("name"))).toPath(), data);
        StubServer.log("  stored object " + key + " (" + data.length + " bytes)");
        ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(data)) + "\"");
        ex.getResponseHeaders().set("x-oss-request-id", "stub-" + row.get("seq"));
        StubServer.send(ex, 200, "text/plain", new byte[0]);
    }

    /** GET /<bucket>/<key>[?signature]: the object, or 404 with an OSS-style error body. */
    static void get(HttpExchange ex, Store store, String baseUrl) throws IOException {
        String key = keyOf(ex);
        JSONObject row = store.find("ossObjects", "key", key);
        File f = row == null ? store.file(key) : store.file(s(row.get("name")));
        if (f == null || !f.isFile()) {
            StubServer.send(ex, 404, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                    + "<Message>The specified key does not exist.</Message></Error>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = row != null ? s(row.get("contentType")) : URLConnection.guessContentTypeFromName(f.getName());
        if (isUnset(type) || type.startsWith("application/octet")) {
            String guess = URLConnection.guessContentTypeFromName(f.getName());
            type = guess == null ? "application/octet-stream" : guess;
        }
        byte[] data = Files.readAllBytes(f.toPath());
        store.insert("ossReads", obj("key", key, "time", Api.now()));
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, -1);
            return;
        }
        StubServer.send(ex, 200, type, data);
    }
}
