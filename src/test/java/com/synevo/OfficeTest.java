/*
 * Robolectric tests for the info centre, leave and business-trip requests, approvals, contacts and
 * the expert library. Each test switches users with as(), which logs in and waits until the app
 * holds that user. Screens are then mostly started directly from a fresh ActInfoCenter rather than
 * from the main screen. apply creates a request through ActLeaveCreate and reads its id back from
 * the stub server's store by its reason text. Rows are found by the applyId in each adapter item's
 * Map. This class has its own click, which idles the main looper both before and after the tap.
 */
package com.synevo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.synevo.a.ActContactDetail;
import com.synevo.a.ActExpertDetail;
import com.synevo.a.ActInfoCenter;
import com.synevo.a.ActLeaveCreate;
import com.synevo.a.ActLeaveDetail;
import com.synevo.a.ActRecordBusinessTrip;
import com.synevo.a.ActRecordBusinessTripCreate;
import com.synevo.a.ActRecordLeave;
import com.synevo.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** R1–R6: the info centre, leave and trip records and approvals, contacts and the expert library. */
@RunWith(RobolectricTestRunner.class)
public class OfficeTest extends AppHarness {

    /**
     * The requests APPLICANT files are the ones AUDITOR sees for approval in the tests below.
     */
    static final String APPLICANT = "13800020006", AUDITOR = "13800020008";

    /** Logs in through LoginAct; returns the screen it starts once the app holds the user. */
    static Intent as(String user) {
        // Only returns the next intent and does not start it. Callers that need the main screen
        // pass it to start.
        Intent next = login(user, "123456");
        // Waiting for the app's userCode means screens started next from bare intents run as this
        // user.
        waitFor(() -> user.equals(AeApplication.getInstance().userCode));
        return next;
    }

    /** R1: the info centre opens from 我的; user/072 shows the approval entries to an auditor. */
    @Test
    public void infoCentreShowsApprovalsToAuditors() {
        // The approval entries are shown only after the check for this user comes back, hence the
        // wait for visibility.
        MainAct main = start(as(AUDITOR));
        click(main.findViewById(R.id.tvInfo));
        ActInfoCenter info = start(shadowOf(main).getNextStartedActivity());
        waitFor(() -> info.findViewById(R.id.tvLeaveVerity).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, info.findViewById(R.id.tvBusinessTripVerity).getVisibility());
    }

    /** R2: apply for leave from the leave record; the record lists it as waiting, the detail shows it. */
    @Test
    public void applyForLeave() {
        as(APPLICANT);
        ActRecordLeave record = openRecord(R.id.tvLeave);
        String id = apply(record, true, "家中有事");
        // A fresh record screen shows the server's current list rather than the one loaded before
        // applying.
        ActRecordLeave again = list(ActRecordLeave.getIntent(record, ActRecordLeave.LEAVE));
        View row = rowOf(again, id);
        assertEquals("待审批", ((TextView) row.findViewById(R.id.tvStatus)).getText().toString());
        click(row);
        ActLeaveDetail detail = start(shadowOf(again).getNextStartedActivity());
        waitFor(() -> text(detail, R.id.tvReason).equals("家中有事"));
        assertEquals("事假", text(detail, R.id.tvNo));
        // The applicant's own detail shows no approve or reject bar.
        assertEquals(View.GONE, detail.findViewById(R.id.llBottom).getVisibility());
    }

    /** R3: apply for a business trip tied to a case found by our number; the alternate screens open. */
    @Test
    public void applyForBusinessTrip() {
        as(APPLICANT);
        ActRecordLeave record = openRecord(R.id.tvBusinessTrip);
        assertEquals("出差记录", text(record, R.id.tvTitle));
        String id = apply(record, false, "外地查勘");
        JSONObject stored = StubServer.start(PORT).store().find("leaveApplies", "applyId", id);
        // A business trip is stored with applyType "1". Its caseCode comes from looking up the
        // number GS-I14-0001 on confirm.
        assertEquals("1", stored.getString("applyType"));
        assertEquals("AJ2023I14C1", stored.getString("caseCode"));
        assertEquals("杭州", stored.getString("applyAddress"));
        assertNotNull(rowOf(list(ActRecordLeave.getIntent(record, ActRecordLeave.BUSINESS_TRIP)), id));

        // The alternate trip screens only have to open with their titles.
        ActRecordBusinessTrip alt = start(new Intent(RuntimeEnvironment.getApplication(), ActRecordBusinessTrip.class));
        assertEquals("出差记录", text(alt, R.id.tvTitle));
        assertEquals("新增", text(alt, R.id.tvRight));
        assertNotNull(start(new Intent(RuntimeEnvironment.getApplication(), ActRecordBusinessTripCreate.class)).findViewById(R.id.tvTitle));
    }

    /** R3: a case number changed after 确认 is looked up again; the trip carries the new case. */
    @Test
    public void tripCarriesTheCaseNumberChangedAfterConfirming() {
        as(APPLICANT);
        ActRecordLeave record = openRecord(R.id.tvBusinessTrip);
        click(record.findViewById(R.id.tvRight));
        ActLeaveCreate create = start(shadowOf(record).getNextStartedActivity());
        ((TextView) create.findViewById(R.id.tvAddress)).setText("宁波");
        ((TextView) create.findViewById(R.id.tvNo)).setText("GS-I14-0001");
        click(create.findViewById(R.id.tvConfirm));
        // Confirm looks up the case, and a filled case name marks the lookup as done.
        waitFor(() -> text(create, R.id.tvCaseName).length() > 0);
        ((TextView) create.findViewById(R.id.tvNo)).setText("HC-2024-0051");
        for (int field : new int[]{R.id.llStart, R.id.llEnd}) {
            click(create.findViewById(field));
            // Each date picker is accepted with the value it opens with.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((TextView) create.findViewById(R.id.tvReason)).setText("冷库复勘");
        click(create.findViewById(R.id.tvRight));
        waitFor(create::isFinishing);
        JSONObject stored = StubServer.start(PORT).store().find("leaveApplies", "applyReason", "冷库复勘");
        // The row is removed before the assert, so the store is left clean even when the assert
        // fails.
        StubServer.start(PORT).store().table("leaveApplies").remove(stored);
        assertEquals("FC202405100001", stored.getString("caseCode"));
    }

    /** R4: the auditor rejects the request with an opinion; the applicant's record shows the decision. */
    @Test
    public void auditorRejectsLeave() {
        as(APPLICANT);
        ActRecordLeave mine = openRecord(R.id.tvLeave);
        String id = apply(mine, true, "想休息");

        as(AUDITOR);
        ActRecordLeave verify = openRecord(R.id.tvLeaveVerity);
        ActLeaveDetail detail = openDetail(verify, id);
        ((TextView) detail.findViewById(R.id.tvView)).setText("项目紧张，暂缓");
        // Rejecting asks for confirmation, and the dialog's button is found by its label.
        click(detail.findViewById(R.id.tvPassNo));
        clickText(ShadowDialog.getLatestDialog(), "确定");
        waitFor(detail::isFinishing);
        // A rejected request is stored with applyState "3".
        assertEquals("3", store("leaveApplies", id).getString("applyState"));

        as(APPLICANT);
        // getIntent needs only a context and the list mode, so the earlier record screen serves
        // for building it.
        ActRecordLeave record = list(ActRecordLeave.getIntent(mine, ActRecordLeave.LEAVE));
        assertEquals("未通过", ((TextView) rowOf(record, id).findViewById(R.id.tvStatus)).getText().toString());
        ActLeaveDetail seen = openDetail(record, id);
        waitFor(() -> text(seen, R.id.tvView).equals("项目紧张，暂缓"));
    }

    /** R5: an approved trip request appears in the auditor's approval history, read-only. */
    @Test
    public void approvalHistory() {
        as(APPLICANT);
        String id = apply(openRecord(R.id.tvBusinessTrip), false, "参加培训");
        as(AUDITOR);
        ActRecordLeave verify = openRecord(R.id.tvBusinessTripVerity);
        ActLeaveDetail detail = openDetail(verify, id);
        ((TextView) detail.findViewById(R.id.tvView)).setText("同意");
        click(detail.findViewById(R.id.tvPass));
        clickText(ShadowDialog.getLatestDialog(), "确定");
        waitFor(detail::isFinishing);

        // tvRight on the trip approval list opens its history.
        click(verify.findViewById(R.id.tvRight));
        ActRecordLeave history = list(shadowOf(verify).getNextStartedActivity());
        assertEquals("出差审批记录", text(history, R.id.tvTitle));
        assertEquals("已通过", ((TextView) rowOf(history, id).findViewById(R.id.tvStatus)).getText().toString());
        ActLeaveDetail past = openDetail(history, id);
        waitFor(() -> text(past, R.id.tvView).equals("同意"));
        // The history detail hides the approve and reject bar.
        assertEquals(View.GONE, past.findViewById(R.id.llBottom).getVisibility());
    }

    /** The branch: an auditor sees the waiting requests of his own company, of the asked type, only. */
    @Test
    public void auditorSeesOwnCompanyRequestsOnly() {
        as(APPLICANT);
        String id = apply(openRecord(R.id.tvLeave), true, "家里老人看病");
        as(AUDITOR);
        // The request shows in the leave approval list but not in the trip approval list.
        assertNotNull(rowOf(openRecord(R.id.tvLeaveVerity), id));
        ActRecordLeave trips = openRecord(R.id.tvBusinessTripVerity);
        assertNull(findRow(trips, id));
        // Two further logins don't see the request in their leave approval lists.
        as("13800010008");
        assertNull(findRow(list(ActRecordLeave.getIntent(trips, ActRecordLeave.LEAVE_VERIFY)), id));
        as("13800020005");
        assertNull(findRow(list(ActRecordLeave.getIntent(trips, ActRecordLeave.LEAVE_VERIFY)), id));
    }

    /** R6: internal and external contacts and the expert library list the server's people; a row opens. */
    @Test
    public void contactsAndExperts() {
        MainAct main = start(as(APPLICANT));
        // The contact lists load only after the app holds the user's company code.
        waitFor(() -> "C0002".equals(AeApplication.getInstance().companyCode));
        click(main.findViewById(R.id.tvInfo));
        ActInfoCenter info = start(shadowOf(main).getNextStartedActivity());
        click(info.findViewById(R.id.tvContacts));
        Activity contacts = start(shadowOf(info).getNextStartedActivity());
        waitFor(() -> names(contacts).contains("吴刚") && names(contacts).contains("瑞和财产保险股份有限公司上海分公司"));
        // The first ListView in tree order is the internal list. Tapping the call icon on its
        // first row opens that contact's detail.
        ListView internal = lists(contacts).get(0);
        click(internal.getAdapter().getView(0, null, internal).findViewById(R.id.ivCall));
        ActContactDetail contact = start(shadowOf(contacts).getNextStartedActivity());
        assertEquals("吴刚 13800020001", text(contact, R.id.tvName) + " " + text(contact, R.id.tvMobile));

        click(info.findViewById(R.id.tvExpertLibrary));
        Activity experts = start(shadowOf(info).getNextStartedActivity());
        waitFor(() -> names(experts).contains("何平") && names(experts).contains("杨帆"));
        ListView list = lists(experts).get(0);
        View row = list.getAdapter().getView(0, null, list);
        click(row);
        ActExpertDetail expert = start(shadowOf(experts).getNextStartedActivity());
        // The expert detail must repeat the tapped row's name, and show its description line as
        // the unit.
        waitFor(() -> text(expert, R.id.tvName).equals(((TextView) row.findViewById(R.id.tvName)).getText().toString()));
        assertEquals(((TextView) row.findViewById(R.id.tvDesc)).getText().toString(), text(expert, R.id.tvUnit));
    }

    // ------------------------------------------------------------------ the app's own steps

    /** ActInfoCenter's entry → the ActRecordLeave it starts, list loaded. */
    static ActRecordLeave openRecord(int entry) {
        // A fresh info centre is built every time, and runs as whichever user as() last set.
        ActInfoCenter info = start(new Intent(RuntimeEnvironment.getApplication(), ActInfoCenter.class));
        // Entries such as the approval ones appear only after loading, so the wait precedes the
        // tap.
        waitFor(() -> info.findViewById(entry).getVisibility() == View.VISIBLE);
        click(info.findViewById(entry));
        return list(shadowOf(info).getNextStartedActivity());
    }

    /** An ActRecordLeave, once the server's list has arrived. */
    static ActRecordLeave list(Intent intent) {
        ActRecordLeave record = start(intent);
        // Returns once either rows or the empty-state view are shown, so an empty list doesn't
        // hang the wait.
        waitFor(() -> ((ListView) record.findViewById(R.id.lv)).getAdapter().getCount() > 0
                || record.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE);
        return record;
    }

    /** 新增 → ActLeaveCreate filled through its pickers → submitted; returns the stored applyId. */
    static String apply(ActRecordLeave record, boolean leave, String reason) {
        click(record.findViewById(R.id.tvRight));
        ActLeaveCreate create = start(shadowOf(record).getNextStartedActivity());
        if (leave) {
            click(create.findViewById(R.id.llType));
            // For leave, item 1 of the type dialog is chosen. The looper is idled so the choice is
            // applied before the dates are picked.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            shadowOf(Looper.getMainLooper()).idle();
        } else {
            ((TextView) create.findViewById(R.id.tvAddress)).setText("杭州");
            ((TextView) create.findViewById(R.id.tvNo)).setText("GS-I14-0001");
            click(create.findViewById(R.id.tvConfirm));
            // For a trip, the case lookup must finish, shown by the case name, before the form is
            // complete.
            waitFor(() -> text(create, R.id.tvCaseName).length() > 0);
        }
        for (int field : new int[]{R.id.llStart, R.id.llEnd}) {
            click(create.findViewById(field));
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((TextView) create.findViewById(R.id.tvReason)).setText(reason);
        click(create.findViewById(R.id.tvRight));
        waitFor(create::isFinishing);
        // The stored row is looked up by its reason text, so each test here passes a different
        // reason.
        return StubServer.start(PORT).store().find("leaveApplies", "applyReason", reason).getString("applyId");
    }

    static ActLeaveDetail openDetail(ActRecordLeave list, String id) {
        click(rowOf(list, id));
        Intent next = shadowOf(list).getNextStartedActivity();
        ActLeaveDetail detail = start(next);
        // A filled start date marks the detail as loaded.
        waitFor(() -> text(detail, R.id.tvStart).length() > 0);
        return detail;
    }

    static View findRow(ActRecordLeave list, String id) {
        ListView lv = list.findViewById(R.id.lv);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // String.valueOf lets a numeric or string applyId match the id. The method returns
            // null when no row matches.
            if (id.equals(String.valueOf(((Map) lv.getAdapter().getItem(i)).get("applyId")))) {
                return lv.getAdapter().getView(i, null, lv);
            }
        }
        return null;
    }

    static View rowOf(ActRecordLeave list, String id) {
        View row = findRow(list, id);
        // The same search as findRow, but a missing row fails with the id in the message.
        assertNotNull("row " + id, row);
        return row;
    }

    static JSONObject store(String table, String id) {
        return StubServer.start(PORT).store().find(table, "applyId", id);
    }

    /** A tap as the user gives it: ButterKnife takes one click per main-looper turn. */
    static void click(View v) {
        // Idling before the tap lets a previous click's debounce clear, and idling after runs
        // whatever the tap posted, before the next step.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void clickText(Dialog dialog, String label) {
        // Clicks the first view in pre-order whose text equals the label. That view may be any
        // TextView, Buttons included.
        click(viewWithText(dialog.getWindow().getDecorView(), label));
    }

    static View viewWithText(View root, String label) {
        List<View> all = new ArrayList<>();
        views(root, all);
        for (View v : all) {
            if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
                return v;
            }
        }
        throw new AssertionError("no " + label);
    }

    /** The texts of the TextViews under root. */
    static List<String> texts(View root) {
        // Keeps the pre-order of views, so the texts come out in layout order.
        List<View> all = new ArrayList<>();
        views(root, all);
        List<String> out = new ArrayList<>();
        for (View v : all) {
            if (v instanceof TextView) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    static void views(View v, List<View> out) {
        // Pre-order with the root first, which is what gives lists and labels their tree order.
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                views(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * The ListViews of the whole window, in layout order.
     */
    static List<ListView> lists(Activity a) {
        List<View> all = new ArrayList<>();
        views(a.getWindow().getDecorView(), all);
        List<ListView> out = new ArrayList<>();
        for (View v : all) {
            if (v instanceof ListView) {
                out.add((ListView) v);
            }
        }
        return out;
    }

    /** The texts the lists' rows show. */
    static List<String> names(Activity a) {
        List<String> out = new ArrayList<>();
        for (ListView lv : lists(a)) {
            // A null adapter is skipped, but every row of every list must hold a tvName TextView.
            for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
                out.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tvName)).getText().toString());
            }
        }
        return out;
    }
}
