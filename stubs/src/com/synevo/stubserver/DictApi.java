/*
 * Replacement server standing in for the app's backend (the real server can't be had).
 * ggyt/* endpoints (dictionaries): app version check, case status list, regions, risk types.
 */
package com.synevo.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import static com.synevo.stubserver.Api.obj;
import static com.synevo.stubserver.Api.s;
import static com.synevo.stubserver.Api.toInt;

final class DictApi {

    private DictApi() {
    }

    static void register(Map<String, Api.Handler> r) {
        r.put("ggyt/function006", DictApi::version);
        r.put("ggyt/function014", DictApi::caseStatuses);
        r.put("ggyt/function017", req -> rows(req.store.table("provinces"), null, null, "provinceNo", "provinceName"));
        r.put("ggyt/function002", req -> rows(req.store.table("cities"), "provinceNo", req.str("provinceNo"), "cityNo", "cityName"));
        r.put("ggyt/function003", req -> rows(req.store.table("districts"), "cityNo", req.str("cityNo"), "districtNo", "districtName"));
        r.put("ggyt/function004", req -> rows(req.store.table("riskTypes"), "typeUpper", "", "typeCode", "typeName"));
        r.put("ggyt/function005", req -> rows(req.store.table("riskTypes"), "typeUpper", req.str("typeUpper"), "typeCode", "typeName"));
    }

    /**
     * Dictionary rows (region pickers ggyt/017, 002, 003; risk types 004 top level, 005
     * children of typeUpper, [] for a leaf) whose parent key equals parent (null: all), as
     * [{codeKey, nameKey}].
     */
    static JSONArray rows(java.util.List<JSONObject> table, String parentKey, String parent, String codeKey, String nameKey) {
        JSONArray out = new JSONArray();
        for (JSONObject row : table) {
            if (parentKey == null || s(row.get(parentKey)).equals(parent)) {
                out.add(obj(codeKey, s(row.get(codeKey)), nameKey, s(row.get(nameKey))));
            }
        }
        return out;
    }

    /**
     * The newest seeded appVersions row of the versionType (default ANDROID), or null.
     * A newer version is offered only when the seed holds a row above the installed
     * versionCode (the app's manifest says 1).
     */
    static JSONObject latest(Store st, String versionType) {
        JSONObject best = null;
        for (JSONObject v : st.table("appVersions")) {
            String t = s(v.get("versionType"));
            if (!t.isEmpty() && !t.equalsIgnoreCase(versionType)) {
                continue;
            }
            if (best == null || toInt(v.get("versionNum"), 0) > toInt(best.get("versionNum"), 0)) {
                best = v;
            }
        }
        return best;
    }

    /** File name under which GET /apk/ serves a version's package. */
    static String apkName(JSONObject v) {
        return "SyneVo-" + s(v.get("versionName")) + "-" + toInt(v.get("versionNum"), 0) + ".apk";
    }

    /**
     * ggyt/function006 {versionNum, versionType} → {versionNum:int, versionName, versionComment,
     * versionUrl, versionIsUpdated:int (0 ask first, else download silently)}. The URL points at
     * this server's GET /apk/<name>.
     */
    static Object version(Api.Req req) {
        String type = req.opt("versionType");
        JSONObject v = latest(req.store, type == null ? "ANDROID" : type);
        if (v == null) {
            return obj("versionNum", req.integer("versionNum", 0), "versionName", "", "versionComment", "",
                    "versionUrl", "", "versionIsUpdated", 0);
        }
        return obj("versionNum", toInt(v.get("versionNum"), 0),
                "versionName", s(v.get("versionName")),
                "versionComment", s(v.get("versionComment")),
                "versionUrl", req.baseUrl + "/apk/" + apkName(v),
                "versionIsUpdated", toInt(v.get("versionIsUpdated"), 0),
                "versionType", s(v.get("versionType")));
    }

    /** ggyt/function014 {} → [{caseStatus, caseStatusName}] (car statuses offered as filters). */
    static Object caseStatuses(Api.Req req) {
        JSONArray out = new JSONArray();
        for (JSONObject st : req.store.table("caseStatuses")) {
            if (Api.flag(st.get("statsOnly"))) {
                continue;
            }
            out.add(obj("caseStatus", toInt(st.get("caseStatus"), 0), "caseStatusName", s(st.get("caseStatusName"))));
        }
        return out;
    }
}
