/*
 * Shows the tasks of one case in a list and sends a tap on a task to a detail, preview or
 * task-editing screen. initData reads the case fields and two task lists from the launching
 * Intent. It counts the tasks of type "2" and finds the first task the current user may change,
 * which turns on the right-hand button. The flag isOnlyShowSurvey decides which list the adapter,
 * item taps and delete confirmations use. It is set when the detail screen returns RESULT_OK with
 * several survey tasks and cleared by Back, and update() must run after each change so the
 * adapter, button and title stay in step.
 */
package com.synevo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.a.BAct;
import com.synevo.adapter.MoreTaskAdapter;
import com.synevo.b.MoreTask;
import com.synevo.fragment.FragmentCase;
import com.synevo.k.KeyDataCache;
import com.synevo.u.Log;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoreTaskListAct extends BAct implements MoreTaskAdapter.OnItemClickLitener {
    /**
     * Request code for the detail screen; onActivityResult acts only on results that carry it.
     */
    private static final int LOOK_DETAIL = 1000;
    /**
     * Result code a detail screen can return to close this list too; onActivityResult finishes on
     * it.
     */
    public static final int UPDATE_DATA = 110;
    private String mCaseCode;
    @BindView(R.id.list_tips)
    View listTips;
    @BindView(R.id.list_view)
    ListView listView;
    /**
     * Set in initData when some task may be changed by the current user; update() uses it to show
     * tvRight again, but only outside survey-only mode.
     */
    boolean isShowChange;
    boolean isOther;
    String mCaseSign;
    private MoreTaskAdapter mAdapter;
    int mCaseStatus;
    String taskSigh;
    String taseType;
    String taskCode;
    String taskStatus;
    String taskRecipient;
    String mCaseType;
    /**
     * Full task list, replaced by the "data" extra in initData.
     */
    List<MoreTask> moreTasks = new ArrayList();
    /**
     * Number of tasks whose type is "2"; a count of exactly 1 lets the detail screen allow
     * creating more tasks.
     */
    int count;
    /**
     * Survey tasks from the "list" extra; its size decides between opening the preview at once
     * (one task) and switching to the survey-only list (more than one).
     */
    List<MoreTask> list = new ArrayList<>();
    boolean isFirst = true;
    /**
     * When true the adapter shows list instead of moreTasks, so every position lookup must test
     * this same flag to index the list the adapter holds.
     */
    boolean isOnlyShowSurvey;
    @Override
    protected void initView() {
        tvTitle.setText("任务列表");
        tvRight.setText("修改任务");
        // The empty-state tip stays hidden, so the list is shown even when it has no rows.
        listTips.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mCaseCode = intent.getStringExtra("case_code");
        mCaseStatus = intent.getIntExtra("case_status", -1);
        mCaseType = intent.getStringExtra("caseType");
        mCaseSign = intent.getStringExtra("case_sign");
        isOther=intent.getBooleanExtra("isOther",false);
        // Precondition: the launching Intent carries both serializable lists, because the loops
        // below iterate moreTasks directly.
        list = (List<MoreTask>) intent.getSerializableExtra("list");
        moreTasks = (List<MoreTask>) intent.getSerializableExtra("data");
        // Example: task types "1", "2", "2" give count 2, so the detail screen later gets
        // isCanCreateMore false.
        for (MoreTask task : moreTasks) {
            if (task.getTaskType().equals("2")) {
                count++;
            }
        }
        // The first task addressed to the current user with status "0" or "1" and sign "1"
        // supplies the fields tvRight forwards; break keeps that first match even when several
        // tasks qualify.
        for (MoreTask task : moreTasks) {
            if (task.getTaskRecipient().equals(AeApplication.getInstance().userCode) && (task.getTaskStatus().equals("0") || task.getTaskStatus().equals("1")) && (task.getTaskSign().equals("1"))) {
                isShowChange = true;
                tvRight.setVisibility(View.VISIBLE);
                taskSigh = task.getTaskSign();
                taseType = task.getTaskType();
                taskCode = task.getTaskCode();
                taskStatus = task.getTaskStatus();
                taskRecipient = task.getTaskRecipient();
                break;
            }
        }
        mAdapter = new MoreTaskAdapter();
        mAdapter.setOnItemClickLitener(this);
        listView.setAdapter(mAdapter);
        // position indexes whichever list the adapter holds now, so the same isOnlyShowSurvey test
        // picks the task here.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            MoreTask task = isOnlyShowSurvey ? list.get(position) : moreTasks.get(position);
            // In survey-only mode a tap opens the preview for that survey task and skips the
            // detail flow.
            if (isOnlyShowSurvey) {
                startActivity(new Intent(MoreTaskListAct.this, CheckFilePreViewAct.class).putExtra("case_code", mCaseCode)
                        .putExtra("case_status", mCaseStatus)
                        .putExtra("case_type", mCaseType)
                        .putExtra("taskRecipient", task.getTaskRecipient())
                        .putExtra("task_code", task.getTaskCode())
                        .putExtra("isPreview", true));
                return;
            }
            Log.e("onItemClick " + position + " task:" + task.getTaskStatus() + " casesign:" + mCaseSign + " caseStatus:" + mCaseStatus);
            Intent intent1 = new Intent(this, isOther?CaseOtherDetailAct.class:CaseDetailAct.class);
            intent1.putExtra("task", task);
            // The survey task is passed only when there is exactly one; with zero or several, null
            // goes under "taskSurvey".
            Object param = list.size() == 1 ? list.get(0) : null;
            intent1.putExtra("taskSurvey", (Serializable) param);
            intent1.putExtra("case_code", mCaseCode);
            intent1.putExtra("case_status", mCaseStatus);
            intent1.putExtra("case_type", mCaseType);
            intent1.putExtra("isFromMore", true);
            // Branches are tested in order. The user's own task with sign "1" gets the create-more
            // flag, and the other three cases, all for someone else's task, mark the detail as
            // "just_show". Example: another user's task with sign "2" and status "1" matches the
            // last branch, while one with type "2", sign "1" and status "0" matches none and opens
            // with neither extra.
            if (task.getTaskRecipient().equals(application.userCode) && task.getTaskSign().equals("1")) {
                intent1.putExtra("isCanCreateMore", count == 1);
            } else if (task.getTaskType().equals("1") && task.getTaskStatus().equals("2") && !task.getTaskRecipient().equals(application.userCode)) {
                intent1.putExtra("just_show", mCaseCode);
            } else if (task.getTaskSign().equals("2") && !task.getTaskRecipient().equals(application.userCode) && task.getTaskStatus().equals("2")) {
                intent1.putExtra("just_show", mCaseCode);
            } else if (task.getTaskSign().equals("2") && !task.getTaskRecipient().equals(application.userCode) && (task.getTaskStatus().equals("0") || task.getTaskStatus().equals("1"))) {
                intent1.putExtra("just_show", mCaseCode);
            }
            // Started for a result so that onActivityResult can act on how the detail screen ends.
            startActivityForResult(intent1, LOOK_DETAIL);
        });
        mAdapter.updateData(this, moreTasks, mCaseCode, AeApplication.getInstance().loginCode, 1);
        isFirst = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_task_list;
    }

    @Override
    public void onItemDelClick(View view, int position) {
        final EasyAlertDialog dialog = new EasyAlertDialog(this);
        dialog.setMessage("是否要撤销此任务？撤销后不可恢复");
        dialog.setTitle("提醒");
        dialog.addPositiveButton("确定撤销", v -> {
            Bundle bundle = new Bundle();
            // The task is looked up when the dialog is confirmed, so position must still be valid
            // then in whichever list update() last gave the adapter. It goes out as message 12018
            // with tag 3 and the position under "pos".
            bundle.putSerializable(KeyDataCache.DATA, isOnlyShowSurvey ? list.get(position) : moreTasks.get(position));
            bundle.putInt(KeyDataCache.TAG, 3);
            bundle.putInt("pos", position);
            application.sendMessage("*", 12018, bundle);
            dialog.dismiss();
            dialog.cancel();
        });
        dialog.addNegativeButton("取消", v -> {
            dialog.dismiss();
            dialog.cancel();
        });

        dialog.show();
    }

    @Override
    @OnClick({R.id.tvBack, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                // Back leaves survey-only mode only when there are several survey tasks to go back
                // from; otherwise the screen closes.
                if(isOnlyShowSurvey&&list.size()>1){
                    isOnlyShowSurvey=false;
                    update();
                }else {
                    finish();
                }
                break;
            case R.id.tvRight:
                // Opens the editor with the fields saved from the first changeable task in
                // initData, then finishes this list.
                Intent intent = new Intent(this, MoreAssCaseDetailAct.class);
                intent.putExtra("case_code", mCaseCode);
                intent.putExtra("case_status", mCaseStatus);
                intent.putExtra("case_type", mCaseType);
                intent.putExtra("case_sign", mCaseSign);
                intent.putExtra("task_sign", taskSigh);
                intent.putExtra("task_type", taseType);
                intent.putExtra("task_code", taskCode);
                intent.putExtra("update_mode", taskCode);
                intent.putExtra("taskRecipient", taskRecipient);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware Back key leaves survey-only mode instead of closing the screen; returning
        // false without calling super keeps the activity open.
        if (keyCode == KeyEvent.KEYCODE_BACK && isOnlyShowSurvey) {
            isOnlyShowSurvey=false;
            update();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * Points the adapter at the list that matches isOnlyShowSurvey and brings tvRight and the
     * title in line with it; call it after every change of that flag.
     */
    private void update() {
        mAdapter.updateData(this, isOnlyShowSurvey ? list : moreTasks, mCaseCode, AeApplication.getInstance().loginCode, 1);
        tvRight.setVisibility(isShowChange && !isOnlyShowSurvey ? View.VISIBLE : View.GONE);
        tvTitle.setText(isOnlyShowSurvey ? "查勘任务列表" : "任务列表");
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK and UPDATE_DATA from the detail screen are handled; any other result
        // leaves the screen as it is.
        if (requestCode == LOOK_DETAIL) {
            if (resultCode == RESULT_OK) {
                // With one survey task the preview opens directly; with more, the list switches to
                // survey-only mode so the user can pick one.
                if (list.size() == 1) {
                    FragmentCase.isUpdate = false;
                    startActivity(new Intent(MoreTaskListAct.this, CheckFilePreViewAct.class).putExtra("case_code", mCaseCode)
                            .putExtra("case_status", mCaseStatus)
                            .putExtra("case_type", mCaseType)
                            .putExtra("taskRecipient", list.get(0).getTaskRecipient())
                            .putExtra("task_code", list.get(0).getTaskCode())
                            .putExtra("isPreview", true));
                } else {
                    isOnlyShowSurvey = true;
                    update();
                }
            }else if(resultCode==UPDATE_DATA){
                finish();
            }
        }
    }
}
