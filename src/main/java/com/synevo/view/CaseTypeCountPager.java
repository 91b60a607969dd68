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
import com.synevo.utils.StringUtil;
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

/**
 * Shows case counts by case type (全案, 查勘, 报告, 专家) for a date range as a pie chart.
 * CaseRiskCountPager shows them by risk type through the same page and binding.
 */
public class CaseTypeCountPager extends BaseFragment implements OnChartValueSelectedListener {

    @BindView(R.id.start_date)
    TextView startDate;
    @BindView(R.id.end_date)
    TextView endDate;
    @BindView(R.id.one_month)
    TextView oneMonth;
    @BindView(R.id.three_month)
    TextView threeMonth;
    @BindView(R.id.six_month)
    TextView sixMonth;
    @BindView(R.id.peichart)
    PieChart mChart;

    /**
     * Names for caseType 1 to 4, used when a row comes without its caseTypeName.
     */
    private static final String[] TYPE_NAMES = {"全案", "查勘", "报告", "专家"};

    ArrayList<HashMap<String, Object>> mItems;
    // 开始日期或结束日期
    int flag = 0;

    Calendar now = Calendar.getInstance();

    /** The item key of a row's name, which labels its slice, and the label of the data set. */
    private final String nameKey;
    private final String setLabel;

    public CaseTypeCountPager() {
        this("caseTypeName", "Case Types");
    }

    CaseTypeCountPager(String nameKey, String setLabel) {
        this.nameKey = nameKey;
        this.setLabel = setLabel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.case_group_count_layout;
    }

    @Override
    public void initData() {
        super.initData();
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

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
        l.setEnabled(false);

        // The page opens on the last month.
        showLastMonths(1);
    }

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
        start.add(Calendar.MONTH, -months);
        startDate.setText(formatDate(start));
        endDate.setText(formatDate(now));
        getDataFromServer(startDate.getText().toString(), endDate.getText().toString());
    }

    /**
     * year-month-day without zero padding, the form the date picker gives.
     */
    private String formatDate(Calendar c) {
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE);
    }

    public void getDataFromServer(String start, String end) {
        request(start, end, new HttpAgent.ICallback() {
            @Override
            public void onSuccess(@Nullable JSONObject json, @Nullable JSONArray jsons) throws JSONException {
                mItems = new ArrayList<>();
                int length = jsons == null ? 0 : jsons.length();
                int total = 0;
                for (int i = 0; i < length; i++) {
                    JSONObject j = jsons.getJSONObject(i);
                    HashMap<String, Object> hashMap = new HashMap<>();
                    putRow(j, hashMap);
                    hashMap.put("caseCnt", j.optInt("caseCnt"));
                    total += j.optInt("caseCnt");
                    mItems.add(hashMap);
                }
                // Only rows with a count make a slice, so a range with no cases shows no chart.
                final boolean empty = total == 0;
                mActivity.runOnUiThread(() -> {
                    if (empty) {
                        ViewUtil.toast("暂无数据");
                        mChart.setVisibility(View.GONE);
                    } else {
                        mChart.setVisibility(View.VISIBLE);
                        setData();
                    }
                });

            }

            @Override
            public void onFailure(int code, String msg) {
                StringUtil.showonFailure(mActivity, msg);
            }
        });
    }

    /** Asks the server for the counts of the range by case type. */
    void request(String start, String end, HttpAgent.ICallback callback) {
        CaseRouter.function054(AeApplication.getInstance().userCode, start, end, callback);
    }

    /** Puts a row's case type and its name under nameKey into the row's item. */
    void putRow(JSONObject j, HashMap<String, Object> item) {
        int caseType = j.optInt("caseType");
        String name = j.optString("caseTypeName");
        if (StringUtil.isNull(name) && caseType >= 1 && caseType <= TYPE_NAMES.length) {
            name = TYPE_NAMES[caseType - 1];
        }
        item.put("caseType", caseType);
        item.put("caseTypeName", name);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * One slice per type with at least one case, labelled with the type name and its count.
     */
    final void setData() {

        ArrayList<PieEntry> entries = new ArrayList<>();

        for (int i = 0; i < mItems.size(); i++) {
            int count = (Integer) mItems.get(i).get("caseCnt");
            if (count > 0) {
                entries.add(new PieEntry((float) count, mItems.get(i).get(nameKey) + " " + count));
            }
        }

        PieDataSet dataSet = new PieDataSet(entries, setLabel);

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();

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
        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);

        mChart.invalidate();
    }

    public void onYearMonthDayPicker(View view) {
        final DatePicker picker = new DatePicker(mActivity);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(mActivity, 10));
        picker.setRangeEnd(2111, 1, 11);
        picker.setRangeStart(1990, 1, 1);
        // The picker's months are 1-based, the Calendar's zero-based.
        picker.setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DATE));
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
            if (flag == 1) {
                startDate.setText(year + "-" + month + "-" + day);
            } else {
                endDate.setText(year + "-" + month + "-" + day);
            }
            // Either pick refetches with both fields as they stand.
            getDataFromServer(startDate.getText().toString().trim(), endDate.getText().toString().trim());
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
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
