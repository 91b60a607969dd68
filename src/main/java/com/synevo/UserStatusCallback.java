/*
 * Records the user status from a successful reply in the application object's userStautsCode;
 * optString leaves an empty string there if userStatus is absent.
 */
package com.synevo;

import android.support.annotation.Nullable;

import com.synevo.networks.HttpAgent;

import org.json.JSONArray;
import org.json.JSONObject;

class UserStatusCallback implements HttpAgent.ICallback {
    final CaseDetailAct activity;

    UserStatusCallback(CaseDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int httpCode, String bizInfo) {
        // Only failure code 11 produces a toast; any other failure code is ignored without
        // feedback.
        activity.runOnUiThread(() -> {
            if(httpCode == 11) {
				activity.toast("用户未入驻");
            }
        });
    }

    @Override
    public void onSuccess( @Nullable JSONObject bizResult, @Nullable JSONArray bizRows) {
		activity.application.userStautsCode = bizResult.optString("userStatus");
    }
}
