/*
 * Opens CheckFilePreViewAct for a case already reviewed, and checks the note and both file counts.
 * It then follows the history link into ActSurveyHistory and that list's second row back into
 * CheckFilePreViewAct in history mode. There the earlier material shows one survey image and no
 * case files.
 */
package com.synevo;

import android.content.Intent;
import android.view.View;

import com.synevo.a.ActSurveyHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C19: the submitted survey material read-only, its review history and the earlier material. */
@RunWith(RobolectricTestRunner.class)
public class SurveyPreviewTest extends AppHarness {

    @Test
    public void previewShowsTheMaterialAndItsHistory() {
        login("13800020005", "123456");
        // As CaseDetailAct's doGetIntent opens it.
        CheckFilePreViewAct preview = start(new Intent(RuntimeEnvironment.getApplication(), CheckFilePreViewAct.class)
                .putExtra("case_code", "AJ2024I90004").putExtra("case_status", 21).putExtra("case_type", "1")
                .putExtra("taskRecipient", "13800020006").putExtra("task_code", "RWI9T04"));
        // tvHistory turning visible marks the point at which the preview has finished loading.
        waitFor(() -> preview.tvHistory.getVisibility() == View.VISIBLE);
        assertEquals("补拍后资料完整。", preview.checkTopic.getText().toString());
        assertEquals("现场查勘(1)", preview.file1.getText().toString());
        assertEquals("案件相关(1)", preview.file2.getText().toString());

        preview.tvHistory.performClick();
        ActSurveyHistory history = start(shadowOf(preview).getNextStartedActivity());
        android.widget.ListView rows = history.findViewById(R.id.list_view);
        waitFor(() -> rows.getChildCount() == 2);
        // The visible texts are passed as the message, so a failed check prints everything the
        // screen shows.
        assertTrue(visibleTexts(history).toString(), visibleTexts(history).contains("照片不清晰"));

        rows.getChildAt(1).performClick();
        Intent earlier = shadowOf(history).getNextStartedActivity();
        assertTrue(earlier.getBooleanExtra("isHistory", false));
        CheckFilePreViewAct old = start(earlier);
        // The history preview is ready once file1 shows a count in parentheses. Before that it
        // holds the bare label.
        waitFor(() -> old.file1.getText().toString().contains("("));
        assertEquals("历史查勘资料", old.tvTitle.getText().toString());
        assertEquals("现场查勘(1)", old.file1.getText().toString());
        assertEquals("案件相关(0)", old.file2.getText().toString());
    }
}
