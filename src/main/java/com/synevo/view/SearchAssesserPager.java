package com.synevo.view;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.synevo.AeApplication;
import com.synevo.AssesserDetialAct;
import com.synevo.R;
import com.synevo.ShenheyuanAct;
import com.synevo.adapter.AssesserListAdapter;
import com.synevo.fragment.BaseFragment;
import com.synevo.fragment.FragmentCase;
import com.synevo.k.DataCacheCenter;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.u.ViewUtil;
import com.synevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The list page of a name search: the people found for one case. Tapping a row opens that
 * person's detail screen, and the adapter's put button assigns the case to the person in that row.
 */
public class SearchAssesserPager extends BaseFragment implements AssesserListAdapter.OnItemClickLitener {

    /**
     * The newest list page is left in DataCacheCenter under this key, where the map page created
     * right after it picks it up.
     */
    static final String KEY_SEARCH_PAGER = "search_assesser_pager";

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.no_data)
    View nodataLayout;
    private AssesserListAdapter mAdapter;
    List<Map> mItems;
    String mCaseCode;
    String mRoleCode;
    String mTaskCode;

    /**
     * The rows are read from the search result here, so they are ready before the page is shown.
     * A result without "items" gives an empty list.
     */
    public static SearchAssesserPager newInstance(JSONObject result, String caseCode, String roleCode, String taskCode) {
        SearchAssesserPager instance = new SearchAssesserPager();
        instance.mCaseCode = caseCode;
        instance.mRoleCode = roleCode;
        instance.mTaskCode = taskCode;
        instance.mItems = readItems(result);
        DataCacheCenter.put(KEY_SEARCH_PAGER, instance);
        return instance;
    }

    /**
     * Missing fields fall back to the org.json opt defaults: an empty string for strings and 0 for
     * ints, the types AssesserListAdapter casts them to.
     */
    static List<Map> readItems(JSONObject result) {
        List<Map> items = new ArrayList<>();
        JSONArray jArray = result == null ? null : result.optJSONArray("items");
        int length = jArray == null ? 0 : jArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject j = jArray.optJSONObject(i);
            if (j == null) {
                continue;
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("detailUserName", j.optString("detailUserName"));
            map.put("detailWorkAge", j.optInt("detailWorkAge"));
            map.put("detailSex", j.optInt("detailSex"));
            map.put("detailUserCode", j.optString("detailUserCode"));
            map.put("detailUserAvgGrade", j.optString("detailUserAvgGrade"));
            map.put("detailUserRiskTypes", j.optString("detailUserRiskTypes"));
            map.put("detailCompanyName", j.optString("detailCompanyName"));
            map.put("detailDistance", j.optString("detailDistance"));
            map.put("detailAddrDetail", j.optString("detailAddrDetail"));
            items.add(map);
        }
        return items;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pager_search_assesser;
    }

    @Override
    public void initData() {
        super.initData();
        mAdapter = new AssesserListAdapter(mActivity, 1);
        listView.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(this);
        listView.setPadding(16, 16, 16, 16);
        listView.setDivider(null);
        listView.setDividerHeight(16);
        listView.setOnItemClickListener((parent, view, position, id) -> openDetail(position));
        // A page rebuilt by the system has no result, so it shows the empty view.
        if (mItems == null) {
            mItems = new ArrayList<>();
        }
        nodataLayout.setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.replace(mItems);
    }

    /**
     * Opens the detail screen of the person in the given row; the map page uses it too.
     */
    void openDetail(int position) {
        mActivity.startActivity(new Intent(mActivity, AssesserDetialAct.class)
                .putExtra("case_code", mCaseCode)
                .putExtra("role_code", mRoleCode)
                .putExtra("task_code", mTaskCode)
                .putExtra("user_code", (String) mItems.get(position).get("detailUserCode")));
    }

    @Override
    public void onItemPutClick(View v, int pos) {
        String userCode = (String) mItems.get(pos).get("detailUserCode");
        // A survey case (type "2") in status 3 or 21 needs a reviewer first, so the user goes on
        // to the reviewer list instead of assigning here.
        if ("2".equals(AeApplication.getInstance().caseType) && (AeApplication.getInstance().caseStatus == 3 || AeApplication.getInstance().caseStatus == 21)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle("提示");
            builder.setMessage("指定查勘任务必须选择审核人员！")
                    .setCancelable(false)
                    .setPositiveButton("确定", (dialog, which) -> {
                        mActivity.startActivity(new Intent(mActivity, ShenheyuanAct.class)
                                .putExtra("case_code", mCaseCode)
                                .putExtra("role_code", mRoleCode)
                                .putExtra("detialUserCode", userCode)
                                .putExtra("task_code", mTaskCode)
                                .putExtra("caseStatus", AeApplication.getInstance().caseStatus));
                        FragmentCase.isUpdate = true;
                        mActivity.finish();
                    }).create().show();
        } else if (AeApplication.getInstance().caseStatus == 3 || AeApplication.getInstance().caseStatus == 21) {
            // caseStatus is reset only on success, as in AssesserPager.
            CaseRouter.function019(mCaseCode, userCode, AeApplication.getInstance().userCode, new HttpAgent.ICallback() {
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
            CaseRouter.function021(mCaseCode, userCode, AeApplication.getInstance().userCode, new HttpAgent.ICallback() {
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

    /**
     * Closes the search screen and then posts the refresh flag and the toast to the UI thread.
     */
    public void successPut() {
        mActivity.finish();
        mActivity.runOnUiThread(() -> {
            FragmentCase.isUpdate = true;
            ViewUtil.toast("成功！");
        });
    }
}
