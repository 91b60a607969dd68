/*
 * Replacement server standing in for the app's backend (the real server can't be had).
 * Car case statistics (CaseCountAct's three pages): case/053 by status, case/054 by case type,
 * case/055 by risk type. All count the car cases the user may see (CaseApi.involved), filed
 * (not drafts), entrusted within [startTime, endTime] (days, open bounds when unset).
 */
package com.synevo.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.synevo.stubserver.Api.obj;
import static com.synevo.stubserver.Api.s;
import static com.synevo.stubserver.Api.toInt;

final class StatsApi {

    private StatsApi() {
    }

    static void register(Map<String, Api.Handler> r) {
        r.put("case/function053", StatsApi::byStatus);
        r.put("case/function054", StatsApi::byType);
        r.put("case/function055", StatsApi::byRisk);
    }

    static List<JSONObject> counted(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject user = UserApi.requireUser(req, "userCode");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : st.table("cases")) {
            if (CaseApi.isCar(c) && toInt(c.get("caseStatus"), 0) != 0
                    && Api.inDayRange(c.get("caseEntrustTime"), req.opt("startTime"), req.opt("endTime"))
                    && CaseApi.involved(st, c, user)) {
                out.add(c);
            }
        }
        return out;
    }

    /**
     * case/function053 {userCode, startTime, endTime} → arr: first {caseStatus 99, caseCnt total}
     * (the total, and the marker that draws the pie), then {98 in progress}, {16 closed},
     * {17 cancelled}; [] when no case counts.
     */
    static Object byStatus(Api.Req req) throws Api.ApiError {
        int going = 0, closed = 0, cancelled = 0;
        List<JSONObject> cases = counted(req);
        for (JSONObject c : cases) {
            int status = toInt(c.get("caseStatus"), 0);
            if (status == 16) {
                closed++;
            } else if (status == 17) {
                cancelled++;
            } else {
                going++;
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        if (cases.isEmpty()) {
            return rows;
        }
        rows.add(obj("caseStatus", 99, "caseCnt", cases.size()));
        rows.add(obj("caseStatus", 98, "caseCnt", going));
        rows.add(obj("caseStatus", 16, "caseCnt", closed));
        rows.add(obj("caseStatus", 17, "caseCnt", cancelled));
        return rows;
    }

    /** case/function054 {userCode, startTime, endTime} → arr {caseType, caseTypeName, caseCnt}, every type. */
    static Object byType(Api.Req req) throws Api.ApiError {
        List<JSONObject> cases = counted(req);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : req.store.table("caseTypes")) {
            int n = 0;
            for (JSONObject c : cases) {
                if (s(t.get("caseType")).equals(s(c.get("caseType")))) {
                    n++;
                }
            }
            rows.add(obj("caseType", toInt(t.get("caseType"), 0), "caseTypeName", s(t.get("caseTypeName")), "caseCnt", n));
        }
        return rows;
    }

    /** case/function055 {userCode, startTime, endTime} → arr {caseRiskTypeCode, caseRiskTypeName, caseCnt} of the risk types met. */
    static Object byRisk(Api.Req req) throws Api.ApiError {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JSONObject c : counted(req)) {
            counts.merge(s(c.get("caseRiskTypeCode")), 1, Integer::sum);
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            rows.add(obj("caseRiskTypeCode", e.getKey(), "caseRiskTypeName", req.store.riskTypeName(e.getKey()),
                    "caseCnt", e.getValue()));
        }
        return rows;
    }
}
