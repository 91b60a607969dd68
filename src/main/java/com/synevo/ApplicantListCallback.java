/*
 * Turns a successful applicant-list response into rows for the case detail screen, and shows or
 * hides the applicant list to match. onSuccess converts each JSON row into a string map, stores
 * the list in the activity's mItemsApplicant, then posts the view update with runOnUiThread.
 * onFailure logs the message and hands it to StringUtil.showonFailure.
 */
package com.synevo;

import android.support.annotation.Nullable;
import android.view.View;

import com.synevo.adapter.ApplicantAdapter;
import com.synevo.networks.HttpAgent;
import com.synevo.u.Log;
import com.synevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ApplicantListCallback implements HttpAgent.ICallback {
    final CaseDetailAct activity;

    ApplicantListCallback(CaseDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int httpCode, String bizInfo) {
        Log.e("lsvTbr onFailure:" + bizInfo);
        StringUtil.showonFailure(activity,bizInfo);
    }

    @Override
    public void onSuccess( @Nullable JSONObject bizResult,  @Nullable JSONArray bizRows) throws JSONException {
        // A fresh list replaces the previous one, so rows from an earlier response do not carry
        // over. optString stores an empty string under any key a row lacks, so all nine keys are
        // present in every map.
        activity.mItemsApplicant = new ArrayList();
        int len = bizRows.length();
        for (int i=0; i<len; i++){
            JSONObject obj = bizRows.getJSONObject(i);
            HashMap<String,String> map = new HashMap<>();
            map.put("applicantId", obj.optString("applicantId"));
            map.put("applicantName", obj.optString("applicantName"));
            map.put("applicantContacts", obj.optString("applicantContacts"));
            map.put("applicantContactsPhone", obj.optString("applicantContactsPhone"));
            map.put("applicantContactsEmail", obj.optString("applicantContactsEmail"));
            map.put("applicantContactsAddr", obj.optString("applicantContactsAddr"));
            map.put("applicantContactsAddrCn", obj.optString("applicantContactsAddrCn"));
            map.put("applicantContactsAddrDetail", obj.optString("applicantContactsAddrDetail"));
            map.put("applicantCompanyCode", obj.optString("applicantCompanyCode"));
            activity.mItemsApplicant.add(map);
        }
        activity.runOnUiThread(() -> {
            if(len==0){
				activity.lsvTbr.setVisibility(View.GONE);
            } else {
				activity.lsvTbr.setVisibility(View.VISIBLE);
                // The adapter is created and attached only on the first non-empty response; later
                // responses reuse it and just swap its data. An empty response sets the list GONE
                // so it takes no layout space.
                if(activity.mApplicantAdapter == null) {
					activity.mApplicantAdapter = new ApplicantAdapter(activity);
					activity.lsvTbr.setAdapter(activity.mApplicantAdapter);
                }
				activity.mApplicantAdapter.replace(activity.mItemsApplicant);
            }
        });
    }
}
