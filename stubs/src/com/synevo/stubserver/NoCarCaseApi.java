/*
 * Replacement server standing in for the app's backend (the real server can't be had).
 * A non-car case (fcxc/*, the app's non-car module com.synevo.nocar): its details, staff and amounts
 * (fcxc/006, 008, 016), the survey files sorted into folders (fcxc/009, 010, case/150), the
 * reports waiting for review (fcxc/011, 014, 039), the fee bill (032), the report score (021),
 * and the statistics (statistics/009). The app creates no non-car case, report or bill: they come
 * from the seed (tables cases with isCar "2", reports with reportStage, noCarBills), and the files
 * from the seed's noCarFiles plus what the app saves.
 *
 * Files: a row {investigationID, caseCode, investigationTaskCode, investigationFile (object key
 * whose folder segment is the category), investigationFileTitle, investigationIsDelete (1 in the
 * recycle bin, 2 normal)}. Reports: the reviewer of a pending report (reportCheckFlag "0") is
 * reportCheckUser; fcxc/014 passes it (1; final ⇒ case closed), sends it on to the second level
 * (3, a leader, as ReportApi's user/function061 tells the app), or rejects it (2 ⇒ the report's
 * task re-uploads, the case goes back to that stage's drafting status).
 */
package com.synevo.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.synevo.stubserver.Api.err;
import static com.synevo.stubserver.Api.isUnset;
import static com.synevo.stubserver.Api.obj;
import static com.synevo.stubserver.Api.s;
import static com.synevo.stubserver.Api.toInt;

final class NoCarCaseApi {

    private NoCarCaseApi() {
    }

    static void register(Map<String, Api.Handler> r) {
        r.put("fcxc/function006", NoCarCaseApi::detail);
        r.put("fcxc/function008", NoCarCaseApi::staff);
        r.put("fcxc/function016", NoCarCaseApi::amounts);
        r.put("fcxc/function009", NoCarCaseApi::files);
        r.put("fcxc/function010", NoCarCaseApi::saveFiles);
        r.put("case/function150", NoCarCaseApi::moveFiles);
        r.put("fcxc/function011", NoCarCaseApi::reportItems);
        r.put("fcxc/function039", NoCarCaseApi::reportPages);
        r.put("fcxc/function014", NoCarCaseApi::review);
        r.put("fcxc/function032", NoCarCaseApi::bill);
        r.put("fcxc/function021", NoCarCaseApi::score);
        r.put("statistics/function009", NoCarCaseApi::statistics);
    }

    /** Statuses in which the survey files may be changed (ActNoCaseDetail's own list). */
    static final Set<Integer> UPLOAD_STATES = new HashSet<>(Arrays.asList(5, 24, 25, 26, 27, 28));
    /** Report stages in the order fcxc/011 lists them, with the group key the app reads. */
    static final String[] STAGES = {"immediate", "preliminary", "Metaphase", "final", "feeNotice"};
    static final String[] STAGE_KEYS = {"immediateItems", "preliminaryItems", "MetaphaseItems", "finalItems", "feeNoticeitems"};
    /** The drafting status of each stage (noCarCaseStatuses): where a rejected report goes back to. */
    static final int[] STAGE_DRAFT = {24, 25, 26, 27, 28};
    static final String[] STAGE_NAMES = {"即时报告", "初步报告", "中期报告", "终版报告", "费用通知"};

    static JSONObject requireCase(Api.Req req) throws Api.ApiError {
        JSONObject c = req.store.find("cases", "caseCode", req.need("caseCode", 11));
        if (c == null || CaseApi.isCar(c)) {
            throw err(11, "案件不存在");
        }
        return c;
    }

    static int stage(JSONObject report) {
        int i = Arrays.asList(STAGES).indexOf(s(report.get("reportStage")));
        return i < 0 ? 3 : i;
    }

    /**
     * fcxc/function006 {caseCode, userCode?} → the case's fields for ActNoCaseDetail, caseStatus
     * as text, and taskCode: the viewer's own task (an open one first), else the lead survey task.
     */
    static Object detail(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject c = requireCase(req);
        String viewer = req.str("userCode");
        JSONObject row = CaseApi.row(st, c, viewer);
        JSONObject task = surveyTask(st, c, viewer);
        for (String k : new String[]{"caseSequence", "caseYearNumber", "caseReportNo", "casePolicyNo", "caseRemark",
                "caseObject", "invoiceAmt", "invoiceArrival"}) {
            row.put(k, s(c.get(k)));
        }
        row.put("caseStatus", s(c.get("caseStatus")));
        row.put("caseIsFisished", NoCarApi.finished(c) ? "1" : "0");
        row.put("taskCode", task == null ? "" : s(task.get("taskCode")));
        return row;
    }

    /** The viewer's task on the case, else the lead survey task (type 1, sign 1), else any survey task. */
    static JSONObject surveyTask(Store st, JSONObject c, String viewer) {
        JSONObject mine = isUnset(viewer) ? null : CaseApi.myTask(st, c, viewer);
        if (mine != null) {
            return mine;
        }
        JSONObject any = null;
        for (JSONObject t : CaseApi.tasksOf(st, c)) {
            if ("1".equals(s(t.get("taskType")))) {
                if ("1".equals(s(t.get("taskSign")))) {
                    return t;
                }
                any = any == null ? t : any;
            }
        }
        return any;
    }

    /** fcxc/function008 {caseCode} → {items:[task recipient, role name, name, ratio]} of the tasks not sealed (3). */
    static Object staff(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject c = requireCase(req);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : CaseApi.tasksOf(st, c)) {
            if ("3".equals(s(t.get("taskStatus")))) {
                continue;
            }
            JSONObject u = st.user(s(t.get("taskRecipient")));
            JSONObject company = st.companyOf(u);
            String role = "2".equals(s(t.get("taskType"))) ? "4" : "3".equals(s(t.get("taskType"))) ? "7" : "6";
            rows.add(obj("taskCode", s(t.get("taskCode")), "taskRecipient", s(t.get("taskRecipient")),
                    "taskRecipientName", st.userName(t.get("taskRecipient")),
                    "taskRecipientRoleName", st.roleNames(role, company == null ? "" : company.get("companyType")),
                    "taskRatio", s(t.get("taskRatio")), "taskType", s(t.get("taskType")),
                    "taskSign", s(t.get("taskSign")), "taskStatus", s(t.get("taskStatus"))));
        }
        return Api.items(rows, rows.size());
    }

    /** fcxc/function016 {caseCode} → the six amounts (text, "0" when unset). */
    static Object amounts(Api.Req req) throws Api.ApiError {
        JSONObject c = requireCase(req);
        JSONObject out = new JSONObject(true);
        for (String k : new String[]{"caseAmt", "caseDamageAmt", "caseAdjustmentAmt", "caseFirstAssessAmt",
                "caseMidAssessAmt", "caseSpareAmt", "caseAssessAmt"}) {
            out.put(k, isUnset(c.get(k)) ? "0" : s(c.get(k)));
        }
        return out;
    }

    // ------------------------------------------------------------------ survey files

    static JSONObject fileView(Api.Req req, JSONObject f) {
        JSONObject v = new JSONObject(true);
        v.putAll(f);
        v.put("investigationUrl", OssApi.url(req, f.get("investigationFile")));
        v.put("investigationCreatedAdminName", req.store.userName(f.get("investigationCreatedAdmin")));
        return v;
    }

    /** fcxc/function009 {caseCode, userCode?} → {taskCode, taskComment, items:[file]} (the case's files, every folder). */
    static Object files(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject c = requireCase(req);
        JSONObject task = surveyTask(st, c, req.str("userCode"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject f : st.findAll("noCarFiles", "caseCode", c.get("caseCode"))) {
            rows.add(fileView(req, f));
        }
        JSONObject out = Api.items(rows, rows.size());
        out.put("taskCode", task == null ? "" : s(task.get("taskCode")));
        out.put("taskComment", task == null ? "" : s(task.get("taskComment")));
        return out;
    }

    /** May the user change the case's files: an upload status, or a task of theirs on the case. */
    static boolean mayUpload(Store st, JSONObject c, String user) {
        if (UPLOAD_STATES.contains(toInt(c.get("caseStatus"), 0))) {
            return true;
        }
        for (JSONObject t : CaseApi.tasksOf(st, c)) {
            if (user.equals(s(t.get("taskRecipient"))) && !NoCarApi.finished(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * fcxc/function010 {caseCode, userCode, taskCode, investigationFiles, investigationFileTitles,
     * investigationIsDeletes (csv, same order), investigationTypes 2, investigationComment}: the
     * case's file set becomes the one sent (rows kept by key, new keys added, a key sent twice
     * counted once, missing ones dropped); the comment goes to the task. Error 12 when the case
     * takes no files now.
     */
    static Object saveFiles(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject c = requireCase(req);
        String user = req.str("userCode");
        if (!mayUpload(st, c, user)) {
            throw err(12, "当前案件状态不能上传查勘资料");
        }
        JSONObject task = st.find("tasks", "taskCode", req.str("taskCode"));
        if (task == null || !s(task.get("caseCode")).equals(s(c.get("caseCode")))) {
            task = surveyTask(st, c, user);
        }
        String[] keys = req.str("investigationFiles").isEmpty() ? new String[0] : req.str("investigationFiles").split(",", -1);
        String[] titles = req.str("investigationFileTitles").split(",", -1);
        String[] deletes = req.str("investigationIsDeletes").split(",", -1);
        List<JSONObject> old = st.findAll("noCarFiles", "caseCode", c.get("caseCode"));
        List<JSONObject> kept = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i].trim();
            if (isUnset(key) || !seen.add(key)) {
                continue;
            }
            JSONObject row = null;
            for (JSONObject f : old) {
                if (key.equals(s(f.get("investigationFile"))) && !kept.contains(f)) {
                    row = f;
                    break;
                }
            }
            if (row == null) {
                row = obj("investigationID", st.nextSeq("noCarFiles", "investigationID"), "caseCode", s(c.get("caseCode")),
                        "investigationTaskCode", task == null ? "" : s(task.get("taskCode")), "investigationFile", key,
                        "investigationType", req.integer("investigationTypes", 2),
                        "investigationCreatedAdmin", user, "investigationCreatedTime", Api.now());
                st.insert("noCarFiles", row);
            }
            row.put("investigationFileTitle", i < titles.length && !isUnset(titles[i]) ? titles[i].trim() : Api.fileName(key));
            row.put("investigationIsDelete", i < deletes.length && "1".equals(deletes[i].trim()) ? 1 : 2);
            row.put("investigationUpdatedAdmin", user);
            row.put("investigationUpdatedTime", Api.now());
            kept.add(row);
        }
        for (JSONObject f : old) {
            if (!kept.contains(f)) {
                st.table("noCarFiles").remove(f);
            }
        }
        if (task != null) {
            String comment = req.opt("investigationComment");
            task.put("taskComment", comment == null ? "" : comment);
        }
        c.put("caseExistInvestigationFlag", kept.isEmpty() ? 0 : 1);
        CarCaseApi.dynamic(st, c.get("caseCode"), user, "上传查勘资料（" + kept.size() + "个文件）");
        return obj("count", kept.size());
    }

    /**
     * case/function150 {caseCode, taskCode, fileType 1, data:[{fileId, oldFilePath, newFilePath}]}:
     * each file moves to its new key (another folder); a stored object moves with it.
     */
    static Object moveFiles(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject c = requireCase(req);
        Object data = req.body.get("data");
        JSONArray moves = data instanceof JSONArray ? (JSONArray) data : JSON.parseArray(s(data));
        if (moves == null || moves.isEmpty()) {
            throw err(12, "没有要移动的文件");
        }
        int moved = 0;
        for (Object o : moves) {
            JSONObject m = (JSONObject) o;
            String from = s(m.get("oldFilePath"));
            String to = s(m.get("newFilePath"));
            JSONObject f = isUnset(m.get("fileId")) ? null : st.find("noCarFiles", "investigationID", m.get("fileId"));
            if (f == null) {
                f = st.find("noCarFiles", "investigationFile", from);
            }
            if (f == null || !s(f.get("caseCode")).equals(s(c.get("caseCode"))) || isUnset(to)) {
                throw err(13, "文件不存在");
            }
            JSONObject object = st.find("ossObjects", "key", f.get("investigationFile"));
            if (object != null) {
                object.put("key", to);
            }
            f.put("investigationFile", to);
            f.put("investigationIsDelete", to.contains("文件回收站") ? 1 : 2);
            moved++;
        }
        return obj("count", moved);
    }

    // ------------------------------------------------------------------ reports

    static JSONObject reportItem(Store st, JSONObject r) {
        return obj("reportID", s(r.get("reportID")), "reportStage", s(r.get("reportStage")),
                "reportFileTitle", s(r.get("reportFileTitle")), "reportCheckUser", s(r.get("reportCheckUser")),
                "reportCheckUserName", st.userName(r.get("reportCheckUser")),
                "reportCheckFlag", s(r.get("reportCheckFlag")), "reportCreatedTime", s(r.get("reportCreatedTime")));
    }

    /** fcxc/function011 {caseCode} → {immediateItems, preliminaryItems, MetaphaseItems, finalItems, feeNoticeitems} (arrays). */
    static Object reportItems(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject c = requireCase(req);
        JSONObject out = new JSONObject(true);
        for (String k : STAGE_KEYS) {
            out.put(k, new JSONArray());
        }
        for (JSONObject r : st.findAll("reports", "caseCode", c.get("caseCode"))) {
            out.getJSONArray(STAGE_KEYS[stage(r)]).add(reportItem(st, r));
        }
        return out;
    }

    static JSONObject requireReport(Api.Req req, JSONObject c) throws Api.ApiError {
        JSONObject r = req.store.find("reports", "reportID", req.need("reportId", 11));
        if (r == null || !s(r.get("caseCode")).equals(s(c.get("caseCode")))) {
            throw err(11, "报告不存在");
        }
        return r;
    }

    /** fcxc/function039 {caseCode, reportId} → {items:[{formatID, formatFile, formatFileUrl}]}: the report file and its other files. */
    static Object reportPages(Api.Req req) throws Api.ApiError {
        JSONObject c = requireCase(req);
        JSONObject r = requireReport(req, c);
        List<String> keys = new ArrayList<>();
        if (!isUnset(r.get("reportFile"))) {
            keys.add(s(r.get("reportFile")));
        }
        keys.addAll(Api.csv(r.get("reportOtherFiles")));
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < keys.size(); i++) {
            rows.add(obj("formatID", s(r.get("reportID")) + "-" + (i + 1), "formatReportID", s(r.get("reportID")),
                    "formatFile", keys.get(i), "formatFileUrl", OssApi.url(req, keys.get(i))));
        }
        return Api.items(rows, rows.size());
    }

    /**
     * fcxc/function014 {caseCode, userCode, reportId, operationType 1 pass / 3 pass on to the next
     * level / 2 reject, taskFailedReason, taskCheckComment, reportPostilFile}. Only the report's
     * reviewer, only while it waits (flag "0"). 1: passed; a final report closes the case (16,
     * finished, open tasks done), another stage lets the next one be drafted. 3: a leader of the
     * company reviews it from now on (level 2). 2: rejected with the reason; the report's task
     * uploads again (5) and the case goes back to the stage's drafting status.
     */
    static Object review(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject c = requireCase(req);
        JSONObject r = requireReport(req, c);
        String user = req.str("userCode");
        int op = req.integer("operationType", 0);
        if (op != 1 && op != 2 && op != 3) {
            throw err(12, "operationType 只能是 1、2 或 3");
        }
        if (!"0".equals(s(r.get("reportCheckFlag"))) || !user.equals(s(r.get("reportCheckUser")))) {
            throw err(13, "没有您待审核的报告");
        }
        int stage = stage(r);
        String name = STAGE_NAMES[stage];
        r.put("taskCheckComment", req.opt("taskCheckComment") == null ? "" : req.opt("taskCheckComment"));
        r.put("reportPostilFile", req.opt("reportPostilFile") == null ? "" : req.opt("reportPostilFile"));
        if (op == 3) {
            List<String> next = ReportApi.secondReviewers(st, c, user);
            if (toInt(r.get("reportCheckLevel"), 1) != 1 || next.isEmpty()) {
                throw err(14, "没有可提交的复审人");
            }
            r.put("reportCheckLevel", 2);
            r.put("reportCheckUser", next.get(0));
            CarCaseApi.dynamic(st, c.get("caseCode"), user, name + "审核通过，提交复审：" + st.userName(next.get(0)));
            return obj("reportCheckUser", next.get(0));
        }
        JSONObject task = st.find("tasks", "taskCode", r.get("taskCode"));
        r.put("reportCheckedBy", user);
        r.put("reportCheckTime", Api.now());
        if (op == 2) {
            String reason = req.opt("taskFailedReason");
            if (reason == null) {
                throw err(15, "请选择不通过原因");
            }
            r.put("reportCheckFlag", "2");
            r.put("taskFailedReason", reason);
            c.put("caseStatus", STAGE_DRAFT[stage]);
            if (task != null) {
                task.put("taskStatus", "5");
                task.put("taskFailedReason", reason);
            }
            CarCaseApi.dynamic(st, c.get("caseCode"), user, name + "审核不通过：" + reason);
        } else {
            r.put("reportCheckFlag", "1");
            if ("final".equals(s(r.get("reportStage")))) {
                c.put("caseStatus", 16);
                c.put("caseIsFisished", "1");
                for (JSONObject t : CaseApi.tasksOf(st, c)) {
                    if (CaseApi.TASK_OPEN.contains(s(t.get("taskStatus"))) || "4".equals(s(t.get("taskStatus")))) {
                        t.put("taskStatus", "2");
                    }
                }
                CarCaseApi.dynamic(st, c.get("caseCode"), user, name + "审核通过，结案");
            } else {
                c.put("caseStatus", STAGE_DRAFT[Math.min(stage + 1, STAGE_DRAFT.length - 1)]);
                if (task != null && "4".equals(s(task.get("taskStatus")))) {
                    task.put("taskStatus", "1");
                }
                CarCaseApi.dynamic(st, c.get("caseCode"), user, name + "审核通过");
            }
        }
        return obj("caseStatus", c.get("caseStatus"));
    }

    /**
     * fcxc/function032 {caseCode} → {caseOurNumber, caseName, casePolicyNo, items:[bill]}: the
     * case's fee bill (noCarBills) with the first insurer's and insured's names; no bill: no items.
     */
    static Object bill(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject c = requireCase(req);
        List<JSONObject> rows = new ArrayList<>();
        JSONObject insurer = st.find("insurers", "caseCode", c.get("caseCode"));
        JSONObject insured = st.find("insureds", "caseCode", c.get("caseCode"));
        for (JSONObject b : st.findAll("noCarBills", "caseCode", c.get("caseCode"))) {
            JSONObject row = new JSONObject(true);
            row.putAll(b);
            row.put("insurerName", insurer == null ? "" : s(insurer.get("insurerName")));
            row.put("insurerContacts", insurer == null ? "" : s(insurer.get("insurerContacts")));
            row.put("insurerContactsPhone", insurer == null ? "" : s(insurer.get("insurerContactsPhone")));
            row.put("insurerContactsAddrDetail", insurer == null ? "" : s(insurer.get("insurerContactsAddrDetail")));
            row.put("insuredName", insured == null ? "" : s(insured.get("insuredName")));
            rows.add(row);
        }
        JSONObject out = Api.items(rows, rows.size());
        out.put("caseCode", s(c.get("caseCode")));
        out.put("caseOurNumber", s(c.get("caseOurNumber")));
        out.put("caseName", CaseApi.caseName(st, c));
        out.put("casePolicyNo", s(c.get("casePolicyNo")));
        return out;
    }

    /**
     * fcxc/function021 {userCode, caseCode, scoreDetail (JSON text), scoreSummary, scoreTotal}: the
     * case's report score (one per user and case; a new one replaces it).
     */
    static Object score(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject c = requireCase(req);
        String user = req.need("userCode", 11);
        double total = req.number("scoreTotal", -1);
        if (total <= 0 || total > 100) {
            throw err(12, "评分须在 0 到 100 之间");
        }
        JSONObject detail;
        try {
            detail = JSON.parseObject(req.need("scoreDetail", 12));
        } catch (RuntimeException e) {
            throw err(12, "评分明细格式不正确");
        }
        st.table("noCarScores").removeIf(g -> user.equals(s(g.get("userCode"))) && s(c.get("caseCode")).equals(s(g.get("caseCode"))));
        st.insert("noCarScores", obj("caseCode", s(c.get("caseCode")), "userCode", user, "scoreDetail", detail,
                "scoreSummary", req.opt("scoreSummary") == null ? "" : req.opt("scoreSummary"),
                "scoreTotal", s(total), "scoreTime", Api.now()));
        CarCaseApi.dynamic(st, c.get("caseCode"), user, "报告质量评分：" + s(total) + "分");
        return obj("scoreTotal", s(total));
    }

    /**
     * statistics/function009 {pageIndex, pageSize, userCode, caseEntrustStartTime,
     * caseEntrustEndTime, caseStatus 0 all / 1 closed / 2 open, invoiceArrival 0 all / 1 yes /
     * 2 no} → {caseTotal, caseGoingTotal, caseFinishedTotal (of the date range and invoice filter),
     * items:[row] (with the status filter too)} over the non-car cases the user is involved in.
     */
    static Object statistics(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject user = UserApi.requireUser(req, "userCode");
        String viewer = s(user.get("userCode"));
        int status = req.integer("caseStatus", 0);
        int invoice = req.integer("invoiceArrival", 0);
        List<JSONObject> cases = new ArrayList<>(st.table("cases"));
        cases.sort(CaseApi.NEWEST_FIRST);
        int total = 0, finished = 0;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : cases) {
            if (CaseApi.isCar(c) || !CaseApi.involved(st, c, user)
                    || !Api.inDayRange(c.get("caseEntrustTime"), req.opt("caseEntrustStartTime"), req.opt("caseEntrustEndTime"))) {
                continue;
            }
            boolean arrived = "1".equals(s(c.get("invoiceArrival")));
            if ((invoice == 1 && !arrived) || (invoice == 2 && arrived)) {
                continue;
            }
            boolean done = NoCarApi.finished(c);
            total++;
            finished += done ? 1 : 0;
            if ((status == 1 && !done) || (status == 2 && done)) {
                continue;
            }
            JSONObject row = CaseApi.row(st, c, viewer);
            row.put("invoiceAmt", isUnset(c.get("invoiceAmt")) ? "0" : s(c.get("invoiceAmt")));
            row.put("invoiceArrival", arrived ? "1" : "0");
            row.put("caseIsFisished", done ? "1" : "0");
            rows.add(row);
        }
        JSONObject out = Api.items(req.page(rows), rows.size());
        out.put("caseTotal", total);
        out.put("caseGoingTotal", total - finished);
        out.put("caseFinishedTotal", finished);
        return out;
    }
}
