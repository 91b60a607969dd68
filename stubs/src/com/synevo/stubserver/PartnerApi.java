/*
 * Replacement server standing in for the app's backend (the real server can't be had).
 * company/* endpoints of the partner, company-list and company-profile screens: company detail
 * (006), contacts (013), partners (001, add 015, remove 016, candidates 017), companies by case
 * volume / turnover / general taxpayer (002, 003, 004) and the drawer filter (020), the own
 * company's update (019), and the enterprise / industry type dictionaries (ggyt 012, 013).
 */
package com.synevo.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.synevo.stubserver.Api.err;
import static com.synevo.stubserver.Api.isUnset;
import static com.synevo.stubserver.Api.obj;
import static com.synevo.stubserver.Api.s;
import static com.synevo.stubserver.Api.toInt;

final class PartnerApi {

    private PartnerApi() {
    }

    static void register(Map<String, Api.Handler> r) {
        r.put("company/function006", PartnerApi::detail);
        r.put("company/function013", PartnerApi::contacts);
        r.put("company/function001", PartnerApi::partners);
        r.put("company/function017", PartnerApi::nonPartners);
        r.put("company/function015", PartnerApi::addPartner);
        r.put("company/function016", PartnerApi::removePartner);
        r.put("company/function002", PartnerApi::byCaseCount);
        r.put("company/function003", PartnerApi::byTurnover);
        r.put("company/function004", PartnerApi::generalTaxpayers);
        r.put("company/function020", PartnerApi::filter);
        r.put("company/function019", PartnerApi::updateOwn);
        r.put("case/function018", req -> dispatch(req, false));
        r.put("case/function068", req -> dispatch(req, true));
        r.put("ggyt/function012", req -> dictionary(req, "enterpriseTypes", "enterpriseType", "enterpriseTypeName"));
        r.put("ggyt/function013", req -> dictionary(req, "industryTypes", "industryType", "industryTypeName"));
    }

    /** company/function006 {companyCode} → the company (CompanyApi.profileOf); 11 unknown. */
    static Object detail(Api.Req req) throws Api.ApiError {
        JSONObject c = req.store.company(req.opt("companyCode"));
        if (c == null) {
            throw err(11, "公司不存在");
        }
        return CompanyApi.profileOf(req, c);
    }

    /** company/function013 {companyCode} → [{detailUserCode, detailUserName, detailMobilePhone, ...}]. */
    static Object contacts(Api.Req req) {
        Store st = req.store;
        JSONArray out = new JSONArray();
        for (JSONObject u : st.findAll("users", "detailCompanyCode", s(req.opt("companyCode")))) {
            int status = toInt(u.get("userStatus"), 0);
            if (status == 3 || status == 4) {
                continue;
            }
            JSONObject c = st.companyOf(u);
            String addr = c == null ? "" : s(c.get("detailAddr"));
            out.add(obj("detailUserCode", s(u.get("userCode")), "detailUserName", s(u.get("userName")),
                    "detailMobilePhone", s(u.get("detailMobilePhone")), "detailEmail", s(u.get("detailEmail")),
                    "detailAddr", addr, "detailAddrName", st.districtText(addr),
                    "detailAddrDetail", c == null ? "" : s(c.get("detailAddrDetail"))));
        }
        return out;
    }

    /** The company code of the requesting user ("" for the platform admin). */
    static String ownCompany(Api.Req req) throws Api.ApiError {
        return s(UserApi.requireUser(req, "userCode").get("detailCompanyCode"));
    }

    static boolean partnered(Store st, String a, String b) {
        for (JSONObject p : st.findAll("partnerships", "companyCode", a)) {
            if (b.equals(s(p.get("partnerCode")))) {
                return true;
            }
        }
        return false;
    }

    /** Enabled companies (status 2) other than `own`. */
    static List<JSONObject> others(Store st, String own) {
        return st.where("companies", c -> !own.equals(s(c.get("companyCode")))
                && toInt(c.get("companyStatus"), 0) == UserApi.COMPANY_ENABLED);
    }

    static JSONObject list(Api.Req req, List<JSONObject> companies) {
        List<Object> rows = new ArrayList<>();
        for (JSONObject c : req.page(companies)) {
            rows.add(CompanyApi.profileOf(req, c));
        }
        return Api.items(rows, companies.size());
    }

    /** company/function001 {userCode, pageIndex, pageSize} → items: the partners of the user's company. */
    static Object partners(Api.Req req) throws Api.ApiError {
        String own = ownCompany(req);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : others(req.store, own)) {
            if (partnered(req.store, own, s(c.get("companyCode")))) {
                rows.add(c);
            }
        }
        return list(req, rows);
    }

    /** company/function017 {userCode, pageIndex, pageSize} → items: enabled companies not yet partners. */
    static Object nonPartners(Api.Req req) throws Api.ApiError {
        String own = ownCompany(req);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : others(req.store, own)) {
            if (!partnered(req.store, own, s(c.get("companyCode")))) {
                rows.add(c);
            }
        }
        return list(req, rows);
    }

    /** company/function015 {userCode, partnerCode}: both companies become partners of each other. */
    static Object addPartner(Api.Req req) throws Api.ApiError {
        String own = ownCompany(req);
        JSONObject partner = req.store.company(req.opt("partnerCode"));
        if (own.isEmpty() || partner == null || own.equals(s(partner.get("companyCode")))) {
            throw err(11, "公司不存在");
        }
        String code = s(partner.get("companyCode"));
        if (partnered(req.store, own, code)) {
            throw err(12, "已是合作伙伴");
        }
        req.store.insert("partnerships", obj("companyCode", own, "partnerCode", code));
        if (!partnered(req.store, code, own)) {
            req.store.insert("partnerships", obj("companyCode", code, "partnerCode", own));
        }
        return obj();
    }

    /** company/function016 {userCode, partnerCode}: the partnership ends (both directions). */
    static Object removePartner(Api.Req req) throws Api.ApiError {
        String own = ownCompany(req);
        String code = s(req.opt("partnerCode"));
        if (!partnered(req.store, own, code)) {
            throw err(11, "不是合作伙伴");
        }
        req.store.table("partnerships").removeIf(p ->
                (own.equals(s(p.get("companyCode"))) && code.equals(s(p.get("partnerCode"))))
                        || (code.equals(s(p.get("companyCode"))) && own.equals(s(p.get("partnerCode")))));
        return obj();
    }

    static int caseCount(Store st, JSONObject c) {
        return isUnset(c.get("detailCaseCount")) ? st.findAll("cases", "companyCode", c.get("companyCode")).size()
                : toInt(c.get("detailCaseCount"), 0);
    }

    /** company/function002 → items: other enabled companies, most cases first. */
    static Object byCaseCount(Api.Req req) throws Api.ApiError {
        List<JSONObject> rows = others(req.store, ownCompany(req));
        rows.sort(Comparator.comparingInt((JSONObject c) -> caseCount(req.store, c)).reversed());
        return list(req, rows);
    }

    /** company/function003 → items: other enabled companies, highest recent turnover first. */
    static Object byTurnover(Api.Req req) throws Api.ApiError {
        List<JSONObject> rows = others(req.store, ownCompany(req));
        rows.sort(Comparator.comparingDouble((JSONObject c) -> Api.toDouble(c.get("detailLastTurnover"), 0)).reversed());
        return list(req, rows);
    }

    static boolean generalTaxpayer(JSONObject c) {
        return !isUnset(c.get("detailGeneralTaxpayer"));
    }

    /** company/function004 {userCode, caseCode, ...} → items: other enabled companies that are general taxpayers. */
    static Object generalTaxpayers(Api.Req req) throws Api.ApiError {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : others(req.store, ownCompany(req))) {
            if (generalTaxpayer(c)) {
                rows.add(c);
            }
        }
        return list(req, rows);
    }

    /** Straight-line distance in km between two points given in degrees (0 when one is unknown). */
    static double km(Object lng1, Object lat1, Object lng2, Object lat2) {
        if (isUnset(lng1) || isUnset(lat1) || isUnset(lng2) || isUnset(lat2)) {
            return 0;
        }
        double la1 = Math.toRadians(Api.toDouble(lat1, 0)), la2 = Math.toRadians(Api.toDouble(lat2, 0));
        double dl = Math.toRadians(Api.toDouble(lng2, 0) - Api.toDouble(lng1, 0));
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dl / 2), 2);
        return 2 * 6371 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * company/function020 {caseCode, userCode, pageIndex, pageSize, companyCodes (csv, unset = any),
     * detailGeneralTaxpayerFlag (1 yes, 2 no, 99 any), startDistance, endDistance (km from the
     * requesting user's company, -9999 open)} → items of other enabled companies.
     */
    static Object filter(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject own = st.company(ownCompany(req));
        List<String> codes = Api.csv(req.opt("companyCodes"));
        int taxFlag = req.integer("detailGeneralTaxpayerFlag", 99);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : others(st, own == null ? "" : s(own.get("companyCode")))) {
            if (!codes.isEmpty() && !codes.contains(s(c.get("companyCode")))) {
                continue;
            }
            if ((taxFlag == 1 && !generalTaxpayer(c)) || (taxFlag == 2 && generalTaxpayer(c))) {
                continue;
            }
            double d = own == null ? 0 : km(own.get("detailLongitude"), own.get("detailLatitude"),
                    c.get("detailLongitude"), c.get("detailLatitude"));
            if (!Api.inRange(d, req.opt("startDistance"), req.opt("endDistance"))) {
                continue;
            }
            rows.add(c);
        }
        return list(req, rows);
    }

    /**
     * company/function019 {userCode, companyName, detailCompanyShortName, detailCompanyLogo (file
     * name), detailServiceTel, detailLegalPerson, detailEnterpriseType, detailIndustryType,
     * detailRegistrationAuthority, detailBusinessScope, detailCompanyWebsite, detailRegisteredFund,
     * detailRegisteredTime}: updates the user's own company ("not set" markers clear a field).
     */
    static Object updateOwn(Api.Req req) throws Api.ApiError {
        JSONObject c = req.store.company(ownCompany(req));
        if (c == null) {
            throw err(11, "用户没有所属公司");
        }
        String name = req.opt("companyName");
        if (name != null) {
            for (JSONObject other : req.store.findAll("companies", "companyName", name)) {
                if (other != c) {
                    throw err(12, "公司名称已存在");
                }
            }
            c.put("companyName", name);
        }
        String[] keys = {"detailCompanyShortName", "detailServiceTel", "detailLegalPerson", "detailEnterpriseType",
                "detailIndustryType", "detailRegistrationAuthority", "detailBusinessScope", "detailCompanyWebsite",
                "detailRegisteredFund", "detailRegisteredTime"};
        for (String k : keys) {
            if (req.body.containsKey(k)) {
                String v = req.opt(k);
                c.put(k, v == null ? "" : v);
            }
        }
        if (req.body.containsKey("detailCompanyLogo")) {
            String logo = req.opt("detailCompanyLogo");
            c.put("detailCompanyLogo", logo == null ? "" : Api.fileName(logo));
        }
        return obj();
    }

    static Object dictionary(Api.Req req, String table, String codeKey, String nameKey) {
        JSONArray out = new JSONArray();
        for (JSONObject t : req.store.table(table)) {
            out.add(obj(codeKey, s(t.get(codeKey)), nameKey, s(t.get(nameKey))));
        }
        return out;
    }

    /**
     * case/function018 {caseCode, assignCompanyCode, userCode}: the case goes to another company
     * (status 2, to be accepted there); case/function068 (change company) also takes
     * {changeReason, changeComment} and closes the open tasks of the previous company as 改派
     * (status 3, sub-status 32). Only a user of the responsible company (or the platform admin)
     * may dispatch, and only while the case is in a dispatch state.
     */
    static Object dispatch(Api.Req req, boolean change) throws Api.ApiError {
        Store st = req.store;
        JSONObject c = st.find("cases", "caseCode", req.need("caseCode", 11));
        JSONObject u = UserApi.requireUser(req, "userCode");
        JSONObject target = st.company(req.opt("assignCompanyCode"));
        if (c == null) {
            throw err(11, "案件不存在");
        }
        if (target == null || toInt(target.get("companyStatus"), 0) != UserApi.COMPANY_ENABLED
                || s(target.get("companyCode")).equals(s(c.get("companyCode")))) {
            throw err(12, "请选择其他已启用的公司");
        }
        boolean own = s(u.get("detailCompanyCode")).equals(s(c.get("companyCode"))) || "0".equals(st.adminCode(u));
        if (!own || !CaseApi.DISPATCH_STATES.contains(toInt(c.get("caseStatus"), 0))) {
            throw err(13, "当前案件不能派给其他公司");
        }
        String from = s(c.get("companyCode"));
        if (change) {
            for (JSONObject t : st.findAll("tasks", "caseCode", c.get("caseCode"))) {
                if (CaseApi.TASK_OPEN.contains(s(t.get("taskStatus")))) {
                    t.put("taskStatus", "3");
                    t.put("taskSubStatus", "32");
                    t.put("changeReason", s(req.opt("changeReason")));
                    t.put("changeComment", s(req.opt("changeComment")));
                }
            }
            c.put("caseChangeFlag", "1");
        }
        c.put("dispatchedFromCompanyCode", from);
        c.put("companyCode", s(target.get("companyCode")));
        c.put("caseStatus", 2);
        CarCaseApi.dynamic(st, c.get("caseCode"), u.get("userCode"),
                (change ? "改派至" : "外部协同，派给") + s(target.get("companyName")));
        return obj();
    }
}
