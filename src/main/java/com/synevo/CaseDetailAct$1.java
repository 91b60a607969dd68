/*
 * Callback whose success only starts the insurer lookup through getInsurerInfo, ignoring the
 * returned data; on failure the server message goes to StringUtil.showonFailure and no lookup is
 * started.
 */
package com.synevo;

import android.support.annotation.Nullable;

import com.synevo.networks.HttpAgent;
import com.synevo.utils.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class CaseDetailAct$1 implements HttpAgent.ICallback {
    final CaseDetailAct activity;

    CaseDetailAct$1(CaseDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int httpCode, String bizInfo) {
        StringUtil.showonFailure(activity, bizInfo);
    }

    @Override
    public void onSuccess( @Nullable JSONObject bizResult,  @Nullable JSONArray bizRows) {
        activity.getInsurerInfo();
    }
}
