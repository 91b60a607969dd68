/*
 * Shows a single insurance case. initData reads the case code and task details from the launching
 * Intent and requests the case record under code 12025. When that reply reaches onMessageReceived,
 * setInfo fills the form, stores flags and a role code, and copies several values onto the shared
 * application object. The same reply then triggers three more requests, one for each party list
 * (12027, 12029, 12028). Replies are routed only by request code, so each code must match between
 * the request that sends it and the switch case that handles it. Tapping the status line opens the
 * case state screen.
 */
package com.synevo.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.CaseStateAct;
import com.synevo.R;
import com.synevo.adapter.ApplicantAdapter;
import com.synevo.adapter.InsuranceAdapter;
import com.synevo.adapter.PaInsuranceAdapter;
import com.synevo.b.MoreTask;
import com.synevo.b.ResponseEntity;
import com.synevo.h.HTTPTask;
import com.synevo.k.KeyDataCache;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActCaseDetail extends BAct{

    /**
     * Case key taken from the Intent. It is sent with every request made here and passed on to the
     * state screen.
     */
    private String mCaseCode;

    @BindView(R.id.activity_case_detail)
    AutoRelativeLayout activityCaseDetail;
    @BindView(R.id.case_title)
    EditText caseTitle;
    @BindView(R.id.case_num)
    TextView caseNum;
    @BindView(R.id.baodan_num)
    EditText baodanNum;
    @BindView(R.id.baoan_num)
    EditText baoanNum;
    @BindView(R.id.case_type)
    TextView caseType;
    @BindView(R.id.upd_fuck)
    TextView updInfo;
    @BindView(R.id.case_date)
    TextView caseDate;
    @BindView(R.id.case_yuanyin)
    TextView caseYuanyin;
    @BindView(R.id.put_date)
    TextView putDate;
    @BindView(R.id.put_type)
    TextView putType;
    @BindView(R.id.biaodi_info)
    EditText biaodiInfo;
    @BindView(R.id.jine)
    EditText jine;
    @BindView(R.id.case_address)
    TextView caseAddress;
    @BindView(R.id.case_address_detail)
    EditText caseAddressDetail;
    @BindView(R.id.lsv_bxr)
    ListView lsvBxr;
    @BindView(R.id.lsv_bei_bxr)
    ListView lsvBeibxr;
    @BindView(R.id.lsv_tbr)
    ListView lsvTbr;
    @BindView(R.id.left_btn)
    TextView leftBtn;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.buttom_btn)
    LinearLayout buttomBtn;
    @BindView(R.id.llBtn)
    LinearLayout llBtn;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.tvMore1)
    TextView tvMore1;
    @BindView(R.id.painsurance_add)
    TextView painsuranceAdd;
    @BindView(R.id.insurance_add)
    TextView insuranceAdd;
    @BindView(R.id.applicant_add)
    TextView applicantAdd;
    @BindView(R.id.case_remark)
    TextView caseRemark;
    @BindView(R.id.case_status)
    TextView caseStatus;
    @BindView(R.id.chat)
    RelativeLayout chat;
    @BindView(R.id.gsjine)
    EditText gsjine;
    @BindView(R.id.dsjine)
    EditText dsjine;
    @BindView(R.id.cblsjine)
    EditText cblsjine;
    String mTaskCode;
    String mTaskType;
    /**
     * Starts as the Intent's caseStatus extra (-1 when absent) and is replaced by the server value
     * in setInfo.
     */
    private int mCaseStatus;
    private String mCaseType;

    /**
     * The most recent lists received for the insurer, insured and applicant views.
     */
    List<Map> mItemsInsurer;
    List<Map> mItemsInsured;
    List<Map> mItemsApplicant;
    ApplicantAdapter mApplicantAdapter;
    private String mCaseTime;
    private String mCaseAdrr;
    private String mCaseEnrustTime;
    private String caseOperatorFlag;
    private EditText commentEditext;

    public static final int CHOICE_INSURED = 1;
    public static final int CHOICE_INSURER = 2;
    public static final int CHOICE_APPLICANT = 3;
    /**
     * Holds the four-letter text "null", not a null reference, until setInfo stores the risk type
     * code.
     */
    private String xianzhongCode = "null";


    /**
     * Three choice labels. setInfo swaps in a variant whose last two entries depend on the case
     * type or task type.
     */
    String[] stringmItems = {"内部指派", "外部协同", "专家"};
    private String mCaseExpertFlag = "5";
    /**
     * True only when the task's recipient equals the logged-in user's code.
     */
    private boolean isSelf=false;

    private static final String MENU_HELPER_ZJ = "申请专家";
    private static final String MENU_OPERA_ZJ = "专家指导意见";
    private static final String MENU_SHARE_NOR = "案件分享";
    private static final String MENU_SHARE_HELP = "协助分享";
    private static final String MENU_CANCEL_CASE= "撤销案件";
    private int mCaseExistInvestigationFlag;
    private int caseUpdateFlag;
    private String mCasePageFlag;
    String caseDamageAmt;
    String taskRecipient;
    private String mCaseReupdateReportFlag;
    private String mRoleCode;
    private boolean isFromMore=false;
    private String taskCode;

    /**
     * Carries only the case and task codes. caseStatus is therefore absent, and initData falls
     * back to -1 until the detail reply sets the real value.
     */
    public static Intent getIntent(Context context, String caseCode, String task_code) {
        Intent intent = new Intent(context, ActCaseDetail.class);
        intent.putExtra("case_code", caseCode);
        intent.putExtra("task_code", task_code);
        return intent;
    }

    /**
     * Integer.parseInt throws NumberFormatException for a null or non-numeric status, so callers
     * must pass digits such as "21". The task travels as a Serializable extra, which initData
     * reads back with getSerializableExtra and casts to MoreTask.
     */
    public static Intent getIntent(Context context, String caseCode,String status,String type, MoreTask task) {
        Intent intent = new Intent(context, ActCaseDetail.class);
        intent.putExtra("case_code", caseCode);
        intent.putExtra("caseStatus", Integer.parseInt(status));
        intent.putExtra("caseType", type);
        intent.putExtra("task", task);
        return intent;
    }

    MoreTask task;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        task= (MoreTask) intent.getSerializableExtra("task");
        mCaseCode = intent.getStringExtra("case_code");
        mCaseStatus = intent.getIntExtra("caseStatus", -1);
        mCaseType = intent.getStringExtra("caseType");
        // Either branch may leave taskRecipient null, in which case isSelf is false.
        if (task != null){
            taskCode=task.getTaskCode();
            taskRecipient=task.getTaskRecipient();
            mTaskType=task.getTaskType();
        }else {
            // Without a task object the same three values come from separate extras. Neither
            // factory above sets taskRecipient or task_type, so Intents built by them leave those
            // null.
            taskCode=intent.getStringExtra("task_code");
            taskRecipient=intent.getStringExtra("taskRecipient");
            mTaskType=intent.getStringExtra("task_type");
        }
                                //执行人
        isSelf=taskRecipient!=null && taskRecipient.equals(application.userCode);
        // Neither factory sets this flag, so it stays false unless the caller adds it.
        isFromMore = intent.getBooleanExtra("isFromMore", false);
        // Only the detail request is sent here; the party lists wait for its reply.
        getCaseDetail();
    }




    /**
     * Sends the case code and the user code. The answer comes back through onMessageReceived under
     * code 12025.
     */
    public void getCaseDetail() {
        Map param = new HashMap();
        param.put("caseCode", mCaseCode);
        param.put("userCode", application.userCode);
        application.execute(new HTTPTask(param, "case/function109", 12025, className, TAG));
    }

    @Override
    public void onMessageReceived(int requestCode, Bundle data) {
        // The base class sees every message first; codes not listed in the switch are left to it.
        super.onMessageReceived(requestCode, data);
        switch (requestCode) {
            case 12025:
                                                ResponseEntity re = (ResponseEntity) data.getSerializable(KeyDataCache.DATA);
                // re.data is the case record map. setInfo casts its caseUpdateFlag,
                // caseExistInvestigationFlag and caseStatus entries to int, so the record must
                // carry those as integers.
                setInfo(re.data);

                //union info
                Map param = new HashMap();
                // One map holding only the case code is shared by all three follow-up requests.
                // Unlike the detail request, it carries no user code.
                param.put("caseCode", mCaseCode);


                application.execute(new HTTPTask(param, "case/function107", 12027, className, TAG));

                // Replies are handled by code rather than by sending order, so the three lists may
                // fill in any order.
                application.execute(new HTTPTask(param, "case/function012", 12029, className, TAG));
                application.execute(new HTTPTask(param, "case/function013", 12028, className, TAG));
                break;
            case 12027:  // 投保人
                ResponseEntity re12027 = (ResponseEntity) data.getSerializable(KeyDataCache.DATA);
                // An empty applicant list is hidden with GONE, which frees its space. The other
                // two lists use INVISIBLE and keep theirs.
                if (re12027.list.isEmpty()) {
                    lsvTbr.setVisibility(View.GONE);
                } else {
                    lsvTbr.setVisibility(View.VISIBLE);
                    // The applicant adapter is created once and reused on later replies. The
                    // insured and insurer lists get a fresh adapter on every reply.
                    if (mApplicantAdapter == null) {
                        mApplicantAdapter = new ApplicantAdapter(this);
                        lsvTbr.setAdapter(mApplicantAdapter);
                    }
                    mApplicantAdapter.replace(mItemsApplicant = re12027.list);
                }
                break;
            case 12028://被保险人
                ResponseEntity re12028 = (ResponseEntity) data.getSerializable(KeyDataCache.DATA);
                lsvBeibxr.setVisibility(re12028.list.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                PaInsuranceAdapter mPaInsuranceAdapter = new PaInsuranceAdapter(this);
                lsvBeibxr.setAdapter(mPaInsuranceAdapter.replace(mItemsInsured = re12028.list));
                break;
            case 12029://----保险人
                ResponseEntity re12029 = (ResponseEntity) data.getSerializable(KeyDataCache.DATA);
                lsvBxr.setVisibility(re12029.list.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                InsuranceAdapter mInsuranceAdapter = new InsuranceAdapter(this);
                lsvBxr.setAdapter(mInsuranceAdapter.replace(mItemsInsurer = re12029.list));
                break;

        }
    }


    /**
     * Copies the case record into the views and fields, then works out mRoleCode and the choice
     * labels from the case type, task type and status.
     */
    public void setInfo(Map item) {
        caseStatus.setText(getText(item, "caseStatusName") + " : " + getText(item, "caseCurrentOperator"));
        tvTitle.setText("案件详情");
        caseNum.setText(getText(item, "caseCode"));
        caseTitle.setText(getText(item, "caseName"));
        baodanNum.setText(getText(item, "casePolicyNo"));
        baoanNum.setText(getText(item, "caseReportNo"));
        caseType.setText(getText(item, "caseRiskTypeName"));
        caseDate.setText(getText(item, "caseTime"));
        caseYuanyin.setText(getText(item, "caseRiskReason"));
        putDate.setText((getText(item, "caseCreatedTime")));
        putType.setText(getText(item, "caseTypeName"));
        biaodiInfo.setText(getText(item, "caseObject"));
        jine.setText(getText(item, "caseAmt"));
        caseAddress.setText(getText(item, "caseAddrTotal"));
        caseRemark.setText(getText(item, "caseRemark"));
        gsjine.setText(getText(item, "caseAssessAmt"));
        // The damage amount is also kept as text in caseDamageAmt.
        dsjine.setText(caseDamageAmt = getText(item, "caseDamageAmt"));
        cblsjine.setText(getText(item, "caseAdjustmentAmt"));




        mCaseExpertFlag = getText(item, "caseExpertFlag");
        mCasePageFlag = getText(item, "casePageFlag");
        mCaseReupdateReportFlag=getText(item, "caseReupdateReportFlag");

        // These three are read raw and unboxed. A missing key throws NullPointerException and a
        // non-Integer value throws ClassCastException, so the record must contain all three.
        caseUpdateFlag = (int) item.get("caseUpdateFlag");
        mCaseExistInvestigationFlag = (int) item.get("caseExistInvestigationFlag");
        mCaseStatus = (int) item.get("caseStatus");
        xianzhongCode = getText(item, "caseRiskTypeCode");
        mCaseType = getText(item, "caseType");
        // This is the only place the left button is touched, and it is never hidden here. It shows
        // for case type "1" with task type "2"; any other combination keeps its layout default.
        if (mCaseType.equals("1") && !TextUtils.isEmpty(mTaskType) && mTaskType.equals("2")) {
            leftBtn.setVisibility(View.VISIBLE);
        }
        // Placed on the shared application object so other code can read the current case's type,
        // status, risk code and address without another request.
        application.caseType=this.mCaseType;
        application.caseStatus=this.mCaseStatus;
        application.xianzhongCode = xianzhongCode;
        mCaseTime = getText(item, "caseTime");
        mCaseAdrr = getText(item, "caseAddr");
        caseAddressDetail.setText(getText(item, "caseAddrDetail"));
        mCaseEnrustTime = getText(item, "caseCreatedTime");
        caseOperatorFlag = getText(item, "caseOperatorFlag");

        application.detailAddress = getText(item,"caseAddrDetail");
        application.cityCode =getText(item,"caseAddr");
        application.cityName =getText(item, "caseAddrTotal");

        updateBtntx();
        // Update flag 2 disables the report date and report type views. Any other value leaves
        // their enabled state as it was.
        if (caseUpdateFlag == 2) {
            putType.setEnabled(false);
            putDate.setEnabled(false);
        }

            // Case types 2, 3 and 4 fix the role directly. Type 1 uses the task type, or the case
            // status when no task type was given. Example: type "1" with task type "3" gives role
            // "7" and labels ending in the expert option. A type outside 1 to 4 leaves both role
            // and labels unchanged.
            if (mCaseType.equals("2")) {// 外部 查勘员
                mRoleCode="6";
                stringmItems = new String[]{"内部指派", "外部协同(公司)", "外部协同(查勘员)"};
            } else if (mCaseType.equals("3")) {// 外部个人
                mRoleCode="4";
                stringmItems = new String[]{"内部指派", "外部协同(公司)", "外部协同(个人)"};
            } else if (mCaseType.equals("4")) {// 外部专家
                mRoleCode="7";
                stringmItems = new String[]{"内部指派", "外部协同(公司)", "外部协同(专家)"};
            } else if (mCaseType.equals("1")) {// 内部

                if (!TextUtils.isEmpty(mTaskType)) {
                    switch (mTaskType) {
                        case "1":
                            mRoleCode="6";
                            stringmItems = new String[]{"内部指派", "外部协同(公司)", "外部协同(查勘员)"};
                            break;
                        case "2":
                            mRoleCode="4";
                            stringmItems = new String[]{"内部指派", "外部协同(公司)", "外部协同(个人)"};
                            break;
                        case "3":
                            mRoleCode="7";
                            stringmItems = new String[]{"内部指派", "外部协同(公司)", "外部协同(专家)"};
                            break;
                        default:
                            // An unknown task type still gets role 6 but keeps whatever labels
                            // were set before.
                            mRoleCode="6";
                    }

                }else{
                    // Only statuses 1 and 21 set a role here. Any other status leaves mRoleCode at
                    // its previous value (null on first load) and leaves the labels unchanged.
                    switch (mCaseStatus) {
                        case 1:
                            mRoleCode="6";
                            break;
                        case 21:
                            mRoleCode="4";
                            break;
                    }
                }

            }
        caseOperatorFlag.equals("2");
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_case_detail;
    }

    @Override
    @OnClick({R.id.case_status})
    public void onViewClicked(View view) {
        // The base handler runs for every click first; only the status line is handled here.
        super.onViewClicked(view);
        int i = view.getId();
        if (i == R.id.case_status) {
            // Opens the case state screen for the same case code.
            startActivity(CaseStateAct.getIntent(this, mCaseCode));
        }
    }


    public void updateBtntx() {}


}
