/*
 * Exercises the survey review under Robolectric. A reviewer who passes the material goes from
 * CheckFileAct through ZuoyePreviewAct to GradeAct, and the store then holds the new task, case
 * and grade values. A reviewer who rejects it goes through CheckNoAct, which sends the task back
 * with a reason. openReview logs in as the reviewer and returns CheckFileAct only once its note
 * and file counts have loaded.
 */
package com.synevo;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.synevo.SurveyFeesTest.store;
import static com.synevo.SurveyUploadTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C18: the reviewer passes the survey material and rates the surveyor; a rejected review sends the task back. */
@RunWith(RobolectricTestRunner.class)
public class SurveyReviewTest extends AppHarness {

    /** CheckFileAct as CaseDetailAct opens it at case status 8, with the files and the note loaded. */
    static CheckFileAct openReview(String caseCode, String caseType, String taskCode) {
        login("13800020005", "123456");
        CheckFileAct check = start(CheckFileAct.getIntent(RuntimeEnvironment.getApplication(), caseCode, caseType, 8, taskCode));
        // file1 still reading the bare 现场查勘 means its count has not arrived, so the wait also
        // needs a non-empty note.
        waitFor(() -> check.checkTopic.getText().length() > 0 && !check.file1.getText().toString().equals("现场查勘"));
        return check;
    }

    @Test
    public void passedMaterialMovesTheCaseOnAndTheSurveyorIsRated() {
        CaseDetailAct detail = CaseActionTest.open("13800020005", "AJ2024I90002");
        detail.findViewById(R.id.right_btn).performClick();
        CheckFileAct check = start(shadowOf(detail).getNextStartedActivity());
        waitFor(() -> check.checkTopic.getText().length() > 0 && !check.file1.getText().toString().equals("现场查勘"));
        assertEquals("车头受损，已拍照取证。", check.checkTopic.getText().toString());
        assertEquals("现场查勘(4)", check.file1.getText().toString());
        assertEquals("案件相关(1)", check.file2.getText().toString());

        check.checkOk.performClick();
        ZuoyePreviewAct fees = start(shadowOf(check).getNextStartedActivity());
        waitFor(() -> fees.datas != null && fees.datas.size() == 2);
        // Column 7 is compared as text, so 105 and 105.0 count as distinct values.
        assertEquals("105", fees.datas.get(0)[7]);
        assertEquals("105.0", fees.datas.get(1)[7]);
        fees.checkOk.performClick();
        waitFor(() -> shadowOf(fees).peekNextStartedActivity() != null);

        GradeAct grade = start(shadowOf(fees).getNextStartedActivity());
        // The three ratings, 5, 4 and 4, are expected back as detailScores "5,4,4" in the grade
        // record.
        grade.star1.setRating(5);
        grade.star2.setRating(4);
        grade.star3.setRating(4);
        grade.checkTopic.setText("资料齐全");
        grade.subBtn.performClick();
        waitFor(grade::isFinishing);

        // Passing the review sets taskStatus to "2" and moves the case to status 21.
        assertEquals("2", store().find("tasks", "taskCode", "RWI9T02").getString("taskStatus"));
        assertEquals(21, store().find("cases", "caseCode", "AJ2024I90002").getIntValue("caseStatus"));
        JSONObject g = store().find("grades", "taskCode", "RWI9T02");
        assertEquals("5,4,4", g.getString("detailScores"));
        // The graded user is the account the upload tests log in with, not the reviewer who is
        // logged in here.
        assertEquals("13800020006", g.getString("gradedUserCode"));
    }

    @Test
    public void aRejectedReviewSendsTheTaskBackForNewPhotos() {
        CheckFileAct check = openReview("AJ2024I90003", "2", "RWI9T03");
        check.checkOk.performClick();
        ZuoyePreviewAct fees = start(shadowOf(check).getNextStartedActivity());
        // The fee table for this task is empty and shows emptyView, and checkNo still leads on
        // from it.
        waitFor(() -> fees.emptyView.getVisibility() == android.view.View.VISIBLE);
        fees.checkNo.performClick();
        Intent reject = shadowOf(fees).getNextStartedActivity();
        assertEquals(CheckNoAct.class.getName(), reject.getComponent().getClassName());

        CheckNoAct no = start(reject);
        no.choiceYuanyin.performClick();
        // The reasons appear in a dialog. The first one is picked, and the task later records it
        // as 照片不清晰.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView reasons = find(sheet.getWindow().getDecorView(), ListView.class);
        reasons.performItemClick(reasons.getChildAt(0), 0, 0);
        no.shsm.setText("车牌不清楚，请补拍");
        // Idles the main looper so the chosen reason and the typed text are applied before tvRight
        // submits them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        no.tvRight.performClick();
        waitFor(no::isFinishing);

        JSONObject task = store().find("tasks", "taskCode", "RWI9T03");
        // Rejecting sets taskStatus to "5" and moves the case to status 23, the status the
        // upload-again test opens with.
        assertEquals("5", task.getString("taskStatus"));
        assertEquals("照片不清晰", task.getString("taskFailedReason"));
        assertEquals(23, store().find("cases", "caseCode", "AJ2024I90003").getIntValue("caseStatus"));
        assertTrue(store().find("surveyReviews", "taskCode", "RWI9T03") != null);
    }
}
