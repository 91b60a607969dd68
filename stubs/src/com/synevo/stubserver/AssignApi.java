/*
 * Replacement server standing in for the app's backend (the real server can't be had).
 * Assignment: the candidate lists of the person pickers (user/001, 002, 004, 012, 038, 039, 046),
 * assigning a case to a person (case/019, 021, 069, 071) and the tasks of a collaborative case
 * (case/116 save, case/118 revoke). Tasks created here make their recipients actors of the case
 * (CaseApi.actors), so the case shows in their 待办 list.
 */
package com.synevo.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.synevo.stubserver.Api.csv;
import static com.synevo.stubserver.Api.err;
import static com.synevo.stubserver.Api.isUnset;
import static com.synevo.stubserver.Api.obj;
import static com.synevo.stubserver.Api.s;
import static com.synevo.stubserver.Api.toDouble;
import static com.synevo.stubserver.Api.toInt;

final class AssignApi {

    private AssignApi() {
    }

    static void register(Map<String, Api.Handler> r) {
        r.put("user/function001", AssignApi::reviewers);
        r.put("user/function002", req -> candidates(req, BY_NAME));
        r.put("user/function012", req -> candidates(req, BY_DISTANCE));
        r.put("user/function038", AssignApi::byRiskType);
        r.put("user/function039", req -> candidates(req, BY_GRADE));
        r.put("user/function046", AssignApi::filtered);
        r.put("user/function004", AssignApi::byName);
        r.put("case/function019", req -> assign(req, false));
        r.put("case/function021", req -> assign(req, false));
        r.put("case/function071", req -> assign(req, true));
        r.put("case/function069", AssignApi::reassign);
        r.put("case/function116", AssignApi::saveTasks);
        r.put("case/function118", AssignApi::revokeTask);
    }

    /** Case states in which a case is assigned to a person (指派). */
    static final Set<Integer> ASSIGN_STATES = new HashSet<>(Arrays.asList(1, 2, 3, 21, 22));
    /** Tasks that still bind their recipient: 0 to accept, 1 in progress, 4 awaiting review, 5 re-upload. */
    static final Set<String> LIVE = new HashSet<>(Arrays.asList("0", "1", "4", "5"));
    /** Roles offered when the app sends no role (CaseDetailAct leaves it unset for some full cases). */
    static final List<String> WORK_ROLES = Arrays.asList("4", "6", "7");

    // ---------------------------------------------------------------- candidate lists

    /**
     * A candidate row (AssesserListAdapter, MoreAssPager): name, work age and sex as numbers,
     * grade, risk types, company, distance (km, one decimal, "" when unknown), address, phone.
     */
    static JSONObject candidateRow(Api.Req req, JSONObject u, double[] origin) {
        Store st = req.store;
        JSONObject company = st.companyOf(u);
        double d = distance(origin, coords(st, u));
        return obj("detailUserCode", s(u.get("userCode")),
                "detailUserName", s(u.get("userName")),
                "detailWorkAge", toInt(u.get("detailWorkAge"), 0),
                "detailSex", toInt(u.get("detailSex"), 1),
                "detailUserAvgGrade", s(UserApi.gradeAverages(st, s(u.get("userCode")))[0]),
                "detailUserRiskTypes", st.riskTypeNames(u.get("insuranceTypes")),
                "detailCompanyName", company == null ? "" : s(company.get("companyName")),
                "detailCompanyCode", company == null ? "" : s(company.get("companyCode")),
                "detailDistance", d < 0 ? "" : BigDecimal.valueOf(d).setScale(1, RoundingMode.HALF_UP).toPlainString(),
                "detailAddrDetail", s(u.get("detailAddrDetail")),
                "detailMobilePhone", s(u.get("detailMobilePhone")),
                "detailUserRoles", st.roleNames(u.get("roles"), company == null ? "" : company.get("companyType")));
    }

    /** [longitude, latitude] of a user, else of the user's company; null when neither has them. */
    static double[] coords(Store st, JSONObject u) {
        if (u == null) {
            return null;
        }
        JSONObject holder = u;
        if (isUnset(u.get("detailLongitude")) || isUnset(u.get("detailLatitude"))) {
            holder = st.companyOf(u);
            if (holder == null || isUnset(holder.get("detailLongitude")) || isUnset(holder.get("detailLatitude"))) {
                return null;
            }
        }
        return new double[]{toDouble(holder.get("detailLongitude"), 0), toDouble(holder.get("detailLatitude"), 0)};
    }

    /** Great-circle distance in km, or -1 when a point is unknown. */
    static double distance(double[] a, double[] b) {
        if (a == null || b == null) {
            return -1;
        }
        double lat1 = Math.toRadians(a[1]), lat2 = Math.toRadians(b[1]);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Users with a live task on the case (they are not offered again). */
    static Set<String> tasked(Store st, String caseCode) {
        Set<String> out = new HashSet<>();
        if (caseCode == null) {
            return out;
        }
        for (JSONObject t : st.findAll("tasks", "caseCode", caseCode)) {
            if (LIVE.contains(s(t.get("taskStatus")))) {
                out.add(s(t.get("taskRecipient")));
            }
        }
        return out;
    }

    /** The requester's company and its partners. */
    static Set<String> ownAndPartners(Store st, JSONObject user) {
        Set<String> out = new LinkedHashSet<>();
        String own = s(user.get("detailCompanyCode"));
        if (isUnset(own)) {
            return out;
        }
        out.add(own);
        for (JSONObject p : st.findAll("partnerships", "companyCode", own)) {
            out.add(s(p.get("partnerCode")));
        }
        return out;
    }

    /**
     * Certified users of the given companies (null = any company) holding the role (unset = any
     * of 4, 6, 7), minus the ones with a live task on the case.
     */
    static List<JSONObject> pool(Store st, Set<String> companies, String role, String caseCode) {
        Set<String> busy = tasked(st, caseCode);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : st.table("users")) {
            if (toInt(u.get("userStatus"), 0) != 5 || busy.contains(s(u.get("userCode")))) {
                continue;
            }
            if (companies != null && !companies.contains(s(u.get("detailCompanyCode")))) {
                continue;
            }
            List<String> roles = csv(u.get("roles"));
            boolean match = role == null ? !java.util.Collections.disjoint(roles, WORK_ROLES) : roles.contains(role);
            if (match) {
                out.add(u);
            }
        }
        return out;
    }

    static final Comparator<JSONObject> BY_NAME = Comparator.comparing(r -> s(r.get("detailUserCode")));
    static final Comparator<JSONObject> BY_DISTANCE = Comparator.comparingDouble(r -> km(r));
    static final Comparator<JSONObject> BY_GRADE =
            Comparator.<JSONObject>comparingDouble(r -> -toDouble(r.get("detailUserAvgGrade"), 0)).thenComparing(BY_DISTANCE);

    static double km(JSONObject row) {
        return toDouble(row.get("detailDistance"), Double.MAX_VALUE);
    }

    static List<JSONObject> rows(Api.Req req, List<JSONObject> users, double[] origin) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : users) {
            out.add(candidateRow(req, u, origin));
        }
        return out;
    }

    /**
     * user/002, 012, 039 {roleCode, userCode, operationType, pageIndex, pageSize, caseCode} →
     * {items, total}: certified users with the role in the requester's company and its partners,
     * not already working on the case; 002 by code, 012 nearest first, 039 best graded first.
     */
    static Object candidates(Api.Req req, Comparator<JSONObject> order) throws Api.ApiError {
        JSONObject user = UserApi.requireUser(req, "userCode");
        List<JSONObject> rows = rows(req, pool(req.store, ownAndPartners(req.store, user), req.opt("roleCode"),
                req.opt("caseCode")), coords(req.store, user));
        rows.sort(order);
        return Api.items(req.page(rows), rows.size());
    }

    /** A risk code matches a user's code when one is a prefix of the other ("01" covers "0102"). */
    static boolean riskMatches(Object userTypes, String risk) {
        for (String code : csv(userTypes)) {
            if (risk.startsWith(code) || code.startsWith(risk)) {
                return true;
            }
        }
        return false;
    }

    /** user/038 {..., riskType}: as user/012, only users whose risk types cover riskType, best graded first. */
    static Object byRiskType(Api.Req req) throws Api.ApiError {
        JSONObject user = UserApi.requireUser(req, "userCode");
        String risk = req.opt("riskType");
        List<JSONObject> users = new ArrayList<>();
        for (JSONObject u : pool(req.store, ownAndPartners(req.store, user), req.opt("roleCode"), req.opt("caseCode"))) {
            if (risk == null || riskMatches(u.get("insuranceTypes"), risk)) {
                users.add(u);
            }
        }
        List<JSONObject> rows = rows(req, users, coords(req.store, user));
        rows.sort(BY_GRADE);
        return Api.items(req.page(rows), rows.size());
    }

    /**
     * A distance bound in km. The drawer's ranges send km × 10000 (10 km = 100000); typed bounds
     * are km: values of 10000 and more are read as the former.
     */
    static double kmBound(String v) {
        double d = toDouble(v, 0);
        return d >= 10000 ? d / 10000 : d;
    }

    /**
     * user/046 drawer search {userCode, operationType, roleCode, pageIndex, pageSize, caseCode,
     * companyCodes csv, startDistance, endDistance, riskType, startScore, endScore} → {items}:
     * users of the chosen companies (else own and partners) within the distance, risk type and
     * grade bounds ("-9999" = open), nearest first.
     */
    static Object filtered(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject user = UserApi.requireUser(req, "userCode");
        List<String> chosen = csv(req.opt("companyCodes"));
        Set<String> companies = chosen.isEmpty() ? ownAndPartners(st, user) : new LinkedHashSet<>(chosen);
        String risk = req.opt("riskType");
        String from = req.opt("startDistance"), to = req.opt("endDistance");
        String low = req.opt("startScore"), high = req.opt("endScore");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : rows(req, pool(st, companies, req.opt("roleCode"), req.opt("caseCode")), coords(st, user))) {
            JSONObject u = st.user(s(r.get("detailUserCode")));
            double km = km(r);
            double grade = toDouble(r.get("detailUserAvgGrade"), 0);
            if (risk != null && !riskMatches(u.get("insuranceTypes"), risk)) {
                continue;
            }
            if ((from != null || to != null) && km == Double.MAX_VALUE) {
                continue;
            }
            if ((from != null && km < kmBound(from)) || (to != null && km > kmBound(to))) {
                continue;
            }
            if ((low != null && grade < toDouble(low, 0)) || (high != null && grade > toDouble(high, 0))) {
                continue;
            }
            rows.add(r);
        }
        rows.sort(BY_DISTANCE);
        return Api.items(req.page(rows), rows.size());
    }

    /**
     * user/001 {roleCode, userCode, operationType, pageIndex, pageSize} → {items}, best graded
     * first: reviewers (role 5, ShenheyuanAct) of the requester's own company; other roles (the
     * expert library asks for 7) of the own and partner companies, every company for the platform
     * admin.
     */
    static Object reviewers(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject user = UserApi.requireUser(req, "userCode");
        String role = req.opt("roleCode");
        role = role == null ? "5" : role;
        Set<String> companies = ownAndPartners(st, user);
        if ("5".equals(role)) {
            companies = new HashSet<>();
            companies.add(s(user.get("detailCompanyCode")));
        } else if ("0".equals(st.adminCode(user))) {
            companies = null;
        }
        List<JSONObject> rows = rows(req, pool(st, companies, role, null), coords(st, user));
        rows.sort(BY_GRADE);
        return Api.items(req.page(rows), rows.size());
    }

    /**
     * user/004 name search {roleCode, userName, pageIndex, pageSize, caseCode} → {items}: certified
     * users with the role whose name (or code) contains the text, not working on the case; the
     * distance is measured from the company responsible for the case, nearest first.
     */
    static Object byName(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        String text = req.opt("userName");
        String caseCode = req.opt("caseCode");
        JSONObject c = caseCode == null ? null : st.find("cases", "caseCode", caseCode);
        JSONObject company = c == null ? null : st.company(c.get("companyCode"));
        double[] origin = company == null || isUnset(company.get("detailLongitude")) ? null
                : new double[]{toDouble(company.get("detailLongitude"), 0), toDouble(company.get("detailLatitude"), 0)};
        List<JSONObject> users = new ArrayList<>();
        for (JSONObject u : pool(st, null, req.opt("roleCode"), caseCode)) {
            if (text == null || s(u.get("userName")).contains(text) || s(u.get("userCode")).contains(text)) {
                users.add(u);
            }
        }
        List<JSONObject> rows = rows(req, users, origin);
        rows.sort(BY_DISTANCE);
        return Api.items(req.page(rows), rows.size());
    }

    // ---------------------------------------------------------------- assigning a case

    /** Task type a person assigned to the case gets: 2 loss at 21 or for report cases, 3 for expert cases, else 1 survey. */
    static String taskTypeFor(JSONObject c) {
        String type = s(c.get("caseType"));
        if (toInt(c.get("caseStatus"), 0) == 21 || "3".equals(type)) {
            return "2";
        }
        return "4".equals(type) ? "3" : "1";
    }

    static String taskName(String type) {
        return "1".equals(type) ? "查勘任务" : "2".equals(type) ? "定损任务" : "专家任务";
    }

    /** Case status once a task of the type is offered: 5 survey, 9 loss, 6 expert. */
    static int offeredStatus(String type) {
        return "1".equals(type) ? 5 : "2".equals(type) ? 9 : 6;
    }

    static JSONObject newTask(Store st, JSONObject c, String recipient, String type, String creator) {
        return obj("taskCode", st.nextCode("tasks", "taskCode", "RW", 4),
                "caseCode", s(c.get("caseCode")),
                "taskRecipient", recipient,
                "taskName", taskName(type),
                "taskType", type,
                "taskSign", "1",
                "taskStatus", "0",
                "taskSubStatus", "",
                "taskRatio", "100",
                "taskRemark", "",
                "taskComment", "",
                "taskCreator", creator,
                "checkUserCode", "",
                "caseInvestigationIsVisible", "1",
                "taskCreatedTime", Api.now());
    }

    /** The assigner must be one who acts on the case now (its dispatchers), or the platform admin. */
    static void requireAssigner(Store st, JSONObject c, JSONObject user) throws Api.ApiError {
        if (!"0".equals(st.adminCode(user)) && !CaseApi.actors(st, c).contains(s(user.get("userCode")))) {
            throw err(14, "无权指派此案件");
        }
    }

    /** A certified user, else error 12. */
    static JSONObject requirePerson(Store st, String code, String what) throws Api.ApiError {
        JSONObject u = st.user(code);
        if (u == null || toInt(u.get("userStatus"), 0) != 5) {
            throw err(12, what + "不存在或未认证");
        }
        return u;
    }

    /** The reviewer named by checkUserCode. */
    static JSONObject reviewerOf(Api.Req req) throws Api.ApiError {
        JSONObject u = req.store.user(req.opt("checkUserCode"));
        if (u != null && Api.csvContains(u.get("roles"), "5") && toInt(u.get("userStatus"), 0) == 5) {
            return u;
        }
        throw err(16, "请选择有效的审核人员");
    }

    /**
     * case/019 and 021 {caseCode, assignUserCode, userCode}, case/071 (+ checkUserCode): assign the
     * case (status 1, 2, 3, 21, 22) to a person: a new task (type from the case: survey, loss at
     * 21 or for report cases, expert) offered to the assignee (taskStatus 0, lead, 100%), the case
     * moves to 5 / 9 / 6. A survey case (type 2) assigned inside the company (status 3, 21) needs
     * a reviewer, so 019/021 refuse it there (error 17); 071 carries the reviewer.
     * Errors: 11 no case, 12 unknown assignee, 13 assignee already on the case, 14 not the case's
     * dispatcher, 15 case not to be assigned now, 16 no valid reviewer, 17 reviewer required.
     */
    static Object assign(Api.Req req, boolean withReviewer) throws Api.ApiError {
        Store st = req.store;
        JSONObject user = UserApi.requireUser(req, "userCode");
        JSONObject c = CarCaseApi.requireCase(req);
        int status = toInt(c.get("caseStatus"), 0);
        if (!ASSIGN_STATES.contains(status)) {
            throw err(15, "案件当前状态不能指派");
        }
        requireAssigner(st, c, user);
        JSONObject assignee = requirePerson(st, req.opt("assignUserCode"), "被指派人员");
        String type = taskTypeFor(c);
        JSONObject reviewer = withReviewer ? reviewerOf(req) : null;
        if (reviewer == null && "1".equals(type) && "2".equals(s(c.get("caseType"))) && (status == 3 || status == 21)) {
            throw err(17, "指定查勘任务必须选择审核人员！");
        }
        if (tasked(st, s(c.get("caseCode"))).contains(s(assignee.get("userCode")))) {
            throw err(13, "该人员已在此案件的任务中");
        }
        JSONObject t = newTask(st, c, s(assignee.get("userCode")), type, s(user.get("userCode")));
        if (reviewer != null) {
            t.put("checkUserCode", s(reviewer.get("userCode")));
        }
        st.insert("tasks", t);
        c.put("caseStatus", offeredStatus(type));
        CarCaseApi.dynamic(st, c.get("caseCode"), user.get("userCode"),
                "指派" + taskName(type) + "给" + s(assignee.get("userName"))
                        + (reviewer == null ? "" : "，审核人员" + s(reviewer.get("userName"))));
        return obj("taskCode", t.get("taskCode"));
    }

    /**
     * case/069 {caseCode, assignUserCode, userCode, changeReason, changeComment, checkUserCode,
     * caseInvestigationIsVisible}: assign with a reviewer, or reassign (改派): a live task of the same
     * type held by someone else is sealed (3/32, share 0, with the reason) and the new assignee gets
     * the task with the reviewer. Any open case may be reassigned; errors as case/071.
     */
    static Object reassign(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject user = UserApi.requireUser(req, "userCode");
        JSONObject c = CarCaseApi.requireCase(req);
        int status = toInt(c.get("caseStatus"), 0);
        if (status == 0 || CaseApi.QUIET_STATES.contains(status)) {
            throw err(15, "案件当前状态不能指派");
        }
        JSONObject assignee = requirePerson(st, req.opt("assignUserCode"), "被指派人员");
        JSONObject reviewer = reviewerOf(req);
        String type = ASSIGN_STATES.contains(status) ? taskTypeFor(c) : null;
        JSONObject old = null;
        for (JSONObject t : CaseApi.tasksOf(st, c)) {
            if (LIVE.contains(s(t.get("taskStatus"))) && "1".equals(s(t.get("taskSign")))
                    && (type == null ? "1".equals(s(t.get("taskType"))) || "2".equals(s(t.get("taskType"))) : type.equals(s(t.get("taskType"))))) {
                old = t;
                break;
            }
        }
        if (old == null && !ASSIGN_STATES.contains(status)) {
            throw err(15, "案件当前状态不能指派");
        }
        String me = s(user.get("userCode"));
        boolean mayReassign = old != null && (me.equals(s(old.get("taskCreator"))) || me.equals(s(old.get("taskRecipient"))));
        if (!mayReassign) {
            requireAssigner(st, c, user);
        }
        if (type == null) {
            type = s(old.get("taskType"));
        }
        if (old != null && s(old.get("taskRecipient")).equals(s(assignee.get("userCode")))) {
            throw err(13, "该人员已在此案件的任务中");
        }
        if (old == null && tasked(st, s(c.get("caseCode"))).contains(s(assignee.get("userCode")))) {
            throw err(13, "该人员已在此案件的任务中");
        }
        if (old != null) {
            old.put("taskStatus", "3");
            old.put("taskSubStatus", "32");
            old.put("taskRatio", "0");
            old.put("taskChangeReason", s(req.opt("changeReason")));
            old.put("taskChangeComment", s(req.opt("changeComment")));
        }
        JSONObject t = newTask(st, c, s(assignee.get("userCode")), type, me);
        t.put("checkUserCode", s(reviewer.get("userCode")));
        st.insert("tasks", t);
        c.put("caseStatus", offeredStatus(type));
        CarCaseApi.dynamic(st, c.get("caseCode"), me, (old == null ? "指派" : "改派") + taskName(type) + "给"
                + s(assignee.get("userName")) + "，审核人员" + s(reviewer.get("userName")));
        return obj("taskCode", t.get("taskCode"));
    }

    // ---------------------------------------------------------------- collaborative tasks

    /**
     * case/116 {data:[{caseCode, taskCode (or "null" for a new one), assignUserCode, userCode,
     * taskSign, taskRatio, taskRemark / taskRrmark, taskType}]}: save the tasks of a collaborative
     * case. Known tasks get their share, remark and sign; new ones are offered to their assignee
     * (taskStatus 0, the lead's reviewer). The live shares of each task type must then add up to
     * 100 (error 18, nothing saved). The sender must lead a task of the case or be its dispatcher.
     * A case still to be assigned moves on as with case/019.
     */
    static Object saveTasks(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONArray data = arrayOf(req.body.get("data"));
        if (data == null || data.isEmpty()) {
            throw err(11, "没有任务");
        }
        JSONObject first = data.getJSONObject(0);
        JSONObject c = st.find("cases", "caseCode", s(first.get("caseCode")));
        if (c == null) {
            throw err(11, "案件不存在");
        }
        JSONObject user = st.user(s(first.get("userCode")));
        if (user == null) {
            throw err(11, "用户不存在");
        }
        String me = s(user.get("userCode"));
        boolean lead = false;
        for (JSONObject t : CaseApi.tasksOf(st, c)) {
            lead |= me.equals(s(t.get("taskRecipient"))) && "1".equals(s(t.get("taskSign"))) && LIVE.contains(s(t.get("taskStatus")));
        }
        if (!lead) {
            requireAssigner(st, c, user);
        }
        // Work on copies first, so a rejected save leaves the store as it was.
        Map<String, JSONObject> changed = new LinkedHashMap<>();
        List<JSONObject> created = new ArrayList<>();
        Set<String> busy = tasked(st, s(c.get("caseCode")));
        for (int i = 0; i < data.size(); i++) {
            JSONObject d = data.getJSONObject(i);
            String code = s(d.get("taskCode"));
            JSONObject t = isUnset(code) ? null : st.find("tasks", "taskCode", code);
            String sign = isUnset(d.get("taskSign")) ? "2" : s(toInt(d.get("taskSign"), 2));
            String ratio = s(toInt(d.get("taskRatio"), 0));
            String remark = !isUnset(d.get("taskRemark")) ? s(d.get("taskRemark")) : isUnset(d.get("taskRrmark")) ? "" : s(d.get("taskRrmark"));
            if (t != null) {
                if (!s(t.get("caseCode")).equals(s(c.get("caseCode"))) || "3".equals(s(t.get("taskStatus")))) {
                    continue;
                }
                JSONObject copy = (JSONObject) t.clone();
                copy.put("taskRatio", ratio);
                copy.put("taskRemark", remark);
                copy.put("taskSign", sign);
                changed.put(code, copy);
            } else {
                JSONObject assignee = requirePerson(st, s(d.get("assignUserCode")), "协同人员");
                String who = s(assignee.get("userCode"));
                if (busy.contains(who)) {
                    throw err(13, "该人员已在协同任务中：" + s(assignee.get("userName")));
                }
                busy.add(who);
                String type = isUnset(d.get("taskType")) ? taskTypeFor(c) : s(d.get("taskType"));
                JSONObject n = newTask(st, c, who, type, me);
                n.put("taskSign", sign);
                n.put("taskRatio", ratio);
                n.put("taskRemark", remark);
                n.put("checkUserCode", leadReviewer(st, c, type));
                created.add(n);
            }
        }
        Map<String, Integer> sums = new LinkedHashMap<>();
        List<JSONObject> after = new ArrayList<>();
        for (JSONObject t : CaseApi.tasksOf(st, c)) {
            after.add(changed.containsKey(s(t.get("taskCode"))) ? changed.get(s(t.get("taskCode"))) : t);
        }
        after.addAll(created);
        for (JSONObject t : after) {
            if (LIVE.contains(s(t.get("taskStatus"))) || "2".equals(s(t.get("taskStatus")))) {
                sums.merge(s(t.get("taskType")), toInt(t.get("taskRatio"), 0), Integer::sum);
            }
        }
        for (Map.Entry<String, Integer> e : sums.entrySet()) {
            if (e.getValue() != 100) {
                throw err(18, taskName(e.getKey()).replace("任务", "") + "总工作占比必须为100%（现为" + e.getValue() + "%）");
            }
        }
        for (Map.Entry<String, JSONObject> e : changed.entrySet()) {
            st.find("tasks", "taskCode", e.getKey()).putAll(e.getValue());
        }
        List<String> names = new ArrayList<>();
        for (JSONObject n : created) {
            n.put("taskCode", st.nextCode("tasks", "taskCode", "RW", 4));
            st.insert("tasks", n);
            names.add(st.userName(n.get("taskRecipient")));
        }
        if (!created.isEmpty() && ASSIGN_STATES.contains(toInt(c.get("caseStatus"), 0))) {
            c.put("caseStatus", offeredStatus(s(created.get(0).get("taskType"))));
        }
        CarCaseApi.dynamic(st, c.get("caseCode"), me, created.isEmpty() ? "修改协同任务"
                : "指派协同任务给" + Api.join(names, "、"));
        return obj();
    }

    /** The data array whether it came as a JSON array or as its text. */
    static JSONArray arrayOf(Object v) {
        if (v instanceof JSONArray) {
            return (JSONArray) v;
        }
        if (v instanceof String && s(v).trim().startsWith("[")) {
            return JSON.parseArray(s(v));
        }
        return null;
    }

    /** Reviewer of the lead task of the type on the case ("" when none). */
    static String leadReviewer(Store st, JSONObject c, String type) {
        for (JSONObject t : CaseApi.tasksOf(st, c)) {
            if (type.equals(s(t.get("taskType"))) && "1".equals(s(t.get("taskSign"))) && !isUnset(t.get("checkUserCode"))) {
                return s(t.get("checkUserCode"));
            }
        }
        return "";
    }

    /**
     * case/118 {caseCode, taskCode, userCode, assignUserCode (the recipient), cancelReason}: revoke
     * an assisting task not yet accepted (taskStatus 0): sealed (3/33, share 0). Only the lead of
     * the case's tasks or its dispatcher may do it. A case left without live tasks goes back to be
     * assigned. Errors: 11 no case / task, 12 task accepted or leading, 14 not allowed.
     */
    static Object revokeTask(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject user = UserApi.requireUser(req, "userCode");
        JSONObject c = CarCaseApi.requireCase(req);
        JSONObject t = st.find("tasks", "taskCode", req.need("taskCode", 11));
        if (t == null || !s(t.get("caseCode")).equals(s(c.get("caseCode")))
                || (req.has("assignUserCode") && !req.str("assignUserCode").equals(s(t.get("taskRecipient"))))) {
            throw err(11, "任务不存在");
        }
        if (!"0".equals(s(t.get("taskStatus"))) || "1".equals(s(t.get("taskSign")))) {
            throw err(12, "该任务已受理或为主办任务，不能撤销");
        }
        String me = s(user.get("userCode"));
        boolean lead = false;
        for (JSONObject o : CaseApi.tasksOf(st, c)) {
            lead |= me.equals(s(o.get("taskRecipient"))) && "1".equals(s(o.get("taskSign")))
                    && s(o.get("taskType")).equals(s(t.get("taskType"))) && LIVE.contains(s(o.get("taskStatus")));
        }
        if (!lead && !me.equals(s(t.get("taskCreator")))) {
            requireAssigner(st, c, user);
        }
        t.put("taskStatus", "3");
        t.put("taskSubStatus", "33");
        t.put("taskRatio", "0");
        t.put("taskCancelReason", s(req.opt("cancelReason")));
        boolean live = false;
        for (JSONObject o : CaseApi.tasksOf(st, c)) {
            live |= LIVE.contains(s(o.get("taskStatus")));
        }
        int status = toInt(c.get("caseStatus"), 0);
        if (!live && (status == 5 || status == 6 || status == 9)) {
            c.put("caseStatus", CaseActionApi.assignStatus(st, c));
        }
        CarCaseApi.dynamic(st, c.get("caseCode"), me, "撤销" + st.userName(t.get("taskRecipient")) + "的" + s(t.get("taskName")));
        return obj();
    }
}
