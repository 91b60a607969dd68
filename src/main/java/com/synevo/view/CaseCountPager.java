/*
 * Shows how many cases the current user has, split by status over a date range, in a pie chart.
 * initData first loads a one-month range through showFirstRange and then styles the chart. The
 * month buttons and the two date fields change the range, and every change calls getDataFromServer
 * with the texts of the start and end fields. The first response row's count is shown as the
 * total, and the row with status 99 sets the scale that setData applies when building one slice
 * per later row.
 */
package com.synevo.view;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.synevo.AeApplication;
import com.synevo.R;
import com.synevo.fragment.BaseFragment;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.u.ViewUtil;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaseCountPager extends BaseFragment implements OnChartValueSelectedListener {

    @BindView(R.id.start_date)
    TextView startDate;
    @BindView(R.id.end_date)
    TextView endDate;
    @BindView(R.id.case_count_tx)
    TextView caseCountTx;
    @BindView(R.id.one_month)
    TextView oneMonth;
    @BindView(R.id.three_month)
    TextView threeMonth;
    @BindView(R.id.six_month)
    TextView sixMonth;
    @BindView(R.id.peichart)
    PieChart mChart;

    /**
     * Rows of the last response, each with caseStatus and caseCnt as Integers; setData reads it by
     * index.
     */
    ArrayList<HashMap<String, Object>> mItems;
    // 开始日期或结束日期
    int flag = 0;

    /**
     * Taken once when the fragment is created; it ends every month range and is the picker's
     * initial date, so it does not move if the page stays open past midnight.
     */
    Calendar now = Calendar.getInstance();


    @Override
    public int getLayoutId() {
        return R.layout.case_count_layout;
    }

    @Override
    public void initData() {
        super.initData();
        // The first request is sent here, before the chart settings below are applied.
        showFirstRange();
        // Values are shown as percentages of the sum, and slice sizes are shares either way, so
        // the common factor setData multiplies in does not change what is shown.
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(5, 10, 5, 5);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

        // A hole at 58% of the radius and a translucent circle at 61% leave a thin ring between
        // them.
        mChart.setHoleRadius(58f);
        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        // add a selection listener
        mChart.setOnChartValueSelectedListener(this);

        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        // The legend is switched off, so the placement set just above applies only if it is
        // enabled again.
        l.setEnabled(false);
    }

    /** Sets the range the page opens on and loads it; a subclass may open on another range. */
    void showFirstRange() {
        // The page opens on a one-month range ending today.
        showLastMonths(1);
    }

    /**
     * flag 1 sends the picked date to the start field and 2 to the end field; the month buttons
     * reload at once.
     */
    @Override
    @OnClick({R.id.end_date, R.id.one_month, R.id.three_month, R.id.six_month, R.id.start_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.end_date:
                flag = 2;
                onYearMonthDayPicker(view);
                break;
            case R.id.start_date:
                flag = 1;
                onYearMonthDayPicker(view);
                break;
            case R.id.one_month:
                showLastMonths(1);
                break;
            case R.id.three_month:
                showLastMonths(3);
                break;
            case R.id.six_month:
                showLastMonths(6);
                break;
        }
    }

    /**
     * Sets the range to the given number of months back from today, up to today, and reloads.
     */
    public void showLastMonths(int months) {
        Calendar start = Calendar.getInstance();
        // Calendar.add keeps the day of the month and clamps it to the last day of a shorter
        // target month.
        start.add(Calendar.MONTH, -months);
        startDate.setText(formatDate(start));
        // The end is always the creation-time now, not the current clock.
        endDate.setText(formatDate(now));
        // Reloads with the texts just written, so the request and the fields match.
        getDataFromServer(startDate.getText().toString(), endDate.getText().toString());
    }

    /**
     * year-month-day without zero padding, the form the date picker gives.
     */
    private String formatDate(Calendar c) {
        // MONTH counts from 0, hence the +1: month index 2 and day 5 give "-3-5" after the year.
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE);
    }

    public void getDataFromServer(String start, String end) {
        // The counts come back in the jsons array; json is not read.
        CaseRouter.function053(AeApplication.getInstance().userCode, start, end, new HttpAgent.ICallback() {
            @Override
            public void onSuccess(@Nullable JSONObject json, @Nullable JSONArray jsons) throws JSONException {
                // mItems is replaced before the UI update is posted, and the chart code reads it
                // by index.
                mItems = new ArrayList<>();
                int length = jsons.length();
                for (int i = 0; i < length; i++) {
                    JSONObject j = jsons.getJSONObject(i);
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("caseStatus", j.optInt("caseStatus"));
                    hashMap.put("caseCnt", j.optInt("caseCnt"));
                    mItems.add(hashMap);
                }
                mActivity.runOnUiThread(() -> {
                    // An empty range hides the chart and the total and shows a toast; the earlier
                    // chart data stays in place, hidden.
                    if (length == 0) {
                        ViewUtil.toast("暂无数据");
                        mChart.setVisibility(View.GONE);
                        caseCountTx.setVisibility(View.GONE);
                    } else {
                        mChart.setVisibility(View.VISIBLE);
                        caseCountTx.setVisibility(View.VISIBLE);
                        // The total comes from the first row, which setData skips.
                        caseCountTx.setText("总案件量 " + mItems.get(0).get("caseCnt"));
                        // setData runs once for each row with status 99, passing that row's count
                        // as the scale; with no such row the chart is shown with whatever data it
                        // had.
                        for (int i = 0; i < mItems.size(); i++) {
                            if ((Integer) mItems.get(i).get("caseStatus") == 99) {
                                setData(mItems.size(), (Integer) mItems.get(i).get("caseCnt"));
                            }
                        }

                    }
                });

            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure hides the chart and the total without any message.
                mActivity.runOnUiThread(() -> {
                    mChart.setVisibility(View.GONE);
                    caseCountTx.setVisibility(View.GONE);
                });
            }
        });
    }

    /**
     * Required by the listener interface; tapping a slice only highlights it.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Builds one slice for each row from index 1 to count - 1, with value caseCnt times range and
     * a label of a status word and the count. Status 98, 16 and 17 each set their word, and any
     * other status reuses the word of the previous row or the starting one. With range 10, rows of
     * 4 and 6 give values 40 and 60, shown as 40% and 60%; a range of 0 makes every slice 0.
     */
    final void setData(int count, float range) {

        ArrayList<PieEntry> entries = new ArrayList<>();

        String otherstatus = "进行中";
        for (int i = 1; i < count; i++) {
            if ((Integer) mItems.get(i).get("caseStatus") == 98) {
                otherstatus = "进行中";
            }
            if ((Integer) mItems.get(i).get("caseStatus") == 16) {
                otherstatus = "已结案";
            }
            if ((Integer) mItems.get(i).get("caseStatus") == 17) {
                otherstatus = "已撤销";
            }
            entries.add(
                    new PieEntry((float) ((Integer) mItems.get(i).get("caseCnt")*range),
                            otherstatus + " " + mItems.get(i).get("caseCnt")));
        }

        showSlices(entries, "Election Results");
    }

    /**
     * Shows the entries as the chart's one data set under the given label, styled as this page's.
     */
    final void showSlices(ArrayList<PieEntry> entries, String label) {

        PieDataSet dataSet = new PieDataSet(entries, label);

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // The data set cycles through these colors, so colors repeat only past the material
        // palette plus holo blue.
        for (int c : ColorTemplate.MATERIAL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        // Replaces any earlier data set, so each reload shows only the latest slices.
        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);

        mChart.invalidate();
    }

    /**
     * Opens a date picker starting at now; the chosen date goes to the field that flag names and
     * reloads the chart.
     */
    public void onYearMonthDayPicker(View view) {
        final DatePicker picker = new DatePicker(mActivity);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(mActivity, 10));
        picker.setRangeEnd(2111, 1, 11);
        picker.setRangeStart(1990, 1, 1);
        // The picker counts months from 1, so the zero-based Calendar month is shifted up.
        picker.setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DATE));
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
            if (flag == 1) {
                // Written as year-month-day without padding, the same form formatDate gives.
                startDate.setText(year + "-" + month + "-" + day);
            } else {
                endDate.setText(year + "-" + month + "-" + day);
            }
            // The reload uses both fields, so changing one date keeps the other as it was.
            getDataFromServer(startDate.getText().toString().trim(), endDate.getText().toString().trim());
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // Each wheel change rewrites the title with the selected date, using the new value
                // for the wheel that moved.
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }

        });
        picker.show();
    }
}
