/*
 * Lists candidate people for a case and, when one is chosen through the adapter's put button,
 * assigns that person through one of several server calls. newInstance stores the case, task,
 * role, type, operation type and two text values in the fragment arguments, and initData reads
 * them back, sets up the list and starts getDataList. getDataList picks one of four UserRouter
 * queries by mType, and each success goes to viewShow, which rebuilds mItems and hands it to the
 * adapter on the UI thread. Row taps and put clicks index into mItems, so they depend on viewShow
 * having filled it in the adapter's order.
 */
package com.synevo.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.synevo.AeApplication;
import com.synevo.AssesserDetialAct;
import com.synevo.GradeAct;
import com.synevo.R;
import com.synevo.ShenheyuanAct;
import com.synevo.adapter.AssesserListAdapter;
import com.synevo.fragment.BaseFragment;
import com.synevo.fragment.FragmentCase;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.networks.UserRouter;
import com.synevo.u.Log;
import com.synevo.u.ViewUtil;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssesserPager extends BaseFragment implements AssesserListAdapter.OnItemClickLitener {
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.load_progress)
    ProgressBar loadProgress;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.no_data)
    View nodataLayout;
    /**
     * Built in initData with mode 1, and its put-button clicks come back to onItemPutClick.
     */
    private AssesserListAdapter mAdapter;
    /**
     * Rows from the last viewShow, in the order the adapter shows them; null until the first
     * response arrives.
     */
    List<Map> mItems;
    private String mRoleCode;
    private String mCaseCode;
    private String mTaskCode;
    private String mOperationType;
    /**
     * Selects the query in getDataList: "1", "2", "12" or "3".
     */
    private String mType;
    /**
     * Passed unchanged to the detail and reviewer screens and to the function069 and function070
     * calls.
     */
    String gReason, gContent;

    /**
     * The fields are set directly as well, but initData overwrites them from the arguments, so the
     * arguments are what the page actually runs on.
     */
    public static AssesserPager newInstance(String caseCode, String taskCode, String roleCode, String type, String operationType, String gReason, String gContent) {
        AssesserPager instance = new AssesserPager();
        instance.mRoleCode = roleCode;
        instance.mCaseCode = caseCode;
        instance.mTaskCode = taskCode;
        instance.mOperationType = operationType;
        instance.mType = type;
        instance.gReason = gReason;
        instance.gContent = gContent;
        // The values also go in the arguments, which the system keeps when it recreates the page.
        Bundle args = new Bundle();
        args.putStringArray("values", new String[]{caseCode, taskCode, roleCode, type, operationType, gReason, gContent});
        instance.setArguments(args);
        return instance;
    }


    @Override
    public int getLayoutId() {
        return R.layout.base_listview;
    }

    @Override
    public void initData() {
        // The indexes must match the order newInstance writes: 0 case, 1 task, 2 role, 3 type, 4
        // operation type, 5 and 6 the two texts.
        String[] values = getArguments().getStringArray("values");
        mCaseCode = values[0];
        mTaskCode = values[1];
        mRoleCode = values[2];
        mType = values[3];
        mOperationType = values[4];
        gReason = values[5];
        gContent = values[6];
        // Pull-to-refresh is off, so the list loads only through the getDataList call below;
        // viewShow still clears the refreshing indicator.
        swipeRefreshLayout.setEnabled(false);
        mAdapter = new AssesserListAdapter(mActivity, 1);
        listView.setAdapter(mAdapter);
        // Put clicks inside a row reach onItemPutClick, while taps on the row itself go to the
        // listener set below.
        mAdapter.setOnItemClickLitener(this);
        getDataList();
        listView.setPadding(16,16,16,16);
        listView.setDivider(null);
        listView.setDividerHeight(16);
        // position is used directly as an index into mItems, which holds only while the adapter
        // shows mItems in its own order.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            mActivity.startActivity(new Intent(mActivity, AssesserDetialAct.class)
                    .putExtra("case_code", mCaseCode)
                    .putExtra("role_code", mRoleCode)
                    .putExtra("task_code", mTaskCode)
                    .putExtra("gReason", gReason)
                    .putExtra("gContent", gContent)
                    .putExtra("user_code", (String) mItems.get(position).get("detailUserCode")));
        });
    }

    /**
     * Only the four listed type values send a request; for any other value nothing loads and
     * neither the list nor the no-data view changes. Each query also passes the fixed arguments 0
     * and 100.
     */
    public void getDataList() {
        if (mType.equals("1")) {
            UserRouter.function002(mRoleCode, AeApplication.getInstance().userCode, mOperationType, 0, 100, mCaseCode, new HttpAgent.ICallback() {
                @Override
                public void onFailure(int code, String msg) {
                    // A failure only shows the message; the list and the no-data view keep their
                    // state.
                    StringUtil.showonFailure(mActivity, msg);
                }

                @Override
                public void onSuccess(@Nullable JSONObject json, @Nullable JSONArray jsons) throws JSONException {
                    viewShow(json);

                }
            });
        } else if (mType.equals("2")) {
            // function012 takes the current user before the role code, the reverse of function002
            // and function039.
            UserRouter.function012(AeApplication.getInstance().userCode, mRoleCode, mOperationType, 0, 100, mCaseCode, new HttpAgent.ICallback() {
                @Override
                public void onFailure(int code, String msg) {
                    StringUtil.showonFailure(mActivity, msg);
                }

                @Override
                public void onSuccess(@Nullable JSONObject json, @Nullable JSONArray jsons) throws JSONException {
                    viewShow(json);
                }
            });
        }else if (mType.equals("12")){
            // Type "12" also sends the application's xianzhongCode, placed between the operation
            // type and the fixed 0 and 100.
            UserRouter.function038(mRoleCode,AeApplication.getInstance().userCode,mOperationType,AeApplication.getInstance().xianzhongCode,0,100,mCaseCode, new HttpAgent.ICallback() {
                @Override
                public void onFailure(int code, String msg) {
                    StringUtil.showonFailure(mActivity, msg);
                }

                @Override
                public void onSuccess(@Nullable JSONObject json, @Nullable JSONArray jsons) throws JSONException {
                    viewShow(json);
                }
            });
        } else if (mType.equals("3")) {
            UserRouter.function039(mRoleCode, AeApplication.getInstance().userCode, mOperationType, 0, 100, mCaseCode, new HttpAgent.ICallback() {
                @Override
                public void onFailure(int code, String msg) {
                    StringUtil.showonFailure(mActivity, msg);
                }

                @Override
                public void onSuccess(@Nullable JSONObject json, @Nullable JSONArray jsons) throws JSONException {
                    viewShow(json);
                }
            });
        }
    }

    /**
     * getJSONArray throws JSONException when items is missing or not an array, so mItems is then
     * left as it was and no view is touched.
     */
    public void viewShow(JSONObject json) throws JSONException {
        JSONArray jArray = json.getJSONArray("items");
        mItems = new ArrayList<>();
        int length = jArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject j = jArray.getJSONObject(i);
            HashMap<String, Object> map = new HashMap<>();
            // optString and optInt give "" and 0 for a missing field, so a row without
            // detailWorkAge stores 0 instead of failing.
            map.put("detailUserName", j.optString("detailUserName"));
            map.put("detailWorkAge", j.optInt("detailWorkAge"));
            map.put("detailSex", j.optInt("detailSex"));
            // Stored as a String, which the casts in both click handlers rely on.
            map.put("detailUserCode", j.optString("detailUserCode"));
            map.put("detailUserAvgGrade", j.optString("detailUserAvgGrade"));
            map.put("detailUserRiskTypes", j.optString("detailUserRiskTypes"));
            map.put("detailCompanyName", j.optString("detailCompanyName"));
            map.put("detailDistance", j.optString("detailDistance"));
            map.put("detailAddrDetail", j.optString("detailAddrDetail"));
            mItems.add(map);
        }
        // The loop runs on the callback's thread; only the view updates are posted to the UI
        // thread.
        mActivity.runOnUiThread(() -> {
            // An empty items array shows the no-data view and gives the adapter an empty list.
            if (length == 0) {
                nodataLayout.setVisibility(View.VISIBLE);
            } else {
                nodataLayout.setVisibility(View.GONE);
            }
            swipeRefreshLayout.setRefreshing(false);
            mAdapter.replace(mItems);
        });
    }

    /**
     * Assigns the person at pos. When caseType is "2" and caseStatus is 3 or 21, a dialog that
     * cannot be dismissed sends the user to ShenheyuanAct instead of calling the server. Otherwise
     * gaipaiCode 1 or 2 is checked first, then caseStatus 3 or 21, then isExpert, and the first
     * match picks the CaseRouter call. For example caseType "1", caseStatus 21 and gaipaiCode 0
     * reach function019, while the same state with gaipaiCode 2 reaches function070.
     */
    @Override
    public void onItemPutClick(View v, int pos) {
        Log.e("onItemPutClick " + AeApplication.getInstance().caseType + "   " + AeApplication.getInstance().caseStatus);
        if (AeApplication.getInstance().caseType.equals("2") && (AeApplication.getInstance().caseStatus == 3 || AeApplication.getInstance().caseStatus == 21)) {
            Log.e("onItemPutClick AeApplication");
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle("提示");
            builder.setMessage("指定查勘任务必须选择审核人员！")
                    .setCancelable(false)
                    .setPositiveButton("确定", (dialog, which) -> {
                        // Hands the chosen user and all page values to ShenheyuanAct, then marks
                        // FragmentCase for update and closes this screen without any server call
                        // from here.
                        mActivity.startActivity(new Intent(mActivity, ShenheyuanAct.class)
                                .putExtra("case_code", mCaseCode)
                                .putExtra("role_code", mRoleCode)
                                .putExtra("mOperationType", mOperationType)
                                .putExtra("detialUserCode", (String) mItems.get(pos).get("detailUserCode"))
                                .putExtra("gReason", gReason)
                                .putExtra("task_code", mTaskCode)
                                .putExtra("caseStatus", AeApplication.getInstance().caseStatus)
                                .putExtra("gContent", gContent)
                        );
                        FragmentCase.isUpdate = true;
                        mActivity.finish();
                    }).create().show();
        } else {
            if (AeApplication.getInstance().gaipaiCode == 1) {
                // GloBalParams.DEFAULT_NULL_STR fills the one extra argument that function070 does
                // not take.
                CaseRouter.function069(mCaseCode, mItems.get(pos).get("detailUserCode"), AeApplication.getInstance().userCode, gReason, gContent, GloBalParams.DEFAULT_NULL_STR, AeApplication.getInstance().hisViewFlag, new HttpAgent.ICallback() {
                    @Override
                    public void onFailure(int code, String msg) {
                        StringUtil.showonFailure(mActivity, msg);
                    }

                    @Override
                    public void onSuccess(@Nullable JSONObject json, @Nullable JSONArray jsons) {
                        successPut();
                        // gaipaiCode goes back to 0 only on success, so after a failure the next
                        // put repeats this call, and after success later puts fall through to the
                        // other branches.
                        AeApplication.getInstance().gaipaiCode = 0;
                        // Opens GradeAct with taskType "1" and gradeSubType "2" after successPut
                        // has already asked this activity to finish.
                        mActivity.startActivity(new Intent(mActivity, GradeAct.class)
                                .putExtra("case_code", mCaseCode)
                                .putExtra("taskType", "1")
                                .putExtra("gradeSubType", "2")
                                .putExtra("task_code", mTaskCode));
                    }
                });
            } else if (AeApplication.getInstance().gaipaiCode == 2) {
                CaseRouter.function070(mCaseCode, mItems.get(pos).get("detailUserCode"), AeApplication.getInstance().userCode, gReason, gContent, AeApplication.getInstance().hisViewFlag, new HttpAgent.ICallback() {
                    @Override
                    public void onFailure(int code, String msg) {
                        StringUtil.showonFailure(mActivity, msg);
                    }

                    @Override
                    public void onSuccess(@Nullable JSONObject json, @Nullable JSONArray jsons) {
                        successPut();
                        // Same reset and follow-up screen as the gaipaiCode 1 branch.
                        AeApplication.getInstance().gaipaiCode = 0;
                        mActivity.startActivity(new Intent(mActivity, GradeAct.class)
                                .putExtra("case_code", mCaseCode)
                                .putExtra("taskType", "1")
                                .putExtra("gradeSubType", "2")
                                .putExtra("task_code", mTaskCode));
                    }
                });
            } else if (AeApplication.getInstance().caseStatus == 3 || AeApplication.getInstance().caseStatus == 21) {
                // caseStatus is reset to 0 only on success, so a retry repeats function019.
                CaseRouter.function019(mCaseCode, mItems.get(pos).get("detailUserCode"), AeApplication.getInstance().userCode, new HttpAgent.ICallback() {
                    @Override
                    public void onFailure(int code, String msg) {
                        StringUtil.showonFailure(mActivity, msg);
                    }

                    @Override
                    public void onSuccess(@Nullable JSONObject json, @Nullable JSONArray jsons) {
                        successPut();
                        AeApplication.getInstance().caseStatus = 0;
                    }
                });
            } else {
                if (AeApplication.getInstance().isExpert) {
                    // function027 takes the current user before the chosen user, the reverse of
                    // the other CaseRouter calls here.
                    CaseRouter.function027(mCaseCode, AeApplication.getInstance().userCode, mItems.get(pos).get("detailUserCode"), new HttpAgent.ICallback() {
                        @Override
                        public void onFailure(int code, String msg) {
                            StringUtil.showonFailure(mActivity, msg);

                        }

                        @Override
                        public void onSuccess(@Nullable JSONObject json, @Nullable JSONArray jsons) {
                            successPut();
                            // isExpert is cleared only on success, so a failed request keeps the
                            // next put on this path.
                            AeApplication.getInstance().isExpert = false;
                        }
                    });
                } else {
                    // The default assignment when no flag or status above applies; it changes no
                    // application state.
                    CaseRouter.function021(mCaseCode, mItems.get(pos).get("detailUserCode"), AeApplication.getInstance().userCode, new HttpAgent.ICallback() {
                        @Override
                        public void onFailure(int code, String msg) {
                            StringUtil.showonFailure(mActivity, msg);

                        }

                        @Override
                        public void onSuccess(@Nullable JSONObject json, @Nullable JSONArray jsons) {
                            successPut();
                        }
                    });
                }
            }
        }
    }

    /**
     * Closes the activity and, on the UI thread, sets the static FragmentCase.isUpdate flag and
     * shows a toast; the branches that open GradeAct do so after this call returns.
     */
    public void successPut() {
        mActivity.finish();
        mActivity.runOnUiThread(() -> {
            FragmentCase.isUpdate = true;
            ViewUtil.toast("成功！");
        });
    }
}
