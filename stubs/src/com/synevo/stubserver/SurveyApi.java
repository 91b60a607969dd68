/*
 * Replacement server standing in for the app's backend (the real server can't be had).
 * Survey material of a car case: the task's files (case/134, 147,
 * 126, 040, 074), its comment (038), the work fees (080, 133), the final submit (098), the review
 * (023) and its history (146). Files themselves are kept by the storage stand-in (OssApi); rows
 * name them by object key, and replies carry the URLs the storage serves them on.
 */
package com.synevo.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.synevo.stubserver.Api.err;
import static com.synevo.stubserver.Api.isUnset;
import static com.synevo.stubserver.Api.obj;
import static com.synevo.stubserver.Api.s;
import static com.synevo.stubserver.Api.toInt;

final class SurveyApi {

    private SurveyApi() {
    }

    static void register(Map<String, Api.Handler> r) {
        r.put("case/function134", SurveyApi::files);
        r.put("case/function147", SurveyApi::historyFiles);
        r.put("case/function038", SurveyApi::taskInfo);
        r.put("case/function126", SurveyApi::saveFiles);
        r.put("case/function040", SurveyApi::annotate);
        r.put("case/function074", SurveyApi::reorder);
        r.put("case/function080", SurveyApi::saveFees);
        r.put("case/function133", SurveyApi::fees);
        r.put("case/function098", SurveyApi::finish);
        r.put("case/function023", SurveyApi::review);
        r.put("case/function146", SurveyApi::reviewHistory);
    }

    /** Fee items (the fee codes of the app's fee screens): code → name; 100 is the total. */
    static final String[][] FEE_ITEMS = {{"1", "路桥费"}, {"2", "油费"}, {"3", "停车费"}, {"4", "住宿费"},
            {"5", "车船费"}, {"99", "其他"}, {"100", "合计"}};

    static JSONObject requireTask(Api.Req req) throws Api.ApiError {
        JSONObject t = req.store.find("tasks", "taskCode", req.need("taskCode", 11));
        if (t == null) {
            throw err(11, "任务不存在");
        }
        return t;
    }

    /** An InvestigationFile row as the screens read it (investigationUrl from the storage). */
    static JSONObject fileView(Api.Req req, JSONObject f) {
        JSONObject v = new JSONObject(true);
        v.putAll(f);
        v.put("investigationUrl", OssApi.url(req, f.get("investigationFile")));
        v.put("investigationTypeName", "1".equals(s(f.get("investigationType"))) ? "现场查勘" : "案件相关");
        v.put("investigationCreatedAdminName", req.store.userName(f.get("investigationCreatedAdmin")));
        v.put("investigationPostilUrl", isUnset(f.get("investigationPostilFile")) ? ""
                : OssApi.url(req, f.get("investigationPostilFile")));
        return v;
    }

    static List<JSONObject> filesOf(Store st, String taskCode, String historyFlag) {
        List<JSONObject> rows = st.where("investigations", f -> taskCode.equals(s(f.get("investigationTaskCode")))
                && (historyFlag == null || historyFlag.equals(s(f.get("investigationIsHistoryFlag")))));
        rows.sort(Comparator.comparing((JSONObject f) -> s(f.get("investigationIsHistoryFlag")))
                .thenComparingInt(f -> toInt(f.get("investigationType"), 0))
                .thenComparingInt(f -> toInt(f.get("sortOrder"), 0)));
        return rows;
    }

    /** case/134 {caseCode, userCode, taskCode} → arr of the task's files: current (flag 1) then history (2). */
    static Object files(Api.Req req) throws Api.ApiError {
        JSONObject t = requireTask(req);
        JSONArray out = new JSONArray();
        for (JSONObject f : filesOf(req.store, s(t.get("taskCode")), null)) {
            out.add(fileView(req, f));
        }
        return out;
    }

    /** case/147 {caseCode, taskCode} → arr of the task's earlier (history, flag 2) files. */
    static Object historyFiles(Api.Req req) throws Api.ApiError {
        JSONObject t = requireTask(req);
        JSONArray out = new JSONArray();
        for (JSONObject f : filesOf(req.store, s(t.get("taskCode")), "2")) {
            out.add(fileView(req, f));
        }
        return out;
    }

    /** case/038 {taskCode} → the task with its taskComment (the survey note). */
    static Object taskInfo(Api.Req req) throws Api.ApiError {
        JSONObject t = requireTask(req);
        JSONObject v = new JSONObject(true);
        v.putAll(t);
        v.put("taskComment", s(t.get("taskComment")));
        return v;
    }

    /**
     * case/126 {caseCode, userCode, taskCode, investigationFiles "k1,k2;k3", investigationFileTitles
     * (parallel), investigationTypes "1" | "2" | "1,2", investigationComment}: the set sent becomes
     * the task's current set. A file already current with the same key stays (so sending the same
     * set again changes nothing); the other current files become history (flag 2). The comment
     * (when set) becomes taskComment; the case gets caseExistInvestigationFlag 1.
     */
    static Object saveFiles(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject t = requireTask(req);
        String taskCode = s(t.get("taskCode"));
        String user = req.str("userCode");
        List<String> types = Api.csv(req.opt("investigationTypes"));
        String[] groups = req.str("investigationFiles").split(";", -1);
        String[] titleGroups = req.str("investigationFileTitles").split(";", -1);
        List<JSONObject> current = filesOf(st, taskCode, "1");
        List<JSONObject> keep = new ArrayList<>();
        int order = 0;
        for (int g = 0; g < groups.length && g < types.size(); g++) {
            String[] keys = groups[g].split(",", -1);
            String[] titles = g < titleGroups.length ? titleGroups[g].split(",", -1) : new String[0];
            for (int i = 0; i < keys.length; i++) {
                String key = keys[i].trim();
                if (isUnset(key)) {
                    continue;
                }
                String title = i < titles.length && !isUnset(titles[i]) ? titles[i].trim() : "无命名";
                JSONObject row = null;
                for (JSONObject f : current) {
                    if (key.equals(s(f.get("investigationFile"))) && types.get(g).equals(s(f.get("investigationType")))
                            && !keep.contains(f)) {
                        row = f;
                        break;
                    }
                }
                if (row == null) {
                    row = st.insert("investigations", obj("investigationID", st.nextSeq("investigations", "investigationID"),
                            "investigationTaskCode", taskCode, "caseCode", s(t.get("caseCode")),
                            "investigationFile", key, "investigationType", types.get(g),
                            "investigationIsHistoryFlag", "1", "investigationIsDelete", "2",
                            "investigationPostilFile", "", "investigationPostil", "",
                            "investigationCreatedAdmin", user, "investigationCreatedTime", Api.now()));
                }
                row.put("investigationFileTitle", title);
                row.put("sortOrder", order++);
                row.put("investigationUpdatedAdmin", user);
                row.put("investigationUpdatedTime", Api.now());
                keep.add(row);
            }
        }
        for (JSONObject f : current) {
            if (!keep.contains(f)) {
                f.put("investigationIsHistoryFlag", "2");
            }
        }
        String comment = req.opt("investigationComment");
        if (comment != null) {
            t.put("taskComment", comment);
            for (JSONObject f : keep) {
                f.put("investigationComment", comment);
            }
        }
        JSONObject c = st.find("cases", "caseCode", t.get("caseCode"));
        if (c != null && !keep.isEmpty()) {
            c.put("caseExistInvestigationFlag", 1);
        }
        return obj("count", keep.size());
    }

    /** case/040 {investigationID, investigationPostilFile, investigationPostil, userCode}: the annotation of a file. */
    static Object annotate(Api.Req req) throws Api.ApiError {
        JSONObject f = req.store.find("investigations", "investigationID", req.need("investigationID", 11));
        if (f == null) {
            throw err(11, "查勘文件不存在");
        }
        f.put("investigationPostilFile", req.str("investigationPostilFile"));
        f.put("investigationPostil", req.str("investigationPostil"));
        f.put("investigationUpdatedAdmin", req.str("userCode"));
        f.put("investigationUpdatedTime", Api.now());
        return obj("investigationID", f.get("investigationID"));
    }

    /** case/074 {investigationIDs "id,id;id", investigationTypes, investigationIsPostil}: the new order of the files. */
    static Object reorder(Api.Req req) throws Api.ApiError {
        int order = 0;
        for (String id : req.need("investigationIDs", 11).split("[,;]")) {
            if (isUnset(id)) {
                continue;
            }
            JSONObject f = req.store.find("investigations", "investigationID", id.trim());
            if (f != null) {
                f.put("sortOrder", order++);
            }
        }
        return obj("count", order);
    }

    static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * case/080 {taskCode, userCode, feeItems "1,2,3,4,5,99,100", feeAmts, feeRemarks (names),
     * feeFiles (one ';' group per item but the total, "null" for none)}: replaces the task's fees.
     * The total row (100) is the sum of the other items, whatever total was sent.
     */
    static Object saveFees(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject t = requireTask(req);
        String taskCode = s(t.get("taskCode"));
        String user = req.str("userCode");
        String[] items = req.need("feeItems", 11).split(",", -1);
        String[] amts = req.str("feeAmts").split(",", -1);
        String[] names = req.str("feeRemarks").split(",", -1);
        String[] files = req.str("feeFiles").split(";", -1);
        st.table("fees").removeIf(f -> taskCode.equals(s(f.get("feeTaskCode"))));
        double total = 0;
        for (int i = 0; i < items.length; i++) {
            String item = items[i].trim();
            if (isUnset(item) || "100".equals(item)) {
                continue;
            }
            double amt = i < amts.length ? Api.toDouble(amts[i], 0) : 0;
            if (amt < 0) {
                throw err(12, "费用金额不能为负数");
            }
            total += amt;
            String keys = i < files.length && !isUnset(files[i]) ? files[i].trim() : "";
            String name = i < names.length && !isUnset(names[i]) ? names[i].trim() : feeName(item);
            st.insert("fees", feeRow(st, taskCode, item, name, money(amt), keys, user));
        }
        st.insert("fees", feeRow(st, taskCode, "100", "合计", money(total), "", user));
        return obj("feeTotal", money(total));
    }

    static String feeName(String item) {
        for (String[] f : FEE_ITEMS) {
            if (f[0].equals(item)) {
                return f[1];
            }
        }
        return "";
    }

    static JSONObject feeRow(Store st, String taskCode, String item, String name, String amt, String keys, String user) {
        return obj("feeID", st.nextSeq("fees", "feeID"), "feeTaskCode", taskCode, "feeItem", item,
                "feeItemName", name, "feeAmt", amt, "feeRemark", name, "feeFiles", keys, "feeIsDelete", "2",
                "feeCreatedAdmin", user, "feeCreatedTime", Api.now());
    }

    /** case/133 {taskCode} → arr of the task's fees in item order, feeFilesUrl parallel to feeFiles, file its first URL. */
    static Object fees(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject t = requireTask(req);
        List<JSONObject> rows = st.findAll("fees", "feeTaskCode", t.get("taskCode"));
        rows.sort(Comparator.comparingInt(f -> toInt(f.get("feeItem"), 0)));
        JSONArray out = new JSONArray();
        for (JSONObject f : rows) {
            JSONObject v = new JSONObject(true);
            v.putAll(f);
            List<String> urls = new ArrayList<>();
            for (String k : Api.csv(f.get("feeFiles"))) {
                urls.add(OssApi.url(req, k));
            }
            v.put("feeFilesUrl", String.join(",", urls));
            // ZuoyeImageViewAct shows one receipt per fee item, from "file".
            v.put("file", urls.isEmpty() ? "" : urls.get(0));
            v.put("feeCreatedAdminName", st.userName(f.get("feeCreatedAdmin")));
            out.add(v);
        }
        return out;
    }

    /**
     * case/098 {caseCode, userCode, taskCode}: the surveyor submits the material for review: the
     * task waits for review (4); the case waits for the review of survey material (8).
     */
    static Object finish(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject t = requireTask(req);
        if (filesOf(st, s(t.get("taskCode")), "1").isEmpty()) {
            throw err(12, "请先上传查勘资料");
        }
        t.put("taskStatus", "4");
        JSONObject c = st.find("cases", "caseCode", t.get("caseCode"));
        if (c != null) {
            c.put("caseStatus", 8);
            CarCaseApi.dynamic(st, c.get("caseCode"), req.str("userCode"), "提交查勘资料，待审核");
        }
        return obj("taskStatus", "4");
    }

    /**
     * case/023 {caseCode, userCode, taskCode, taskCheckComment, taskFailedReason, operationType 1
     * pass / 2 fail}: pass ⇒ task 2 (done); once no survey task of the case is still open, a
     * survey-only case (type 2) is closed (16), any other goes on to the loss assessment (21).
     * Fail ⇒ task 5 (upload again), case 23 (补充查勘资料). Each review is kept for case/146.
     */
    static Object review(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject t = requireTask(req);
        int op = req.integer("operationType", 0);
        if (op != 1 && op != 2) {
            throw err(12, "operationType 只能是 1 或 2");
        }
        if (op == 2 && req.opt("taskFailedReason") == null) {
            throw err(13, "请选择不通过原因");
        }
        if (!"4".equals(s(t.get("taskStatus")))) {
            throw err(14, "任务不在待审核状态");
        }
        JSONObject c = st.find("cases", "caseCode", t.get("caseCode"));
        String user = req.str("userCode");
        t.put("taskStatus", op == 1 ? "2" : "5");
        t.put("taskCheckComment", req.opt("taskCheckComment") == null ? "" : req.opt("taskCheckComment"));
        t.put("taskFailedReason", op == 1 ? "" : req.opt("taskFailedReason"));
        st.insert("surveyReviews", obj("caseCode", s(t.get("caseCode")), "taskCode", s(t.get("taskCode")),
                "taskRecipient", s(t.get("taskRecipient")), "checkUserCode", user, "operationType", op,
                "taskCheckComment", op == 1 ? "通过" : s(t.get("taskCheckComment")),
                "taskFailedReason", op == 1 ? "审核通过" : s(t.get("taskFailedReason")),
                "taskCheckTime", Api.now()));
        if (c != null) {
            if (op == 2) {
                c.put("caseStatus", 23);
                CarCaseApi.dynamic(st, c.get("caseCode"), user, "查勘资料审核不通过：" + t.get("taskFailedReason"));
            } else {
                boolean open = false;
                for (JSONObject other : CaseApi.tasksOf(st, c)) {
                    if ("1".equals(s(other.get("taskType"))) && Arrays.asList("0", "1", "4", "5").contains(s(other.get("taskStatus")))) {
                        open = true;
                    }
                }
                if (!open) {
                    c.put("caseStatus", "2".equals(s(c.get("caseType"))) ? 16 : 21);
                }
                CarCaseApi.dynamic(st, c.get("caseCode"), user, "查勘资料审核通过");
            }
        }
        return obj("taskStatus", t.get("taskStatus"));
    }

    /**
     * case/146 {caseCode, taskRecipient} → {items:[{taskCheckComment, taskFailedReason,
     * taskCheckTime, taskRecipient, taskCode}]}: the reviews of that surveyor's tasks, newest first.
     */
    static Object reviewHistory(Api.Req req) throws Api.ApiError {
        String caseCode = req.need("caseCode", 11);
        String recipient = req.opt("taskRecipient");
        List<JSONObject> rows = req.store.where("surveyReviews", r -> caseCode.equals(s(r.get("caseCode")))
                && (recipient == null || recipient.equals(s(r.get("taskRecipient")))));
        rows.sort((a, b) -> s(b.get("taskCheckTime")).compareTo(s(a.get("taskCheckTime"))));
        return Api.items(rows, rows.size());
    }
}
