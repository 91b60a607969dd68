/*
 * Static helpers each put their arguments into a new JSONObject and post its text through the
 * HttpAgent singleton to a fixed path under imservice/ or case/. The reply is passed to the
 * caller's callback untouched. Parameters are typed Object so that JSONObject.put accepts strings,
 * numbers or nested JSON alike.
 */
package com.netease.nim.uikit.networks;

import org.json.JSONException;
import org.json.JSONObject;

public class IMServiceRouter {

    public static void function001(Object caseCode,Object owner,Object members,Object tname,HttpAgent.ICallback callback){
        // JSONObject.put with a null value removes the key, so null arguments are simply left out
        // of the body.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("caseCode",caseCode);
            jsonObject.put("owner",owner);
            jsonObject.put("members",members);
            jsonObject.put("tname",tname);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The path has no leading slash because HttpAgent inserts one between the base URL and the
        // path.
        HttpAgent.getInstance().post("imservice/function001", jsonObject.toString(), callback);
    }

    /**
     * GroupMemberSeleceAct calls this with the current account as owner and a comma-joined list of
     * recordOperator values as members.
     */
    public static void function002(Object owner,Object members,Object tid,HttpAgent.ICallback callback){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("owner",owner);
            jsonObject.put("members",members);
            jsonObject.put("tid",tid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("imservice/function002", jsonObject.toString(), callback);
    }

    public static void function003(Object owner,Object member,Object tid,HttpAgent.ICallback callback){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("owner",owner);
            jsonObject.put("member",member);
            jsonObject.put("tid",tid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("imservice/function003", jsonObject.toString(), callback);
    }

    public static void function004(Object caseCode,Object userCode, HttpAgent.ICallback callback){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("caseCode",caseCode);
            jsonObject.put("userCode",userCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("imservice/function004", jsonObject.toString(), callback);
    }

    public static void function005( HttpAgent.ICallback callback){
        JSONObject jsonObject=new JSONObject();
        // No parameters are taken, so the body is always "{}".
        HttpAgent.getInstance().post("imservice/function005", jsonObject.toString(), callback);
    }

    public static void function091(Object caseCode,Object userCode, HttpAgent.ICallback callback){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("caseCode",caseCode);
            jsonObject.put("userCode",userCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This is the only helper that posts under case/. GroupMemberSeleceAct uses it to fetch
        // the member list.
        HttpAgent.getInstance().post("case/function091", jsonObject.toString(), callback);
    }
}
