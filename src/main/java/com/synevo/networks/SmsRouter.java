/*
 * Posts the sms requests through HttpAgent. function001 sends mobilePhone, function002 sends
 * mobilePhone with code, and function003 and function004 send an empty object, each to "sms/" plus
 * the method name.
 */
package com.synevo.networks;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsRouter {
 /**
     * @p mobilePhone
     *
     **/
    public static void function001(
Object mobilePhone ,
HttpAgent.ICallback callback){
        JSONObject json = new JSONObject();
        try {
        json.put("mobilePhone",mobilePhone);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpAgent.getInstance().post("sms/function001",json.toString(),callback);
    }

    /**
     * @p mobilePhone
     * @p code
     *
     **/
    public static void function002(
Object mobilePhone ,
Object code ,
HttpAgent.ICallback callback){
        // Both values are put as given, so a code with a leading zero keeps it only when passed as
        // a String rather than a number.
        JSONObject json = new JSONObject();
        try {
        json.put("mobilePhone",mobilePhone);
        json.put("code",code);

        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpAgent.getInstance().post("sms/function002",json.toString(),callback);
    }

    public static void function003(

HttpAgent.ICallback callback){
        // Empty body, like function004 below.
        JSONObject json = new JSONObject();
        HttpAgent.getInstance().post("sms/function003",json.toString(),callback);
    }

    public static void function004(

HttpAgent.ICallback callback){
        JSONObject json = new JSONObject();
        HttpAgent.getInstance().post("sms/function004",json.toString(),callback);
    }

}
