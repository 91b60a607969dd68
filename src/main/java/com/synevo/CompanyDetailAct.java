/*
 * Shows the details of one company and lets the user assign a case to it. initData reads the
 * company code, the case code and two optional text extras from the launching intent. It then
 * requests the company details and fills the labels on the UI thread. Pressing put_case sends the
 * assignment through one of two requests, chosen by the application-wide gaipaiCode flag. On
 * success it marks the case list for refresh, notifies CompanyListAct and closes the screen.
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
import com.synevo.networks.CompanyRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.utils.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompanyDetailAct extends BAct {


    @BindView(R.id.register_capital)
    TextView registerCapital;
    @BindView(R.id.register_date)
    TextView registerDate;
    @BindView(R.id.business_capital)
    TextView businessCapital;
    @BindView(R.id.case_count)
    TextView caseCount;
    @BindView(R.id.service_area)
    TextView serviceArea;
    @BindView(R.id.case_type)
    TextView caseType;
    @BindView(R.id.access_num)
    TextView accessNum;
    @BindView(R.id.expert_num)
    TextView expertNum;
    @BindView(R.id.sectors_company)
    TextView sectorsCompany;
    @BindView(R.id.classic_case)
    TextView classicCase;

    /**
     * gReason and gContent are sent only on the gaipaiCode == 1 path; getStringExtra leaves them
     * null when the intent lacks them.
     */
    private String gReason;
    private String gContent;
    private String mCompanyCode;
    /**
     * putCase reads mCaseCode for both requests, and it is also passed on to GradeAct.
     */
    String mCaseCode;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        gReason = intent.getStringExtra("gReason");
        gContent = intent.getStringExtra("gContent");
        mCompanyCode = intent.getStringExtra("com_code");
        mCaseCode = intent.getStringExtra("case_code");
        // The request starts as soon as the extras are read; mCompanyCode is passed as is, even
        // when it is null.
        getDetialData();
    }

    public void getDetialData() {

        CompanyRouter.function006(mCompanyCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String message) {
                StringUtil.showonFailure(CompanyDetailAct.this, message);
            }

            @Override
            public void onSuccess(@Nullable JSONObject root, @Nullable JSONArray array) {
                // View updates are posted with runOnUiThread so they run on the main thread
                // whatever thread delivers the callback.
                runOnUiThread(() -> {
                    try {
                        // root is declared nullable; a null root throws at the first optString,
                        // and the catch only logs it, so the labels keep their layout text.
                        // Missing keys give empty strings, so such a label shows only its prefix.
                        JSONObject object = root;
                        registerCapital.setText("注册资本：" + object.optString("detailRegisteredFund"));
                        registerDate.setText("注册时间：" + object.optString("detailRegisteredTime"));
                        businessCapital.setText("近几年营业额：" + object.optString("detailLastTurnover"));
                        caseCount.setText("案件量：" + object.optString("detailCaseCount"));
                        accessNum.setText("持证公估师数：" + object.optString("detailSurveyorCount"));
                        expertNum.setText("持证专家数：" + object.optString("detailExpertCount"));
                        classicCase.setText("经典案例：" + object.optString("detailClassicCase"));
                        // The title comes from the response, not the intent, so it stays as laid
                        // out until this request succeeds.
                        tvTitle.setText(object.optString("detailCompanyName"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    public void putCase() {
        // gaipaiCode is a shared flag on the application object. The value 1 selects function068,
        // which also sends the reason and content; any other value selects function018.
        if (AeApplication.getInstance().gaipaiCode == 1) {
            CaseRouter.function068(mCaseCode, mCompanyCode, AeApplication.getInstance().userCode, gReason, gContent, new HttpAgent.ICallback() {
                @Override
                public void onFailure(int code, String message) {
                    StringUtil.showonFailure(CompanyDetailAct.this, message);
                }

                @Override
                public void onSuccess(@Nullable JSONObject root, @Nullable JSONArray array) {
                    runOnUiThread(() -> {
                        FragmentCase.isUpdate = true;
                        toast("成功！");
                        // Resetting the flag to 0 before leaving means the next putCase takes the
                        // function018 path unless something sets the flag to 1 again.
                        AeApplication.getInstance().gaipaiCode = 0;
                        // FragmentCase.isUpdate and this message are set before finish, so they
                        // are in place when this screen closes.
                        AeApplication.getInstance().sendMessage(CompanyListAct.class, 12014, null);
                        finish();
                        // GradeAct is started only on this path, with the case code and fixed
                        // taskType "1" and gradeSubType "2" extras.
                        startActivity(new Intent(CompanyDetailAct.this, GradeAct.class).putExtra("case_code", mCaseCode).putExtra("taskType", "1").putExtra("gradeSubType", "2"));
                    });
                }
            });
        } else {
            // This path reads userCode from the base class's application field rather than
            // AeApplication.getInstance(). It neither resets gaipaiCode nor opens GradeAct.
            CaseRouter.function018(mCaseCode, mCompanyCode, application.userCode, new HttpAgent.ICallback() {
                @Override
                public void onFailure(int code, String message) {
                    StringUtil.showonFailure(CompanyDetailAct.this, message);
                }

                @Override
                public void onSuccess(@Nullable JSONObject root, @Nullable JSONArray array) {
                    runOnUiThread(() -> {
                        FragmentCase.isUpdate = true;
                        AeApplication.getInstance().sendMessage(CompanyListAct.class, 12014, null);
                        toast("成功");
                        finish();
                    });
                }
            });

        }

    }

    @Override
    @OnClick({R.id.l_tx, R.id.put_case})
    public void onViewClicked(View view) {
        // The base handler runs first for both ids; only put_case gets extra handling here, so an
        // l_tx click does nothing beyond the super call.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.put_case:
                putCase();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company;
    }
}
