/*
 * Tests the own-case detail screen (filing an edited draft and refusing a bad amount), the
 * read-only CaseOtherDetailAct with its parties, the case timeline reached from its status line,
 * and the ActMoreTaskList and ActCaseDetail screens. Screens are mostly started directly with the
 * extras a list would pass, after logging in. Helpers are borrowed from CaseActionTest,
 * CaseListTest and NoCarTest, and results are read with stored.
 */
package com.synevo;

import android.content.Intent;
import android.widget.ListView;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.synevo.a.ActCaseDetail;
import com.synevo.a.ActMoreTaskList;
import com.synevo.b.MoreTask;
import com.synevo.view.CasePager;
import com.synevo.stubserver.StubServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C8 details (save, confirm filing), C17 another party's case read-only, C9 the timeline. */
@RunWith(RobolectricTestRunner.class)
public class CaseDetailTest extends AppHarness {

    /**
     * Reads the server's current copy of a case by its code, or null if it has none.
     */
    static JSONObject stored(String caseCode) {
        return StubServer.start(PORT).store().find("cases", "caseCode", caseCode);
    }

    @Test
    public void editedDraftIsFiled() {
        start(login("13800010002", "123456"));
        CaseDetailAct detail = start(new Intent(RuntimeEnvironment.getApplication(), CaseDetailAct.class)
                .putExtra("case_code", "AJ2024I60001").putExtra("case_status", 0).putExtra("caseType", "1"));
        // The case number appearing in its field shows that the case has loaded, so the checks and
        // edits below act on server data.
        waitFor(() -> "AJ2024I60001".equals(detail.caseNum.getText().toString()));
        // A draft with status 0 shows the confirm-filing action on the right button.
        assertEquals("确认立案", detail.rightBtn.getText().toString());
        assertEquals("金科路2000号", detail.caseAddressDetail.getText().toString());
        detail.baoanNum.setText("RPT-I6-EDITED");
        CaseListTest.click(detail.caseDate);
        NoCarTest.pickDate(2025, 4, 2);
        // The chosen date is shown as year-month-day without zero padding, and it is also stored
        // in that form.
        waitFor(() -> "2025-4-2".contentEquals(detail.caseDate.getText()));
        CaseListTest.click(detail.putDate);
        NoCarTest.pickDate(2025, 4, 3);
        waitFor(() -> "2025-4-3".contentEquals(detail.putDate.getText()));
        // Filing saves the edited report number and both dates, leaves the untouched address as it
        // was, and sets the case status to 1.
        detail.rightBtn.performClick();
        waitFor(detail::isFinishing);
        assertEquals("RPT-I6-EDITED", stored("AJ2024I60001").getString("caseReportNo"));
        assertEquals("2025-4-2", stored("AJ2024I60001").getString("caseTime"));
        assertEquals("2025-4-3", stored("AJ2024I60001").getString("caseEntrustTime"));
        assertEquals("金科路2000号", stored("AJ2024I60001").getString("caseAddrDetail"));
        assertEquals(1, stored("AJ2024I60001").getIntValue("caseStatus"));
    }

    @Test
    public void draftWithALoneDotAmountIsNotFiled() {
        CaseDetailAct detail = CaseActionTest.open("13800010002", "AJ202405060001");
        assertEquals("确认立案", detail.rightBtn.getText().toString());
        // A lone "." counts as a non-empty amount, so it reaches the amount check instead of being
        // treated as blank.
        detail.jine.setText(".");
        detail.rightBtn.performClick();
        waitFor(() -> true);
        // The amount check shows a toast, keeps the screen open, and leaves the stored case at
        // status 0.
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        assertEquals(0, stored("AJ202405060001").getIntValue("caseStatus"));
    }

    @Test
    public void otherPartysCaseIsReadOnlyWithItsParties() {
        start(login("13800020003", "123456"));
        CaseOtherDetailAct other = start(new Intent(RuntimeEnvironment.getApplication(), CaseOtherDetailAct.class)
                .putExtra("case_code", "AJ2024I60004").putExtra("case_status", 7).putExtra("caseType", "1"));
        // Waits until the insurer list has loaded its single row before reading the other fields.
        waitFor(() -> other.lsvBxr.getAdapter() != null && other.lsvBxr.getAdapter().getCount() == 1);
        assertEquals("沪Z·I6004 SUV", other.biaodiInfo.getText().toString());
        // startsWith is used because the status line continues after the surveyor's name.
        assertTrue(other.caseStatus.getText().toString().startsWith("查勘中 - 朱军"));
        ListView insurers = other.lsvBxr;
        insurers.performItemClick(insurers.getChildAt(0), 0, 0);
        Intent next = shadowOf(other).getNextStartedActivity();
        assertEquals(OtherInsuranceInfoAct.class.getName(), next.getComponent().getClassName());
        OtherInsuranceInfoAct info = start(next);
        // The party screen shows the insurer's name as loaded for that case.
        assertTrue(visibleTexts(info).contains("瑞和财产保险股份有限公司上海分公司"));
    }

    @Test
    public void timelineListsTheCaseHistory() {
        start(login("13800020003", "123456"));
        CaseOtherDetailAct other = start(new Intent(RuntimeEnvironment.getApplication(), CaseOtherDetailAct.class)
                .putExtra("case_code", "AJ2024I60004"));
        // Tapping the status line opens the timeline, which lists two history entries for this
        // case.
        other.caseStatus.performClick();
        CaseStateAct state = start(shadowOf(other).getNextStartedActivity());
        waitFor(() -> state.listView.getAdapter().getCount() == 2);
        assertTrue(visibleTexts(state).contains("指派查勘员朱军"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void altFormsShowACaseAndItsTasks() {
        MainAct main = CaseListTest.home("13800020006");      // the tasks as the list hands them to MoreTaskListAct
        shadowOf(main).clearNextStartedActivities();
        CasePager wait = CaseListTest.pager(main, 1);
        CaseListTest.list(wait).performItemClick(null, CaseListTest.codes(wait).indexOf("AJ2024I60005"), 0);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The intent MainAct started for the task list is pointed at ActMoreTaskList instead,
        // keeping its extras.
        Intent taskList = shadowOf(main).getNextStartedActivity().setClass(RuntimeEnvironment.getApplication(), ActMoreTaskList.class);
        List<MoreTask> tasks = (List<MoreTask>) taskList.getSerializableExtra("data");
        // The same task list that came under "data" is also put under "taskList" before
        // ActMoreTaskList is started.
        taskList.putExtra("taskList", (java.io.Serializable) tasks);
        ActMoreTaskList list = start(taskList);
        assertEquals(2, ((ListView) list.findViewById(R.id.list_view)).getAdapter().getCount());

        // The first of the case's tasks is handed over as "task".
        ActCaseDetail detail = start(new Intent(RuntimeEnvironment.getApplication(), ActCaseDetail.class)
                .putExtra("case_code", "AJ2024I60005").putExtra("caseType", "1").putExtra("task", tasks.get(0)));
        ListView insured = detail.findViewById(R.id.lsv_bei_bxr);
        // Waits until the case number is shown and the insured list has an adapter, both signs
        // that the case data has arrived.
        waitFor(() -> "AJ2024I60005".contentEquals(((TextView) detail.findViewById(R.id.case_num)).getText())
                && insured.getAdapter() != null);
        assertEquals("沪Z·I6005 货车", ((TextView) detail.findViewById(R.id.biaodi_info)).getText().toString());
    }
}
