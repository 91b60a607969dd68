/*
 * Handles the reply to a check request: success calls successClose, and a failure, run on the UI
 * thread, either proceeds to applyExpert or shows a toast.
 */
package com.synevo;

import android.support.annotation.Nullable;

import com.synevo.networks.HttpAgent;

import org.json.JSONArray;
import org.json.JSONObject;

class CheckOffCallback implements HttpAgent.ICallback {
    final CaseDetailAct activity;

    CheckOffCallback(CaseDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int httpCode, String bizInfo) {
        activity.runOnUiThread(() -> {
            // Only failure code 11 leads to applyExpert; every other code shows the fixed toast
            // instead.
            if(httpCode == 11) {
				activity.applyExpert();
            } else {
				activity.toast("你已申请专家，不能重复申请。");
            }
        });

    }

    @Override
    public void onSuccess( @Nullable JSONObject bizResult,  @Nullable JSONArray bizRows) {
		activity.successClose();
    }
}
