/*
 * Builds and submits a multi-person cooperative task list for one case. initData reads the case
 * from the intent, derives the task type, seeds the list with the current user as lead row, and
 * shows it; messages with request id 12018 then add, update or remove rows. Two lists are kept
 * index-aligned: mAssessListItems holds the maps the adapter shows, and assArrayList holds the
 * Assesser built from each map, so every change to one is mirrored at the same index in the other.
 * Submitting checks that each task type's shares total either 0 or exactly 100, then posts
 * assArrayList as JSON.
 */
package com.synevo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.synevo.a.BAct;
import com.synevo.adapter.MoreAddAssAdapter;
import com.synevo.b.Assesser;
import com.synevo.b.MoreTask;
import com.synevo.fragment.FragmentCase;
import com.synevo.k.KeyDataCache;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.u.Log;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.StringUtil;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives row delete taps from MoreAddAssAdapter through onItemDelClick.
 */
public class MoreAssNewAct extends BAct implements MoreAddAssAdapter.OnItemClickLitener {

    private MoreAddAssAdapter mAdapter;
    /**
     * Display rows, one map per person; index i here matches index i in assArrayList.
     */
    List<Map> mAssessListItems;

    private String gReason;
    private String gContent;
    private String mCaseCode;
    private String mRoleCode;
    private int    mCaseStatus;
    /**
     * Derived in initData when the intent leaves it empty, then stamped onto every Assesser and
     * every added task.
     */
    private String mTaskType;//任务类型，1：查勘，2：定损
    private String mTaskCode;
    private String mOperationType;
    private String mCaseType;

    @BindView(R.id.list_tips)
    View listTips;
    @BindView(R.id.list_view)
    ListView listView;

    ArrayList<Assesser> assArrayList = new ArrayList<>();//存放所有派工信息
    boolean needMain = false;

    @Override
    public void onMessageReceived(int requestId, Bundle bundleData) {
        super.onMessageReceived(requestId, bundleData);
        // KeyDataCache.TAG selects the action: 1 adds a row, 2 updates progress and remark of row
        // pos, 3 removes row pos.
        if (requestId == 12018) {
            int what = bundleData.getInt(KeyDataCache.TAG);
            int pos  = bundleData.getInt("pos");
            String fromTaskType = bundleData.getString("type");
            switch (what) {
                case 1:
                    MoreTask getAddDialog;
                    Map addMap = null;
                    // Without a type extra the payload is the MoreTask itself; with one it is a
                    // map carrying the MoreTask under "task", and that map becomes the new row.
                    if (TextUtils.isEmpty(fromTaskType)) {
                        getAddDialog = (MoreTask) bundleData.getSerializable(KeyDataCache.DATA);
                    } else {
                        addMap = (Map) bundleData.getSerializable(KeyDataCache.DATA);
                        getAddDialog = (MoreTask) addMap.get("task");
                    }
                    // A recipient whose code matches an existing assessor's assign user code is
                    // refused with a dialog, and neither list changes.
                    for (Assesser assesser : assArrayList) {
                        if (getAddDialog.getTaskRecipient().equals(assesser.getAssignUserCode())) {
                            EasyAlertDialog dialog = new EasyAlertDialog(this);
                            dialog.setMessage("该人员已在协同任务中!");
                            dialog.setTitle("提示");
                            dialog.addPositiveButton("好的", v -> {
                                dialog.dismiss();
                                dialog.cancel();
                            });
                            dialog.show();
                            return;
                        }
                    }
                    // The task takes this screen's task type, replacing whatever the sender set.
                    getAddDialog.setTaskType(mTaskType);
                    HashMap<String, Object> addHM = (HashMap<String, Object>) addMap;
                    // Row and Assesser are appended together so the two lists stay aligned.
                    mAssessListItems.add(addHM);
                    saveToList(addHM);
                    listView.setVisibility(View.VISIBLE);
                    mAdapter.replace(mAssessListItems);
                    //如果添加多条要隐藏提示层
                    if (mAssessListItems.size() > 0) {
                        listTips.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    //更新人员进度
                    Map hashItem = mAssessListItems.get(pos);
                    // Only progress and remark change; the row's user code and mission type are
                    // kept and reused by updateToList.
                    hashItem.remove("mission_progress");
                    hashItem.remove("mission_remark");
                    Map updateTempMap = (Map) bundleData.getSerializable(KeyDataCache.DATA);
                    hashItem.put("mission_progress", updateTempMap.get("mission_progress"));
                    hashItem.put("mission_remark"  , updateTempMap.get("mission_remark"));
                    // Removing and reinserting the same map at pos leaves the row order unchanged.
                    mAssessListItems.remove(pos);
                    mAssessListItems.add(pos, hashItem);
                    mAdapter.replace(mAssessListItems);
                    // The old Assesser at pos is dropped, and one rebuilt from the row is inserted
                    // at the same index of assArrayList.
                    updateToList(hashItem, pos);
                    break;
                case 3:
                    // Both lists drop index pos, so later rows shift down together.
                    mAssessListItems.remove(pos);
                    removeToList(pos);
                    mAdapter.replace(mAssessListItems);
                    break;
            }
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText("多人协同任务");
        Intent intent = getIntent();

        gReason = intent.getStringExtra("gReason");
        gContent = intent.getStringExtra("gContent");
        mCaseCode = intent.getStringExtra("case_code");
        mRoleCode = intent.getStringExtra("role_code");
        mTaskCode = intent.getStringExtra("task_code");
        mTaskType = intent.getStringExtra("task_type");
        mCaseStatus = intent.getIntExtra("case_status", -1);
        mCaseType = intent.getStringExtra("caseType");
        needMain =  intent.getBooleanExtra("need_main", false);
        // Task type from case status when the intent has none: status 1 gives "1" and asks for a
        // lead row, 9, 11 or 13 give "2", 6 gives "3", and any other status leaves it empty.
        if (TextUtils.isEmpty(mTaskType)) {
            if (mCaseStatus == 1) {
                mTaskType = "1";
                needMain = true;
            } else if (mCaseStatus == 9
                    || mCaseStatus == 11
                    || mCaseStatus == 13) {
                mTaskType = "2";
            } else if (mCaseStatus == 6) {
                mTaskType = "3";
            }
        }
        mOperationType = intent.getStringExtra(GloBalParams.OPERATION_TYPE);

        mAssessListItems = new ArrayList<>();
        mAdapter = new MoreAddAssAdapter(this, mCaseCode, mRoleCode);

        // Set unconditionally, so the lead row below is added on every start, whatever the extra
        // or the status said.
        needMain = true;
        if (needMain) {
            // The lead row is the current user with progress 10, remark "主办人" and mission_type 1;
            // only this row carries "mTaskCode", so saveToList gives it the real task code.
            HashMap<String, Object> map = new HashMap<>();
            map.put("detailUserName", AeApplication.getInstance().userName);
            // Integer.parseInt throws NumberFormatException unless the stored sex is a numeric
            // string.
            map.put("detailSex", Integer.parseInt(AeApplication.getInstance().sex));
            map.put("detailUserCode", AeApplication.getInstance().userCode);
            map.put("detailUserRiskTypes"  , AeApplication.getInstance().detailRiskTypes);
            map.put("mission_progress", 10);
            map.put("mission_remark"  , "主办人");
            map.put("detailMobilePhone", AeApplication.getInstance().mobile);

            map.put("mission_type", 1);
            map.put("taskType", mTaskType);
            map.put("mTaskCode", mTaskCode);
            mAssessListItems.add(map);
            saveToList(map);
        }

        mAdapter.setOnItemClickLitener(this);
        listView.setAdapter(mAdapter);
        listView.setVisibility(View.VISIBLE);
        mAdapter.replace(mAssessListItems);
        // The tips layer is hidden because the list holds at least the lead row at this point.
        listTips.setVisibility(View.GONE);
        // Opens MissionDetailAct with the tapped row's fields, its index and the whole map; the
        // casts require mission_progress and mission_type to be Integers and the name, phone and
        // remark to be Strings.
        listView.setOnItemClickListener(((parent, view, position, id) -> {
            Map map = mAssessListItems.get(position);
            startActivity(new Intent(this, MissionDetailAct.class)
                    .putExtra("case_code", mCaseCode)
                    .putExtra("role_code", mRoleCode)
                    .putExtra(GloBalParams.OPERATION_TYPE, mOperationType)
                    .putExtra("gReason", gReason)
                    .putExtra("gContent", gContent)
                    .putExtra("detailUserName", (String) map.get("detailUserName"))
                    .putExtra("detailMobilePhone", (String) map.get("detailMobilePhone"))
                    .putExtra("mission_progress", (Integer) map.get("mission_progress"))
                    .putExtra("mission_type", (Integer) map.get("mission_type"))
                    .putExtra("mission_remark", (String) map.get("mission_remark"))
                    .putExtra("position", position)
                    .putExtra("item", (HashMap) map));
        }));
    }

    /**
     * Appends the Assesser for a new row, so the caller must append the row to mAssessListItems at
     * the same time. Task code comes from the row's "mTaskCode" key when present, otherwise
     * DEFAULT_NULL_STR; progress is stringified, so 10 becomes "10"; a null or empty remark
     * becomes DEFAULT_NULL_STR.
     */
    private void saveToList(HashMap<String, Object> map) {
        String remakr = (String) map.get("mission_remark");
        Log.e("mCaseCode:" + mCaseCode );
        Assesser assesser = new Assesser(mCaseCode,
                map.containsKey("mTaskCode") ? "" + map.get("mTaskCode") : GloBalParams.DEFAULT_NULL_STR,
                (String) map.get("detailUserCode"),//executor
                AeApplication.getInstance().userCode,//创建人民
                (int) map.get("mission_type"),//任务类型
                "" + map.get("mission_progress"),//比例
                remakr == null || remakr.equals("") ? GloBalParams.DEFAULT_NULL_STR : remakr,//原因
                mTaskType);
        assArrayList.add(assesser);
    }

    private void removeToList(int pos) {
        assArrayList.remove(pos);
    }

    /**
     * Replaces the Assesser at pos with one rebuilt from the edited row. Unlike saveToList, it
     * picks the task code by position: index 0, the lead row while it has not been deleted, gets
     * mTaskCode, and every other index gets DEFAULT_NULL_STR.
     */
    private void updateToList(Map map, int pos) {
        assArrayList.remove(pos);
        String remakr = (String) map.get("mission_remark");
        Assesser assesser = new Assesser(mCaseCode,
                (pos == 0) ? mTaskCode : GloBalParams.DEFAULT_NULL_STR,
                (String) map.get("detailUserCode"),//executor
                AeApplication.getInstance().userCode,//创建人民
                (int) map.get("mission_type"),//任务类型
                "" + map.get("mission_progress"),//比例
                remakr == null || remakr.equals("") ? GloBalParams.DEFAULT_NULL_STR : remakr,//原因
                mTaskType);
        assArrayList.add(pos, assesser);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_ass_new;
    }

    /**
     * Also reached through the binding's click listeners; left_btn and the tips layer both open
     * the add screen, and right_btn submits.
     */
    @OnClick({R.id.left_btn, R.id.right_btn, R.id.list_tips})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.left_btn:
            case R.id.list_tips:
                toAddAss();
                break;
            case R.id.right_btn:
                submitMisssion();
                break;
        }
    }

    /**
     * Passes the case, role, operation type, both reason texts and the derived task type on to
     * MoreAddAssListAct.
     */
    private void toAddAss() {
        startActivity(new Intent(this, MoreAddAssListAct.class)
                .putExtra("case_code", mCaseCode)
                .putExtra("role_code", mRoleCode)
                .putExtra("page_title", "多人协同指派")
                .putExtra(GloBalParams.OPERATION_TYPE, mOperationType)
                .putExtra("gReason", gReason)
                .putExtra("task_type", mTaskType)
                .putExtra("gContent", gContent));
    }

    /**
     * Sums shares per task type over assArrayList; Assessers whose type is neither "1" nor "2"
     * count toward neither total.
     */
    private void submitMisssion() {
        int checkTotal = 0;
        int lossTotal  = 0;
        for (Assesser assesser:assArrayList) {
            if (assesser.getTaskType().equals("1")) {
                checkTotal += Integer.parseInt(assesser.getTaskRatio() == null ? "0" : assesser.getTaskRatio());
            } else if (assesser.getTaskType().equals("2")) {
                lossTotal += Integer.parseInt(assesser.getTaskRatio() == null ? "0" : assesser.getTaskRatio());
            }
            // Checked inside the loop, so the first assessor that pushes a total past 100 stops
            // submission; for example, type "1" ratios 60 then 50 fail at 110.
            if (checkTotal > 100) {
                toast("查勘总工作占比不能大于100%");
                return;
            }
            if (lossTotal > 100) {
                toast("定损总工作占比不能大于100%");
                return;
            }
        }

        // A type with no shares (total 0) passes, but a partial total fails: type "1" ratios 10
        // and 50 give 60 and are rejected, while 10, 50 and 40 give 100 and go on.
        if (checkTotal != 0 && checkTotal < 100) {
            toast("查勘总工作占比不能小于100%");
            return;
        }
        if (lossTotal != 0 && lossTotal < 100) {
            toast("定损总工作占比不能小于100%");
            return;
        }

        try {
            // For case status 7, 9, 11 or 13 with case type "2" or "3", an empty assessor list is
            // refused.
            if ((mCaseStatus == 7
                    || mCaseStatus == 9
                    || mCaseStatus == 11
                    || mCaseStatus == 13)
                    && mCaseType != null && (mCaseType.equals("2") || mCaseType.equals("3"))) {
                if (assArrayList.size() == 0) {
                    toast("必须添加协同任务");
                    return;
                }
            }
            // fastjson serializes the Assesser list to a string, which org.json parses back into
            // the JSONArray the request takes; a parse failure lands in the catch below and
            // nothing is sent.
            CaseRouter.function116(new JSONArray(JSON.toJSONString(assArrayList)), new HttpAgent.ICallback() {
                @Override
                public void onFailure(int errorNo, String strMsg) {
                    StringUtil.showonFailure(MoreAssNewAct.this, strMsg);
                }

                @Override
                public void onSuccess(@Nullable JSONObject data, @Nullable JSONArray datas) {
                    // The toast, the static refresh flag and finish() are posted to the UI thread
                    // rather than run on the callback's thread.
                    runOnUiThread(() -> {
                        FragmentCase.isUpdate = true;
                        toast("提交成功！");
                        finish();
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the row from both lists at the same index; when the last row goes, the tips layer
     * replaces the list, and tapping it opens the add screen.
     */
    private void delAss(int pos) {
        mAssessListItems.remove(pos);
        removeToList(pos);
        mAdapter.replace(mAssessListItems);
        if (mAssessListItems.size() == 0) {
            listTips.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemDelClick(View view, int position) {
        delAss(position);
    }
}
