/*
 * Lists assessors for a case in a fragment page. The user can open an assessor's detail screen or
 * assign that assessor a task share. A type string picks one of four user requests to load the
 * list. newInstance packs seven values into the arguments as one array, and initData unpacks them
 * by fixed position. The response fills mItems with one map per assessor and passes it to the
 * adapter on the main thread. The tap and assign handlers then find rows in mItems by position.
 * Assigning sends the chosen row, with a new MoreTask, to another screen and finishes the host
 * activity, which must be a MoreAddAssListAct.
 */
package com.synevo.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.synevo.AeApplication;
import com.synevo.AssesserDetialAct;
import com.synevo.MoreAddAssListAct;
import com.synevo.MoreAssCaseDetailAct;
import com.synevo.MoreAssNewAct;
import com.synevo.R;
import com.synevo.adapter.AssesserListAdapter;
import com.synevo.b.MoreTask;
import com.synevo.fragment.BaseFragment;
import com.synevo.k.KeyDataCache;
import com.synevo.networks.HttpAgent;
import com.synevo.networks.UserRouter;
import com.synevo.u.ViewUtil;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.StringUtil;
import com.synevo.weight.AddMoreAssDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAssPager extends BaseFragment implements AssesserListAdapter.OnItemClickLitener {
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.load_progress)
    ProgressBar loadProgress;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.no_data)
    View nodataLayout;
    private AssesserListAdapter mAdapter;
    private String mRoleCode;
    private String mCaseCode;
    private String mType;
    private String mOperationType;
    String mTaskType;
    String gReason;
    String gContent;
    List<Map> mItems;



    public static MoreAssPager newInstance(String caseCode, String roleCode, String type, String operationType, String reason, String content, String taskType) {
        MoreAssPager pager = new MoreAssPager();
        pager.mRoleCode = roleCode;
        pager.mTaskType = taskType;
        pager.mCaseCode = caseCode;
        pager.mOperationType = operationType;
        pager.mType = type;
        pager.gReason = reason;
        pager.gContent = content;
        // The values also go in the arguments, which the system keeps when it recreates the page.
        Bundle args = new Bundle();
        args.putStringArray("values", new String[]{caseCode, roleCode, type, operationType, reason, content, taskType});
        pager.setArguments(args);
        return pager;
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_listview;
    }

    @Override
    public void initData() {
        // The index order must match the array built in newInstance: case, role, type, operation
        // type, reason, content, task type.
        String[] values = getArguments().getStringArray("values");
        mCaseCode = values[0];
        mRoleCode = values[1];
        mType = values[2];
        mOperationType = values[3];
        gReason = values[4];
        gContent = values[5];
        mTaskType = values[6];
        swipeRefreshLayout.setEnabled(false);
        // Registering the page as the adapter's item listener routes the adapter's put clicks to
        // onItemPutClick.
        mAdapter = new AssesserListAdapter(mActivity,1);
        listView.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(this);
        getDataList();
        listView.setPadding(16, 16, 16, 16);
        listView.setDivider(null);
        listView.setDividerHeight(16);
        // The full list and the tapped index go to the detail screen, together with case and task
        // values from this page and from the host activity. The casts fail unless the host is a
        // MoreAddAssListAct. The result comes back to the host activity under request code 110.
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            Intent intent = AssesserDetialAct.getIntent(mActivity, (ArrayList) mItems, i);
            intent.putExtra("case_code", mCaseCode);
            intent.putExtra("mCaseType", ((MoreAddAssListAct) mActivity).mCaseType);
            intent.putExtra("role_code", mRoleCode);
            intent.putExtra("gReason", gReason);
            intent.putExtra("gContent", gContent);
            intent.putExtra("mTaskType", mTaskType);
            intent.putExtra("hasItems",true);
            intent.putExtra("task_type", ((MoreAddAssListAct) mActivity).mTaskType);
            intent.putExtra("items", (ArrayList) mItems);
            intent.putExtra("user_code", (String) mItems.get(i).get("detailUserCode"));
            mActivity.startActivityForResult(intent, 110);
        });
    }

    public void getDataList() {
        // Types "1", "2", "12" and "3" each select a different request, and "12" also sends the
        // application's xianzhongCode. Any other type sends nothing, and the list stays empty.
        if (mType.equals("1")) {
            UserRouter.function002(mRoleCode, AeApplication.getInstance().userCode, mOperationType, 0, 100, mCaseCode, new HttpAgent.ICallback() {
                @Override
                public void onFailure(int i, String s) {
                    // On failure only the message is shown. The list and the no-data view stay as
                    // they were.
                    StringUtil.showonFailure(mActivity, s);
                }

                @Override
                public void onSuccess(@Nullable JSONObject obj, @Nullable JSONArray array) throws JSONException {
                    viewShow(obj);
                }
            });
        } else if (mType.equals("2")) {
            UserRouter.function012(AeApplication.getInstance().userCode, mRoleCode, mOperationType, 0, 100, mCaseCode, new HttpAgent.ICallback() {
                @Override
                public void onFailure(int i, String s) {
                    StringUtil.showonFailure(mActivity, s);
                }

                @Override
                public void onSuccess(@Nullable JSONObject obj, @Nullable JSONArray array) throws JSONException {
                    viewShow(obj);
                }
            });
        } else if (mType.equals("12")) {
            UserRouter.function038(mRoleCode, AeApplication.getInstance().userCode, mOperationType, AeApplication.getInstance().xianzhongCode, 0, 100, mCaseCode, new HttpAgent.ICallback() {
                @Override
                public void onFailure(int i, String s) {
                    StringUtil.showonFailure(mActivity, s);
                }

                @Override
                public void onSuccess(@Nullable JSONObject obj, @Nullable JSONArray array) throws JSONException {
                    viewShow(obj);
                }
            });
        } else if (mType.equals("3")) {
            UserRouter.function039(mRoleCode, AeApplication.getInstance().userCode, mOperationType, 0, 100, mCaseCode, new HttpAgent.ICallback() {
                @Override
                public void onFailure(int i, String s) {
                    StringUtil.showonFailure(mActivity, s);
                }

                @Override
                public void onSuccess(@Nullable JSONObject obj, @Nullable JSONArray array) throws JSONException {
                    viewShow(obj);
                }
            });
        }
    }

    public void viewShow(JSONObject obj) throws JSONException {
        JSONArray array = obj.getJSONArray("items");
        // mItems is replaced with a new list on every response, so positions used by the tap and
        // assign handlers refer to the latest rows.
        mItems = new ArrayList<>();
        int taskSize = array.length();
        for (int i = 0; i < taskSize; i++) {
            JSONObject jo = array.getJSONObject(i);
            Map map = new HashMap();
            map.put("detailUserName", jo.optString("detailUserName"));
            // optInt gives 0 and optString gives "" for a missing key, so every map carries all
            // ten keys. Work age and sex are stored as Integer, and the rest as String.
            map.put("detailWorkAge", jo.optInt("detailWorkAge"));
            map.put("detailSex", jo.optInt("detailSex"));
            map.put("detailUserCode", jo.optString("detailUserCode"));
            map.put("detailUserAvgGrade", jo.optString("detailUserAvgGrade"));
            map.put("detailUserRiskTypes", jo.optString("detailUserRiskTypes"));
            map.put("detailCompanyName", jo.optString("detailCompanyName"));
            map.put("detailDistance", jo.optString("detailDistance"));
            map.put("detailAddrDetail", jo.optString("detailAddrDetail"));
            map.put("detailMobilePhone", jo.optString("detailMobilePhone"));
            mItems.add(map);
        }
        // All view changes run on the main thread. An empty response shows the no-data view and
        // any other response hides it. The refresh indicator is then stopped and the adapter's
        // rows are replaced.
        mActivity.runOnUiThread(() -> {
            if (taskSize==0) {
                nodataLayout.setVisibility(View.VISIBLE);
            }else{
                nodataLayout.setVisibility(View.GONE);
            }
            swipeRefreshLayout.setRefreshing(false);
            mAdapter.replace(mItems);
        });
    }

    @Override
    public void onItemPutClick(View view, int position) {
        // A task type of "1" or "2" selects one of two fixed dialog titles, and any other value
        // gives an empty title. The dialog is not cancelable, so only its own buttons close it.
        AddMoreAssDialog addAssDialog = new AddMoreAssDialog(mActivity, 0,mActivity,mTaskType.equals("1")?"查勘协办" : (mTaskType.equals("2") ? "定损协办" : ""));
        addAssDialog.setConfirmClickListener(obj -> {
            AddMoreAssDialog dialog = (AddMoreAssDialog) obj;
            String missionValueStr = dialog.getMissionValue();
            // Empty input, "0" and a value outside 1..100 keep the dialog open for another try.
            if (TextUtils.isEmpty(missionValueStr)) {
                ViewUtil.toast("任务比例不能为空");
                return;
            }else if(missionValueStr.equals("0")){
                ViewUtil.toast("任务比例不能为0");
                return;
            }
            // For example, "00" passes the check above, parses to 0 and is refused here. "150"
            // parses to 150 and is refused as well.
            int missionValue = Integer.parseInt(dialog.getMissionValue());
            if (missionValue <= 0 || missionValue > 100) {
                ViewUtil.toast("请输入正确的任务比例");
                return;
            }
            int missionType = dialog.getMissionType();
            // The share and mission type are written into the row map itself, so the matching
            // entry in mItems changes too.
            Map map = mItems.get(position);
            map.put("mission_progress", missionValue);
            map.put("mission_type", missionType);
            MoreTask task = new MoreTask();
            // The share and the type are copied as strings, for example 40 becomes "40". The task
            // starts with the default task code and status "0".
            task.setTaskRatio(map.get("mission_progress") + "");
            task.setTaskSign(map.get("mission_type") + "");
            task.setUserName((String) map.get("detailUserName"));
            task.setMobilePhone((String) map.get("detailMobilePhone"));
            task.setTaskRecipient((String) map.get("detailUserCode"));
            task.setTaskCode(GloBalParams.DEFAULT_NULL_STR);
            task.setTaskStatus("0");
            map.put("task", task);
            Bundle bundle = new Bundle();
            // The whole row map, which now holds the task, is sent as one serializable value,
            // marked "map" with tag 1 and position 0.
            bundle.putSerializable(KeyDataCache.DATA, (Serializable) map);
            bundle.putString("type", "map");
            bundle.putInt(KeyDataCache.TAG, 1);
            bundle.putInt("pos", 0);
            // The receiving screen depends on the host's isChange flag: MoreAssCaseDetailAct when
            // it is set, MoreAssNewAct otherwise. The host activity then finishes, and the dialog
            // is closed last.
            AeApplication.getInstance().sendMessage((((MoreAddAssListAct)mActivity).isChange? MoreAssCaseDetailAct.class:MoreAssNewAct.class), 12018, bundle);
            mActivity.finish();
            closeNowDialog(dialog);
        });
        addAssDialog.setCancelable(false);
        addAssDialog.show();
    }

    /**
     * A null dialog is ignored. cancel runs before dismiss, so a cancel listener set on the dialog
     * would also fire.
     */
    public void closeNowDialog(AddMoreAssDialog dialog) {
        if (dialog != null) {
            dialog.cancel();
            dialog.dismiss();
        }
    }

}
