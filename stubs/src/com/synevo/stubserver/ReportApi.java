/*
 * Replacement server standing in for the app's backend (the real server can't be had).
 * Loss-assessment reports of a car case: upload (case/129 first, 130
 * again), the pages the reviewer sees (131), annotations (046), the reviewer's rights
 * (user/061), the review (076) and sending to the next review level (125).
 *
 * Report statuses (the case and task statuses CaseDetailAct reads): an uploaded report of
 * type 1 (initial) puts the case in review 10, type 2 (middle) in 12, type 3 (final) in 14;
 * the loss task waits for review (4). A passed report of type 1 lets the assessor upload the
 * next one, type 2 or 3 (case 11); a passed type 2 leaves only the final report (13); a passed
 * final report closes the case (16). A rejected report sends the task back (5) and the case
 * to 24 (补充定损报告), where the same type is uploaded again with case/130.
 */
package com.synevo.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import static com.synevo.stubserver.Api.err;
import static com.synevo.stubserver.Api.isUnset;
import static com.synevo.stubserver.Api.obj;
import static com.synevo.stubserver.Api.s;
import static com.synevo.stubserver.Api.toInt;

final class ReportApi {

    private ReportApi() {
    }

    static void register(Map<String, Api.Handler> r) {
        r.put("case/function129", req -> upload(req, false));
        r.put("case/function130", req -> upload(req, true));
        r.put("case/function131", ReportApi::pages);
        r.put("case/function046", ReportApi::annotate);
        r.put("user/function061", ReportApi::rights);
        r.put("case/function076", ReportApi::review);
        r.put("case/function125", ReportApi::nextLevel);
    }

    static final String[] STAGES = {"", "preliminary", "Metaphase", "final"};

    /** Report types the assessor may upload at a case status (an empty array: none). */
    static int[] allowedTypes(int caseStatus) {
        switch (caseStatus) {
            case 9:
                return new int[]{1, 2, 3};
            case 11:
                return new int[]{2, 3};
            case 13:
                return new int[]{3};
            default:
                return new int[0];
        }
    }

    /** The report waiting for review (flag "0"), newest first; null when none. */
    static JSONObject pending(Store st, Object caseCode) {
        JSONObject out = null;
        for (JSONObject r : st.findAll("reports", "caseCode", caseCode)) {
            if ("0".equals(s(r.get("reportCheckFlag"))) && (out == null || toInt(r.get("reportID"), 0) > toInt(out.get("reportID"), 0))) {
                out = r;
            }
        }
        return out;
    }

    /** The newest report that was rejected (flag "2"), for a re-upload; null when none. */
    static JSONObject lastRejected(Store st, Object caseCode) {
        JSONObject out = null;
        for (JSONObject r : st.findAll("reports", "caseCode", caseCode)) {
            if ("2".equals(s(r.get("reportCheckFlag"))) && (out == null || toInt(r.get("reportID"), 0) > toInt(out.get("reportID"), 0))) {
                out = r;
            }
        }
        return out;
    }

    /** The case's reviewer: checkUserCode of the loss task, else a reviewer (role 5) of the company. */
    static String reviewerOf(Store st, JSONObject c, JSONObject task) {
        if (task != null && !isUnset(task.get("checkUserCode"))) {
            return s(task.get("checkUserCode"));
        }
        List<String> reviewers = CaseApi.companyUsers(st, c.get("companyCode"), "5");
        return reviewers.isEmpty() ? "" : reviewers.get(0);
    }

    /**
     * case/129 (first upload) and case/130 (again) {caseCode, reportType 1-3, reportFile (object
     * key), reportFileTitle, reportRemark, userCode, taskCode, caseAssessAmt, caseDamageAmt,
     * caseAdjustmentAmt, caseAmt, reportOtherFiles, reportOtherFileTitles}. 129 takes a type the
     * case status allows (9: any, 11: 2 or 3, 13: 3); 130 replaces the rejected report (status 24)
     * with one of the same type. fx: new report waiting for review, task 4, case 10/12/14, amounts.
     */
    static Object upload(Api.Req req, boolean again) throws Api.ApiError {
        Store st = req.store;
        JSONObject c = CarCaseApi.requireCase(req);
        JSONObject task = st.find("tasks", "taskCode", req.need("taskCode", 11));
        if (task == null || !s(c.get("caseCode")).equals(s(task.get("caseCode")))) {
            throw err(11, "任务不存在");
        }
        int type = req.integer("reportType", 0);
        String file = req.need("reportFile", 12);
        int status = toInt(c.get("caseStatus"), 0);
        JSONObject rejected = lastRejected(st, c.get("caseCode"));
        if (again) {
            if (status != 24 && !(status == 4 && "9".equals(s(c.get("caseReupdateReportFlag"))))) {
                throw err(13, "当前案件状态不能重新上传报告");
            }
            if (rejected != null && toInt(rejected.get("reportType"), 0) != type) {
                throw err(14, "请重新上传" + typeName(toInt(rejected.get("reportType"), 0)));
            }
        } else {
            boolean ok = false;
            for (int t : allowedTypes(status)) {
                ok |= t == type;
            }
            if (!ok) {
                throw err(14, allowedTypes(status).length == 0 ? "当前案件状态不能上传报告" : "当前只能上传" + allowedNames(status));
            }
        }
        if (pending(st, c.get("caseCode")) != null) {
            throw err(15, "已有报告在审核中");
        }
        if (again && rejected != null) {
            rejected.put("reportCheckFlag", "3");
        }
        String title = req.opt("reportFileTitle") == null ? Api.fileName(file) : req.opt("reportFileTitle");
        int id = st.nextSeq("reports", "reportID");
        st.insert("reports", obj("reportID", id, "caseCode", s(c.get("caseCode")), "taskCode", s(task.get("taskCode")),
                "reportType", type, "reportStage", STAGES[type], "reportFile", file, "reportFileTitle", title,
                "reportRemark", req.opt("reportRemark") == null ? title : req.opt("reportRemark"),
                "reportOtherFiles", req.opt("reportOtherFiles") == null ? "" : req.opt("reportOtherFiles"),
                "reportOtherFileTitles", req.opt("reportOtherFileTitles") == null ? "" : req.opt("reportOtherFileTitles"),
                "reportCheckUser", reviewerOf(st, c, task), "reportCheckFlag", "0", "reportCheckLevel", 1,
                "reportCreatedAdmin", req.str("userCode"), "reportCreatedTime", Api.now()));
        for (String k : new String[]{"caseAssessAmt", "caseDamageAmt", "caseAdjustmentAmt", "caseAmt"}) {
            if (req.opt(k) != null && req.number(k, 0) > 0) {
                c.put(k, req.number(k, 0));
            }
        }
        task.put("taskStatus", "4");
        c.put("caseStatus", type == 1 ? 10 : type == 2 ? 12 : 14);
        c.put("caseReupdateReportFlag", "");
        CarCaseApi.dynamic(st, c.get("caseCode"), req.str("userCode"), (again ? "重新上传" : "上传") + typeName(type));
        return obj("reportID", id);
    }

    static String typeName(int type) {
        return type == 1 ? "初步定损报告" : type == 2 ? "中期定损报告" : type == 3 ? "终版定损报告" : "定损报告";
    }

    static String allowedNames(int status) {
        StringBuilder sb = new StringBuilder();
        for (int t : allowedTypes(status)) {
            sb.append(sb.length() == 0 ? "" : "或").append(typeName(t));
        }
        return sb.toString();
    }

    /**
     * case/131 {caseCode, taskCode} → arr of report pages, the report waiting for review first,
     * then the others newest first: {formatReportID, formatID, formatFile, formatFileUrl,
     * formatPostil, formatPostilFile, reportType, reportFileTitle, reportCheckFlag}.
     */
    static Object pages(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject c = CarCaseApi.requireCase(req);
        List<JSONObject> rows = st.findAll("reports", "caseCode", c.get("caseCode"));
        rows.sort((a, b) -> {
            int pa = "0".equals(s(a.get("reportCheckFlag"))) ? 0 : 1;
            int pb = "0".equals(s(b.get("reportCheckFlag"))) ? 0 : 1;
            return pa != pb ? pa - pb : toInt(b.get("reportID"), 0) - toInt(a.get("reportID"), 0);
        });
        JSONArray out = new JSONArray();
        for (JSONObject r : rows) {
            String postil = s(r.get("formatPostilFile"));
            out.add(obj("formatReportID", s(r.get("reportID")), "formatID", s(r.get("reportID")),
                    "formatFile", s(r.get("reportFile")), "formatFileUrl", OssApi.url(req, r.get("reportFile")),
                    "formatPostil", s(r.get("formatPostil")), "formatPostilFile", postil,
                    "formatPostilFileUrl", isUnset(postil) ? "" : OssApi.url(req, postil),
                    "reportType", s(r.get("reportType")), "reportFileTitle", s(r.get("reportFileTitle")),
                    "reportCheckFlag", s(r.get("reportCheckFlag")), "reportCreatedTime", s(r.get("reportCreatedTime"))));
        }
        return out;
    }

    /**
     * case/046 {formatID, formatPostilFile (object key), formatPostil, userCode}: the annotation of
     * a page. The app never sets formatID; then the annotation goes to the report waiting for
     * review that the user reviews.
     */
    static Object annotate(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject r = req.opt("formatID") == null ? null : st.find("reports", "reportID", req.opt("formatID"));
        if (r == null) {
            String user = req.str("userCode");
            for (JSONObject p : st.findAll("reports", "reportCheckFlag", "0")) {
                if (user.equals(s(p.get("reportCheckUser")))) {
                    r = p;
                }
            }
        }
        if (r == null) {
            throw err(11, "报告不存在");
        }
        r.put("formatPostilFile", req.need("formatPostilFile", 12));
        r.put("formatPostil", req.str("formatPostil"));
        return obj("formatID", s(r.get("reportID")));
    }

    /**
     * user/061 {caseCode, userCode} → {closure, checkUserFlag}: closure "1" when the user reviews
     * the report waiting for review; checkUserFlag "1" when that review may still be sent on to a
     * second level (first level, and the company has a leader (role 8) to send it to).
     */
    static Object rights(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject c = CarCaseApi.requireCase(req);
        String user = req.str("userCode");
        JSONObject r = pending(st, c.get("caseCode"));
        boolean reviewer = r != null && user.equals(s(r.get("reportCheckUser")))
                && (!CaseApi.isCar(c) || CaseApi.REVIEW_STATES.contains(toInt(c.get("caseStatus"), 0)));
        boolean canSend = reviewer && toInt(r.get("reportCheckLevel"), 1) == 1 && !secondReviewers(st, c, user).isEmpty();
        return obj("closure", reviewer ? "1" : "0", "checkUserFlag", canSend ? "1" : "0");
    }

    static List<String> secondReviewers(Store st, JSONObject c, String user) {
        List<String> out = CaseApi.companyUsers(st, c.get("companyCode"), "8");
        out.remove(user);
        return out;
    }

    /**
     * case/076 {caseCode, userCode, operationType 1 pass / 2 fail, taskFailedReason,
     * taskCheckComment, reportIds, reportCheckFlags}: reviews the report waiting for review (the
     * app sends its id under reportCheckFlags, or nothing). Pass moves the case on by report type
     * (11, 13, or closed 16 with the task done); fail sends the task back (5), case 24.
     */
    static Object review(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject c = CarCaseApi.requireCase(req);
        String user = req.str("userCode");
        int op = req.integer("operationType", 0);
        if (op != 1 && op != 2) {
            throw err(12, "operationType 只能是 1 或 2");
        }
        JSONObject r = pending(st, c.get("caseCode"));
        if (r == null) {
            throw err(13, "没有待审核的报告");
        }
        if (!user.equals(s(r.get("reportCheckUser")))) {
            throw err(14, "您不是该报告的审核人");
        }
        if (op == 2 && req.opt("taskFailedReason") == null) {
            throw err(15, "请选择不通过原因");
        }
        JSONObject task = st.find("tasks", "taskCode", r.get("taskCode"));
        int type = toInt(r.get("reportType"), 1);
        r.put("reportCheckFlag", op == 1 ? "1" : "2");
        r.put("reportCheckedBy", user);
        r.put("reportCheckTime", Api.now());
        r.put("taskCheckComment", req.opt("taskCheckComment") == null ? "" : req.opt("taskCheckComment"));
        r.put("taskFailedReason", op == 1 ? "" : req.opt("taskFailedReason"));
        if (op == 2) {
            c.put("caseStatus", 24);
            c.put("caseReupdateReportFlag", "3");
            if (task != null) {
                task.put("taskStatus", "5");
                task.put("taskFailedReason", req.opt("taskFailedReason"));
            }
            CarCaseApi.dynamic(st, c.get("caseCode"), user, typeName(type) + "审核不通过：" + req.opt("taskFailedReason"));
        } else {
            c.put("caseStatus", type == 1 ? 11 : type == 2 ? 13 : 16);
            if (type == 3) {
                c.put("caseIsFisished", "1");
            }
            if (task != null) {
                task.put("taskStatus", type == 3 ? "2" : "1");
            }
            CarCaseApi.dynamic(st, c.get("caseCode"), user, typeName(type) + (type == 3 ? "终审通过，结案" : "审核通过"));
        }
        return obj("caseStatus", c.get("caseStatus"));
    }

    /**
     * case/125 {caseCode, userCode}: the first-level reviewer sends the report waiting for review
     * on to a second level: a leader (role 8) of the company reviews it from now on.
     */
    static Object nextLevel(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject c = CarCaseApi.requireCase(req);
        String user = req.str("userCode");
        JSONObject r = pending(st, c.get("caseCode"));
        if (r == null || !user.equals(s(r.get("reportCheckUser")))) {
            throw err(13, "没有您待审核的报告");
        }
        List<String> next = secondReviewers(st, c, user);
        if (toInt(r.get("reportCheckLevel"), 1) != 1 || next.isEmpty()) {
            throw err(14, "没有可提交的复审人");
        }
        r.put("reportCheckLevel", 2);
        r.put("reportCheckUser", next.get(0));
        CarCaseApi.dynamic(st, c.get("caseCode"), user, "提交复审：" + st.userName(next.get(0)));
        return obj("reportCheckUser", next.get(0));
    }
}
