/*
 * Replacement server standing in for the app's backend (the real server can't be had).
 * case/* actions on a car case (accept / refuse, cancel, share, expert guidance,
 * grade): accept or refuse a task or a case, approve an outsourcing, revoke, record a share, the
 * expert advice thread and grading. Each moves the case and its tasks so that the buttons of
 * CaseDetailAct (by case status and task status) lead on, and records a case dynamic.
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

final class CaseActionApi {

    private CaseActionApi() {
    }

    static void register(Map<String, Api.Handler> r) {
        r.put("case/function025", CaseActionApi::acceptSurveyTask);
        r.put("case/function119", CaseActionApi::acceptLossTask);
        r.put("case/function043", CaseActionApi::acceptCase);
        r.put("case/function026", CaseActionApi::refuseTask);
        r.put("case/function036", CaseActionApi::refuseAssistance);
        r.put("case/function104", CaseActionApi::refuseLoss);
        r.put("case/function105", CaseActionApi::refuseExpert);
        r.put("case/function034", CaseActionApi::approveOutsourcing);
        r.put("case/function020", CaseActionApi::cancelCase);
        r.put("case/function042", CaseActionApi::acceptDispatch);
        r.put("case/function031", CaseActionApi::invitation);
        r.put("case/function113", CaseActionApi::share);
        r.put("case/function033", CaseActionApi::adviceList);
        r.put("case/function032", CaseActionApi::postAdvice);
        r.put("case/function029", CaseActionApi::adviceDecision);
        r.put("case/function075", CaseActionApi::grade);
    }

    // ---------------------------------------------------------------- shared pieces

    static int status(JSONObject c) {
        return toInt(c.get("caseStatus"), 0);
    }

    static void requireStatus(JSONObject c, int... allowed) throws Api.ApiError {
        int cs = status(c);
        for (int a : allowed) {
            if (a == cs) {
                return;
            }
        }
        throw err(12, "案件状态已变更，不能进行此操作");
    }

    /** Appends a case dynamic (case/016 reads them). */
    static void dynamic(Store st, JSONObject c, String userCode, String text) {
        CarCaseApi.dynamic(st, c.get("caseCode"), userCode, text);
    }

    /**
     * The user's task on the case: the one named by taskCode when given (it must be theirs), else
     * their pending one (taskStatus 0) of the given types. Error 13 when there is none.
     */
    static JSONObject pendingTask(Api.Req req, JSONObject c, String userCode, String... types) throws Api.ApiError {
        String code = req.opt("taskCode");
        for (JSONObject t : CaseApi.tasksOf(req.store, c)) {
            if (!userCode.equals(s(t.get("taskRecipient")))) {
                continue;
            }
            if (code != null ? code.equals(s(t.get("taskCode"))) : "0".equals(s(t.get("taskStatus")))
                    && (types.length == 0 || java.util.Arrays.asList(types).contains(s(t.get("taskType"))))) {
                if (!"0".equals(s(t.get("taskStatus")))) {
                    throw err(13, "任务已处理");
                }
                return t;
            }
        }
        throw err(13, "没有待接收的任务");
    }

    static void refuse(JSONObject t, String reason) {
        t.put("taskStatus", "3");
        t.put("taskSubStatus", "31");
        t.put("taskRefuseReason", reason);
    }

    /** Open tasks (0, 1, 4, 5) of a type left on the case. */
    static boolean hasOpenTask(Store st, JSONObject c, String type) {
        for (JSONObject t : CaseApi.tasksOf(st, c)) {
            String ts = s(t.get("taskStatus"));
            if (type.equals(s(t.get("taskType"))) && (CaseApi.TASK_OPEN.contains(ts) || "4".equals(ts))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Where a refused case goes back to: 3 (assign in the company) when the case was dispatched to a
     * company other than the creator's, else 1 (assign, by the filing company).
     */
    static int assignStatus(Store st, JSONObject c) {
        JSONObject creator = st.user(s(c.get("creatorUserCode")));
        String own = creator == null ? "" : s(creator.get("detailCompanyCode"));
        return own.equals(s(c.get("companyCode"))) ? 1 : 3;
    }

    // ---------------------------------------------------------------- accept

    /** case/025 {caseCode, userCode, taskCode}: survey task 0 → 1; case 5 → 7 (查勘中). */
    static Object acceptSurveyTask(Api.Req req) throws Api.ApiError {
        JSONObject user = UserApi.requireUser(req, "userCode");
        JSONObject c = CarCaseApi.requireCase(req);
        requireStatus(c, 5, 7);
        JSONObject t = pendingTask(req, c, s(user.get("userCode")), "1");
        t.put("taskStatus", "1");
        c.put("caseStatus", 7);
        dynamic(req.store, c, s(user.get("userCode")), "接收查勘任务");
        return obj();
    }

    /** case/119 {caseCode, taskCode, userCode}: loss/report task 0 → 1; the case stays (9/11/13). */
    static Object acceptLossTask(Api.Req req) throws Api.ApiError {
        JSONObject user = UserApi.requireUser(req, "userCode");
        JSONObject c = CarCaseApi.requireCase(req);
        requireStatus(c, 9, 11, 13);
        JSONObject t = pendingTask(req, c, s(user.get("userCode")), "2");
        t.put("taskStatus", "1");
        dynamic(req.store, c, s(user.get("userCode")), "接收定损任务");
        return obj();
    }

    /**
     * case/043 {caseCode, userCode} at status 4: the user's pending task → 1 and the case moves on
     * to its work: 9 (upload the report) for a loss task, 7 (survey) for a survey task.
     */
    static Object acceptCase(Api.Req req) throws Api.ApiError {
        JSONObject user = UserApi.requireUser(req, "userCode");
        JSONObject c = CarCaseApi.requireCase(req);
        requireStatus(c, 4);
        JSONObject t = pendingTask(req, c, s(user.get("userCode")));
        t.put("taskStatus", "1");
        c.put("caseStatus", "1".equals(s(t.get("taskType"))) ? 7 : 9);
        dynamic(req.store, c, s(user.get("userCode")), "接收案件");
        return obj();
    }

    /** case/042 {caseCode, userCode} at status 2/22: the company takes the case → 3 (assign inside). */
    static Object acceptDispatch(Api.Req req) throws Api.ApiError {
        JSONObject user = UserApi.requireUser(req, "userCode");
        JSONObject c = CarCaseApi.requireCase(req);
        requireStatus(c, 2, 3, 22);
        c.put("caseStatus", 3);
        dynamic(req.store, c, s(user.get("userCode")), "接收委托");
        return obj();
    }

    // ---------------------------------------------------------------- refuse

    /**
     * case/026 {caseCode, userCode, taskCode, refuseReason} at status 5/7: the task is refused
     * (3/31); with no other open survey task the case goes back to be assigned (1 or 3).
     */
    static Object refuseTask(Api.Req req) throws Api.ApiError {
        JSONObject user = UserApi.requireUser(req, "userCode");
        JSONObject c = CarCaseApi.requireCase(req);
        requireStatus(c, 5, 7);
        String reason = req.need("refuseReason", 11);
        refuse(pendingTask(req, c, s(user.get("userCode")), "1"), reason);
        if (!hasOpenTask(req.store, c, "1")) {
            c.put("caseStatus", assignStatus(req.store, c));
        }
        dynamic(req.store, c, s(user.get("userCode")), "拒接查勘任务：" + reason);
        return obj();
    }

    /**
     * case/036 {caseCode, userCode, refuseReason} at status 22: the company refuses the assistance;
     * the case goes back to the company that sent it (fromCompanyCode, else the creator's) at 1.
     */
    static Object refuseAssistance(Api.Req req) throws Api.ApiError {
        JSONObject user = UserApi.requireUser(req, "userCode");
        JSONObject c = CarCaseApi.requireCase(req);
        requireStatus(c, 22);
        String reason = req.need("refuseReason", 11);
        JSONObject creator = req.store.user(s(c.get("creatorUserCode")));
        String back = !isUnset(c.get("fromCompanyCode")) ? s(c.get("fromCompanyCode"))
                : creator == null ? s(c.get("companyCode")) : s(creator.get("detailCompanyCode"));
        c.put("companyCode", back);
        c.put("caseStatus", 1);
        c.put("refuseReason", reason);
        dynamic(req.store, c, s(user.get("userCode")), "拒接协助：" + reason);
        return obj();
    }

    /**
     * case/104 {caseCode, userCode, refuseReason} at status 4/9 (增量拒绝): the user's pending task
     * is refused; the loss task is to be assigned again (21).
     */
    static Object refuseLoss(Api.Req req) throws Api.ApiError {
        JSONObject user = UserApi.requireUser(req, "userCode");
        JSONObject c = CarCaseApi.requireCase(req);
        requireStatus(c, 4, 9);
        String reason = req.need("refuseReason", 11);
        JSONObject t = pendingTask(req, c, s(user.get("userCode")));
        refuse(t, reason);
        if (!hasOpenTask(req.store, c, s(t.get("taskType")))) {
            c.put("caseStatus", "1".equals(s(t.get("taskType"))) ? assignStatus(req.store, c) : 21);
        }
        dynamic(req.store, c, s(user.get("userCode")), "拒接任务：" + reason);
        return obj();
    }

    /**
     * case/105 {caseCode, userCode, refuseReason} at status 6 (增量驳回): the expert refuses the
     * invitation; the expert task is refused and the case returns to the status it had before the
     * invitation (statusBeforeExpert, else 3: the company picks another expert).
     */
    static Object refuseExpert(Api.Req req) throws Api.ApiError {
        JSONObject user = UserApi.requireUser(req, "userCode");
        JSONObject c = CarCaseApi.requireCase(req);
        requireStatus(c, 6);
        String reason = req.need("refuseReason", 11);
        refuse(pendingTask(req, c, s(user.get("userCode")), "3"), reason);
        c.put("caseStatus", toInt(c.get("statusBeforeExpert"), 3));
        dynamic(req.store, c, s(user.get("userCode")), "拒绝专家邀请：" + reason);
        return obj();
    }

    // ---------------------------------------------------------------- approve, cancel, share

    /**
     * case/034 {caseCode, userCode, operationType 1 agree / 2 refuse} at status 19 (查勘审批外包):
     * agreeing dispatches the case to the outsourcing company (outsourceCompanyCode) at 2, where
     * its dispatchers accept it; refusing keeps it in the company to assign (3).
     */
    static Object approveOutsourcing(Api.Req req) throws Api.ApiError {
        JSONObject user = UserApi.requireUser(req, "userCode");
        JSONObject c = CarCaseApi.requireCase(req);
        requireStatus(c, 19);
        int op = req.integer("operationType", 0);
        if (op == 1) {
            if (!isUnset(c.get("outsourceCompanyCode"))) {
                c.put("fromCompanyCode", s(c.get("companyCode")));
                c.put("companyCode", s(c.get("outsourceCompanyCode")));
            }
            c.put("caseStatus", 2);
            dynamic(req.store, c, s(user.get("userCode")), "同意查勘外包");
        } else if (op == 2) {
            c.put("caseStatus", 3);
            dynamic(req.store, c, s(user.get("userCode")), "不同意查勘外包");
        } else {
            throw err(11, "缺少参数 operationType");
        }
        return obj();
    }

    /** case/020 {caseCode, userCode, cancelReason}: the case is cancelled (17), open tasks closed (3/33). */
    static Object cancelCase(Api.Req req) throws Api.ApiError {
        JSONObject user = UserApi.requireUser(req, "userCode");
        JSONObject c = CarCaseApi.requireCase(req);
        int cs = status(c);
        if (cs == 16 || cs == 17) {
            throw err(12, "案件已结案或已撤销");
        }
        String reason = req.need("cancelReason", 11);
        for (JSONObject t : CaseApi.tasksOf(req.store, c)) {
            String ts = s(t.get("taskStatus"));
            if (CaseApi.TASK_OPEN.contains(ts) || "4".equals(ts)) {
                t.put("taskStatus", "3");
                t.put("taskSubStatus", "33");
            }
        }
        c.put("caseStatus", 17);
        c.put("cancelReason", reason);
        dynamic(req.store, c, s(user.get("userCode")), "撤销案件：" + reason);
        return obj();
    }

    /**
     * case/113 {caseCode, userCode, shareUserCode (absent when none)}: records a share; a target
     * user may then see the case (CaseApi.involved reads shareUserCode).
     */
    static Object share(Api.Req req) throws Api.ApiError {
        JSONObject user = UserApi.requireUser(req, "userCode");
        JSONObject c = CarCaseApi.requireCase(req);
        String target = req.opt("shareUserCode");
        req.store.insert("shares", obj("caseCode", s(c.get("caseCode")), "userCode", s(user.get("userCode")),
                "shareUserCode", target == null ? "" : target, "shareTime", Api.now()));
        if (target != null) {
            JSONObject u = req.store.user(target);
            c.put("shareUserCode", u == null ? target : s(u.get("userCode")));
        }
        dynamic(req.store, c, s(user.get("userCode")), "分享案件到微信朋友圈");
        return obj();
    }

    // ---------------------------------------------------------------- expert guidance

    /** The case's expert task (type 3): an open one first. */
    static JSONObject expertTask(Store st, JSONObject c) {
        JSONObject any = null;
        for (JSONObject t : CaseApi.tasksOf(st, c)) {
            if ("3".equals(s(t.get("taskType")))) {
                if (CaseApi.TASK_OPEN.contains(s(t.get("taskStatus")))) {
                    return t;
                }
                any = any == null ? t : any;
            }
        }
        return any;
    }

    /**
     * case/031 {caseCode, userCode} at status 6 → {userCode (inviter), gReason, gContent}: the
     * invited expert takes up the invitation; the expert task 0 → 1 and the case's guidance is open
     * (caseExpertFlag "1"). The case stays at 6 until the guidance ends (case/029).
     */
    static Object invitation(Api.Req req) throws Api.ApiError {
        JSONObject user = UserApi.requireUser(req, "userCode");
        JSONObject c = CarCaseApi.requireCase(req);
        requireStatus(c, 6);
        String code = s(user.get("userCode"));
        JSONObject t = expertTask(req.store, c);
        if (t == null || !code.equals(s(t.get("taskRecipient")))) {
            throw err(13, "您不是本案邀请的专家");
        }
        if ("0".equals(s(t.get("taskStatus")))) {
            t.put("taskStatus", "1");
            dynamic(req.store, c, code, "接受专家邀请");
        }
        c.put("caseExpertFlag", "1");
        JSONObject inv = req.store.find("invitations", "caseCode", c.get("caseCode"));
        String inviter = inv != null ? s(inv.get("userCode")) : s(t.get("taskCreator"));
        return obj("userCode", inviter,
                "gReason", inv == null ? "" : s(inv.get("gReason")),
                "gContent", inv == null ? "" : s(inv.get("gContent")));
    }

    /** case/033 {caseCode} → arr {advicePublisher (name), adviceTime, adviceContent}, oldest first. */
    static Object adviceList(Api.Req req) throws Api.ApiError {
        JSONObject c = CarCaseApi.requireCase(req);
        JSONArray out = new JSONArray();
        for (JSONObject a : req.store.findAll("advices", "caseCode", c.get("caseCode"))) {
            out.add(obj("advicePublisher", req.store.userName(a.get("userCode")),
                    "adviceTime", s(a.get("adviceTime")), "adviceContent", s(a.get("adviceContent"))));
        }
        return out;
    }

    /** case/032 {caseCode, userCode, adviceContent, connectedTaskType}: adds to the thread. */
    static Object postAdvice(Api.Req req) throws Api.ApiError {
        JSONObject user = UserApi.requireUser(req, "userCode");
        JSONObject c = CarCaseApi.requireCase(req);
        String text = req.need("adviceContent", 11);
        req.store.insert("advices", obj("caseCode", s(c.get("caseCode")), "userCode", s(user.get("userCode")),
                "adviceContent", text, "adviceTime", Api.now(), "connectedTaskType", req.str("connectedTaskType")));
        return obj();
    }

    /**
     * case/029 {caseCode, operationType 1 accept advice / 2 end guidance, userCode}: either way the
     * guidance is over: the expert task is done (2), caseExpertFlag "2" (the thread stays
     * readable), a case waiting at 6 returns to statusBeforeExpert (else 7). The user may then
     * grade the expert: GradeAct sends no case, so the expert task is remembered for case/075.
     */
    static Object adviceDecision(Api.Req req) throws Api.ApiError {
        JSONObject user = UserApi.requireUser(req, "userCode");
        JSONObject c = CarCaseApi.requireCase(req);
        int op = req.integer("operationType", 0);
        if (op != 1 && op != 2) {
            throw err(11, "缺少参数 operationType");
        }
        if (!"1".equals(s(c.get("caseExpertFlag")))) {
            throw err(12, "本案没有进行中的专家指导");
        }
        JSONObject t = expertTask(req.store, c);
        if (t != null) {
            t.put("taskStatus", "2");
            t.put("taskSubStatus", op == 1 ? "21" : "22");
            user.put("pendingGradeTaskCode", s(t.get("taskCode")));
        }
        c.put("caseExpertFlag", "2");
        if (status(c) == 6) {
            c.put("caseStatus", toInt(c.get("statusBeforeExpert"), 7));
        }
        dynamic(req.store, c, s(user.get("userCode")), op == 1 ? "接受专家意见" : "结束专家指导");
        return obj();
    }

    /**
     * case/075 {userCode, taskCode, gradeComment, detailItems "1,2,3", detailScores, gradeType,
     * gradeSubType}: a grade of the task's recipient (user/022 averages read them). Without a
     * taskCode (GradeAct opened from ExpertIdeaAct by the case handler) the expert task whose
     * guidance this user just ended is graded. One grade per grader and task.
     */
    static Object grade(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject user = UserApi.requireUser(req, "userCode");
        String grader = s(user.get("userCode"));
        String taskCode = req.opt("taskCode");
        if (taskCode == null) {
            taskCode = Api.isUnset(user.get("pendingGradeTaskCode")) ? null : s(user.get("pendingGradeTaskCode"));
        }
        JSONObject t = taskCode == null ? null : st.find("tasks", "taskCode", taskCode);
        if (t == null) {
            throw err(11, "没有可评分的任务");
        }
        List<String> scores = Api.csv(req.opt("detailScores"));
        for (String sc : scores) {
            int v = toInt(sc, -1);
            if (v < 0 || v > 5) {
                throw err(11, "评分无效");
            }
        }
        for (JSONObject g : st.where("grades", g -> grader.equals(s(g.get("userCode"))))) {
            if (s(t.get("taskCode")).equals(s(g.get("taskCode")))) {
                throw err(12, "您已评价过");
            }
        }
        String comment = req.opt("gradeComment");
        st.insert("grades", obj("gradeID", st.nextSeq("grades", "gradeID"), "userCode", grader,
                "taskCode", s(t.get("taskCode")), "caseCode", s(t.get("caseCode")),
                "gradedUserCode", s(t.get("taskRecipient")), "gradeComment", comment == null ? "" : comment,
                "detailItems", req.str("detailItems"), "detailScores", Api.join(scores, ","),
                "gradeType", req.integer("gradeType", 1), "gradeSubType", req.str("gradeSubType"),
                "gradeTime", Api.now()));
        if (taskCode.equals(s(user.get("pendingGradeTaskCode")))) {
            user.remove("pendingGradeTaskCode");
        }
        return obj();
    }
}
