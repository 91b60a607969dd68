/*
 * Tests that build a new case through CreatecaseAct and CreatecasemoreAct and edit a case's
 * parties from CaseDetailAct, then check the stub server's tables. Each next screen is started by
 * hand from the intent the previous activity queued. Pickers that return a result are answered
 * with receiveResult and never run. click and pickSheetItem give the main looper a turn after each
 * tap so that the next tap is accepted.
 */
package com.synevo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.synevo.stubserver.Store;
import com.synevo.stubserver.StubServer;
import com.synevo.utils.GloBalParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C6 create a case (basic data, a party, file it) and C7 keep a case's parties. */
@RunWith(RobolectricTestRunner.class)
public class CaseCreateTest extends AppHarness {

    static void click(View view) {
        view.performClick();
        waitFor(() -> true);    // ButterKnife takes the next tap only after the looper ran
    }

    /**
     * The id must name an EditText; setText replaces the whole field.
     */
    static void type(Activity act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    /** Taps an entry of the open action sheet (the ActionSheetDialog stand-in's list). */
    static void pickSheetItem(int position) {
        // Items are chosen by position, not label: 0 is the sheet's first entry. The first
        // ListView found in the newest dialog is used, and a dialog with none gives a
        // NullPointerException.
        ListView items = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        items.performItemClick(null, position, 0);
        waitFor(() -> true);
    }

    /**
     * Depth-first search that returns the first ListView, the view itself included, or null.
     */
    static View find(View v) {
        if (v instanceof ListView) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Store store() {
        return StubServer.start(PORT).store();
    }

    @Test
    public void createdCaseGetsAnInsurerAndIsFiled() {
        MainAct main = start(login("13800010002", "123456"));
        // Drops intents queued earlier, such as those started during login, so the next started
        // activity is the one the create button opens.
        shadowOf(main).clearNextStartedActivities();
        click(main.findViewById(R.id.create_case));
        CreatecaseAct create = start(shadowOf(main).getNextStartedActivity());
        type(create, R.id.order_num, "PDAA2024I6NEW");
        type(create, R.id.baoanhao, "RPT2024I6NEW");
        type(create, R.id.baidixinxi, "沪Z·I6NEW 轿车");
        type(create, R.id.baosunjine, "8000");
        type(create, R.id.address, "金科路1号");
        click(create.findViewById(R.id.choice_leixing));
        pickSheetItem(0);
        click(create.findViewById(R.id.choice_yuanyin));
        pickSheetItem(0);
        click(create.findViewById(R.id.choice_xianzhong));
        // Answers the risk-type picker's request with RESULT_OK and a code and name, as the picker
        // would; the area picker below is answered the same way with country code and names.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra(GloBalParams.XIANZHONG_CODE, "0102").putExtra(GloBalParams.XIANZHONG_NAME, "车辆损失险"));
        click(create.findViewById(R.id.choice_area));
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra(GloBalParams.COUNTRY_CODE, "310115").putExtra(GloBalParams.PROVINCE_NAME, "上海市")
                .putExtra(GloBalParams.CITY_NAME, "上海市").putExtra(GloBalParams.COUNTRY_NAME, "浦东新区"));
        click(create.findViewById(R.id.next_btn));
        // The next button works in the background, so the test waits until the follow-up screen
        // has been queued.
        waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);
        CreatecasemoreAct more = start(shadowOf(create).getNextStartedActivity());
        // The case code is taken from the intent that opens the second screen and is used later to
        // look up the stored case and its insurer.
        String caseCode = more.getIntent().getStringExtra("case_code");

        click(more.findViewById(R.id.insurance_add));
        Intent editor = shadowOf(more).getNextStartedActivity();
        InsuranceInfoAct insurer = start(editor);
        waitFor(() -> ((EditText) insurer.findViewById(R.id.user)).getText().length() > 0);  // own company
        type(insurer, R.id.name, "周敏");
        type(insurer, R.id.phone_num, "13900006001");
        click(insurer.findViewById(R.id.tvRight));
        waitFor(insurer::isFinishing);
        // The editor is answered with RESULT_CANCELED and no data, yet the insurer list must
        // reload to one row, so the list is refreshed from the server whatever the result.
        shadowOf(more).receiveResult(editor, Activity.RESULT_CANCELED, null);
        waitFor(() -> more.lsvBxr.getAdapter() != null && more.lsvBxr.getAdapter().getCount() == 1);

        // Filing finishes the screen; the stored case must then have status 1, the typed object
        // and policy number, and an insurer row carrying the typed contact.
        click(more.findViewById(R.id.create_btn));
        waitFor(more::isFinishing);
        JSONObject c = store().find("cases", "caseCode", caseCode);
        assertEquals(1, c.getIntValue("caseStatus"));
        assertEquals("沪Z·I6NEW 轿车", c.getString("caseObject"));
        assertEquals("PDAA2024I6NEW", c.getString("casePolicyNo"));
        assertEquals("周敏", store().find("insurers", "caseCode", caseCode).getString("insurerContacts"));
    }

    @Test
    public void partiesAreEditedAddedAndDeleted() {
        start(login("13800010002", "123456"));
        // Opens the detail screen directly with the extras the list would pass, as a draft with
        // status 0.
        CaseDetailAct detail = start(new Intent(RuntimeEnvironment.getApplication(), CaseDetailAct.class)
                .putExtra("case_code", "AJ2024I60002").putExtra("case_status", 0).putExtra("caseType", "1"));
        waitFor(() -> detail.lsvBxr.getAdapter() != null && detail.lsvBeibxr.getAdapter() != null
                && detail.lsvBeibxr.getAdapter().getCount() == 1);

        detail.lsvBxr.performItemClick(null, 0, 0);       // edit the insurer
        InsuranceInfoAct insurer = start(shadowOf(detail).getNextStartedActivity());
        type(insurer, R.id.name, "李娜娜");
        click(insurer.findViewById(R.id.tvRight));
        waitFor(insurer::isFinishing);
        // The insurer row is looked up by its numeric id, not its case, so only the edited row is
        // checked.
        assertEquals("李娜娜", store().find("insurers", "insurerID", 601).getString("insurerContacts"));

        click(detail.findViewById(R.id.applicant_add));   // add an applicant
        ApplicantInfoAct applicant = start(shadowOf(detail).getNextStartedActivity());
        type(applicant, R.id.user, "上海钱氏贸易有限公司");
        type(applicant, R.id.name, "钱六");
        type(applicant, R.id.phone_num, "13900006011");
        click(applicant.findViewById(R.id.tvRight));
        waitFor(applicant::isFinishing);
        List<JSONObject> applicants = store().findAll("applicants", "caseCode", "AJ2024I60002");
        // anyMatch is used because the case may have other applicants already; only the new name
        // must be present.
        assertTrue(applicants.stream().anyMatch(a -> "上海钱氏贸易有限公司".equals(a.getString("applicantName"))));

        ListView insured = detail.lsvBeibxr;                 // long press deletes the insured
        // The long-click listener is called directly with no view; the test then waits until the
        // store holds no insured rows for the case, with no confirmation step in between.
        insured.getOnItemLongClickListener().onItemLongClick(insured, null, 0, 0);
        waitFor(() -> store().findAll("insureds", "caseCode", "AJ2024I60002").isEmpty());
    }
}
