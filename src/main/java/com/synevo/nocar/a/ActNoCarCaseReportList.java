/*
 * Shows the files of one report in a grid. initData sends caseCode and reportId from the intent,
 * and the reply under message id 120249 is turned into an AdNoCarCaseReportList adapter built from
 * the response's data list. Each reply creates a fresh adapter and replaces the grid's previous
 * one.
 */
package com.synevo.nocar.a;

import android.os.Bundle;

import butterknife.BindView;

import com.synevo.R;
import com.synevo.a.BAct;
import com.synevo.b.ResponseEntity;
import com.synevo.h.HTTPTask;
import com.synevo.k.KeyDataCache;
import com.synevo.nocar.ad.AdNoCarCaseReportList;
import com.synevo.weight.DragSortGridView;

import java.util.HashMap;
import java.util.Map;

public class ActNoCarCaseReportList extends BAct {
    @BindView(R.id.image_grid)
    DragSortGridView imageGrid;
    String caseCode;
    String reportId;
    AdNoCarCaseReportList adapter;

    @Override
    public int getLayoutId() {
        return R.layout.act_no_car_case_report_list;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle("查看报告");
        caseCode = getIntent().getStringExtra("caseCode");
        reportId = getIntent().getStringExtra("reportId");
        // The drag mode is set before the request, so it is already in place when the adapter
        // arrives in onMessageReceived.
        imageGrid.setDragModel(1);
        Map param = new HashMap();
        param.put("caseCode", caseCode);
        param.put("reportId", reportId);
        application.execute(new HTTPTask(param, "fcxc/function039", 120249, className, TAG));

    }

    @Override
    public void onMessageReceived(int what, Bundle params) {
        super.onMessageReceived(what, params);
        switch (what) {
            case 120249:
                ResponseEntity entity = (ResponseEntity) params.get(KeyDataCache.DATA);
                // The activity is passed as the adapter's context, together with the reply's list.
                adapter = new AdNoCarCaseReportList(ActNoCarCaseReportList.this, entity.getDataList());
                imageGrid.setAdapter(adapter);
                break;

        }
    }
}
