/*
 * Robolectric tests for multi-surveyor assignments. The lead surveyor opens a case, adds
 * assistants with a percentage share, edits shares in MissionDetailAct and saves. The tests then
 * read the stub server's tasks table through AssignTest's row and task helpers. The imported
 * AssignTest helpers open screens, tap views and take the next started activity, so each step's
 * screen comes from the one before it. idle is called after dialog clicks and saves, so
 * main-thread list updates land before the next check.
 */
package com.synevo;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.synevo.AssignTest.listRow;
import static com.synevo.AssignTest.next;
import static com.synevo.AssignTest.openFromList;
import static com.synevo.AssignTest.putOn;
import static com.synevo.AssignTest.row;
import static com.synevo.AssignTest.tap;
import static com.synevo.AssignTest.task;
import static com.synevo.AssignTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** C15 create a collaborative assignment, C16 change or revoke its tasks, and the rule that the shares of a task type add up to 100. */
@RunWith(RobolectricTestRunner.class)
public class CollaborationTest extends AppHarness {

    /**
     * Runs the main looper's queued tasks, so posted UI work, such as adapter updates after a
     * dialog closes, finishes before the assertions.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The lead surveyor opens the case from the list and taps 多人查勘指派. */
    static MoreAssNewAct newCollaboration(String caseCode) {
        // Opens the case through openFromList with the lead's account, waits for tvMore1 to become
        // visible, taps it, and returns the screen that opens.
        CaseDetailAct detail = openFromList("13800020006", caseCode);
        waitFor(() -> detail.findViewById(R.id.tvMore1).getVisibility() == View.VISIBLE);
        tap(detail, R.id.tvMore1);
        return next(detail);
    }

    @Test
    public void leadAddsAnAssistantWithSharesAndTheAssistantSeesTheCase() {
        MoreAssNewAct mission = newCollaboration("AJ2024I80004");
        tap(mission, R.id.left_btn);
        MoreAddAssListAct pick = next(mission);
        // The two picker tabs must list different codes, so switching tabs changes the set of
        // people offered.
        assertNotEquals(AssignTest.tabCodes(pick, 1), AssignTest.tabCodes(pick, 0));
        putOn(pick, "13800020009");
        // putOn leaves a share dialog as the latest dialog. Its EditText is found by type, set to
        // 60, and confirmed with "确定".
        Dialog ratio = ShadowDialog.getLatestDialog();
        ((EditText) AssignTest.find(ratio.getWindow().getDecorView(), EditText.class)).setText("60");
        withText(ratio.getWindow().getDecorView(), "确定").performClick();
        idle();
        waitFor(() -> listRow(mission, "detailUserCode", "13800020009") != null);

        ((ListView) mission.findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        MissionDetailAct lead = next(mission);
        ((EditText) lead.findViewById(R.id.case_date)).setText("40");
        tap(lead, R.id.right_btn);
        idle();
        tap(mission, R.id.right_btn);
        waitFor(() -> task("AJ2024I80004", "13800020009") != null);

        // The lead's task RWI8T01 now holds 40 and the assistant's new task holds 60, with
        // taskSign "2", taskStatus "0" and a separate checkUserCode.
        assertEquals("40", row("tasks", "taskCode", "RWI8T01").getString("taskRatio"));
        JSONObject added = task("AJ2024I80004", "13800020009");
        assertEquals("60", added.getString("taskRatio"));
        assertEquals("2", added.getString("taskSign"));
        assertEquals("0", added.getString("taskStatus"));
        assertEquals("13800020005", added.getString("checkUserCode"));
        // When the assistant logs in, the case must appear in that user's case list.
        MainAct assistant = start(login("13800020009", "123456"));
        waitFor(() -> listRow(assistant, "caseCode", "AJ2024I80004") != null);
    }

    @Test
    public void anAssistantAddedOnTheScreenIsRevokedFromItsDetail() {
        MoreAssNewAct mission = newCollaboration("AJ2024I80004");
        tap(mission, R.id.left_btn);
        putOn(next(mission), "13800020009");
        Dialog ratio = ShadowDialog.getLatestDialog();
        ((EditText) AssignTest.find(ratio.getWindow().getDecorView(), EditText.class)).setText("60");
        withText(ratio.getWindow().getDecorView(), "确定").performClick();
        idle();
        waitFor(() -> listRow(mission, "detailUserCode", "13800020009") != null);

        ((ListView) mission.findViewById(R.id.list_view)).performItemClick(null, 1, 1);
        MissionDetailAct assistant = next(mission);
        tap(assistant, R.id.left_btn);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定撤销").performClick();
        idle();
        assertNull(listRow(mission, "detailUserCode", "13800020009"));
        assertEquals(1, ((ListView) mission.findViewById(R.id.list_view)).getAdapter().getCount());
    }

    @Test
    public void leadRevokesThePendingAssistantAndTakesTheWholeShare() {
        MoreTaskListAct tasks = openFromList("13800020006", "AJ2024I80005");
        assertEquals("修改任务", AssignTest.text(tasks, R.id.tvRight));
        tap(tasks, R.id.tvRight);
        MoreAssCaseDetailAct change = next(tasks);
        ListView list = change.findViewById(R.id.list_view);
        // Three rows are expected. Row 0 is the case header (see the header test below), and row 2
        // is taken as the pending assistant.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        list.getAdapter().getView(2, null, list).findViewById(R.id.delete_btn).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定撤销").performClick();
        // Revoking sets RWI8T03's taskStatus to "3" and shrinks the list to two rows.
        waitFor(() -> "3".equals(row("tasks", "taskCode", "RWI8T03").getString("taskStatus")));
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("撤销成功！", ShadowToast.getTextOfLatestToast());

        // With the assistant gone, the lead's share is raised to 100 so the total reaches 100
        // again before update_btn saves. The revoked task then carries taskSubStatus "33".
        list.performItemClick(null, 1, 1);
        MissionDetailAct lead = next(change);
        ((EditText) lead.findViewById(R.id.case_date)).setText("100");
        tap(lead, R.id.right_btn);
        idle();
        tap(change, R.id.update_btn);
        waitFor(() -> "100".equals(row("tasks", "taskCode", "RWI8T02").getString("taskRatio")));
        assertEquals("33", row("tasks", "taskCode", "RWI8T03").getString("taskSubStatus"));
    }

    @Test
    public void tappingTheCaseHeaderOfTheTaskListOpensNoTask() {
        MoreTaskListAct tasks = openFromList("13800020006", "AJ2024I80005");
        tap(tasks, R.id.tvRight);
        MoreAssCaseDetailAct change = next(tasks);
        ListView list = change.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);

        // Tapping position 0, the case header, must neither finish the screen nor start any
        // activity.
        list.performItemClick(null, 0, 0);
        idle();
        assertFalse(change.isFinishing());
        assertNull(shadowOf(change).peekNextStartedActivity());
    }

    @Test
    public void sharesOfATaskTypeMustAddUpTo100() {
        MoreAssNewAct mission = newCollaboration("AJ2024I80006");
        // Saving at once is refused with this toast. Stored data is unchanged: RWI8T04 keeps its
        // share of 100 and no task for the assistant's account appears.
        tap(mission, R.id.right_btn);
        assertEquals("查勘总工作占比不能小于100%", ShadowToast.getTextOfLatestToast());
        assertEquals("100", row("tasks", "taskCode", "RWI8T04").getString("taskRatio"));
        assertNull(task("AJ2024I80006", "13800020009"));
    }
}
