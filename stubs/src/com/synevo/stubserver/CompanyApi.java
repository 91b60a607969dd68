/*
 * Replacement server standing in for the app's backend (the real server can't be had).
 * company/* endpoints: own company profile (home title, company style screen).
 */
package com.synevo.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import static com.synevo.stubserver.Api.obj;
import static com.synevo.stubserver.Api.s;

final class CompanyApi {

    private CompanyApi() {
    }

    static void register(Map<String, Api.Handler> r) {
        r.put("company/function018", CompanyApi::ownCompany);
    }

    /**
     * company/function018 {userCode} → the user's company profile. A user without a company
     * (the platform admin) gets the same keys, empty.
     */
    static Object ownCompany(Api.Req req) throws Api.ApiError {
        JSONObject u = UserApi.requireUser(req, "userCode");
        JSONObject c = req.store.companyOf(u);
        return profileOf(req, c == null ? new JSONObject() : c);
    }

    /**
     * The company as company/018 and company/006 readers see it: stored fields plus the
     * derived names (type, enterprise/industry type, address text) and absolute file URLs.
     */
    static JSONObject profileOf(Api.Req req, JSONObject c) {
        Store st = req.store;
        String type = s(c.get("companyType"));
        return obj(
                "detailCompanyCode", s(c.get("companyCode")),
                "companyCode", s(c.get("companyCode")),
                "detailCompanyName", s(c.get("companyName")),
                "companyName", s(c.get("companyName")),
                "detailCompanyShortName", s(c.get("detailCompanyShortName")),
                "detailCompanyType", type,
                "companyType", type,
                "detailCompanyTypeName", "1".equals(type) ? "保险公司" : "2".equals(type) ? "保险公估公司" : "",
                "companyStatus", s(c.get("companyStatus")),
                "vCompanyAttribute", s(c.get("vCompanyAttribute")),
                "detailCreditCode", s(c.get("companyCreditCode")),
                "companyCreditCode", s(c.get("companyCreditCode")),
                "detailLegalPerson", s(c.get("detailLegalPerson")),
                "detailCompanyWebsite", s(c.get("detailCompanyWebsite")),
                "detailEnterpriseType", s(c.get("detailEnterpriseType")),
                "detailEnterpriseTypeName", st.enterpriseTypeName(c.get("detailEnterpriseType")),
                "detailIndustryType", s(c.get("detailIndustryType")),
                "detailIndustryTypeName", st.industryTypeName(c.get("detailIndustryType")),
                "detailBusinessScope", s(c.get("detailBusinessScope")),
                "detailRegisteredFund", s(c.get("detailRegisteredFund")),
                "detailRegisteredTime", s(c.get("detailRegisteredTime")),
                "detailRegistrationAuthority", s(c.get("detailRegistrationAuthority")),
                "detailServiceTel", s(c.get("detailServiceTel")),
                "detailCompanyLogo", req.url(c.get("detailCompanyLogo")),
                "detailAddr", s(c.get("detailAddr")),
                "detailCompanyAddr", st.districtText(c.get("detailAddr")),
                "detailCompanyAddrTotal", Api.join(java.util.Arrays.asList(st.districtText(c.get("detailAddr")), s(c.get("detailAddrDetail"))), " "),
                "detailAddrDetail", s(c.get("detailAddrDetail")),
                "detailLongitude", s(c.get("detailLongitude")),
                "detailLatitude", s(c.get("detailLatitude")),
                "detailBusinessLicense", req.url(c.get("detailBusinessLicense")),
                "detailGeneralTaxpayer", req.url(c.get("detailGeneralTaxpayer")),
                "detailOtherFile", req.url(c.get("detailOtherFile")),
                "detailWorkLicense", req.url(c.get("detailWorkLicense")),
                "detailEntrustFile", req.url(c.get("detailEntrustFile")),
                "detailPaymentAccount", req.url(c.get("detailPaymentAccount")),
                "detailSurveyorCount", s(c.get("detailSurveyorCount")),
                "detailExpertCount", s(c.get("detailExpertCount")),
                "detailCaseCount", Api.isUnset(c.get("detailCaseCount"))
                        ? String.valueOf(st.findAll("cases", "companyCode", c.get("companyCode")).size())
                        : s(c.get("detailCaseCount")),
                "detailLastTurnover", s(c.get("detailLastTurnover")),
                "detailClassicCase", s(c.get("detailClassicCase")),
                "detailCompanyServiceDistricts", st.districtNames(c.get("detailCompanyServiceDistricts")),
                "detailEmail", s(c.get("detailEmail")));
    }
}
