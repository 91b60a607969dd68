package com.synevo.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.synevo.AeApplication;
import com.synevo.R;
import com.synevo.UserInfoAct;
import com.synevo.adapter.AccountAdapter;
import com.synevo.fragment.BaseFragment;
import com.synevo.networks.HttpAgent;
import com.synevo.networks.UserRouter;
import com.synevo.u.ViewUtil;
import com.synevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of account management: the company's accounts with one user status ("0" lists them
 * all). Tapping a row opens UserInfoAct in its "pager_list" mode, where the account can be
 * reviewed, enabled, disabled or deleted.
 */
public class AccountPager extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.no_data)
    View nodataLayout;

    /**
     * Request code for UserInfoAct. Any result reloads this page, since the account may have
     * changed status there.
     */
    private static final int REQUEST_ACCOUNT = 77;

    private AccountAdapter mAdapter;
    List<Map> mItems;
    /**
     * The user status this page lists: 1 待认证, 2 已注册, 3 已禁用, 4 已注销, 5 认证通过, or 0 for all.
     */
    private String mUserStatus;

    public static AccountPager newInstance(String userStatus) {
        AccountPager instance = new AccountPager();
        instance.mUserStatus = userStatus;
        Bundle args = new Bundle();
        args.putString("user_status", userStatus);
        instance.setArguments(args);
        // Each page gets its own TAG, so the six pages are told apart in the log.
        instance.setTag(userStatus);
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pager_account_list;
    }

    @Override
    public void initData() {
        super.initData();
        mUserStatus = getArguments().getString("user_status");
        swipeRefreshLayout.setOnRefreshListener(this);
        mAdapter = new AccountAdapter(this);
        listView.setAdapter(mAdapter);
        // position indexes mItems directly, because viewShow hands the adapter that same list.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Map item = mItems.get(position);
            startActivityForResult(new Intent(mActivity, UserInfoAct.class)
                    .setAction("pager_list")
                    .putExtra("user_code", (String) item.get("detailUserCode"))
                    .putExtra("user_status", ViewUtil.getInt(item, "detailUserStatus")), REQUEST_ACCOUNT);
        });
        getDataList();
    }

    @Override
    public void onRefresh() {
        getDataList();
    }

    /**
     * The logged-in user's admin code goes as userType, so the server can tell a platform admin
     * ("0") from a company admin ("1"). Only the first 100 accounts are requested.
     */
    public void getDataList() {
        UserRouter.function017(AeApplication.getInstance().userCode, AeApplication.getInstance().loginCode, mUserStatus, 0, 100, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String msg) {
                StringUtil.showonFailure(mActivity, msg);
                mActivity.runOnUiThread(() -> swipeRefreshLayout.setRefreshing(false));
            }

            @Override
            public void onSuccess(@Nullable JSONObject json, @Nullable JSONArray jsons) throws JSONException {
                viewShow(json);
            }
        });
    }

    /**
     * AccountAdapter reads its five keys as strings, so they are stored as strings. The status code
     * is kept as an int for UserInfoAct; a row without one takes this page's status.
     */
    public void viewShow(JSONObject json) throws JSONException {
        JSONArray jArray = json.getJSONArray("items");
        List<Map> items = new ArrayList<>();
        int pageStatus = Integer.parseInt(mUserStatus);
        int length = jArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject j = jArray.getJSONObject(i);
            HashMap<String, Object> map = new HashMap<>();
            map.put("detailUserCode", j.optString("detailUserCode"));
            map.put("detailUserName", j.optString("detailUserName"));
            map.put("detailUserRoles", j.optString("detailUserRoles"));
            map.put("detailCreatedTime", j.optString("detailCreatedTime"));
            map.put("detailUserStatusName", j.optString("detailUserStatusName"));
            map.put("detailUserStatus", j.optInt("detailUserStatus", pageStatus));
            items.add(map);
        }
        mActivity.runOnUiThread(() -> {
            nodataLayout.setVisibility(length == 0 ? View.VISIBLE : View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            mItems = items;
            mAdapter.replace(items);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UserInfoAct sets no result, so the page reloads whatever the result code.
        if (requestCode == REQUEST_ACCOUNT) {
            getDataList();
        }
    }
}
