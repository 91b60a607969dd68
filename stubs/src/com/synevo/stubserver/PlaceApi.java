/*
 * Replacement server standing in for the app's backend (the real server can't be had).
 * Stands in for the Baidu map place search that LocationActivity asks
 * (GET http://api.map.baidu.com/place/v2/search?q=&region=&output=json&ak=), which can't be had:
 * answers from the seed's "places" table. The app's JVM reaches it through the HTTP proxy
 * setting -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<stub port> (surefire's argLine in pom.xml):
 * requests to 127.0.0.1 go direct, those to other hosts come here with their absolute URL.
 */
package com.synevo.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import static com.synevo.stubserver.Api.obj;
import static com.synevo.stubserver.Api.s;

final class PlaceApi {

    private PlaceApi() {
    }

    static void registerRaw(Map<String, Api.RawHandler> r) {
        r.put("GET /place/v2/search", PlaceApi::search);
    }

    /**
     * Places whose name or address contains q, within region (a province, city or district name;
     * an empty region is anywhere), as Baidu answers: {status 0, message, total, results:[{name,
     * location:{lat,lng}, address, province, city, area, uid}]}. No q: status 2, no results.
     */
    static void search(HttpExchange ex, Store store, String baseUrl) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String keyword = s(q.get("q")).trim();
        String region = s(q.get("region")).trim();
        JSONArray results = new JSONArray();
        for (JSONObject p : store.table("places")) {
            boolean inRegion = region.isEmpty() || region.contains(s(p.get("city")))
                    || region.contains(s(p.get("province"))) || s(p.get("area")).equals(region);
            if (!keyword.isEmpty() && inRegion
                    && (s(p.get("name")).contains(keyword) || s(p.get("address")).contains(keyword))) {
                results.add(obj("name", s(p.get("name")),
                        "location", obj("lat", p.getDoubleValue("lat"), "lng", p.getDoubleValue("lng")),
                        "address", s(p.get("address")), "province", s(p.get("province")),
                        "city", s(p.get("city")), "area", s(p.get("area")), "uid", s(p.get("uid"))));
            }
        }
        JSONObject reply = keyword.isEmpty()
                ? obj("status", 2, "message", "Parameter Invalid", "results", results)
                : obj("status", 0, "message", "ok", "total", results.size(), "results", results);
        StubServer.log("  place search q=" + keyword + " region=" + region + " -> " + results.size());
        StubServer.send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
    }
}
