/*
 * Replacement server standing in for the app's backend (the real server can't be had).
 * case/* endpoints of a car case itself: create, edit, file, delete a draft, the detail, the
 * task list, the timeline, keyword search, and the three party lists (insurers, insured,
 * applicants) with their add/edit/delete calls. Contract: the app's CaseRouter calls.
 */
package com.synevo.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.synevo.stubserver.Api.isUnset;
import static com.synevo.stubserver.Api.obj;
import static com.synevo.stubserver.Api.s;
import static com.synevo.stubserver.Api.toInt;

final class CarCaseApi {

    private CarCaseApi() {
    }

    static void register(Map<String, Api.Handler> r) {
        r.put("case/function001", CarCaseApi::create);
        r.put("case/function110", CarCaseApi::update);
        r.put("case/function112", CarCaseApi::submit);
        r.put("case/function060", CarCaseApi::deleteDraft);
        r.put("case/function109", CarCaseApi::detail);
        r.put("case/function011", CarCaseApi::detail);
        r.put("case/function117", CarCaseApi::tasks);
        r.put("case/function016", CarCaseApi::dynamics);
        r.put("case/function015", CarCaseApi::search);
        r.put("case/function012", req -> parties(req, "insurers"));
        r.put("case/function013", req -> parties(req, "insureds"));
        r.put("case/function107", req -> parties(req, "applicants"));
        r.put("case/function002", req -> saveParty(req, "insurers", "insurer", "insurerID", "insurerCaseCode"));
        r.put("case/function005", req -> saveParty(req, "insurers", "insurer", "insurerID", null));
        r.put("case/function003", req -> saveParty(req, "insureds", "insured", "insuredID", "insuredCaseCode"));
        r.put("case/function006", req -> saveParty(req, "insureds", "insured", "insuredID", null));
        r.put("case/function106", req -> saveParty(req, "applicants", "applicant", "applicantId", "applicantCaseCode"));
        r.put("case/function007", req -> deleteParty(req, "insurers", "insurerID"));
        r.put("case/function008", req -> deleteParty(req, "insureds", "insuredID"));
        r.put("case/function108", req -> deleteParty(req, "applicants", "applicantId"));
        r.put("company/function012", CarCaseApi::insurerCompanies);
        r.put("user/function033", CarCaseApi::ownCompany);
    }

    /** company/012 {} → arr of enabled insurance companies (companyType 1) {companyCode, companyName}. */
    static Object insurerCompanies(Api.Req req) {
        JSONArray out = new JSONArray();
        for (JSONObject c : req.store.findAll("companies", "companyType", "1")) {
            if (toInt(c.get("companyStatus"), 0) == 2) {
                out.add(obj("companyCode", s(c.get("companyCode")), "companyName", s(c.get("companyName")),
                        "isInsurer", "1"));
            }
        }
        return out;
    }

    /** user/033 {userCode} → {detailCompanyCode, detailCompanyName} of the user's own company. */
    static Object ownCompany(Api.Req req) throws Api.ApiError {
        JSONObject c = req.store.companyOf(UserApi.requireUser(req, "userCode"));
        return obj("detailCompanyCode", c == null ? "" : s(c.get("companyCode")),
                "detailCompanyName", c == null ? "" : s(c.get("companyName")));
    }

    // ------------------------------------------------------------------ shared helpers

    static JSONObject requireCase(Api.Req req) throws Api.ApiError {
        JSONObject c = req.store.find("cases", "caseCode", req.need("caseCode", 11));
        if (c == null) {
            throw Api.err(11, "案件不存在");
        }
        return c;
    }

    /** Appends a timeline row (case/016) for the case, written by userCode. */
    static void dynamic(Store st, Object caseCode, Object userCode, String text) {
        st.insert("caseDynamics", obj("caseCode", s(caseCode), "recordAdmin", st.userName(userCode),
                "caseDynamic", text, "recordTime", Api.now()));
    }

    // ------------------------------------------------------------------ reading

    /**
     * case/109 and case/011 {caseCode, userCode} → CaseDetail: CaseRow + the case's own fields.
     * caseOperatorFlag "2" (may cancel) for the creator of a filed, open case, else CaseRow's.
     */
    static Object detail(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject c = requireCase(req);
        String viewer = req.str("userCode");
        JSONObject d = CaseApi.row(st, c, viewer);
        int status = toInt(c.get("caseStatus"), 0);
        if (viewer.equals(s(c.get("creatorUserCode"))) && status != 0 && !CaseApi.QUIET_STATES.contains(status)) {
            d.put("caseOperatorFlag", "2");
        }
        for (String k : new String[]{"casePolicyNo", "caseReportNo", "caseObject", "caseRemark", "caseOurNumber",
                "caseExpertFlag", "caseReupdateReportFlag", "caseChangeFlag", "cancelReason", "shareUserCode"}) {
            d.put(k, s(c.get(k)));
        }
        for (String k : new String[]{"caseAmt", "caseAssessAmt", "caseDamageAmt", "caseAdjustmentAmt",
                "caseFirstAssessAmt", "caseMidAssessAmt", "caseSpareAmt"}) {
            d.put(k, s(c.get(k)));
        }
        d.put("caseAddrTotal", d.get("caseAddrName"));
        d.put("casePageFlag", s(c.get("casePageFlag")));
        d.put("caseUpdateFlag", toInt(c.get("caseUpdateFlag"), 1));
        d.put("caseExistInvestigationFlag", toInt(c.get("caseExistInvestigationFlag"), 0));
        d.put("isCar", s(c.get("isCar")));
        return d;
    }

    /** Task view (MoreTask) with the recipient's name, phone and role names. */
    static JSONObject taskRow(Store st, JSONObject t) {
        JSONObject u = st.user(s(t.get("taskRecipient")));
        JSONObject out = new JSONObject(true);
        out.putAll(t);
        out.put("taskStatus", s(t.get("taskStatus")));
        if (isUnset(t.get("taskSubStatus"))) {
            out.remove("taskSubStatus");    // MoreTaskAdapter parses it as a number, absent = none
        }
        out.put("userName", u == null ? "" : s(u.get("userName")));
        out.put("taskRecipientName", out.get("userName"));
        out.put("mobilePhone", u == null ? "" : s(u.get("detailMobilePhone")));
        out.put("taskRecipientRoleName", u == null ? "" : st.roleNames(u.get("roles"), u.get("companyType")));
        return out;
    }

    /** case/117 {caseCode, userCode} → items of the case's live tasks (sealed ones, status 3, left out). */
    static Object tasks(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject c = requireCase(req);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : CaseApi.tasksOf(st, c)) {
            if (!"3".equals(s(t.get("taskStatus")))) {
                rows.add(taskRow(st, t));
            }
        }
        return Api.items(rows, rows.size());
    }

    /** case/016 {caseCode} → arr of {recordAdmin, caseDynamic, recordTime}, oldest first. */
    static Object dynamics(Api.Req req) throws Api.ApiError {
        List<JSONObject> rows = new ArrayList<>(req.store.findAll("caseDynamics", "caseCode", req.need("caseCode", 11)));
        rows.sort((a, b) -> s(a.get("recordTime")).compareTo(s(b.get("recordTime"))));
        return new JSONArray(new ArrayList<Object>(rows));
    }

    /**
     * case/015 {caseName (keyword), userCode} → arr of CaseRow: car cases the user may see whose
     * name, code, report no., policy no., object or address contain the keyword.
     */
    static Object search(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject user = UserApi.requireUser(req, "userCode");
        String viewer = s(user.get("userCode"));
        String key = req.opt("caseName");
        List<JSONObject> cases = new ArrayList<>(st.table("cases"));
        cases.sort(CaseApi.NEWEST_FIRST);
        JSONArray out = new JSONArray();
        for (JSONObject c : cases) {
            if (!CaseApi.isCar(c) || !CaseApi.involved(st, c, user)) {
                continue;
            }
            String text = Api.join(java.util.Arrays.asList(CaseApi.caseName(st, c), s(c.get("caseCode")),
                    s(c.get("caseReportNo")), s(c.get("casePolicyNo")), s(c.get("caseObject")),
                    st.districtText(c.get("caseAddr")), s(c.get("caseAddrDetail"))), " ");
            if (key == null || text.contains(key)) {
                out.add(CaseApi.row(st, c, viewer));
            }
        }
        return out;
    }

    /** Party rows with every alias key the screens read (…Mobile, …Address, …AddrCn, ids). */
    static JSONObject partyRow(Store st, String table, JSONObject p) {
        JSONObject out = new JSONObject(true);
        out.putAll(p);
        String pre = table.equals("insurers") ? "insurer" : table.equals("insureds") ? "insured" : "applicant";
        Object addr = p.get(pre + "ContactsAddr");
        String text = table.equals("applicants") ? s(addr) : st.districtText(addr);
        out.put(pre + "ContactsAddrCn", text.isEmpty() ? s(addr) : text);
        out.put(pre + "Address", out.get(pre + "ContactsAddrCn"));
        out.put(pre + "Mobile", s(p.get(pre + "ContactsPhone")));
        out.put(pre + "Email", s(p.get(pre + "ContactsEmail")));
        out.put(pre + "CaseCode", s(p.get("caseCode")));
        return out;
    }

    /** case/012, 013, 107 {caseCode} → arr of the case's insurers / insured / applicants. */
    static Object parties(Api.Req req, String table) throws Api.ApiError {
        String code = req.need("caseCode", 11);
        JSONArray out = new JSONArray();
        for (JSONObject p : req.store.findAll(table, "caseCode", code)) {
            out.add(partyRow(req.store, table, p));
        }
        return out;
    }

    /**
     * Add (id 0 / unset, with caseKey naming the case) or edit (id of a row) an insurer, insured or
     * applicant: every "<prefix>…" key the app sends is kept. → the row.
     */
    static Object saveParty(Api.Req req, String table, String prefix, String idKey, String caseKey) throws Api.ApiError {
        Store st = req.store;
        String id = req.opt(idKey, "0");
        JSONObject row;
        if (id == null) {
            if (caseKey == null) {
                throw Api.err(11, "缺少参数 " + idKey);
            }
            String caseCode = req.need(caseKey, 11);
            if (st.find("cases", "caseCode", caseCode) == null) {
                throw Api.err(11, "案件不存在");
            }
            row = obj(idKey, st.nextSeq(table, idKey), "caseCode", caseCode);
            st.insert(table, row);
        } else {
            row = st.find(table, idKey, id);
            if (row == null) {
                throw Api.err(11, "记录不存在");
            }
        }
        for (Map.Entry<String, Object> e : req.body.entrySet()) {
            String k = e.getKey();
            if (k.startsWith(prefix) && !k.equals(idKey) && !k.equals(caseKey)) {
                row.put(k, isUnset(e.getValue()) ? "" : s(e.getValue()).trim());
            }
        }
        if (table.equals("insurers")) {      // the app never sends the company it picked: found by name
            JSONObject company = st.find("companies", "companyName", row.get("insurerName"));
            row.put("insurerCompanyCode", company == null ? "" : s(company.get("companyCode")));
        }
        return partyRow(st, table, row);
    }

    /** case/007, 008, 108 {id} → {} after deleting the row. */
    static Object deleteParty(Api.Req req, String table, String idKey) throws Api.ApiError {
        JSONObject row = req.store.find(table, idKey, req.need(idKey, 11));
        if (row == null) {
            throw Api.err(11, "记录不存在");
        }
        req.store.table(table).remove(row);
        return null;
    }

    // ------------------------------------------------------------------ writing the case

    /** Fields of case/001 and case/110 (001 names two of them policyNo / riskTypeCode). */
    static void copyCaseFields(Api.Req req, JSONObject c) {
        String[][] keys = {{"caseReportNo"}, {"caseTime"}, {"caseAddr"}, {"caseAddrDetail"},
                {"casePolicyNo", "policyNo"}, {"caseRiskTypeCode", "riskTypeCode"}, {"caseRiskReason"},
                {"caseObject"}, {"caseEntrustTime"}, {"caseType"}, {"caseRemark"}};
        for (String[] k : keys) {
            for (String name : k) {
                if (req.body.containsKey(name)) {
                    c.put(k[0], isUnset(req.body.get(name)) ? "" : req.str(name));
                }
            }
        }
        if (req.body.containsKey("caseAmt")) {
            c.put("caseAmt", req.number("caseAmt", 0));
        }
    }

    /**
     * case/001 create (CreatecaseAct): new draft (status 0) of the creator's company → {caseCode}.
     */
    static Object create(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject user = UserApi.requireUser(req, "userCode");
        String day = java.time.LocalDate.now().toString().replace("-", "");
        String code;
        do {
            code = "AJ" + day + String.format("%04d", st.nextSeq("cases", "caseCode") % 10000);
        } while (st.find("cases", "caseCode", code) != null);
        JSONObject c = obj("caseCode", code, "isCar", "1", "caseStatus", 0, "caseType", "1",
                "creatorUserCode", s(user.get("userCode")), "companyCode", s(user.get("detailCompanyCode")),
                "caseAssessAmt", 0, "caseDamageAmt", 0, "caseAdjustmentAmt", 0, "caseExpertFlag", "0",
                "caseReupdateReportFlag", "", "caseUpdateFlag", 1, "caseExistInvestigationFlag", 0,
                "caseChangeFlag", "", "cancelReason", "", "shareUserCode", "", "caseOurNumber", "");
        copyCaseFields(req, c);
        if (isUnset(c.get("caseEntrustTime"))) {
            c.put("caseEntrustTime", Api.now());
        }
        st.insert("cases", c);
        dynamic(st, code, user.get("userCode"), "创建案件");
        return obj("caseCode", code);
    }

    /** Files a draft: status 1, and a timeline row. */
    static void file(Store st, JSONObject c, Object userCode) {
        c.put("caseStatus", 1);
        dynamic(st, c.get("caseCode"), userCode, "立案");
    }

    /**
     * case/110 (CaseDetailAct) save: operationType 1 暂存 keeps a draft, 2 确认立案 files it
     * (status 0 only), 3 saves the edits.
     */
    static Object update(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject c = requireCase(req);
        int op = req.integer("operationType", 3);
        copyCaseFields(req, c);
        if (op == 2 && toInt(c.get("caseStatus"), 0) == 0) {
            file(st, c, req.str("userCode"));
        } else {
            dynamic(st, c.get("caseCode"), req.str("userCode"), op == 1 ? "暂存案件" : "修改案件信息");
        }
        return null;
    }

    /** case/112 (CreatecasemoreAct) {caseCode, userCode, operationType 1 暂存 / 2 立案}. */
    static Object submit(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject c = requireCase(req);
        if (req.integer("operationType", 1) == 2) {
            if (toInt(c.get("caseStatus"), 0) != 0) {
                throw Api.err(12, "案件已立案");
            }
            file(st, c, req.str("userCode"));
        } else {
            dynamic(st, c.get("caseCode"), req.str("userCode"), "暂存案件");
        }
        return null;
    }

    /**
     * case/060 {caseCode, userCode}: deletes a draft (status 0) of the user or, for its admin, of
     * the user's company, with its parties and timeline.
     */
    static Object deleteDraft(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject c = requireCase(req);
        JSONObject user = UserApi.requireUser(req, "userCode");
        boolean mine = s(user.get("userCode")).equals(s(c.get("creatorUserCode")))
                || ("1".equals(st.adminCode(user)) && s(user.get("detailCompanyCode")).equals(s(c.get("companyCode"))));
        if (toInt(c.get("caseStatus"), 0) != 0 || !mine) {
            throw Api.err(12, "不满足删除条件");
        }
        String code = s(c.get("caseCode"));
        st.table("cases").remove(c);
        for (String t : new String[]{"insurers", "insureds", "applicants", "caseDynamics", "tasks"}) {
            st.table(t).removeIf(r -> code.equals(s(r.get("caseCode"))));
        }
        return null;
    }
}
