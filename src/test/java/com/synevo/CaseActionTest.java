/*
 * Robolectric tests that press CaseDetailAct's action buttons and then check the rows the stub
 * server stored. Each test calls open, which logs in, finds the case's row in the home list with
 * rowOf, taps it, and starts the CaseDetailAct that MainAct queued. Choices in dialogs go through
 * pick and typeReason, which always act on the newest dialog Robolectric recorded. Server state is
 * read back with row, and the find and clickText helpers walk the view tree depth-first.
 */
package com.synevo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.synevo.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C10 accept / refuse, C11 delegation approval, C12 revoke, C24 the step at status 6 (CaseDetailAct's buttons). */
@RunWith(RobolectricTestRunner.class)
public class CaseActionTest extends AppHarness {

    /** Logs in and opens the case as the 待办 list does: MainAct's CasePager row → case/117 → CaseDetailAct. */
    static CaseDetailAct open(String user, String caseCode) {
        ShadowToast.reset(); // login() stops at any toast, such as an earlier "成功"
        MainAct main = start(login(user, "123456"));
        // One-element arrays let the waitFor lambda, which can only capture effectively final
        // locals, hand the found ListView and row position back out.
        ListView[] list = new ListView[1];
        int[] pos = {-1};
        // The condition reassigns pos on every poll and turns true only once some visible list's
        // adapter holds a row with this caseCode, so it also waits for the list to load.
        waitFor(() -> (pos[0] = rowOf(main.getWindow().getDecorView(), caseCode, list)) >= 0);
        // The view argument is null and the id 0, so the list's click listener has only the
        // position to go on.
        list[0].performItemClick(null, pos[0], 0);
        Intent[] next = new Intent[1];
        // LoginAct's own auto-login (saved password) may have queued another MainAct: skip it.
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(CaseDetailAct.class.getName()));
        CaseDetailAct detail = start(next[0]);
        // Both fields being non-null is taken as the sign that the case and its insurers have
        // loaded, so the tests can then read the buttons' texts.
        waitFor(() -> detail.jsonObject != null && detail.mItemsInsurer != null);
        return detail;
    }

    /**
     * Depth-first search: it returns the first matching position and stores its ListView in
     * found[0], or returns -1 and leaves found untouched when no list holds the code.
     */
    static int rowOf(View v, String caseCode, ListView[] found) {
        // A hidden ListView is not matched itself, but as a ViewGroup its children are still
        // searched below.
        if (v instanceof ListView && v.getVisibility() == View.VISIBLE) {
            ListAdapter a = ((ListView) v).getAdapter();
            // A null adapter ends the loop at once instead of throwing.
            for (int i = 0; a != null && i < a.getCount(); i++) {
                // Items that are not Maps are skipped, and a Map without a "caseCode" never
                // matches, because equals is called on the argument.
                if (a.getItem(i) instanceof Map && caseCode.equals(((Map<?, ?>) a.getItem(i)).get("caseCode"))) {
                    found[0] = (ListView) v;
                    return i;
                }
            }
        }
        // A ListView is a ViewGroup too, so its row views are searched after its adapter.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                int r = rowOf(((ViewGroup) v).getChildAt(i), caseCode, found);
                if (r >= 0) {
                    return r;
                }
            }
        }
        return -1;
    }

    /** Taps an item of the newest ActionSheetDialog by its text. */
    static void pick(String item) {
        // Because the newest dialog is read on every call, chained sheets work: after one pick
        // opens another sheet, the next pick acts on that one.
        Dialog d = ShadowDialog.getLatestDialog();
        ListView lv = find(d.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // The adapter item's toString must equal the label exactly; items are compared as
            // text, not by type.
            if (item.equals(String.valueOf(lv.getAdapter().getItem(i)))) {
                lv.performItemClick(null, i, i);
                return;
            }
        }
        // Fails the test and names the label, rather than quietly doing nothing.
        throw new AssertionError("no item " + item);
    }

    /**
     * The unchecked cast holds because isInstance was checked first; the result is the first match
     * in child order, the view itself if it matches, or null.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * The value is passed as given to the store's lookup by table and column, so the tests can see
     * the server's current copy of a row.
     */
    static JSONObject row(String table, String key, String value) {
        return StubServer.start(PORT).store().find(table, key, value);
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * screen lacks it.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void acceptedSurveyTaskShowsUploadWhenOpenedAgain() {
        CaseDetailAct detail = open("13800020006", "AJ2024I70001");
        assertEquals("拒接", text(detail, R.id.left_btn));
        assertEquals("接收", text(detail, R.id.right_btn));
        detail.findViewById(R.id.right_btn).performClick();
        // Accepting sends a request in the background, so the test waits for the task row to reach
        // status "1" before it looks at the screen.
        waitFor(() -> "1".equals(row("tasks", "taskCode", "RWI7T01").getString("taskStatus")));
        waitFor(() -> "上传查勘资料".equals(text(detail, R.id.right_btn)));
        // On acceptance the stored case status becomes 7.
        assertEquals(7, (int) row("cases", "caseCode", "AJ2024I70001").getInteger("caseStatus"));

        // A fresh open must show the new state as loaded from the server, not the first screen's
        // local change: no refuse button and the upload label.
        CaseDetailAct again = open("13800020006", "AJ2024I70001");
        assertEquals("上传查勘资料", text(again, R.id.right_btn));
        assertEquals(View.GONE, again.findViewById(R.id.left_btn).getVisibility());
    }

    /** Types the reason into the newest free-text dialog (edit_layout) and submits it. */
    static void typeReason(String reason) {
        // Requires the newest dialog to contain comment_write and comment_submit; otherwise the
        // cast or click fails with an exception.
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) d.findViewById(R.id.comment_write)).setText(reason);
        d.findViewById(R.id.comment_submit).performClick();
    }

    @Test
    public void refusingATaskWithOwnReasonSendsItBackToAssign() {
        CaseDetailAct detail = open("13800020006", "AJ2024I70002");
        detail.findViewById(R.id.left_btn).performClick();
        // Choosing "其他" opens the free-text dialog that typeReason then fills in.
        pick("其他");
        typeReason("车辆已送修，无法查勘");
        waitFor(detail::isFinishing);
        // After submission the screen finishes; the stored task moves to status "3" with the typed
        // reason, and the case goes back to status 3.
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        JSONObject task = row("tasks", "taskCode", "RWI7T02");
        assertEquals("3", task.getString("taskStatus"));
        assertEquals("车辆已送修，无法查勘", task.getString("taskRefuseReason"));
        assertEquals(3, (int) row("cases", "caseCode", "AJ2024I70002").getInteger("caseStatus"));
    }

    /** Status 4: 拒接 opens the refusal sheet only with reupload flag "9" (case/104); 接收 takes the case (case/043). */
    @Test
    public void statusFourOffersRefuseOrAccept() {
        CaseDetailAct flagged = open("13800020004", "AJ2024I70003");
        assertEquals("拒接", text(flagged, R.id.left_btn));
        assertEquals("接收", text(flagged, R.id.right_btn));
        flagged.findViewById(R.id.left_btn).performClick();
        // This refusal reason comes straight from the sheet, without a typed text; afterwards the
        // task is "3" and the case status is 21.
        pick("此险种无法处理");
        waitFor(flagged::isFinishing);
        assertEquals("3", row("tasks", "taskCode", "RWI7T03").getString("taskStatus"));
        assertEquals(21, (int) row("cases", "caseCode", "AJ2024I70003").getInteger("caseStatus"));

        CaseDetailAct plain = open("13800020004", "AJ2024I70004");
        plain.findViewById(R.id.right_btn).performClick();
        // Accepting the unflagged status-4 case turns the right button into the report upload, and
        // the stored case goes to status 9.
        waitFor(() -> "上传报告".equals(text(plain, R.id.right_btn)));
        assertEquals(9, (int) row("cases", "caseCode", "AJ2024I70004").getInteger("caseStatus"));
        assertEquals("1", row("tasks", "taskCode", "RWI7T04").getString("taskStatus"));
    }

    @Test
    public void dispatcherApprovesOutsourcing() {
        CaseDetailAct detail = open("13800010003", "AJ2024I70005");
        assertEquals("查勘审批外包", text(detail, R.id.right_btn));
        detail.findViewById(R.id.right_btn).performClick();
        // Approval is one sheet choice; the stored case then has status 2 and a companyCode set.
        pick("同意");
        waitFor(detail::isFinishing);
        JSONObject c = row("cases", "caseCode", "AJ2024I70005");
        assertEquals(2, (int) c.getInteger("caseStatus"));
        assertEquals("C0002", c.getString("companyCode"));
    }

    @Test
    public void creatorRevokesTheCaseWithAReason() {
        CaseDetailAct detail = open("13800010003", "AJ2024I70006");
        // Revoking starts from the top-right menu, then a reason sheet, then the free-text dialog;
        // the stored case gets status 17 and the typed cancelReason.
        detail.findViewById(R.id.ivRight).performClick();
        pick("撤销案件");
        pick("其他");
        typeReason("客户撤案");
        waitFor(detail::isFinishing);
        JSONObject c = row("cases", "caseCode", "AJ2024I70006");
        assertEquals(17, (int) c.getInteger("caseStatus"));
        assertEquals("客户撤案", c.getString("cancelReason"));
    }

    /** C24: the invited expert answers (case/031 → ExpertIdeaAct) or refuses with a typed reason (case/105). */
    @Test
    public void expertAnswersOrRefusesTheInvitation() {
        CaseDetailAct detail = open("13800020007", "AJ2024I70007");
        assertEquals("指导意见", text(detail, R.id.right_btn));
        detail.findViewById(R.id.right_btn).performClick();
        // peek waits without taking the intent off the queue, so the following get still returns
        // it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ExpertIdeaAct.class.getName(), next.getComponent().getClassName());
        assertEquals("AJ2024I70007", next.getStringExtra("case_code"));
        // Opening the answer screen also marks the expert's task as taken, with status "1".
        assertEquals("1", row("tasks", "taskCode", "RWI7T07").getString("taskStatus"));

        CaseDetailAct other = open("13800020007", "AJ2024I70008");
        other.findViewById(R.id.left_btn).performClick();
        // Here the free-text choice is labelled "其它(手动输入)", not "其他", so pick must be given this
        // exact text.
        pick("其它(手动输入)");
        typeReason("近期出差");
        waitFor(other::isFinishing);
        assertEquals("3", row("tasks", "taskCode", "RWI7T08").getString("taskStatus"));
        assertEquals(3, (int) row("cases", "caseCode", "AJ2024I70008").getInteger("caseStatus"));
    }

    /**
     * C14: 案件分享 to a WeChat friend goes to the SDK only; 协助分享 asks for the user in ShareCaseDialog
     * and a timeline share is reported by case/113, which lets that user see the case.
     */
    @Test
    public void shareToWeChatAndToAUser() {
        CaseDetailAct detail = open("13800020005", "AJ2024I70010");
        // Rows in "shares" are counted before the share so the test can check that a friend share
        // logs nothing.
        int shares = StubServer.start(PORT).store().table("shares").size();
        detail.findViewById(R.id.ivRight).performClick();
        pick("案件分享");
        pick("微信好友");
        // Gives any background work from the friend share a turn on the looper before the count is
        // compared.
        waitFor(() -> true); // runs the main looper once
        assertEquals(shares, StubServer.start(PORT).store().table("shares").size());

        detail.findViewById(R.id.ivRight).performClick();
        pick("协助分享");
        View share = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The share dialog's first EditText takes the user code of the person to share with.
        find(share, EditText.class).setText("13800020007");
        clickText(share, "分享");
        pick("微信朋友圈");
        // A timeline share is reported to the server, which stores the receiver on the case as
        // shareUserCode and logs a share row with the sending user as userCode.
        waitFor(() -> "13800020007".equals(row("cases", "caseCode", "AJ2024I70010").getString("shareUserCode")));
        JSONObject logged = row("shares", "shareUserCode", "13800020007");
        assertEquals("13800020005", logged.getString("userCode"));
        // No WeChat app here: the SDK refuses the request, and the screen stays as it was.
        assertTrue(!AeApplication.getInstance().api.isWXAppInstalled());
        assertTrue(!detail.isFinishing());
    }

    /**
     * Every TextView with this exact text in the tree is clicked, because the child loop keeps
     * going after a match instead of stopping at the first.
     */
    static void clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            v.performClick();
            return;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                clickText(((ViewGroup) v).getChildAt(i), text);
            }
        }
    }
}
