/*
 * Replacement server standing in for the app's backend (the real server can't be had).
 * The info centre: leave and business-trip applications (istrative/*), the auditor flag
 * (user/072). The info centre's lists of people are served elsewhere: company/013 and
 * company/001 (contacts) by PartnerApi, user/001 (the expert library) by AssignApi.
 */
package com.synevo.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.synevo.stubserver.Api.err;
import static com.synevo.stubserver.Api.isUnset;
import static com.synevo.stubserver.Api.obj;
import static com.synevo.stubserver.Api.s;
import static com.synevo.stubserver.Api.toInt;

final class OfficeApi {

    private OfficeApi() {
    }

    /** Application states (leaveApplies.applyState): 1 waiting, 2 approved, 3 rejected. */
    static final String[] STATE_NAMES = {"", "待审批", "已通过", "未通过"};

    static void register(Map<String, Api.Handler> r) {
        r.put("user/function072", OfficeApi::auditorFlag);
        r.put("istrative/function014", OfficeApi::applyList);
        r.put("istrative/function011", OfficeApi::caseByOurNumber);
        r.put("istrative/function009", OfficeApi::apply);
        r.put("istrative/function008", OfficeApi::applyDetail);
        r.put("istrative/function012", OfficeApi::decide);
    }

    static boolean isAuditor(JSONObject u) {
        return u != null && toInt(u.get("isAuditor"), 0) > 0;
    }

    /** user/function072 {userCode} → {isAuditor:int} (above 0: may approve leave and trips). */
    static Object auditorFlag(Api.Req req) throws Api.ApiError {
        JSONObject u = UserApi.requireUser(req, "userCode");
        return obj("isAuditor", toInt(u.get("isAuditor"), 0));
    }

    /**
     * istrative/function014 {userCode, applyListType, vApplyType 1 trip / 2 leave} → arr of
     * {applyId, applyUserName, applyTime, applyStateStr}, newest first. applyListType 1: the
     * user's own applications; 2: waiting applications of the auditor's company (others' only);
     * 3: the applications the auditor decided. Lists 2 and 3 are empty for a non-auditor.
     */
    static Object applyList(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject u = UserApi.requireUser(req, "userCode");
        String me = s(u.get("userCode"));
        int listType = req.integer("applyListType", 1);
        String applyType = String.valueOf(req.integer("vApplyType", 2));
        List<JSONObject> rows = new ArrayList<>();
        if (listType != 1 && !isAuditor(u)) {
            return rows;
        }
        List<JSONObject> all = new ArrayList<>(st.table("leaveApplies"));
        all.sort((a, b) -> toInt(b.get("applyId"), 0) - toInt(a.get("applyId"), 0));
        for (JSONObject a : all) {
            if (!applyType.equals(s(a.get("applyType")))) {
                continue;
            }
            String applicant = s(a.get("applyUserCode"));
            boolean show;
            if (listType == 1) {
                show = me.equals(applicant);
            } else if (listType == 2) {
                JSONObject au = st.user(applicant);
                show = "1".equals(s(a.get("applyState"))) && !me.equals(applicant) && au != null
                        && s(u.get("detailCompanyCode")).equals(s(au.get("detailCompanyCode")));
            } else {
                show = me.equals(s(a.get("approvalUserCode")));
            }
            if (show) {
                rows.add(obj("applyId", s(a.get("applyId")),
                        "applyUserName", st.userName(applicant),
                        "applyTime", s(a.get("applyTime")),
                        "applyStateStr", STATE_NAMES[toInt(a.get("applyState"), 1)]));
            }
        }
        return rows;
    }

    /** istrative/function011 {caseOurNumber} → {caseCode, caseName}, or {} when no case has it. */
    static Object caseByOurNumber(Api.Req req) {
        String no = req.opt("caseOurNumber");
        JSONObject c = no == null ? null : req.store.find("cases", "caseOurNumber", no);
        return c == null ? new JSONObject() : obj("caseCode", s(c.get("caseCode")),
                "caseName", CaseApi.caseName(req.store, c));
    }

    /**
     * istrative/function009 {applyType 1 trip / 2 leave, applyUserCode, leaveType (1-9, 0 for
     * trips), caseCode, applyAddress, togetherPeople, applyStartTime, applyEndTime, applyReason}
     * → {applyId}; the application waits (state 1) for an auditor of the applicant's company.
     * Errors: 11 unknown user, 12 missing field.
     */
    static Object apply(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject u = UserApi.requireUser(req, "applyUserCode");
        String applyType = req.need("applyType", 12);
        JSONObject a = obj("applyId", String.valueOf(st.nextSeq("leaveApplies", "applyId")),
                "applyType", applyType,
                "applyUserCode", s(u.get("userCode")),
                "leaveType", req.str("leaveType"),
                "caseCode", req.opt("caseCode") == null ? "" : req.opt("caseCode"),
                "applyAddress", req.opt("applyAddress") == null ? "" : req.opt("applyAddress"),
                "togetherPeople", req.opt("togetherPeople") == null ? "" : req.opt("togetherPeople"),
                "applyStartTime", req.need("applyStartTime", 12),
                "applyEndTime", req.need("applyEndTime", 12),
                "applyReason", req.need("applyReason", 12),
                "applyTime", Api.now(),
                "applyState", "1",
                "approvalUserCode", "",
                "approvalOpinion", "",
                "approvalTime", "");
        st.insert("leaveApplies", a);
        return obj("applyId", a.get("applyId"));
    }

    static JSONObject requireApply(Api.Req req) throws Api.ApiError {
        JSONObject a = req.store.find("leaveApplies", "applyId", req.str("applyId"));
        if (a == null) {
            throw err(11, "申请不存在");
        }
        return a;
    }

    /**
     * istrative/function008 {applyId} → the application with names: applyUserName,
     * applyDeptName (the applicant's company), caseName / caseOurNumber of the linked case,
     * approvalOpinionIsnull "1" (an opinion is required to decide).
     */
    static Object applyDetail(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject a = requireApply(req);
        JSONObject applicant = st.user(s(a.get("applyUserCode")));
        JSONObject company = st.companyOf(applicant);
        JSONObject c = isUnset(a.get("caseCode")) ? null : st.find("cases", "caseCode", a.get("caseCode"));
        return obj("applyId", s(a.get("applyId")),
                "applyType", s(a.get("applyType")),
                "applyState", s(a.get("applyState")),
                "applyStartTime", s(a.get("applyStartTime")),
                "applyEndTime", s(a.get("applyEndTime")),
                "applyReason", s(a.get("applyReason")),
                "approvalOpinion", s(a.get("approvalOpinion")),
                "approvalUserName", st.userName(a.get("approvalUserCode")),
                "caseName", c == null ? "" : CaseApi.caseName(st, c),
                "caseOurNumber", c == null ? "" : s(c.get("caseOurNumber")),
                "applyUserName", applicant == null ? "" : s(applicant.get("userName")),
                "applyDeptName", company == null ? "" : s(company.get("companyName")),
                "approvalOpinionIsnull", "1",
                "leaveType", s(a.get("leaveType")),
                "applyAddress", s(a.get("applyAddress")),
                "togetherPeople", s(a.get("togetherPeople")));
    }

    /**
     * istrative/function012 {applyId, approvalUserCode, approvalResult 1 pass / 2 reject,
     * approvalOpinion} ⇒ state 2 / 3. Errors: 11 unknown application, 12 already decided,
     * 13 not an auditor of the applicant's company.
     */
    static Object decide(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject a = requireApply(req);
        if (!"1".equals(s(a.get("applyState")))) {
            throw err(12, "该申请已审批");
        }
        JSONObject auditor = st.user(req.opt("approvalUserCode"));
        JSONObject applicant = st.user(s(a.get("applyUserCode")));
        if (!isAuditor(auditor) || applicant == null
                || !s(auditor.get("detailCompanyCode")).equals(s(applicant.get("detailCompanyCode")))) {
            throw err(13, "无权审批该申请");
        }
        a.put("applyState", req.integer("approvalResult", 0) == 1 ? "2" : "3");
        a.put("approvalUserCode", s(auditor.get("userCode")));
        a.put("approvalOpinion", req.opt("approvalOpinion") == null ? "" : req.opt("approvalOpinion"));
        a.put("approvalTime", Api.now());
        return new JSONObject();
    }
}
