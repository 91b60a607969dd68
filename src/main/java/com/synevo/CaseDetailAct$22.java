/*
 * Callback that discards the response: onFailure and onSuccess both have empty bodies, so a
 * request using it changes nothing on the activity whatever the outcome.
 */
package com.synevo;

import android.support.annotation.Nullable;

import com.synevo.networks.HttpAgent;

import org.json.JSONArray;
import org.json.JSONObject;

class CaseDetailAct$22 implements HttpAgent.ICallback {
    final CaseDetailAct activity;

    CaseDetailAct$22(CaseDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int httpCode, String bizInfo) {

    }

    @Override
    public void onSuccess( @Nullable JSONObject bizResult,  @Nullable JSONArray bizRows) {

    }
}
