/*
 * Shows a list of status entries for one case: the case code arrives as an intent extra, a single
 * request keyed by that code is sent through the application, and the reply tagged with action id
 * 120230 replaces the adapter's contents.
 */
package com.synevo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.synevo.a.BAct;
import com.synevo.adapter.CaseStatusAdapter;
import com.synevo.b.ResponseEntity;
import com.synevo.h.HTTPTask;
import com.synevo.k.KeyDataCache;

import java.util.HashMap;
import java.util.Map;

public class CaseStateAct extends BAct {


    /**
     * Static factory that stores the case code under the same key initData reads; it is an
     * overload and does not replace Activity.getIntent(), which takes no arguments.
     */
    public static Intent getIntent(Context context, String caseCode) {
        Intent i = new Intent(context, CaseStateAct.class);
        i.putExtra("case_code", caseCode);
        return i;
    }
    private String mCaseCode;
    private CaseStatusAdapter mAdapter;

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.load_progress)
    ProgressBar loadProgress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_case_state;
    }

    @Override
    protected void initData() {
        tvTitle.setText("案件动态");
        mCaseCode = getIntent().getStringExtra("case_code");

        // The adapter is attached before the request is sent, so the reply has an adapter to fill.
        mAdapter = new CaseStatusAdapter(this);
        listView.setAdapter(mAdapter);
        getDataList();
    }

    public void getDataList() {
        Map<String, String> params = new HashMap<>();
        params.put("caseCode", mCaseCode);
        // The number 120230 ties this request to the branch in onMessageReceived; both must change
        // together.
        application.execute(new HTTPTask(params, "case/function016", 120230, className, TAG));
    }

    @Override
    public void onMessageReceived(int actionId, Bundle data) {
        super.onMessageReceived(actionId, data);
        if (actionId == 120230) {
            ResponseEntity respEntity = (ResponseEntity) data.get(KeyDataCache.DATA);
            mAdapter.replace(respEntity.list);
        }
    }
}
