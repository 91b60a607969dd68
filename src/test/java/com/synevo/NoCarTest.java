/*
 * Robolectric tests for the non-car case list tabs, a case's detail screen, the statistics screen
 * and four titled pages, all driven through their real views. The tests find screens by capturing
 * the intent each tap starts and passing it to start. The static helpers at the bottom find a list
 * fragment by its tag and read row texts from adapters. They also tap rows, drive the date picker
 * dialog and action sheets by walking view trees, and copy intents through a Parcel. NoCarWorkTest
 * imports these helpers, so changing their signatures or ordering rules affects both classes.
 */
package com.synevo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.synevo.nocar.a.ActNoCarCaseTotal;
import com.synevo.nocar.a.ActNoCaseDetail;
import com.synevo.nocar.a.ActNoCost;
import com.synevo.nocar.a.ActNoSurveyUpload;
import com.synevo.nocar.a.ActNoUploadReport;
import com.synevo.nocar.a.ActNoVerifyReport;
import com.synevo.nocar.f.FrgNoCarCase;
import com.synevo.nocar.f.FrgNoCarCaseList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** N1, N2, S2: the non-car case lists, a case's detail, the statistics; the four titled pages (seeded cases FC2024I11A…E, numbers HC-I11-A…E). */
@RunWith(RobolectricTestRunner.class)
public class NoCarTest extends AppHarness {

    /**
     * The waiting tab (CASE_WAIT) and the all-cases tab (CASE_OTHER) load separately. The first
     * wait needs case A in one and case D in the other, and the assert then shows that D is kept
     * out of the waiting tab.
     */
    @Test
    public void browseTheListsWithKeywordAndDates() {
        MainAct main = start(login("13800030005", "123456"));
        FrgNoCarCaseList open = tab(main, FrgNoCarCaseList.CASE_WAIT);
        FrgNoCarCaseList all = tab(main, FrgNoCarCaseList.CASE_OTHER);
        waitFor(() -> numbers(open).contains("案件编号：HC-I11-A") && numbers(all).contains("案件编号：HC-I11-D"));
        assertFalse(numbers(open).contains("案件编号：HC-I11-D"));

        ((EditText) open.getView().findViewById(R.id.edt)).setText("冷链");
        // Uses equals rather than contains, so the keyword filter must narrow the list to exactly
        // this one row and any extra match fails.
        waitFor(() -> numbers(open).equals(Arrays.asList("案件编号：HC-I11-A")));
        ((EditText) open.getView().findViewById(R.id.edt)).setText("");
        // HC-2024-0051 stands for the unfiltered list here: its return shows the cleared keyword
        // reloaded everything.
        waitFor(() -> numbers(open).contains("案件编号：HC-2024-0051"));

        // Tapping tvStart opens the date picker that pickDate then fills and confirms.
        click(open.getView().findViewById(R.id.tvStart));
        pickDate(2024, 6, 1);
        waitFor(() -> !numbers(open).contains("案件编号：HC-2024-0051"));
        // The chosen start date is shown without zero padding, so pickDate(2024, 6, 1) must
        // produce the text 2024-6-1.
        assertEquals("2024-6-1", ((TextView) open.getView().findViewById(R.id.tvStart)).getText().toString());
        assertTrue(numbers(open).contains("案件编号：HC-I11-A"));
        ((EditText) open.getView().findViewById(R.id.edt)).setText("冷链");
        waitFor(() -> numbers(open).equals(Arrays.asList("案件编号：HC-I11-A")));

        // Reset must both reload the full list and blank all three filter fields, which the loop
        // checks one by one.
        click(open.getView().findViewById(R.id.tvReset));
        waitFor(() -> numbers(open).contains("案件编号：HC-2024-0051"));
        for (int field : new int[]{R.id.edt, R.id.tvStart, R.id.tvEnd}) {
            assertEquals("", ((TextView) open.getView().findViewById(field)).getText().toString());
        }
    }

    @Test
    public void viewACase() {
        MainAct main = start(login("13800030005", "123456"));
        ActNoCaseDetail detail = openCase(main, FrgNoCarCaseList.CASE_WAIT, "HC-I11-A");
        // The detail fields arrive asynchronously, so all of them, plus two staff rows, are
        // awaited together before any exact text is asserted.
        waitFor(() -> text(detail, R.id.tvManBX).contains("太平洋") && text(detail, R.id.tvManB).contains("冷链")
                && text(detail, R.id.tvManWT).contains("冷链") && text(detail, R.id.tvZB).endsWith("50000")
                && ((ListView) detail.findViewById(R.id.lv)).getCount() == 2);
        assertEquals("案卷编号: HC-I11-A", text(detail, R.id.tvNoCase));
        assertEquals("保单号: PQAA2024I11000000A", text(detail, R.id.tvNo));
        assertEquals("被保险人:  北京鲜达冷链物流有限公司", text(detail, R.id.tvManB));
        assertEquals("委托人:  北京鲜达冷链物流有限公司", text(detail, R.id.tvManWT));
        assertEquals("报损金额:  320000", text(detail, R.id.tvBS));
        ListView staff = detail.findViewById(R.id.lv);
        // The row view is built directly from the adapter with a null convertView, so no layout
        // pass of the ListView is needed.
        View first = staff.getAdapter().getView(0, null, staff);
        assertEquals("查勘员  :  吕鹏   工作占比  100%", ((TextView) first.findViewById(R.id.item_title)).getText().toString());
        assertTrue(text(detail, R.id.tvStatus).startsWith("现场查勘中"));

        click(detail.findViewById(R.id.tvManBX));
        // The captured intent is started so the insurer screen's visible texts can be checked.
        InsuranceInfoAct insurer = start(shadowOf(detail).getNextStartedActivity());
        assertTrue(visibleTexts(insurer).containsAll(Arrays.asList("中国太平洋财产保险股份有限公司北京分公司", "北京市 东城区")));
        click(detail.findViewById(R.id.tvStatus));
        assertEquals(CaseStateAct.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        click(detail.findViewById(R.id.ivChat));
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatMainAct.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries the case code FC2024I11A, not the HC-I11-A number the list
        // shows.
        assertEquals("FC2024I11A", chat.getStringExtra("case_code"));
    }

    @Test
    public void statisticsWithFiltersOpenACase() {
        MainAct main = start(login("13800030001", "123456"));
        click(main.findViewById(R.id.casestac));
        ActNoCarCaseTotal total = start(shadowOf(main).getNextStartedActivity());
        // tvCount starts with its label only once the statistics have loaded.
        waitFor(() -> text(total, R.id.tvCount).startsWith("总案件量"));
        click(total.findViewById(R.id.tvStart));
        // An early start date brings the seeded cases A and D into range before the status and
        // amount filters narrow it.
        pickDate(2024, 1, 1);
        waitFor(() -> totalRows(total).contains("HC-I11-A") && totalRows(total).contains("HC-I11-D"));
        click(total.findViewById(R.id.tvStatus));
        // Status sheet item 1 drops case A. Amount sheet item 1 below leaves exactly two rows, in
        // the order HC-2024-0023 then HC-I11-D.
        sheetItem(1);
        waitFor(() -> !totalRows(total).contains("HC-I11-A"));
        click(total.findViewById(R.id.tvMoney));
        sheetItem(1);
        waitFor(() -> totalRows(total).equals(Arrays.asList("HC-2024-0023", "HC-I11-D")));
        assertEquals("总案件量2 未结案 0  已结案 2", text(total, R.id.tvCount));

        ListView lv = total.findViewById(R.id.listView);
        // Index 1 is HC-I11-D, given the row order asserted just above.
        lv.getAdapter().getView(1, null, lv).performClick();
        ActNoCaseDetail detail = start(shadowOf(total).getNextStartedActivity());
        waitFor(() -> text(detail, R.id.tvNoCase).equals("案卷编号: HC-I11-D"));
        // This closed case's detail hides the bottom action bar.
        assertEquals(View.GONE, detail.findViewById(R.id.llBottom).getVisibility());
    }

    @Test
    public void theTitledPagesOpenWithTheirLayouts() {
        // pages and titles are paired by index, so both arrays must keep the same length and
        // order.
        Class<?>[] pages = {ActNoCost.class, ActNoSurveyUpload.class, ActNoUploadReport.class, ActNoVerifyReport.class};
        String[] titles = {"作业费用", "上传查勘资料", "上传待审核文件", "查看报告"};
        for (int i = 0; i < pages.length; i++) {
            android.app.Activity page = start(new Intent(RuntimeEnvironment.getApplication(), pages[i]));
            assertEquals(titles[i], text(page, R.id.tvTitle));
        }
    }

    /**
     * Reads the tvNO text of each statistics row. A null adapter yields an empty list instead of
     * throwing, so waits can poll before the data loads.
     */
    static List<String> totalRows(ActNoCarCaseTotal total) {
        List<String> out = new ArrayList<>();
        ListView lv = total.findViewById(R.id.listView);
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            out.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tvNO)).getText().toString());
        }
        return out;
    }

    // ------------------------------------------------------------------ helpers

    static FrgNoCarCaseList tab(MainAct main, int type) {
        // Searches the main activity's fragments for an FrgNoCarCase, then that fragment's child
        // fragments for a list. A list matches when its tag ends with the decimal digits of type.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FrgNoCarCase) {
                for (android.support.v4.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof FrgNoCarCaseList && ((FrgNoCarCaseList) c).getTAG().endsWith("" + type)) {
                        return (FrgNoCarCaseList) c;
                    }
                }
            }
        }
        // Fails the test outright when no tab matches, rather than returning null.
        throw new AssertionError("no list tab " + type);
    }

    /** The rows of a list as the user reads them: their "案件编号：…" lines. */
    static List<String> numbers(FrgNoCarCaseList list) {
        // Each entry keeps the row's full label, prefix included, so callers must compare against
        // the prefixed text. A null adapter gives an empty list.
        List<String> out = new ArrayList<>();
        ListView lv = list.getView().findViewById(R.id.list_view);
        ListAdapter a = lv.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            out.add(((TextView) a.getView(i, null, lv).findViewById(R.id.case_code)).getText().toString());
        }
        return out;
    }

    /** Taps the row of a case in a list tab and opens the detail screen it starts. */
    static ActNoCaseDetail openCase(MainAct main, int type, String number) {
        // The generic start returns the detail activity started from the tapped row's intent.
        return start(tapCase(main, type, number));
    }

    /** Taps the row of a case in a list tab: the intent of the detail screen. */
    static Intent tapCase(MainAct main, int type, String number) {
        FrgNoCarCaseList list = tab(main, type);
        // Waits until the row is listed, because indexOf below would otherwise return -1 and
        // getView would fail.
        waitFor(() -> numbers(list).contains("案件编号：" + number));
        ListView lv = list.getView().findViewById(R.id.list_view);
        // Clicks the first row whose label matches. The row view's own click listener starts the
        // detail screen.
        lv.getAdapter().getView(numbers(list).indexOf("案件编号：" + number), null, lv).performClick();
        // The intent is taken from the main activity, which hosts the list fragment.
        return shadowOf(main).getNextStartedActivity();
    }

    /** A tap; the looper runs first, so ButterKnife's debouncer takes the next tap again. */
    static void click(View v) {
        // Runs pending main-looper work before the tap, so an earlier tap's debounce has cleared
        // and this one is accepted.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** The intent as another process gets it: extras are copies, as on a device. */
    static Intent parceled(Intent intent) {
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        // The parcel must be rewound to position 0 before it is read back, or createFromParcel
        // would start at the end of the written data.
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        // The parcel is recycled only after the copy is fully built from it.
        p.recycle();
        return copy;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Sets the date picker's wheels and confirms. */
    static void pickDate(int year, int month, int day) {
        // Works on the most recently shown AlertDialog, so it must be called right after the tap
        // that opens the picker.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // collect walks the tree depth-first, so the wheels are found in layout order: year,
        // month, day.
        collect(dialog.getWindow().getDecorView(), NumberPicker.class, wheels);
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        wheels.get(2).setValue(day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps an item of the action sheet that is showing. */
    static void sheetItem(int position) {
        // Uses the latest dialog and the first ListView in its tree. performItemClick gets a null
        // view and the position as both position and id.
        Dialog sheet = ShadowDialog.getLatestDialog();
        List<ListView> lists = new ArrayList<>();
        collect(sheet.getWindow().getDecorView(), ListView.class, lists);
        AdapterView<?> lv = lists.get(0);
        lv.performItemClick(null, position, position);
    }

    /**
     * Depth-first, pre-order and including v itself, so matches come out in layout order. pickDate
     * and the picker taps rely on that order.
     */
    static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }
}
