/*
 * Builds JSON request bodies for the company endpoints and hands each one to the shared HttpAgent
 * singleton, which posts it asynchronously and reports back through the supplied ICallback. Each
 * static method copies its arguments into a new JSONObject under keys named after its parameters.
 * It serializes the object and posts it to "company/" plus the method's own name, so a method name
 * and its path segment must stay in step. No state is kept between calls and no call order is
 * required. The methods return at once, and every result or error arrives later on the callback.
 */
package com.synevo.networks;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields and every method is static, so nothing needs to be created or shared before
 * calling them.
 */
public class CompanyRouter {
 /**
     * @p userCode
     * @p pageIndex
     * @p pageSize
     *
     **/
    public static void function001(
Object userCode ,
Object pageIndex ,
Object pageSize,HttpAgent.ICallback callback){
        // Each put copies one argument under its parameter's name. org.json removes a key when
        // given null, so a null argument is left out of the body rather than sent as JSON null.
        // With userCode "U1", pageIndex 1 and pageSize 20 the body becomes
        // {"userCode":"U1","pageIndex":1,"pageSize":20}.
        JSONObject json = new JSONObject();
        try {
        json.put("userCode",userCode);
        json.put("pageIndex",pageIndex);
        json.put("pageSize",pageSize);

        } catch (JSONException e) {
        // put throws JSONException for a non-finite number such as Double.NaN. The trace is
        // printed and execution falls through, so the request still goes out with only the keys
        // added before the failing one.
        e.printStackTrace();
        }
        // post returns at once. OkHttp runs the call on its own threads and invokes the callback
        // from a background thread, so a callback that updates views must switch to the main
        // thread itself.
        HttpAgent.getInstance().post("company/function001",json.toString(),callback);
    }

    /**
     * @p userCode
     * @p pageIndex
     * @p pageSize
     *
     **/
    public static void function002(
Object userCode ,
Object pageIndex ,
Object pageSize,HttpAgent.ICallback callback){
        // Builds the same three-key body as function001; only the company/function002 path tells
        // the server which operation is meant.
        JSONObject json = new JSONObject();
        try {
        json.put("userCode",userCode);
        json.put("pageIndex",pageIndex);
        json.put("pageSize",pageSize);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpAgent.getInstance().post("company/function002",json.toString(),callback);
    }

    /**
     * @p userCode
     * @p pageIndex
     * @p pageSize
     *
     **/
    public static void function003(
Object userCode ,
Object pageIndex ,
Object pageSize,HttpAgent.ICallback callback){
        // Again the userCode and paging body. function010 and function017 send this identical
        // shape to their own paths, so picking the right method is what selects the operation.
        JSONObject json = new JSONObject();
        try {
        json.put("userCode",userCode);
        json.put("pageIndex",pageIndex);
        json.put("pageSize",pageSize);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpAgent.getInstance().post("company/function003",json.toString(),callback);
    }

    /**
     * @p userCode
     * @p caseCode
     * @p pageIndex
     * @p pageSize
     *
     **/
    public static void function004(
Object userCode ,
Object caseCode ,
Object pageIndex ,
Object pageSize,HttpAgent.ICallback callback){
        // Adds caseCode to the userCode and paging keys. function009, function021 and function022
        // build exactly this four-key body and differ only in path.
        JSONObject json = new JSONObject();
        try {
        json.put("userCode",userCode);
        json.put("caseCode",caseCode);
        json.put("pageIndex",pageIndex);
        json.put("pageSize",pageSize);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpAgent.getInstance().post("company/function004",json.toString(),callback);
    }

    /**
     * @p companyName
     * @p pageIndex
     * @p pageSize
     *
     **/
    public static void function005(
Object companyName ,
Object pageIndex ,
Object pageSize,HttpAgent.ICallback callback){
        // Filters by companyName and sends no userCode key, unlike function011, which sends both.
        JSONObject json = new JSONObject();
        try {
        json.put("companyName",companyName);
        json.put("pageIndex",pageIndex);
        json.put("pageSize",pageSize);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpAgent.getInstance().post("company/function005",json.toString(),callback);
    }

    /**
     * @p companyCode
     *
     **/
    public static void function006(
Object companyCode ,
HttpAgent.ICallback callback){
        // The body holds companyCode alone; function013 sends the same single key to its own path.
        JSONObject json = new JSONObject();
        try {
        json.put("companyCode",companyCode);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpAgent.getInstance().post("company/function006",json.toString(),callback);
    }

    /**
     * @p companyCodes
     * @p companyName
     * @p companyType
     * @p companyStatus
     * @p companyUpdatedAdmin
     * @p detailRegisteredFund
     * @p detailStandardFee
     * @p detailBusinessLicense
     * @p detailGeneralTaxpayer
     * @p detailOtherFile
     * @p detailWorkLicense
     * @p detailEntrustFile
     * @p detailPaymentAccount
     * @p detailRegisteredTime
     * @p detailSurveyorCount
     * @p detailExpertCount
     * @p detailAddr
     * @p detailAddrDetail
     * @p detailCompanyLogo
     * @p serviceDistricts
     * @p insuranceTypes
     * @p detailCreditCode
     *
     **/
    public static void function007(
Object companyCodes ,
Object companyName ,
Object companyType ,
Object companyStatus ,
Object companyUpdatedAdmin ,
Object detailRegisteredFund ,
Object detailStandardFee ,
Object detailBusinessLicense ,
Object detailGeneralTaxpayer ,
Object detailOtherFile ,
Object detailWorkLicense ,
Object detailEntrustFile ,
Object detailPaymentAccount ,
Object detailRegisteredTime ,
Object detailSurveyorCount ,
Object detailExpertCount ,
Object detailAddr ,
Object detailAddrDetail ,
Object detailCompanyLogo ,
Object serviceDistricts ,
Object insuranceTypes ,
Object detailCreditCode,HttpAgent.ICallback callback){
        // Twenty-two positional Object parameters feed twenty-two keys one to one. Arguments
        // passed in the wrong order still compile and are sent under the wrong keys, so keep each
        // call site aligned with the parameter list.
        JSONObject json = new JSONObject();
        try {
        // Values are stored as given: a String becomes a JSON string and a Number a JSON number. A
        // JSONArray or JSONObject passed for fields such as serviceDistricts or insuranceTypes is
        // nested as structured JSON.
        json.put("companyCodes",companyCodes);
        json.put("companyName",companyName);
        json.put("companyType",companyType);
        json.put("companyStatus",companyStatus);
        json.put("companyUpdatedAdmin",companyUpdatedAdmin);
        json.put("detailRegisteredFund",detailRegisteredFund);
        json.put("detailStandardFee",detailStandardFee);
        json.put("detailBusinessLicense",detailBusinessLicense);
        json.put("detailGeneralTaxpayer",detailGeneralTaxpayer);
        json.put("detailOtherFile",detailOtherFile);
        json.put("detailWorkLicense",detailWorkLicense);
        json.put("detailEntrustFile",detailEntrustFile);
        json.put("detailPaymentAccount",detailPaymentAccount);
        json.put("detailRegisteredTime",detailRegisteredTime);
        json.put("detailSurveyorCount",detailSurveyorCount);
        json.put("detailExpertCount",detailExpertCount);
        json.put("detailAddr",detailAddr);
        json.put("detailAddrDetail",detailAddrDetail);
        json.put("detailCompanyLogo",detailCompanyLogo);
        json.put("serviceDistricts",serviceDistricts);
        json.put("insuranceTypes",insuranceTypes);
        json.put("detailCreditCode",detailCreditCode);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        // The 22-key body is posted like every other request; a failing put earlier in the list
        // leaves every later key out.
        HttpAgent.getInstance().post("company/function007",json.toString(),callback);
    }

    /**
     * @p userCode
     * @p userPassword
     * @p userName
     * @p mobilePhone
     * @p email
     * @p companyName
     * @p companyType
     * @p detailLongitude
     * @p detailLatitude
     *
     **/
    public static void function008(
Object userCode ,
Object userPassword ,
Object userName ,
Object mobilePhone ,
Object email ,
Object companyName ,
Object companyType ,
Object detailLongitude ,
Object detailLatitude,HttpAgent.ICallback callback){
        // Combines account fields with company fields and a coordinate pair, each stored exactly
        // as passed.
        JSONObject json = new JSONObject();
        try {
        json.put("userCode",userCode);
        json.put("userPassword",userPassword);
        json.put("userName",userName);
        json.put("mobilePhone",mobilePhone);
        json.put("email",email);
        json.put("companyName",companyName);
        json.put("companyType",companyType);
        // If detailLongitude is Double.NaN, this put throws and detailLatitude is never added. The
        // catch below then lets the request go out with the first seven keys.
        json.put("detailLongitude",detailLongitude);
        json.put("detailLatitude",detailLatitude);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpAgent.getInstance().post("company/function008",json.toString(),callback);
    }

    /**
     * @p userCode
     * @p caseCode
     * @p pageIndex
     * @p pageSize
     *
     **/
    public static void function009(
Object userCode ,
Object caseCode ,
Object pageIndex ,
Object pageSize,HttpAgent.ICallback callback){
        // Same four-key userCode, caseCode and paging body as function004.
        JSONObject json = new JSONObject();
        try {
        json.put("userCode",userCode);
        json.put("caseCode",caseCode);
        json.put("pageIndex",pageIndex);
        json.put("pageSize",pageSize);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpAgent.getInstance().post("company/function009",json.toString(),callback);
    }

    /**
     * @p userCode
     * @p pageIndex
     * @p pageSize
     *
     **/
    public static void function010(
Object userCode ,
Object pageIndex ,
Object pageSize,HttpAgent.ICallback callback){
        // userCode and paging only, as in function001.
        JSONObject json = new JSONObject();
        try {
        json.put("userCode",userCode);
        json.put("pageIndex",pageIndex);
        json.put("pageSize",pageSize);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpAgent.getInstance().post("company/function010",json.toString(),callback);
    }

    /**
     * @p userCode
     * @p companyName
     * @p pageIndex
     * @p pageSize
     *
     **/
    public static void function011(
Object userCode ,
Object companyName ,
Object pageIndex ,
Object pageSize,HttpAgent.ICallback callback){
        // Combines function001's userCode with function005's companyName filter, plus paging.
        JSONObject json = new JSONObject();
        try {
        json.put("userCode",userCode);
        json.put("companyName",companyName);
        json.put("pageIndex",pageIndex);
        json.put("pageSize",pageSize);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpAgent.getInstance().post("company/function011",json.toString(),callback);
    }

    public static void function012(

HttpAgent.ICallback callback){
        // Takes no data, so the body is always the empty object {}, which post still sends as a
        // JSON POST.
        JSONObject json = new JSONObject();
        HttpAgent.getInstance().post("company/function012",json.toString(),callback);
    }

    /**
     * @p companyCode
     *
     **/
    public static void function013(
Object companyCode ,
HttpAgent.ICallback callback){
        // Only companyCode is sent, the same body as function006.
        JSONObject json = new JSONObject();
        try {
        json.put("companyCode",companyCode);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpAgent.getInstance().post("company/function013",json.toString(),callback);
    }

    /**
     * @p companyType
     * @p companyName
     *
     **/
    public static void function014(
Object companyType ,
Object companyName ,
HttpAgent.ICallback callback){
        // Sends the two filter keys without pageIndex or pageSize.
        JSONObject json = new JSONObject();
        try {
        json.put("companyType",companyType);
        json.put("companyName",companyName);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpAgent.getInstance().post("company/function014",json.toString(),callback);
    }

    /**
     * @p userCode
     * @p partnerCode
     *
     **/
    public static void function015(
Object userCode ,
Object partnerCode ,
HttpAgent.ICallback callback){
        // function015 and function016 send the same userCode and partnerCode pair; the path is the
        // only difference between them.
        JSONObject json = new JSONObject();
        try {
        json.put("userCode",userCode);
        json.put("partnerCode",partnerCode);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpAgent.getInstance().post("company/function015",json.toString(),callback);
    }

    /**
     * @p userCode
     * @p partnerCode
     *
     **/
    public static void function016(
Object userCode ,
Object partnerCode ,
HttpAgent.ICallback callback){
        // Same two keys as function015.
        JSONObject json = new JSONObject();
        try {
        json.put("userCode",userCode);
        json.put("partnerCode",partnerCode);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpAgent.getInstance().post("company/function016",json.toString(),callback);
    }

    /**
     * @p userCode
     * @p pageIndex
     * @p pageSize
     *
     **/
    public static void function017(
Object userCode ,
Object pageIndex ,
Object pageSize,HttpAgent.ICallback callback){
        // Another userCode and paging body, identical in shape to function001.
        JSONObject json = new JSONObject();
        try {
        json.put("userCode",userCode);
        json.put("pageIndex",pageIndex);
        json.put("pageSize",pageSize);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpAgent.getInstance().post("company/function017",json.toString(),callback);
    }

    /**
     * @p userCode
     *
     **/
    public static void function018(
Object userCode ,
HttpAgent.ICallback callback){
        // userCode is the only key, so a null argument leaves the body as {}.
        JSONObject json = new JSONObject();
        try {
        json.put("userCode",userCode);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpAgent.getInstance().post("company/function018",json.toString(),callback);
    }

    /**
     * @p userCode
     * @p companyName
     * @p detailCompanyShortName
     * @p detailCompanyLogo
     * @p detailServiceTel
     * @p detailLegalPerson
     * @p detailEnterpriseType
     * @p detailIndustryType
     * @p detailRegistrationAuthority
     * @p detailBusinessScope
     * @p detailCompanyWebsite
     * @p detailRegisteredFund
     * @p detailRegisteredTime
     *
     **/
    public static void function019(
Object userCode ,
Object companyName ,
Object detailCompanyShortName ,
Object detailCompanyLogo ,
Object detailServiceTel ,
Object detailLegalPerson ,
Object detailEnterpriseType ,
Object detailIndustryType ,
Object detailRegistrationAuthority ,
Object detailBusinessScope ,
Object detailCompanyWebsite ,
Object detailRegisteredFund ,
Object detailRegisteredTime,HttpAgent.ICallback callback){
        // Thirteen keys. companyName, detailCompanyLogo, detailRegisteredFund and
        // detailRegisteredTime also appear in function007, but here they travel with userCode
        // instead of companyCodes.
        JSONObject json = new JSONObject();
        try {
        json.put("userCode",userCode);
        json.put("companyName",companyName);
        json.put("detailCompanyShortName",detailCompanyShortName);
        json.put("detailCompanyLogo",detailCompanyLogo);
        json.put("detailServiceTel",detailServiceTel);
        json.put("detailLegalPerson",detailLegalPerson);
        json.put("detailEnterpriseType",detailEnterpriseType);
        json.put("detailIndustryType",detailIndustryType);
        json.put("detailRegistrationAuthority",detailRegistrationAuthority);
        json.put("detailBusinessScope",detailBusinessScope);
        json.put("detailCompanyWebsite",detailCompanyWebsite);
        json.put("detailRegisteredFund",detailRegisteredFund);
        json.put("detailRegisteredTime",detailRegisteredTime);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        // As with every method here, nothing is returned; the server's answer arrives only through
        // callback.
        HttpAgent.getInstance().post("company/function019",json.toString(),callback);
    }

    /**
     * @p caseCode
     * @p userCode
     * @p pageIndex
     * @p pageSize
     * @p companyCodes
     * @p detailGeneralTaxpayerFlag
     * @p startDistance
     * @p endDistance
     *
     **/
    public static void function020(
Object caseCode ,
Object userCode ,
Object pageIndex ,
Object pageSize ,
Object companyCodes ,
Object detailGeneralTaxpayerFlag ,
Object startDistance ,
Object endDistance,HttpAgent.ICallback callback){
        // Combines caseCode and userCode with paging and four filter values. startDistance and
        // endDistance are forwarded without any check, so a range where start exceeds end reaches
        // the server as is.
        JSONObject json = new JSONObject();
        try {
        json.put("caseCode",caseCode);
        json.put("userCode",userCode);
        json.put("pageIndex",pageIndex);
        json.put("pageSize",pageSize);
        json.put("companyCodes",companyCodes);
        json.put("detailGeneralTaxpayerFlag",detailGeneralTaxpayerFlag);
        json.put("startDistance",startDistance);
        // If endDistance is a non-finite Double, put throws after the other seven keys are in
        // place, and the request still goes out without it.
        json.put("endDistance",endDistance);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpAgent.getInstance().post("company/function020",json.toString(),callback);
    }

    /**
     * @p userCode
     * @p caseCode
     * @p pageIndex
     * @p pageSize
     *
     **/
    public static void function021(
Object userCode ,
Object caseCode ,
Object pageIndex ,
Object pageSize,HttpAgent.ICallback callback){
        // Same four-key body as function004, posted to company/function021.
        JSONObject json = new JSONObject();
        try {
        json.put("userCode",userCode);
        json.put("caseCode",caseCode);
        json.put("pageIndex",pageIndex);
        json.put("pageSize",pageSize);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpAgent.getInstance().post("company/function021",json.toString(),callback);
    }

    /**
     * @p userCode
     * @p caseCode
     * @p pageIndex
     * @p pageSize
     *
     **/
    public static void function022(
Object userCode ,
Object caseCode ,
Object pageIndex ,
Object pageSize,HttpAgent.ICallback callback){
        // Last of the four methods that share the function004 body. Each one builds that body
        // separately, so a change to its shape is needed in all four.
        JSONObject json = new JSONObject();
        try {
        json.put("userCode",userCode);
        json.put("caseCode",caseCode);
        json.put("pageIndex",pageIndex);
        json.put("pageSize",pageSize);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        // Results reach callback through HttpAgent's envelope handling: onSuccess with an object
        // or an array, or onFailure with the server's error number, 99 or 101.
        HttpAgent.getInstance().post("company/function022",json.toString(),callback);
    }

}
