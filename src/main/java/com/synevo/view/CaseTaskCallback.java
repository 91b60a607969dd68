/*
 * Handles the task list fetched when a case row is tapped. It keeps only tasks of type "1" and
 * "2", with type "1" first, stores them in the pager's moreTasks, and then on the UI thread
 * chooses which screen to open: a detail screen for zero or one task, or for several tasks all
 * held by the current user, and otherwise a task-list screen. The progress dialog shown on tap is
 * closed on both success and failure.
 */
package com.synevo.view;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.synevo.AeApplication;
import com.synevo.CaseDetailAct;
import com.synevo.CaseOtherDetailAct;
import com.synevo.MoreTaskListAct;
import com.synevo.b.MoreTask;
import com.synevo.networks.HttpAgent;
import com.synevo.u.Log;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class CaseTaskCallback implements HttpAgent.ICallback {
    final CasePager casePager;
    final String caseCode;
    final int caseStatus;
    final String caseType;
    /**
     * Captured when the row is tapped, so the result does not depend on mItems changing before the
     * reply arrives.
     */
    final String caseSign;

    CaseTaskCallback(CasePager casePager, String caseCode, int caseStatus, String caseType, String caseSign) {
        this.casePager = casePager;
        this.caseCode = caseCode;
        this.caseStatus = caseStatus;
        this.caseType = caseType;
        this.caseSign = caseSign;
    }

    @Override
    public void onSuccess(@Nullable JSONObject content, @Nullable JSONArray array) {
        // Parsed off the UI thread with fastjson into MoreTask objects, replacing the pager's
        // earlier list.
        casePager.moreTasks = JSON.parseArray(content.optJSONArray("items").toString(), MoreTask.class);//任务列表
        //分权限
        ArrayList<MoreTask> bmt = new ArrayList<>();
        ArrayList<MoreTask> omt = new ArrayList<>();
        // Tasks of any other type are dropped. For example, types [2,1,3] become [1,2].
        for (MoreTask moreTask : casePager.moreTasks) {
            if (moreTask.getTaskType().equals("1")) {
                bmt.add(moreTask);//本人权限
            } else if (moreTask.getTaskType().equals("2")) {
                omt.add(moreTask);//他人权限
            }
        }
        // bmt and omt are separate lists, so clearing moreTasks does not empty them before they
        // are added back.
        casePager.moreTasks.clear();
        casePager.moreTasks.addAll(bmt);
        casePager.moreTasks.addAll(omt);
        Log.e("moreTasks:" + casePager.moreTasks.size());
        casePager.mActivity.runOnUiThread(() -> {
            Intent intent = null;
            // With no tasks, only the case extras are sent. CASE_LIST_WAIT opens CaseDetailAct and
            // any other mType opens CaseOtherDetailAct.
            if (casePager.moreTasks.size() == 0) {//任务为空
                if (casePager.mType == CasePager.CASE_LIST_WAIT) {//待办
                    intent = new Intent(casePager.mActivity, CaseDetailAct.class);
                } else {
                    intent = new Intent(casePager.mActivity, CaseOtherDetailAct.class);
                }
                intent.putExtra("case_code", caseCode);
                intent.putExtra("case_status", caseStatus);
                intent.putExtra("caseType", caseType);
            } else if (casePager.moreTasks.size() == 1) {//1个任务
                if (casePager.mType == CasePager.CASE_LIST_WAIT) {
                    intent = new Intent(casePager.mActivity, CaseDetailAct.class);
                } else {
                    intent = new Intent(casePager.mActivity, CaseOtherDetailAct.class);
                }
                intent.putExtra("case_code", caseCode);
                intent.putExtra("case_status", caseStatus);
                intent.putExtra("caseType", caseType);
                MoreTask mt = casePager.moreTasks.get(0);
                intent.putExtra("task", mt);
                intent.putExtra("task_code", mt.getTaskCode());
                intent.putExtra("task_sign", mt.getTaskSign());
                intent.putExtra("task_type", mt.getTaskType());
                intent.putExtra("task_status", mt.getTaskStatus());
            } else if (casePager.moreTasks.size() > 1) {//多个任务
                //查看所有任务办理人是否为自己
                boolean isMore = true;
                for (MoreTask task : casePager.moreTasks) {
                    if (!task.getTaskRecipient().equals(AeApplication.getInstance().userCode)) {//他人办理的任务
                        isMore = false;
                        break;
                    }
                }
                if (isMore) {//全部由本人办理
                    // Takes the task at index 1 of the reordered list, the second one.
                    MoreTask mt = casePager.moreTasks.get(1);
                    // This branch tests for CASE_LIST_OTHER, while the others test for
                    // CASE_LIST_WAIT. The two agree only while mType is one of those two values.
                    intent = new Intent(casePager.mActivity, casePager.mType == CasePager.CASE_LIST_OTHER ? CaseOtherDetailAct.class : CaseDetailAct.class);
                    intent.putExtra("case_code", caseCode);
                    intent.putExtra("case_status", caseStatus);
                    intent.putExtra("caseType", caseType);
                    intent.putExtra("task", mt);
                    intent.putExtra("task_code", mt.getTaskCode());
                    intent.putExtra("task_sign", mt.getTaskSign());
                    intent.putExtra("task_type", mt.getTaskType());
                    intent.putExtra("task_status", mt.getTaskStatus());
                    // isFromMore is true only when the case's caseType is "1".
                    intent.putExtra("isFromMore", caseType.equals("1") ? true : false);
                } else { //存在他人办理的任务
                    // The list screen gets all reordered tasks as data and, as list, only the type
                    // "1" tasks.
                    intent = new Intent(casePager.mActivity, MoreTaskListAct.class);
                    intent.putExtra("case_code", caseCode);
                    intent.putExtra("case_status", caseStatus);
                    intent.putExtra("caseType", caseType);
                    intent.putExtra("isOther", casePager.mType == CasePager.CASE_LIST_OTHER ? true : false);
                    intent.putExtra("data", (Serializable) casePager.moreTasks);
                    intent.putExtra("case_sign", caseSign);
                    intent.putExtra("list", bmt);
                }
            }
            // The progress dialog is closed before the next activity starts.
            casePager.closeNowDialog();
            if (intent != null) {
                casePager.mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public void onFailure(final int statusCode, final String content) {
        // On failure the progress dialog is only closed, and no message is shown here.
        casePager.mActivity.runOnUiThread(casePager::closeNowDialog);
    }
}
