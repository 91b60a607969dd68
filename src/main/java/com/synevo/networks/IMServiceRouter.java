/*
 * Posts the imservice requests through HttpAgent. Each request is a new JSONObject whose keys
 * mirror the method's parameters, sent to "imservice/" plus the method name. function005 and
 * function006 take no data and send {}, and results arrive asynchronously on the callback.
 */
package com.synevo.networks;

import org.json.JSONException;
import org.json.JSONObject;

public class IMServiceRouter {
 /**
     * @p caseCode
     * @p owner
     * @p members
     * @p tname
     *
     **/
    public static void function001(
Object caseCode ,
Object owner ,
Object members ,
Object tname,HttpAgent.ICallback callback){
        // owner and members are stored as given: a JSONArray for members is nested as a JSON
        // array, while a String is sent as one quoted value.
        JSONObject json = new JSONObject();
        try {
        json.put("caseCode",caseCode);
        json.put("owner",owner);
        json.put("members",members);
        json.put("tname",tname);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpAgent.getInstance().post("imservice/function001",json.toString(),callback);
    }

    /**
     * @p owner
     * @p members
     * @p tid
     *
     **/
    public static void function002(
Object owner ,
Object members ,
Object tid,HttpAgent.ICallback callback){
        // Same owner and members keys as function001, but with tid in place of caseCode and tname.
        JSONObject json = new JSONObject();
        try {
        json.put("owner",owner);
        json.put("members",members);
        json.put("tid",tid);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpAgent.getInstance().post("imservice/function002",json.toString(),callback);
    }

    /**
     * @p owner
     * @p member
     * @p tid
     *
     **/
    public static void function003(
Object owner ,
Object member ,
Object tid,HttpAgent.ICallback callback){
        // Uses the singular key member, not members as in function002, so the two are different
        // fields in the body.
        JSONObject json = new JSONObject();
        try {
        json.put("owner",owner);
        json.put("member",member);
        json.put("tid",tid);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpAgent.getInstance().post("imservice/function003",json.toString(),callback);
    }

    /**
     * @p caseCode
     * @p userCode
     *
     **/
    public static void function004(
Object caseCode ,
Object userCode ,
HttpAgent.ICallback callback){
        // Pairs caseCode with userCode; a null for either drops that key.
        JSONObject json = new JSONObject();
        try {
        json.put("caseCode",caseCode);
        json.put("userCode",userCode);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpAgent.getInstance().post("imservice/function004",json.toString(),callback);
    }

    public static void function005(

HttpAgent.ICallback callback){
        // function005 and function006 both post {} and differ only in path.
        JSONObject json = new JSONObject();
        HttpAgent.getInstance().post("imservice/function005",json.toString(),callback);
    }

    public static void function006(

HttpAgent.ICallback callback){
        JSONObject json = new JSONObject();
        HttpAgent.getInstance().post("imservice/function006",json.toString(),callback);
    }

}
