/*
 * Replacement server standing in for the app's backend (the real server can't be had).
 * Registration, certification and passwords: phone check user/052, personal
 * registration user/047, company registration user/034 and its resubmission user/030, personal
 * resubmission user/036, certification user/048, password reset user/014 and
 * change user/008; company search company/014. (user/053, user/011 and company/006, also called
 * by these screens, are in AccountApi and PartnerApi.)
 * What these store is what login (user/050), the profile (user/022) and company/006 show later.
 */
package com.synevo.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import static com.synevo.stubserver.Api.csv;
import static com.synevo.stubserver.Api.err;
import static com.synevo.stubserver.Api.obj;
import static com.synevo.stubserver.Api.s;
import static com.synevo.stubserver.Api.toInt;

final class RegistrationApi {

    private RegistrationApi() {
    }

    static void register(Map<String, Api.Handler> r) {
        r.put("user/function052", RegistrationApi::phoneFree);
        r.put("user/function047", RegistrationApi::registerPerson);
        r.put("user/function034", RegistrationApi::registerCompany);
        r.put("user/function030", RegistrationApi::resubmitCompany);
        r.put("user/function036", RegistrationApi::resubmitPerson);
        r.put("user/function048", RegistrationApi::certify);
        r.put("user/function014", RegistrationApi::resetPassword);
        r.put("user/function008", RegistrationApi::changePassword);
        r.put("company/function014", RegistrationApi::companySearch);
    }

    /** The user (other than `except`) whose userCode or mobile phone is `phone`, or null. */
    static JSONObject phoneOwner(Store st, String phone, JSONObject except) {
        if (phone == null) {
            return null;
        }
        for (JSONObject u : st.table("users")) {
            if (u != except && (phone.equals(s(u.get("detailMobilePhone"))) || phone.equals(s(u.get("userCode"))))) {
                return u;
            }
        }
        return null;
    }

    /** user/function052 {mobilePhone} → {}; 11 when the number is already registered. */
    static Object phoneFree(Api.Req req) throws Api.ApiError {
        if (phoneOwner(req.store, req.opt("mobilePhone"), null) != null) {
            throw err(11, "该手机号码已被注册");
        }
        return obj();
    }

    /**
     * user/function047 {detailMobilePhone, userPassword, roles} → {userCode}. The phone becomes
     * the account; status 2 (registered, not certified), no company yet. 11 phone registered.
     */
    static Object registerPerson(Api.Req req) throws Api.ApiError {
        String phone = req.need("detailMobilePhone", 12);
        String password = req.need("userPassword", 12);
        if (phoneOwner(req.store, phone, null) != null) {
            throw err(11, "该手机号码已被注册");
        }
        req.store.insert("users", obj("userCode", phone, "userPassword", password, "userName", "",
                "detailCompanyCode", "", "roles", Api.join(csv(req.opt("roles")), ","), "vAdminCode", "",
                "userStatus", 2, "userCheckFailed", 0, "detailMobilePhone", phone,
                "detailCreatedTime", Api.now(), "detailCreatedAdmin", phone));
        return obj("userCode", phone);
    }

    /** Stored value of an optional key: "" for unset / "null", a bare file name for images. */
    static String val(Api.Req req, String key) {
        String v = req.opt(key);
        return v == null ? "" : v;
    }

    static String file(Api.Req req, String key) {
        String v = req.opt(key);
        return v == null ? "" : Api.fileName(v);
    }

    /** Copies the company keys user/034 and user/030 send onto the company row. */
    static void companyFields(Api.Req req, JSONObject c) {
        c.put("companyName", req.str("companyName"));
        if (req.has("companyType")) {
            c.put("companyType", req.str("companyType"));
        }
        c.put("companyCreditCode", val(req, "detailCreditCode"));
        c.put("detailAddr", val(req, "detailAddr"));
        c.put("detailAddrDetail", val(req, "detailAddrDetail"));
        c.put("detailLongitude", val(req, "detailLongitude"));
        c.put("detailLatitude", val(req, "detailLatitude"));
        c.put("detailEmail", val(req, "detailEmail"));
        c.put("detailRegisteredFund", "0".equals(val(req, "detailRegisteredFund")) ? "" : val(req, "detailRegisteredFund"));
        c.put("detailRegisteredTime", "0".equals(val(req, "detailRegisteredTime")) ? "" : val(req, "detailRegisteredTime"));
        c.put("detailSurveyorCount", val(req, "detailSurveyorCount"));
        c.put("detailExpertCount", val(req, "detailExpertCount"));
        c.put("detailCompanyServiceDistricts", Api.join(csv(req.opt("detailServiceDistricts")), ","));
        for (String k : new String[]{"detailCompanyLogo", "detailBusinessLicense", "detailGeneralTaxpayer",
                "detailOtherFile", "detailWorkLicense", "detailEntrustFile", "detailPaymentAccount"}) {
            if (req.has(k) || !c.containsKey(k)) {
                c.put(k, file(req, k));
            }
        }
        c.put("companyStatus", UserApi.COMPANY_PENDING);
    }

    /** The company named `name` other than `except` (compared trimmed), or null. */
    static JSONObject companyNamed(Store st, String name, JSONObject except) {
        for (JSONObject c : st.table("companies")) {
            if (c != except && s(c.get("companyName")).trim().equals(name.trim())) {
                return c;
            }
        }
        return null;
    }

    /**
     * user/function034: company registration (RegisterAct → UploadFileAct). Creates the company
     * (pending review) and its admin account (userCode = the chosen account name, status 1).
     * Errors 11 phone registered, 12 account exists, 13 company name exists with a bad status,
     * 14 credit code registered.
     */
    static Object registerCompany(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        String userCode = req.need("userCode", 12);
        String phone = req.need("detailMobilePhone", 11);
        String name = req.need("companyName", 13);
        if (st.user(userCode) != null) {
            throw err(12, "该账号已存在");
        }
        if (phoneOwner(st, phone, null) != null) {
            throw err(11, "该手机号码已被注册");
        }
        if (companyNamed(st, name, null) != null) {
            throw err(13, "公司名称已存在且状态异常");
        }
        String credit = req.opt("detailCreditCode");
        if (credit != null && st.find("companies", "companyCreditCode", credit) != null) {
            throw err(14, "统一信用代码已注册");
        }
        // The form has no car / non-car choice: a new company starts in the car module.
        JSONObject c = obj("companyCode", st.nextCode("companies", "companyCode", "C", 4), "vCompanyAttribute", "1");
        companyFields(req, c);
        st.insert("companies", c);
        st.insert("users", obj("userCode", userCode, "userPassword", req.need("userPassword", 12),
                "userName", val(req, "userName"), "detailCompanyCode", c.get("companyCode"), "roles", "8",
                "vAdminCode", "1", "userStatus", 1, "userCheckFailed", 0, "detailMobilePhone", phone,
                "detailEmail", val(req, "detailEmail"), "detailSex", val(req, "detailSex"),
                "detailLongitude", val(req, "detailLongitude"), "detailLatitude", val(req, "detailLatitude"),
                "detailAddrDetail", val(req, "detailAddrDetail"),
                "detailCreatedTime", Api.now(), "detailCreatedAdmin", userCode));
        return obj("userCode", userCode, "companyCode", c.get("companyCode"));
    }

    /**
     * user/function030: a company admin corrects a registration that failed review
     * (UpdRegisterAct → ComFileupdAct). Company and admin back to pending review.
     * 33 company name taken by another company.
     */
    static Object resubmitCompany(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject u = UserApi.requireUser(req, "userCode");
        JSONObject c = st.companyOf(u);
        if (c == null) {
            throw err(11, "该账号没有入驻公司");
        }
        String name = req.need("companyName", 33);
        if (companyNamed(st, name, c) != null) {
            throw err(33, "所属公司名称已经存在");
        }
        companyFields(req, c);
        u.put("userName", val(req, "userName"));
        if (req.has("detailMobilePhone")) {
            u.put("detailMobilePhone", req.str("detailMobilePhone"));
        }
        u.put("detailEmail", val(req, "detailEmail"));
        if (req.has("detailSex")) {
            u.put("detailSex", req.str("detailSex"));
        }
        u.put("userStatus", 1);
        return obj("userCode", s(u.get("userCode")));
    }

    /**
     * The personal keys of user/048 and user/036 onto the user; 11 when the roles add a third
     * dispatcher (role 3) to the company, 12 phone of another user, 13 ID number of another user.
     */
    static void personFields(Api.Req req, JSONObject u, JSONObject company) throws Api.ApiError {
        Store st = req.store;
        String roles = Api.join(csv(req.opt("roles")), ",");
        if (company != null && csv(roles).contains("3")) {
            int dispatchers = 0;
            for (JSONObject o : st.findAll("users", "detailCompanyCode", company.get("companyCode"))) {
                if (o != u && csv(o.get("roles")).contains("3") && toInt(o.get("userStatus"), 0) != 4) {
                    dispatchers++;
                }
            }
            if (dispatchers >= 2) {
                throw err(11, "公司调度岗数量上限为2个");
            }
        }
        String phone = req.opt("detailMobilePhone");
        if (phoneOwner(st, phone, u) != null) {
            throw err(12, "该手机号码已被注册使用");
        }
        String idNo = req.opt("detailIdentityNo");
        if (idNo != null && !st.where("users", o -> o != u && idNo.equalsIgnoreCase(s(o.get("detailIdentityNo")))).isEmpty()) {
            throw err(13, "该身份证号码已被注册使用");
        }
        u.put("roles", roles);
        u.put("userName", val(req, "userName"));
        if (phone != null) {
            u.put("detailMobilePhone", phone);
        }
        for (String k : new String[]{"detailSex", "detailIdentityNo", "detailWorkAge", "detailSurveyorCertificate",
                "detailSurveyorWorkAge", "detailWorkLicense", "detailTechnicalField", "detailMajor"}) {
            u.put(k, val(req, k));
        }
        u.put("detailEmail", val(req, "userEmail"));
        u.put("serviceDistricts", Api.join(csv(req.opt("serviceDistricts")), ","));
        u.put("insuranceTypes", Api.join(csv(req.opt("insuranceTypes")), ","));
        u.put("detailIdentityPositive", file(req, "detailIdentityPositive"));
        u.put("detailIdentityNegative", file(req, "detailIdentityNegative"));
        if (company != null) {
            u.put("detailCompanyCode", s(company.get("companyCode")));
        }
        u.put("userStatus", 1);
    }

    /** user/function048: certification (PersonRegisterAct) with companyCode; status 1 (pending review). */
    static Object certify(Api.Req req) throws Api.ApiError {
        JSONObject u = UserApi.requireUser(req, "userCode");
        JSONObject company = req.store.company(req.opt("companyCode"));
        personFields(req, u, company != null ? company : req.store.companyOf(u));
        return obj("userCode", s(u.get("userCode")));
    }

    /**
     * user/function036: a personal registration that failed review is corrected and resubmitted
     * (UpdPersonRegAct); the company comes by name. Pending review again, the failure cleared.
     */
    static Object resubmitPerson(Api.Req req) throws Api.ApiError {
        JSONObject u = UserApi.requireUser(req, "userCode");
        String name = req.opt("companyName");
        JSONObject company = name == null ? null : companyNamed(req.store, name, null);
        personFields(req, u, company != null ? company : req.store.companyOf(u));
        u.put("userCheckFailed", 0);
        return obj("userCode", s(u.get("userCode")));
    }

    /** user/function014 {userCode (unset), userMobilePhone, userNewPassword}: reset by phone; 11 no such account. */
    static Object resetPassword(Api.Req req) throws Api.ApiError {
        String phone = req.opt("userMobilePhone");
        JSONObject u = phone == null ? null : req.store.find("users", "detailMobilePhone", phone);
        if (u == null) {
            u = req.store.user(req.opt("userCode"));
        }
        if (u == null) {
            throw err(11, "手机号与账户不匹配");
        }
        u.put("userPassword", req.need("userNewPassword", 12));
        return obj("userCode", s(u.get("userCode")));
    }

    /** user/function008 {userCode, userOldPassword, userNewPassword}; 12 wrong old password. */
    static Object changePassword(Api.Req req) throws Api.ApiError {
        JSONObject u = UserApi.requireUser(req, "userCode");
        if (!req.str("userOldPassword").equals(s(u.get("userPassword")))) {
            throw err(12, "原密码不正确");
        }
        u.put("userPassword", req.need("userNewPassword", 13));
        return obj("userCode", s(u.get("userCode")));
    }

    /**
     * company/function014 {companyType, companyName} → [{companyCode, companyName,
     * companyCreditCode}] of enabled companies whose name contains companyName ("@@##$$" = all)
     * and of that type when one is given.
     */
    static Object companySearch(Api.Req req) {
        String type = req.opt("companyType");
        String name = req.opt("companyName", "@@##$$");
        JSONArray out = new JSONArray();
        for (JSONObject c : req.store.table("companies")) {
            if (toInt(c.get("companyStatus"), 0) != UserApi.COMPANY_ENABLED
                    || (type != null && !type.equals(s(c.get("companyType"))))
                    || (name != null && !s(c.get("companyName")).contains(name))) {
                continue;
            }
            out.add(obj("companyCode", s(c.get("companyCode")), "companyName", s(c.get("companyName")),
                    "companyCreditCode", s(c.get("companyCreditCode"))));
        }
        return out;
    }
}
