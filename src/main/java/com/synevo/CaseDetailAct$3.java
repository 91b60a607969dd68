/*
 * Callback whose success starts the insured-party lookup through getInsuredInfo, ignoring the
 * response data; a failure only shows the message via StringUtil.showonFailure, and the lookup
 * does not start.
 */
package com.synevo;

import android.support.annotation.Nullable;

import com.synevo.networks.HttpAgent;
import com.synevo.utils.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class CaseDetailAct$3 implements HttpAgent.ICallback {
    final CaseDetailAct activity;

    CaseDetailAct$3(CaseDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int httpCode, String bizInfo) {
        StringUtil.showonFailure(activity,bizInfo);
    }

    @Override
    public void onSuccess( @Nullable JSONObject bizResult,  @Nullable JSONArray bizRows) {
		activity.getInsuredInfo();
    }
}
