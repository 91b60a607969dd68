package com.synevo;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.synevo.a.BAct;
import com.synevo.adapter.ApplicantAdapter;
import com.synevo.b.MoreTask;
import com.synevo.fragment.FragmentCase;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.networks.UserRouter;
import com.synevo.oss.OssHelper;
import com.synevo.u.Log;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.StringUtil;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Case detail screen. It loads one case by mCaseCode, fills the editable form and the three party
 * lists, and drives the left and right buttons from the numeric case status together with the task
 * status, sign and type strings. As the OSS callback it only closes the progress dialog, and on
 * failure it closes the screen.
 */
public class CaseDetailAct extends BAct implements OssHelper.OSSCallBack {
    /**
     * Request codes for the insured, insurer and applicant editors. onActivityResult reloads the
     * matching list on return, whatever the result code.
     */
    public static final int CHOICE_INSURED = 1;
    public static final int CHOICE_INSURER = 2;
    public static final int CHOICE_APPLICANT = 3;
    /**
     * Labels for the "more" sheet. moreShareMenu dispatches by comparing these texts, so each must
     * stay unique.
     */
    private static final String MENU_OPERA_ZJ = "专家指导意见";
    private static final String MENU_SHARE_NOR = "案件分享";
    private static final String MENU_SHARE_HELP = "协助分享";
    private static final String MENU_CANCEL_CASE = "撤销案件";
    private static final String MENU_HELPER_ZJ = "申请专家";
    /**
     * Each constant equals its own number and is compared with the server's caseStatus integer.
     */
    final static public int CASE_STATUS_0 = 0;
    final static public int CASE_STATUS_1 = 1;
    final static public int CASE_STATUS_2 = 2;
    final static public int CASE_STATUS_3 = 3;
    final static public int CASE_STATUS_4 = 4;
    final static public int CASE_STATUS_5 = 5;
    final static public int CASE_STATUS_6 = 6;
    final static public int CASE_STATUS_7 = 7;
    final static public int CASE_STATUS_8 = 8;
    final static public int CASE_STATUS_9 = 9;
    final static public int CASE_STATUS_10 = 10;
    final static public int CASE_STATUS_11 = 11;
    final static public int CASE_STATUS_12 = 12;
    final static public int CASE_STATUS_13 = 13;
    final static public int CASE_STATUS_14 = 14;
    final static public int CASE_STATUS_15 = 15;
    final static public int CASE_STATUS_16 = 16;
    final static public int CASE_STATUS_17 = 17;
    final static public int CASE_STATUS_18 = 18;
    final static public int CASE_STATUS_19 = 19;
    final static public int CASE_STATUS_20 = 20;
    final static public int CASE_STATUS_21 = 21;
    final static public int CASE_STATUS_22 = 22;
    final static public int CASE_STATUS_23 = 23;
    final static public int CASE_STATUS_24 = 24;
    final static public int CASE_STATUS_25 = 25;
    final static public int CASE_STATUS_26 = 26;
    @BindView(R.id.case_num)
    TextView caseNum;
    @BindView(R.id.case_title)
    EditText caseTitle;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.tvMore1)
    TextView tvMore1;
    @BindView(R.id.baoan_num)
    EditText baoanNum;
    @BindView(R.id.baodan_num)
    EditText baodanNum;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.case_type)
    TextView caseType;
    @BindView(R.id.case_date)
    TextView caseDate;
    @BindView(R.id.case_yuanyin)
    TextView caseYuanyin;
    @BindView(R.id.put_date)
    TextView putDate;
    @BindView(R.id.case_status)
    TextView caseStatus;
    @BindView(R.id.upd_fuck)
    TextView updInfo;
    @BindView(R.id.put_type)
    TextView putType;
    @BindView(R.id.biaodi_info)
    EditText biaodiInfo;
    @BindView(R.id.lsv_bxr)
    ListView lsvBxr;
    @BindView(R.id.lsv_bei_bxr)
    ListView lsvBeibxr;
    @BindView(R.id.lsv_tbr)
    ListView lsvTbr;
    @BindView(R.id.jine)
    EditText jine;
    @BindView(R.id.gsjine)
    EditText gsjine;
    @BindView(R.id.dsjine)
    EditText dsjine;
    @BindView(R.id.cblsjine)
    EditText cblsjine;
    @BindView(R.id.insurance_add)
    TextView insuranceAdd;
    @BindView(R.id.applicant_add)
    TextView applicantAdd;
    @BindView(R.id.painsurance_add)
    TextView painsuranceAdd;
    @BindView(R.id.activity_case_detail)
    AutoRelativeLayout activityCaseDetail;
    /**
     * When taskSurvey is present, doGetIntent uses its recipient and task code in place of the
     * ones from task.
     */
    MoreTask task, taskSurvey;
    @BindView(R.id.case_address)
    TextView caseAddress;
    @BindView(R.id.case_address_detail)
    EditText caseAddressDetail;
    @BindView(R.id.buttom_btn)
    LinearLayout buttomBtn;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.chat)
    RelativeLayout chat;
    /**
     * These come either from the task object or from separate intent extras, and may be null. Many
     * branches call equals on them without a check, so those branches expect them to be set.
     */
    String mCaseCode, mTaskCode, mTaskStatus, taskRecipient, mTaskType, mTaskSign;
    @BindView(R.id.left_btn)
    TextView leftBtn;
    @BindView(R.id.llBtn)
    LinearLayout llBtn;
    @BindView(R.id.case_remark)
    TextView caseRemark;
    /**
     * Stays "5" until setInfo replaces it. Any value other than "0" adds the expert-opinion entry
     * to the more menu.
     */
    String mCaseExpertFlag = "5";
    private String mCasePageFlag, caseOperatorFlag;
    private int caseUpdateFlag, mCaseStatus;
    private String mCaseReupdateReportFlag, mCaseType, mRoleCode, mCaseEnrustTime;
    private String mCaseTime, mCaseAdrr, otherYuanyin;
    /**
     * ivRight sets flag, and moreShareMenu reads it. addressIndex must be 0 for a result from the
     * city picker (request 78) to be applied.
     */
    private int flag = 0, addressIndex, mCaseExistInvestigationFlag;
    /**
     * Built up by initData, updateBtntx and ivRight taps. Order matters: MENU_HELPER_ZJ is
     * inserted at index 0, and the share entries are appended.
     */
    ArrayList<String> moreMenus = new ArrayList<>();
    /**
     * Captured once when the screen is created. The date picker opens on this day.
     */
    Calendar now = Calendar.getInstance();
    List<Map> mItemsInsurer, mItemsInsured, mItemsApplicant;
    String caseDamageAmt;
    /**
     * Holds the literal text "null" until setInfo or the risk-type picker (request 23) sets it. It
     * is sent as-is by requestFunc17.
     */
    private String xianzhongCode = "null";
    ApplicantAdapter mApplicantAdapter;
    private Map mBean;
    private boolean dateFlag;
    private boolean isJustShow = false, isFromMore = false, isCanCreateMore = false;
    private boolean isSelf = false;
    JSONObject jsonObject;
    boolean isUpdateList;

    /**
     * Order matters here. The task fields are read first, then isSelf is computed from them, and
     * only then is getCaseDetail started. Its asynchronous callback runs updateBtntx, which reads
     * all of those values.
     */
    @Override
    protected void initData() {
        application.caseFlag = 1;
        Intent intent = getIntent();
        task = (MoreTask) intent.getSerializableExtra("task");
        taskSurvey = (MoreTask) intent.getSerializableExtra("taskSurvey");

        // A serialized task wins. Otherwise each field falls back to its own string extra.
        if (task != null) {
            mTaskCode = task.getTaskCode();
            mTaskType = task.getTaskType();
            mTaskSign = task.getTaskSign();
            mTaskStatus = task.getTaskStatus();
            taskRecipient = task.getTaskRecipient();
        } else {
            mTaskSign = intent.getStringExtra("task_sign");
            mTaskCode = intent.getStringExtra("task_code");
            mTaskType = intent.getStringExtra("task_type");
            mTaskStatus = intent.getStringExtra("task_status");
            taskRecipient = intent.getStringExtra("taskRecipient");
        }

        // equals is called on userCode, so a missing taskRecipient simply makes isSelf false.
        isSelf = AeApplication.getInstance().userCode.equals(taskRecipient);

        isFromMore = intent.getBooleanExtra("isFromMore", false);
        isCanCreateMore = intent.getBooleanExtra("isCanCreateMore", false);
        mCaseCode = intent.getStringExtra("case_code");
        // The left button is shown only for task type "1". When no type is given, the layout
        // default stays until setInfo and updateBtntx adjust it.
        if (!TextUtils.isEmpty(mTaskType)) {
            leftBtn.setVisibility(mTaskType.equals("1") ? View.VISIBLE : View.GONE);
        }
        // Any non-empty just_show extra makes the screen read-only: chat is hidden, long-press
        // deletes are not set up, and no share entry is added.
        isJustShow = !TextUtils.isEmpty(intent.getStringExtra("just_show"));
        getCaseDetail();
        // mBean carries the tapped row to the editor. The request code decides which list is
        // reloaded when the editor returns.
        lsvBxr.setOnItemClickListener((parent, view, position, id) -> {
            mBean = mItemsInsurer.get(position);
            Intent data = new Intent(this, InsuranceInfoAct.class);
            data.setAction("update_info");
            Bundle bundle = new Bundle();
            bundle.putSerializable("map", (Serializable) mBean);
            data.putExtras(bundle);
            startActivityForResult(data, CHOICE_INSURER);
        });
        lsvTbr.setOnItemClickListener((parent, view, position, id) -> {
            mBean = mItemsApplicant.get(position);
            Intent data = new Intent(this, ApplicantInfoAct.class);
            data.setAction("update_info");
            data.putExtra("case_code", mCaseCode);
            Bundle bundle = new Bundle();
            bundle.putSerializable("map", (Serializable) mBean);
            data.putExtras(bundle);
            startActivityForResult(data, CHOICE_APPLICANT);
        });
        lsvBeibxr.setOnItemClickListener((parent, view, position, id) -> {
            mBean = mItemsInsured.get(position);
            Intent data = new Intent(this, PaInsuranceInfoAct.class);
            data.setAction("update_info");
            Bundle bundle = new Bundle();
            bundle.putSerializable("map", (Serializable) mBean);
            data.putExtras(bundle);
            startActivityForResult(data, CHOICE_INSURED);
        });


        ivRight.setImageResource(R.mipmap.h_more);
        if (isJustShow) {
            chat.setVisibility(View.GONE);
        } else {
            // A long press deletes through the server with no confirmation, then reloads only this
            // list. Returning true consumes the long click so the tap listener does not also fire.
            lsvBxr.setOnItemLongClickListener((parent, view, position, id) -> {
                // 删除保险公司
                if (mItemsInsurer.get(position).get("insurerID") != null)
                    CaseRouter.function007(mItemsInsurer.get(position).get("insurerID"), new HttpAgent.ICallback() {
                        @Override
                        public void onFailure(int code, String message) {
                            StringUtil.showonFailure(CaseDetailAct.this, message);
                        }

                        @Override
                        public void onSuccess(@Nullable JSONObject data, @Nullable JSONArray list) {
                            getInsurerInfo();
                        }
                    });
                return true;
            });
            // Deletes the applicant through function108 and then reloads the applicant list.
            lsvTbr.setOnItemLongClickListener((parent, view, position, id) -> {
                // 删除申请人
                CaseRouter.function108(mItemsApplicant.get(position).get("applicantId"), new HttpAgent.ICallback() {
                    @Override
                    public void onFailure(int code, String message) {
                        StringUtil.showonFailure(CaseDetailAct.this, message);
                    }

                    @Override
                    public void onSuccess(@Nullable JSONObject data, @Nullable JSONArray list) {
                        getApplicantInfo();
                    }
                });

                return true;
            });
            // Deletes the insured party through function008 and then reloads the insured list.
            lsvBeibxr.setOnItemLongClickListener((parent, view, position, id) -> {
                // 删除被保人
                if (mItemsInsured.get(position).get("insuredID") != null)
                    CaseRouter.function008(mItemsInsured.get(position).get("insuredID"), new HttpAgent.ICallback() {
                        @Override
                        public void onFailure(int code, String message) {
                            StringUtil.showonFailure(CaseDetailAct.this, message);
                        }

                        @Override
                        public void onSuccess(@Nullable JSONObject data, @Nullable JSONArray list) {
                            getInsuredInfo();
                        }
                    });
                return true;
            });
            // Editable mode starts the more menu with the general share entry and shows the
            // ivRight button.
            moreMenus.add(MENU_SHARE_NOR);
            ivRight.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Fetches the case, stores the response in jsonObject, then fills the form and reloads all
     * three party lists. It is called again after accept actions so the buttons reflect the new
     * state.
     */
    public void getCaseDetail() {
        CaseRouter.function109(mCaseCode, application.userCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String message) {
                StringUtil.showonFailure(CaseDetailAct.this, message);
            }

            @Override
            public void onSuccess(@Nullable JSONObject data, @Nullable JSONArray list) {
                jsonObject = data;
                setInfo();
                getApplicantInfo();
                getInsuredInfo();
                getInsurerInfo();
            }
        });

    }

    /**
     * Back returns result 110 to the caller. tvBack and most forward navigations from this screen
     * do the same.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(110);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_case_detail;
    }

    @Override
    @OnClick({R.id.case_status, R.id.case_type, R.id.upd_fuck, R.id.case_yuanyin, R.id.case_date, R.id.put_date, R.id.put_type, R.id.tvBack, R.id.insurance_add, R.id.painsurance_add, R.id.ivRight, R.id.applicant_add, R.id.case_address, R.id.chat, R.id.tvMore1, R.id.left_btn, R.id.right_btn, R.id.ivRight1})
    public void onViewClicked(View view) {

        // Every click except back is blocked unless the user status code is "5". The dialog offers
        // verification, which returns through request 22.
        if (view.getId() != R.id.tvBack && !AeApplication.getInstance().userStautsCode.equals("5")) {
            showDialog();
            return;
        }

        switch (view.getId()) {
            case R.id.case_status:
                startActivity(CaseStateAct.getIntent(this, mCaseCode));
                break;
            case R.id.left_btn:
                leftSubmit();
                break;
            case R.id.right_btn:
                rightSubmit();
                break;
            case R.id.tvMore1:
                Log.e("mTaskCode " + mTaskCode);
                Intent intent = new Intent(CaseDetailAct.this, MoreAssNewAct.class);
                intent.putExtra("case_code", mCaseCode);
                intent.putExtra("role_code", mRoleCode);
                // mTaskType must be set here. Task type "1" gives the multi-person survey title;
                // any other value gives the collaborative report title.
                intent.putExtra("page_title", mTaskType.equals("1") ? "多人查勘指派" : "协同报告");
                intent.putExtra("gReason", GloBalParams.DEFAULT_NULL_STR);
                intent.putExtra("gContent", GloBalParams.DEFAULT_NULL_STR);
                intent.putExtra(GloBalParams.OPERATION_TYPE, "1");
                intent.putExtra("task_code", mTaskCode);
                intent.putExtra("task_type", mTaskType);
                intent.putExtra("case_status", mCaseStatus);

                intent.putExtra("caseType", mCaseType);
                // jsonObject must already be loaded. updateBtntx runs only after the load, and it
                // is what makes this button visible.
                intent.putExtra("obj", jsonObject.toString());
                startActivity(intent);
                setResult(110);
                finish();
                break;
            case R.id.chat:
                startActivity(new Intent(this, ChatMainAct.class).putExtra("case_code", mCaseCode));
                break;
            case R.id.insurance_add:
                startActivityForResult(new Intent(this, InsuranceInfoAct.class).setAction("add_info").putExtra("case_code", mCaseCode), CHOICE_INSURER);
                break;
            case R.id.painsurance_add:
                startActivityForResult(new Intent(this, PaInsuranceInfoAct.class).setAction("add_info").putExtra("case_code", mCaseCode), CHOICE_INSURED);
                break;
            case R.id.applicant_add:
                startActivityForResult(new Intent(this, ApplicantInfoAct.class).setAction("add_info").putExtra("case_code", mCaseCode), CHOICE_APPLICANT);
                break;
            case R.id.case_address:
                addressIndex = 0;
                // Request 78 is applied in onActivityResult only while addressIndex is 0.
                startActivityForResult(new Intent(this, CityAct.class), 78);
                break;
            case R.id.tvBack:
                setResult(110);
                finish();
                break;
            case R.id.case_date:
                // dateFlag picks the target of the date picker: false writes caseDate, true writes
                // putDate.
                dateFlag = false;
                onYearMonthDayPicker(view);
                break;
            case R.id.put_date:
                dateFlag = true;
                onYearMonthDayPicker(view);
                break;
            case R.id.case_yuanyin:
                chuXianYuanYin();
                break;
            case R.id.case_type:
                // Request 23 returns the risk type code and name from XianzhongAct.
                startActivityForResult(new Intent(this, XianzhongAct.class), 23);
                break;
            case R.id.put_type:
                choiceType2();
                break;
            case R.id.upd_fuck:

                // Saves the case with mode 3. The left button uses 1 and the right button uses 2
                // for status 0.
                requestFunc17(3);

                break;
            // caseOperatorFlag is filled by setInfo; until the detail has loaded, no cancel entry
            // is added. Missing entries are added to moreMenus on each tap before the sheet is built.
            case R.id.ivRight:
                // 多功能按钮，各种状态根据需求改变
                if (!mCaseExpertFlag.equals("0")) {
                    if (!moreMenus.contains(MENU_OPERA_ZJ)) moreMenus.add(MENU_OPERA_ZJ);
                    flag |= 2;
                }
                if ("2".equals(caseOperatorFlag)) {
                    if (!moreMenus.contains(MENU_CANCEL_CASE)) moreMenus.add(MENU_CANCEL_CASE);
                    flag |= 1;
                }
                moreShareMenu();
                break;
            // Popup menu. The case share callback only closes the dialog and logs; the helper
            // share entry only logs.
            case R.id.ivRight1:
                PopupMenu menu = new PopupMenu(this, ivRight1);
                menu.getMenuInflater().inflate(R.menu.case_detail_popup_menu, menu.getMenu());
                menu.setOnMenuItemClickListener(item -> {
                    switch (item.getItemId()) {
                        case R.id.case_share:
                            Log.e("case_share");
                            showShareDialog(shareDialog -> {
                                closeNowDialog();
                                Log.e("share phone:" + shareDialog.getUserCode());
                                Log.e("share ischeck:" + shareDialog.isCheckZJ());
                            });
                            break;
                        case R.id.case_helper_share:
                            Log.e("case_helper_share");
                            break;
                    }
                    return true;
                });
                menu.show();
                break;
        }
    }

    /**
     * Cannot be dismissed by touch. Confirming opens PersonRegisterAct for request 22, and
     * onActivityResult then calls function056 when the result is RESULT_OK.
     */
    public void showDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("您的账户未认证，不能操作案件详情！").setCancelable(false).setPositiveButton("去认证", (dialogInterface, i) -> startActivityForResult(new Intent(CaseDetailAct.this, PersonRegisterAct.class), 22)).setNegativeButton("取消", (d, i) -> {
        }).create().show();
    }

    /**
     * Left-button action, chosen by case status. FragmentCase.isUpdate is set afterwards in every
     * case, including when only a dialog was opened.
     */
    public void leftSubmit() {
        switch (mCaseStatus) {
            case CASE_STATUS_0:// 暂存
                requestFunc17(1);
                break;
            case CASE_STATUS_1:
                reuploadReport();
                break;
            case CASE_STATUS_4:
                // Reupdate flag "9" switches this status from uploading the report again to the
                // refusal sheet.
                if (!mCaseReupdateReportFlag.equals("9")) {
                    reuploadReport();
                } else {
                    refuseInfoNew();
                }
                break;
            case CASE_STATUS_5:// 拒接
                // Refusal is offered for sign "2", or for sign "1" when the task belongs to the
                // current user. Everyone else just closes with RESULT_OK.
                if (mTaskSign.equals("2") || (mTaskSign.equals("1") && isSelf)) {
                    refuseInfo();
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case CASE_STATUS_6:
                refuseInfoGL();
                break;
            case CASE_STATUS_7:// 拒接

                // For a pending task, refusal is offered only for sign "2". Any other task status
                // opens the file preview and closes this screen.
                if (mTaskStatus.equals("0")) {
                    if (mTaskSign.equals("2"))
                        refuseInfo();
                    else {
                        setResult(RESULT_OK);
                        finish();
                    }
                } else {
                    startActivity(doGetIntent());
                    setResult(RESULT_OK);
                    finish();
                }

                break;
            case CASE_STATUS_9:
                // Pending type "2" tasks can be refused. Sign "1" tasks, and type "2"
                // collaborative tasks opened from the more screen, just close. Everything else
                // opens the preview with the task code.
                if (mTaskStatus.equals("0") && mTaskType.equals("2")) {
                    refuseInfo();

                } else if (mTaskSign.equals("1") || (isFromMore && mTaskSign.equals("2") && mCaseType.equals("1") && mTaskType.equals("2"))) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    startActivity(doGetIntent().putExtra("task_code", mTaskCode));
                }
                break;

            // Statuses 11 and 13 are handled here only when the task is pending ("0") with type
            // "2". In every other case there is no break, and control falls into the shared group
            // below on purpose.
            case CASE_STATUS_11:
            case CASE_STATUS_13:
                if (mTaskStatus.equals("0") && mTaskType.equals("2")) {
                    if (isSelf) {
                        refuseInfo();
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                    break;
                }
                // 其余情况按下列状态处理
            case CASE_STATUS_10:
            case CASE_STATUS_12:
            case CASE_STATUS_14:
            case CASE_STATUS_25:
            case CASE_STATUS_26:
                // Task type "2" closes; other types open the file preview without finishing.
                if (mTaskType.equals("2")) {
                    setResult(RESULT_OK);
                    finish();
                } else
                    startActivity(doGetIntent());
                break;
            case CASE_STATUS_20:
                // Opens the report read-only and finishes without setting a result.
                startActivity(CheckReportAct.getIntent(this, mCaseCode, mTaskCode).putExtra("isView", true));
                finish();
                break;
            case CASE_STATUS_22:
                // An empty sign counts like sign "2" and leads to refusal.
                if (TextUtils.isEmpty(mTaskSign) || mTaskSign.equals("2"))
                    refuseInfo();
                else {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case CASE_STATUS_24:
                if (mTaskType.equals("2")) {
                    // The report is editable only for sign "1".
                    startActivity(CheckReportAct.getIntent(this, mCaseCode, mTaskCode).putExtra("isView", !mTaskSign.equals("1")));
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            // Statuses not listed open the file preview and keep this screen open.
            default:
                startActivity(doGetIntent());
                break;
        }
        FragmentCase.isUpdate = true;
    }

    /**
     * Preview intent. When taskSurvey is present, its recipient and task code replace the ones
     * from this screen's task.
     */
    private Intent doGetIntent() {
        return new Intent(this, CheckFilePreViewAct.class).putExtra("case_code", mCaseCode)
                .putExtra("case_status", mCaseStatus).putExtra("case_type", mCaseType)
                .putExtra("taskRecipient", taskSurvey != null ? taskSurvey.getTaskRecipient() : taskRecipient)
                .putExtra("task_code", taskSurvey != null ? taskSurvey.getTaskCode() : mTaskCode);
    }

    /**
     * The first block runs only when a task status is present and the case status is outside the
     * excluded list. In that block the task status alone picks the action: "4" opens review, "1"
     * opens upload, "0" accepts through function025, and any other value does nothing. This list
     * must match the one in updateBtntx, so that the label on the right button matches what
     * tapping it does.
     */
    public void rightSubmit() {
        Log.e("mCaseStatus:" + mCaseStatus + " mCaseType:" + mCaseType);
        if (mTaskStatus != null && !mTaskStatus.equals("") && mCaseStatus != CASE_STATUS_5 && mCaseStatus != CASE_STATUS_4 && mCaseStatus != CASE_STATUS_9 && mCaseStatus != CASE_STATUS_11 && mCaseStatus != CASE_STATUS_13
                && mCaseStatus != CASE_STATUS_10 && mCaseStatus != CASE_STATUS_12 && mCaseStatus != CASE_STATUS_14
                && mCaseStatus != CASE_STATUS_25 && mCaseStatus != CASE_STATUS_26 && mCaseStatus != CASE_STATUS_24 && mCaseStatus != CASE_STATUS_23) {

            if (mTaskStatus.equals("4")) {

                startActivity(CheckFileAct.getIntent(this, mCaseCode, mCaseType, mCaseStatus, mTaskCode));
                setResult(110);
                finish();

            } else if (mTaskStatus.equals("1")) {

                startActivity(UploadCheckFileAct2.getIntent(this, mCaseCode, mTaskCode, taskRecipient));
                setResult(110);
                finish();

            } else if (mTaskStatus.equals("0")) {
                requestFunc25();
            }

            return;
        }

        switch (mCaseStatus) {
            // Status 0 saves with mode 2; the left button saves with mode 1.
            case 0:
                requestFunc17(2);

                break;
            case CASE_STATUS_1:// 指派
                // Only three options here, so the MoreAssNewAct branch at index 3 cannot be
                // reached from this status.
                stringmItems = new String[]{"内部指派", "外部协同(公司)", "外部协同(个人)"};
                requestFun21();
                break;
            case CASE_STATUS_2:
                // requestFunc42 is sent without waiting for its reply; the list or the sheet opens
                // at once.
                requestFunc42();

                // When casePageFlag is set, assignment goes straight to AssesserListAct with
                // operation type "0".
                if (!StringUtil.isNull(mCasePageFlag)) {

                    startActivity(new Intent(this, AssesserListAct.class).putExtra("case_code", mCaseCode)
                            .putExtra("role_code", mRoleCode)
                            .putExtra("page_title", "指派")
                            .putExtra("task_code", mTaskCode)
                            .putExtra(GloBalParams.OPERATION_TYPE, "0"));
                    finish();

                } else {
                    Log.e("loginCode " + AeApplication.getInstance().loginCode);
                    // Login codes "4" and "6" get a fourth option, which choiceType maps to
                    // MoreAssNewAct.
                    if (AeApplication.getInstance().loginCode.equals("4") || AeApplication.getInstance().loginCode.equals("6"))
                        stringmItems = new String[]{"内部指派", "外部协同(公司)", "外部协同(个人)", "多人协同"};
                    choiceType();
                }
                break;
            case CASE_STATUS_3:
                if (!StringUtil.isNull(mCasePageFlag)) {

                    startActivity(new Intent(this, AssesserListAct.class).putExtra("case_code", mCaseCode)
                            .putExtra("role_code", mRoleCode)
                            .putExtra("page_title", "指派")
                            .putExtra("task_code", mTaskCode)
                            .putExtra(GloBalParams.OPERATION_TYPE, "0"));
                    finish();

                } else {
                    choiceType();
                }
                break;
            case CASE_STATUS_4:
                requestFun43();
                break;

            // Opens the approve/reject sheet, which sends function034 for this status.
            case CASE_STATUS_19:
                choicetype2();
                break;
            case CASE_STATUS_5:// 接收

                // With no task status, the case is accepted directly through function025.
                if (mTaskStatus != null) {
                    if (mTaskStatus.equals("0")) {
                        requestFunc25();
                    } else if (mTaskStatus.equals("1")) {
                        startActivity(UploadCheckFileAct2.getIntent(this, mCaseCode, mTaskCode, taskRecipient));
                        setResult(110);
                        finish();
                    } else if (mTaskStatus.equals("4")) {
                        startActivity(CheckFileAct.getIntent(this, mCaseCode, mCaseType, mCaseStatus, mTaskCode));
                        setResult(110);
                        finish();
                    }
                } else
                    requestFunc25();

                break;
            case CASE_STATUS_6:

                requestFucn31();

                break;
            case CASE_STATUS_7:
                startActivity(UploadCheckFileAct2.getIntent(this, mCaseCode, mTaskCode, taskRecipient));
                setResult(110);
                finish();
                break;
            case CASE_STATUS_8:
                Log.e("mCaseStatus:" + mCaseStatus + " mCaseType:" + mCaseType);
                startActivity(CheckFileAct.getIntent(this, mCaseCode, mCaseType, mCaseStatus, mTaskCode));
                setResult(110);
                finish();
                break;
            case CASE_STATUS_9:

                // mTaskStatus must be set. A pending task is accepted in place through
                // function119. Otherwise the owner uploads the report after the party checks, and
                // others open the report read-only.
                if (mTaskStatus.equals("0")) {
                    requestFunc119();
                } else {
                    if (isSelf) {
                        showFileType();
                    } else {
                        startActivity(CheckReportAct.getIntent(this, mCaseCode, mTaskCode).putExtra("isView", true));
                    }
                }
                break;

            case CASE_STATUS_10:
                startActivity(CheckReportAct.getIntent(this, mCaseCode, mTaskCode).putExtra("isView", !mTaskSign.equals("1")));
                setResult(110);
                finish();
                break;
            case CASE_STATUS_11:
                // Acceptance here needs a pending task of type "2" with sign "2" that belongs to
                // the current user. An owner whose task is not type "2" gets no action.
                if (mTaskStatus.equals("0") && mTaskType.equals("2") && mTaskSign.equals("2") && isSelf) {
                    requestFunc119();
                } else {
                    if (isSelf) {
                        if (mTaskType.equals("2")) {

                            // Task status "4" opens the report editable, without the party checks.
                            if (mTaskStatus.equals("4")) {
                                startActivity(CheckReportAct.getIntent(this, mCaseCode, mTaskCode));
                                setResult(110);
                                finish();
                            } else

                                showFileType();
                        }
                    } else {
                        startActivity(CheckReportAct.getIntent(this, mCaseCode, mTaskCode).putExtra("isView", true));
                        finish();
                    }
                }

                break;
            case CASE_STATUS_12:
                startActivity(CheckReportAct.getIntent(this, mCaseCode, mTaskCode).putExtra("isView", !mTaskSign.equals("1")));
                setResult(110);
                finish();
                break;
            case CASE_STATUS_13:
                // The owner goes straight to the upload screen, skipping the party checks. reFlag
                // keeps its last value, which is false unless reuploadReport ran.
                if (isSelf) {
                    toUploadReport();
                } else {
                    startActivity(CheckReportAct.getIntent(this, mCaseCode, mTaskCode).putExtra("isView", !mTaskSign.equals("1")));
                }
                break;
            case CASE_STATUS_14:
                startActivity(CheckReportAct.getIntent(this, mCaseCode, mTaskCode).putExtra("isView", !mTaskSign.equals("1")));
                setResult(110);
                finish();
                break;
            case CASE_STATUS_20:
                startActivity(CheckFileAct.getIntent(this, mCaseCode, mCaseType, mCaseStatus, mTaskCode));
                setResult(110);
                finish();
                break;
            case CASE_STATUS_21:
                stringmItems = new String[]{"内部指派", "外部协同(公司)", "外部协同(个人)"};
                choiceType();
                break;
            case CASE_STATUS_22:
                // Sent first and not awaited, as for status 2; then the three-item assignment
                // sheet opens.
                requestFunc42();
                stringmItems = new String[]{"内部指派", "外部协同(公司)", "外部协同(个人)"};
                choiceType();
                break;
            case CASE_STATUS_23:
                Log.e("mCaseStatus:" + mCaseStatus + " mCaseType:" + mCaseType);
                startActivity(UploadCheckFileAct2.getIntent(this, mCaseCode, mTaskCode, taskRecipient).putExtra("case_status", mCaseStatus));
                setResult(110);
                finish();
                break;
            case CASE_STATUS_24:
                reuploadReport();
                break;
            case CASE_STATUS_25:
            case CASE_STATUS_26:
                startActivity(CheckReportAct.getIntent(this, mCaseCode, mTaskCode).putExtra("isView", !mTaskSign.equals("1")));
                setResult(110);
                finish();
                break;
        }
        FragmentCase.isUpdate = true;

    }

    /**
     * Sets button labels and visibility to match leftSubmit and rightSubmit. It runs on the UI
     * thread after each detail load. Views are only changed where a branch sets them, so anything
     * a branch does not touch keeps its earlier state.
     */
    public void updateBtntx() {
        Log.e("mCaseStatus:" + mCaseStatus + " caseType:" + mCaseType + " mTaskStatus:" + mTaskStatus);

        // mTaskStatus must be set when task is present. Worked example: status 7 opened from the
        // list shows tvMore1. Status 9 shows it when not opened from the more screen, or when
        // opened from it with isCanCreateMore and task type "2".
        if (task != null && task.getTaskSign().equals("1") && mTaskStatus.equals("1") && isSelf &&
                (mTaskType.equals("1") || mTaskType.equals("2"))) {
            tvMore1.setText(mTaskType.equals("1") ? "多人查勘指派" : "协同报告");
            tvMore1.setVisibility(mCaseStatus == CASE_STATUS_7 && !isFromMore ? View.VISIBLE : mCaseStatus == CASE_STATUS_9 && (!isFromMore || (isFromMore && isCanCreateMore && mTaskType.equals("2"))) ? View.VISIBLE : View.GONE);
        } else {
            tvMore1.setVisibility(View.GONE);
        }

        // This is the same excluded status list as in rightSubmit. Keep the two in step: this
        // branch labels the buttons from the task status, and rightSubmit's first block acts on
        // that same task status.
        if (!TextUtils.isEmpty(mTaskStatus) && !(mCaseStatus == CASE_STATUS_5 || mCaseStatus == CASE_STATUS_4 || mCaseStatus == CASE_STATUS_9 || mCaseStatus == CASE_STATUS_11 || mCaseStatus == CASE_STATUS_13 || mCaseStatus == CASE_STATUS_10 || mCaseStatus == CASE_STATUS_12 || mCaseStatus == CASE_STATUS_14 || mCaseStatus == CASE_STATUS_25 || mCaseStatus == CASE_STATUS_26 || mCaseStatus == CASE_STATUS_24 || mCaseStatus == CASE_STATUS_23)) {
            leftBtn.setVisibility(View.GONE);
            if (mTaskStatus.equals("4")) {
                // Case types "1" and "3" add the expert request at the front of the menu and the
                // helper share at the end, and show ivRight.
                if (mCaseType.equals("1") || mCaseType.equals("3")) {
                    ivRight.setVisibility(View.VISIBLE);
                    if (!moreMenus.contains(MENU_HELPER_ZJ)) moreMenus.add(0, MENU_HELPER_ZJ);
                    if (!moreMenus.contains(MENU_SHARE_HELP)) moreMenus.add(MENU_SHARE_HELP);
                }
                rightBtn.setText("审核查勘资料");
            } else if (mTaskStatus.equals("1")) {

                if (isSelf) {
                    rightBtn.setText("上传查勘资料");
                    rightBtn.setVisibility(View.VISIBLE);
                } else {
                    rightBtn.setVisibility(View.GONE);
                    leftBtn.setVisibility(View.VISIBLE);
                }
            } else if (mTaskStatus.equals("0")) {
                if (isJustShow) {
                    leftBtn.setVisibility(View.GONE);
                    rightBtn.setVisibility(View.GONE);
                } else {
                    // The same pending-task labels are used by rightSubmit, which accepts through
                    // function025.
                    leftBtn.setText("拒接");
                    leftBtn.setVisibility(View.VISIBLE);
                    rightBtn.setText("接收");
                }
            } else if (mTaskStatus.equals("2")) {
                leftBtn.setText("查勘资料");
                leftBtn.setVisibility(View.VISIBLE);
                rightBtn.setVisibility(View.GONE);
            }
            return;
        }

        switch (mCaseStatus) {
            case CASE_STATUS_0:
                leftBtn.setText("暂存");
                rightBtn.setText("确认立案");

                break;
            case CASE_STATUS_1:
                leftBtn.setVisibility(View.GONE);
                rightBtn.setText("指派");
                break;
            case CASE_STATUS_2:
                leftBtn.setVisibility(View.GONE);
                rightBtn.setText("指派");
                break;
            case CASE_STATUS_3:
                leftBtn.setVisibility(View.GONE);
                rightBtn.setText("指派");
                break;
            case CASE_STATUS_4:
                leftBtn.setText("拒接");
                leftBtn.setVisibility(View.VISIBLE);
                rightBtn.setText("接收");
                break;
            case CASE_STATUS_5:
                if (mTaskStatus != null) {
                    leftBtn.setVisibility(View.GONE);

                    if (mTaskStatus.equals("0")) {
                        leftBtn.setText("拒接");
                        leftBtn.setVisibility(View.VISIBLE);
                        rightBtn.setText("接收");
                    } else if (mTaskStatus.equals("1")) {

                        rightBtn.setText("上传查勘资料");
                    } else if (mTaskStatus.equals("4")) {
                        rightBtn.setText("审核查勘资料");
                    }
                } else {
                    if (!isJustShow) {
                        leftBtn.setText("拒接");
                        leftBtn.setVisibility(View.VISIBLE);
                        rightBtn.setText("接收");
                    }
                }

                break;
            case CASE_STATUS_6:
                leftBtn.setText("拒接");
                leftBtn.setVisibility(View.VISIBLE);
                rightBtn.setText("指导意见");
                break;
            case CASE_STATUS_7:
                leftBtn.setVisibility(View.GONE);

                // A value of 1 only changes the label. rightSubmit for status 7 always opens the
                // upload screen.
                if (mCaseExistInvestigationFlag == 1){
                    rightBtn.setText("查勘资料");
                }
                else
                rightBtn.setText("上传查勘资料");

                break;
            case CASE_STATUS_8:
                if (mCaseType.equals("1") || mCaseType.equals("3")) {
                    ivRight.setVisibility(View.VISIBLE);
                    if (!moreMenus.contains(MENU_HELPER_ZJ)) moreMenus.add(0, MENU_HELPER_ZJ);
                    if (!moreMenus.contains(MENU_SHARE_HELP)) moreMenus.add(MENU_SHARE_HELP);
                }
                leftBtn.setVisibility(View.GONE);
                rightBtn.setText("审核查勘资料");
                break;
            case CASE_STATUS_9:
                leftBtn.setText("查勘资料");
                // Case type "3" has no survey-file button.
                leftBtn.setVisibility(mCaseType.equals("3") ? View.GONE : View.VISIBLE);
                if (mTaskSign.equals("1")) {
                    if (isSelf) {
                        if (mTaskType.equals("2")) {
                            rightBtn.setText("上传报告");
                            rightBtn.setVisibility(View.VISIBLE);
                        } else
                            rightBtn.setVisibility(View.GONE);
                    } else {
                        rightBtn.setVisibility(View.GONE);
                        tvMore1.setVisibility(View.GONE);
                    }
                } else {
                    if (mTaskType.equals("2")) {
                        if (isSelf) {
                            rightBtn.setText("上传报告");
                            rightBtn.setVisibility(View.VISIBLE);
                        } else {
                            rightBtn.setText("查看报告");
                            rightBtn.setVisibility(View.VISIBLE);
                        }
                    } else
                        rightBtn.setVisibility(View.GONE);
                }


                // A pending task replaces the labels set above, whatever the sign. The expert and
                // share entries are added only when the task is not pending.
                if (!TextUtils.isEmpty(mTaskStatus) && mTaskStatus.equals("0")) {
                    if (isJustShow) {
                        leftBtn.setVisibility(View.GONE);
                        rightBtn.setVisibility(View.GONE);
                    } else {
                        leftBtn.setText("拒接");
                        rightBtn.setText("接收");
                        leftBtn.setVisibility(View.VISIBLE);
                        rightBtn.setVisibility(View.VISIBLE);
                    }
                } else if (mCaseType.equals("1") || mCaseType.equals("3")) {
                    ivRight.setVisibility(View.VISIBLE);
                    if (!moreMenus.contains(MENU_HELPER_ZJ)) moreMenus.add(0, MENU_HELPER_ZJ);
                    if (!moreMenus.contains(MENU_SHARE_HELP)) moreMenus.add(MENU_SHARE_HELP);
                }
                break;
            case CASE_STATUS_10:
                leftBtn.setText("查勘资料");
                rightBtn.setText("查看报告");
                if (mTaskType != null && mTaskType.equals("1")) {
                    rightBtn.setVisibility(View.GONE);
                }
                break;
            case CASE_STATUS_11:

                if (mCaseType.equals("1") || mCaseType.equals("3")) {
                    ivRight.setVisibility(View.VISIBLE);
                    if (!moreMenus.contains(MENU_HELPER_ZJ)) moreMenus.add(0, MENU_HELPER_ZJ);
                    if (!moreMenus.contains(MENU_SHARE_HELP)) moreMenus.add(MENU_SHARE_HELP);
                }
                leftBtn.setText("查勘资料");
                leftBtn.setVisibility(mCaseType.equals("3") ? View.GONE : View.VISIBLE);
                if (isSelf) {
                    // mTaskStatus must be set for an owner here. Statuses "1" and "5" both lead to
                    // report upload.
                    switch (mTaskStatus) {
                        case "0":
                            rightBtn.setText("接收");
                            leftBtn.setText("拒接");
                            break;
                        case "1":
                            rightBtn.setText("上传报告");
                            break;
                        case "5":
                            rightBtn.setText("上传报告");
                            break;
                        default:

                            if (mTaskType.equals("2")) {
                                rightBtn.setText("查看报告");
                            } else
                                rightBtn.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    rightBtn.setVisibility(View.GONE);
                    // Non-owners can view the report only for type "2" tasks that are no longer
                    // pending.
                    if (mTaskType.equals("2") && !mTaskStatus.equals("0")) {
                        rightBtn.setText("查看报告");
                        rightBtn.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case CASE_STATUS_12:
                leftBtn.setText("查勘资料");
                rightBtn.setText("查看报告");
                rightBtn.setVisibility(mTaskType != null && mTaskType.equals("1") ? View.GONE : View.VISIBLE);
                break;
            case CASE_STATUS_13:
                if (mCaseType.equals("1") || mCaseType.equals("3")) {
                    ivRight.setVisibility(View.VISIBLE);
                    if (!moreMenus.contains(MENU_HELPER_ZJ)) moreMenus.add(0, MENU_HELPER_ZJ);
                    if (!moreMenus.contains(MENU_SHARE_HELP)) moreMenus.add(MENU_SHARE_HELP);
                }
                leftBtn.setText("查勘资料");
                leftBtn.setVisibility(mCaseType.equals("3") ? View.GONE : View.VISIBLE);
                rightBtn.setText(isSelf ? "上传报告" : "查看报告");
                break;
            case CASE_STATUS_14:
                leftBtn.setText("查勘资料");
                rightBtn.setText("查看报告");
                rightBtn.setVisibility(mTaskType != null && mTaskType.equals("1") ? View.GONE : View.VISIBLE);
                break;
            // Statuses 15 to 18 leave both buttons as the layout or an earlier pass left them.
            case CASE_STATUS_15:

                break;
            case CASE_STATUS_16:

                break;
            case CASE_STATUS_17:

                break;
            case CASE_STATUS_18:

                break;
            case CASE_STATUS_19:
                rightBtn.setText("查勘审批外包");
                break;
            case CASE_STATUS_20:
                leftBtn.setText("查看报告");
                rightBtn.setText("查勘资料");
                ivRight.setVisibility(View.VISIBLE);
                break;
            case CASE_STATUS_21:
                leftBtn.setVisibility(View.GONE);
                rightBtn.setText("指派");
                break;
            case CASE_STATUS_22:
                leftBtn.setText("拒接");
                leftBtn.setVisibility(View.VISIBLE);
                rightBtn.setText("接收并指派");
                break;
            case CASE_STATUS_23:
                rightBtn.setText("补充查勘资料");
                break;
            case CASE_STATUS_24:
                // Sign "1" labels the button as adding to the loss report. The owner sees only the
                // right button; others see only the left one.
                rightBtn.setText(mTaskSign.equals("1") ? "补充定损报告" : "上传报告");
                leftBtn.setText(mTaskType.equals("2") ? "查看报告" : "查勘资料");
                leftBtn.setVisibility(isSelf ? View.GONE : View.VISIBLE);
                rightBtn.setVisibility(isSelf ? View.VISIBLE : View.GONE);
                break;
            case CASE_STATUS_25:
            case CASE_STATUS_26:
                rightBtn.setText("查看报告");
                if (mTaskType != null && mTaskType.equals("1")) {
                    rightBtn.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Fills the form from jsonObject and sets every flag the buttons depend on. It posts to the UI
     * thread because it is called from a network callback. org.json's optString gives "" and
     * optInt gives 0 for missing keys, so a response with no caseStatus is treated as
     * CASE_STATUS_0. Any exception is logged, and the fields after the failing one stay unset.
     */
    public void setInfo() {

        runOnUiThread(() -> {
            try {
                // Shown as "status name : current operator".
                caseStatus.setText(jsonObject.optString("caseStatusName") + " : " +
                        jsonObject.optString("caseCurrentOperator"));
                tvTitle.setText("案件详情");
                // 获取案件编号标题
                String caseCode = jsonObject.optString("caseCode");
                caseNum.setText(caseCode);
                // 获取案件名称
                String caseName = jsonObject.optString("caseName");
                caseTitle.setText(caseName);
                // 获取保单号
                String casePolicyNo = jsonObject.optString("casePolicyNo");
                baodanNum.setText(casePolicyNo);
                // 获取报案号
                String caseReportNo = jsonObject.optString("caseReportNo");
                baoanNum.setText(caseReportNo);
                // 获取险种类型
                String caseRiskTypeName = jsonObject.optString("caseRiskTypeName");
                caseType.setText(caseRiskTypeName);
                // 获取出险时间
                String caseTime = jsonObject.optString("caseTime");
                caseDate.setText(caseTime);
                // 获取出险原因
                String caseRiskReason = jsonObject.optString("caseRiskReason");
                caseYuanyin.setText(caseRiskReason);
                // 获取委托时间
                String caseCreatedTime = jsonObject.optString("caseCreatedTime");
                putDate.setText(caseCreatedTime);
                // 获取委托类型
                String caseTypeName = jsonObject.optString("caseTypeName");
                putType.setText(caseTypeName);
                // 获取标的
                String caseObject = jsonObject.optString("caseObject");
                biaodiInfo.setText(caseObject);
                // 获取案件金额
                String caseAmt = jsonObject.optString("caseAmt");
                jine.setText(caseAmt);

                // 获取案件地址
                String caseAddr = jsonObject.optString("caseAddrTotal");
                caseAddress.setText(caseAddr);
                caseRemark.setText(jsonObject.optString("caseRemark"));
                // 获取估算金额
                String caseAssessAmt = jsonObject.optString("caseAssessAmt");
                gsjine.setText(caseAssessAmt);
                // 获取定损金额
                String caseDamageAmt = jsonObject.optString("caseDamageAmt");
                // Inside the lambda, this still means the activity, so this line fills the field
                // that the local variable above hides. toUploadReport later reads that field.
                this.caseDamageAmt = caseDamageAmt;
                dsjine.setText(caseDamageAmt);
                // 获取理算结案金额
                String caseAdjustmentAmt = jsonObject.optString("caseAdjustmentAmt");
                cblsjine.setText(caseAdjustmentAmt);
                // 获取专家指导标示
                mCaseExpertFlag = jsonObject.optString("caseExpertFlag");


                mCasePageFlag = jsonObject.optString("casePageFlag");
                // 获取查勘员补录查勘报告标示
                mCaseReupdateReportFlag = jsonObject.optString("caseReupdateReportFlag");
                // 获取案件可更改标识
                caseUpdateFlag = jsonObject.optInt("caseUpdateFlag");
                // 获取案件是否是查勘管控的案件
                mCaseExistInvestigationFlag = jsonObject.optInt("caseExistInvestigationFlag");
                // 获取 案件当前状态码
                mCaseStatus = jsonObject.optInt("caseStatus");
                // 获取险种代码

                xianzhongCode = jsonObject.optString("caseRiskTypeCode");
                // 获取案件类型代码
                mCaseType = jsonObject.optString("caseType");
                // This runs before updateBtntx, which can hide the left button again depending on
                // the status.
                if (mCaseType.equals("1") && !TextUtils.isEmpty(mTaskType) && mTaskType.equals("2")) {
                    leftBtn.setVisibility(View.VISIBLE);
                }
                // Copied into the application so other screens read the same case type, status and
                // risk code.
                application.caseType = mCaseType;
                application.caseStatus = mCaseStatus;
                application.xianzhongCode = xianzhongCode;
                mCaseTime = jsonObject.optString("caseTime");
                mCaseAdrr = jsonObject.optString("caseAddr");
                // 获取出险详细地址
                String caseAddrDetail = jsonObject.optString("caseAddrDetail");
                caseAddressDetail.setText(caseAddrDetail);

                // 获取案件委托时间
                mCaseEnrustTime = jsonObject.optString("caseCreatedTime");
                // The ivRight handler reads it to decide whether to offer case cancellation.
                caseOperatorFlag = jsonObject.optString("caseOperatorFlag");

                // The address parts are shared through the application as well.
                application.detailAddress = jsonObject.optString("caseAddrDetail");
                application.cityCode = jsonObject.optString("caseAddr");
                application.cityName = jsonObject.optString("caseAddrTotal");

                // Must run after all the fields above are parsed, because it reads mCaseType,
                // mCaseStatus, mCaseExistInvestigationFlag and the task fields.
                updateBtntx();

                // Flag 2 locks the commission type and commission date.
                if (caseUpdateFlag == 2) {

                    putType.setEnabled(false);
                    putDate.setEnabled(false);

                }

                // The role code and the assignment sheet labels follow the case type. For type "1"
                // they follow the task type instead. With no task type, only statuses 1 and 21 set
                // a role; other statuses keep the previous mRoleCode, which is null on the first
                // load. rightSubmit may replace stringmItems again before a sheet opens.
                if (mCaseType.equals("2")) {
                    mRoleCode = "6";
                    stringmItems = new String[]{"内部指派", "外部协同(公司)", "外部协同(查勘员)"};
                } else if (mCaseType.equals("3")) {
                    mRoleCode = "4";
                    stringmItems = new String[]{"内部指派", "外部协同(公司)", "外部协同(个人)"};
                } else if (mCaseType.equals("4")) {
                    mRoleCode = "7";
                    stringmItems = new String[]{"内部指派", "外部协同(公司)", "外部协同(专家)"};
                } else if (mCaseType.equals("1")) {
                    if (!TextUtils.isEmpty(mTaskType)) {
                        switch (mTaskType) {
                            case "1":
                                mRoleCode = "6";
                                stringmItems = new String[]{"内部指派", "外部协同(公司)", "外部协同(查勘员)"};
                                break;
                            case "2":
                                mRoleCode = "4";
                                stringmItems = new String[]{"内部指派", "外部协同(公司)", "外部协同(个人)"};
                                break;
                            case "3":
                                mRoleCode = "7";
                                stringmItems = new String[]{"内部指派", "外部协同(公司)", "外部协同(专家)"};
                                break;
                            default:
                                mRoleCode = "6";
                                break;
                        }
                    } else {
                        switch (mCaseStatus) {
                            case CASE_STATUS_1:
                                mRoleCode = "6";
                                break;
                            case CASE_STATUS_21:
                                mRoleCode = "4";
                                break;
                        }
                    }
                }

                // Operator flag "2" shows ivRight, and tapping it then offers case cancellation.
                if (caseOperatorFlag.equals("2")) {
                    ivRight.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("case_error:", e);
            }

        });

    }

    // 审核（1 同意 2 不同意）
    public void requestFunc41(int nub) {
        // Sent from the approve/reject sheet with 1 or 2. On success the screen closes with result
        // 110.
        CaseRouter.function076(mCaseCode, application.userCode, nub, GloBalParams.DEFAULT_NULL_STR, GloBalParams.DEFAULT_NULL_STR, GloBalParams.DEFAULT_NULL_STR, GloBalParams.DEFAULT_NULL_STR, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String message) {
                StringUtil.showonFailure(CaseDetailAct.this, message);
            }

            @Override
            public void onSuccess(@Nullable JSONObject data, @Nullable JSONArray list) {
                successClose();
            }
        });
    }

    // 撤销案件
    public void requestFunc20(String recode) {
        CaseRouter.function020(mCaseCode, application.userCode, recode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String message) {
                StringUtil.showonFailure(CaseDetailAct.this, message);
            }

            @Override
            public void onSuccess(@Nullable JSONObject data, @Nullable JSONArray list) {
                successClose();
            }
        });
    }

    /**
     * On success the application status is set to 3 at once, and the detail is then reloaded.
     */
    public void requestFunc42() {
        CaseRouter.function042(mCaseCode, application.userCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String message) {
                StringUtil.showonFailure(CaseDetailAct.this, message);
            }

            @Override
            public void onSuccess(@Nullable JSONObject data, @Nullable JSONArray list) {
                FragmentCase.isUpdate = true;
                application.caseStatus = 3;
                getCaseDetail();
            }
        });
    }

    // 委托审核确认
    public void requsetFunc34(int status) {
        // （1通过 2拒绝）
        CaseRouter.function034(mCaseCode, application.userCode, status, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String message) {
                StringUtil.showonFailure(CaseDetailAct.this, message);
            }

            @Override
            public void onSuccess(@Nullable JSONObject data, @Nullable JSONArray list) {
                successClose();
            }
        });
    }

    // 转派（选择类型dialog，区别跳转页面）
    String stringmItems[] = {"内部指派", "外部协同", "专家"};

    /**
     * Positions 1 and 2 return before startActivity, so the null intent is never started. Every
     * other choice closes this screen with result 110.
     */
    public void requestFun21() {
        Log.e("requestFun21 " + mCaseStatus);

        ActionSheetDialog dialog = new ActionSheetDialog(this, stringmItems, null);
        dialog.title("指派给").titleTextSize_SP(14.5f).layoutAnimation(null).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            Intent intent = null;
            switch (position) {
                case 0:
                    intent = new Intent(CaseDetailAct.this, AssesserListAct.class);
                    intent.putExtra("case_code", mCaseCode);
                    intent.putExtra("role_code", mRoleCode);
                    intent.putExtra("page_title", stringmItems[position]);
                    intent.putExtra("gReason", GloBalParams.DEFAULT_NULL_STR);
                    intent.putExtra("gContent", GloBalParams.DEFAULT_NULL_STR);
                    intent.putExtra("task_code", mTaskCode);
                    intent.putExtra(GloBalParams.OPERATION_TYPE, "1");
                    break;
                case 1:
                    intent = new Intent(CaseDetailAct.this, CompanyListAct.class);
                    intent.putExtra("case_code", mCaseCode);
                    intent.putExtra("page_title", stringmItems[position]);
                    intent.putExtra("gReason", GloBalParams.DEFAULT_NULL_STR);
                    intent.putExtra("gContent", GloBalParams.DEFAULT_NULL_STR);
                    break;
                case 2:
                    toast("此功能暂未开放");
                    return;
                case 3:
                    intent = new Intent(CaseDetailAct.this, MoreAssNewAct.class);
                    intent.putExtra("case_code", mCaseCode);
                    intent.putExtra("role_code", mRoleCode);
                    intent.putExtra("page_title", stringmItems[position]);
                    intent.putExtra("gReason", GloBalParams.DEFAULT_NULL_STR);
                    intent.putExtra("gContent", GloBalParams.DEFAULT_NULL_STR);
                    intent.putExtra(GloBalParams.OPERATION_TYPE, "1");
                    intent.putExtra("task_code", mTaskCode);
                    intent.putExtra("task_type", mTaskType);
                    intent.putExtra("case_status", mCaseStatus);

                    intent.putExtra("caseType", mCaseType);
                    break;
            }
            startActivity(intent);
            setResult(110);
            finish();
        });
    }

    // 查勘审核
    public void requestFucn31() {

        CaseRouter.function031(mCaseCode, application.userCode, new SurveyReviewCallback(this));

    }

    // 分派退回确认
    public void requestFunc26(String recode) {
        CaseRouter.function026(mCaseCode, application.userCode, mTaskCode, recode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String message) {
                StringUtil.showonFailure(CaseDetailAct.this, message);
            }

            @Override
            public void onSuccess(@Nullable JSONObject data, @Nullable JSONArray list) {
                successClose();
            }
        });
    }

    // 接受任务
    public void requestFunc119() {
        CaseRouter.function119(mCaseCode, mTaskCode, application.userCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String message) {
                StringUtil.showonFailure(CaseDetailAct.this, message);
            }

            @Override
            public void onSuccess(@Nullable JSONObject data, @Nullable JSONArray list) {
                // The task status comes only from the launching intent and is not read from the
                // detail response. Moving a pending "0" to "1" here is what lets the reload show
                // the accepted-state buttons.
                if (mTaskStatus != null && mTaskStatus.equals("0")) {
                    mTaskStatus = "1";
                }
                getCaseDetail();
                isUpdateList = true;
            }
        });
    }

    // 接收案件
    public void requestFun43() {
        // Both branches reload the detail. The local pending-to-accepted change mirrors
        // requestFunc119.
        CaseRouter.function043(mCaseCode, application.userCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String message) {
                StringUtil.showonFailure(CaseDetailAct.this, message);
            }

            @Override
            public void onSuccess(@Nullable JSONObject data, @Nullable JSONArray list) {
                if (mTaskStatus != null && mTaskStatus.equals("0")) {
                    mTaskStatus = "1";
                }
                if (mCaseType.equals("1")) {
                    getCaseDetail();
                } else
                    getCaseDetail();
            }
        });
    }

    // 接收任务
    public void requestFunc25() {

        // Same as requestFunc119: advance the local task status, then reload so the buttons switch
        // to upload.
        CaseRouter.function025(mCaseCode, application.userCode, mTaskCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String message) {
                StringUtil.showonFailure(CaseDetailAct.this, message);
            }

            @Override
            public void onSuccess(@Nullable JSONObject data, @Nullable JSONArray list) {
                if (mTaskStatus != null && mTaskStatus.equals("0")) {
                    mTaskStatus = "1";
                }
                getCaseDetail();
            }
        });

    }

    // 协助拒绝
    public void requestFunc36(String recode) {
        CaseRouter.function036(mCaseCode, application.userCode, recode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String message) {
                StringUtil.showonFailure(CaseDetailAct.this, message);
            }

            @Override
            public void onSuccess(@Nullable JSONObject data, @Nullable JSONArray list) {
                successClose();
            }

        });
    }

    // 保存案件信息
    public void requestFunc17(int nub) {

        // Empty fields are sent as the default null marker. The amount defaults to "0" so
        // parseFloat does not get an empty string; any other non-numeric text stops the save with
        // a toast before the request is sent.
        String s1 = baoanNum.getText().toString();
        String s2 = baodanNum.getText().toString();
        String s3 = jine.getText().toString();
        String s4 = caseAddressDetail.getText().toString();
        String s5 = caseRemark.getText().toString();

        if (StringUtil.isNull(s1))
            s1 = GloBalParams.DEFAULT_NULL_STR;

        if (StringUtil.isNull(s2))
            s2 = GloBalParams.DEFAULT_NULL_STR;

        if (StringUtil.isNull(s3))
            s3 = "0";

        if (StringUtil.isNull(s4))
            s4 = GloBalParams.DEFAULT_NULL_STR;

        if (StringUtil.isNull(s5))
            s5 = GloBalParams.DEFAULT_NULL_STR;

        float amount;
        try {
            amount = Float.parseFloat(s3);
        } catch (NumberFormatException e) {
            toast("请输入正确的金额");
            return;
        }

        // Mode nub is 1 from the left draft button, 2 from confirming a status-0 case, and 3 from
        // upd_fuck. Every success closes the screen.
        CaseRouter.function110(mCaseCode, s1, mCaseTime, mCaseAdrr, s4, mCaseEnrustTime, s2,
                xianzhongCode,
                caseYuanyin.getText().toString(), biaodiInfo.getText().toString(),
                amount,
                mCaseType,
                application.userCode, nub, s5, new HttpAgent.ICallback() {

                    @Override
                    public void onFailure(int code, String message) {
                        StringUtil.showonFailure(CaseDetailAct.this, message);
                    }

                    @Override
                    public void onSuccess(@Nullable JSONObject data, @Nullable JSONArray list) {
                        successClose();
                    }
                });

    }

    // 申请专家

    public void applyExpert() {
        // Always uses role "7", and sets application.isExpert before leaving.
        Intent intent = new Intent(CaseDetailAct.this, AssesserListAct.class);
        intent.putExtra("case_code", mCaseCode);
        intent.putExtra("role_code", "7");
        intent.putExtra("page_title", "指派");
        intent.putExtra(GloBalParams.OPERATION_TYPE, "0");
        intent.putExtra("task_code", mTaskCode);
        application.isExpert = true;
        startActivity(intent);
        setResult(110);
        finish();
    }

    // 获取申请人
    public void getApplicantInfo() {

        CaseRouter.function107(mCaseCode, new ApplicantListCallback(this));


    }

    // 获取被保人
    public void getInsuredInfo() {
        CaseRouter.function013(mCaseCode, new InsuredListCallback(this));
    }

    // 获取保险人
    public void getInsurerInfo() {

        CaseRouter.function012(mCaseCode, new InsurerListCallback(this));
    }

    /**
     * Sends function047 for this case and closes on success.
     */
    public void checkOff() {
        CaseRouter.function047(mCaseCode, new CheckOffCallback(this));
    }


    /**
     * Requests 1 to 3 reload whatever the result, so cancelling an editor also refreshes its list.
     * Requests 23 and 78 apply only when data came back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHOICE_INSURED:
                getInsuredInfo();
                break;
            case CHOICE_INSURER:
                mItemsInsurer.clear();
                getInsurerInfo();
                break;
            case CHOICE_APPLICANT:
                getApplicantInfo();
                break;
            case 22:
                if (resultCode == RESULT_OK) {
                    UserRouter.function056(application.userCode, new UserStatusCallback(this));
                }
                break;
            case 23:
                if (data != null) {
                    xianzhongCode = data.getStringExtra(GloBalParams.XIANZHONG_CODE);
                    caseType.setText(data.getStringExtra(GloBalParams.XIANZHONG_NAME));
                }
                break;
            case 78:
                // The address shows "province city county" with single spaces; only the county
                // code is kept for saving.
                if (data != null && addressIndex == 0) {
                    caseAddress.setText(data.getStringExtra(GloBalParams.PROVINCE_NAME) + " " + data.getStringExtra(GloBalParams.CITY_NAME) + " " + data.getStringExtra(GloBalParams.COUNTRY_NAME));
                    mCaseAdrr = data.getStringExtra(GloBalParams.COUNTRY_CODE);
                }
                break;
        }

    }

    /**
     * Position 0 sends 1 and position 1 sends 2. Only statuses 8 and 19 send anything.
     */
    public void choicetype2() {
        String[] stringItems = new String[]{"同意", "不同意"};
        final ActionSheetDialog dialog = new ActionSheetDialog(CaseDetailAct.this, stringItems, null);
        dialog.title("审核").titleTextSize_SP(14.5f).layoutAnimation(null).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            switch (position) {
                case 0:
                    if (mCaseStatus == CASE_STATUS_8)
                        requestFunc41(1);
                    if (mCaseStatus == CASE_STATUS_19)
                        requsetFunc34(1);
                    break;
                case 1:
                    if (mCaseStatus == CASE_STATUS_8)
                        requestFunc41(2);
                    if (mCaseStatus == CASE_STATUS_19)
                        requsetFunc34(2);
                    break;
            }
            dialog.dismiss();
        });

    }

    /**
     * Same mapping as requestFun21, but without the task type extra.
     */
    public void choiceType() {
        Log.e("choiceType " + mCaseStatus);

        ActionSheetDialog dialog = new ActionSheetDialog(CaseDetailAct.this, stringmItems, null);
        dialog.title("指派给").titleTextSize_SP(14.5f).layoutAnimation(null).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            Intent intent = null;
            switch (position) {
                case 0:
                    intent = new Intent(CaseDetailAct.this, AssesserListAct.class);
                    intent.putExtra("case_code", mCaseCode);
                    intent.putExtra("role_code", mRoleCode);
                    intent.putExtra("page_title", stringmItems[position]);
                    intent.putExtra("gReason", GloBalParams.DEFAULT_NULL_STR);
                    intent.putExtra("gContent", GloBalParams.DEFAULT_NULL_STR);
                    intent.putExtra(GloBalParams.OPERATION_TYPE, "1");
                    intent.putExtra("task_code", mTaskCode);
                    break;
                case 1:
                    intent = new Intent(CaseDetailAct.this, CompanyListAct.class);
                    intent.putExtra("case_code", mCaseCode);
                    intent.putExtra("page_title", stringmItems[position]);
                    intent.putExtra("gReason", GloBalParams.DEFAULT_NULL_STR);
                    intent.putExtra("gContent", GloBalParams.DEFAULT_NULL_STR);
                    break;
                case 2:
                    toast("此功能暂未开放");
                    return;
                case 3:
                    intent = new Intent(CaseDetailAct.this, MoreAssNewAct.class);
                    intent.putExtra("case_code", mCaseCode);
                    intent.putExtra("role_code", mRoleCode);
                    intent.putExtra("page_title", stringmItems[position]);
                    intent.putExtra("gReason", GloBalParams.DEFAULT_NULL_STR);
                    intent.putExtra("gContent", GloBalParams.DEFAULT_NULL_STR);
                    intent.putExtra(GloBalParams.OPERATION_TYPE, "1");
                    intent.putExtra("task_code", mTaskCode);
                    intent.putExtra("case_status", mCaseStatus);
                    intent.putExtra("caseType", mCaseType);
                    break;
            }
            startActivity(intent);
            setResult(110);
            finish();
        });
    }

    /**
     * Both party lists must be non-empty before the first upload. reFlag false marks it as the
     * first upload.
     */
    public void showFileType() {
        if (mItemsInsured.isEmpty()) {
            toast("请检查被保险人信息是否填写完整");
            return;
        }
        if (mItemsInsurer.isEmpty()) {
            toast("请检查保险人信息是否填写完整");
            return;
        }
        reFlag = false;
        toUploadReport();


    }

    private boolean reFlag;

    /**
     * Reupdate flag "3" goes to upload without the party checks; any other value checks both lists
     * first. reFlag true is passed on to the upload screen.
     */
    public void reuploadReport() {
        Log.e("mCaseReupdateReportFlag " + mCaseReupdateReportFlag);
        reFlag = true;
        if (mCaseReupdateReportFlag.equals("3")) {
            toUploadReport();
        } else {
            if (mItemsInsured.isEmpty()) {
                toast("请检查被保险人信息是否填写完整");
                return;
            }
            if (mItemsInsurer.isEmpty()) {
                toast("请检查保险人信息是否填写完整");
                return;
            }

            toUploadReport();
        }
    }

    /**
     * Passes the damage amount from the last load and reFlag; the screen closes with result 110.
     */
    private void toUploadReport() {
        Intent intent = new Intent(this, UploadReportFileAct.class);
        intent.putExtra("case_code", mCaseCode);
        intent.putExtra("task_code", mTaskCode);
        intent.putExtra("caseDamageAmt", caseDamageAmt);
        intent.putExtra("reFlag", reFlag);
        intent.putExtra("mCaseReupdateReportFlag", mCaseReupdateReportFlag);
        intent.putExtra("case_status", mCaseStatus);
        startActivity(intent);
        setResult(110);
        finish();
    }

    /**
     * Runs on the UI thread because callers are network callbacks. It closes the progress dialog,
     * asks the case list to refresh, and returns 110.
     */
    public void successClose() {
        runOnUiThread(() -> {
            StringUtil.closeDialog();
            toast("成功");
            FragmentCase.isUpdate = true;
            setResult(110);
            finish();
        });
    }

    // 日期选择器
    public void onYearMonthDayPicker(View view) {
        final DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        // Selectable range runs from 1990-01-01 to 2111-01-11.
        picker.setRangeEnd(2111, 1, 11);
        picker.setRangeStart(1990, 1, 1);
        // Calendar.MONTH is zero-based and the picker expects 1 to 12, so March (2) is passed as
        // 3.
        picker.setSelectedItem(now.get(Calendar.YEAR), (now.get(Calendar.MONTH) + 1), now.get(Calendar.DAY_OF_MONTH));
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
            if (dateFlag)
                putDate.setText(mCaseEnrustTime = year + "-" + month + "-" + day);
            else
                caseDate.setText(mCaseTime = year + "-" + month + "-" + day);
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }

        });
        picker.show();
    }

    // 出险原因(选择出险原因)
    public void chuXianYuanYin() {
        String[] fromDir = new String[]{"暴雨", "火灾", "台风", "爆炸", "雷击", "飞行物坠落", "其他"};
        ActionSheetDialog dialog = new ActionSheetDialog(CaseDetailAct.this, fromDir, null);
        dialog.title("出险原因").titleTextSize_SP(14.5f).layoutAnimation(null).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            caseYuanyin.setText(fromDir[position]);
            dialog.dismiss();
            // Index 6 is the "other" entry. The field first shows that label, then is replaced by
            // the typed reason when submitted.
            if (position == 6)
                submitEdit(1);
        });
    }

    public void choiceType2() {

        String[] stringItems = new String[]{"全案", "查勘", "报告", "专家"};
        ActionSheetDialog dialog = new ActionSheetDialog(CaseDetailAct.this, stringItems, null);
        dialog.title("委托类型").titleTextSize_SP(14.5f).layoutAnimation(null).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            putType.setText(stringItems[position]);
            // Position plus one, as text, becomes the case type: the first entry gives "1" and the
            // fourth gives "4". It is kept only locally until requestFunc17 sends it.
            mCaseType = position + 1 + "";
            dialog.dismiss();

        });
    }

    // 拒接任务
    public void refuseInfo() {

        // Index 3 opens free text (type 2). Preset reasons go to function026 for status 5 or
        // pending status 7, to function036 for 22, and to function104 for 9. Other statuses send
        // no request.
        String[] stringItems = new String[]{"距离太远", "规定时间不能到达现场", "手头案件过多", "其他"};

        ActionSheetDialog dialog = new ActionSheetDialog(CaseDetailAct.this, stringItems, null);
        dialog.title("请选择").titleTextSize_SP(14.5f).layoutAnimation(null).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            if (position == 3){

                submitEdit(2);
            }
            else {
                if (mCaseStatus == CASE_STATUS_5) {
                    requestFunc26(stringItems[position]);
                } else if (mTaskStatus != null && mCaseStatus == CASE_STATUS_7 && mTaskStatus.equals("0")) {
                    requestFunc26(stringItems[position]);
                }
                if (mCaseStatus == CASE_STATUS_22)
                    requestFunc36(stringItems[position]);
                if (mCaseStatus == CASE_STATUS_9)
                    requestFucn104(stringItems[position]);

            }
        });

    }

    // 拒接任务
    public void refuseInfoNew() {
        // Index 3 opens free text; a preset reason is sent through function104 only for status 4.
        String[] stringItems = new String[]{"手头案件过多", "距离太远", "此险种无法处理", "其它(手动输入)"};
        ActionSheetDialog dialog = new ActionSheetDialog(CaseDetailAct.this, stringItems, null);
        dialog.title("请选择").titleTextSize_SP(14.5f).layoutAnimation(null).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            if (position == 3)
                submitEditNew();
            else {
                if (mCaseStatus == CASE_STATUS_4)

                    requestFucn104(stringItems[position]);
            }

        });

    }

    public void refuseInfoGL() {
        // Index 3 opens free text; a preset reason is sent through function105 only for status 6.
        String[] stringItems = new String[]{"此险种无法处理", "距离太远", "时间无法安排", "其它(手动输入)"};
        ActionSheetDialog dialog = new ActionSheetDialog(CaseDetailAct.this, stringItems, null);
        dialog.title("请选择").titleTextSize_SP(14.5f).layoutAnimation(null).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {

            dialog.dismiss();
            if (position == 3)
                submitEditNew();
            else {

                if (mCaseStatus == CASE_STATUS_6)
                    requestFucn105(stringItems[position]);
            }

        });

    }

    private EditText commentEditext;
    private AlertDialog ad;

    /**
     * The dialog is shown before its window is changed so the window content exists. Clearing the
     * two focus flags lets the EditText take focus and the soft keyboard open. Empty input shows a
     * toast and keeps the dialog open.
     */
    private void submitEditNew() {
        ad = new android.app.AlertDialog.Builder(this).create();
        ad.show();
        ad.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // 允许输入法弹出
        ad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Window window = ad.getWindow();
        View view = View.inflate(this, R.layout.edit_layout, null);
        commentEditext = view.findViewById(R.id.comment_write);
        commentEditext.setHint("在此输入其他原因");
        view.findViewById(R.id.comment_submit).setOnClickListener(v -> {
            otherYuanyin = commentEditext.getText().toString();
            if (StringUtil.isNull(otherYuanyin)) {
                toast("请输入原因");
            } else {
                ad.cancel();
                if (mCaseStatus == CASE_STATUS_4)
                    requestFucn104(otherYuanyin);
                else if (mCaseStatus == CASE_STATUS_6)
                    requestFucn105(otherYuanyin);
            }
        });
        window.setContentView(view);
    }

    /**
     * type 1 fills the cause-of-loss field, type 2 sends a task refusal chosen by status, and type
     * 3 cancels the case through function020.
     */
    private void submitEdit(int type) {
        ad = new android.app.AlertDialog.Builder(this).create();
        ad.show();
        ad.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // 允许输入法弹出
        ad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Window window = ad.getWindow();
        View view = View.inflate(this, R.layout.edit_layout, null);
        commentEditext = view.findViewById(R.id.comment_write);
        commentEditext.setHint("在此输入其他原因");
        view.findViewById(R.id.comment_submit).setOnClickListener(v -> {
            otherYuanyin = commentEditext.getText().toString();
            if (StringUtil.isNull(otherYuanyin)) {
                toast("请输入原因");
            } else {
                ad.cancel();
                if (type == 1) {
                    caseYuanyin.setText(otherYuanyin);
                } else if (type == 2) {
                    if (mCaseStatus == CASE_STATUS_5 || mCaseStatus == CASE_STATUS_7) {
                        requestFunc26(otherYuanyin);
                    } else if (mCaseStatus == CASE_STATUS_22) {
                        requestFunc36(otherYuanyin);
                    }
                    if (mCaseStatus == CASE_STATUS_9)
                        requestFucn104(otherYuanyin);
                } else if (type == 3) {
                    requestFunc20(otherYuanyin);
                }
            }
        });
        window.setContentView(view);
    }

    /**
     * Selections are matched by label rather than index, because the entries and their order
     * depend on the status and on prior taps. Expert opinion needs bit 2 of flag and case
     * cancellation needs bit 1.
     */
    public void moreShareMenu() {
        String[] menuItems = moreMenus.toArray(new String[moreMenus.size()]);
        final ActionSheetDialog dialog = new ActionSheetDialog(CaseDetailAct.this, menuItems, null);
        dialog.title("操作").titleTextSize_SP(14.5f).layoutAnimation(null).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            // 专家指导意见
            if (moreMenus.get(position).equals(MENU_OPERA_ZJ) && (flag & 2) != 0) {
                startActivity(new Intent(CaseDetailAct.this, ExpertIdeaAct.class)
                        .putExtra("case_code", mCaseCode)
                        .putExtra("expert_flag", mCaseExpertFlag));
                setResult(110);
                finish();
            } else if (moreMenus.get(position).equals(MENU_CANCEL_CASE) && (flag & 1) != 0) {
                // 撤销案件功能
                choiceyy();
            } else if (moreMenus.get(position).equals(MENU_HELPER_ZJ)) {
                // 申请专家
                toast("此功能暂未开放");
            } else if (moreMenus.get(position).equals(MENU_SHARE_NOR)) {
                Log.e("MENU_SHARE_NOR");
                // The share URL carries the case code; the helper share also adds the chosen
                // user code.
                shareWEBToWX(GloBalParams.SHARE_TEST_URL + "?caseCode=" + mCaseCode, mCaseCode,
                        application.userCode, null,
                        application.userCode + "分享了一个" + caseType.getText().toString() + "案件！",
                        caseTitle.getText().toString());
            } else if (moreMenus.get(position).equals(MENU_SHARE_HELP)) {
                Log.e("MENU_SHARE_HELP");
                showShareDialog(shareDialog -> {
                    closeNowDialog();
                    Log.e("share phone:" + shareDialog.getPhone());
                    Log.e("share ischeck:" + shareDialog.isCheckZJ());
                    shareWEBToWX(GloBalParams.SHARE_TEST_URL + "?caseCode=" + mCaseCode + "&" + "userCode=" +
                                    shareDialog.getUserCode(), mCaseCode, application.userCode,
                            shareDialog.getUserCode(),
                            application.userCode + "请您指导处理" + caseType.getText().toString() + "案件！",
                            caseTitle.getText().toString());
                });

            }
        });
    }

    /**
     * Builds one web-page message, then lets the user pick a chat or timeline share. The
     * transaction joins three codes with commas, and a null target prints as "null": case C1 from
     * user U2 gives "C1,U2,null".
     */
    private void shareWEBToWX(String url, String caseCode, String userCode, String targetUserCode, String title, String description) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        final String[] moreMenus = new String[]{"微信好友", "微信朋友圈"};

        ActionSheetDialog dialog = new ActionSheetDialog(CaseDetailAct.this, moreMenus, null);
        dialog.title("分享到").titleTextSize_SP(14.5f).layoutAnimation(null).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            switch (position) {
                case 0:
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    req.transaction = caseCode + "," + userCode + "," + targetUserCode;
                    Log.e("req.transaction:" + req.transaction);
                    application.api.sendReq(req);
                    break;
                case 1:
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    req.transaction = caseCode + "," + userCode + "," + targetUserCode;
                    // Only the timeline share reports itself through function113. Its success is
                    // ignored, and the share request is sent without waiting for it.
                    CaseRouter.function113(caseCode, userCode, targetUserCode, new HttpAgent.ICallback() {
                        @Override
                        public void onFailure(int code, String message) {
                            StringUtil.showonFailure(CaseDetailAct.this, message);

                        }

                        @Override
                        public void onSuccess(@Nullable JSONObject data, @Nullable JSONArray list) {
                        }
                    });
                    Log.e("req.transaction:" + req.transaction);
                    application.api.sendReq(req);
                    break;

            }
        });
    }

    public void requestFucn104(String reason) {
        CaseRouter.function104(mCaseCode, application.userCode, reason, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String message) {
                StringUtil.showonFailure(CaseDetailAct.this, message);

            }

            @Override
            public void onSuccess(@Nullable JSONObject data, @Nullable JSONArray list) {
                successClose();
            }
        });
    }

    public void requestFucn105(String reason) {
        CaseRouter.function105(mCaseCode, application.userCode, reason, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String message) {
                StringUtil.showonFailure(CaseDetailAct.this, message);

            }

            @Override
            public void onSuccess(@Nullable JSONObject data, @Nullable JSONArray list) {
                successClose();
            }
        });
    }

    /**
     * Index 2 opens free text for the cancellation reason; the other entries are sent as the
     * reason directly.
     */
    public void choiceyy() {

        String[] stringItems = new String[]{"人员安排不过来", "规定时间不能到达现场", "其他"};
        ActionSheetDialog dialog = new ActionSheetDialog(CaseDetailAct.this, stringItems, null);
        dialog.title("请选择").titleTextSize_SP(14.5f).layoutAnimation(null).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            switch (position) {
                case 2:

                    submitEdit(3);
                    break;
                default:
                    requestFunc20(stringItems[position]);
                    break;
            }

        });

    }

    @Override
    public void onOssSuccess() {
        runOnUiThread(this::closeNowDialog);
    }

    @Override
    public void onOssFailed(int code, String message) {
        runOnUiThread(() -> {
            closeNowDialog();
            toast("文件服务器连接失败！");
            finish();
        });
    }
}
