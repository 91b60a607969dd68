/*
 * Drives the loss-assessment report flow end to end against the stub server and checks each result
 * in its store: an assessor uploads a report, reviewers pass or reject it, a rejected report is
 * uploaded again, and another party views the reports. The helpers rebuild each screen the way the
 * app opens it. openUpload and openReview log in first, then start the screen with the extras or
 * application state it reads. pickDocument and chooseInSheet act on whichever dialog was shown
 * last. After each step the tests assert the rows in the cases, tasks, reports, grades and
 * ossObjects tables.
 */
package com.synevo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static com.synevo.SurveyFeesTest.store;
import static com.synevo.SurveyUploadTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C21–C23: loss-assessment reports uploaded, reviewed level by level, rejected and uploaded again, viewed. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest extends AppHarness {

    /** UploadReportFileAct as CaseDetailAct's toUploadReport opens it, keys loaded. */
    static UploadReportFileAct openUpload(String caseCode, String taskCode, int status, boolean again) {
        // The upload screen is opened as the assessor account; caseDamageAmt is passed as the
        // string "8000", which the screen shows as the claimed loss.
        login("13800020004", "123456");
        UploadReportFileAct upload = start(new Intent(RuntimeEnvironment.getApplication(), UploadReportFileAct.class)
                .putExtra("case_code", caseCode).putExtra("task_code", taskCode).putExtra("caseDamageAmt", "8000")
                .putExtra("reFlag", again).putExtra("case_status", status));
        // Nothing is picked or submitted until the OSS helper exists and reports that its load is
        // done.
        waitFor(() -> upload.ossHelper != null && upload.ossHelper.isLoadDone());
        return upload;
    }

    /** Picks a report document from the device's storage in the file picker, and waits for its upload. */
    static void pickDocument(UploadReportFileAct upload, String name) throws Exception {
        // The document is written to external storage before the picker opens, so it appears among
        // the picker's entries.
        File doc = new File(Environment.getExternalStorageDirectory(), name);
        // The content is a short PDF-like header followed by the file name, so each picked
        // document has distinct bytes.
        Files.write(doc.toPath(), ("%PDF-1.4 定损报告 " + name).getBytes(StandardCharsets.UTF_8));
        // Pending main-thread work is drained so the screen is settled before the add button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        upload.findViewById(R.id.file_add).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<CharSequence> entries = Arrays.asList(shadowOf(picker).getItems());
        // The entry is found by name, so other files already in storage do not shift which item is
        // clicked.
        shadowOf(picker).clickOnItem(entries.indexOf(name));
        // The shown file name changing to the picked name is the signal that the pick went
        // through.
        waitFor(() -> name.contentEquals(upload.file_name.getText()));
    }

    /** CheckReportAct as CaseDetailAct opens it for the reviewer (case status in application.caseStatus). */
    static CheckReportAct openReview(String user, String caseCode, String taskCode, int status) {
        login(user, "123456");
        // CheckReportAct takes the case status from the application object, not from its intent,
        // so it has to be set before the screen starts.
        AeApplication.getInstance().caseStatus = status;
        CheckReportAct review = start(CheckReportAct.getIntent(RuntimeEnvironment.getApplication(), caseCode, taskCode));
        // The review is ready only when canStopCase is set and the report grid has at least one
        // child view.
        waitFor(() -> review.canStopCase && review.gridView.getChildCount() > 0);
        // A visible bottom bar means the reviewer's pass and reject buttons are offered.
        assertEquals(View.VISIBLE, review.bottomView.getVisibility());
        return review;
    }

    /**
     * Clicks the row at position in the first ListView inside the newest dialog, passing position
     * as the id too; the row must already be laid out for getChildAt to return it.
     */
    static void chooseInSheet(int position) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView items = find(sheet.getWindow().getDecorView(), ListView.class);
        items.performItemClick(items.getChildAt(position), position, position);
    }

    /** The newest started screen of that class (earlier screens may still be queued). */
    static Intent next(Class<?> type) {
        Intent i;
        do {
            // Each call takes one intent off the application's started-activity queue, so intents
            // of other classes are dropped on the way.
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (i != null && !type.getName().equals(i.getComponent().getClassName()));
        // The result is null when the queue runs out before an intent of the requested class is
        // found.
        return i;
    }

    static JSONObject caseRow(String code) {
        // Looks up the case row by caseCode in the shared stub store, so each assertion reads the
        // state current at that moment.
        return store().find("cases", "caseCode", code);
    }

    @Test
    public void assessorUploadsTheFirstReport() throws Exception {
        CaseDetailAct detail = CaseActionTest.open("13800020004", "AJ2024I100001");
        // The right button is clicked only after the insured items have loaded.
        waitFor(() -> detail.mItemsInsured != null);
        detail.findViewById(R.id.right_btn).performClick();
        UploadReportFileAct upload = start(shadowOf(detail).getNextStartedActivity());
        waitFor(() -> upload.ossHelper != null && upload.ossHelper.isLoadDone());
        assertEquals("8000", upload.edt_baosun.getText().toString());
        // tvStart selects the initial report, which is stored below as reportType 1.
        upload.tvStart.performClick();
        pickDocument(upload, "loss_report_I10.pdf");
        // The assessed amount typed here is checked later as caseAssessAmt 9000.
        upload.edt_gusun.setText("9000");
        shadowOf(Looper.getMainLooper()).idle();
        upload.submit_btn.performClick();
        waitFor(upload::isFinishing);

        // get(0) fails the test with an exception if no report row was written for the case.
        JSONObject report = store().where("reports", r -> "AJ2024I100001".equals(r.getString("caseCode"))).get(0);
        // The stored key is built as case code, task code, the 定损报告 folder and the file name.
        assertEquals("AJ2024I100001/RWI10T1/定损报告/loss_report_I10.pdf", report.getString("reportFile"));
        assertEquals(1, report.getIntValue("reportType"));
        // A matching ossObjects row shows that the file itself reached the stub storage, not just
        // its key.
        assertTrue(store().find("ossObjects", "key", report.getString("reportFile")) != null);
        // After the initial report the case is at status 10 and the task at status "4".
        assertEquals(10, caseRow("AJ2024I100001").getIntValue("caseStatus"));
        assertEquals(9000, caseRow("AJ2024I100001").getIntValue("caseAssessAmt"));
        assertEquals("4", store().find("tasks", "taskCode", "RWI10T1").getString("taskStatus"));
    }

    @Test
    public void finalReportGoesToReReviewThenPassesClosesTheCaseAndIsGraded() {
        CaseDetailAct detail = CaseActionTest.open("13800020005", "AJ2024I100002");
        detail.findViewById(R.id.right_btn).performClick();
        CheckReportAct first = start(shadowOf(detail).getNextStartedActivity());
        waitFor(() -> first.canStopCase && first.gridView.getChildCount() > 0);
        first.checkOk.performClick();
        // Sheet position 1 sends the report on to a second review, which moves the case to status
        // 14.
        chooseInSheet(1); // 提交复审
        waitFor(first::isFinishing);
        assertEquals(14, caseRow("AJ2024I100002").getIntValue("caseStatus"));

        // The second reviewer is a different account, and its pass closes the case: case status
        // 16, task status "2".
        CaseDetailAct inbox = CaseActionTest.open("13800020001", "AJ2024I100002");
        inbox.findViewById(R.id.right_btn).performClick();
        CheckReportAct second = start(shadowOf(inbox).getNextStartedActivity());
        waitFor(() -> second.canStopCase && second.gridView.getChildCount() > 0);
        second.checkOk.performClick();
        waitFor(second::isFinishing);
        assertEquals(16, caseRow("AJ2024I100002").getIntValue("caseStatus"));
        assertEquals("2", store().find("tasks", "taskCode", "RWI10T2").getString("taskStatus"));

        // Other screens may have been started before the grading screen, so next() skips past
        // them.
        GradeAct grade = start(next(GradeAct.class));
        grade.star1.setRating(4);
        grade.star2.setRating(5);
        grade.star3.setRating(3);
        grade.subBtn.performClick();
        waitFor(grade::isFinishing);
        JSONObject g = store().find("grades", "taskCode", "RWI10T2");
        assertEquals("13800020004", g.getString("gradedUserCode"));
        // The three star ratings 4, 5 and 3 are stored comma-joined in that order, and the grade
        // is credited to the assessor account 13800020004.
        assertEquals("4,5,3", g.getString("detailScores"));
    }

    @Test
    public void aRejectedReportIsUploadedAgain() throws Exception {
        // The rejection starts from a case at status 12.
        CheckReportAct review = openReview("13800020005", "AJ2024I100005", "RWI10T5", 12);
        review.checkNo.performClick();
        ReportCheckNoAct no = start(shadowOf(review).getNextStartedActivity());
        no.choiceYuanyin.performClick();
        // The first reject reason in the sheet is chosen; tvRight then submits it.
        chooseInSheet(0);
        shadowOf(Looper.getMainLooper()).idle();
        no.tvRight.performClick();
        waitFor(no::isFinishing);
        // Rejection moves the case to status 24 and the task to status "5".
        assertEquals(24, caseRow("AJ2024I100005").getIntValue("caseStatus"));
        assertEquals("5", store().find("tasks", "taskCode", "RWI10T5").getString("taskStatus"));

        // reFlag true with status 24 opens the upload screen as a re-upload.
        UploadReportFileAct again = openUpload("AJ2024I100005", "RWI10T5", 24, true);
        again.tvMiddle.performClick();
        pickDocument(again, "middle_report_I10.pdf");
        shadowOf(Looper.getMainLooper()).idle();
        again.submit_btn.performClick();
        waitFor(again::isFinishing);
        // Re-uploading puts the case back at status 12, so the same reviewer can open it again.
        assertEquals(12, caseRow("AJ2024I100005").getIntValue("caseStatus"));
        CheckReportAct next = openReview("13800020005", "AJ2024I100005", "RWI10T5", 12);
        // The first grid item of the new review carries the key of the middle report just
        // uploaded.
        assertEquals("AJ2024I100005/RWI10T5/定损报告/middle_report_I10.pdf",
                ((java.util.Map) next.gridView.getAdapter().getItem(0)).get("formatFile"));
    }

    @Test
    public void afterAPassedInitialReportOnlyAMiddleOrFinalReportMayFollow() {
        CheckReportAct review = openReview("13800020005", "AJ2024I100003", "RWI10T3", 10);
        review.checkOk.performClick();
        // Sheet position 0 passes the report as final review, which moves the case from status 10
        // to 11.
        chooseInSheet(0); // 终审
        waitFor(review::isFinishing);
        assertEquals(11, caseRow("AJ2024I100003").getIntValue("caseStatus"));

        UploadReportFileAct next = openUpload("AJ2024I100003", "RWI10T3", 11, false);
        // Once the case is at status 11, the upload screen hides the initial-report choice and
        // offers only middle and final.
        assertEquals(View.GONE, next.tvStart.getVisibility());
        assertEquals(View.VISIBLE, next.tvMiddle.getVisibility());
        assertEquals(View.VISIBLE, next.tvEnd.getVisibility());
    }

    @Test
    public void anotherPartyViewsTheReportsReadOnly() {
        // The viewing account is of another party, not the assessor or reviewer.
        login("13800010002", "123456");
        // As CaseOtherDetailAct's 查看报告 opens it.
        OtherCheckReportAct view = start(new Intent(RuntimeEnvironment.getApplication(), OtherCheckReportAct.class)
                .putExtra("case_code", "AJ2024I100004").putExtra("task_code", "RWI10T4"));
        // The seeded task has two report files, so the grid must show exactly two views.
        waitFor(() -> view.gridView.getChildCount() == 2);
        // With linearLayout gone, this viewer gets no review controls.
        assertEquals(View.GONE, view.linearLayout.getVisibility());
        assertEquals("report-I10-final.png", ((java.util.Map) view.gridView.getAdapter().getItem(0)).get("formatFile"));
    }
}
