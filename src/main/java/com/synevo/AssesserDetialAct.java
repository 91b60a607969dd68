/*
 * Shows one assessor's profile and lets the user assign or propose that person for a case with a
 * single button. initData reads the case, task, role and user codes from the intent, then
 * getDetailData sends two independent requests: one fills the profile texts and rate percentages,
 * the other fills the grade summary. The button runs pushCase, which picks one action from the
 * case type and from application-wide state (caseStatus, gaipaiCode, isExpert). Most
 * server-success paths end in successFinish, which flags the case list for refresh, messages
 * AssesserListAct and closes this screen.
 */
package com.synevo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.a.BAct;
import com.synevo.b.MoreTask;
import com.synevo.fragment.FragmentCase;
import com.synevo.k.KeyDataCache;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.networks.UserRouter;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.StringUtil;
import com.synevo.weight.AddMoreAssDialog;
import com.flyco.roundview.RoundTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssesserDetialAct extends BAct {
    /**
     * All of these are filled from intent extras in initData; detialUserCode is the profile shown
     * and the user code passed to every case router call in pushCase.
     */
    private String mCaseCode, gReason, gContent, detialUserCode, mTaskCode, mRoleCode,mCaseType;
    private String mTaskType;
    @BindView(R.id.type1)
    RoundTextView type1;
    @BindView(R.id.type2)
    RoundTextView type2;
    @BindView(R.id.type3)
    RoundTextView type3;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.service_area)
    TextView serviceArea;
    @BindView(R.id.dothing)
    TextView dothing;
    @BindView(R.id.work_year)
    TextView workYear;
    @BindView(R.id.access_num)
    TextView accessNum;
    @BindView(R.id.access_year)
    TextView accessYear;
    @BindView(R.id.card_num)
    TextView cardNum;
    @BindView(R.id.update_pwd)
    RoundTextView updatePwd;
    @BindView(R.id.update_info)
    RoundTextView updateInfo;
    @BindView(R.id.login_out)
    TextView loginOut;
    @BindView(R.id.technology_area)
    TextView techArea;
    @BindView(R.id.shenfenleixing)
    TextView sflx;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone_num)
    TextView phoneNum;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.jujue)
    TextView jujue;
    @BindView(R.id.gaipai)
    TextView gaipai;
    @BindView(R.id.haoping)
    TextView haoping;
    @BindView(R.id.user_code)
    TextView user_code;
    /**
     * The list handed over by getIntent; only the entry at pos is read, and the ratio dialog
     * changes it in place.
     */
    private ArrayList<HashMap<String, Object>> mItems;
    int pos;
    /**
     * True only when the activity was started through the getIntent factory; in pushCase it
     * chooses the ratio dialog over a direct function021 call.
     */
    private boolean hasItems;

    /**
     * Sets only the list, the position and the hasItems flag; the case, role, user and task extras
     * that initData reads must be added to the returned intent by the caller.
     */
    public static Intent getIntent(Context context, ArrayList mItems, int pos) {
        Intent intent=new Intent(context,AssesserDetialAct.class);
        intent.putExtra("items",mItems);
        intent.putExtra("pos",pos);
        intent.putExtra("hasItems",true);
        return intent;
    }

    /**
     * The layout is activity_user_info, so its controls are repurposed: logout and edit are
     * hidden, the three rate views are shown, and the password button becomes the "指派" action.
     */
    @Override
    protected void initView() {
        loginOut.setVisibility(View.GONE);
        updatePwd.setText("指派");
        jujue.setVisibility(View.VISIBLE);
        haoping.setVisibility(View.VISIBLE);
        gaipai.setVisibility(View.VISIBLE);
        updateInfo.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        hasItems = intent.getBooleanExtra("hasItems", false);
        // Without the flag, pos stays 0 and mItems stays null; both are read only on the hasItems
        // path of pushCase.
        if (hasItems) {
            pos = intent.getIntExtra("pos", 0);
            mItems = (ArrayList<HashMap<String, Object>>) getIntent().getSerializableExtra("items");
        }
        gReason = intent.getStringExtra("gReason");
        gContent = intent.getStringExtra("gContent");
        mRoleCode = intent.getStringExtra("role_code");
        mCaseCode = intent.getStringExtra("case_code");
        mCaseType = intent.getStringExtra("mCaseType");
        mCaseCode = intent.getStringExtra("case_code");
        detialUserCode = intent.getStringExtra("user_code");
        mTaskCode = intent.getStringExtra("task_code");
        mTaskType = intent.getStringExtra("task_type");
        // Role "7" changes only the button label to "申请"; pushCase never checks the role, so the
        // action taken is the same. The role_code extra must be present because equals is called
        // on it.
        if (mRoleCode.equals("7")) {
            updatePwd.setText("申请");
        }
        // Runs last because both requests in getDetailData need detialUserCode, which is read just
        // above.
        getDetailData();
    }

    /**
     * Sends the two requests back to back with no ordering between their callbacks; each callback
     * writes to different views, so either may finish first.
     */
    public void getDetailData() {

        UserRouter.function022(detialUserCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String msg) {
                StringUtil.showonFailure(AssesserDetialAct.this, msg);
            }

            @Override
            public void onSuccess(@Nullable JSONObject json, @Nullable JSONArray jsonArray) {
                // Views are only touched inside runOnUiThread, so it does not matter which thread
                // delivers the callback.
                runOnUiThread(() -> {
                    try {

                        // optString returns an empty string for a missing key, so an absent field
                        // shows its label with no value.
                        company.setText("隶属公司：" + json.optString("detailCompanyName"));
                        serviceArea.setText("服务区域：" + json.optString("detailServiceDistricts"));
                        dothing.setText("擅长险种：" + json.optString("detailRiskTypes"));
                        workYear.setText("从业年限：" + json.optString("detailWorkAge"));
                        accessNum.setText("公估证号：" + json.optString("detailSurveyorCertificate"));
                        accessYear.setText("公估年限：" + json.optString("detailSurveyorWorkAge"));
                        cardNum.setText("执业证号：" + json.optString("detailWorkLicense"));
                        techArea.setText("技术领域：" + json.optString("detailTechnicalField"));
                        sflx.setText("身份类型：" + json.optString("detailUserRoles"));
                        name.setText("       姓名：" + json.optString("detailUserName"));
                        phoneNum.setText("联系电话：" + json.optString("detailMobilePhone"));
                        tvTitle.setText(json.optString("detailUserName"));
                        // Rates come as fractions, are scaled by 100 and formatted by df: 0.8567
                        // gives 85.67, shown as "好评率：85.67%". df is a field initializer, so it is
                        // set during construction, before any callback runs.
                        haoping.setText("好评率：" + df.format(json.optDouble("detailUserPraiseRate") * 100) + "%");
                        jujue.setText("拒接率：" + df.format(json.optDouble("detailUserRefuseRate") * 100) + "%");
                        gaipai.setText("改派率：" + df.format(json.optDouble("detailUserChangedRate") * 100) + "%");
                        user_code.setText("用户编码：" + json.optString("detailUserCode"));
                        user_code.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });
        UserRouter.function044(detialUserCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String msg) {
                StringUtil.showonFailure(AssesserDetialAct.this, msg);
            }

            @Override
            public void onSuccess(@Nullable JSONObject json, @Nullable JSONArray jsonArray) throws JSONException {
                // Rows are copied into maps on the callback thread; the text is built from them
                // later on the UI thread.
                ArrayList<HashMap<String, Object>> ll = new ArrayList<>();
                int dataInt = jsonArray.length();
                for (int i = 0; i < dataInt; i++) {
                    JSONObject sonJ = jsonArray.getJSONObject(i);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("userGradeItemName", sonJ.optString("userGradeItemName"));
                    map.put("userGradeItem", sonJ.optString("userGradeItem"));
                    map.put("userGradeItemValue", sonJ.optString("userGradeItemValue"));
                    ll.add(map);
                }
                runOnUiThread(() -> {
                    // Each row adds "name：value" plus a newline, and the substring drops the final
                    // newline. Rows (A, 5) and (B, 3) give "A：5\nB：3". With zero rows setText is
                    // never called and score keeps its layout text.
                    String ss = "";
                    for (int j = 0; j < ll.size(); j++) {
                        ss += ll.get(j).get("userGradeItemName") + "：" + ll.get(j).get("userGradeItemValue") + "\n";
                        score.setText(ss.substring(0, ss.length() - 1));
                    }
                });
            }
        });
    }

    @Override
    @OnClick({R.id.update_pwd})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        if (view.getId() == R.id.update_pwd) {
            pushCase();
        }
    }

    /**
     * The branches are tested in order and the first match wins. The order is: case type "2" with
     * caseStatus 3 or 21, then gaipaiCode 1, then gaipaiCode 2, then caseStatus 3 or 21, then
     * isExpert, and otherwise the ratio dialog or function021 depending on hasItems.
     */
    public void pushCase() {
        if (mCaseType != null && mCaseType.equals("2") && (AeApplication.getInstance().caseStatus == 3 || AeApplication.getInstance().caseStatus == 21)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            // The dialog cannot be cancelled. Confirming sends no request: it forwards the codes
            // and reasons to ShenheyuanAct, flags the case list, messages AssesserListAct and
            // closes, the same ending as successFinish but without the toast.
            builder.setMessage("选择查勘员之前请先选择审核人员").setCancelable(false).setPositiveButton("确定", (di, i) -> {
                startActivity(new Intent(AssesserDetialAct.this, ShenheyuanAct.class)
                        .putExtra("case_code", mCaseCode).putExtra("role_code", mRoleCode)
                        .putExtra("gReason", gReason).putExtra("detialUserCode", detialUserCode)
                        .putExtra("gContent", gContent).putExtra("task_code", mTaskCode));
                FragmentCase.isUpdate = true;
                application.sendMessage(AssesserListAct.class, 12014, null);
                finish();
            }).create().show();
        } else if (AeApplication.getInstance().gaipaiCode == 1) {
            // Carries the reason and content from the intent, plus hisViewFlag from the
            // application object.
            CaseRouter.function069(mCaseCode, detialUserCode, AeApplication.getInstance().userCode, gReason,
                    gContent,
                    GloBalParams.DEFAULT_NULL_STR, AeApplication.getInstance().hisViewFlag, new HttpAgent.ICallback() {
                        @Override
                        public void onFailure(int code, String msg) {
                            StringUtil.showonFailure(AssesserDetialAct.this, msg);
                        }

                        @Override
                        public void onSuccess(@Nullable JSONObject json, @Nullable JSONArray jsonArray) {
                            // gaipaiCode is reset to 0 so a later pushCase does not take this
                            // branch again; GradeAct then opens with taskType "1" and gradeSubType
                            // "2" for the same case and task.
                            successFinish();
                            AeApplication.getInstance().gaipaiCode = 0;
                            startActivity(new Intent(AssesserDetialAct.this, GradeAct.class)
                                    .putExtra("case_code", mCaseCode).putExtra("taskType", "1")
                                    .putExtra("gradeSubType", "2").putExtra("task_code", mTaskCode));
                        }
                    });
        } else if (AeApplication.getInstance().gaipaiCode == 2) {
            // Same flow as the gaipaiCode 1 branch, but it calls function070, which takes no
            // DEFAULT_NULL_STR argument.
            CaseRouter.function070(mCaseCode, detialUserCode, AeApplication.getInstance().userCode,
                    gReason, gContent, AeApplication.getInstance().hisViewFlag,
                    new HttpAgent.ICallback() {
                        @Override
                        public void onFailure(int code, String msg) {
                            StringUtil.showonFailure(AssesserDetialAct.this, msg);
                        }

                        @Override
                        public void onSuccess(@Nullable JSONObject json, @Nullable JSONArray jsonArray) {
                            successFinish();
                            AeApplication.getInstance().gaipaiCode = 0;
                            startActivity(new Intent(AssesserDetialAct.this, GradeAct.class)
                                    .putExtra("case_code", mCaseCode)
                                    .putExtra("taskType", "1")
                                    .putExtra("gradeSubType", "2").putExtra("task_code", mTaskCode));
                        }
                    });
        } else if (application.caseStatus == 3 || application.caseStatus == 21) {
            CaseRouter.function019(mCaseCode, detialUserCode, application.userCode, new HttpAgent.ICallback() {
                @Override
                public void onFailure(int code, String msg) {
                    StringUtil.showonFailure(AssesserDetialAct.this, msg);
                    // caseStatus is kept on failure, so a retry repeats the status 3/21
                    // assignment.
                }

                @Override
                public void onSuccess(@Nullable JSONObject json, @Nullable JSONArray jsonArray) {
                    // Clearing caseStatus on success keeps the next pushCase from taking this
                    // branch again.
                    application.caseStatus = 0;
                    successFinish();
                }
            });
        } else if (application.isExpert) {
            CaseRouter.function027(mCaseCode, application.userCode, detialUserCode, new HttpAgent.ICallback() {
                @Override
                public void onFailure(int code, String msg) {
                    StringUtil.showonFailure(AssesserDetialAct.this, msg);
                }

                @Override
                public void onSuccess(@Nullable JSONObject json, @Nullable JSONArray jsonArray) {
                    // isExpert is cleared on success, so the expert path is taken once per set
                    // flag.
                    application.isExpert = false;
                    successFinish();
                }
            });
        } else {
            if (hasItems) {
                // The title comes from mTaskType: "1" gives "查勘协办", "2" gives "定损协办", anything
                // else gives an empty title. mTaskType must be non-null here.
                AddMoreAssDialog dialog = new AddMoreAssDialog(this, 0, this,
                        mTaskType.equals("1") ? "查勘协办" : (mTaskType.equals("2") ? "定损协办" : ""));
                dialog.setConfirmClickListener(dialog1 -> {
                    String missionValue = dialog1.getMissionValue();
                    if (TextUtils.isEmpty(missionValue)) {
                        toast("任务比例不能为空");
                        return;
                    }
                    // Only the literal "0" is caught here; "00" passes this check, parses to 0 and
                    // is then rejected by the range test below with "请输入正确的任务比例".
                    if (missionValue.equals("0")) {
                        toast("任务比例不能为0");
                        return;
                    }
                    int missionValueINT = Integer.parseInt(dialog1.getMissionValue());
                    // Accepts 1 to 100 inclusive: "50" passes, "150" is rejected.
                    if (missionValueINT > 0 && missionValueINT <= 100) {
                        int missionType = dialog1.getMissionType();
                        // Changes the shared list entry in place. The entry must hold
                        // detailUserName, detailMobilePhone and detailUserCode as Strings, because
                        // they are cast below to fill the MoreTask.
                        HashMap<String, Object> stringObjectHashMap = mItems.get(pos);
                        stringObjectHashMap.put("mission_progress", missionValueINT);
                        stringObjectHashMap.put("mission_type", missionType);
                        MoreTask task = new MoreTask();
                        task.setTaskRatio(stringObjectHashMap.get("mission_progress") + "");
                        task.setTaskSign(stringObjectHashMap.get("mission_type") + "");
                        task.setUserName((String) stringObjectHashMap.get("detailUserName"));
                        task.setMobilePhone((String) stringObjectHashMap.get("detailMobilePhone"));
                        task.setTaskRecipient((String) stringObjectHashMap.get("detailUserCode"));
                        // The new task gets DEFAULT_NULL_STR as its code and status "0"; nothing
                        // is sent to the server on this path.
                        task.setTaskCode(GloBalParams.DEFAULT_NULL_STR);
                        task.setTaskStatus("0");
                        stringObjectHashMap.put("task", task);
                        Bundle bundle = new Bundle();
                        // MoreAssNewAct receives the updated map under KeyDataCache.DATA with TAG
                        // 1, pos 0 and type "map", through application message 12018.
                        bundle.putSerializable(KeyDataCache.DATA, stringObjectHashMap);
                        bundle.putInt(KeyDataCache.TAG, 1);
                        bundle.putInt("pos", 0);
                        bundle.putString("type", "map");
                        AeApplication.getInstance().sendMessage(MoreAssNewAct.class, 12018, bundle);
                    } else {
                        toast("请输入正确的任务比例");
                        return;
                    }
                    // Runs for valid ratios only; empty, "0" and out-of-range input keep the
                    // dialog open.
                    closeNowDialog(dialog1);
                    // RESULT_OK tells the starting activity that an entry was prepared before this
                    // screen closes.
                    setResult(RESULT_OK);
                    finish();

                });
                dialog.setCancelable(false);
                dialog.show();
            } else {
                // Without a list, the assessor is assigned directly, and success ends through
                // successFinish like the other server paths.
                CaseRouter.function021(mCaseCode, detialUserCode, application.userCode,
                        new HttpAgent.ICallback() {
                            @Override
                            public void onFailure(int code, String msg) {
                                StringUtil.showonFailure(AssesserDetialAct.this, msg);
                            }

                            @Override
                            public void onSuccess(@Nullable JSONObject json, @Nullable JSONArray jsonArray) {
                                successFinish();
                            }
                        });
            }
        }
    }

    /**
     * Cancels and then dismisses the dialog; a null dialog is ignored.
     */
    public void closeNowDialog(AddMoreAssDialog dialog) {
        if (dialog != null) {
            dialog.cancel();
            dialog.dismiss();
        }
    }

    /**
     * Shared ending for successful requests. On the UI thread it shows "成功！", sets
     * FragmentCase.isUpdate, sends message 12014 to AssesserListAct and closes the activity.
     */
    public void successFinish() {
        runOnUiThread(() -> {
            toast("成功！");
            FragmentCase.isUpdate = true;
            application.sendMessage(AssesserListAct.class, 12014, null);
            finish();
        });
    }

    /**
     * Always shows two fraction digits and at least one integer digit: 0.5 × 100 gives "50.00",
     * and 0.0 gives "0.00".
     */
    DecimalFormat df = new DecimalFormat("######0.00");

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }
}
