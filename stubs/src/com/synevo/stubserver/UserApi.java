/*
 * Replacement server standing in for the app's backend (the real server can't be had).
 * user/* endpoints: log in, rejection reason, shared-link user check, profile.
 */
package com.synevo.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;

import static com.synevo.stubserver.Api.csv;
import static com.synevo.stubserver.Api.err;
import static com.synevo.stubserver.Api.isUnset;
import static com.synevo.stubserver.Api.obj;
import static com.synevo.stubserver.Api.s;
import static com.synevo.stubserver.Api.toInt;

final class UserApi {

    private UserApi() {
    }

    /** Company status (companies.companyStatus): 1 pending review, 2 enabled, 3 disabled, 4 review failed. */
    static final int COMPANY_PENDING = 1, COMPANY_ENABLED = 2, COMPANY_DISABLED = 3, COMPANY_REJECTED = 4;

    static void register(Map<String, Api.Handler> r) {
        r.put("user/function050", UserApi::login);
        r.put("user/function029", UserApi::checkFailedReason);
        r.put("user/function056", UserApi::userCheck);
        r.put("user/function022", UserApi::profile);
    }

    /** The user named by the request's userCode (code or phone), else error 11. */
    static JSONObject requireUser(Api.Req req, String key) throws Api.ApiError {
        JSONObject u = req.store.user(req.opt(key));
        if (u == null) {
            throw err(11, "用户不存在");
        }
        return u;
    }

    /**
     * user/function050 {userCode (or phone), userPassword, loginType, loginIp} →
     * {newUserCode, vAdminCode, vCompanyType, vUserStatus, vUserName, vUserAttribute, vCompanyAttribute}.
     * Errors: 11 bad credentials, 12 disabled, 13 deregistered, 14 company not enabled,
     * 15 company admin disabled/missing, 17 company registration failed review,
     * 18 personal registration failed review.
     */
    static Object login(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject u = st.user(req.opt("userCode"));
        if (u == null || !req.str("userPassword").equals(s(u.get("userPassword")))) {
            throw err(11, "用户账号或密码不正确！");
        }
        int status = toInt(u.get("userStatus"), 0);
        if (status == 3) {
            throw err(12, "该用户已被禁用，请联系公司管理员或平台管理员！");
        }
        if (status == 4) {
            throw err(13, "该用户已被注销,不能登陆！");
        }
        JSONObject company = st.companyOf(u);
        int companyStatus = company == null ? COMPANY_ENABLED : toInt(company.get("companyStatus"), COMPANY_ENABLED);
        boolean companyAdmin = "1".equals(st.adminCode(u));
        if (company != null && companyStatus == COMPANY_REJECTED && companyAdmin) {
            throw err(17, "入驻申请未通过审核");
        }
        if (Api.flag(u.get("userCheckFailed"))) {
            throw err(18, "个人注册未通过审核");
        }
        if (company != null) {
            if (companyStatus != COMPANY_ENABLED) {
                throw err(14, "该用户所属公司为未启用状态，不能登录！");
            }
            if (!companyAdmin && !hasActiveAdmin(st, s(company.get("companyCode")))) {
                throw err(15, "该用户所属公司管理员未启用或不存在，不能登陆！");
            }
        }
        return loginResult(st, u);
    }

    static JSONObject loginResult(Store st, JSONObject u) {
        JSONObject company = st.companyOf(u);
        String companyAttr = company == null ? "" : s(company.get("vCompanyAttribute"));
        String userAttr = s(u.get("vUserAttribute"));
        return obj("newUserCode", s(u.get("userCode")),
                "vAdminCode", st.adminCode(u),
                "vCompanyType", company == null ? "" : s(company.get("companyType")),
                "vUserStatus", s(u.get("userStatus")),
                "vUserName", s(u.get("userName")),
                "vUserAttribute", isUnset(userAttr) ? companyAttr : userAttr,
                "vCompanyAttribute", companyAttr);
    }

    static boolean hasActiveAdmin(Store st, String companyCode) {
        for (JSONObject a : st.findAll("users", "detailCompanyCode", companyCode)) {
            int status = toInt(a.get("userStatus"), 0);
            if ("1".equals(st.adminCode(a)) && status != 3 && status != 4) {
                return true;
            }
        }
        return false;
    }

    /** user/function029 {userCode} → {userCheckFailedReason, userCheckComment}. */
    static Object checkFailedReason(Api.Req req) throws Api.ApiError {
        JSONObject u = requireUser(req, "userCode");
        return obj("userCheckFailedReason", s(u.get("userCheckFailedReason")),
                "userCheckComment", s(u.get("userCheckComment")));
    }

    /** user/function056 {userCode} → {userStatus}; 11 = not registered. */
    static Object userCheck(Api.Req req) throws Api.ApiError {
        JSONObject u = req.store.user(req.opt("userCode"));
        if (u == null) {
            throw err(11, "用户未入驻");
        }
        return obj("userStatus", s(u.get("userStatus")));
    }

    /** user/function022 {userCode} → the profile (every key MainAct reads with getString is present). */
    static Object profile(Api.Req req) throws Api.ApiError {
        return profileOf(req, requireUser(req, "userCode"));
    }

    /**
     * The user as the profile screens read it: the keys of both user/022 and user/005
     * (detailDistrictsNo / detailDistrictNo, detailUserRolesCode / detailRolesCode, ...),
     * image fields as absolute URLs, averages and rates computed from grades and tasks.
     */
    static JSONObject profileOf(Api.Req req, JSONObject u) {
        Store st = req.store;
        JSONObject company = st.companyOf(u);
        String companyType = company == null ? "" : s(company.get("companyType"));
        String code = s(u.get("userCode"));
        String districts = Api.join(csv(u.get("serviceDistricts")), ",");
        String districtNames = st.districtNames(districts);
        String types = Api.join(csv(u.get("insuranceTypes")), ",");
        String typeNames = st.riskTypeNames(types);
        String roles = Api.join(csv(u.get("roles")), ",");
        String roleNames = st.roleNames(roles, companyType);
        double[] avg = gradeAverages(st, code);
        JSONObject p = obj(
                "detailUserCode", code,
                "userCode", code,
                "detailUserName", s(u.get("userName")),
                "detailSex", isUnset(u.get("detailSex")) ? "1" : s(u.get("detailSex")),
                "detailMobilePhone", s(u.get("detailMobilePhone")),
                "detailEmail", s(u.get("detailEmail")),
                "detailIdentityNo", s(u.get("detailIdentityNo")),
                "detailIdentityPositive", req.url(u.get("detailIdentityPositive")),
                "detailIdentityNegative", req.url(u.get("detailIdentityNegative")),
                "detailAvatar", req.url(u.get("detailAvatar")),
                "detailWorkAge", s(u.get("detailWorkAge")),
                "detailSurveyorCertificate", s(u.get("detailSurveyorCertificate")),
                "detailSurveyorWorkAge", s(u.get("detailSurveyorWorkAge")),
                "detailWorkLicense", s(u.get("detailWorkLicense")),
                "detailTechnicalField", s(u.get("detailTechnicalField")),
                "detailMajor", s(u.get("detailMajor")),
                "detailServiceDistricts", districtNames,
                "detailServiceDistrictsName", districtNames,
                "detailDistrictsNo", districts,
                "detailDistrictNo", districts,
                "detailRiskTypes", typeNames,
                "detailUserRiskTypes", typeNames,
                "detailTypesCode", types,
                "detailUserRoles", roleNames,
                "detailUserRolesCode", roles,
                "detailRolesCode", roles,
                "detailCompanyCode", company == null ? "" : s(company.get("companyCode")),
                "detailCompanyName", company == null ? "" : s(company.get("companyName")),
                "companyType", companyType,
                "userStatus", s(u.get("userStatus")),
                "vAdminCode", st.adminCode(u),
                "detailUserAvgGrade", avg[0],
                "detailUserAvg1Grade", avg[1],
                "detailUserAvg2Grade", avg[2],
                "detailUserAvg3Grade", avg[3],
                "detailUserPraiseRate", avg[4],
                "detailUserRefuseRate", taskRate(st, code, "31"),
                "detailUserChangedRate", taskRate(st, code, "32"),
                "detailCreatedTime", s(u.get("detailCreatedTime")),
                "detailCreatedAdmin", s(u.get("detailCreatedAdmin")),
                "detailLongitude", s(u.get("detailLongitude")),
                "detailLatitude", s(u.get("detailLatitude")),
                "detailAddrDetail", s(u.get("detailAddrDetail")),
                "isAuditor", toInt(u.get("isAuditor"), 0),
                "userCheckFailedReason", s(u.get("userCheckFailedReason")),
                "userCheckComment", s(u.get("userCheckComment")));
        return p;
    }

    /**
     * [overall, item 1 专业能力, item 2 工作态度, item 3 响应时间, praise rate] from the grades
     * table rows {gradedUserCode, detailItems "1,2,3", detailScores "5,4,5"}; praise = share of
     * grades averaging 4 or more. All 0 when never graded.
     */
    static double[] gradeAverages(Store st, String userCode) {
        double[] sum = new double[4];
        int[] count = new int[4];
        int grades = 0, praised = 0;
        for (JSONObject g : st.findAll("grades", "gradedUserCode", userCode)) {
            List<String> items = csv(g.get("detailItems"));
            List<String> scores = csv(g.get("detailScores"));
            double gSum = 0;
            int gCount = 0;
            for (int i = 0; i < items.size() && i < scores.size(); i++) {
                int item = toInt(items.get(i), 0);
                double score = Api.toDouble(scores.get(i), 0);
                if (item >= 1 && item <= 3) {
                    sum[item] += score;
                    count[item]++;
                }
                gSum += score;
                gCount++;
            }
            if (gCount > 0) {
                sum[0] += gSum / gCount;
                count[0]++;
                grades++;
                if (gSum / gCount >= 4) {
                    praised++;
                }
            }
        }
        double[] out = new double[5];
        for (int i = 0; i < 4; i++) {
            out[i] = count[i] == 0 ? 0 : round(sum[i] / count[i]);
        }
        out[4] = grades == 0 ? 0 : round((double) praised / grades);
        return out;
    }

    /** Share (0..1) of the user's tasks with the given taskSubStatus (31 refused, 32 reassigned). */
    static double taskRate(Store st, String userCode, String subStatus) {
        List<JSONObject> tasks = st.findAll("tasks", "taskRecipient", userCode);
        if (tasks.isEmpty()) {
            return 0;
        }
        int n = 0;
        for (JSONObject t : tasks) {
            if (subStatus.equals(s(t.get("taskSubStatus")))) {
                n++;
            }
        }
        return round((double) n / tasks.size());
    }

    static double round(double v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
