/*
 * Callback whose success starts the applicant lookup through getApplicantInfo without reading the
 * response body. On failure it logs the message with a tag, shows it through
 * StringUtil.showonFailure, and the lookup is not started.
 */
package com.synevo;

import android.support.annotation.Nullable;

import com.synevo.networks.HttpAgent;
import com.synevo.u.Log;
import com.synevo.utils.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class CaseDetailAct$2 implements HttpAgent.ICallback {
    final CaseDetailAct activity;

    CaseDetailAct$2(CaseDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int httpCode, String bizInfo) {
        Log.e("lsvTbr onFailure108:" + bizInfo);
        StringUtil.showonFailure(activity,bizInfo);
    }

    @Override
    public void onSuccess( @Nullable JSONObject bizResult,  @Nullable JSONArray bizRows) {
		activity.getApplicantInfo();
    }
}
