/*
 * Replacement server standing in for the app's backend (the real server can't be had):
 * company accounts and profiles (user/function005, 011, 017, 018, 031, 032, 044, 053).
 */
package com.synevo.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AccountApi {
    static final String[] STATUS_NAMES = new String[]{"", "待认证", "已注册", "已禁用", "已注销", "认证通过"};

    private AccountApi() {
    }

    static void register(Map<String, Api.Handler> r) {
        r.put("user/function005", AccountApi::profileForEdit);
        r.put("user/function044", AccountApi::gradeItems);
        r.put("user/function053", AccountApi::phoneFree);
        r.put("user/function032", AccountApi::editProfile);
        r.put("user/function017", AccountApi::accounts);
        r.put("user/function031", AccountApi::addAccount);
        r.put("user/function018", AccountApi::review);
        r.put("user/function011", AccountApi::setStatus);
    }

    static Object profileForEdit(Api.Req req) throws Api.ApiError {
        return UserApi.profileOf(req, UserApi.requireUser(req, "userCode"));
    }

    static Object gradeItems(Api.Req req) throws Api.ApiError {
        JSONObject u = UserApi.requireUser(req, "userCode");
        double[] avg = UserApi.gradeAverages(req.store, Api.s(u.get("userCode")));
        String[] names = new String[]{"综合评分", "专业能力", "工作态度", "响应时间"};
        JSONArray out = new JSONArray();
        for (int i = 1; i <= 3; ++i) {
            out.add(Api.obj("userGradeItem", String.valueOf(i), "userGradeItemName", names[i], "userGradeItemValue", Api.s(avg[i])));
        }
        return out;
    }

    static boolean phoneTaken(Store st, String phone, JSONObject self) {
        return RegistrationApi.phoneOwner(st, phone, self) != null;
    }

    static Object phoneFree(Api.Req req) throws Api.ApiError {
        String phone = req.need("mobilePhone", 11);
        if (AccountApi.phoneTaken(req.store, phone, req.store.user(req.opt("userCode")))) {
            throw Api.err(11, "该手机号码已被注册");
        }
        return Api.obj();
    }

    static int dispatchers(Store st, Object companyCode, JSONObject self) {
        int n = 0;
        for (JSONObject u : st.findAll("users", "detailCompanyCode", companyCode)) {
            if (u == self || !Api.csvContains(u.get("roles"), "3") || Api.toInt(u.get("userStatus"), 0) == 4) continue;
            ++n;
        }
        return n;
    }

    static void putProfile(Api.Req req, JSONObject u) {
        String[][] keys;
        for (String[] k : keys = new String[][]{{"userName", "userName"}, {"detailMobilePhone", "detailMobilePhone"}, {"detailSex", "detailSex"}, {"detailIdentityNo", "detailIdentityNo"}, {"detailWorkAge", "detailWorkAge"}, {"detailSurveyorCertificate", "detailSurveyorCertificate"}, {"detailSurveyorWorkAge", "detailSurveyorWorkAge"}, {"detailWorkLicense", "detailWorkLicense"}, {"detailTechnicalField", "detailTechnicalField"}, {"serviceDistricts", "serviceDistricts"}, {"insuranceTypes", "insuranceTypes"}, {"userEmail", "detailEmail"}, {"detailMajor", "detailMajor"}, {"roles", "roles"}}) {
            if (!req.body.containsKey(k[0])) continue;
            String v = req.opt(k[0]);
            u.put(k[1], (v == null ? "" : v));
        }
    }

    static Object editProfile(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject u = UserApi.requireUser(req, "userCode");
        String phone = req.opt("detailMobilePhone");
        if (phone != null && AccountApi.phoneTaken(st, phone, u)) {
            throw Api.err(12, "该手机号码已被注册");
        }
        String id = req.opt("detailIdentityNo");
        JSONObject idOwner = Api.isUnset(id) ? null : st.find("users", "detailIdentityNo", id);
        if (idOwner != null && idOwner != u) {
            throw Api.err(13, "该身份证号码已被注册");
        }
        if (Api.csv(req.opt("roles")).contains("3") && !Api.csvContains(u.get("roles"), "3") && AccountApi.dispatchers(st, u.get("detailCompanyCode"), u) >= 2) {
            throw Api.err(11, "公司调度岗数量不能超过2个");
        }
        AccountApi.putProfile(req, u);
        if (req.body.containsKey("detailAvatar")) {
            String a = req.opt("detailAvatar");
            u.put("detailAvatar", (a == null ? "" : Api.fileName(a)));
        }
        u.put("userUpdateAdmin", Api.s(req.opt("userUpdateAdmin")));
        u.put("detailUpdatedTime", Api.now());
        return Api.obj();
    }

    static JSONObject requireAdmin(Api.Req req, String key) throws Api.ApiError {
        JSONObject admin = UserApi.requireUser(req, key);
        String code = req.store.adminCode(admin);
        if (!"0".equals(code) && !"1".equals(code)) {
            throw Api.err(11, "只有管理员可以管理账号");
        }
        return admin;
    }

    static boolean manages(Store st, JSONObject admin, JSONObject u) {
        return "0".equals(st.adminCode(admin)) || Api.s(admin.get("detailCompanyCode")).equals(Api.s(u.get("detailCompanyCode")));
    }

    static Object accounts(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject admin = AccountApi.requireAdmin(req, "userCode");
        int status = req.integer("userStatus", 0);
        ArrayList<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject u : st.table("users")) {
            if (u == admin || !AccountApi.manages(st, admin, u) || status != 0 && Api.toInt(u.get("userStatus"), 0) != status) continue;
            JSONObject company = st.companyOf(u);
            int us = Api.toInt(u.get("userStatus"), 0);
            rows.add(0, Api.obj("detailUserCode", Api.s(u.get("userCode")), "detailUserName", Api.s(u.get("userName")), "detailUserRoles", st.roleNames(u.get("roles"), company == null ? "" : company.get("companyType")), "detailCreatedTime", Api.s(u.get("detailCreatedTime")), "detailUserStatus", us, "detailUserStatusName", us >= 1 && us <= 5 ? STATUS_NAMES[us] : "", "detailCompanyName", company == null ? "" : Api.s(company.get("companyName"))));
        }
        return Api.items(req.page(rows), rows.size());
    }

    static Object addAccount(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject admin = AccountApi.requireAdmin(req, "userCreatedAdmin");
        String code = req.need("userCode", 11);
        if (st.user(code) != null) {
            throw Api.err(11, "账户已存在");
        }
        String phone = req.opt("detailMobilePhone");
        if (phone != null && st.user(phone) != null) {
            throw Api.err(13, "该手机号码已被注册");
        }
        String id = req.opt("detailIdentityNo");
        if (id != null && st.find("users", "detailIdentityNo", id) != null) {
            throw Api.err(14, "该身份证号码已被注册");
        }
        Object companyCode = admin.get("detailCompanyCode");
        if (Api.csv(req.opt("roles")).contains("3") && AccountApi.dispatchers(st, companyCode, null) >= 2) {
            throw Api.err(12, "公司调度岗数量不能超过2个");
        }
        JSONObject u = Api.obj("userCode", code, "userPassword", req.str("userPassword"), "detailCompanyCode", Api.s(companyCode), "userStatus", 1, "userCheckFailed", 0, "userCheckFailedReason", "", "userCheckComment", "", "detailAvatar", "", "detailIdentityPositive", "", "detailIdentityNegative", "", "detailCreatedTime", Api.now(), "detailCreatedAdmin", Api.s(admin.get("userCode")), "isAuditor", 0);
        AccountApi.putProfile(req, u);
        if (Api.isUnset(u.get("detailMobilePhone"))) {
            u.put("detailMobilePhone", code);
        }
        st.insert("users", u);
        return Api.obj("userCode", code);
    }

    static Object review(Api.Req req) throws Api.ApiError {
        boolean companyAdmin;
        JSONObject u;
        Store st = req.store;
        JSONObject admin = AccountApi.requireAdmin(req, "adminUserCode");
        if (!AccountApi.manages(st, admin, u = UserApi.requireUser(req, "userCode"))) {
            throw Api.err(12, "不能审核其他公司的账号");
        }
        boolean pass = req.integer("operationType", 0) == 1;
        JSONObject company = st.companyOf(u);
        boolean bl = companyAdmin = "1".equals(st.adminCode(u)) && company != null && Api.toInt(company.get("companyStatus"), 0) == 1;
        if (pass) {
            u.put("userStatus", 5);
            u.put("userCheckFailed", 0);
            u.put("userCheckFailedReason", "");
            u.put("userCheckComment", Api.s(req.opt("checkComment")));
            if (companyAdmin) {
                company.put("companyStatus", 2);
            }
        } else {
            String reason = req.opt("checkFailedReason");
            u.put("userStatus", 2);
            u.put("userCheckFailed", 1);
            u.put("userCheckFailedReason", (reason == null ? "资料审核未通过" : reason));
            u.put("userCheckComment", Api.s(req.opt("checkComment")));
            if (companyAdmin) {
                u.put("userCheckFailed", 0);
                company.put("companyStatus", 4);
            }
        }
        u.put("userCheckAdmin", Api.s(admin.get("userCode")));
        u.put("userCheckTime", Api.now());
        return Api.obj();
    }

    static Object setStatus(Api.Req req) throws Api.ApiError {
        JSONObject u = UserApi.requireUser(req, "userCode");
        int status = req.integer("userStatus", 0);
        if (status < 1 || status > 5) {
            throw Api.err(12, "用户状态不正确");
        }
        u.put("userStatus", status);
        return Api.obj();
    }
}
