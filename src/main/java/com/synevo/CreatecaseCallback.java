/*
 * Handles the reply to the request sent by CreatecaseAct.addInfo. Failures go to
 * StringUtil.showonFailure. On success, work moves to the UI thread. There, a blank userCode shows
 * a login prompt and keeps the page open. Otherwise the form finishes, first opening
 * CreatecasemoreAct with the returned caseCode when the reply object is present and readable.
 */
package com.synevo;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.synevo.networks.HttpAgent;
import com.synevo.utils.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CreatecaseCallback implements HttpAgent.ICallback {

    final CreatecaseAct owner;

    CreatecaseCallback(CreatecaseAct owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int i, String s) {
        StringUtil.showonFailure(owner, s);
    }

    @Override
    public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray data) {
        owner.runOnUiThread(() -> {
            if (StringUtil.isNull(owner.application.userCode)) {
                owner.toast("请先登录！");
                return;
            }
            try {
                if (object != null) {
                    owner.startActivity(new Intent(owner, CreatecasemoreAct.class).putExtra("case_code", object.getString("caseCode")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            owner.finish();
        });
    }
}
