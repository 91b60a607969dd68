/*
 * Shows one leave or business-trip application fetched by its id, and lets an approver pass or
 * reject it. initData turns the intent extras into the mode flags, shows or hides the trip-only
 * rows and the approval bar, then requests the detail with message code 120257. onMessageReceived
 * fills the views from that reply and notes whether an opinion is required. Both buttons go
 * through a confirm dialog to doSunbmit, which posts the decision under code 120262; on success
 * the page returns RESULT_OK and closes.
 */
package com.synevo.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.R;
import com.synevo.b.ResponseEntity;
import com.synevo.h.HTTPTask;
import com.synevo.k.KeyDataCache;
import com.synevo.u.UVerify;
import com.synevo.utils.GloBalParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 请假审核
 */
public class ActLeaveDetail extends BAct {

    /**
     * Set in initData from the type extra, or from the isLeave extra when no type extra is given.
     */
    boolean isLeave;
    @BindView(R.id.tvNoLabel)
    TextView tvNoLabel;
    @BindView(R.id.tvNo)
    TextView tvNo;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvMan)
    TextView tvMan;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.llAddress)
    View llAddress;
    @BindView(R.id.llMan)
    View llMan;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvView)
    TextView tvView;
    @BindView(R.id.tvPass)
    TextView tvPass;
    @BindView(R.id.tvPassNo)
    TextView tvPassNo;

    int type;
    boolean isVerify;//请假审批、出差审批
    boolean isHistory;//历史审批
    /**
     * Application id from the "code" extra, sent as applyId in both the detail request and the
     * decision request.
     */
    String code;
    @BindView(R.id.tvCaseName)
    TextView tvCaseName;
    @BindView(R.id.llBottom)
    View llBottom;

    /**
     * 1 for pass, 2 for reject; the confirm dialog sets it just before calling doSunbmit, which
     * reads it.
     */
    int approvalResult;
    @BindView(R.id.llC)
    View llC;
    /**
     * True when the detail reply's approvalOpinionIsnull is "1"; doSunbmit then requires text in
     * tvView and sends it, otherwise it sends GloBalParams.DEFAULT_NULL_STR.
     */
    boolean isNeedView;
    @BindView(R.id.iv)
    ImageView iv;//状态显示图标

    /**
     * Only stores the isLeave and code extras; initData reads isLeave when no type extra is given.
     */
    public static Intent getIntent(Context context, boolean isLeave, String applyId) {
        Intent intent = new Intent(context, ActLeaveDetail.class);
        intent.putExtra("isLeave", isLeave);
        intent.putExtra("code", applyId);
        return intent;
    }

    /**
     * The type alone decides both leave-or-trip and verify mode, e.g. BUSINESS_TRIP_VERIFY gives
     * isLeave false and isVerify true.
     */
    public static Intent getIntent(Context context, int type, String applyId) {
        Intent intent = new Intent(context, ActLeaveDetail.class);
        intent.putExtra("type", type);
        intent.putExtra("code", applyId);
        return intent;
    }

    @Override
    protected void initData() {
        super.initData();
        code = getIntent().getStringExtra("code");
        // With no type extra the page acts as a plain detail, leave or trip as isLeave says.
        type = getIntent().getIntExtra("type", ActRecordLeave.LEAVE);
        isLeave = getIntent().hasExtra("type") ? (type == ActRecordLeave.LEAVE || type == ActRecordLeave.LEAVE_VERIFY
                || type == ActRecordLeave.LEAVE_VERIFY_HISTORY) : getIntent().getBooleanExtra("isLeave", true);
        // Only the two pending-verify types count here, so history types show the record read-only
        // with the approval bar hidden.
        isVerify = type == ActRecordLeave.LEAVE_VERIFY || type == ActRecordLeave.BUSINESS_TRIP_VERIFY;
        isHistory = type == ActRecordLeave.LEAVE_VERIFY_HISTORY || type == ActRecordLeave.BUSINESS_TRIP_VERIFY_HISTORY;

        setTitle(isLeave ? "请假详情" : "出差详情");

        llAddress.setVisibility(isLeave ? View.GONE : View.VISIBLE);
        llMan.setVisibility(isLeave ? View.GONE : View.VISIBLE);
        llC.setVisibility(isLeave ? View.GONE : View.VISIBLE);

        // The pass and reject bar and an editable opinion field appear only in verify mode;
        // elsewhere the stored opinion is just displayed.
        llBottom.setVisibility(isVerify ? View.VISIBLE : View.GONE);
        tvView.setEnabled(isVerify);
        tvView.setHint(isVerify ? "请输入审核意见" : "");
        // Labels the tvNo row, which holds the leave type name for leave and the case number for
        // trips.
        tvNoLabel.setText(isLeave ? "请假类型" : "案件归集");

        Map<String, Object> map = new HashMap<>();
        map.put("applyId", code);
        // The reply comes back through onMessageReceived with what 120257.
        application.execute(new HTTPTask(map, "istrative/function008",
                120257, className, TAG));
    }

    @Override
    public void onMessageReceived(int mWhat, Bundle mBundle) {
        super.onMessageReceived(mWhat, mBundle);
        switch (mWhat) {
            case 120257:

                ResponseEntity responseEntity = (ResponseEntity) mBundle.get(KeyDataCache.DATA);
                if (responseEntity.isSuccess()) {
                    Map data = responseEntity.getData();
                    String applyState = getText(data, "applyState");
                    // applyState "1" hides the status icon; "2" shows pass_leave and any other
                    // value shows pass_leave_un.
                    iv.setVisibility(applyState.equals("1") ? View.GONE : View.VISIBLE);
                    iv.setImageResource(applyState.equals("2") ? R.drawable.pass_leave
                            : R.drawable.pass_leave_un);
                    tvStart.setText(getText(data, "applyStartTime"));
                    tvEnd.setText(getText(data, "applyEndTime"));
                    tvReason.setText(getText(data, "applyReason"));
                    tvView.setText(getText(data, "approvalOpinion"));
                    tvCaseName.setText(getText(data, "caseName"));
                    // Tabs pad the applicant name and department into one line.
                    tvName.setText("\t\t" + getText(data, "applyUserName")
                            + "\t\t\t" + getText(data, "applyDeptName"));

                    isNeedView = getText(data, "approvalOpinionIsnull").equals("1");

                    if (isLeave) {
                        String name[] = {"年假", "事假", "病假", "调休", "产假", "陪产假", "婚假", "例假", "丧假",};
                        String leaveType = getText(data, "leaveType");
                        // leaveType is a 1-based index into name, e.g. "3" reads name[2], 病假.
                        tvNo.setText(name[Integer.parseInt(leaveType) - 1]);

                    } else {
                        tvAddress.setText(getText(data, "applyAddress"));
                        tvMan.setText(getText(data, "togetherPeople"));
                        tvNo.setText(getText(data, "caseOurNumber"));
                    }
                }
                break;
            case 120262:
                // Reply to the decision posted by doSunbmit.
                ResponseEntity esubmit = (ResponseEntity) mBundle.get(KeyDataCache.DATA);
                if (esubmit.isSuccess()) {
                    toast("操作成功");
                    // RESULT_OK lets the caller reload; ActRecordLeave.onActivityResult reloads
                    // its list on RESULT_OK for request code VERIFY.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    toast(esubmit.errmsg);
                }
                break;
        }
    }

    @Override
    @OnClick({R.id.tvPass, R.id.tvPassNo})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tvPass:
                // approvalResult is set before the dialog closes so doSunbmit sends the chosen
                // decision; cancel only closes the dialog.
                showChoiceDialog("确定要通过吗？", "确定", "取消", v -> {
                    approvalResult = 1;
                    closeNowDialog();
                    doSunbmit();
                }, v -> closeNowDialog());
                break;
            case R.id.tvPassNo:
                showChoiceDialog("确定要拒绝通过吗？", "确定", "取消", v -> {
                    approvalResult = 2;
                    closeNowDialog();
                    doSunbmit();
                }, v -> closeNowDialog());
                break;
        }
    }

    //function012
    private void doSunbmit() {
        // When an opinion is required, the submit stops if UVerify.isEmpty reports tvView empty.
        if (isNeedView)
            if (UVerify.isEmpty(tvView, "请输入审核意见")) return;

        Map<String, Object> map = new HashMap<>();
        map.put("applyId", code);
        // The current user is sent as the approver.
        map.put("approvalUserCode", application.userCode);
        map.put("approvalResult", approvalResult);
        map.put("approvalOpinion", isNeedView ? tvView.getText().toString() : GloBalParams.DEFAULT_NULL_STR);
        application.execute(new HTTPTask(map, "istrative/function012",
                120262, className, TAG));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_leave_detail;
    }

}
