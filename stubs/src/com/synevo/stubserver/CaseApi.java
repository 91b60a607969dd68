/*
 * Replacement server standing in for the app's backend (the real server can't be had).
 * case/* endpoints (car cases): the home list. Also the case rules shared with other modules:
 * who must act on a case now (actors), who may see it (involved), and the CaseRow view.
 */
package com.synevo.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.synevo.stubserver.Api.isUnset;
import static com.synevo.stubserver.Api.obj;
import static com.synevo.stubserver.Api.s;
import static com.synevo.stubserver.Api.toInt;

final class CaseApi {

    private CaseApi() {
    }

    static void register(Map<String, Api.Handler> r) {
        r.put("case/function138", CaseApi::caseList);
    }

    /** Task states in which the recipient still has work: 0 to accept, 1 in progress, 5 re-upload. */
    static final Set<String> TASK_OPEN = new HashSet<>(Arrays.asList("0", "1", "5"));
    /** Case states handled by the responsible company's dispatchers (assign / accept the case). */
    static final Set<Integer> DISPATCH_STATES = new HashSet<>(Arrays.asList(1, 2, 3, 19, 21, 22));
    /** Case states that wait for a reviewer. */
    static final Set<Integer> REVIEW_STATES = new HashSet<>(Arrays.asList(8, 10, 12, 14));
    /** Case states in which nobody acts. */
    static final Set<Integer> QUIET_STATES = new HashSet<>(Arrays.asList(15, 16, 17, 18));

    static boolean isCar(JSONObject c) {
        return !"2".equals(s(c.get("isCar")));
    }

    static List<JSONObject> tasksOf(Store st, JSONObject c) {
        return st.findAll("tasks", "caseCode", c.get("caseCode"));
    }

    /**
     * userCodes that must act on the case now (the 待办 tab, caseOperatorFlag "1",
     * caseCurrentOperator). Draft: the creator. Dispatch states: dispatchers (role 3) of the
     * responsible company (companyCode), else its admins. Report review states (10, 12, 14): the
     * pending report's reportCheckUser. Otherwise in review states (8 too): checkUserCode of the
     * tasks awaiting review (taskStatus 4), else the company's reviewers (role 5). Closed,
     * cancelled: nobody. Otherwise: recipients of open tasks (0, 1, 5) and reviewers
     * (checkUserCode) of tasks awaiting review (4).
     * Later endpoints that move a case should keep this rule true rather than store operators.
     */
    static List<String> actors(Store st, JSONObject c) {
        int status = toInt(c.get("caseStatus"), 0);
        Set<String> out = new LinkedHashSet<>();
        if (status == 0) {
            out.add(s(c.get("creatorUserCode")));
        } else if (DISPATCH_STATES.contains(status)) {
            out.addAll(companyUsers(st, c.get("companyCode"), "3"));
            if (out.isEmpty()) {
                out.addAll(companyUsers(st, c.get("companyCode"), "admin"));
            }
        } else if (REVIEW_STATES.contains(status)) {
            JSONObject report = status == 8 ? null : ReportApi.pending(st, c.get("caseCode"));
            if (report != null) {
                out.add(s(report.get("reportCheckUser")));
            } else {
                for (JSONObject t : tasksOf(st, c)) {
                    if ("4".equals(s(t.get("taskStatus"))) && !isUnset(t.get("checkUserCode"))) {
                        out.add(s(t.get("checkUserCode")));
                    }
                }
            }
            if (out.isEmpty()) {
                out.addAll(companyUsers(st, c.get("companyCode"), "5"));
            }
        } else if (!QUIET_STATES.contains(status)) {
            for (JSONObject t : tasksOf(st, c)) {
                if (TASK_OPEN.contains(s(t.get("taskStatus")))) {
                    out.add(s(t.get("taskRecipient")));
                } else if ("4".equals(s(t.get("taskStatus")))) {
                    out.add(s(t.get("checkUserCode")));
                }
            }
        }
        out.remove("");
        return new ArrayList<>(out);
    }

    /** Certified users (status 5) of a company with a role, or "admin" for vAdminCode 1. */
    static List<String> companyUsers(Store st, Object companyCode, String role) {
        List<String> out = new ArrayList<>();
        if (isUnset(companyCode)) {
            return out;
        }
        for (JSONObject u : st.findAll("users", "detailCompanyCode", companyCode)) {
            if (toInt(u.get("userStatus"), 0) != 5) {
                continue;
            }
            boolean match = "admin".equals(role) ? "1".equals(st.adminCode(u)) : Api.csvContains(u.get("roles"), role);
            if (match) {
                out.add(s(u.get("userCode")));
            }
        }
        return out;
    }

    /**
     * Whether the user may see the case at all: platform admin; creator; share target; task
     * recipient, creator or reviewer; report reviewer; admin, leader (8) or dispatcher (3) of the
     * responsible company or of the creator's company; any user of the insurer company of a
     * party row (insurerCompanyCode).
     */
    static boolean involved(Store st, JSONObject c, JSONObject user) {
        String code = s(user.get("userCode"));
        if ("0".equals(st.adminCode(user))) {
            return true;
        }
        if (code.equals(s(c.get("creatorUserCode"))) || code.equals(s(c.get("shareUserCode")))) {
            return true;
        }
        for (JSONObject t : tasksOf(st, c)) {
            if (code.equals(s(t.get("taskRecipient"))) || code.equals(s(t.get("checkUserCode")))
                    || code.equals(s(t.get("taskCreator")))) {
                return true;
            }
        }
        for (JSONObject r : st.findAll("reports", "caseCode", c.get("caseCode"))) {
            if (code.equals(s(r.get("reportCheckUser")))) {
                return true;
            }
        }
        String myCompany = s(user.get("detailCompanyCode"));
        if (isUnset(myCompany)) {
            return false;
        }
        JSONObject creator = st.user(s(c.get("creatorUserCode")));
        boolean manager = "1".equals(st.adminCode(user)) || Api.csvContains(user.get("roles"), "8")
                || Api.csvContains(user.get("roles"), "3");
        if (manager && (myCompany.equals(s(c.get("companyCode")))
                || (creator != null && myCompany.equals(s(creator.get("detailCompanyCode")))))) {
            return true;
        }
        for (JSONObject ins : st.findAll("insurers", "caseCode", c.get("caseCode"))) {
            if (manager && myCompany.equals(s(ins.get("insurerCompanyCode")))) {
                return true;
            }
        }
        return false;
    }

    /** caseName is never written by the app: "<caseObject> <risk type name>" (or the case code). */
    static String caseName(Store st, JSONObject c) {
        if (!isUnset(c.get("caseName"))) {
            return s(c.get("caseName"));
        }
        String name = Api.join(Arrays.asList(s(c.get("caseObject")), st.riskTypeName(c.get("caseRiskTypeCode"))), " ");
        return name.isEmpty() ? s(c.get("caseCode")) : name;
    }

    /** Names of the users that must act, comma-joined. */
    static String currentOperator(Store st, JSONObject c) {
        List<String> names = new ArrayList<>();
        for (String code : actors(st, c)) {
            names.add(st.userName(code));
        }
        return Api.join(names, ",");
    }

    /** The viewer's own task on the case: an open one first, else any; null when none. */
    static JSONObject myTask(Store st, JSONObject c, String userCode) {
        JSONObject any = null;
        for (JSONObject t : tasksOf(st, c)) {
            if (userCode.equals(s(t.get("taskRecipient")))) {
                if (TASK_OPEN.contains(s(t.get("taskStatus")))) {
                    return t;
                }
                if (any == null) {
                    any = t;
                }
            }
        }
        return any;
    }

    /**
     * CaseRow (case/138, case/015, fcxc lists): list fields, caseStatus as int, flags relative to
     * the viewer. caseSign "2" marks a case with more than one open task (multi-person).
     */
    static JSONObject row(Store st, JSONObject c, String viewer) {
        int open = 0;
        for (JSONObject t : tasksOf(st, c)) {
            if (TASK_OPEN.contains(s(t.get("taskStatus"))) || "4".equals(s(t.get("taskStatus")))) {
                open++;
            }
        }
        JSONObject mine = myTask(st, c, viewer);
        String addrText = st.districtText(c.get("caseAddr"));
        return obj("caseCode", s(c.get("caseCode")),
                "caseName", caseName(st, c),
                "caseOurNumber", s(c.get("caseOurNumber")),
                "caseAddr", s(c.get("caseAddr")),
                "caseAddrName", addrText,
                "caseAddrDetail", s(c.get("caseAddrDetail")),
                "caseTime", s(c.get("caseTime")),
                "caseEntrustTime", s(c.get("caseEntrustTime")),
                "caseCreatedTime", s(c.get("caseEntrustTime")),
                "caseRiskTypeCode", s(c.get("caseRiskTypeCode")),
                "caseRiskTypeName", st.riskTypeName(c.get("caseRiskTypeCode")),
                "caseRiskReason", s(c.get("caseRiskReason")),
                "caseType", s(c.get("caseType")),
                "caseTypeName", st.caseTypeName(c.get("caseType")),
                "caseStatus", toInt(c.get("caseStatus"), 0),
                "caseStatusName", st.caseStatusName(c),
                "caseCurrentOperator", currentOperator(st, c),
                "caseSign", open > 1 ? "2" : "1",
                "caseOperatorFlag", actors(st, c).contains(viewer) ? "1" : "0",
                "taskCode", mine == null ? "" : s(mine.get("taskCode")),
                "taskSign", mine == null ? "" : s(mine.get("taskSign")),
                "taskType", mine == null ? "" : s(mine.get("taskType")));
    }

    /** Newest entrusted first, then by case code descending. */
    static final Comparator<JSONObject> NEWEST_FIRST = (a, b) -> {
        int cmp = s(b.get("caseEntrustTime")).compareTo(s(a.get("caseEntrustTime")));
        return cmp != 0 ? cmp : s(b.get("caseCode")).compareTo(s(a.get("caseCode")));
    };

    /**
     * case/function138 {pageIndex, pageSize, listType 1 待办 / 2 其他, userCode, filters} →
     * {items:[CaseRow], total}. 待办 = car cases where the user is an actor; 其他 = car cases the
     * user is involved in but need not act on. Filters ("null"/"-9999" unset, "99" any type or
     * status, 98 = in progress): startCaseCreatedTime/endCaseCreatedTime (entrust day),
     * startCaseTime/endCaseTime (incident day), caseRiskTypeCode (code or its parent),
     * caseType, caseAddr (district, or city/province code prefix), insurerName (contains),
     * caseStatus, caseOperator (contains, current operator names), startCaseAmt/endCaseAmt,
     * startCaseDamageAmtstr/endCaseDamageAmtstr.
     */
    static Object caseList(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject user = UserApi.requireUser(req, "userCode");
        String viewer = s(user.get("userCode"));
        boolean pending = req.integer("listType", 1) == 1;
        String type = req.opt("caseType", "99");
        String status = req.opt("caseStatus", "99");
        String risk = req.opt("caseRiskTypeCode");
        String addr = req.opt("caseAddr");
        String insurer = req.opt("insurerName");
        String operator = req.opt("caseOperator");
        List<JSONObject> rows = new ArrayList<>();
        List<JSONObject> cases = new ArrayList<>(st.table("cases"));
        cases.sort(NEWEST_FIRST);
        for (JSONObject c : cases) {
            if (!isCar(c)) {
                continue;
            }
            boolean actor = actors(st, c).contains(viewer);
            if (pending ? !actor : (actor || !involved(st, c, user))) {
                continue;
            }
            int cs = toInt(c.get("caseStatus"), 0);
            if (type != null && !type.equals(s(c.get("caseType")))) {
                continue;
            }
            if (status != null && ("98".equals(status) ? (cs == 0 || cs == 16 || cs == 17) : toInt(status, -1) != cs)) {
                continue;
            }
            if (risk != null && !s(c.get("caseRiskTypeCode")).startsWith(risk)) {
                continue;
            }
            if (addr != null && !s(c.get("caseAddr")).startsWith(addr.replaceAll("(00)+$", ""))) {
                continue;
            }
            if (!Api.inDayRange(c.get("caseEntrustTime"), req.opt("startCaseCreatedTime"), req.opt("endCaseCreatedTime"))
                    || !Api.inDayRange(c.get("caseTime"), req.opt("startCaseTime"), req.opt("endCaseTime"))
                    || !Api.inRange(c.get("caseAmt"), req.opt("startCaseAmt"), req.opt("endCaseAmt"))
                    || !Api.inRange(c.get("caseDamageAmt"), req.opt("startCaseDamageAmtstr"), req.opt("endCaseDamageAmtstr"))) {
                continue;
            }
            if (insurer != null && !insurerMatches(st, c, insurer)) {
                continue;
            }
            if (operator != null && !currentOperator(st, c).contains(operator)) {
                continue;
            }
            rows.add(row(st, c, viewer));
        }
        return Api.items(req.page(rows), rows.size());
    }

    static boolean insurerMatches(Store st, JSONObject c, String text) {
        for (JSONObject ins : st.findAll("insurers", "caseCode", c.get("caseCode"))) {
            if (s(ins.get("insurerName")).contains(text) || s(ins.get("insurerContacts")).contains(text)) {
                return true;
            }
        }
        return false;
    }
}
