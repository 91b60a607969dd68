/*
 * Lists the tasks of one case passed in through the intent, titled for survey or normal mode.
 * initData reads the extras, counts tasks of type "2", then looks for the first task the current
 * user may change and, if found, shows the "修改任务" button and stores that task's fields. The list
 * shown comes from the taskList extra through MoreTaskAdapter.
 */
package com.synevo.a;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.synevo.AeApplication;
import com.synevo.R;
import com.synevo.adapter.MoreTaskAdapter;
import com.synevo.b.MoreTask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 案件办理子页面-多任务跳转列表
 */
public class ActMoreTaskList extends BAct {
    @BindView(R.id.list_tips)
    View listTips;
    @BindView(R.id.list_view)
    ListView listView;

    private String mCaseCode;
    int mCaseStatus;
    List<MoreTask> moreTasks = new ArrayList<>();
    List<MoreTask> list = new ArrayList<>();
    List<MoreTask> taskList = new ArrayList<>();
    String mCaseSign;
    int count;
    boolean isOther;
    boolean isShowSurvey;
    boolean isShowChange;
    String taseType;
    String taskSigh;
    String taskCode;
    String taskStatus;
    String taskRecipient;
    /**
     * The same task list is stored under both "list" and "taskList", and the case status is stored
     * as a string.
     */
    public static Intent getIntent(Context mContext, String caseCode, String caseType, String caseStatus, String caseSign, List<MoreTask> data, boolean isOther,boolean isShowSurvey) {
        Intent intent = new Intent(mContext, ActMoreTaskList.class);
        intent.putExtra("case_code", caseCode);
        intent.putExtra("caseType", caseType);
        intent.putExtra("case_sign", caseSign);
        intent.putExtra("case_status", caseStatus);
        intent.putExtra("list", (Serializable) data);
        intent.putExtra("taskList", (Serializable) data);
        intent.putExtra("isOther", isOther);
        intent.putExtra("isShowSurvey", isShowSurvey);
        return intent;
    }

    private MoreTaskAdapter mAdapter;
    String mCaseType;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mCaseCode = intent.getStringExtra("case_code");
        String caseStatus = intent.getStringExtra("case_status");
        // The status extra is parsed when it is a string; otherwise it is read as an int with -1
        // as default.
        mCaseStatus = caseStatus != null ? Integer.parseInt(caseStatus) : intent.getIntExtra("case_status", -1);
        mCaseType = intent.getStringExtra("caseType");
        mCaseSign = intent.getStringExtra("case_sign");
        isOther = intent.getBooleanExtra("isOther", false);
        isShowSurvey = intent.getBooleanExtra("isShowSurvey", false);
        taskList = (List<MoreTask>) intent.getSerializableExtra("taskList");
        list = (List<MoreTask>) intent.getSerializableExtra("list");
        // A "data" extra, which this class's getIntent never sets, replaces list as the source for
        // the checks below.
        moreTasks = intent.hasExtra("data") ? (List<MoreTask>) intent.getSerializableExtra("data") : list;
        tvTitle.setText(isShowSurvey ? "查勘任务列表": "任务列表");
        tvRight.setText("修改任务");
        tvRight.setVisibility(isShowSurvey ? View.GONE : View.VISIBLE);
        listTips.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // Counts tasks whose type is "2", e.g. types "1", "2", "2" give 2.
        for (MoreTask item : moreTasks) {
            if (item.getTaskType().equals("2")) {
                count++;
            }
        }
        for (MoreTask item:moreTasks) {
            // A task qualifies when the current user is its recipient, its status is "0" or "1"
            // and its sign is "1"; the first match shows the right button even in survey mode and
            // its fields are kept.
            if(item.getTaskRecipient().equals(AeApplication.getInstance().userCode)&&(item.getTaskStatus().equals("0")||item.getTaskStatus().equals("1"))&&item.getTaskSign().equals("1")){
                isShowChange = true;
                tvRight.setVisibility(View.VISIBLE);
                taskSigh = item.getTaskSign();
                taseType = item.getTaskType();
                taskCode = item.getTaskCode();
                taskStatus = item.getTaskStatus();
                taskRecipient = item.getTaskRecipient();
                break;
            }
        }

        mAdapter = new MoreTaskAdapter();
        listView.setAdapter(mAdapter);
        // The adapter receives taskList, not the possibly replaced moreTasks.
        mAdapter.updateData(ActMoreTaskList.this, taskList, mCaseCode, AeApplication.getInstance().loginCode, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_task_list;
    }
}
