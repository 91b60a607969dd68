/*
 * Turns a successful insurer-list response into string maps kept in mItemsInsurer and shows them
 * in the lsvBxr list on the UI thread; a failure only goes to StringUtil.showonFailure.
 */
package com.synevo;

import android.support.annotation.Nullable;
import android.view.View;

import com.synevo.adapter.InsuranceAdapter;
import com.synevo.networks.HttpAgent;
import com.synevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class InsurerListCallback implements HttpAgent.ICallback {
    final CaseDetailAct activity;

    InsurerListCallback(CaseDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int httpCode, String bizInfo) {
        StringUtil.showonFailure(activity,bizInfo);
    }

    @Override
    public void onSuccess( @Nullable JSONObject bizResult,  @Nullable JSONArray bizRows) throws JSONException {
        // Each response gets a new list, and optString yields an empty string for any of the nine
        // keys missing from a row, including insurerCompanyCode.
        activity.mItemsInsurer = new ArrayList();
        int len = bizRows.length();
        for (int i=0; i<len; i++){
            JSONObject obj = bizRows.getJSONObject(i);
            HashMap<String,String> map = new HashMap<>();
            map.put("insurerName", obj.optString("insurerName"));
            map.put("insurerContacts", obj.optString("insurerContacts"));
            map.put("insurerContactsPhone", obj.optString("insurerContactsPhone"));
            map.put("insurerContactsEmail", obj.optString("insurerContactsEmail"));
            map.put("insurerContactsAddrCn", obj.optString("insurerContactsAddrCn"));
            map.put("insurerContactsAddr", obj.optString("insurerContactsAddr"));
            map.put("insurerContactsAddrDetail", obj.optString("insurerContactsAddrDetail"));
            map.put("insurerID", obj.optString("insurerID"));
            map.put("insurerCompanyCode", obj.optString("insurerCompanyCode"));
            activity.mItemsInsurer.add(map);
        }
        activity.runOnUiThread(() -> {
			// Visibility is reset to VISIBLE before the emptiness check, so a list hidden by an
			// earlier empty response reappears once rows arrive; with zero rows it becomes
			// INVISIBLE and keeps its space.
			activity.lsvBxr.setVisibility(View.VISIBLE);
            if(len==0) {
				activity.lsvBxr.setVisibility(View.INVISIBLE);
            }
			// Unlike the applicant list, no adapter is reused: a fresh InsuranceAdapter is built
			// each time, filled by replace, and attached.
			activity.lsvBxr.setAdapter( new InsuranceAdapter(activity).replace(activity.mItemsInsurer));
        });
    }
}
