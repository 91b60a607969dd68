/*
 * Robolectric tests for expert guidance and grading. They open a case with CaseActionTest's open,
 * choose menu entries with pick, and read saved records back through row and the stub store. The
 * guidance test runs the whole thread in order: read the existing advice, send a reply, end the
 * guidance (which starts GradeAct), then submit three star ratings and a comment. The other tests
 * check what each role may do and how GradeAct stores a grade opened from CheckFileAct or
 * ZuoyePreviewAct.
 */
package com.synevo;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONObject;
import com.synevo.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.synevo.CaseActionTest.open;
import static com.synevo.CaseActionTest.pick;
import static com.synevo.CaseActionTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E5 expert guidance thread, E6 申请专家, E7 grading (GradeAct, case/075). */
@RunWith(RobolectricTestRunner.class)
public class ExpertTest extends AppHarness {

    /**
     * Sets the three RatingBars and the check_topic comment, then submits with sub_btn. The stored
     * detailScores joins the three values with commas, so 5, 4, 5 becomes "5,4,5".
     */
    static void rate(GradeAct grade, float a, float b, float c, String comment) {
        ((RatingBar) grade.findViewById(R.id.star1)).setRating(a);
        ((RatingBar) grade.findViewById(R.id.star2)).setRating(b);
        ((RatingBar) grade.findViewById(R.id.star3)).setRating(c);
        ((EditText) grade.findViewById(R.id.check_topic)).setText(comment);
        grade.findViewById(R.id.sub_btn).performClick();
    }

    @Test
    public void guidanceThreadReplyEndAndGradeTheExpert() {
        CaseDetailAct detail = open("13800020009", "AJ2024I70009");
        detail.findViewById(R.id.ivRight).performClick();
        pick("专家指导意见");
        // The thread starts with one advice item. Each item is a Map read by its adviceContent and
        // advicePublisher keys.
        ExpertIdeaAct thread = start(shadowOf(detail).getNextStartedActivity());
        ListView list = thread.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("建议先拆检发动机再定损", ((Map<?, ?>) list.getAdapter().getItem(0)).get("adviceContent"));

        ((EditText) thread.findViewById(R.id.edit_content)).setText("已安排拆检，明日反馈");
        // Sending adds a second item, whose publisher is the logged-in user's name.
        thread.findViewById(R.id.send_btn).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("林晓", ((Map<?, ?>) list.getAdapter().getItem(1)).get("advicePublisher"));

        // r_icon opens the menu for ending guidance. Ending must start GradeAct and set RWI7T10's
        // taskStatus to "2" before grading.
        thread.findViewById(R.id.r_icon).performClick();
        pick("结束指导");
        waitFor(() -> shadowOf(thread).peekNextStartedActivity() != null);
        assertEquals("2", row("tasks", "taskCode", "RWI7T10").getString("taskStatus"));
        GradeAct grade = start(shadowOf(thread).getNextStartedActivity());
        rate(grade, 5, 4, 5, "指导专业");
        waitFor(grade::isFinishing);
        assertEquals("感谢评价", ShadowToast.getTextOfLatestToast());
        // The grade record for RWI7T10 must name the expert's account as the graded user.
        JSONObject g = row("grades", "taskCode", "RWI7T10");
        assertEquals("13800020007", g.getString("gradedUserCode"));
        assertEquals("5,4,5", g.getString("detailScores"));
    }

    @Test
    public void theInvitedExpertCannotOpenTheEndSheet() {
        // The thread is opened for the invited expert with expert_flag "0", and the r_icon menu
        // must then be hidden.
        login("13800020007", "123456");
        // As CaseOtherDetailAct's 更多 opens it for a case whose expert flag is "0".
        ExpertIdeaAct thread = start(new Intent(RuntimeEnvironment.getApplication(), ExpertIdeaAct.class)
                .putExtra("case_code", "AJ2024I70009").putExtra("expert_flag", "0"));
        assertEquals(android.view.View.GONE, thread.findViewById(R.id.r_icon).getVisibility());
    }

    @Test
    public void applyForExpertIsNotOpenYet() {
        CaseDetailAct detail = open("13800020005", "AJ2024I70010");
        detail.findViewById(R.id.ivRight).performClick();
        // This menu entry only shows a toast and starts no activity.
        pick("申请专家");
        assertEquals("此功能暂未开放", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(detail).peekNextStartedActivity() == null);
    }

    /** E7 as the survey review (CheckFileAct, ZuoyePreviewAct) opens GradeAct: the surveyor's averages take the grade. */
    @Test
    public void reviewerRatesTheSurveyor() {
        // The intent carries case_code, task_code, taskType "1" and gradeSubType "1", as the
        // calling screens pass them.
        login("13800020005", "123456");
        GradeAct grade = start(new Intent(RuntimeEnvironment.getApplication(), GradeAct.class)
                .putExtra("case_code", "AJ2024I70011").putExtra("task_code", "RWI7T12")
                .putExtra("taskType", "1").putExtra("gradeSubType", "1"));
        rate(grade, 3, 4, 2, "资料齐全但响应慢");
        waitFor(grade::isFinishing);
        JSONObject g = row("grades", "taskCode", "RWI7T12");
        assertEquals("13800020005", g.getString("userCode"));
        assertEquals("13800020006", g.getString("gradedUserCode"));
        assertEquals("3,4,2", g.getString("detailScores"));
        assertEquals("资料齐全但响应慢", g.getString("gradeComment"));
        // findAll returns every grade for the surveyor's account. At least two must exist after
        // this save.
        int graded = StubServer.start(PORT).store().findAll("grades", "gradedUserCode", "13800020006").size();
        assertTrue(graded >= 2);
    }
}
