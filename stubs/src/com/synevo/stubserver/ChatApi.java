/*
 * Replacement server standing in for the app's backend (the real server can't be had).
 * Case group chats: the NetEase IM cloud can't be had, so the server keeps the teams itself
 * (table chatGroups: tid, caseCode, tname, owner, members csv). imservice/* and im/* create,
 * list and change them; case/091 lists the people of a case that a team can take.
 */
package com.synevo.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.synevo.stubserver.Api.csv;
import static com.synevo.stubserver.Api.err;
import static com.synevo.stubserver.Api.isUnset;
import static com.synevo.stubserver.Api.obj;
import static com.synevo.stubserver.Api.s;

final class ChatApi {

    private ChatApi() {
    }

    static void register(Map<String, Api.Handler> r) {
        r.put("case/function091", ChatApi::caseMembers);
        r.put("imservice/function001", ChatApi::createTeam);
        r.put("imservice/function002", ChatApi::addMembers);
        r.put("im/function002", ChatApi::addMembers);
        r.put("im/function003", ChatApi::removeMember);
        r.put("imservice/function004", ChatApi::teamsOfCase);
        r.put("im/function004", ChatApi::teamMembers);
    }

    static JSONObject requireTeam(Api.Req req) throws Api.ApiError {
        JSONObject t = req.store.find("chatGroups", "tid", req.str("tid"));
        if (t == null) {
            throw err(11, "群不存在");
        }
        return t;
    }

    /** The team's owner and members, owner first. */
    static List<String> people(JSONObject team) {
        Set<String> all = new LinkedHashSet<>();
        all.add(s(team.get("owner")));
        all.addAll(csv(team.get("members")));
        all.remove("");
        return new ArrayList<>(all);
    }

    /**
     * case/function091 {caseCode, userCode} → arr {recordOperator, recordOperatorName,
     * recordOperatorRoleName}: the people of the case (its creator, the creators, recipients and
     * reviewers of its tasks, the dispatchers of the responsible company), the caller left out.
     * Error 11: unknown case.
     */
    static Object caseMembers(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject c = CarCaseApi.requireCase(req);
        Set<String> codes = new LinkedHashSet<>();
        codes.add(s(c.get("creatorUserCode")));
        for (JSONObject t : CaseApi.tasksOf(st, c)) {
            codes.add(s(t.get("taskCreator")));
            codes.add(s(t.get("taskRecipient")));
            codes.add(s(t.get("checkUserCode")));
        }
        codes.addAll(CaseApi.companyUsers(st, c.get("companyCode"), "3"));
        codes.remove(req.str("userCode"));
        List<JSONObject> rows = new ArrayList<>();
        for (String code : codes) {
            JSONObject u = isUnset(code) ? null : st.find("users", "userCode", code);
            if (u != null) {
                JSONObject company = st.companyOf(u);
                rows.add(obj("recordOperator", code, "recordOperatorName", s(u.get("userName")),
                        "recordOperatorRoleName", st.roleNames(u.get("roles"), company == null ? "" : company.get("companyType"))));
            }
        }
        return rows;
    }

    /**
     * imservice/function001 {caseCode, owner, members csv, tname} → {tid}: a new team of the
     * case. Errors: 11 unknown case or owner, 12 no members.
     */
    static Object createTeam(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject c = CarCaseApi.requireCase(req);
        JSONObject owner = UserApi.requireUser(req, "owner");
        List<String> members = csv(req.opt("members"));
        if (members.isEmpty()) {
            throw err(12, "请选择群成员");
        }
        JSONObject team = obj("tid", String.valueOf(st.nextSeq("chatGroups", "tid") + 100000),
                "caseCode", s(c.get("caseCode")),
                "tname", req.opt("tname") == null ? "" : req.opt("tname"),
                "owner", s(owner.get("userCode")),
                "members", Api.join(members, ","),
                "createdTime", Api.now());
        st.insert("chatGroups", team);
        return obj("tid", team.get("tid"));
    }

    /** imservice/function002 and im/function002 {owner, members csv, tid}: members join. Errors: 11 unknown team, 12 no members. */
    static Object addMembers(Api.Req req) throws Api.ApiError {
        JSONObject team = requireTeam(req);
        List<String> add = csv(req.opt("members"));
        if (add.isEmpty()) {
            throw err(12, "请选择要添加的群成员");
        }
        Set<String> members = new LinkedHashSet<>(csv(team.get("members")));
        members.addAll(add);
        members.remove(s(team.get("owner")));
        team.put("members", Api.join(new ArrayList<>(members), ","));
        return new JSONObject();
    }

    /**
     * im/function003 {owner, member, tid}: the member leaves. Errors: 11 unknown team, 13 not a
     * member, 14 the caller is not the team's owner.
     */
    static Object removeMember(Api.Req req) throws Api.ApiError {
        JSONObject team = requireTeam(req);
        if (!req.str("owner").equals(s(team.get("owner")))) {
            throw err(14, "只有群主可以移除群成员");
        }
        List<String> members = csv(team.get("members"));
        if (!members.remove(req.str("member"))) {
            throw err(13, "该用户不是群成员");
        }
        team.put("members", Api.join(members, ","));
        return new JSONObject();
    }

    /**
     * imservice/function004 {caseCode, userCode} → arr {caseChatID, caseChatName} of the case's
     * teams the user belongs to, oldest first. Error 11: unknown case.
     */
    static Object teamsOfCase(Api.Req req) throws Api.ApiError {
        JSONObject c = CarCaseApi.requireCase(req);
        String me = req.str("userCode");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : req.store.findAll("chatGroups", "caseCode", c.get("caseCode"))) {
            if (people(t).contains(me)) {
                rows.add(obj("caseChatID", s(t.get("tid")), "caseChatName", s(t.get("tname"))));
            }
        }
        return rows;
    }

    /**
     * im/function004 {caseCode, userCode} → arr of the members of the case's group chat: the
     * first team of the case the user belongs to, owner first, a row each: {caseChatID,
     * caseChatName, userCode, userName, isOwner "1"/"0"}; [] when the user is in none.
     * Error 11: unknown case.
     */
    static Object teamMembers(Api.Req req) throws Api.ApiError {
        Store st = req.store;
        JSONObject c = CarCaseApi.requireCase(req);
        String me = req.str("userCode");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : st.findAll("chatGroups", "caseCode", c.get("caseCode"))) {
            List<String> people = people(t);
            if (!people.contains(me)) {
                continue;
            }
            for (String code : people) {
                rows.add(obj("caseChatID", s(t.get("tid")), "caseChatName", s(t.get("tname")),
                        "userCode", code, "userName", st.userName(code),
                        "isOwner", code.equals(s(t.get("owner"))) ? "1" : "0"));
            }
            break;
        }
        return rows;
    }
}
