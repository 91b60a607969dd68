/*
 * Sends the ggyt requests through the HttpAgent singleton in the same pattern as the other
 * routers. Each static method puts its arguments into a new JSONObject under keys named after the
 * parameters, then posts the serialized text to "ggyt/" plus the method name. Eight of the sixteen
 * methods take no data and post an empty object; the rest send between one and seven fields.
 * Results and errors come back asynchronously on the ICallback.
 */
package com.synevo.networks;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of static request methods.
 */
public class GgytRouter {
    public static void function001(

HttpAgent.ICallback callback){
        // No parameters, so the body is always {}.
        JSONObject json = new JSONObject();
        HttpAgent.getInstance().post("ggyt/function001",json.toString(),callback);
    }

    /**
     * @p provinceNo
     *
     **/
    public static void function002(
Object provinceNo ,
HttpAgent.ICallback callback){
        // provinceNo is stored as given, so "11" is sent as a JSON string and the Integer 11 as a
        // JSON number; the caller's type decides which.
        JSONObject json = new JSONObject();
        try {
        json.put("provinceNo",provinceNo);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpAgent.getInstance().post("ggyt/function002",json.toString(),callback);
    }

    /**
     * @p cityNo
     *
     **/
    public static void function003(
Object cityNo ,
HttpAgent.ICallback callback){
        // cityNo follows the same rule as provinceNo.
        JSONObject json = new JSONObject();
        try {
        json.put("cityNo",cityNo);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpAgent.getInstance().post("ggyt/function003",json.toString(),callback);
    }

    public static void function004(

HttpAgent.ICallback callback){
        // Another empty-body request.
        JSONObject json = new JSONObject();
        HttpAgent.getInstance().post("ggyt/function004",json.toString(),callback);
    }

    /**
     * @p typeUpper
     *
     **/
    public static void function005(
Object typeUpper ,
HttpAgent.ICallback callback){
        // Sends only typeUpper.
        JSONObject json = new JSONObject();
        try {
        json.put("typeUpper",typeUpper);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpAgent.getInstance().post("ggyt/function005",json.toString(),callback);
    }

    /**
     * @p versionNum
     * @p versionType
     *
     **/
    public static void function006(
Object versionNum ,
Object versionType ,
HttpAgent.ICallback callback){
        // versionType appears in this method, function008 and function009, while versionNum is
        // shared only with function009.
        JSONObject json = new JSONObject();
        try {
        json.put("versionNum",versionNum);
        json.put("versionType",versionType);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpAgent.getInstance().post("ggyt/function006",json.toString(),callback);
    }

    /**
     * @p vCompanyType
     * @p vAdminCode
     *
     **/
    public static void function007(
Object vCompanyType ,
Object vAdminCode ,
HttpAgent.ICallback callback){
        // Either argument may be null, which drops its key and leaves a one-key or empty body.
        JSONObject json = new JSONObject();
        try {
        json.put("vCompanyType",vCompanyType);
        json.put("vAdminCode",vAdminCode);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpAgent.getInstance().post("ggyt/function007",json.toString(),callback);
    }

    /**
     * @p pageIndex
     * @p pageSize
     * @p versionType
     *
     **/
    public static void function008(
Object pageIndex ,
Object pageSize ,
Object versionType,HttpAgent.ICallback callback){
        // Uses the same pageIndex and pageSize keys as the company listing calls, plus the
        // versionType filter.
        JSONObject json = new JSONObject();
        try {
        json.put("pageIndex",pageIndex);
        json.put("pageSize",pageSize);
        json.put("versionType",versionType);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpAgent.getInstance().post("ggyt/function008",json.toString(),callback);
    }

    /**
     * @p versionNum
     * @p versionUrl
     * @p versionComment
     * @p versionIsUpdated
     * @p versionName
     * @p versionType
     * @p versionRemark
     *
     **/
    public static void function009(
Object versionNum ,
Object versionUrl ,
Object versionComment ,
Object versionIsUpdated ,
Object versionName ,
Object versionType ,
Object versionRemark,HttpAgent.ICallback callback){
        // Seven version fields. versionIsUpdated becomes JSON true or false when a Boolean is
        // passed, and a quoted string when a String is passed.
        JSONObject json = new JSONObject();
        try {
        json.put("versionNum",versionNum);
        json.put("versionUrl",versionUrl);
        json.put("versionComment",versionComment);
        json.put("versionIsUpdated",versionIsUpdated);
        json.put("versionName",versionName);
        json.put("versionType",versionType);
        json.put("versionRemark",versionRemark);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        // A non-finite Number in any of the seven values makes put throw, dropping that key and
        // every later one.
        HttpAgent.getInstance().post("ggyt/function009",json.toString(),callback);
    }

    /**
     * @p gradeType
     *
     **/
    public static void function010(
Object gradeType ,
HttpAgent.ICallback callback){
        // gradeType is the single key.
        JSONObject json = new JSONObject();
        try {
        json.put("gradeType",gradeType);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpAgent.getInstance().post("ggyt/function010",json.toString(),callback);
    }

    public static void function011(

HttpAgent.ICallback callback){
        // function011 through function015 and function017 all post {} and differ only in path.
        JSONObject json = new JSONObject();
        HttpAgent.getInstance().post("ggyt/function011",json.toString(),callback);
    }

    public static void function012(

HttpAgent.ICallback callback){
        JSONObject json = new JSONObject();
        HttpAgent.getInstance().post("ggyt/function012",json.toString(),callback);
    }

    public static void function013(

HttpAgent.ICallback callback){
        JSONObject json = new JSONObject();
        HttpAgent.getInstance().post("ggyt/function013",json.toString(),callback);
    }

    public static void function014(

HttpAgent.ICallback callback){
        JSONObject json = new JSONObject();
        HttpAgent.getInstance().post("ggyt/function014",json.toString(),callback);
    }

    public static void function015(

HttpAgent.ICallback callback){
        JSONObject json = new JSONObject();
        HttpAgent.getInstance().post("ggyt/function015",json.toString(),callback);
    }

    public static void function017(

HttpAgent.ICallback callback){
        // Last empty-body request; its answer arrives on callback like the rest.
        JSONObject json = new JSONObject();
        HttpAgent.getInstance().post("ggyt/function017",json.toString(),callback);
    }

}
