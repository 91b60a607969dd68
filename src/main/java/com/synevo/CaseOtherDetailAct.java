/*
 * Shows one case's details and its related parties. The case code and an optional task come from
 * the launching Intent. `getCaseDetail` loads the case info first, and only on success starts the
 * applicant, insured and insurer requests, each of which fills its own ListView. The loaded case
 * type, status and task type then decide the left button's label and target screen, while three
 * loaded flags decide whether the top-right icon stays shown. Every view update from a network
 * callback is posted with `runOnUiThread`, and the same type and status are also copied onto the
 * shared `application` object.
 */
package com.synevo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.a.BAct;
import com.synevo.adapter.ApplicantAdapter;
import com.synevo.adapter.InsuranceAdapter;
import com.synevo.adapter.PaInsuranceAdapter;
import com.synevo.b.MoreTask;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.u.Log;
import com.synevo.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail screen built on `BAct`, whose `initData`, `getLayoutId` and `onViewClicked` hooks are
 * overridden here; `ivRight`, `tvTitle` and `application` are inherited from it.
 */
public class CaseOtherDetailAct extends BAct {

    @BindView(R.id.case_status)
    TextView caseStatus;
    @BindView(R.id.left_btn)
    TextView leftBtn;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.case_num)
    TextView caseNum;
    @BindView(R.id.case_title)
    TextView caseTitle;
    @BindView(R.id.case_type)
    TextView caseType;
    @BindView(R.id.case_address)
    TextView caseAddress;
    @BindView(R.id.case_address_detail)
    TextView caseAddressDetail;
    @BindView(R.id.case_date)
    TextView caseDate;
    @BindView(R.id.case_remark)
    TextView caseRemark;
    @BindView(R.id.case_yuanyin)
    TextView caseYuanyin;
    @BindView(R.id.put_date)
    TextView putDate;

    @BindView(R.id.put_type)
    TextView putType;

    @BindView(R.id.jine)
    TextView jine;
    @BindView(R.id.yes)
    RadioButton yesButton;
    @BindView(R.id.no)
    RadioButton noButton;
    @BindView(R.id.gsjine)
    TextView gsjine;
    @BindView(R.id.dsjine)
    TextView dsjine;
    @BindView(R.id.cblsjine)
    TextView cblsjine;
    @BindView(R.id.chat)
    RelativeLayout chat;
    @BindView(R.id.buttom_btn)
    LinearLayout buttomBtn;
    @BindView(R.id.gaipai_btn)
    Button gaipaiBtn;
    @BindView(R.id.gaipai_layout)
    LinearLayout gaipaiLayout;
    @BindView(R.id.lsv_bxr)
    ListView lsvBxr;
    @BindView(R.id.lsv_bei_bxr)
    ListView lsvBeibxr;
    @BindView(R.id.lsv_tbr)
    ListView lsvTbr;

    @BindView(R.id.biaodi_info)
    TextView biaodiInfo;

    @BindView(R.id.baodan_num)
    TextView baodanNum;
    @BindView(R.id.baoan_num)
    TextView baoanNum;
    @BindView(R.id.llBtn)
    LinearLayout llBtn;
    @BindView(R.id.close)
    TextView close;
    @BindView(R.id.gaipai_content)
    TextView gaipaiContent;
    @BindView(R.id.gaipai_reason)
    TextView gaipaiReson;


    /**
     * Case key read from the "case_code" extra and passed to every request and launched screen.
     */
    private String mCaseCode;
    private String mCaseType;
    /**
     * Optional task from the "task" extra; when it is null, the task code comes from the
     * "task_code" extra instead, and the left button's label falls back to the case status.
     */
    MoreTask task;
    /**
     * These three flag defaults hold only until `setInfo` overwrites them with the server values,
     * which may be empty strings if the keys are absent.
     */
    private String mCaseOperatorFlag="0";
    private String mCaseExpertFlag="0";
    private String mCaseChangeFlag="3";
    /**
     * Set by `setInfo` from "caseStatus" (0 if missing) and forwarded to the screens opened by the
     * left button.
     */
    private int mCaseStatus;
    String mTaskCode;


    /**
     * Created on the first non-empty applicant load and then reused, so later loads only call
     * `replace` on it.
     */
    ApplicantAdapter mApplicantAdapter;
    /**
     * Each list is rebuilt on every load, and its index must match the rows in its ListView,
     * because the click listeners look up rows by position.
     */
    List<Map> mItemsInsurer;
    List<Map> mItemsInsured;
    List<Map> mItemsApplicant;
    /**
     * Row map of the most recently tapped item in any of the three lists.
     */
    Map mBean;


    @Override
    public int getLayoutId() {
        return R.layout.activity_case_detail_other;
    }

    @Override
    protected void initData() {
        // Sets the shared `application.caseFlag` to 2 before any request runs, so other screens
        // reading it see this screen's mode.
        application.caseFlag = 2;
        ivRight.setImageResource(R.mipmap.h_more);
        // Shown straight away; `setInfo` may hide it again once the flags have loaded.
        ivRight.setVisibility(View.VISIBLE);
        task = (MoreTask) getIntent().getSerializableExtra("task");
        mCaseCode = getIntent().getStringExtra("case_code");
        mTaskCode = task==null? getIntent().getStringExtra("task_code"):task.getTaskCode();
        // Without a task code the left button is never shown, because the screens it opens all
        // take a task code.
        if(TextUtils.isEmpty(mTaskCode)){
            leftBtn.setVisibility(View.GONE);
        }
        Log.e("mTaskCode:" + mTaskCode);

        // The three list requests run only from this call's success callback, so they never start
        // if the case info fails to load.
        getCaseDetail();//调用接口填充界面信息 case info詳情

        // Each listener sends the tapped row's map as the serializable "map" extra, with action
        // "update_info" and "isOther" set to true.
        lsvBxr.setOnItemClickListener((parent, view, position, id) -> {
            mBean = mItemsInsurer.get(position);
            Intent intent = new Intent(CaseOtherDetailAct.this, OtherInsuranceInfoAct.class);
            intent.setAction("update_info");

            intent.putExtra("isOther",true);
            Bundle bundle=new Bundle();
            bundle.putSerializable("map",(Serializable) mBean);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        lsvBeibxr.setOnItemClickListener((parent, view, position, id) -> {
            mBean = mItemsInsured.get(position);
            Intent intent = new Intent(CaseOtherDetailAct.this, OtherPaInsuranceInfoAct.class);
            intent.setAction("update_info");
            intent.putExtra("isOther",true);
            Bundle bundle=new Bundle();
            bundle.putSerializable("map",(Serializable) mBean);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        // Unlike the other two lists, the applicant screen also gets the case and task codes and
        // is started for a result with request code 3.
        lsvTbr.setOnItemClickListener((parent, view, position, id) -> {
            mBean = mItemsApplicant.get(position);
            Intent intent = new Intent(CaseOtherDetailAct.this, ApplicantInfoAct.class);
            intent.setAction("update_info");
            intent.putExtra("case_code", mCaseCode);
            intent.putExtra("task_code", mTaskCode);
            intent.putExtra("isOther",true);
            Bundle bundle=new Bundle();
            bundle.putSerializable("map",(Serializable) mBean);
            intent.putExtras(bundle);
            startActivityForResult(intent,3);
        });
    }


    /**
     * Fetches the case info with the current user code and hands it to `setInfo`. Because
     * `setInfo` only posts its work to the UI thread, the three list requests may be sent before
     * the info has been shown.
     */
    public void getCaseDetail() {
        CaseRouter.function011(mCaseCode, application.userCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String error) {
                StringUtil.showonFailure(CaseOtherDetailAct.this, error);
            }

            @Override
            public void onSuccess(@Nullable JSONObject info, @Nullable JSONArray lists) {
                setInfo(info);
                getApplicantInfo();
                getInsuredInfo();
                getInsurerInfo();
            }
        });
    }


    /**
     * Calls `super` first so the base class still handles its own clicks, then routes the four
     * buttons bound here.
     */
    @Override
    @OnClick({R.id.left_btn, R.id.tvRight, R.id.case_status, R.id.chat})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.chat:
                startActivity(new Intent(this, ChatMainAct.class).putExtra("case_code",mCaseCode));
                break;
            case R.id.tvRight://更多
                // Passes `mCaseExpertFlag` to the expert screen and closes this one, so returning
                // from there does not come back here.
                startActivity(new Intent(this, ExpertIdeaAct.class).putExtra("case_code",mCaseCode)
                        .putExtra("expert_flag",mCaseExpertFlag));
                finish();
                break;
            case R.id.case_status://案件状态
                startActivity(CaseStateAct.getIntent(this, mCaseCode));
                break;

            case R.id.left_btn:
                leftSubmit();
                break;
        }
    }
    /**
     * Chooses the screen from the loaded case type, and for type "1" also from the task type. For
     * example, type "2" opens `CheckFilePreViewAct` in preview mode, with "taskRecipient" set to
     * null when there is no task, and type "1" with task type "2" opens `OtherCheckReportAct`.
     */
    public void leftSubmit() {
        // case info not loaded yet
        if(TextUtils.isEmpty(mCaseType)){
            return;
        }
        // `mCaseType` stays empty until `setInfo` has run on the UI thread, so an early tap is
        // ignored by the check above.
        if(mCaseType.equals("2")){ //查勘资料
            startActivity(new Intent(this,CheckFilePreViewAct.class).putExtra("case_code", mCaseCode)
                    .putExtra("case_status", mCaseStatus).putExtra("case_type", mCaseType)
                    .putExtra("taskRecipient",task==null?null:task.getTaskRecipient()).putExtra("isPreview",true).putExtra("task_code",mTaskCode));
        }else if(mCaseType.equals("3")){//查看报告
            startActivity(new Intent(this,OtherCheckReportAct.class).putExtra("case_code", mCaseCode).putExtra("task_code",mTaskCode)
                    .putExtra("case_status", mCaseStatus).putExtra("case_type", mCaseType));
        }else if(mCaseType.equals("1")){
            // For case type "1" only a task decides the target, so with no task this branch opens
            // nothing.
            if(task!=null) {
                if (task.getTaskType().equals("1")) {//查勘资料
                    startActivity(new Intent(this, CheckFilePreViewAct.class).putExtra("case_code", mCaseCode)
                            .putExtra("case_status", mCaseStatus).putExtra("case_type", mCaseType).putExtra("isPreview",true)
                            .putExtra("taskRecipient",task.getTaskRecipient()).putExtra("task_code",mTaskCode));
                }else if(task.getTaskType().equals("2")){//查看报告
                    startActivity(new Intent(this,OtherCheckReportAct.class).putExtra("case_code", mCaseCode).putExtra("task_code",mTaskCode)
                            .putExtra("case_status", mCaseStatus).putExtra("case_type", mCaseType));
                }else if(task.getTaskType().equals("3")){

                }
            }

        }


    }

    /**
     * Keeps the button label in step with the branches of `leftSubmit`. It must run after
     * `mCaseType` and `mCaseStatus` are set, which is why `setInfo` calls it last.
     */
    public void updateBtntx(){
        if(!TextUtils.isEmpty(mCaseType)){
            if(mCaseType.equals("3")){
                leftBtn.setText("查看报告");
            }else if(mCaseType.equals("2")){
                leftBtn.setText("查勘资料");
            }else if(mCaseType.equals("1")){
                if(task!=null) {
                    leftBtn.setText(task.getTaskType().equals("1")?"查勘资料":"查看报告");
                }else{
                    // When there is no task, a status of 9 or below, or exactly 23, shows the
                    // survey-material label; for example, 9 or 23 gives that label, while 10 or 24
                    // gives the report label.
                    leftBtn.setText( mCaseStatus <= 9 || mCaseStatus == 23 ?"查勘资料" : "查看报告");
                }
            }

        }
    }

    /**
     * Fills every field on the UI thread. `optString` yields an empty string for a missing key, so
     * absent values show as blank text instead of throwing.
     */
    public void setInfo(JSONObject info) {
        runOnUiThread(() -> {
            try {
                //案件状态
                caseStatus.setText(info.optString("caseStatusName")+" - "+info.optString("caseCurrentOperator"));
                tvTitle.setText("案件详情");
                caseNum.setText(info.optString("caseCode"));
                caseTitle.setText(info.optString("caseName"));
                baodanNum.setText(info.optString("casePolicyNo"));
                baoanNum.setText(info.optString("caseReportNo"));
                caseType.setText(info.optString("caseRiskTypeName"));
                caseDate.setText(info.optString("caseTime"));
                caseYuanyin.setText(info.optString("caseRiskReason"));
                putDate.setText(info.optString("caseCreatedTime"));
                putType.setText(info.optString("caseTypeName"));
                biaodiInfo.setText(info.optString("caseObject"));
                jine.setText(info.optString("caseAmt"));
                caseAddress.setText(info.optString("caseAddrTotal"));
                caseRemark.setText(info.optString("caseRemark"));
                gsjine.setText(info.optString("caseAssessAmt"));
                dsjine.setText(info.optString("caseDamageAmt"));
                cblsjine.setText(info.optString("caseAdjustmentAmt"));
                mCaseStatus = info.optInt("caseStatus");
                mCaseType = info.optString("caseType");
                // Copied onto the shared application object so that other screens can read this
                // case's type and status.
                application.caseType = mCaseType;
                application.caseStatus = mCaseStatus;
                caseAddressDetail.setText(info.optString("caseAddrDetail"));//详细地址
                mCaseExpertFlag = info.optString("caseExpertFlag");
                mCaseOperatorFlag = info.optString("caseOperatorFlag");
                mCaseChangeFlag = info.optString("caseChangeFlag");
                // The icon stays visible if any flag asks for it. For example, expert "0",
                // operator "0" and change "3" hide it, and a missing expert flag yields "" (not
                // "0"), which keeps it shown.
                if(!mCaseExpertFlag.equals("0")||mCaseOperatorFlag.equals("1")||mCaseChangeFlag.equals("1")){
                    ivRight.setVisibility(View.VISIBLE);
                }else{
                    ivRight.setVisibility(View.GONE);
                }
                updateBtntx();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("put_error:",e);
            }

        });
    }


    /**
     * Turns each insured entry into a map with fixed keys, which `PaInsuranceAdapter` shows and
     * `OtherPaInsuranceInfoAct` receives on a tap.
     */
    public void getInsuredInfo() {
        CaseRouter.function013(mCaseCode, new HttpAgent.ICallback() {
            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) throws JSONException {
                mItemsInsured = new ArrayList<>();
                int length = array.length();
                // With zero entries the list is reset to empty and the ListView's adapter and
                // visibility are left as they were.
                if (length == 0) return;
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    Map<String, String> map = new HashMap<>();
                    map.put("insuredName", jsonObject.optString("insuredName"));
                    map.put("insuredContacts", jsonObject.optString("insuredContacts"));
                    map.put("insuredContactsPhone", jsonObject.optString("insuredContactsPhone"));
                    map.put("insuredContactsEmail", jsonObject.optString("insuredContactsEmail"));
                    map.put("insuredContactsAddrCn", jsonObject.optString("insuredContactsAddrCn"));
                    map.put("insuredContactsAddrDetail", jsonObject.optString("insuredContactsAddrDetail"));
                    map.put("insuredID", jsonObject.optString("insuredID"));
                    mItemsInsured.add(map);
                }
                runOnUiThread(() -> {
                    lsvBeibxr.setVisibility(View.VISIBLE);
                    // A new adapter is built on every load instead of updating an existing one.
                    lsvBeibxr.setAdapter(new PaInsuranceAdapter(CaseOtherDetailAct.this).replace(mItemsInsured));
                });
            }

            @Override
            public void onFailure(int code, String error) {
                StringUtil.showonFailure(CaseOtherDetailAct.this, error);
            }
        });
    }

    /**
     * Loads the applicant entries into maps that `ApplicantAdapter` and `ApplicantInfoAct` read by
     * these keys.
     */
    public void getApplicantInfo() {
        CaseRouter.function107(mCaseCode, new HttpAgent.ICallback() {
            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) throws JSONException {
                mItemsApplicant = new ArrayList<>();
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    Map<String, String> map = new HashMap<>();
                    map.put("applicantId", jsonObject.optString("applicantId"));  //投保人id
                    map.put("applicantName", jsonObject.optString("applicantName"));//投保人姓名
                    map.put("applicantContacts", jsonObject.optString("applicantContacts"));//投保人联系人
                    map.put("applicantContactsPhone", jsonObject.optString("applicantContactsPhone"));//投保人联系人电话
                    map.put("applicantContactsEmail", jsonObject.optString("applicantContactsEmail"));//投保人联系人电子邮箱
                    map.put("applicantContactsAddr", jsonObject.optString("applicantContactsAddr"));//投保人联系人地址
                    map.put("applicantContactsAddrCn", jsonObject.optString("applicantContactsAddrCn"));//投保人联系人地址（中文）
                    map.put("applicantContactsAddrDetail", jsonObject.optString("applicantContactsAddrDetail"));//投保人联系人地址(详细)
                    map.put("applicantCompanyCode", jsonObject.optString("applicantCompanyCode"));//投保人公司编码
                    mItemsApplicant.add(map);
                }
                runOnUiThread(() -> {
                    // Unlike the insured and insurer loads, an empty result hides this list
                    // explicitly rather than returning early.
                    if (length == 0) {
                        lsvTbr.setVisibility(View.GONE);
                    } else {
                        lsvTbr.setVisibility(View.VISIBLE);
                        if (mApplicantAdapter == null) {
                            mApplicantAdapter = new ApplicantAdapter(CaseOtherDetailAct.this);
                            lsvTbr.setAdapter(mApplicantAdapter);
                        }
                        mApplicantAdapter.replace(mItemsApplicant);
                    }
                });
            }

            @Override
            public void onFailure(int code, String error) {
                Log.e("lsvTbr onFailure:" + error);
                StringUtil.showonFailure(CaseOtherDetailAct.this, error);
            }
        });
    }

    /**
     * Mirrors `getInsuredInfo` with insurer keys, feeding `InsuranceAdapter` and the "map" extra
     * sent to `OtherInsuranceInfoAct`.
     */
    public void getInsurerInfo() {
        CaseRouter.function012(mCaseCode, new HttpAgent.ICallback() {
            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) throws JSONException {
                mItemsInsurer = new ArrayList<>();
                int length = array.length();
                // An empty result leaves `mItemsInsurer` empty and does not change the ListView.
                if (length == 0) return;
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    Map<String, String> map = new HashMap<>();
                    map.put("insurerName", jsonObject.optString("insurerName"));
                    map.put("insurerContacts", jsonObject.optString("insurerContacts"));
                    map.put("insurerContactsPhone", jsonObject.optString("insurerContactsPhone"));
                    map.put("insurerContactsEmail", jsonObject.optString("insurerContactsEmail"));
                    map.put("insurerContactsAddrCn", jsonObject.optString("insurerContactsAddrCn"));
                    map.put("insurerContactsAddrDetail", jsonObject.optString("insurerContactsAddrDetail"));
                    map.put("insurerID", jsonObject.optString("insurerID"));
                    mItemsInsurer.add(map);
                }
                runOnUiThread(() -> {
                    lsvBxr.setVisibility(View.VISIBLE);
                    lsvBxr.setAdapter(new InsuranceAdapter(CaseOtherDetailAct.this).replace(mItemsInsurer));
                });
            }

            @Override
            public void onFailure(int code, String error) {

            }
        });
    }

}
