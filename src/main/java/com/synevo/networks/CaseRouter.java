/*
 * Turns form values for the case workflow into JSON request bodies and posts them to fixed server
 * paths. Nearly every static method builds a fresh JSONObject from its arguments under literal key
 * names. It then hands the serialized string, a relative path and the caller's callback to the
 * shared HttpAgent instance. Each such method returns nothing, so the caller sees the outcome only
 * through that callback. Two String overloads instead put two values in a map and pass an HTTPTask
 * to the application object to execute. No state is kept between calls, so this class itself
 * imposes no order on them.
 */
package com.synevo.networks;

import com.synevo.AeApplication;
import com.synevo.h.HTTPTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, and each call builds its own JSONObject. Each endpoint
 * string is written out literally, so renaming a method never changes the path it posts to.
 * Several methods differ from others only in that path.
 */
public class CaseRouter {

    //大风险_新增报案&保存
    public static void function001(Object caseReportNo, Object caseTime, Object caseAddr, Object caseAddrDetail,
            Object policyNo, Object riskTypeCode, Object caseRiskReason, Object caseObject, Object caseAmt,
            Object caseEntrustTime, Object caseType, Object userCode, Object caseRemark, final HttpAgent.ICallback callback){
         // Each argument is typed Object and stored as is, so its Java type decides the JSON type.
         // For example, an Integer 1500 for caseAmt is sent as "caseAmt":1500, while the String
         // "1500" is sent as "caseAmt":"1500". A Java null removes the key, so it is absent from
         // the body, whereas JSONObject.NULL keeps the key with a JSON null.
         JSONObject object = new JSONObject();
        try {
            object.put("caseReportNo", caseReportNo);
            object.put("caseTime", caseTime);
            object.put("caseAddr", caseAddr);
            object.put("caseAddrDetail", caseAddrDetail);
            object.put("policyNo", policyNo);
            object.put("riskTypeCode", riskTypeCode);
            object.put("caseRiskReason", caseRiskReason);
            object.put("caseObject", caseObject);
            object.put("caseAmt", caseAmt);
            object.put("caseEntrustTime", caseEntrustTime);
            object.put("caseType", caseType);
            object.put("userCode", userCode);
            object.put("caseRemark", caseRemark);
        }catch (JSONException e) {
            // With literal key names, put can throw here only for a non-finite number, such as
            // Double.NaN passed as caseAmt. In that case the trace is printed and the later puts
            // in the shared try block are skipped. The request below is still sent with the keys
            // added before the failure.
            e.printStackTrace();
        }
        // The callback is passed through untouched, and this method returns nothing, so the caller
        // learns the outcome only through that ICallback.
        HttpAgent.getInstance().post("case/function001", object.toString(), callback);
    }

    //大风险_新增报案委托方&保存
    public static void function002(Object insurerCaseCode, Object insurerName, Object insurerContacts, Object insurerContactsPhone,
            Object insurerContactsEmail, Object insurerContactsAddr, Object insurerContactsAddrDetail, Object insurerID, final HttpAgent.ICallback callback){
        // Sends the same contact fields as function005 plus insurerCaseCode. The two methods
        // differ only in that key and in the path.
        JSONObject object = new JSONObject();
        try {
            object.put("insurerCaseCode", insurerCaseCode);
            object.put("insurerName", insurerName);
            object.put("insurerContacts", insurerContacts);
            object.put("insurerContactsPhone", insurerContactsPhone);
            object.put("insurerContactsEmail", insurerContactsEmail);
            object.put("insurerContactsAddr", insurerContactsAddr);
            object.put("insurerContactsAddrDetail", insurerContactsAddrDetail);
            object.put("insurerID", insurerID);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function002", object.toString(), callback);
    }

    //大风险_新增保险标的&保存
    public static void function003(Object insuredCaseCode, Object insuredName, Object insuredContacts, Object insuredContactsPhone,
            Object insuredContactsEmail, Object insuredContactsAddr, Object insuredContactsAddrDetail, Object insuredID, final HttpAgent.ICallback callback){
        // Mirrors function002 field for field, with insured* keys in place of insurer*.
        // function006 sends the same set without insuredCaseCode.
        JSONObject object = new JSONObject();
        try {
            object.put("insuredCaseCode", insuredCaseCode);
            object.put("insuredName", insuredName);
            object.put("insuredContacts", insuredContacts);
            object.put("insuredContactsPhone", insuredContactsPhone);
            object.put("insuredContactsEmail", insuredContactsEmail);
            object.put("insuredContactsAddr", insuredContactsAddr);
            object.put("insuredContactsAddrDetail", insuredContactsAddrDetail);
            object.put("insuredID", insuredID);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function003", object.toString(), callback);
    }

    //大风险_新增报案申请人&保存
    public static void function004(Object caseCode, Object applicantName, Object applicantContacts, Object applicantContactsPhone,
            Object applicantContactsEmail, Object applicantContactsAddr, Object applicantContactsAddrDetail,
            Object userCode, Object operationType, final HttpAgent.ICallback callback){
        // Unlike function002 and function003, the case key here is plain caseCode, and the body
        // also carries userCode and operationType. operationType is sent as given, and nothing in
        // this method checks its value.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("applicantName", applicantName);
            object.put("applicantContacts", applicantContacts);
            object.put("applicantContactsPhone", applicantContactsPhone);
            object.put("applicantContactsEmail", applicantContactsEmail);
            object.put("applicantContactsAddr", applicantContactsAddr);
            object.put("applicantContactsAddrDetail", applicantContactsAddrDetail);
            object.put("userCode", userCode);
            object.put("operationType", operationType);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function004", object.toString(), callback);
    }

    //大风险_新增报案委托方&保存
    public static void function005(Object insurerName, Object insurerContacts, Object insurerContactsPhone, Object insurerContactsEmail, Object insurerContactsAddr, Object insurerContactsAddrDetail, Object insurerID,final HttpAgent.ICallback callback){
        // Has no case-code key. function002's body is this one plus insurerCaseCode.
        JSONObject object = new JSONObject();
        try {
            object.put("insurerName", insurerName);
            object.put("insurerContacts", insurerContacts);
            object.put("insurerContactsPhone", insurerContactsPhone);
            object.put("insurerContactsEmail", insurerContactsEmail);
            object.put("insurerContactsAddr", insurerContactsAddr);
            object.put("insurerContactsAddrDetail", insurerContactsAddrDetail);
            object.put("insurerID", insurerID);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function005", object.toString(), callback);
    }

    //大风险_新增保险标的&保存
    public static void function006(Object insuredName, Object insuredContacts, Object insuredContactsPhone, Object insuredContactsEmail, Object insuredContactsAddr, Object insuredContactsAddrDetail, Object insuredID,final HttpAgent.ICallback callback){
        // Same insured* keys as function003 without insuredCaseCode, posted to case/function006.
        JSONObject object = new JSONObject();
        try {
            object.put("insuredName", insuredName);
            object.put("insuredContacts", insuredContacts);
            object.put("insuredContactsPhone", insuredContactsPhone);
            object.put("insuredContactsEmail", insuredContactsEmail);
            object.put("insuredContactsAddr", insuredContactsAddr);
            object.put("insuredContactsAddrDetail", insuredContactsAddrDetail);
            object.put("insuredID", insuredID);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function006", object.toString(), callback);
    }

    //大风险_委托方根据id查询
    public static void function007(Object insurerID, final HttpAgent.ICallback callback){
        // A single-key lookup body. If insurerID is null, the put removes the key and the posted
        // body is just {}.
        JSONObject object = new JSONObject();
        try {
            object.put("insurerID", insurerID);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function007", object.toString(), callback);
    }

    //大风险_新增保险标的_根据insuredID查询
    public static void function008(Object insuredID,final HttpAgent.ICallback callback){
        // Counterpart of function007 for insuredID, with the same {} body when the id is null.
        JSONObject object = new JSONObject();
        try {
            object.put("insuredID", insuredID);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function008", object.toString(), callback);
    }

    //大风险_编辑_状态—已保存
    public static void function011(Object caseCode, Object userCode,final HttpAgent.ICallback callback){
        // Sends the case together with userCode, the pair that many of the later methods here also
        // send.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("userCode", userCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function011", object.toString(), callback);
    }

    //大风险_项目状态改成已提交
    public static void function012(Object caseCode,final HttpAgent.ICallback callback){
        // Carries only caseCode with no userCode, unlike function011 and function020, so nothing
        // in this body names a user.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function012", object.toString(), callback);
    }

    //大风险_新增客户地址_项目编号查询
    public static void function013(Object caseCode,final HttpAgent.ICallback callback){
        // One of several caseCode-only bodies, along with function016, function033, function047
        // and function107. They differ only in path.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function013", object.toString(), callback);
    }

    //大风险_项目查询
    public static void function015(Object caseName, Object userCode,final HttpAgent.ICallback callback){
        // caseName is not trimmed or checked, so an empty string is sent as "caseName":"" and a
        // null drops the key.
        JSONObject object = new JSONObject();
        try {
            object.put("caseName", caseName);
            object.put("userCode", userCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function015", object.toString(), callback);
    }

    //大风险_获取单号
    public static void function016(Object caseCode,final HttpAgent.ICallback callback){
        // Same caseCode-only body as function013, sent to case/function016.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function016", object.toString(), callback);
    }

    //大风险_主任分配公司（派工记录新增）
    public static void function018(Object caseCode, Object assignCompanyCode, Object userCode,final HttpAgent.ICallback callback){
        // assignCompanyCode and userCode are both plain Objects. Swapping the two arguments still
        // builds a well-formed body, so argument order must be kept by the caller.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("assignCompanyCode", assignCompanyCode);
            object.put("userCode", userCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function018", object.toString(), callback);
    }

    //大风险_主任分配具体调查人_1对1分配
    public static void function019(Object caseCode, Object assignUserCode, Object userCode,final HttpAgent.ICallback callback){
        // Has the same three keys as function021. Only the path separates the two, so calling the
        // wrong method sends an identical body to the other endpoint.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("assignUserCode", assignUserCode);
            object.put("userCode", userCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function019", object.toString(), callback);
    }

    //大风险_项目状态改成已取消
    public static void function020(Object caseCode, Object userCode, Object cancelReason,final HttpAgent.ICallback callback){
        // A null cancelReason drops that key from the body rather than sending an empty value.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("userCode", userCode);
            object.put("cancelReason", cancelReason);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function020", object.toString(), callback);
    }

    //大风险_主任分配具体调查人_1对多分配
    public static void function021(Object caseCode, Object assignUserCode, Object userCode,final HttpAgent.ICallback callback){
        // Same three keys as function019. Whatever form the caller gives assignUserCode, such as a
        // String or a JSONArray, is stored unchanged and serialized by org.json.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("assignUserCode", assignUserCode);
            object.put("userCode", userCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function021", object.toString(), callback);
    }

    //大风险_分支机构审核
    public static void function023(Object caseCode, Object userCode, Object taskCode, Object taskCheckComment, Object taskFailedReason, Object operationType,final HttpAgent.ICallback callback){
        // Both taskCheckComment and taskFailedReason are always put. A null for either one simply
        // omits that key.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("userCode", userCode);
            object.put("taskCode", taskCode);
            object.put("taskCheckComment", taskCheckComment);
            object.put("taskFailedReason", taskFailedReason);
            object.put("operationType", operationType);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function023", object.toString(), callback);
    }

    //大风险_转派驳回&终止
    public static void function025(Object caseCode, Object userCode, Object taskCode,final HttpAgent.ICallback callback){
        // Same caseCode, userCode and taskCode body as function098 and function134, so the path
        // alone selects the endpoint.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("userCode", userCode);
            object.put("taskCode", taskCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function025", object.toString(), callback);
    }

    //大风险_接受&拒绝
    public static void function026(Object caseCode, Object userCode, Object taskCode, Object refuseReason,final HttpAgent.ICallback callback){
        // A null refuseReason leaves that key out of the body rather than sending an empty value.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("userCode", userCode);
            object.put("taskCode", taskCode);
            object.put("refuseReason", refuseReason);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function026", object.toString(), callback);
    }

    //大风险_分配
    public static void function027(Object caseCode, Object userCode, Object assignUserCode,final HttpAgent.ICallback callback){
        // Same keys as function019, but the parameters come in a different order, with userCode
        // before assignUserCode. Callers must match this method's own signature, not
        // function019's.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("userCode", userCode);
            object.put("assignUserCode", assignUserCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function027", object.toString(), callback);
    }

    //大风险_取消分配
    public static void function029(Object caseCode, Object operationType, Object userCode,final HttpAgent.ICallback callback){
        // operationType travels with the case and user, and this class does not check its value.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("operationType", operationType);
            object.put("userCode", userCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function029", object.toString(), callback);
    }

    //大风险_主管邀请人
    public static void function030(Object caseCode, Object userCode, final HttpAgent.ICallback callback){
        // Same caseCode and userCode body as function031; the two differ only in path.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("userCode", userCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function030", object.toString(), callback);
    }

    //大风险_被邀请人查询
    public static void function031(Object caseCode, Object userCode, final HttpAgent.ICallback callback){
        // Same two-key body shape as function030, function039, function042, function043,
        // function060, function109, function117 and function125.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("userCode", userCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function031", object.toString(), callback);
    }

    //大风险_被邀请人接受或拒绝
    public static void function032(Object caseCode, Object userCode, Object adviceContent, Object connectedTaskType,final HttpAgent.ICallback callback){
        // Besides the case and user, only adviceContent and connectedTaskType are sent. There is
        // no separate key for the outcome.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("userCode", userCode);
            object.put("adviceContent", adviceContent);
            object.put("connectedTaskType", connectedTaskType);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function032", object.toString(), callback);
    }

    //大风险_项目修改记录查询
    public static void function033(Object caseCode,final HttpAgent.ICallback callback){
        // caseCode-only body, like function013.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function033", object.toString(), callback);
    }

    //大风险_知悉一次性授权
    public static void function034(Object caseCode, Object userCode, Object operationType,final HttpAgent.ICallback callback){
        // Same three keys as function112, so the path chooses the endpoint.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("userCode", userCode);
            object.put("operationType", operationType);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function034", object.toString(), callback);
    }

    //大风险_项目审核
    public static void function035(Object caseCode, Object userCode, Object operationType, Object taskFailedReason, Object taskCheckComment,final HttpAgent.ICallback callback){
        // Has the keys of function023 minus taskCode, in a different parameter order. function076
        // extends this set with reportIds and reportCheckFlags.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("userCode", userCode);
            object.put("operationType", operationType);
            object.put("taskFailedReason", taskFailedReason);
            object.put("taskCheckComment", taskCheckComment);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function035", object.toString(), callback);
    }

    //大风险_拒绝
    public static void function036(Object caseCode, Object userCode, Object refuseReason,final HttpAgent.ICallback callback){
        // Same keys as function104 and function105; only the path differs.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("userCode", userCode);
            object.put("refuseReason", refuseReason);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function036", object.toString(), callback);
    }

    //大风险_任务修改记录
    public static void function038(Object taskCode,final HttpAgent.ICallback callback){
        // Keyed by taskCode alone, like function133, rather than by caseCode.
        JSONObject object = new JSONObject();
        try {
            object.put("taskCode", taskCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function038", object.toString(), callback);
    }

    //大风险_调查员完成调查
    public static void function039(Object caseCode, Object userCode,final HttpAgent.ICallback callback){
        // Two-key caseCode and userCode body, sent to case/function039.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("userCode", userCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function039", object.toString(), callback);
    }

    //大风险_调查批注回复
    public static void function040(Object investigationID, Object investigationPostilFile, Object investigationPostil, Object userCode,final HttpAgent.ICallback callback){
        // investigationPostilFile is stored exactly as passed, and this method does no uploading.
        // Any file reference must already be a value org.json can serialize, such as a String.
        JSONObject object = new JSONObject();
        try {
            object.put("investigationID", investigationID);
            object.put("investigationPostilFile", investigationPostilFile);
            object.put("investigationPostil", investigationPostil);
            object.put("userCode", userCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function040", object.toString(), callback);
    }

    //大风险_查看项目更新
    public static void function042(Object caseCode, Object userCode,final HttpAgent.ICallback callback){
        // Two-key body, identical to function043's except for the path.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("userCode", userCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function042", object.toString(), callback);
    }

    //大风险_更新项目已读
    public static void function043(Object caseCode, Object userCode,final HttpAgent.ICallback callback){
        // Same body as function042, sent to case/function043.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("userCode", userCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function043", object.toString(), callback);
    }

    //大风险_格式批注回复
    public static void function046(Object formatID, Object formatPostilFile, Object formatPostil, Object userCode,final HttpAgent.ICallback callback){
        // Structured like function040, with format* keys in place of investigation*.
        JSONObject object = new JSONObject();
        try {
            object.put("formatID", formatID);
            object.put("formatPostilFile", formatPostilFile);
            object.put("formatPostil", formatPostil);
            object.put("userCode", userCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function046", object.toString(), callback);
    }

    //大风险_项目流程进度
    public static void function047(Object caseCode,final HttpAgent.ICallback callback){
        // caseCode-only body, sent to case/function047.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function047", object.toString(), callback);
    }

    //大风险_首页项目查询
    public static void function053(Object userCode, Object startTime, Object endTime,final HttpAgent.ICallback callback){
        // startTime and endTime are neither parsed nor compared, so a start after the end is sent
        // unchanged. Their format is whatever the caller passes.
        JSONObject object = new JSONObject();
        try {
            object.put("userCode", userCode);
            object.put("startTime", startTime);
            object.put("endTime", endTime);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function053", object.toString(), callback);
    }

    /**
     * Builds the same userCode, startTime and endTime body as function053 and function055; only
     * the path differs.
     */
    public static void function054(Object userCode, Object startTime, Object endTime,final HttpAgent.ICallback callback){
        JSONObject object = new JSONObject();
        try {
            object.put("userCode", userCode);
            object.put("startTime", startTime);
            object.put("endTime", endTime);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function054", object.toString(), callback);
    }

    /**
     * Same three-key body as function053 and function054, sent to case/function055.
     */
    public static void function055(Object userCode, Object startTime, Object endTime,final HttpAgent.ICallback callback){
        JSONObject object = new JSONObject();
        try {
            object.put("userCode", userCode);
            object.put("startTime", startTime);
            object.put("endTime", endTime);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function055", object.toString(), callback);
    }

    //大风险_变更主任(待分配审核)
    public static void function060(Object caseCode, Object userCode, final HttpAgent.ICallback callback){
        // Only caseCode and userCode, unlike function068 and function069, which also carry an
        // assignee and change reasons.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("userCode", userCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function060", object.toString(), callback);
    }

    //大风险_变更分支机构(待分配审核)
    public static void function068(Object caseCode, Object assignCompanyCode, Object userCode, Object changeReason, Object changeComment,final HttpAgent.ICallback callback){
        // changeReason and changeComment are separate keys, and either can be null, which leaves
        // it out of the body.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("assignCompanyCode", assignCompanyCode);
            object.put("userCode", userCode);
            object.put("changeReason", changeReason);
            object.put("changeComment", changeComment);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function068", object.toString(), callback);
    }

    //大风险_变更调查人(待分配审核)
    public static void function069(Object caseCode, Object assignUserCode, Object userCode, Object changeReason, Object changeComment, Object checkUserCode, Object caseInvestigationIsVisible,final HttpAgent.ICallback callback){
        // checkUserCode and caseInvestigationIsVisible are the two keys this adds over
        // function070. function071 reuses checkUserCode with assignUserCode but has no reason or
        // comment keys.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("assignUserCode", assignUserCode);
            object.put("userCode", userCode);
            object.put("changeReason", changeReason);
            object.put("changeComment", changeComment);
            object.put("checkUserCode", checkUserCode);
            object.put("caseInvestigationIsVisible", caseInvestigationIsVisible);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function069", object.toString(), callback);
    }

    //大风险_转派回复
    public static void function070(Object caseCode, Object assignUserCode, Object userCode, Object changeReason, Object changeComment, Object caseInvestigationIsVisible,final HttpAgent.ICallback callback){
        // Same keys as function069 without checkUserCode.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("assignUserCode", assignUserCode);
            object.put("userCode", userCode);
            object.put("changeReason", changeReason);
            object.put("changeComment", changeComment);
            object.put("caseInvestigationIsVisible", caseInvestigationIsVisible);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function070", object.toString(), callback);
    }

    //大风险_变更调查人(待分配审核)驳回
    public static void function071(Object caseCode, Object assignUserCode, Object userCode, Object checkUserCode,final HttpAgent.ICallback callback){
        // Carries no reason or comment keys, unlike function069, only the case, the assignee, the
        // acting user and checkUserCode.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("assignUserCode", assignUserCode);
            object.put("userCode", userCode);
            object.put("checkUserCode", checkUserCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function071", object.toString(), callback);
    }

    //大风险_强制提交
    public static void function074(Object investigationIDs, Object investigationTypes, Object investigationIsPostil,final HttpAgent.ICallback callback){
        // Has no caseCode or userCode. investigationIDs, investigationTypes and
        // investigationIsPostil are stored as passed, and nothing here checks that collections
        // among them have matching lengths.
        JSONObject object = new JSONObject();
        try {
            object.put("investigationIDs", investigationIDs);
            object.put("investigationTypes", investigationTypes);
            object.put("investigationIsPostil", investigationIsPostil);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function074", object.toString(), callback);
    }

    //评分结果提交
    public static void function075(Object userCode, Object taskCode, Object gradeComment, Object detailItems, Object detailScores, Object gradeType, Object gradeSubType, final HttpAgent.ICallback callback) {
        // detailItems and detailScores are separate keys with no pairing or length check. For
        // example, a JSONArray of three items with a JSONArray of two scores is still sent as is.
        JSONObject object = new JSONObject();
        try {
            object.put("userCode", userCode);
            object.put("taskCode", taskCode);
            object.put("gradeComment", gradeComment);
            object.put("detailItems", detailItems);
            object.put("detailScores", detailScores);
            object.put("gradeType", gradeType);
            object.put("gradeSubType", gradeSubType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function075", object.toString(), callback);
    }

    // 评估报告审核结果提交
    public static void function076(Object caseCode, Object userCode, Object operationType, Object taskFailedReason, Object taskCheckComment, Object reportIds, Object reportCheckFlags, final HttpAgent.ICallback callback) {
        // reportIds and reportCheckFlags are put side by side with no length check. The other five
        // keys match function035's set.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("userCode", userCode);
            object.put("operationType", operationType);
            object.put("taskFailedReason", taskFailedReason);
            object.put("taskCheckComment", taskCheckComment);
            object.put("reportIds", reportIds);
            object.put("reportCheckFlags", reportCheckFlags);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function076", object.toString(), callback);
    }

    //大风险_提交费用明细
    public static void function080(Object taskCode, Object userCode, Object feeItems, Object feeAmts, Object feeRemarks, Object feeFiles,final HttpAgent.ICallback callback){
        // feeItems, feeAmts, feeRemarks and feeFiles are four independent keys, and nothing here
        // aligns them. Amounts keep their Java type, so 12.5 as a Double is sent as a number and
        // "12.5" as a String is sent quoted.
        JSONObject object = new JSONObject();
        try {
            object.put("taskCode", taskCode);
            object.put("userCode", userCode);
            object.put("feeItems", feeItems);
            object.put("feeAmts", feeAmts);
            object.put("feeRemarks", feeRemarks);
            object.put("feeFiles", feeFiles);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function080", object.toString(), callback);
    }

    //大风险_终止
    public static void function098(Object caseCode, Object userCode, Object taskCode,final HttpAgent.ICallback callback){
        // Same caseCode, userCode and taskCode body as function025 and function134.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("userCode", userCode);
            object.put("taskCode", taskCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function098", object.toString(), callback);
    }

    //大风险_增量拒绝
    public static void function104(Object caseCode, Object userCode, Object refuseReason,final HttpAgent.ICallback callback){
        // Same caseCode, userCode and refuseReason body as function036 and function105.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("userCode", userCode);
            object.put("refuseReason", refuseReason);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function104", object.toString(), callback);
    }

    //大风险_增量驳回
    public static void function105(Object caseCode, Object userCode, Object refuseReason,final HttpAgent.ICallback callback){
        // Identical body to function104, sent to case/function105.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("userCode", userCode);
            object.put("refuseReason", refuseReason);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function105", object.toString(), callback);
    }

    //大风险_修改申请人
    public static void function106(Object applicantCaseCode, Object applicantName, Object applicantContacts, Object applicantContactsPhone, Object applicantContactsEmail, Object applicantContactsAddr, Object applicantContactsAddrDetail, Object applicantId,final HttpAgent.ICallback callback){
        // Sends the same contact fields as function004, but under applicantCaseCode and
        // applicantId, and without userCode or operationType.
        JSONObject object = new JSONObject();
        try {
            object.put("applicantCaseCode", applicantCaseCode);
            object.put("applicantName", applicantName);
            object.put("applicantContacts", applicantContacts);
            object.put("applicantContactsPhone", applicantContactsPhone);
            object.put("applicantContactsEmail", applicantContactsEmail);
            object.put("applicantContactsAddr", applicantContactsAddr);
            object.put("applicantContactsAddrDetail", applicantContactsAddrDetail);
            object.put("applicantId", applicantId);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function106", object.toString(), callback);
    }

    //大风险_申请人通过caseCode查询
    public static void function107(Object caseCode,final HttpAgent.ICallback callback){
        // caseCode-only body, sent with a callback to case/function107.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function107", object.toString(), callback);
    }

    /**
     * Selected over the callback version by its four String arguments. A HashMap keeps null
     * values, so a null caseCode or taskCode stays in the map instead of being dropped as with
     * JSONObject. userCode and token go to the HTTPTask constructor, not into the map. The path
     * given is case/function131, and the numeric argument is passed through unchanged.
     */
    public static void function107(String caseCode, String taskCode, String userCode, String token) {

        Map<String, String> params = new HashMap<>();
        params.put("caseCode", caseCode);
        params.put("taskCode", taskCode);

        HTTPTask task = new HTTPTask(params,
                "case/function131",
                120232,
                userCode,
                token);
        // Hands the task to the application object. No callback is taken, so this method gives its
        // caller no result directly.
        AeApplication.getInstance().execute(task);
    }


    //大风险_申请人根据applicantId查询
    public static void function108(Object applicantId,final HttpAgent.ICallback callback){
        // Lookup by applicantId alone; a null id leaves the body as {}.
        JSONObject object = new JSONObject();
        try {
            object.put("applicantId", applicantId);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function108", object.toString(), callback);
    }

    //大风险_任务审核记录查询
    public static void function109(Object caseCode, Object userCode,final HttpAgent.ICallback callback){
        // Two-key caseCode and userCode body, sent to case/function109.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("userCode", userCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function109", object.toString(), callback);
    }

    //大风险_修改项目
    public static void function110(Object caseCode, Object caseReportNo, Object caseTime, Object caseAddr, Object caseAddrDetail,
            Object caseEntrustTime, Object casePolicyNo, Object caseRiskTypeCode, Object caseRiskReason,Object caseObject, Object caseAmt, Object caseType, Object userCode, Object operationType, Object caseRemark, final HttpAgent.ICallback callback){
        // Carries the fields of function001 plus caseCode and operationType, but two keys are
        // named differently: casePolicyNo and caseRiskTypeCode here versus policyNo and
        // riskTypeCode there. Values therefore cannot be copied between the two bodies by key
        // name.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("caseReportNo", caseReportNo);
            object.put("caseTime", caseTime);
            object.put("caseAddr", caseAddr);
            object.put("caseAddrDetail", caseAddrDetail);
            object.put("caseEntrustTime", caseEntrustTime);
            object.put("casePolicyNo", casePolicyNo);
            object.put("caseRiskTypeCode", caseRiskTypeCode);
            object.put("caseRiskReason", caseRiskReason);
            object.put("caseObject", caseObject);
            object.put("caseAmt", caseAmt);
            object.put("caseType", caseType);
            object.put("userCode", userCode);
            object.put("operationType", operationType);
            object.put("caseRemark", caseRemark);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function110", object.toString(), callback);
    }

    //大风险_评估费审核
    public static void function112(Object caseCode, Object userCode, Object operationType,final HttpAgent.ICallback callback){
        // Same three keys as function034, sent to case/function112.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("userCode", userCode);
            object.put("operationType", operationType);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function112", object.toString(), callback);
    }

    //大风险_转分享给
    public static void function113(Object caseCode, Object userCode, Object shareUserCode,final HttpAgent.ICallback callback){
        // shareUserCode and userCode are plain Objects of the same kind. Swapping the arguments
        // still yields a well-formed body.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("userCode", userCode);
            object.put("shareUserCode", shareUserCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function113", object.toString(), callback);
    }

    /**
     * Wraps whatever is passed under the single key data. A JSONObject argument is nested as an
     * object, while a String that holds JSON text is sent as a quoted string and not parsed.
     */
    public static void function116(Object data,final HttpAgent.ICallback callback){
        JSONObject object = new JSONObject();
        try {
            object.put("data", data);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function116", object.toString(), callback);
    }

    /**
     * Two-key caseCode and userCode body, sent to case/function117.
     */
    public static void function117(Object caseCode, Object userCode,final HttpAgent.ICallback callback){
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("userCode", userCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function117", object.toString(), callback);
    }

    //大风险_转分配
    public static void function118(Object caseCode, Object taskCode, Object userCode, Object assignUserCode, Object cancelReason, final HttpAgent.ICallback callback){
        // Among the methods here that send assignUserCode, only this one also sends taskCode and
        // cancelReason.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("taskCode", taskCode);
            object.put("userCode", userCode);
            object.put("assignUserCode", assignUserCode);
            object.put("cancelReason", cancelReason);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function118", object.toString(), callback);
    }

    //大风险_查看评估报告
    public static void function119(Object caseCode, Object taskCode, Object userCode, final HttpAgent.ICallback callback){
        // Same three keys as function221, but posted under case/ rather than upload/.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("taskCode", taskCode);
            object.put("userCode", userCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function119", object.toString(), callback);
    }

    //大风险_删除调查报告
    public static void function125(Object caseCode, Object userCode,final HttpAgent.ICallback callback){
        // Two-key caseCode and userCode body, sent to case/function125.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("userCode", userCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function125", object.toString(), callback);
    }

    //大风险_提交调查资料
    public static void function126(Object caseCode, Object userCode, Object taskCode, Object investigationFiles, Object investigationFileTitles, Object investigationTypes, Object investigationComment,final HttpAgent.ICallback callback){
        // The three investigation collections and the comment are stored as passed. This method
        // does no uploading and no count check across them, so file references must already be in
        // the values.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("userCode", userCode);
            object.put("taskCode", taskCode);
            object.put("investigationFiles", investigationFiles);
            object.put("investigationFileTitles", investigationFileTitles);
            object.put("investigationTypes", investigationTypes);
            object.put("investigationComment", investigationComment);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function126", object.toString(), callback);
    }

    //大风险_调查员更新调查报告
    public static void function129(Object caseCode, Object reportType, Object reportFile, Object reportFileTitle, Object reportRemark, Object userCode, Object taskCode,Object caseAssessAmt,Object caseDamageAmt,Object caseAdjustmentAmt,Object caseAmt,Object reportOtherFiles,Object reportOtherFileTitles,final HttpAgent.ICallback callback){
        // Builds exactly the same thirteen keys as function130; only the path differs.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("reportType", reportType);
            object.put("reportFile", reportFile);
            object.put("reportFileTitle", reportFileTitle);
            object.put("reportRemark", reportRemark);
            object.put("userCode", userCode);
            object.put("taskCode", taskCode);
            // The four amount keys keep their Java types. A NaN or infinite Double in any of them
            // makes put throw, and the catch then skips every later key, including
            // reportOtherFiles.
            object.put("caseAssessAmt", caseAssessAmt);
            object.put("caseDamageAmt", caseDamageAmt);
            object.put("caseAdjustmentAmt", caseAdjustmentAmt);
            object.put("caseAmt", caseAmt);
            object.put("reportOtherFiles", reportOtherFiles);
            object.put("reportOtherFileTitles", reportOtherFileTitles);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function129", object.toString(), callback);
    }

    //大风险_调查员提交调查报告
    public static void function130(Object caseCode, Object reportType, Object reportFile, Object reportFileTitle, Object reportRemark, Object userCode, Object taskCode, Object caseAssessAmt, Object caseDamageAmt, Object caseAdjustmentAmt, Object caseAmt, Object reportOtherFiles, Object reportOtherFileTitles, final HttpAgent.ICallback callback){
        // Same thirteen keys as function129, sent to case/function130. The same amount rule
        // applies.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("reportType", reportType);
            object.put("reportFile", reportFile);
            object.put("reportFileTitle", reportFileTitle);
            object.put("reportRemark", reportRemark);
            object.put("userCode", userCode);
            object.put("taskCode", taskCode);
            object.put("caseAssessAmt", caseAssessAmt);
            object.put("caseDamageAmt", caseDamageAmt);
            object.put("caseAdjustmentAmt", caseAdjustmentAmt);
            object.put("caseAmt", caseAmt);
            object.put("reportOtherFiles", reportOtherFiles);
            object.put("reportOtherFileTitles", reportOtherFileTitles);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function130", object.toString(), callback);
    }

    /**
     * <b>description:</b> 获取指定案件的评估报告
     *
     * @param caseCode
     * @param taskCode
     * @param callback
     */
    public static void function131(Object caseCode, Object taskCode, final HttpAgent.ICallback callback){
        // Two-key body with no userCode, sent with a callback. The String overload below posts to
        // the same path through HTTPTask instead.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("taskCode", taskCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function131", object.toString(), callback);
    }

    /**
     * Four String parameters separate this from the three-argument callback version. The map
     * building, HTTPTask hand-off, path and numeric argument are the same as in the String
     * function107 overload; only the method name differs.
     */
    public static void function131(String caseCode, String taskCode, String userCode, String token) {

        Map<String, String> params = new HashMap<>();
        params.put("caseCode", caseCode);
        params.put("taskCode", taskCode);

        HTTPTask task = new HTTPTask(params,
                "case/function131",
                120232,
                userCode,
                token);
        AeApplication.getInstance().execute(task);
    }

    //大风险_获取任务信息
    public static void function133(Object taskCode,final HttpAgent.ICallback callback){
        // Keyed by taskCode alone, like function038.
        JSONObject object = new JSONObject();
        try {
            object.put("taskCode", taskCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function133", object.toString(), callback);
    }

    //大风险_保存审核
    public static void function134(Object caseCode, Object userCode, Object taskCode, final HttpAgent.ICallback callback){
        // Same caseCode, userCode and taskCode body as function025 and function098.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("userCode", userCode);
            object.put("taskCode", taskCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function134", object.toString(), callback);
    }

    //大风险_搜索项目列表异步
    public static void function138(Object pageIndex, Object pageSize, Object listType, Object userCode, Object startCaseCreatedTime, Object endCaseCreatedTime, Object startCaseTime, Object endCaseTime, Object caseRiskTypeCode, Object caseType, Object caseAddr, Object insurerName, Object caseStatus, Object caseOperator, Object startCaseAmt, Object endCaseAmt, Object startCaseDamageAmtstr, Object endCaseDamageAmtstr, final HttpAgent.ICallback callback){
        // A put is attempted for all eighteen filter keys, and any null argument removes its key,
        // so an unused filter can be passed as null to leave it out. pageIndex and pageSize are
        // sent as given, with no check for zero or negative values.
        JSONObject object = new JSONObject();
        try {
            object.put("pageIndex", pageIndex);
            object.put("pageSize", pageSize);
            object.put("listType", listType);
            object.put("userCode", userCode);
            object.put("startCaseCreatedTime", startCaseCreatedTime);
            object.put("endCaseCreatedTime", endCaseCreatedTime);
            object.put("startCaseTime", startCaseTime);
            object.put("endCaseTime", endCaseTime);
            object.put("caseRiskTypeCode", caseRiskTypeCode);
            object.put("caseType", caseType);
            object.put("caseAddr", caseAddr);
            object.put("insurerName", insurerName);
            object.put("caseStatus", caseStatus);
            object.put("caseOperator", caseOperator);
            object.put("startCaseAmt", startCaseAmt);
            object.put("endCaseAmt", endCaseAmt);
            // These two keys end in Amtstr, while the amount range above uses plain Amt names. The
            // key strings are sent exactly as written, so changing them changes the request.
            object.put("startCaseDamageAmtstr", startCaseDamageAmtstr);
            object.put("endCaseDamageAmtstr", endCaseDamageAmtstr);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function138", object.toString(), callback);
    }

    //大风险_获取生命周期
    public static void function221(Object caseCode, Object taskCode, Object userCode,final HttpAgent.ICallback callback){
        // Same caseCode, taskCode and userCode body as function119.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("taskCode", taskCode);
            object.put("userCode", userCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts under upload/ with path number 013, unlike the case/ paths above, so this method's
        // name does not match its endpoint.
        HttpAgent.getInstance().post("upload/function013", object.toString(), callback);
    }

    // 派工被拒绝或者被接受，发送个点震动推送
    public static void function146(Object caseCode, Object taskRecipient,final HttpAgent.ICallback callback){
        // taskRecipient is the only key in this body that no other method in this class sends.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("taskRecipient", taskRecipient);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function146", object.toString(), callback);
    }

    // 调查员审核通过，发送个点震动推送，给主任
    public static void function147(Object caseCode, Object taskCode,final HttpAgent.ICallback callback){
        // Same caseCode and taskCode body as function131's callback version, sent to
        // case/function147.
        JSONObject object = new JSONObject();
        try {
            object.put("caseCode", caseCode);
            object.put("taskCode", taskCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAgent.getInstance().post("case/function147", object.toString(), callback);
    }

}
