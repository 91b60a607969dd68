/*
 * Shows case statistics for a date range, filtered by case status and by whether payment has
 * arrived, as a summary line plus a list. initData fills the range with the first day of the
 * current month through today and runs the first search. Every change from the date pickers or the
 * two action-sheet dialogs updates the matching field and calls doSearch again, so the fields
 * timeStart, timeEnd, status and invoiceArrival are the shared query state. doSearch sends request
 * 120250, and onMessageReceived fills the summary and the list when that reply arrives.
 */
package com.synevo.nocar.a;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.util.ConvertUtils;

import com.synevo.R;
import com.synevo.a.BAct;
import com.synevo.b.ResponseEntity;
import com.synevo.h.HTTPTask;
import com.synevo.k.KeyDataCache;
import com.synevo.nocar.ad.AdNoCarCaseTotal;
import com.synevo.u.ViewUtil;
import com.synevo.utils.GloBalParams;
import com.flyco.dialog.widget.ActionSheetDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 案件统计
 */
public class ActNoCarCaseTotal extends BAct {

    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Captured once when the activity is built and never refreshed, so the default range and each
     * picker's first selection both come from this moment.
     */
    Calendar now = Calendar.getInstance();
    /**
     * Sent as the query bounds and mirrored in tvStart and tvEnd; a picked date overwrites the
     * matching one.
     */
    String timeStart;
    String timeEnd;
    int status; // 案件状态，0全部，1已结案，2未结案
    int invoiceArrival; // 是否到账，0全部，1是，2否

    @Override
    public void initData() {
        super.initData();
        setTitle("案件统计");
        adapter = new AdNoCarCaseTotal(this);
        listView.setAdapter(adapter);

        // Calendar.MONTH is zero-based, hence the +1; single digits get a leading zero, so month 3
        // and day 5 give an end of YYYY-03-05 and a start of YYYY-03-01.
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        timeEnd = now.get(Calendar.YEAR) + "-" + (month > 9 ? month
                : "0" + month) + "-" + (day > 9 ? day : "0" + day);
        timeStart = now.get(Calendar.YEAR) + "-" + (month > 9 ? month : "0" +
                month) + "-01";

        tvStart.setText(timeStart);
        tvEnd.setText(timeEnd);

        // status and invoiceArrival are still their int default 0 here, so the first search is
        // unfiltered on both.
        doSearch();
    }

    AdNoCarCaseTotal adapter;

    private void doSearch() {
        Map map = new HashMap();
        // Page 0 with a page size of 10000 fetches the whole range in one reply, which is why the
        // reply replaces the adapter's contents instead of appending.
        map.put("pageIndex", 0);
        map.put("pageSize", 10000);
        map.put("userCode", application.userCode);
        // An empty bound is sent as GloBalParams.DEFAULT_NULL_STR instead of an empty string; the
        // same rule applies to the end time.
        map.put("caseEntrustStartTime", TextUtils.isEmpty(timeStart) ?
                GloBalParams.DEFAULT_NULL_STR : timeStart);
        map.put("caseEntrustEndTime", TextUtils.isEmpty(timeEnd) ?
                GloBalParams.DEFAULT_NULL_STR : timeEnd);
        map.put("caseStatus", status);
        map.put("invoiceArrival", invoiceArrival);
        // The request code 120250 is how onMessageReceived recognises this reply among the
        // messages the base class forwards.
        application.execute(new HTTPTask(map, "statistics/function009", 120250,
                className, TAG));
        showProgressDialog("正在加载");
    }

    @Override
    public void onMessageReceived(int what, Bundle data) {
        super.onMessageReceived(what, data);
        if (what == 120250) {
            // The progress dialog closes before the success check, so a failed reply still removes
            // it; on failure the summary text and the list keep their previous contents.
            closeNowDialog();
            ResponseEntity responseEntity = (ResponseEntity) data.getSerializable
                    (KeyDataCache.DATA);
            if (responseEntity.isSuccess()) {
                Map map = responseEntity.getData();
                // The summary reads three counters from the reply's data map: total, still open
                // (caseGoingTotal) and closed (caseFinishedTotal).
                tvCount.setText("总案件量" + ViewUtil.getInt(map,
                        "caseTotal") + " 未结案 " + ViewUtil.getInt(map,
                        "caseGoingTotal") + "  已结案 " + ViewUtil.getInt(map,
                        "caseFinishedTotal"));

                adapter.replace(responseEntity.getDataList());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_no_car_case_total;
    }

    ActionSheetDialog dialogStatus;
    ActionSheetDialog dialogMoney;

    @Override
    @OnClick({R.id.tvStart, R.id.tvEnd, R.id.tvStatus, R.id.tvMoney})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tvStart:
                onYearMonthDayPicker(1);
                break;
            case R.id.tvEnd:
                onYearMonthDayPicker(2);
                break;
            case R.id.tvStatus:
                doShowStaus();
                break;
            case R.id.tvMoney:
                doShowMoney();
                break;
        }
    }

    private void doShowStaus() {
        // The dialog is built on first use and then reused; its listener keeps the same
        // stringItems array, so the label and the code always come from one list.
        if (dialogStatus == null) {
            final String daiTi = "全部";
            final String daiTi2 = "已结案";
            final String daiTi3 = "未结案";
            String[] stringItems = {daiTi, daiTi2, daiTi3};
            dialogStatus = new ActionSheetDialog(this, stringItems, null);
            dialogStatus.title("案件状态").titleTextSize_SP(14.5f).layoutAnimation(null);
            dialogStatus.setOnOperItemClickL((parent, view, position, id) -> {
                dialogStatus.dismiss();
                tvStatus.setText(stringItems[position]);
                // The item order (all, closed, open) matches the codes in the status field's
                // comment, so the clicked position is stored directly as the filter and a new
                // search runs.
                status = position;
                doSearch();
            });
        }
        dialogStatus.show();
    }

    private void doShowMoney() {
        if (dialogMoney == null) {
            final String daiTi = "全部";
            final String daiTi2 = "是";
            final String daiTi3 = "否";
            String[] stringItems = {daiTi, daiTi2, daiTi3};
            dialogMoney = new ActionSheetDialog(this, stringItems, null);
            dialogMoney.title("是否到账").titleTextSize_SP(14.5f).layoutAnimation(null);
            dialogMoney.setOnOperItemClickL((parent, view, position, id) -> {
                dialogMoney.dismiss();
                tvMoney.setText(stringItems[position]);

                // The same position-as-code rule applies here: 0 all, 1 yes, 2 no, matching the
                // invoiceArrival field.
                invoiceArrival = position;
                doSearch();
            });
        }
        dialogMoney.show();
    }

    /*年月日 picker*/
    public void onYearMonthDayPicker(final int type) { // type：1-start，2-end
        // Opens a year-month-day picker; type 1 writes the start bound and any other value writes
        // the end bound, and each pick reruns the search.
        cn.qqtheme.framework.picker.DatePicker picker = new cn.qqtheme.framework.
                picker.DatePicker(this, cn.qqtheme.framework.picker.DateTimePicker.YEAR_MONTH_DAY);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        // Selectable dates run from 1990-01-01 to 2111-01-11.
        picker.setRangeEnd(2111, 1, 11);
        picker.setRangeStart(1990, 1, 1);
        // The wheels always start at the captured `now`, even when the bound already holds another
        // date; only the title below reflects the current bound.
        picker.setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get
                (Calendar.DAY_OF_MONTH));
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener((cn.qqtheme.framework.picker.DatePicker.OnYearMonthDayPickListener) (year, month,
                                                                                                           day) -> {
            if (type == 1) { // start
                timeStart = year + "-" + month + "-" + day;
                tvStart.setText(timeStart);
            } else
            {//end
                timeEnd = year + "-" + month + "-" + day;
                tvEnd.setText(timeEnd);
            }
            // The search reruns after either bound changes, with no comparison between start and
            // end.
            doSearch();
        });
        // Each wheel callback rebuilds the title from the other two wheels' current selection, so
        // the title tracks the date being chosen before it is confirmed.
        picker.setOnWheelListener(new cn.qqtheme.framework.picker.DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker
                        .getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker
                        .getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-"
                        + day);
            }
        });
        // Before the first wheel move, the title shows the bound being edited rather than the
        // wheels' initial date.
        if (type == 1 && !TextUtils.isEmpty(timeStart)) { // start
            picker.setTitleText(timeStart);
        } else if (type == 2 && !TextUtils.isEmpty(timeEnd)) { // end
            picker.setTitleText(timeEnd);
        }
        picker.show();

    }

}
