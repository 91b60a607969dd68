/*
 * Shows the report items of one case task in a grid. initData hides the top row, builds the
 * adapter and starts loading storage keys through OssHelper behind a progress dialog. On success
 * the dialog closes and CaseRouter.function131 asks for the report list, which arrives as message
 * 120232 and replaces the grid's data. If the keys fail to load, the screen shows a toast and
 * closes.
 */
package com.synevo;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.synevo.a.BAct;
import com.synevo.adapter.CheckReportAdapter;
import com.synevo.b.ResponseEntity;
import com.synevo.k.KeyDataCache;
import com.synevo.networks.CaseRouter;
import com.synevo.oss.OssHelper;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class OtherCheckReportAct extends BAct implements OssHelper.OSSCallBack {
    @BindView(R.id.grid_view)
    GridView gridView;
    private CheckReportAdapter mAdapter;
    private String mCaseCode;
    String mTaskCode;
    @BindView(R.id.line1)
    LinearLayout linearLayout;
    private OssHelper ossHelper;
    /**
     * Rows from the last successful 120232 response; null until one arrives.
     */
    List<Map> list;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_report;
    }

    @Override
    protected void initData() {
        tvTitle.setText("查看报告");
        mCaseCode = getIntent().getStringExtra("case_code");
        mTaskCode = getIntent().getStringExtra("task_code");
        linearLayout.setVisibility(View.GONE);
        mAdapter = new CheckReportAdapter(this, mCaseCode, mTaskCode, true);
        gridView.setAdapter(mAdapter);
        initOSS();
    }

    JSONArray array;

    private void initOSS() {
        showProgressDialog("正在连接文件服务器...");
        ossHelper = new OssHelper(this);
        // Results come back through onOssSuccess or onOssFailed, and both move to the UI thread
        // with runOnUiThread before they touch views.
        ossHelper.loadOSSKeys(mCaseCode, mTaskCode, application.userCode, this);
    }

    @Override
    public void onMessageReceived(int tag, Bundle bundle) {
        super.onMessageReceived(tag, bundle);
        if (tag == 120232) {
            ResponseEntity responseEntity = (ResponseEntity) bundle.get(KeyDataCache.DATA);
            // On failure the server's error message is shown and the grid keeps its current rows.
            if (responseEntity.isSuccess()) {
                list = responseEntity.getDataList();
                mAdapter.replace(list);
            } else {
                toast(responseEntity.errmsg);
            }
        }
    }

    @Override
    public void onOssSuccess() {
        runOnUiThread(() -> {
            closeNowDialog();
            // The report list is requested only after the storage keys have loaded.
            CaseRouter.function131(mCaseCode,mTaskCode,className,TAG);
        });

    }

    @Override
    public void onOssFailed(int code, String error) {
        runOnUiThread(() -> {
            closeNowDialog();
            toast("文件服务器连接失败！");
            ossHelper = null;
            finish();
        });
    }
}
