/*
 * Robolectric tests that drive the chat screens against the stub server. They log in as the case
 * owner, open the case's group list in ChatMainAct, enter a team by tapping its row, and then
 * check both the screens that open and the records the stub store holds afterwards. The helpers at
 * the bottom do the tapping and searching: chats and loaded open the group list and wait for rows,
 * enter and indexOf find a team by its caseChatID, check and cell find member rows by their shown
 * name, and recent finds the message tab's fragment. Each test reads the next started activity
 * from the shadow of the screen it just tapped, so the taps must come in the order a user would
 * make them.
 */
package com.synevo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.business.session.TeamSessionStandInActivity;
import com.synevo.nocar.a.ActChatGroupMember;
import com.synevo.nocar.a.ActChatGroupMemberAdd;
import com.synevo.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M1–M5: recent conversations, a case's group chats, creating a group, adding and removing members. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends AppHarness {

    /**
     * The case code and the owner's account used by every test except the unknown-case one, which
     * passes its own code. The tests expect the stub server to know both.
     */
    static final String CASE = "AJ2023I12C1", OWNER = "13800020003";

    /** M1: the 消息 tab shows the IM account of the login, and a team once opened. */
    @Test
    public void recentConversations() {
        // Before any team is opened, the recent list only needs an entry starting with the owner's
        // account. The check is a prefix match, so extra text after the account in that row still
        // passes.
        MainAct main = start(OfficeTest.as(OWNER));
        assertTrue(OfficeTest.texts(recent(main)).stream().anyMatch(s -> s.startsWith(OWNER)));
        ChatMainAct chats = chats(CASE);
        enter(chats, "I12T1");
        // The team screen is started from the intent ChatMainAct recorded on the row tap. Its page
        // text carries the team number label, which shows the right tid was passed on.
        TeamSessionStandInActivity team = start(shadowOf(chats).getNextStartedActivity());
        assertTrue(OfficeTest.texts(team.getWindow().getDecorView()).contains("群号：I12T1"));

        // A fresh MainAct is started instead of reusing main, so the recent list is built again
        // and must now include the team just opened. On failure the message shows the whole list.
        MainAct back = start(new Intent(main, MainAct.class));
        List<String> shown = OfficeTest.texts(recent(back));
        assertTrue(shown.toString(), shown.contains("群聊 I12T1"));
    }

    /** M2: the case's detail screens open its group chats; a row enters that team. */
    @Test
    public void caseGroupChatsFromTheCase() {
        // The return value of OfficeTest.as is ignored here. The detail screens are started
        // directly, with the case code, a case_status of 16 and caseType "1" as extras.
        OfficeTest.as(OWNER);
        CaseOtherDetailAct other = start(new Intent(RuntimeEnvironment.getApplication(), CaseOtherDetailAct.class)
                .putExtra("case_code", CASE).putExtra("case_status", 16).putExtra("caseType", "1"));
        // Tapping chat must start ChatMainAct. loaded holds until its list has at least one row,
        // so that enter has rows to search.
        OfficeTest.click(other.findViewById(R.id.chat));
        ChatMainAct chats = loaded(start(shadowOf(other).getNextStartedActivity()));
        enter(chats, "I12T2");
        TeamSessionStandInActivity team = start(shadowOf(chats).getNextStartedActivity());
        List<String> page = OfficeTest.texts(team.getWindow().getDecorView());
        // Both labels must appear, which shows the team page received the case code as well as the
        // tid.
        assertTrue(page.toString(), page.contains("群号：I12T2") && page.contains("案件：" + CASE));

        // The same chat button on CaseDetailAct is only checked for handing the case code on to
        // the group list.
        CaseDetailAct detail = start(new Intent(RuntimeEnvironment.getApplication(), CaseDetailAct.class)
                .putExtra("case_code", CASE).putExtra("case_status", 16).putExtra("caseType", "1"));
        OfficeTest.click(detail.findViewById(R.id.chat));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(CASE, loaded(start(next)).getIntent().getStringExtra("case_code"));
    }

    /** M3: a group made of two of the case's people is created and listed in the case's group chats. */
    @Test
    public void createCaseGroup() {
        OfficeTest.as(OWNER);
        ChatMainAct chats = chats(CASE);
        // tvRight on the group list opens CreateGroupAct. Its member list is expected to hold
        // exactly three rows before two of them are checked.
        OfficeTest.click(chats.findViewById(R.id.tvRight));
        CreateGroupAct create = start(shadowOf(chats).getNextStartedActivity());
        ListView members = create.findViewById(R.id.list_view);
        waitFor(() -> members.getAdapter().getCount() == 3);
        check(members, "朱军");
        check(members, "胡敏");
        OfficeTest.click(create.findViewById(R.id.tvRight));
        // After the confirm tap, the name prompt is the latest alert dialog. comment_write takes
        // the group name and comment_submit sends it, and the create screen finishing marks the
        // end of the request.
        AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) name.findViewById(R.id.comment_write)).setText("定损沟通群");
        OfficeTest.click(name.findViewById(R.id.comment_submit));
        waitFor(create::isFinishing);

        // find returns the chatGroups record whose tname equals the typed name. The expected
        // members value is a fixed comma-joined string, so a different order or separator fails
        // the test.
        JSONObject group = StubServer.start(PORT).store().find("chatGroups", "tname", "定损沟通群");
        assertEquals("13800020006,13800020005", group.getString("members"));
        // Reopening the group list must show the new team, looked up by the tid the server stored.
        ChatMainAct again = chats(CASE);
        assertTrue(indexOf(again.findViewById(R.id.list_view), group.getString("tid")) >= 0);
    }

    /** M4: from a team's page, a case member is added to the team. */
    @Test
    public void addMemberToTeam() {
        OfficeTest.as(OWNER);
        ChatMainAct chats = chats(CASE);
        enter(chats, "I12T1");
        TeamSessionStandInActivity team = start(shadowOf(chats).getNextStartedActivity());
        // The add-member link is found by its visible text on the team page. It opens a picker
        // whose r_tx button submits the checked rows.
        OfficeTest.click(OfficeTest.viewWithText(team.getWindow().getDecorView(), "+ 添加成员"));
        Activity pick = start(shadowOf(team).getNextStartedActivity());
        ListView members = pick.findViewById(R.id.list_view);
        waitFor(() -> members.getAdapter().getCount() == 3);
        check(members, "胡敏");
        OfficeTest.click(pick.findViewById(R.id.r_tx));
        waitFor(pick::isFinishing);
        // The toast must read exactly "成功", and the stored member list of I12T1 must now contain
        // the added account.
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertTrue(StubServer.start(PORT).store().find("chatGroups", "tid", "I12T1").getString("members").contains("13800020005"));
    }

    /** M5: the team's members; the owner removes one and adds a colleague, and the list follows. */
    @Test
    public void viewAddAndRemoveMembers() {
        // The chat screens are opened only after AeApplication's companyCode has become "C0002".
        start(OfficeTest.as(OWNER));
        waitFor(() -> "C0002".equals(AeApplication.getInstance().companyCode));
        ChatMainAct chats = chats(CASE);
        enter(chats, "I12T1");
        TeamSessionStandInActivity team = start(shadowOf(chats).getNextStartedActivity());
        OfficeTest.click(OfficeTest.viewWithText(team.getWindow().getDecorView(), "群成员"));
        ActChatGroupMember members = start(shadowOf(team).getNextStartedActivity());
        GridView grid = members.findViewById(R.id.grid);
        waitFor(() -> names(grid).contains("朱军"));
        // Tapping a cell's ivDelete removes that member. The grid is reread until that name is
        // gone, and another member must still be shown, so only the one cell went.
        OfficeTest.click(cell(grid, "朱军").findViewById(R.id.ivDelete));
        waitFor(() -> !names(grid).contains("朱军"));
        assertTrue(names(grid).contains("孙伟"));

        // tvRight on the member grid opens ActChatGroupMemberAdd. The intent is kept so the result
        // can be fed back for it later.
        OfficeTest.click(members.findViewById(R.id.tvRight));
        Intent toAdd = shadowOf(members).getNextStartedActivity();
        ActChatGroupMemberAdd add = start(toAdd);
        ListView people = add.findViewById(R.id.listview);
        waitFor(() -> people.getAdapter().getCount() > 0);
        // Each row of the add list is built with getView and tapped when its tv text matches. The
        // loop taps every matching row, not only the first.
        for (int i = 0; i < people.getAdapter().getCount(); i++) {
            View row = people.getAdapter().getView(i, null, people);
            if ("郑丽".contentEquals(((TextView) row.findViewById(R.id.tv)).getText())) {
                OfficeTest.click(row);
            }
        }
        OfficeTest.click(add.findViewById(R.id.tvRight));
        waitFor(add::isFinishing);
        // Robolectric does not deliver the finished screen's result by itself, so the test hands
        // RESULT_OK to the member screen for the same intent. The grid is then expected to show
        // the new name.
        shadowOf(members).receiveResult(toAdd, Activity.RESULT_OK, null);
        waitFor(() -> names(grid).contains("郑丽"));
        String stored = StubServer.start(PORT).store().find("chatGroups", "tid", "I12T1").getString("members");
        // The stored members of I12T1 must contain the added colleague's account and must no
        // longer contain the removed one.
        assertTrue(stored, stored.contains("13800020002") && !stored.contains("13800020006"));
    }

    /** The error path: a case the server no longer knows; the group list tells why. */
    @Test
    public void groupsOfAnUnknownCase() {
        OfficeTest.as(OWNER);
        // The stub server does not know this case code. The screen must show that toast and leave
        // its list empty.
        ChatMainAct chats = start(new Intent(RuntimeEnvironment.getApplication(), ChatMainAct.class).putExtra("case_code", "AJ2023I12XX"));
        waitFor(() -> "案件不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((ListView) chats.findViewById(R.id.list_view)).getAdapter().getCount());
    }

    // ------------------------------------------------------------------ the app's own steps

    /** ChatMainAct as the case screens open it, with its list loaded. */
    static ChatMainAct chats(String caseCode) {
        // Builds the same intent the case screens send, with only case_code, and returns once
        // loaded sees rows.
        return loaded(start(new Intent(RuntimeEnvironment.getApplication(), ChatMainAct.class).putExtra("case_code", caseCode)));
    }

    /**
     * Holds until the list adapter has at least one row. For a case with no groups that condition
     * never becomes true.
     */
    static ChatMainAct loaded(ChatMainAct chats) {
        ListView list = chats.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() > 0);
        return chats;
    }

    /** Taps the row of the team tid, as the user enters a group chat. */
    static void enter(ChatMainAct chats, String tid) {
        ListView list = chats.findViewById(R.id.list_view);
        int i = indexOf(list, tid);
        assertTrue("no team " + tid, i >= 0);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    /**
     * Reads each item as a Map and compares String.valueOf its caseChatID with tid, so a numeric
     * id matches its text form and a null becomes "null". Returns -1 when no row matches.
     */
    static int indexOf(ListView list, String tid) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (tid.equals(String.valueOf(((Map) list.getAdapter().getItem(i)).get("caseChatID")))) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the member row showing the name (multiple-choice list). */
    static void check(ListView members, String name) {
        // Builds each row, compares its name text with contentEquals, clicks the first match using
        // the adapter's item id, and stops. No match throws an AssertionError.
        for (int i = 0; i < members.getAdapter().getCount(); i++) {
            View row = members.getAdapter().getView(i, null, members);
            if (name.contentEquals(((TextView) row.findViewById(R.id.name)).getText())) {
                members.performItemClick(row, i, members.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no member " + name);
    }

    /**
     * Collects the tv text of every cell in adapter order. The cells are built fresh from the
     * adapter, so the list follows the current data rather than what is drawn.
     */
    static List<String> names(GridView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            out.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv)).getText().toString());
        }
        return out;
    }

    /**
     * Returns the first cell whose tv text equals the name. It is a new view from getView(i, null,
     * grid), not the one on screen.
     */
    static View cell(GridView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View v = grid.getAdapter().getView(i, null, grid);
            if (name.contentEquals(((TextView) v.findViewById(R.id.tv)).getText())) {
                return v;
            }
        }
        throw new AssertionError("no " + name);
    }

    /**
     * Walks MainAct's support fragments and returns the view of the first RecentContactsFragment.
     * Fails when none is attached.
     */
    static View recent(MainAct main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecentContactsFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no 消息 tab");
    }
}
