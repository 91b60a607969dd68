/*
 * Turns a successful insured-party list response into string maps stored in mItemsInsured and
 * binds them to the lsvBeibxr list on the UI thread. A failure goes to StringUtil.showonFailure
 * without touching the list.
 */
package com.synevo;

import android.support.annotation.Nullable;
import android.view.View;

import com.synevo.adapter.PaInsuranceAdapter;
import com.synevo.networks.HttpAgent;
import com.synevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class InsuredListCallback implements HttpAgent.ICallback {
    final CaseDetailAct activity;

    InsuredListCallback(CaseDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int httpCode, String bizInfo) {
        StringUtil.showonFailure(activity,bizInfo);
    }

    @Override
    public void onSuccess( @Nullable JSONObject bizResult,  @Nullable JSONArray bizRows) throws JSONException {
        // A new list is built for each response, and optString stores an empty string for any of
        // the eight keys a row lacks, so every map has the same keys.
        activity.mItemsInsured = new ArrayList();
        int len = bizRows.length();
        for (int i=0; i<len; i++){
            JSONObject obj = bizRows.getJSONObject(i);
            HashMap<String,String> map = new HashMap<>();
            map.put("insuredName", obj.optString("insuredName"));
            map.put("insuredContacts", obj.optString("insuredContacts"));
            map.put("insuredContactsPhone", obj.optString("insuredContactsPhone"));
            map.put("insuredContactsEmail", obj.optString("insuredContactsEmail"));
            map.put("insuredContactsAddrCn", obj.optString("insuredContactsAddrCn"));
            map.put("insuredContactsAddr", obj.optString("insuredContactsAddr"));
            map.put("insuredContactsAddrDetail", obj.optString("insuredContactsAddrDetail"));
            map.put("insuredID", obj.optString("insuredID"));
            activity.mItemsInsured.add(map);
        }
        activity.runOnUiThread(() -> {
			// The list is first made visible and then set INVISIBLE when there are no rows, so an
			// empty result keeps its layout space rather than collapsing.
			activity.lsvBeibxr.setVisibility(View.VISIBLE);
            if(len==0) {
				activity.lsvBeibxr.setVisibility(View.INVISIBLE);
            }
			// A new PaInsuranceAdapter is created on every response; replace loads the rows, and
			// its return value is what gets attached.
			activity.lsvBeibxr.setAdapter( new PaInsuranceAdapter(activity).replace(activity.mItemsInsured));
        });
    }
}
