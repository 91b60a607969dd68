/*
 * Lists leave or business-trip applications in one of six modes given by the type extra. initData
 * turns the type into the leave, verify and history flags, sets the title and right-hand text,
 * builds the adapter and calls doSearch. doSearch posts the query under code 120261, and
 * onMessageReceived loads the reply into the adapter and toggles the empty view. The right button
 * opens either the history list or the create page, and onActivityResult repeats doSearch after a
 * successful create or verify.
 */
package com.synevo.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.synevo.R;
import com.synevo.adapter.AdRecordLeave;
import com.synevo.b.ResponseEntity;
import com.synevo.h.HTTPTask;
import com.synevo.k.KeyDataCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请假记录
 */
public class ActRecordLeave extends BAct {

    /**
     * Mode values, also read by ActLeaveDetail and passed to AdRecordLeave: leave modes are 0, 1
     * and 4, trip modes 2, 3 and 5.
     */
    public static final int LEAVE = 0;
    public static final int LEAVE_VERIFY = 1;
    public static final int BUSINESS_TRIP = 2;
    public static final int BUSINESS_TRIP_VERIFY = 3;
    public static final int LEAVE_VERIFY_HISTORY = 4;
    public static final int BUSINESS_TRIP_VERIFY_HISTORY = 5;

    /**
     * Request codes checked in onActivityResult to decide whether to reload.
     */
    public static final int VERIFY = 10;
    public static final int CREATE = 100;

    boolean isLeave;
    boolean isVerify;
    boolean isHistory;

    int type;

    @BindView(R.id.lv)
    ListView lv;

    AdRecordLeave adapter;
    @BindView(R.id.llEmpty)
    View llEmpty;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;


    public static Intent getIntent(Context context, int type) {
        Intent intent = new Intent(context, ActRecordLeave.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void initData() {
        super.initData();
        type = getIntent().getIntExtra("type", LEAVE);
        setTag(type + "");
        isLeave = type == LEAVE || type == LEAVE_VERIFY || type == LEAVE_VERIFY_HISTORY;
        // Unlike ActLeaveDetail, verify mode here also covers both history types.
        isVerify = type == LEAVE_VERIFY || type == BUSINESS_TRIP_VERIFY
                || type == LEAVE_VERIFY_HISTORY || type == BUSINESS_TRIP_VERIFY_HISTORY;
        isHistory = type == LEAVE_VERIFY_HISTORY || type == BUSINESS_TRIP_VERIFY_HISTORY;
        // History pages get no right-hand text, so only pending and own lists offer the history or
        // create button.
        if (isHistory)
            setTitle(isLeave ? "请假审批记录" : "出差审批记录");
        else {
            setRightText(isVerify ? "审批记录" : "新增");
            if (isVerify)
                setTitle(isLeave ? "请假审批" : "出差审批");
            else
                setTitle(isLeave ? "请假记录" : "出差记录");
        }

        adapter = new AdRecordLeave(this, type);
        lv.setAdapter(adapter);

        doSearch();
    }

    private void doSearch() {
        Map<String, Object> map = new HashMap<>();
        map.put("userCode", application.userCode);
        // applyListType is 3 for history, 2 for pending verify and 1 for own records; vApplyType
        // is 2 for leave and 1 for trips, e.g. BUSINESS_TRIP_VERIFY sends 2 and 1.
        map.put("applyListType", isHistory ? 3 : isVerify ? 2 : 1);
        map.put("vApplyType", isLeave ? 2 : 1);
        application.execute(new HTTPTask(map, "istrative/function014",
                120261, className, TAG));
    }

    @Override
    public void onMessageReceived(int mWhat, Bundle mBundle) {
        super.onMessageReceived(mWhat, mBundle);
        switch (mWhat) {
            case 120256:
            case 120261:
                // Replies whose tag differs from this page's TAG are ignored; codes 120256 and
                // 120261 are handled alike.
                if (!((String) mBundle.get(KeyDataCache.TAG)).equals(TAG)) return;
                ResponseEntity responseEntity = (ResponseEntity) mBundle
                        .get(KeyDataCache.DATA);
                if (responseEntity.isSuccess()) {
                    List<Map> list = responseEntity.getDataList();
                    adapter.replace(list);
                    // An empty reply list shows the empty view; any rows hide it.
                    llEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    if (list.isEmpty())
                        llEmpty.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tvRight:
                if (isVerify) {
                    // Opens another ActRecordLeave through the static getIntent(Context, int) in
                    // the matching history mode.
                    startActivity(getIntent(this, isLeave ? ActRecordLeave.LEAVE_VERIFY_HISTORY
                            : ActRecordLeave.BUSINESS_TRIP_VERIFY_HISTORY));
                } else {
                    // The create page is started with CREATE so a successful save triggers a
                    // reload.
                    startActivityForResult(ActLeaveCreate.getIntent(this, isLeave), CREATE);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with CREATE or VERIFY reloads; any other result leaves the list as it is.
        if (resultCode == RESULT_OK)
            if (requestCode == CREATE || requestCode == VERIFY)
                doSearch();
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_record_leave;
    }

}
