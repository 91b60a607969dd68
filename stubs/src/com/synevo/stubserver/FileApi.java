/*
 * Replacement server standing in for the app's backend (the real server can't be had).
 * Files: upload/function001 (multipart field "file") keeps the file and returns its URL;
 * GET /files/<name> serves uploads and seeded images; GET /apk/<name> serves the package of a
 * seeded app version (the seed's apkFile if present, else a small generated zip).
 */
package com.synevo.stubserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.synevo.stubserver.Api.err;
import static com.synevo.stubserver.Api.obj;
import static com.synevo.stubserver.Api.s;

final class FileApi {

    private FileApi() {
    }

    static void register(Map<String, Api.Handler> r) {
        r.put("upload/function001", FileApi::upload);
    }

    static void registerRaw(Map<String, Api.RawHandler> r) {
        r.put("GET /files/", FileApi::serveFile);
        r.put("GET /apk/", FileApi::serveApk);
    }

    /**
     * upload/function001 multipart "file" → {url, name}. The file is stored under a new name
     * (keeping its extension) and recorded in the uploads table. Later calls may send back the
     * full URL or only the name (Api.fileName / Req.url accept both).
     */
    static Object upload(Api.Req req) throws Api.ApiError {
        Api.Part part = req.parts.get("file");
        if (part == null && !req.parts.isEmpty()) {
            part = req.parts.values().iterator().next();
        }
        if (part == null) {
            throw err(11, "没有收到文件");
        }
        String original = Api.fileName(part.fileName);
        String ext = original.contains(".") ? original.substring(original.lastIndexOf('.')).replaceAll("[^A-Za-z0-9.]", "") : "";
        int seq = req.store.nextSeq("uploads", "seq");
        String name = "u" + System.currentTimeMillis() + "_" + seq + ext.toLowerCase();
        File target = req.store.file(name);
        try {
            Files.write(target.toPath(), part.data);
        } catch (IOException e) {
            throw err(500, "文件保存失败: " + e.getMessage());
        }
        req.store.insert("uploads", obj("seq", seq, "name", name,
                "originalName", original, "contentType", part.contentType, "size", part.data.length,
                "uploadTime", Api.now()));
        StubServer.log("  stored upload " + original + " as " + target);
        return obj("url", req.url(name), "name", name);
    }

    static void serveFile(HttpExchange ex, Store store, String baseUrl) throws IOException {
        String path = ex.getRequestURI().getPath();
        File f = store.file(path.substring(path.lastIndexOf('/') + 1));
        if (f == null || !f.isFile()) {
            StubServer.send(ex, 404, "text/plain; charset=utf-8", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(f.getName());
        StubServer.send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
    }

    static void serveApk(HttpExchange ex, Store store, String baseUrl) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        for (JSONObject v : store.table("appVersions")) {
            if (!DictApi.apkName(v).equals(name)) {
                continue;
            }
            byte[] data;
            String apkFile = s(v.get("apkFile"));
            File f = apkFile.isEmpty() ? null : new File(store.seedFile.getParentFile(), apkFile);
            if (f != null && f.isFile()) {
                data = Files.readAllBytes(f.toPath());
            } else {
                data = placeholderPackage(v);
            }
            StubServer.send(ex, 200, "application/vnd.android.package-archive", data);
            return;
        }
        StubServer.send(ex, 404, "text/plain; charset=utf-8", "no such package".getBytes(StandardCharsets.UTF_8));
    }

    /** A small zip naming the version (not installable; FragmentUser's signature check rejects it). */
    static byte[] placeholderPackage(JSONObject v) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("SyneVo update package from the replacement server: version " + s(v.get("versionName"))
                    + " (" + s(v.get("versionNum")) + ")\n" + s(v.get("versionComment")) + "\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
