/*
 * Shows one person's profile details and lets the current user pick that person for a case.
 * initData reads the person, case and reason identifiers from the launching Intent, hides the edit
 * and log-out controls and relabels the update_pwd button as the select action. It then calls
 * getDetailData, which fetches the profile through UserRouter.function005 and fills the labels on
 * the main thread. Tapping update_pwd runs pushCase, which sends the choice through
 * CaseRouter.function069 or function071 and closes the screen on success. The Intent-derived
 * fields are written once in initData and read later by both network paths.
 */
package com.synevo;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.a.BAct;
import com.synevo.fragment.FragmentCase;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.networks.UserRouter;
import com.synevo.utils.StringUtil;
import com.flyco.roundview.RoundTextView;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShenheyuanDetialAct extends BAct {
    @BindView(R.id.update_info)
    RoundTextView updateInfo;
    @BindView(R.id.name)
    TextView name;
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
    @BindView(R.id.login_out)
    TextView loginOut;
    @BindView(R.id.update_pwd)
    RoundTextView updatePwd;
    /**
     * Whose profile is fetched in getDetailData; the same code is also passed to both case calls
     * in pushCase.
     */
    private String mUserCode;
    @BindView(R.id.technology_area)
    TextView techArea;
    @BindView(R.id.shenfenleixing)
    TextView sflx;
    @BindView(R.id.phone_num)
    TextView phoneNum;
    private String mRoleCode;
    private String mCaseCode;
    private String gReason, gContent, detialUserCode;
    /**
     * Holds -1 when the Intent has no caseStatus extra; pushCase compares it against 3, 21 and 1.
     */
    private int caseStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The layout's edit and log-out controls are hidden and update_pwd gets a new label,
        // because clicking update_pwd is what triggers pushCase on this screen.
        updateInfo.setVisibility(View.GONE);
        loginOut.setVisibility(View.GONE);
        updatePwd.setText("选择");
        // All extras are read before getDetailData runs, since it needs mUserCode; a missing
        // string extra leaves its field null.
        detialUserCode = intent.getStringExtra("detialUserCode");
        gReason = intent.getStringExtra("gReason");
        gContent = intent.getStringExtra("gContent");
        this.mRoleCode = intent.getStringExtra("role_code");
        this.mCaseCode = intent.getStringExtra("case_code");
        caseStatus = intent.getIntExtra("caseStatus", -1);
        mUserCode = intent.getStringExtra("user_code");
        getDetailData();

    }


    /**
     * On failure the server message is shown and the labels keep their layout text. On success
     * each label gets a fixed prefix plus the optString value, which is an empty string for a
     * missing key, so an absent field shows only its prefix; the person's name also becomes the
     * screen title.
     */
    public void getDetailData() {
        UserRouter.function005(mUserCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                StringUtil.showonFailure(ShenheyuanDetialAct.this, error_msg);
            }

            @Override
            public void onSuccess(@Nullable JSONObject data, @Nullable JSONArray result) {
                // The updates are posted with runOnUiThread so they run on the main thread
                // whichever thread delivers the callback.
                runOnUiThread(() -> {
                    // If data is null, the first optString call throws; the catch prints the trace
                    // and the later labels stay unset.
                    try {
                        company.setText("隶属公司：" + data.optString("detailCompanyName"));
                        serviceArea.setText("服务区域：" + data.optString("detailServiceDistricts"));
                        dothing.setText("擅长险种：" + data.optString("detailRiskTypes"));
                        workYear.setText("从业年限：" + data.optString("detailWorkAge"));
                        accessNum.setText("公估证号：" + data.optString("detailSurveyorCertificate"));
                        accessYear.setText("公估年限：" + data.optString("detailSurveyorWorkAge"));
                        cardNum.setText("执业证号：" + data.optString("detailWorkLicense"));
                        techArea.setText("技术领域：" + data.optString("detailTechnicalField"));
                        sflx.setText("身份类型：" + data.optString("detailUserRoles"));
                        name.setText("       姓名：" + data.optString("detailUserName"));
                        phoneNum.setText("联系电话：" + data.optString("detailMobilePhone"));
                        tvTitle.setText(data.optString("detailUserName"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                });
            }

        });
    }


    /**
     * super.onViewClicked runs first for every click routed here; only update_pwd then leads to
     * pushCase.
     */
    @Override
    @OnClick({R.id.update_pwd})
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {

            case R.id.update_pwd:
                pushCase();
                break;


        }
    }

    /**
     * Example: caseType "2" with caseStatus 5 takes function069; caseType "2" with caseStatus 21,
     * or any other caseType, takes function071. A missing caseStatus extra (-1) with caseType "2"
     * also takes function069.
     */
    public void pushCase() {
        // Case type "2" outside statuses 3, 21 and 1 takes the call that also sends the reason,
        // the content and hisViewFlag; everything else takes function071, as in the list screen.
        if (AeApplication.getInstance().caseType.equals("2") && caseStatus != 3 && caseStatus != 21 && caseStatus != 1) {
            CaseRouter.function069(mCaseCode, detialUserCode, AeApplication.getInstance().userCode, gReason, gContent, mUserCode, AeApplication.hisViewFlag, new HttpAgent.ICallback() {
                @Override
                public void onFailure(int statusCode, String error_msg) {
                    // A failure only shows the message; the screen stays open, so the user can tap
                    // again.
                    StringUtil.showonFailure(ShenheyuanDetialAct.this, error_msg);
                }

                @Override
                public void onSuccess(@Nullable JSONObject data, @Nullable JSONArray result) {
                    runOnUiThread(() -> {
                        toast("成功！");
                        // Both success paths reset the application-wide gaipaiCode to 0 before
                        // finishing, but only this path also sets FragmentCase.isUpdate.
                        AeApplication.getInstance().gaipaiCode = 0;
                        FragmentCase.isUpdate = true;
                        finish();

                    });
                }

            });

        } else {
            // This call omits gReason, gContent and hisViewFlag, and it leaves
            // FragmentCase.isUpdate untouched.
            CaseRouter.function071(mCaseCode, detialUserCode, AeApplication.getInstance().userCode,mUserCode, new HttpAgent.ICallback() {
                @Override
                public void onFailure(int statusCode, String error_msg) {
                    StringUtil.showonFailure(ShenheyuanDetialAct.this, error_msg);
                }

                @Override
                public void onSuccess(@Nullable JSONObject data, @Nullable JSONArray result) {
                    runOnUiThread(() -> {
                        toast("成功！");
                        AeApplication.getInstance().gaipaiCode = 0;
                        finish();

                    });
                }

            });
        }


    }
}
