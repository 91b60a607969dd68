/*
 * Checks the case statistics screen, a ViewPager with three fragment pages: by status, by case
 * type and by risk type. slices moves to a page, sets its start and end dates through the date
 * dialogs, and then waits for the pie chart's entry labels to match the expected text. page finds
 * a page's fragment by class name. date fills the first three number wheels in the latest dialog.
 * labels reads the chart's entries in order.
 */
package com.synevo;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** S1: car case statistics for a date range, by status, case type and risk type. */
@RunWith(RobolectricTestRunner.class)
public class StatsTest extends AppHarness {

    @Test
    public void caseStatisticsForFebruary2023() {
        MainAct main = start(login("13800010008", "123456"));
        OfficeTest.click(main.findViewById(R.id.casestac));
        CaseCountAct count = start(shadowOf(main).getNextStartedActivity());
        ViewPager pager = count.findViewById(R.id.viewpager);

        // Each slice label is the category name followed by its case count.
        slices(count, pager, 0, "[进行中 1, 已结案 1, 已撤销 1]");
        // The status page's total equals the slice counts added up, 1 + 1 + 1 = 3.
        assertEquals("总案件量 3", ((TextView) page(count, 0).getView().findViewById(R.id.case_count_tx)).getText().toString());
        slices(count, pager, 1, "[全案 2, 查勘 1]");
        slices(count, pager, 2, "[车辆损失险 2, 第三者责任险 1]");
    }

    /** 近六个月 on the status page asks for the last six months up to today. */
    @Test
    public void statusPageShowsTheLastSixMonths() {
        MainAct main = start(login("13800010008", "123456"));
        OfficeTest.click(main.findViewById(R.id.casestac));
        CaseCountAct count = start(shadowOf(main).getNextStartedActivity());
        slices(count, count.findViewById(R.id.viewpager), 0, "[进行中 1, 已结案 1, 已撤销 1]");
        View page = page(count, 0).getView();
        PieChart chart = page.findViewById(R.id.peichart);
        // The February data object is kept so the wait can tell when the chart gets new data.
        Object february = chart.getData();
        OfficeTest.click(page.findViewById(R.id.six_month));
        // The chart counts as done when its data object is replaced, or when it is hidden because
        // the range has nothing to show.
        waitFor(() -> chart.getData() != february || chart.getVisibility() == View.GONE);
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MONTH, -6);
        // Calendar months start at 0, so 1 is added; the expected date has no zero padding, so
        // month value 1 prints as 2.
        assertEquals(start.get(Calendar.YEAR) + "-" + (start.get(Calendar.MONTH) + 1) + "-" + start.get(Calendar.DATE),
                ((TextView) page.findViewById(R.id.start_date)).getText().toString());
    }

    /** On page i: start date 2023-2-1 and end date 2023-2-28 through the date pickers; then the pie's slices. */
    static void slices(CaseCountAct count, ViewPager pager, int i, String expected) {
        pager.setCurrentItem(i);
        // The looper is idled after the page change so the page's fragment view exists before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        View page = page(count, i).getView();
        date(page.findViewById(R.id.start_date), 1);
        long answered = System.currentTimeMillis() + 500;
        // A fixed 500 ms pause between the two date picks lets whatever the start date sets off
        // run before the end date is set.
        waitFor(() -> System.currentTimeMillis() > answered);
        date(page.findViewById(R.id.end_date), 28);
        PieChart chart = page.findViewById(R.id.peichart);
        try {
            waitFor(() -> chart.getData() != null && labels(chart).toString().equals(expected));
        } catch (AssertionError e) {
            // If the wait fails with an AssertionError, this repeats the check so the failure
            // shows the expected and actual labels, or "no chart".
            assertEquals(expected, chart.getData() == null ? "no chart" : labels(chart).toString());
        }
    }

    static Fragment page(CaseCountAct count, int i) {
        for (Fragment f : count.getSupportFragmentManager().getFragments()) {
            // Index 0, 1 and 2 map to the CaseCountPager, CaseTypeCountPager and
            // CaseRiskCountPager classes.
            if (f.getClass().getSimpleName().equals(new String[]{"CaseCountPager", "CaseTypeCountPager", "CaseRiskCountPager"}[i])) {
                return f;
            }
        }
        // Reached when no fragment of that class is attached to the activity yet.
        throw new AssertionError("page " + i);
    }

    static void date(View field, int day) {
        OfficeTest.click(field);
        List<View> all = new ArrayList<>();
        OfficeTest.views(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), all);
        List<NumberPicker> wheels = new ArrayList<>();
        // The number pickers are kept in view-tree order, so the first three are taken as year,
        // month and day.
        for (View v : all) {
            if (v instanceof NumberPicker) {
                wheels.add((NumberPicker) v);
            }
        }
        wheels.get(0).setValue(2023);
        wheels.get(1).setValue(2);
        wheels.get(2).setValue(day);
        // The positive button confirms the date, and the looper is idled so its handler runs.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> labels(PieChart chart) {
        List<String> out = new ArrayList<>();
        // The chart must already have data here; the labels come back in data-set order.
        PieDataSet set = chart.getData().getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            out.add(set.getEntryForIndex(i).getLabel());
        }
        return out;
    }
}
