/*
 * Shows a list of companies in a fragment page and opens a company detail screen when a row is
 * tapped. A type string picks one of four backend list requests. newInstance stores the type, the
 * case code and two text values both in fields and in the arguments, and initData reads them back
 * from the arguments, starts the request and sets up the list. The response callback turns the
 * "items" array into maps in mItems and hands them to the adapter on the main thread. The tap
 * handler reads the company code from that same mItems by row position.
 */
package com.synevo.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.synevo.AeApplication;
import com.synevo.CompanyDetailAct;
import com.synevo.R;
import com.synevo.adapter.CompanyListAdapter;
import com.synevo.fragment.BaseFragment;
import com.synevo.networks.CompanyRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyPager extends BaseFragment  {
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.load_progress)
    ProgressBar loadProgress;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    private CompanyListAdapter mAdapter;
    private String mType;
    private String mCaseCode;
    List<Map> mItems;

    private String gReason;
    private String gContent;

    /**
     * initData reads the arguments, not the fields, so these values survive when the system
     * recreates the page.
     */
    public static CompanyPager newInstance(String type, String caseCode,String reason,String content) {
        CompanyPager pager = new CompanyPager();
        pager.mType = type;
        pager.mCaseCode = caseCode;
        pager.gContent = content;
        pager.gReason = reason;
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("caseCode", caseCode);
        args.putString("reason", reason);
        args.putString("content", content);
        pager.setArguments(args);
        pager.setTag(type);
        return pager;
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_listview;
    }

    @Override
    public void initData() {
        // If there are no arguments, the fields keep whatever newInstance set.
        Bundle args = getArguments();
        if (args != null) {
            mType = args.getString("type");
            mCaseCode = args.getString("caseCode");
            gReason = args.getString("reason");
            gContent = args.getString("content");
        }
        getDataList();
        listView.setPadding(16, 16, 16, 16);
        listView.setDivider(null);
        listView.setDividerHeight(16);
        mAdapter = new CompanyListAdapter(mActivity);
        listView.setAdapter(mAdapter);
        // Pull-to-refresh is turned off, so the list loads once per initData.
        swipeRefreshLayout.setEnabled(false);
        // The position indexes mItems directly, because the adapter was given that same list. The
        // case code and the two text values are passed along unchanged.
        listView.setOnItemClickListener((adapterView, view, position, l) -> {
            Intent intent = new Intent(mActivity, CompanyDetailAct.class);
            intent.putExtra("com_code", (String) mItems.get(position).get("detailCompanyCode"));
            intent.putExtra("case_code",mCaseCode);
            intent.putExtra("gReason",gReason);
            intent.putExtra("gContent",gContent);
            mActivity.startActivity(intent);
        });

    }

    public void getDataList(){
        // Types "1" to "3" send only the user code. Type "4" also sends the case code. Any other
        // type sends no request, and the list stays empty.
        if(mType.equals("1")){
            CompanyRouter.function001(AeApplication.getInstance().userCode, 0, 100, new HttpAgent.ICallback() {
                @Override
                public void onFailure(int i, String s) {
                    // A failed request only reports the message, and the list keeps its current
                    // contents.
                    StringUtil.showonFailure(mActivity, s);
                }

                @Override
                public void onSuccess(@Nullable JSONObject obj, @Nullable JSONArray array) throws JSONException {
                    viewShow(obj);
                }
            });
        }else if(mType.equals("2")){
            CompanyRouter.function002(AeApplication.getInstance().userCode, 0, 100, new HttpAgent.ICallback() {
                @Override
                public void onFailure(int i, String s) {
                    StringUtil.showonFailure(mActivity, s);
                }

                @Override
                public void onSuccess(@Nullable JSONObject obj, @Nullable JSONArray array) throws JSONException {
                    viewShow(obj);
                }
            });
        }else if(mType.equals("3")){
            CompanyRouter.function003(AeApplication.getInstance().userCode, 0, 100, new HttpAgent.ICallback() {
                @Override
                public void onFailure(int i, String s) {
                    StringUtil.showonFailure(mActivity, s);
                }

                @Override
                public void onSuccess(@Nullable JSONObject obj, @Nullable JSONArray array) throws JSONException {
                    viewShow(obj);
                }
            });
        }else if(mType.equals("4")){

            CompanyRouter.function004(AeApplication.getInstance().userCode,mCaseCode, 0, 100, new HttpAgent.ICallback() {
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
        // getJSONArray throws a JSONException if the response has no "items" key, and that
        // exception passes out through the callback.
        JSONArray array = obj.getJSONArray("items");
        mItems = new ArrayList<>();
        int taskSize = array.length();
        // With no items, mItems becomes an empty list and the method returns before reaching the
        // adapter, so the list keeps what it showed before.
        if(taskSize==0) return;
        for(int i = 0 ; i < taskSize ; i++){
            JSONObject jo = array.getJSONObject(i);
            Map map = new HashMap();
            // optString gives "" for a missing key, so every map carries all four keys, each as a
            // String.
            map.put("detailCompanyName",jo.optString("detailCompanyName"));
            map.put("detailSurveyorCount",jo.optString("detailSurveyorCount"));
            map.put("detailExpertCount",jo.optString("detailExpertCount"));
            map.put("detailCompanyCode",jo.optString("detailCompanyCode"));
            mItems.add(map);
        }
        // runOnUiThread moves the adapter update onto the main thread, where Android views must be
        // changed. The case code and the text values go along so that rows can use them.
        mActivity.runOnUiThread(() -> mAdapter.updateData(mItems,mCaseCode,gReason,gContent));
    }

}
