/*
 * Builds the form for creating either a leave request or a business-trip request, chosen by a
 * boolean extra that initData reads once to set labels and show or hide rows. Pickers fill the
 * leave type and the start and end times into fields, which doSave validates before deciding the
 * next step. A trip with a case number first goes through doSearchCaseInfo, and its response in
 * onMessageReceived either shows the case name or continues into doSubmit. The isConfirm flag,
 * together with caseCode and caseNo, carries state between the click that starts a lookup and the
 * asynchronous response that finishes it.
 */
package com.synevo.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.synevo.R;
import com.synevo.b.ResponseEntity;
import com.synevo.h.HTTPTask;
import com.synevo.k.KeyDataCache;
import com.synevo.u.UVerify;
import com.synevo.utils.GloBalParams;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 请假/出差 创建
 */
public class ActLeaveCreate extends BAct {

    @BindView(R.id.tvNoLabel)
    TextView tvNoLabel;
    @BindView(R.id.tvNo)
    EditText tvNo;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvMan)
    TextView tvMan;
    @BindView(R.id.tvManLabel)
    TextView tvManLabel;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.llAddress)
    View llAddress;
    @BindView(R.id.llMan)
    View llMan;
    @BindView(R.id.llType)
    View llType;
    @BindView(R.id.ll)
    View ll;
    @BindView(R.id.llC)
    View llC;
    @BindView(R.id.tvReason)
    EditText tvReason;
    @BindView(R.id.tvCaseName)
    TextView tvCaseName;

    /**
     * Set only in initData from the intent extra; every later branch between leave and trip
     * behaviour reads this field.
     */
    boolean isLeave;
    DateTimePicker pickerStart;
    DateTimePicker pickerEnd;
    OptionPicker pickerType;
    /**
     * Picker labels whose zero-based index becomes type; doSubmit sends index plus one, so the
     * first entry is sent as 1.
     */
    String[] types = {"年假", "事假", "病假", "调休", "产假", "陪产假", "婚假", "例假", "丧假"};
    String timeStart;
    String timeEnd;
    /**
     * Holds -1 until an option is picked, which doSave treats as no leave type chosen.
     */
    int type = -1;
    /**
     * The case code returned by the last successful lookup; caseNo stores the text of tvNo that
     * produced it, so an edited number no longer matches and forces a new lookup.
     */
    String caseCode = GloBalParams.DEFAULT_NULL_STR;
    String caseNo;
    /**
     * True while a lookup started by the confirm button is pending, so its response only shows the
     * case name; false means the lookup came from doSave and should go on to submit.
     */
    boolean isConfirm;

    /**
     * Sets the extra that initData reads; without it, getBooleanExtra falls back to true and the
     * screen opens in leave mode.
     */
    public static Intent getIntent(Context context, boolean isLeave) {
        Intent intent = new Intent(context, ActLeaveCreate.class);
        intent.putExtra("isLeave", isLeave);
        return intent;
    }

    @Override
    protected void initData() {
        super.initData();
        setRightText("提交");
        // Must be read before the lines below, which all branch on it.
        isLeave = getIntent().getBooleanExtra("isLeave", true);
        setTitle(isLeave ? "请假" : "出差");
        tvManLabel.setText(isLeave ? "请假类型" : "陪同人员");
        tvReason.setHint(isLeave ? "请输入请假事由" : "请输入出差事由");

        // In leave mode only llType stays visible; in trip mode ll, llMan, llC and llAddress are
        // shown and llType is hidden.
        ll.setVisibility(isLeave ? View.GONE : View.VISIBLE);
        llMan.setVisibility(isLeave ? View.GONE : View.VISIBLE);
        llC.setVisibility(isLeave ? View.GONE : View.VISIBLE);
        llType.setVisibility(isLeave ? View.VISIBLE : View.GONE);
        llAddress.setVisibility(isLeave ? View.GONE : View.VISIBLE);
    }

    @Override
    @OnClick({R.id.llStart, R.id.llEnd, R.id.llType, R.id.tvConfirm})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tvConfirm:
                // Marks the lookup as a confirm-only check so the response shows the case name
                // instead of submitting.
                isConfirm = true;
                doSearchCaseInfo();
                break;
            case R.id.tvRight:
                doSave();
                break;
            case R.id.llStart:
                doShowStart();
                break;
            case R.id.llEnd:
                doShowEnd();
                break;
            case R.id.llType:
                doShowType();
                break;
        }
    }

    /**
     * Validates the form in order and returns at the first failure after a toast: the leave type
     * for leaves or the address for trips, then the start time, the end time, the order of the
     * two, and the reason.
     */
    private void doSave() {
        if (isLeave) {
            if (type == -1) {
                toast("请选择请假类型");
                return;
            }
        } else {
            if (UVerify.isEmpty(tvAddress, "请输入出差地点")) {
                return;
            }
        }
        if (TextUtils.isEmpty(timeStart)) {
            toast("请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(timeEnd)) {
            toast("请选择结束时间");
            return;
        }
        // Both picker strings go through TimeUtil.stampToDate and are compared as longs; equal
        // values pass, so only an end before the start is rejected.
        long s = TimeUtil.stampToDate(timeStart);
        long e = TimeUtil.stampToDate(timeEnd);
        if (e < s) {
            toast("结束时间必须大于开始时间");
            return;
        }

        if (UVerify.isEmpty(tvReason.getText().toString(), isLeave ? "请输入请假事由" : "请输入出差事由")) {
            return;
        }

        // Leave requests never need a case. A trip with no case number is submitted as is. A trip
        // with a number is looked up first unless a lookup already filled caseCode for that number.
        if (isLeave) {//直接提交
            doSubmit();
        } else {
            if (TextUtils.isEmpty(tvNo.getText().toString())) {//直接提交
                // Clears any code left from an earlier lookup so a trip whose number was erased is
                // not sent with a stale case.
                caseCode = GloBalParams.DEFAULT_NULL_STR;
                doSubmit();
            } else {
                if (TextUtils.isEmpty(caseCode) || !tvNo.getText().toString().equals(caseNo)) {//先验证
                    // Resetting the flag makes the response call doSubmit instead of only filling
                    // the case name.
                    isConfirm = false;
                    doSearchCaseInfo();
                } else {
                    doSubmit();
                }
            }
        }

    }

    /**
     * Stops with a prompt and focuses tvNo when the number is empty; otherwise it sends the
     * number, and the reply arrives in onMessageReceived under code 120259.
     */
    private void doSearchCaseInfo() {
        if (UVerify.isEmpty(tvNo, "请输入案件编号")) {
            tvNo.requestFocus();
            return;
        }
        Map map = new HashMap();
        map.put("caseOurNumber", tvNo.getText().toString());
        application.execute(new HTTPTask(map, "istrative/function011", 120259, className, TAG));
    }

    /**
     * Builds the request from the current fields: applyType is 2 for a leave and 1 for a trip, and
     * leaveType is type plus one for leaves (the third label, index 2, is sent as 3) and 0 for
     * trips.
     */
    private void doSubmit() {
        Map map = new HashMap();
        map.put("applyType", isLeave ? 2 : 1);
        map.put("applyUserCode", application.userCode);
        map.put("leaveType", isLeave ? type + 1 : 0);
        map.put("caseCode", caseCode);
        map.put("applyAddress", isLeave ? GloBalParams.DEFAULT_NULL_STR : tvAddress.getText().toString());
        String sm = tvMan.getText().toString();
        // Leaves always send the default string as companions; trips send it only when tvMan is
        // empty.
        if (isLeave) {
            sm = GloBalParams.DEFAULT_NULL_STR;
        } else {
            if (TextUtils.isEmpty(sm)) {
                sm = GloBalParams.DEFAULT_NULL_STR;
            }
        }
        map.put("togetherPeople", sm);
        map.put("applyStartTime", timeStart);
        map.put("applyEndTime", timeEnd);
        map.put("applyReason", tvReason.getText().toString());
        // The reply comes back to onMessageReceived under code 120258.
        application.execute(new HTTPTask(map, "istrative/function009", 120258, className, TAG));
    }

    @Override
    public void onMessageReceived(int what, Bundle b) {
        super.onMessageReceived(what, b);
        ResponseEntity entity;
        switch (what) {
            // Submit reply: on success the screen returns RESULT_OK to its caller and closes; on
            // failure it stays open and shows the server message.
            case 120258:
                entity = (ResponseEntity) b.get(KeyDataCache.DATA);
                if (entity.isSuccess()) {
                    toast("操作成功");
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    toast(entity.errmsg);
                }
                break;
            // Lookup reply: a successful reply with an empty data map and a failed reply both
            // count as a wrong number, and the flag is cleared in every branch so the next lookup
            // starts in submit mode.
            case 120259:
                entity = (ResponseEntity) b.get(KeyDataCache.DATA);
                if (entity.isSuccess()) {
                    Map data = entity.getData();
                    if (data.isEmpty()) {
                        if (isConfirm) {
                            isConfirm = false;
                        }
                        toast("请输入正确的案卷编号");
                        tvNo.requestFocus();
                    } else {
                        // Storing the code with the number it came from lets a later doSave submit
                        // without another lookup while tvNo is unchanged.
                        caseCode = getText(data, "caseCode");
                        caseNo = tvNo.getText().toString();
                        if (isConfirm) {
                            isConfirm = false;
                            tvCaseName.setText(getText(data, "caseName"));
                        } else {
                            // A lookup started by doSave resumes the submit it was blocking.
                            doSubmit();
                        }
                    }
                } else {
                    if (isConfirm) {
                        isConfirm = false;
                    }
                    toast("请输入正确的案卷编号");
                }
                break;
        }
    }

    /**
     * The picker is created on the first call and reused, so the listener is attached once and
     * later opens keep the last choice.
     */
    private void doShowType() {
        if (pickerType == null) {
            pickerType = new OptionPicker(this, types);
            pickerType.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int i, String content) {
                    type = i;
                    tvType.setText(content);
                    // The title mirrors the chosen label the next time the picker opens.
                    pickerType.setTitleText(content);
                }
            });
        }
        pickerType.show();
    }

    /**
     * The picker is built lazily on the first call, so the current time set as the initial
     * selection is only the time of that first open; calendar is read again on later calls but not
     * used.
     */
    private void doShowStart() {
        Calendar calendar = Calendar.getInstance();
        if (null == pickerStart) {
            pickerStart = new DateTimePicker(this, 3);
            pickerStart.setCanceledOnTouchOutside(true);
            pickerStart.setUseWeight(true);
            pickerStart.setTopPadding(ConvertUtils.toPx(this, 10));
            pickerStart.setDateRangeStart(1990, 1, 1);
            pickerStart.setDateRangeEnd(2111, 12, 31);
            // Calendar.MONTH is zero-based while the picker takes 1 to 12, hence the plus one: a
            // Calendar value of 2 selects month 3.
            pickerStart.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)
                    , calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            pickerStart.setResetWhileWheel(false);
            pickerStart.setOnDateTimePickListener((DateTimePicker.OnYearMonthDayTimePickListener) (year, month, day, hour, minute) -> {
                // The chosen time is stored as text; doSave checks it for emptiness and parses it
                // for the order check.
                timeStart = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                tvStart.setText(timeStart);
            });
            // Keeps the title showing the whole in-progress selection while wheels turn, before
            // anything is confirmed.
            pickerStart.setOnWheelListener(new DateTimePicker.OnWheelListener() {
                @Override
                public void onYearWheeled(int index, String year) {
                    pickerStart.setTitleText(year + "-" + pickerStart.getSelectedMonth() + "-"
                            + pickerStart.getSelectedDay() + " " + pickerStart.getSelectedHour() + ":" + pickerStart.getSelectedMinute());
                }

                @Override
                public void onMonthWheeled(int index, String month) {
                    pickerStart.setTitleText(pickerStart.getSelectedYear() + "-" + pickerStart.getSelectedMonth() + "-"
                            + pickerStart.getSelectedDay() + " " + pickerStart.getSelectedHour() + ":" + pickerStart.getSelectedMinute());
                }

                @Override
                public void onDayWheeled(int index, String day) {
                    pickerStart.setTitleText(pickerStart.getSelectedYear() + "-" + pickerStart.getSelectedMonth() + "-"
                            + pickerStart.getSelectedDay() + " " + pickerStart.getSelectedHour() + ":" + pickerStart.getSelectedMinute());
                }

                @Override
                public void onHourWheeled(int index, String hour) {
                    // The hour comes from the callback argument and the other parts from the
                    // picker's current selections; onMinuteWheeled does the same for the minute.
                    pickerStart.setTitleText(pickerStart.getSelectedYear() + "-" + pickerStart.getSelectedMonth() + "-"
                            + pickerStart.getSelectedDay() + " " + hour + ":" + pickerStart.getSelectedMinute());
                }

                @Override
                public void onMinuteWheeled(int index, String minute) {
                    pickerStart.setTitleText(pickerStart.getSelectedYear() + "-" + pickerStart.getSelectedMonth() + "-"
                            + pickerStart.getSelectedDay() + " " + pickerStart.getSelectedHour() + ":" + minute);
                }
            });
        }
        pickerStart.show();
    }

    /**
     * Mirrors doShowStart with a separate picker and fills timeEnd and tvEnd instead.
     */
    private void doShowEnd() {
        Calendar calendar = Calendar.getInstance();
        if (null == pickerEnd) {
            pickerEnd = new DateTimePicker(this, 3);
            pickerEnd.setCanceledOnTouchOutside(true);
            pickerEnd.setUseWeight(true);
            pickerEnd.setTopPadding(ConvertUtils.toPx(this, 10));
            pickerEnd.setDateRangeStart(1990, 1, 1);
            pickerEnd.setDateRangeEnd(2111, 12, 31);
            pickerEnd.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            pickerEnd.setResetWhileWheel(false);
            pickerEnd.setOnDateTimePickListener((DateTimePicker.OnYearMonthDayTimePickListener) (year, month, day, hour, minute) -> {
                timeEnd = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                tvEnd.setText(timeEnd);
            });
            pickerEnd.setOnWheelListener(new DateTimePicker.OnWheelListener() {
                @Override
                public void onYearWheeled(int index, String year) {
                    pickerEnd.setTitleText(year + "-" + pickerEnd.getSelectedMonth() + "-"
                            + pickerEnd.getSelectedDay() + " " + pickerEnd.getSelectedHour() + ":" + pickerEnd.getSelectedMinute());
                }

                @Override
                public void onMonthWheeled(int index, String month) {
                    pickerEnd.setTitleText(pickerEnd.getSelectedYear() + "-" + pickerEnd.getSelectedMonth() + "-"
                            + pickerEnd.getSelectedDay() + " " + pickerEnd.getSelectedHour() + ":" + pickerEnd.getSelectedMinute());
                }

                @Override
                public void onDayWheeled(int index, String day) {
                    pickerEnd.setTitleText(pickerEnd.getSelectedYear() + "-" + pickerEnd.getSelectedMonth() + "-"
                            + pickerEnd.getSelectedDay() + " " + pickerEnd.getSelectedHour() + ":" + pickerEnd.getSelectedMinute());
                }

                @Override
                public void onHourWheeled(int index, String hour) {
                    pickerEnd.setTitleText(pickerEnd.getSelectedYear() + "-" + pickerEnd.getSelectedMonth() + "-"
                            + pickerEnd.getSelectedDay() + " " + hour + ":" + pickerEnd.getSelectedMinute());
                }

                @Override
                public void onMinuteWheeled(int index, String minute) {
                    pickerEnd.setTitleText(pickerEnd.getSelectedYear() + "-" + pickerEnd.getSelectedMonth() + "-"
                            + pickerEnd.getSelectedDay() + " " + pickerEnd.getSelectedHour() + ":" + minute);
                }
            });
        }
        pickerEnd.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_leave_create;
    }
}
