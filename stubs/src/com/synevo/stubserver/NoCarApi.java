/*
 * Replacement server standing in for the app's backend (the real server can't be had).
 * fcxc/* endpoints (non-car cases, which only the seed creates): the two home lists.
 */
package com.synevo.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.synevo.stubserver.Api.s;

final class NoCarApi {

    private NoCarApi() {
    }

    static void register(Map<String, Api.Handler> r) {
        r.put("fcxc/function001", req -> caseList(req, true));
        r.put("fcxc/function002", req -> caseList(req, false));
    }

    static boolean finished(JSONObject c) {
        return Api.flag(c.get("caseIsFisished"));
    }

    /**
     * fcxc/function001 (未结案件: unfinished only) and fcxc/function002 (所有案件; caseIsFisished
     * "1"/"0" filters when set) {pageIndex, pageSize, userCode, caseEntrustStartTime,
     * caseEntrustEndTime, keyword, listType} → {items:[row], total}: non-car cases the user is
     * involved in (CaseApi.involved), newest first. keyword matches name, our number, case code,
     * report and policy numbers and insured names. AdNoCaseList shows caseAddr as text, so
     * caseAddr here is the address text (caseAddrCode keeps the code).
     */
    static Object caseList(Api.Req req, boolean unfinishedOnly) throws Api.ApiError {
        Store st = req.store;
        JSONObject user = UserApi.requireUser(req, "userCode");
        String viewer = s(user.get("userCode"));
        String keyword = req.opt("keyword");
        String finishedFilter = req.opt("caseIsFisished");
        List<JSONObject> cases = new ArrayList<>(st.table("cases"));
        cases.sort(CaseApi.NEWEST_FIRST);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : cases) {
            if (CaseApi.isCar(c) || !CaseApi.involved(st, c, user)) {
                continue;
            }
            if (unfinishedOnly ? finished(c) : (finishedFilter != null && finished(c) != Api.flag(finishedFilter))) {
                continue;
            }
            if (!Api.inDayRange(c.get("caseEntrustTime"), req.opt("caseEntrustStartTime"), req.opt("caseEntrustEndTime"))) {
                continue;
            }
            if (keyword != null && !matches(st, c, keyword)) {
                continue;
            }
            JSONObject row = CaseApi.row(st, c, viewer);
            String addr = Api.join(java.util.Arrays.asList(row.getString("caseAddrName"), s(c.get("caseAddrDetail"))), " ");
            row.put("caseAddrCode", s(c.get("caseAddr")));
            row.put("caseAddr", addr);
            row.put("caseIsFisished", finished(c) ? "1" : "0");
            rows.add(row);
        }
        return Api.items(req.page(rows), rows.size());
    }

    static boolean matches(Store st, JSONObject c, String keyword) {
        String[] fields = {CaseApi.caseName(st, c), s(c.get("caseOurNumber")), s(c.get("caseCode")),
                s(c.get("caseReportNo")), s(c.get("casePolicyNo"))};
        for (String f : fields) {
            if (f.contains(keyword)) {
                return true;
            }
        }
        for (JSONObject ins : st.findAll("insureds", "caseCode", c.get("caseCode"))) {
            if (s(ins.get("insuredName")).contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}
