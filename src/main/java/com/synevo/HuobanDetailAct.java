/*
 * Shows one partner company's details and, when the caller asks for it, lets the user add that
 * company as a partner. initData reads the company code and a show flag from the launching Intent,
 * then getDetail fetches the record through CompanyRouter and fills the text views on the UI
 * thread. The add button is visible only when the flag is true. Tapping it sends the user code and
 * company code to the server and closes the screen on success.
 */
package com.synevo;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.a.BAct;
import com.synevo.networks.CompanyRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.utils.StringUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import android.support.annotation.Nullable;

/**
 * HuoBan 详情&添加
 */

public class HuobanDetailAct extends BAct {

    @BindView(R.id.toolbar)
    AutoRelativeLayout toolbar;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.register_capital)
    TextView registerCapital;
    @BindView(R.id.register_date)
    TextView registerDate;
    @BindView(R.id.business_capital)
    TextView businessCapital;
    @BindView(R.id.case_count)
    TextView caseCount;
    @BindView(R.id.case_type)
    TextView caseType;
    @BindView(R.id.access_num)
    TextView accessNum;
    @BindView(R.id.expert_num)
    TextView expertNum;
    @BindView(R.id.classic_case)
    TextView classicCase;
    @BindView(R.id.add_btn)
    Button addBtn;

    /**
     * Taken from the "show_flag" extra. It is false when the extra is absent, which hides the add
     * button.
     */
    private boolean sFlag;
    /**
     * Company code from the "com_code" extra. Both getDetail and addHuoban read it, so it must be
     * set before either one runs.
     */
    private String companyCode;

    @Override
    protected void initData() {
        sFlag = getIntent().getBooleanExtra("show_flag", false);
        companyCode = getIntent().getStringExtra("com_code");

        // The request runs asynchronously, so the button visibility below is set before any detail
        // arrives.
        getDetail();

        addBtn.setVisibility(sFlag ? View.VISIBLE : View.GONE);

    }

    public void getDetail() {
        CompanyRouter.function006(companyCode, new HttpAgent.ICallback() {
            @Override
            public void onSuccess(@Nullable JSONObject jsonObject, @Nullable JSONArray jsonArray) {
                // The callback may arrive off the main thread, so all view updates are posted to
                // the UI thread.
                runOnUiThread(() -> {
                    try {
                        // Each view shows the labelled field named in its optString call, not the
                        // one its field name suggests. optString yields an empty string for a
                        // missing key. A null jsonObject throws here and is caught below, which
                        // leaves the views unchanged.
                        registerCapital.setText("公司名称：" + jsonObject.optString("detailCompanyName"));
                        caseType.setText("注册时间" + jsonObject.optString("detailRegisteredTime"));
                        expertNum.setText("专家数：" + jsonObject.optString("detailExpertCount"));
                        classicCase.setText("公估师数：" + jsonObject.optString("detailSurveyorCount"));
                        caseCount.setText("案件量：" + jsonObject.optString("detailCaseCount"));
                        accessNum.setText("注册资金：" + jsonObject.optString("detailRegisteredFund"));
                        registerDate.setText("公司类型：" + jsonObject.optString("detailCompanyTypeName"));
                        businessCapital.setText("公司地址：" + jsonObject.optString("detailCompanyAddrTotal"));
                        // The title repeats the company name.
                        tvTitle.setText(jsonObject.optString("detailCompanyName"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    @Override
    @OnClick({R.id.add_btn})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.add_btn: {
                // Only one button id is bound, so this case is the only path that leads here.
                addHuoban();
            }
        }
    }

    /**
     * Posts the current user code with companyCode. On success, the toast and finish run on the UI
     * thread and return to the caller. On failure, the server message goes to
     * StringUtil.showonFailure.
     */
    public void addHuoban() {
        CompanyRouter.function015(application.userCode, companyCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String msg) {
                StringUtil.showonFailure(HuobanDetailAct.this, msg);
            }

            @Override
            public void onSuccess(@Nullable JSONObject jsonObject, @Nullable JSONArray jsonArray) {
                runOnUiThread(() -> {
                    toast("成功！");
                    finish();
                });
            }

        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_huoban_detail;
    }
}
