/*
 * One tab of the case list, configured by type: CASE_OTHER uses a different adapter mode,
 * endpoint, reply code and listType than CASE_WAIT. A filter bar above the list holds a keyword
 * box and start and end date fields. A change to any of them updates the matching field and calls
 * getDataList, which sends the current page and all filters. Replies with either reply code are
 * checked against this fragment's TAG and passed to FrgList.updateListData. The reset control, or
 * message 12015, clears every filter and reloads through the keyword box's watcher.
 */
package com.synevo.nocar.f;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.synevo.R;
import com.synevo.adapter.BAdapter;
import com.synevo.b.ResponseEntity;
import com.synevo.h.HTTPTask;
import com.synevo.k.KeyDataCache;
import com.synevo.nocar.ad.AdNoCaseList;
import com.synevo.u.Log;
import com.synevo.utils.GloBalParams;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrgNoCarCaseList extends FrgList {

    public static final int CASE_WAIT = 1;
    public static final int CASE_OTHER = 2;
    int type;

    /**
     * Stores the type before the fragment is attached, so getAdapter and getDataList can read it
     * later.
     */
    public static FrgNoCarCaseList newInstance( int type ){
        FrgNoCarCaseList frg = new FrgNoCarCaseList();
        frg.type = type;
        frg.setTag("" + type);
        return frg;
    }

    @Override
    public BAdapter getAdapter() {
        // isOther is set here as a side effect, so it holds the right value only after
        // FrgList.initData has called getAdapter.
        isOther = type == CASE_OTHER;
        return new AdNoCaseList( act, isOther );
    }

    boolean isOther;

    String keyword;
    String timeEnd;
    String timeStart;
    private TextView tvStart;
    private TextView tvEnd;
    private TextView tvReset;
    private TextView edt;

    @Override
    public void initData() {
        super.initData();
        // Each filter starts as GloBalParams.DEFAULT_NULL_STR, the same value that reset and an
        // empty keyword box restore.
        keyword = timeEnd = timeStart = GloBalParams.DEFAULT_NULL_STR;

        View top = LayoutInflater.from(act).inflate(R.layout.time_top, null);

        tvStart = top.findViewById(R.id.tvStart);
        tvEnd = top.findViewById(R.id.tvEnd);
        tvReset = top.findViewById(R.id.tvReset);
        edt = top.findViewById(R.id.edt);
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every text change triggers a reload. Non-blank text becomes the trimmed keyword,
                // while blank or whitespace-only text falls back to DEFAULT_NULL_STR.
                keyword = editable.toString().trim();
                if( keyword.length() > 0 ){
                    isReset = false;
                } else {
                    keyword = GloBalParams.DEFAULT_NULL_STR;
                }
                getDataList();
            }
        });
        tvStart.setOnClickListener(click);
        tvEnd.setOnClickListener(click);
        tvReset.setOnClickListener(click);

        addTopView( top );

    }

    @Override
    public void getDataList() {
        super.getDataList();
        Map map = new HashMap();
        // pageIndex is already 0 here unless a scroll load is pending, because super.getDataList
        // ran first.
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("userCode", application.userCode);
        map.put("caseEntrustStartTime", timeStart);
        map.put("caseEntrustEndTime", timeEnd);
        map.put("keyword", keyword);
        // CASE_OTHER sends listType 1 plus an unset caseIsFisished; CASE_WAIT sends listType 2
        // only.
        if (isOther) {
            map.put("caseIsFisished", GloBalParams.DEFAULT_NULL_STR);
            map.put("listType", 1);
        } else {
            map.put("listType", 2);
        }

        // The reply code chosen here is one of the two that onMessageReceived accepts.
        HTTPTask task = new HTTPTask( map,
                isOther ? "fcxc/function002" : "fcxc/function001",
                isOther ? 120235 : 120234,
                className, TAG );
        application.execute(task);
    }

    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tvStart:
                    // flag records which field the picker's result goes to: 1 for start, 2 for
                    // end.
                    flag = 1;
                    onYearMonthDayPicker();
                    break;
                case R.id.tvEnd:
                    flag = 2;
                    onYearMonthDayPicker();
                    break;
                case R.id.tvReset:
                    reset();
                    break;
            }
        }
    };

    /**
     * False once a keyword or date has been set; reset sets it back to true.
     */
    boolean isReset = true;

    private void reset() {
        isReset = true;
        timeStart = GloBalParams.DEFAULT_NULL_STR;
        timeEnd = GloBalParams.DEFAULT_NULL_STR;
        tvStart.setText("");
        tvEnd.setText("");
        // Emptying the box sets keyword back to DEFAULT_NULL_STR and reloads, through its watcher.
        edt.setText("");
    }


    @Override
    public void onMessageReceived(int what, Bundle b) {
        super.onMessageReceived(what, b);
        switch (what) {
            case 120234:
            case 120235:
                // Any reply whose tag is not equal to TAG is ignored, including a reply with no
                // tag entry at all.
                if( b != null ) {
                    Object tag = b.get(KeyDataCache.TAG);
                    if( !TAG.equals( tag ) ){
                        Log.v(TAG + "  onMessageReceived     return");
                        return;
                    }
                }
                ResponseEntity entity = (ResponseEntity) b.get(KeyDataCache.DATA);
                List<Map> list = entity.getDataList();
                updateListData(list);
                break;
            case 12015:
                reset();
                break;
            default:
                break;
        }
    }

    int flag;

    /**
     * Captured when the fragment is created, so the picker opens on that date rather than on the
     * current one.
     */
    Calendar now = Calendar.getInstance();
    public void onYearMonthDayPicker() {

        final DatePicker picker = new DatePicker(mActivity);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(mActivity, 10));
        // The selectable range runs from 1990-1-1 to 2111-1-11.
        picker.setRangeEnd(2111, 1, 11);
        picker.setRangeStart(1990, 1, 1);
        // Calendar months start at 0, so adding 1 gives the picker's 1-based month; for example, 0
        // for January becomes 1.
        picker.setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DATE));
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                isReset = false;
                if (flag == 1) {
                    // The picked parts are joined with hyphens in year-month-day order, using the
                    // strings exactly as the picker gives them.
                    timeStart = year + "-" + month + "-" + day;
                    tvStart.setText(timeStart);
                } else {
                    timeEnd = year + "-" + month + "-" + day;
                    tvEnd.setText(timeEnd);
                }

                // Each picked date reloads the list with the new range.
                getDataList();
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {

            @Override
            public void onYearWheeled(int index, String year) {
                // While a wheel moves, the title combines that wheel's value with the current
                // selection of the other two wheels.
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
