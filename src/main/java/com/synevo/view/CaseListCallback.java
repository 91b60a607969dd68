/*
 * Takes one page of the case list requested by CasePager.getListData, turns each JSON item into a
 * map appended to the pager's mItems, drops adjacent repeats by caseCode and hands the whole list
 * to the adapter. It shares the pager's pageIndex, loadEnable, mItems and swipe-refresh state, and
 * it changes them only inside runOnUiThread. A failed request turns the refresh indicator off and,
 * for a later page, steps pageIndex back.
 */
package com.synevo.view;

import android.support.annotation.Nullable;
import android.view.View;

import com.synevo.networks.HttpAgent;
import com.synevo.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CaseListCallback implements HttpAgent.ICallback {
    final CasePager casePager;
    /**
     * The page number this request asked for. On failure it is compared with the pager's current
     * pageIndex, so a request that has since been overtaken by a newer page does not roll the
     * index back.
     */
    final int page;

    CaseListCallback(CasePager casePager, int page) {
        this.casePager = casePager;
        this.page = page;
    }

    @Override
    public void onFailure(int statusCode, String content){
        StringUtil.showonFailure(casePager.mActivity, content);
        casePager.mActivity.runOnUiThread(() -> {
            casePager.swipeRefreshLayout.setRefreshing(false);
            // A failed later page is asked for again on the next scroll.
            if (page > 0 && casePager.pageIndex == page) {
                casePager.pageIndex--;
            }
        });
    }

    @Override
    public void onSuccess(@Nullable JSONObject content, @Nullable JSONArray array) throws JSONException {
        // This is read before switching threads. If "items" is missing, getJSONArray throws and
        // none of the UI updates below run.
        final JSONArray jsonArray = content.getJSONArray("items");
        casePager.mActivity.runOnUiThread(() -> {
            casePager.swipeRefreshLayout.setRefreshing(false);
            // The empty-state view appears only when the first page is empty. An empty later page
            // leaves the rows already loaded on screen.
            if (page == 0 && jsonArray.length() == 0) {
                casePager.nodataLayout.setVisibility(View.VISIBLE);
            } else {
                casePager.nodataLayout.setVisibility(View.GONE);
            }
            // An empty page ends paging: loadEnable false makes the pager's scroll listener show
            // its no-more toast instead of requesting again, and the adapter is refreshed with the
            // unchanged list.
            if (jsonArray.length() == 0) {
                casePager.pageIndex = 0;
                casePager.loadEnable = false;
                casePager.mAdapter.replace(casePager.mItems);
                return;
            }
            // optString and optInt do not throw on a missing key: they return "" and 0. A missing
            // caseStatus therefore reads as 0, which makes the row eligible for the long-press
            // delete. An item that is not an object is logged and skipped.
            for (int i = 0, isize = jsonArray.length(); i < isize; i++) {
                try {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    Map<String, Object> map = new HashMap<>();
                    map.put("caseName", obj.optString("caseName"));
                    map.put("caseCode", obj.optString("caseCode"));
                    map.put("caseAddrName", obj.optString("caseAddrName"));
                    map.put("caseTime", obj.optString("caseTime"));
                    map.put("caseRiskTypeName", obj.optString("caseRiskTypeName"));
                    map.put("caseStatusName", obj.optString("caseStatusName"));
                    map.put("caseStatus", obj.optInt("caseStatus"));
                    map.put("caseRiskReason", obj.optString("caseRiskReason"));
                    map.put("caseTypeName", obj.optString("caseTypeName"));
                    map.put("caseCurrentOperator", obj.optString("caseCurrentOperator"));
                    map.put("caseSign", obj.optString("caseSign"));
                    // allData keeps the whole item as a JSON string next to the picked fields.
                    map.put("allData", obj.toString());
                    map.put("taskCode", obj.optString("taskCode"));
                    map.put("taskSign", obj.optString("taskSign"));
                    map.put("taskType", obj.optString("taskType"));
                    map.put("caseType", obj.optString("caseType"));
                    casePager.mItems.add(map);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // 过滤重复项
            String str = "";
            // Only neighbours are compared. After a removal, i-- checks the same index again
            // against its new neighbour. For example, codes A,A,B: at i=0 the first A is removed,
            // giving [A,B], and at i=0 again A is compared with B. Codes A,B,A keep all three
            // rows.
            for (int i = 0; i < casePager.mItems.size() - 1; i++){
                // The cast holds because every caseCode was stored through optString, which never
                // returns null.
                str = (String) casePager.mItems.get(i).get("caseCode");
                if (str.equals(casePager.mItems.get(i+1).get("caseCode"))){
                    casePager.mItems.remove(i);
                    i--;
                }
            }

            // The adapter gets the whole accumulated list, not just this page.
            casePager.mAdapter.replace(casePager.mItems);
        });
    }
}
