/*
 * Posts the message requests through HttpAgent. function001 sends an empty object and the other
 * two send a single messageID or caseCode key, each to "message/" plus the method name.
 */
package com.synevo.networks;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageRouter {
    public static void function001(

HttpAgent.ICallback callback){
        JSONObject json = new JSONObject();
        HttpAgent.getInstance().post("message/function001",json.toString(),callback);
    }

    /**
     * @p messageID
     *
     **/
    public static void function002(
Object messageID ,
HttpAgent.ICallback callback){
        // A null messageID is dropped by put, so the request goes out as {}.
        JSONObject json = new JSONObject();
        try {
        json.put("messageID",messageID);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpAgent.getInstance().post("message/function002",json.toString(),callback);
    }

    /**
     * @p caseCode
     *
     **/
    public static void function004(
Object caseCode ,
HttpAgent.ICallback callback){
        JSONObject json = new JSONObject();
        try {
        json.put("caseCode",caseCode);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpAgent.getInstance().post("message/function004",json.toString(),callback);
    }

}
