/*
 * Shows one user's details on a review screen and sends an approve or reject decision for that
 * user. initData reads the user, task and case codes from the launching intent and starts
 * getDetailData. Its response fills the personal fields. When it also carries a non-empty company
 * code, it reveals the two company sections and chains request006. request006 fills the company
 * fields and loads up to six document images, storing each URL in a field that onClick later reads
 * to open ImageViewAct. The two check buttons call request018, which closes the activity once the
 * server accepts the decision.
 */
package com.synevo;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.a.BAct;
import com.synevo.networks.CompanyRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.networks.UserRouter;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.StringUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity itself is the click listener only for the six document images, and only once
 * request006 attaches it; the check buttons and bars reach onViewClicked through the generated
 * binding instead.
 */
public class CheckUserAct extends BAct implements View.OnClickListener {
    @BindView(R.id.account)
    TextView mAccount;
    @BindView(R.id.account_type)
    TextView mAccountType;
    @BindView(R.id.regist_time)
    TextView mRegTime;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_sex)
    TextView mUserSex;
    @BindView(R.id.user_id)
    TextView mUserIdCode;
    @BindView(R.id.user_phone)
    TextView mUserPhone;
    @BindView(R.id.user_email)
    TextView mUserEmail;
    @BindView(R.id.zhuanye)
    TextView mZhuanye;
    @BindView(R.id.taidu)
    TextView mTaidu;
    @BindView(R.id.xiangying)
    TextView mXiangying;
    @BindView(R.id.jujie)
    TextView mJujie;
    @BindView(R.id.zl_img1)
    ImageView zl_img1;
    @BindView(R.id.zl_img2)
    ImageView zl_img2;
    @BindView(R.id.zl_img3)
    ImageView zl_img3;
    @BindView(R.id.zl_img4)
    ImageView zl_img4;
    @BindView(R.id.zl_img5)
    ImageView zl_img5;
    @BindView(R.id.zl_img6)
    ImageView zl_img6;
    @BindView(R.id.zl_layout)
    View zl_layout;
    @BindView(R.id.gsxx_layout)
    View gsxx_layout;
    
    @BindView(R.id.gsmc)
    TextView gsmc;
    @BindView(R.id.zczb)
    TextView zczb;
    @BindView(R.id.zcsj)
    TextView zcsj;
    @BindView(R.id.ggss)
    TextView ggss;
    @BindView(R.id.czzj)
    TextView czzj;
    @BindView(R.id.fwqy)
    TextView fwqy;

    /**
     * Set by getDetailData and sent by request006, so it must hold a non-empty value before
     * request006 runs.
     */
    String mComponyCode;
    /**
     * These six hold the document URLs from request006 and stay null until it succeeds; onClick
     * maps each image id to one of them.
     */
    String detailWorkLicense;
    String detailBusinessLicense;
    String detailGeneralTaxpayer;
    String detailPaymentAccount;
    String detailEntrustFile;
    String detailOtherFile;
    private String mUserCode;
    /**
     * mTaskCode and mCaseCode are read from the intent only to be passed on to ImageViewAct when
     * an image is opened.
     */
    private String mTaskCode;
    private String mCaseCode;

    @Override
    protected void initData() {
        // The codes are read before getDetailData because that request sends mUserCode; a missing
        // extra leaves its field null.
        mCaseCode = getIntent().getStringExtra("case_code");
        mTaskCode = getIntent().getStringExtra("task_code");
        tvTitle.setText("用户审核");
        mUserCode = getIntent().getStringExtra("user_code");
        getDetailData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_user;
    }

    @Override
    @OnClick({R.id.check_no, R.id.check_ok,R.id.zl_bar1, R.id.zl_bar2, R.id.zl_bar3, R.id.zl_bar4, R.id.zl_bar5, R.id.zl_bar6 })
    public void onViewClicked(View view) {
        // The base class sees every click first, then this switch acts on this screen's ids:
        // check_ok sends state 1 and check_no sends state 2 to request018.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.check_no:
                request018(2);
                break;
            case R.id.check_ok:
                request018(1);
                break;
            case R.id.zl_bar1:
            case R.id.zl_bar2:
            case R.id.zl_bar3:
            case R.id.zl_bar4:
            case R.id.zl_bar5:
            case R.id.zl_bar6:
                break;
        }
    }


    public void getDetailData() {
        UserRouter.function022(mUserCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String msg) {
                StringUtil.showonFailure(CheckUserAct.this, msg);
            }

            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) {
                // Every view update happens on the UI thread through runOnUiThread, whichever
                // thread delivers the callback.
                runOnUiThread(() -> {
                    try {
                        // optString gives an empty string for a missing key, so after this line
                        // mComponyCode is non-null. An empty code leaves the company sections
                        // hidden and request006 unsent. If object is null, this line throws
                        // and mComponyCode keeps its earlier value, which is null on first load.
                        mComponyCode = object.optString("detailCompanyCode");
                        mAccount.setText("登录账号：" + object.optString("detailUserCode"));
                        mUserName.setText("姓名：" + object.optString("detailUserName"));
                        // Only the exact string "1" chooses the first label; "2", the empty string
                        // from a missing key, or any other value gives the second.
                        mUserSex.setText("性别：" + (object.optString("detailSex").equals("1") ? "男" : "女"));
                        mUserIdCode.setText("身份证号：" + object.optString("detailIdentityNo"));
                        mUserPhone.setText("联系电话：" + object.optString("detailMobilePhone"));
                        mUserEmail.setText("邮箱：" + object.optString("detailEmail"));
                        mZhuanye.setText("专业能力：" + object.optString("detailUserAvg1Grade"));
                        mTaidu.setText("工作态度：" + object.optString("detailUserAvg2Grade"));
                        mXiangying.setText("响应时间：" + object.optString("detailUserAvg3Grade"));
                        mJujie.setText("拒接率：" + object.optString("detailUserRefuseRate"));
                        mRegTime.setText("注册时间：" + object.optString("detailCreatedTime"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // This check sits outside the try, so a throw after the code was assigned
                    // still reveals the company sections and loads them.
                    if(mComponyCode!=null&&!mComponyCode.isEmpty()){
                        zl_layout.setVisibility(View.VISIBLE);
                        gsxx_layout.setVisibility(View.VISIBLE);
                        request006();
                    }

                });
            }
        });
    }

    final void request006() {
        CompanyRouter.function006(mComponyCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String msg) {
                StringUtil.showonFailure(CheckUserAct.this, msg);
            }

            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) {
                runOnUiThread(() -> {
                    // Built once per response and shared by all six loads: centre-cropped, a
                    // placeholder while loading, an error image on failure, high priority and
                    // automatic disk caching.
                    RequestOptions options = new RequestOptions().centerCrop()
                            .placeholder(R.drawable.nim_sample_footer_loading_progress)
                            .error(R.drawable.nim_image_download_failed).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                    try {
                        mAccountType.setText("账号类型：" + object.optString("detailCompanyTypeName"));
                        gsmc.setText("公司名称："+object.optString("detailCompanyName"));
                        zczb.setText("注册资本："+object.optString("detailRegisteredFund"));
                        zcsj.setText("注册时间："+object.optString("detailRegisteredTime"));
                        ggss.setText("持证公估师数："+object.optString("detailSurveyorCount"));
                        czzj.setText("持证专家数："+object.optString("detailExpertCount"));
                        fwqy.setText("服务区域："+object.optString("detailCompanyServiceDistricts"));

                        detailWorkLicense = object.optString("detailWorkLicense");
                        // optString does not return null, so the empty check is the filter that
                        // matters: an image without a URL gets neither a load nor a click
                        // listener.
                        if (detailWorkLicense != null&&!detailWorkLicense.isEmpty()) {
                            // thumbnail(0.5f) shows a half-size load of the same URL until the
                            // full image arrives.
                            Glide.with(CheckUserAct.this).load(detailWorkLicense).apply(options).thumbnail(0.5f).into(zl_img1);
                            zl_img1.setOnClickListener(CheckUserAct.this);
                        }

                        detailBusinessLicense = object.optString("detailBusinessLicense");
                        if (detailBusinessLicense != null&&!detailBusinessLicense.isEmpty()) {
                            Glide.with(CheckUserAct.this).load(detailBusinessLicense).apply(options).thumbnail(0.5f).into(zl_img2);
                            zl_img2.setOnClickListener(CheckUserAct.this);

                        }
                        detailGeneralTaxpayer = object.optString("detailGeneralTaxpayer");
                        if (detailGeneralTaxpayer != null&&!detailGeneralTaxpayer.isEmpty()) {
                            Glide.with(CheckUserAct.this).load(detailGeneralTaxpayer).apply(options).thumbnail(0.5f).into(zl_img3);
                            zl_img3.setOnClickListener(CheckUserAct.this);
                        }
                        detailPaymentAccount = object.optString("detailPaymentAccount");
                        if (detailPaymentAccount != null&&!detailPaymentAccount.isEmpty()) {
                            Glide.with(CheckUserAct.this).load(detailPaymentAccount).apply(options).thumbnail(0.5f).into(zl_img4);
                            zl_img4.setOnClickListener(CheckUserAct.this);
                        }
                        detailEntrustFile = object.optString("detailEntrustFile");
                        if (detailEntrustFile != null&&!detailEntrustFile.isEmpty()) {
                            Glide.with(CheckUserAct.this).load(detailEntrustFile).apply(options).thumbnail(0.5f).into(zl_img5);
                            zl_img5.setOnClickListener(CheckUserAct.this);
                        }
                        detailOtherFile = object.optString("detailOtherFile");
                        if (detailOtherFile != null&&!detailOtherFile.isEmpty()) {
                            Glide.with(CheckUserAct.this).load(detailOtherFile).apply(options).thumbnail(0.5f).into(zl_img6);
                            zl_img6.setOnClickListener(CheckUserAct.this);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });

    }

    private void request018(int checkState) {
        // Sends the reviewer's code from application, the reviewed user's code and checkState,
        // with the two trailing arguments set to GloBalParams.DEFAULT_NULL_STR.
        UserRouter.function018(application.userCode, mUserCode, checkState, GloBalParams.DEFAULT_NULL_STR, GloBalParams.DEFAULT_NULL_STR, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String msg) {
                runOnUiThread(() -> toast("操作失败"));
            }

            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) {
                // Only success closes the screen; after a failure the user stays here and can
                // press a check button again.
                runOnUiThread(() -> {
                    toast("操作成功");
                    finish();
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Starts empty, so an id outside the six images leads to no action.
        String url = "";
        switch (v.getId()) {
            case R.id.zl_img1:
                url = detailWorkLicense;
                break;
            case R.id.zl_img2:
                url = detailBusinessLicense;
                break;
            case R.id.zl_img3:
                url = detailGeneralTaxpayer;
                break;
            case R.id.zl_img4:
                url = detailPaymentAccount;
                break;
            case R.id.zl_img5:
                url = detailEntrustFile;
                break;
            case R.id.zl_img6:
                url = detailOtherFile;
                break;
        }
        // For image clicks the URL is non-null here, since each image's listener was attached only
        // after its field got a non-empty value.
        if (!url.isEmpty()) {
            startActivity(ImageViewAct.getIntent(CheckUserAct.this, mCaseCode, mTaskCode, url, false));
        }
    }
}
