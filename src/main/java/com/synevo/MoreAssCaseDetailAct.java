package com.synevo;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.synevo.a.BAct;
import com.synevo.adapter.MoreTaskAdapter;
import com.synevo.b.Assesser;
import com.synevo.b.MoreTask;
import com.synevo.fragment.FragmentCase;
import com.synevo.k.KeyDataCache;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.u.Log;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.StringUtil;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAssCaseDetailAct extends BAct implements MoreTaskAdapter.OnItemClickLitener {
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.buttom_btn)
    View mButtomBar;
    TextView xianzhong;
    TextView caseOperater;
    TextView caseName, caseCode, caseTime, caseType;
    @BindView(R.id.left_btn)
    TextView leftBtn;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    TextView infoBtn;
    @BindView(R.id.control_btn)
    View mControlBar;
    @BindView(R.id.update_btn)
    View update_btn;
    MoreTaskAdapter mAdapter;
    List<MoreTask> datas = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.act_more_ass_case_detail;
    }


    @Override
    public void onMessageReceived(int what, Bundle data) {
        super.onMessageReceived(what, data);
        if (what == 12016) {
            getAssListInfo();
        } else if (what == 12018) {
            int tag = data.getInt(KeyDataCache.TAG);
            int pos = data.getInt("pos");
            String type = data.getString("type");
            switch (tag) {
                case 1:
                    MoreTask task;
                    if (!TextUtils.isEmpty(type))
                        task = (MoreTask) ((Map<String, Object>) data.getSerializable(KeyDataCache.DATA)).get("task");
                    else
                        task = (MoreTask) data.getSerializable(KeyDataCache.DATA);
                    task.setTaskType(isDingkan ? "1" : "2");
                    task.setTaskName(isDingkan ? "查勘任务" : "定损任务");
                    for (MoreTask t : datas) {
                        if (task.getTaskRecipient().equals(t.getTaskRecipient()) && task.getTaskType().equals(t.getTaskType())) {
                            final EasyAlertDialog dialog = new EasyAlertDialog(MoreAssCaseDetailAct.this);
                            dialog.setMessage("该人员已在协同任务中!");
                            dialog.setTitle("提示");
                            dialog.addPositiveButton("好的", view -> {
                                dialog.dismiss();
                                dialog.cancel();
                            });
                            dialog.show();
                            return;
                        }
                    }
                    task.setTaskName(isDingkan ? "查勘任务" : "定损任务");
                    task.setTaskType(isDingkan ? "1" : "2");
                    task.setTaskSign("2");
                    datas.add(task);
                    listView.setVisibility(View.VISIBLE);
                    int currentRole = 1;
                    for (MoreTask t : datas) {
                        if (t.getTaskRecipient().equals(AeApplication.getInstance().userCode) && t.getTaskSign().equals("1")) {
                            currentRole = 2;
                            break;
                        }
                    }
                    mAdapter.updateData(MoreAssCaseDetailAct.this, datas, mCaseCode, mRoleCode, currentRole);
                    update_btn.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    if (!TextUtils.isEmpty(type))
                        task = (MoreTask) ((Map<String, Object>) data.getSerializable(KeyDataCache.DATA)).get("task");
                    else
                        task = (MoreTask) data.getSerializable(KeyDataCache.DATA);
                    MoreTask t = datas.get(pos);
                    t.setTaskRatio(task.getTaskRatio());
                    t.setTaskRemark(task.getTaskRemark());
                    datas.remove(pos);
                    datas.add(pos, t);

                    currentRole = 1;
                    for (MoreTask t1 : datas) {
                        if (t1.getTaskRecipient().equals(AeApplication.getInstance().userCode) && t1.getTaskSign().equals("1")) {
                            currentRole = 2;
                            break;
                        }
                    }
                    mAdapter.updateData(MoreAssCaseDetailAct.this, datas, mCaseCode, mRoleCode, currentRole);
                    update_btn.setVisibility(View.VISIBLE);
                    break;
                //撤销任务
                case 3:
                    t = datas.get(pos);
                    CaseRouter.function118(mCaseCode, t.getTaskCode(), AeApplication.getInstance().userCode, t.getTaskRecipient(), GloBalParams.DEFAULT_NULL_STR, new HttpAgent.ICallback() {
                        @Override
                        public void onSuccess(@Nullable JSONObject objectResult, @Nullable JSONArray results) {
                            runOnUiThread(() -> {
                                toast("撤销成功！");
                                datas.remove(pos);
                                int currentRole = 1;
                                for (MoreTask t1 : datas) {
                                    if (t1.getTaskRecipient().equals(AeApplication.getInstance().userCode) && t1.getTaskSign().equals("1")) {
                                        currentRole = 2;
                                        break;
                                    }
                                }
                                mAdapter.updateData(MoreAssCaseDetailAct.this, datas, mCaseCode, mRoleCode, currentRole);
                                update_btn.setVisibility(View.VISIBLE);
                            });
                        }

                        @Override
                        public void onFailure(int errorNo, String strMsg) {
                            StringUtil.showonFailure(MoreAssCaseDetailAct.this, strMsg);
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public void onItemDelClick(View view, int position) {
        final EasyAlertDialog dialog = new EasyAlertDialog(this);
        dialog.setMessage("是否要撤销此任务？撤销后不可恢复");
        dialog.setTitle("提醒");
        dialog.addPositiveButton("确定撤销", view1 -> {
            Bundle b = new Bundle();
            b.putSerializable(KeyDataCache.DATA, datas.get(position));
            b.putInt(KeyDataCache.TAG, 3);
            b.putInt("pos", position);
            application.sendMessage("*", 12018, b);
            dialog.dismiss();
            dialog.cancel();
        });
        dialog.addNegativeButton("取消", view12 -> {
            dialog.dismiss();
            dialog.cancel();
        });
        dialog.show();
    }

    private String mUpdateMode;
    String mCaseCode;
    String mTaskCode;
    private String mSign;
    String mTaskSign;
    String mTaskStatus;
    String mTaskType;
    private int mCaseStatus;
    private String mCaseType;
    String taskType;
    String taskName;
    String mRoleCode;
    private int mCaseExistInvestigationFlag; //存在查勘资料标志
    private String mCaseReupdateReportFlag;//重传标志
    private boolean reFlag;
    boolean isDingkan;
    private AlertDialog ad;
    private EditText commentEditext;

    private String otherYuanyin;
    private boolean mGuideRefuse;

    private String taskRecipient;
    private boolean isJustShow = false;
    boolean isShenHeMode = false;

    @Override
    protected void initView() {
        View v = LayoutInflater.from(this).inflate(R.layout.more_case_header, listView, false);
        caseCode = v.findViewById(R.id.case_num);
        caseName = v.findViewById(R.id.case_name);
        caseOperater = v.findViewById(R.id.case_date);
        caseTime = v.findViewById(R.id.baoan_num);
        caseType = v.findViewById(R.id.case_type);
        infoBtn = v.findViewById(R.id.info_btn);
        xianzhong = v.findViewById(R.id.baodan_num);

        infoBtn.setOnClickListener(view -> jumpToCaseDetail());

        listView.addHeaderView(v);
        mButtomBar.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        tvTitle.setText("协同案件详情");
        Intent intent = getIntent();
        mUpdateMode = intent.getStringExtra("update_mode");
        mCaseCode = intent.getStringExtra("case_code");
        mTaskCode = intent.getStringExtra("task_code");
        mSign = intent.getStringExtra("case_sign");
        mTaskSign = intent.getStringExtra("task_sign");
        mTaskType=intent.getStringExtra("task_type");
        taskRecipient = intent.getStringExtra("taskRecipient");

        getCaseDetail();
        mAdapter = new MoreTaskAdapter();
        mAdapter.setOnItemClickLitener(this);
        listView.setAdapter(mAdapter);

        listView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            if (position < listView.getHeaderViewsCount()) return;
            MoreTask t = datas.get(position - 1);
            Intent intent1 = new Intent(MoreAssCaseDetailAct.this, MissionDetailAct.class);
            intent1.putExtra("task_data", t);
            intent1.putExtra("position", position - 1);
            intent1.putExtra("task_code", t.getTaskCode());
            intent1.putExtra("case_code", mCaseCode);
            intent1.putExtra("isChange", true);
            intent1.putExtra("case_status", mCaseStatus);
            intent1.putExtra("case_type", mCaseType);
            intent1.putExtra("task_sign", mTaskSign);
            startActivity(intent1);
        });
    }

    @Override
    @OnClick({R.id.add_btn, R.id.left_btn, R.id.right_btn, R.id.update_btn})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            //添加分配人员
            case R.id.add_btn:
                toAddAss();
                break;
            case R.id.left_btn:
                if (mTaskSign.equals("1"))
                    leftSubmit();
                else
                    leftSubmitNew();
                break;
            case R.id.right_btn:
                if (mTaskSign.equals("1"))
                    rightSubmit();
                else
                    rightSubmitNew();
                break;
            case R.id.update_btn:
                submitMisssion();
                break;
        }
    }

    public void rightSubmit() {
        switch (mCaseStatus) {
            case 5:
                requestFunc25();
                break;
            case 9:
            case 11:
            case 13:
                reFlag = false;
                toUploadReport();
                break;
            case 20:
            case 23:
                startActivity(CheckFileAct.getIntent(this, mCaseCode, mCaseType, mCaseStatus, mTaskCode));
                finish();
                break;
            case 24:
                reuploadReport();
                break;
            case 10:
            case 12:
            case 14:
                startActivity(CheckReportAct.getIntent(this, mCaseCode, mTaskCode));
                finish();
                break;
            case 25:
            case 26:
                startActivity(CheckReportAct.getIntent(this, mCaseCode, mTaskCode));
                finish();
                break;
            case 21:
                startActivity(new Intent(this, AssesserListAct.class)
                        .putExtra("case_code", mCaseCode)
                        .putExtra("task_code", mTaskCode)
                        .putExtra("role_code", mRoleCode)
                        .putExtra("page_title", "指派")
                        .putExtra(GloBalParams.OPERATION_TYPE, "1"));
                finish();
                break;
            case 8:
                startActivity(CheckFileAct.getIntent(this, mCaseCode, mCaseType, mCaseStatus, mTaskCode).putExtra("isPreview", true));
                finish();
                break;
            case 7:
                if (mTaskStatus.equals("4")) {
                    startActivity(new Intent(this, CheckFilePreViewAct.class)
                            .putExtra("case_code", mCaseCode)
                            .putExtra("case_status", mCaseStatus)
                            .putExtra("case_type", mCaseType)
                            .putExtra("task_code", mTaskCode)
                            .putExtra("isPreview", true)
                    );
                } else {
                    startActivity(UploadCheckFileAct2.getIntent(this, mCaseCode, mTaskCode, taskRecipient).putExtra("case_status", mCaseStatus));
                }
                finish();
                break;
            case 0:
            case 1:
                break;
            case 2:
            case 3:
            case 4:
            case 6:
                break;
        }
        FragmentCase.isUpdate = true;
    }

    public void requestFunc25() {
        CaseRouter.function025(mCaseCode, application.userCode, mTaskCode, new HttpAgent.ICallback() {
            @Override
            public void onSuccess(@Nullable JSONObject objectResult, @Nullable JSONArray results) {
                getCaseDetail();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                StringUtil.showonFailure(MoreAssCaseDetailAct.this, strMsg);
            }
        });
    }

    public void requestFunc119() {
        CaseRouter.function119(mCaseCode, mTaskCode, application.userCode, new HttpAgent.ICallback() {
            @Override
            public void onSuccess(@Nullable JSONObject objectResult, @Nullable JSONArray results) {
                getCaseDetail();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                StringUtil.showonFailure(MoreAssCaseDetailAct.this, strMsg);
            }
        });
    }

    public void leftSubmit() {
        Log.e("mCaseStatus:" + mCaseStatus);
        switch (mCaseStatus) {
            case 0:

                break;
            case 1:

                break;
            case 2:
            case 3:

                break;
            case 4:
                Log.e("mCaseStatus mCaseReupdateReportFlag:" + mCaseReupdateReportFlag);
                if (!mCaseReupdateReportFlag.equals("9")) {
                    reuploadReport();
                } else {
                    refuseInfoNew();
                }
                break;
            case 5:
                refuseInfo();
                break;
            case 6:
                refuseInfoGL();
                break;
            case 7:
                startActivity(new Intent(this, CheckFilePreViewAct.class)
                        .putExtra("case_code", mCaseCode)
                        .putExtra("task_code", mTaskCode)
                        .putExtra("case_status", mCaseStatus)
                        .putExtra("case_type", mCaseType)
                );
                finish();
                break;
            case 8:
                break;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                startActivity(new Intent(this, CheckFilePreViewAct.class)
                        .putExtra("case_code", mCaseCode)
                        .putExtra("task_code", mTaskCode)
                        .putExtra("case_status", mCaseStatus)
                        .putExtra("case_type", mCaseType)
                );
                finish();
                break;
            case 21:
                break;
            case 22:
                refuseInfo();
                break;
            case 23:

                break;
            case 24:
            case 25:
                startActivity(new Intent(this, CheckFilePreViewAct.class)
                        .putExtra("case_code", mCaseCode)
                        .putExtra("task_code", mTaskCode)
                        .putExtra("case_status", mCaseStatus)
                        .putExtra("case_type", mCaseType)
                );
                finish();
                break;
            case 20:
                startActivity(CheckReportAct.getIntent(this, mCaseCode, mTaskCode));
                finish();
                break;
            case 26:

                break;
        }
        FragmentCase.isUpdate = true;
    }

    //指派
    private void toAddAss() {
        startActivity(MoreAddAssListAct.getIntent(this, (ArrayList<MoreTask>) this.datas)
                .putExtra("case_code", mCaseCode)
                .putExtra("role_code", mRoleCode)
                .putExtra("task_code", mTaskCode)
                .putExtra("isChange", true)
                .putExtra("task_type", mTaskType)
                .putExtra("page_title", "多人协同指派")
                .putExtra(GloBalParams.OPERATION_TYPE, "1")
                .putExtra("gReason", GloBalParams.DEFAULT_NULL_STR)
                .putExtra("gContent", GloBalParams.DEFAULT_NULL_STR));
    }

    private void jumpToCaseDetail() {
        Intent i = new Intent(this, CaseDetailAct.class);
        i.putExtra("case_code", mCaseCode);
        i.putExtra("just_show", mCaseCode);
        i.putExtra("task_code", mTaskCode);
        i.putExtra("task_type", mTaskType);
        i.putExtra("task_sign", mTaskSign);
        i.putExtra("taskRecipient", taskRecipient);
        startActivity(i);
    }

    private void submitMisssion() {
        int sumMain = 0;
        int sumFix = 0;
        for (MoreTask t : datas) {
            if (t.getTaskType().equals("1"))
                sumMain += Integer.parseInt(t.getTaskRatio() == null ? "0" : t.getTaskRatio());
            else if (t.getTaskType().equals("2"))
                sumFix += Integer.parseInt(t.getTaskRatio() == null ? "0" : t.getTaskRatio());
            if (sumMain > 100) {
                toast("查勘总工作占比不能大于100%");
                return;
            }
            if (sumFix > 100) {
                toast("定损总工作占比不能大于100%");
                return;
            }
        }
        if (sumMain != 0 && sumMain < 100) {
            toast("查勘总工作占比不能小于100%");
            return;
        }
        if (sumFix != 0 && sumFix < 100) {
            toast("定损总工作占比不能小于100%");
            return;
        }
        Log.e("mTaskType " + mTaskType);
        List<Assesser> assessers = new ArrayList<>();
        for (MoreTask t : datas) {
            Assesser assesser = new Assesser();
            assesser.setCaseCode(mCaseCode);
            assesser.setTaskCode(t.getTaskCode());
            assesser.setAssignUserCode(t.getTaskRecipient());
            assesser.setUserCode(AeApplication.getInstance().userCode);
            assesser.setTaskSign(Integer.parseInt(t.getTaskSign() == null ? "1" : t.getTaskSign()));
            assesser.setTaskRatio(t.getTaskRatio() == null ? "1" : t.getTaskRatio());
            assesser.setTaskRrmark(t.getTaskRemark() == null ? GloBalParams.DEFAULT_NULL_STR : t.getTaskRemark());
            if (mTaskType != null && !mTaskType.equals("")) {
                assesser.setTaskType(mTaskType);
            } else {
                assesser.setTaskType("1");
            }
            assessers.add(assesser);
        }
        try {
            CaseRouter.function116(new JSONArray(JSON.toJSONString(assessers)), new HttpAgent.ICallback() {
                @Override
                public void onSuccess(@Nullable JSONObject objectResult, @Nullable JSONArray results) {
                    runOnUiThread(() -> {
                        FragmentCase.isUpdate = true;
                        toast("提交成功！");
                        finish();
                    });
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    StringUtil.showonFailure(MoreAssCaseDetailAct.this, strMsg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void submitEditNew() {
        ad = new AlertDialog.Builder(MoreAssCaseDetailAct.this).create();
        ad.show();
        ad.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        ad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Window window = ad.getWindow();
        View view = View.inflate(this, R.layout.edit_layout, null);
        commentEditext = view.findViewById(R.id.comment_write);
        commentEditext.setHint("在此输入其他原因");
        Button commentSubmit = view.findViewById(R.id.comment_submit);
        commentSubmit.setOnClickListener(v -> {
            otherYuanyin = commentEditext.getText().toString();
            if (StringUtil.isNull(otherYuanyin)) {
                toast("请输入原因");
                return;
            }
            ad.cancel();
            if (mGuideRefuse) {
                requestFucn105(otherYuanyin);
            } else {
                requestFucn104(otherYuanyin);
            }
        });
        window.setContentView(view);
    }

    public void getCaseDetail() {
        CaseRouter.function109(mCaseCode, application.userCode, new HttpAgent.ICallback() {
            @Override
            public void onSuccess(@Nullable JSONObject jsonResult, @Nullable JSONArray results) {
                Log.e("onSuccess ..." + jsonResult);
                setInfo(jsonResult);
                getAssListInfo();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                StringUtil.showonFailure(MoreAssCaseDetailAct.this, strMsg);
            }
        });
    }



    public void refuseInfoNew() {
        String[] labels = new String[]{"手头案件过多", "距离太远", "此险种无法处理", "其它(手动输入)"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, labels, null);
        dialog.title("请选择").titleTextSize_SP(14.5f).layoutAnimation(null).show();
        dialog.setOnOperItemClickL((parent, view1, position, id) -> {
            dialog.dismiss();
            if (position == 3) {
                mGuideRefuse = false;
                submitEditNew();
            } else requestFucn104(labels[position]);
        });
    }

    public void requestFucn104(final String info) {
        CaseRouter.function104(mCaseCode, application.userCode, info, new HttpAgent.ICallback() {
            @Override
            public void onSuccess(@Nullable JSONObject objectResult, @Nullable JSONArray results) {
                successClose();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                StringUtil.showonFailure(MoreAssCaseDetailAct.this, strMsg);
            }
        });
    }

    public void refuseInfoGL() {
        String[] labels = new String[]{"此险种无法处理", "距离太远", "时间无法安排", "其它(手动输入)"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, labels, null);
        dialog.title("请选择").titleTextSize_SP(14.5f).layoutAnimation(null).show();
        dialog.setOnOperItemClickL((parent, view1, position, id) -> {
            dialog.dismiss();
            if (position == 3) {
                mGuideRefuse = true;
                submitEditNew();
            } else requestFucn105(labels[position]);
        });
    }

    public void requestFucn105(final String tag) {
        CaseRouter.function105(mCaseCode, application.userCode, tag, new HttpAgent.ICallback() {
            @Override
            public void onSuccess(@Nullable JSONObject objectResult, @Nullable JSONArray results) {
                successClose();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                StringUtil.showonFailure(MoreAssCaseDetailAct.this, strMsg);
            }
        });
    }

    public void refuseInfo() {
        Log.e("refuseInfo");
        String[] labels = new String[]{"距离太远", "规定时间不能到达现场", "手头案件过多", "其他"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, labels, null);
        dialog.title("请选择").titleTextSize_SP(14.5f).layoutAnimation(null).show();
        dialog.setOnOperItemClickL((parent, view1, position, id) -> {
            dialog.dismiss();
            if (position == 3) {
                submitEdit(2);
            } else {
                if (mTaskType.equals("1")) requestFunc26(labels[position]);
            }
        });
    }

    private void submitEdit(final int flag) {
        ad = new AlertDialog.Builder(MoreAssCaseDetailAct.this).create();
        ad.show();
        ad.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        ad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Window window = ad.getWindow();
        View view = View.inflate(this, R.layout.edit_layout, null);
        commentEditext = view.findViewById(R.id.comment_write);
        commentEditext.setHint("在此输入其他原因");
        Button commentSubmit = view.findViewById(R.id.comment_submit);
        commentSubmit.setOnClickListener(v -> {
            otherYuanyin = commentEditext.getText().toString();
            if (StringUtil.isNull(otherYuanyin)) {
                toast("请输入原因");
                return;
            }
            ad.cancel();
            switch (flag) {
                case 1:
                    break;
                case 2:
                    switch (mTaskType) {
                        case "1":
                            requestFunc26(otherYuanyin);
                            break;
                        case "2":
                            break;
                    }
                    break;
            }
        });
        window.setContentView(view);
    }

    public void requestFunc26(String info) {
        if (datas.size() == 0) {
            toast("无法获取任务");
            return;
        }
        CaseRouter.function026(mCaseCode, application.userCode, mTaskCode, info, new HttpAgent.ICallback() {
            @Override
            public void onSuccess(@Nullable JSONObject jsonResult, @Nullable JSONArray results) {
                successClose();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                StringUtil.showonFailure(MoreAssCaseDetailAct.this, strMsg);
            }
        });
    }

    public void updateBtntx() {
        Log.e("updateBtntx:" + mCaseStatus);
        isJustShow = mUpdateMode != null && !mUpdateMode.equals("");
        if (isJustShow) {
            mControlBar.setVisibility(View.GONE);
            leftBtn.setVisibility(View.GONE);
            rightBtn.setVisibility(View.GONE);
        }
        Log.e("mCaseStatus:" + mCaseStatus);

        switch (mCaseStatus) {
            case 0:

                break;
            case 1:

                break;
            case 2:
                leftBtn.setVisibility(View.GONE);
                rightBtn.setText("指派");
                break;
            case 3:
                leftBtn.setVisibility(View.GONE);
                rightBtn.setText("指派");
                break;
            case 4:
                leftBtn.setText("拒接");
                rightBtn.setText("接收");
                break;
            case 5:
                leftBtn.setText("拒接");
                rightBtn.setText("接收");
                break;
            case 6:
                leftBtn.setText("拒接");
                rightBtn.setText("指导意见");
                break;
            case 7:
                if (mCaseExistInvestigationFlag == 1 && !mCaseType.equals("2")) {
                    leftBtn.setVisibility(View.GONE);
                    rightBtn.setText("查勘资料");
                } else {
                    leftBtn.setVisibility(View.GONE);
                    rightBtn.setText("上传查勘资料");
                    if (mTaskSign.equals("1") && mTaskStatus.equals("4")) {
                        rightBtn.setText("查看查勘资料");
                        Log.e("查看查勘资料");
                    }
                }
                break;
            case 8:
                if (mCaseType.equals("1")) {

                } else if (mCaseType.equals("3")) {

                }
                leftBtn.setVisibility(View.GONE);
                rightBtn.setText("查看查勘资料");
                break;
            case 9:
                if (mCaseType.equals("1")) {

                } else if (mCaseType.equals("3")) {

                }
                leftBtn.setText("查勘资料");
                rightBtn.setText("上传报告");
                break;
            case 10:
                leftBtn.setText("查勘资料");
                rightBtn.setText("查看报告");
                break;
            case 11:
                if (mCaseType.equals("1")) {

                } else if (mCaseType.equals("3")) {

                }
                leftBtn.setText("查勘资料");
                rightBtn.setText("上传报告");
                break;
            case 12:
                leftBtn.setText("查勘资料");
                rightBtn.setText("查看报告");
                break;
            case 13:
                if (mCaseType.equals("1")) {

                } else if (mCaseType.equals("3")) {

                }
                leftBtn.setText("查勘资料");
                rightBtn.setText("上传报告");
                break;
            case 14:
                leftBtn.setText("查勘资料");
                rightBtn.setText("查看报告");
                break;
            case 21:
                leftBtn.setVisibility(View.GONE);
                rightBtn.setText("指派");
                break;
            case 22:
                leftBtn.setText("拒接");
                rightBtn.setText("指派");
                break;
            case 23:
                leftBtn.setVisibility(View.GONE);
                rightBtn.setText("补充查勘资料");
                break;
            case 24:
                leftBtn.setVisibility(View.GONE);
                rightBtn.setText("补充定损报告");
                break;
            case 19:
                leftBtn.setVisibility(View.GONE);
                rightBtn.setText("查勘审批外包");
                break;
            case 20:
                leftBtn.setText("查看报告");
                rightBtn.setText("查勘资料");
                break;
            case 25:

                leftBtn.setText("查勘资料");
                rightBtn.setText("查看报告");
                break;
            case 26:

                leftBtn.setText("查勘资料");
                rightBtn.setText("查看报告");
                break;
        }
    }

    private void leftSubmitNew() {
        switch (mTaskType) {
            case "1":
                if (mTaskStatus.equals("0")) {
                    refuseInfo();
                } else if (mTaskStatus.equals("1")) {
                    startActivity(new Intent(this, CheckFilePreViewAct.class)
                            .putExtra("case_code", mCaseCode)
                            .putExtra("task_code", mTaskCode)
                            .putExtra("case_status", mCaseStatus)
                            .putExtra("case_type", mCaseType));
                    finish();
                } else if (mTaskStatus.equals("2")) {
                } else if (mTaskStatus.equals("3")) {
                } else if (mTaskStatus.equals("4")) {
                } else if (mTaskStatus.equals("5")) {
                }
                break;
            case "2":
                if (mTaskStatus.equals("0")) {
                    refuseInfoNew();
                } else if (mTaskStatus.equals("1")) {
                    startActivity(new Intent(this, CheckFilePreViewAct.class)
                            .putExtra("case_code", mCaseCode)
                            .putExtra("task_code", mTaskCode)
                            .putExtra("case_status", mCaseStatus)
                            .putExtra("case_type", mCaseType));
                    finish();
                } else if (mTaskStatus.equals("2")) {
                } else if (mTaskStatus.equals("3")) {
                } else if (mTaskStatus.equals("4")) {
                    startActivity(new Intent(this, CheckFilePreViewAct.class)
                            .putExtra("case_code", mCaseCode)
                            .putExtra("task_code", mTaskCode)
                            .putExtra("case_status", mCaseStatus)
                            .putExtra("case_type", mCaseType));
                    finish();
                } else if (mTaskStatus.equals("5")) {
                }
                break;
            case "3":
                if (mTaskStatus.equals("0")) {
                    refuseInfoGL();
                } else if (mTaskStatus.equals("1")) {
                } else if (mTaskStatus.equals("2")) {
                } else if (mTaskStatus.equals("3")) {
                } else if (mTaskStatus.equals("4")) {
                } else if (mTaskStatus.equals("5")) {
                }
                break;
        }
    }

    private void rightSubmitNew() {
        Log.e("rightSubmitNew " + mCaseStatus + " mTaskStatus " + mTaskStatus);
        switch (mTaskType) {
            case "1":
                if (mTaskStatus.equals("0")) {
                    requestFunc25();
                } else if (mTaskStatus.equals("1")) {
                    startActivity(UploadCheckFileAct2.getIntent(this, mCaseCode, mTaskCode, taskRecipient).putExtra("case_status", mCaseStatus));
                    finish();
                } else if (mTaskStatus.equals("2")) {
                } else if (mTaskStatus.equals("3")) {
                } else if (mTaskStatus.equals("4")) {
                    startActivity(CheckFileAct.getIntent(this, mCaseCode, mCaseType, mCaseStatus, mTaskCode).putExtra("isPreview", isShenHeMode));
                    finish();
                } else if (mTaskStatus.equals("5")) {
                    Log.e("mCaseStatus:" + mCaseStatus + " mCaseType:" + mCaseType + " isShenHeMode:" + isShenHeMode);
                    startActivity(CheckFileAct.getIntent(this, mCaseCode, mCaseType, mCaseStatus, mTaskCode).putExtra("isPreview", !isShenHeMode));
                    finish();
                }
                break;
            case "2":
                if (mTaskStatus.equals("0")) {
                    requestFunc119();
                } else if (mTaskStatus.equals("1")) {
                    reFlag = false;
                    toUploadReport();
                } else if (mTaskStatus.equals("2")) {
                } else if (mTaskStatus.equals("3")) {
                } else if (mTaskStatus.equals("4")) {
                    startActivity(CheckReportAct.getIntent(this, mCaseCode, mTaskCode));
                    finish();
                } else if (mTaskStatus.equals("5")) {
                    startActivity(CheckReportAct.getIntent(this, mCaseCode, mTaskCode));
                    finish();
                }
                break;
            case "3":
                if (mTaskStatus.equals("0")) {
                } else if (mTaskStatus.equals("1")) {
                } else if (mTaskStatus.equals("2")) {
                } else if (mTaskStatus.equals("3")) {
                } else if (mTaskStatus.equals("4")) {
                } else if (mTaskStatus.equals("5")) {
                }
                break;
        }

    }

    final void updateBtnAss() {
        Log.e("updateBtnAss " + mTaskStatus + " mTaskType " + mTaskType);
        switch (mTaskType) {
            //查勘
            case "1":
                if (mTaskStatus.equals("0")) {
                    leftBtn.setText("拒接");
                    rightBtn.setText("接收");
                } else if (mTaskStatus.equals("1")) {
                    if (mCaseExistInvestigationFlag == 1) {
                        leftBtn.setVisibility(View.GONE);
                        rightBtn.setText("上传查勘资料");
                    } else {
                        leftBtn.setVisibility(View.GONE);
                        rightBtn.setText("上传查勘资料");
                        if (mTaskSign.equals("1") && mTaskStatus.equals("4")) {
                            rightBtn.setText("查看查勘资料");
                        }
                    }
                } else if (mTaskStatus.equals("2")) {
                    hideBtnx();
                } else if (mTaskStatus.equals("3")) {
                    hideBtnx();
                } else if (mTaskStatus.equals("4")) {
                    leftBtn.setVisibility(View.GONE);
                    rightBtn.setText("查看查勘资料");
                } else if (mTaskStatus.equals("5")) {
                    leftBtn.setVisibility(View.GONE);
                    rightBtn.setText("补充查勘资料");
                }
                break;
            //定损
            case "2":
                if (mTaskStatus.equals("0")) {
                    leftBtn.setText("拒接");
                    rightBtn.setText("接收");
                } else if (mTaskStatus.equals("1")) {
                    leftBtn.setText("查勘资料");
                    rightBtn.setText("上传报告");
                } else if (mTaskStatus.equals("2")) {
                    hideBtnx();
                } else if (mTaskStatus.equals("3")) {
                    hideBtnx();
                } else if (mTaskStatus.equals("4")) {
                    leftBtn.setText("查勘资料");
                    rightBtn.setText("查看报告");
                } else if (mTaskStatus.equals("5")) {
                    leftBtn.setVisibility(View.GONE);
                    rightBtn.setText("补充定损报告");
                }
                break;
            case "3":

                break;
            case "4":

                break;
            case "5":

                break;
        }

    }

    public void setInfo(final JSONObject jsonResult) {
        runOnUiThread(() -> {
            try {
                caseCode.setText(jsonResult.optString("caseCode"));
                caseName.setText(jsonResult.optString("caseName"));
                xianzhong.setText(jsonResult.optString("caseRiskTypeName"));
                caseType.setText(jsonResult.optString("caseTypeName"));
                caseTime.setText(jsonResult.optString("caseTime"));
                caseOperater.setText(jsonResult.optString("caseCurrentOperator"));
                mCaseExistInvestigationFlag = jsonResult.optInt("caseExistInvestigationFlag");
                mCaseReupdateReportFlag = jsonResult.optString("caseReupdateReportFlag");
                mCaseType = jsonResult.optString("caseType");
                mCaseStatus = jsonResult.optInt("caseStatus");
                isDingkan = mCaseStatus == 5 || mCaseStatus == 6 || mCaseStatus == 7;
                if (mCaseType.equals("2")) {
                    mRoleCode = "6";
                } else if (mCaseType.equals("3")) {
                    mRoleCode = "4";
                } else if (mCaseType.equals("4")) {
                    mRoleCode = "7";
                }
                else if (mCaseType.equals("1")) {
                    if (TextUtils.isEmpty(mTaskType)) {
                        switch (mCaseStatus) {
                            case 1:
                                mRoleCode = "6";
                                break;
                            case 21:
                                mRoleCode = "4";
                                break;
                        }
                    } else {
                        switch (mTaskType) {
                            case "1": //查勘
                                mRoleCode = "6";
                                break;
                            case "2": //定损
                                mRoleCode = "4";
                                break;
                            case "3":
                                mRoleCode = "7";
                                break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("case_error:", e);
            }
        });
    }

    //获取多人协同指派列表
    private void getAssListInfo() {
        CaseRouter.function117(mCaseCode, AeApplication.getInstance().userCode, new HttpAgent.ICallback() {
            @Override
            public void onSuccess(@Nullable JSONObject jsonResult, @Nullable JSONArray results) {
                runOnUiThread(() -> {
                    Log.e("objectResult " + jsonResult.toString());
                    datas = JSON.parseArray(jsonResult.optJSONArray("items").toString(), MoreTask.class);
                    for (MoreTask t : datas) {
                        taskType = t.getTaskType();
                        taskName = t.getTaskName();
                    }
                    updateList();
                    Log.e("mTaskSign " + mTaskSign);
                    if (mTaskSign.equals("1")) {
                        mControlBar.setVisibility(View.VISIBLE);
                        mButtomBar.setVisibility(View.VISIBLE);
                        for (MoreTask task : datas)
                            if (task.getTaskRecipient().equals(AeApplication.getInstance().userCode) && task.getTaskSign().equals("1") && !mTaskCode.equals(task.getTaskCode()) && task.getTaskStatus().equals("4")) {
                                mTaskCode = task.getTaskCode();
                                break;
                            }
                        for (MoreTask task : datas) {
                            if (task.getTaskCode().equals(mTaskCode)) {
                                isShenHeMode = true;
                                break;
                            }
                        }
                        for (MoreTask task : datas) {
                            if (task.getTaskType().equals(mTaskType) && task.getTaskSign().equals(mTaskSign)) {
                                mTaskStatus = task.getTaskStatus();
                                break;
                            }
                        }
                        if (isShenHeMode) {
                            updateBtntx();
                        } else {
                            mButtomBar.setVisibility(View.GONE);
                        }
                    } else {
                        mControlBar.setVisibility(View.VISIBLE);
                        mButtomBar.setVisibility(View.GONE);
                        if (datas.size() == 1) {
                            mTaskStatus = datas.get(0).getTaskStatus();
                            updateBtnAss();
                        } else if (datas.size() > 1) {
                            for (MoreTask task : datas) {
                                if (task.getTaskCode().equals(mTaskCode)) {
                                    mTaskStatus = task.getTaskStatus();
                                    break;
                                }
                            }
                            updateBtnAss();
                        } else
                            hideBtnx();
                    }

                });
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                StringUtil.showonFailure(MoreAssCaseDetailAct.this, strMsg);
            }
        });
    }

    final void hideBtnx() {
        mControlBar.setVisibility(View.GONE);
        mButtomBar.setVisibility(View.GONE);
    }

    public void reuploadReport() {
        reFlag = true;
        toUploadReport();
    }

    private void toUploadReport() {
        Intent i = new Intent(this, UploadReportFileAct.class);
        i.putExtra("case_code", mCaseCode);
        i.putExtra("task_code", mTaskCode);
        i.putExtra("reFlag", reFlag);
        i.putExtra("case_status", mCaseStatus);
        i.putExtra("mCaseReupdateReportFlag", mCaseReupdateReportFlag);
        startActivity(i);
        finish();
    }

    public void successClose() {
        runOnUiThread(() -> {
            toast("成功");
            FragmentCase.isUpdate = true;
            finish();
        });
    }

    final void updateList() {
        int currentRole = 1;
        for (MoreTask t : datas) {
            if (t.getTaskRecipient().equals(AeApplication.getInstance().userCode) && t.getTaskSign().equals("1")) {
                currentRole = 2;
                break;
            }
        }
        mAdapter.updateData(this, datas, mCaseCode, mRoleCode, currentRole);
        Log.e("listcount:" + mAdapter.getCount());
    }
}
