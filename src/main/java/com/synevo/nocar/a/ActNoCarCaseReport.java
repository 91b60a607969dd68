/*
 * Lets a reviewer act on a case's pending report. initData reads the case map, report list and
 * flags from the launching intent and hides the notice and bottom bar when they do not apply.
 * Passing sends a request whose reply, under message id 120247, closes the screen with RESULT_OK
 * and may first open the scoring screen. Rejecting opens ReportCheckNoAct and closes this screen
 * on its OK result. isLast and canContinues are read once in initData and decide both visibility
 * and what passing does.
 */
package com.synevo.nocar.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.R;
import com.synevo.ReportCheckNoAct;
import com.synevo.a.BAct;
import com.synevo.b.ResponseEntity;
import com.synevo.h.HTTPTask;
import com.synevo.k.KeyDataCache;
import com.synevo.utils.GloBalParams;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActNoCarCaseReport extends BAct {
    @BindView(R.id.tvFile)
    TextView tvFile;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.tvNoticeLabel)
    View tvNoticeLabel;
    @BindView(R.id.tvPass)
    TextView tvPass;
    @BindView(R.id.llBottom)
    View llBottom;
    Map data;
    String caseCode;
    String reportId;
    boolean isLast;
    List<Map> list;
    boolean canStopCase = false;
    boolean canContinues = true;
    /**
     * Request code for ReportCheckNoAct, matched in onActivityResult.
     */
    private static final int PASS_NO = 10010;

    /**
     * The casts only pick putExtra's Serializable overload, so data and list must be serializable
     * at runtime. reportId is not set here; initData reads it from a separate "reportId" extra
     * that the caller adds.
     */
    public static Intent getIntent(Context context, Map data, List<Map> list) {
        Intent intent = new Intent(context, ActNoCarCaseReport.class);
        intent.putExtra(KeyDataCache.DATA, (Serializable) data);
        intent.putExtra("list", (Serializable) list);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_no_car_case_report;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle("待审核文件");
        Intent intent = getIntent();
        data = (Map) intent.getSerializableExtra(KeyDataCache.DATA);
        reportId = intent.getStringExtra("reportId");
        // These casts unbox Boolean values from the map, so data must hold all three keys as
        // Booleans.
        isLast = (boolean) data.get("isLast");
        canStopCase = (boolean) data.get("canStopCase");
        canContinues = (boolean) data.get("canContinues");

        list = (List<Map>) intent.getSerializableExtra("list");
        caseCode = getText(data, "caseCode");
        // The bill notice and its label are shown only on the last report.
        if (!isLast) {
            tvNotice.setVisibility(View.GONE);
            tvNoticeLabel.setVisibility(View.GONE);
        }
        if (!list.isEmpty()) {
            tvFile.setText(getText(list.get(0), "reportFileTitle"));
        }
        // With no report in the list, the bottom bar is hidden.
        llBottom.setVisibility(list.isEmpty()?View.GONE:View.VISIBLE);
    }

    @Override
    public void onMessageReceived(int what, Bundle params) {
        super.onMessageReceived(what, params);
        switch (what) {
            case 120247:
                ResponseEntity entity = (ResponseEntity) params.get(KeyDataCache.DATA);
                if (entity.isSuccess()) {
                    toast("操作成功");
                    // Passing leads to ActNoCarReportScore only when this is the last report and
                    // the case cannot continue. For example, isLast true with canContinues false
                    // opens it, and any other combination just closes.
                    if (isLast && !canContinues) {
                        startActivity(new Intent(this, ActNoCarReportScore.class).putExtra("caseCode", caseCode));
                    }
                    // RESULT_OK tells the launching screen that the report was handled.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    toast("操作失败");
                }
                break;
        }
    }

    @OnClick({R.id.tvNotice, R.id.tvPass, R.id.tvPassNo, R.id.tvFileLabel})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tvNotice:
                startActivity(new Intent(this, ActNoCarCaseBillDetail.class).putExtra("caseCode", caseCode));
                break;
            case R.id.tvPass:
                Map param = new HashMap();
                param.put("caseCode", caseCode);
                param.put("userCode", application.userCode);
                param.put("reportId", reportId);
                // operationType is 3 when canContinues is true, otherwise 1. The three text fields
                // are sent with the default null-string value.
                param.put("operationType", canContinues ? 3 : 1);
                param.put("taskFailedReason", GloBalParams.DEFAULT_NULL_STR);
                param.put("taskCheckComment", GloBalParams.DEFAULT_NULL_STR);
                param.put("reportPostilFile", GloBalParams.DEFAULT_NULL_STR);
                application.execute(new HTTPTask(param, "fcxc/function014", 120247, className, TAG));
                break;
            case R.id.tvPassNo:
                // Started for a result, so a successful rejection also closes this screen.
                startActivityForResult(ReportCheckNoAct.getIntent(this, reportId).putExtra("case_code", caseCode), PASS_NO);
                break;
            case R.id.tvFileLabel:
                // list comes straight from the intent, so it is checked for null as well as empty
                // before the report list is opened.
                if (list != null && !list.isEmpty()) {
                    startActivity(new Intent(this, ActNoCarCaseReportList.class).putExtra("caseCode", caseCode).putExtra("reportId", reportId));
                } else {
                    toast("暂无要审核的报告");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and an OK result must match, so a cancelled rejection leaves this
        // screen open.
        if (resultCode == RESULT_OK && requestCode == PASS_NO) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
