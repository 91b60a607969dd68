/*
 * Shows a list of companies fetched for the current user and lets the user open a company's
 * details or add it as a partner. initData sets up the adapter, registers this activity for the
 * adapter's item-button callback, and starts the fetch. The fetch callback rebuilds mItems from
 * the response and hands the list to the adapter on the UI thread. Both the row tap and
 * onItemPutClick read the company code from mItems by position, so they rely on that list matching
 * what the adapter shows.
 */
package com.synevo;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.synevo.a.BAct;
import com.synevo.adapter.HuobanAdapter;
import com.synevo.networks.CompanyRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.utils.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddHuobanListAct extends BAct implements HuobanAdapter.OnItemClickLitener{

    /**
     * These views are assigned by AddHuobanListAct_ViewBinding.
     */
    @BindView(R.id.list_view) ListView listView;
    @BindView(R.id.load_progress) ProgressBar loadProgress;

    public HuobanAdapter mAdapter;
    /**
     * Null until the first successful response, and replaced as a whole on each fetch rather than
     * changed in place.
     */
    List<Map> mItems;



    @Override
    public int getLayoutId() {
        return R.layout.activity_huoban_list;
    }


    @Override
    protected void initData() {
        tvTitle.setText("添加伙伴");

        mAdapter = new HuobanAdapter(this);
        listView.setAdapter(mAdapter);
        // Registers this activity so the adapter calls onItemPutClick when a row's button is
        // pressed.
        mAdapter.setOnItemClickLitener(this);

        getDataList();

        // A row tap opens the detail screen with show_flag set to true and the tapped row's
        // detailCompanyCode.
        listView.setOnItemClickListener((adapterView, view, i, l) -> startActivity(new Intent(this, HuobanDetailAct.class).putExtra("show_flag", true).putExtra("com_code", (String) mItems.get(i).get("detailCompanyCode"))));
    }


    public void getDataList() {
        // Requests the list for the logged-in user's code, passing 0 and 100 as the remaining
        // arguments.
        CompanyRouter.function017(application.userCode, 0, 100,new HttpAgent.ICallback(){
            @Override
            public void onFailure(int httpCode, String error) {
                StringUtil.showonFailure(AddHuobanListAct.this,error);
            }

            @Override
            public void onSuccess(@Nullable JSONObject response, @Nullable JSONArray repArray) throws JSONException {
                // Assumes a non-null response with an items array; a missing array throws
                // JSONException, which onSuccess declares.
                JSONArray array = response.getJSONArray("items");
                mItems = new ArrayList<>();
                int len = array.length();
                for (int i = 0; i < len; i++) {
                    JSONObject object = array.getJSONObject(i);

                    // optString gives an empty string for absent keys, so a sparse entry still
                    // yields a full map instead of failing.
                    Map itemMap = new HashMap();
                    itemMap.put("detailCompanyName", object.optString("detailCompanyName"));
                    itemMap.put("detailWorkLicense", object.optString("detailWorkLicense"));
                    itemMap.put("detailSurveyorCount", object.optString("detailSurveyorCount"));
                    itemMap.put("detailOtherFile", object.optString("detailOtherFile"));
                    itemMap.put("detailPaymentAccount", object.optString("detailPaymentAccount"));
                    itemMap.put("detailCompanyCode", object.optString("detailCompanyCode"));
                    itemMap.put("detailEntrustFile", object.optString("detailEntrustFile"));
                    itemMap.put("detailBusinessLicense", object.optString("detailBusinessLicense"));
                    itemMap.put("detailGeneralTaxpayer", object.optString("detailGeneralTaxpayer"));

                    mItems.add(itemMap);
                }




                // The callback may run off the main thread, so the adapter update is posted to the
                // UI thread.
                runOnUiThread(() -> mAdapter.updateData(mItems, 1));
            }
        });

    }

    @Override
    public void onItemPutClick(View view, int position) {
        // Sends the user code and the chosen row's company code. On success, the activity shows a
        // success toast and closes.
        CompanyRouter.function015(application.userCode, mItems.get(position).get("detailCompanyCode"),new HttpAgent.ICallback(){
            @Override
            public void onFailure(int httpCode, String error) {
                StringUtil.showonFailure(AddHuobanListAct.this,error);
            }

            @Override
            public void onSuccess(@Nullable JSONObject response, @Nullable JSONArray repArray) {
                // The toast and finish are UI work, so they run on the main thread.
                runOnUiThread(() -> {
                    toast("成功！");
                    finish();
                });
            }
        });
    }
}
