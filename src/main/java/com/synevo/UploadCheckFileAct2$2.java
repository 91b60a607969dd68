package com.synevo;

import android.support.annotation.Nullable;

import com.synevo.networks.HttpAgent;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Result of function038. Either branch closes the loading dialog opened in initData.
 */
class UploadCheckFileAct2$2 implements HttpAgent.ICallback {
    final UploadCheckFileAct2 activity;

    UploadCheckFileAct2$2(UploadCheckFileAct2 activity) {
        this.activity = activity;
    }

    public void onFailure(int code, String info) {
        activity.runOnUiThread(() -> {
            activity.closeNowDialog();
            activity.toast(info);
        });
    }

    public void onSuccess(@Nullable JSONObject response, @Nullable JSONArray data) {
        activity.runOnUiThread(() -> {
            // optString returns "" when taskComment is absent, so the field is cleared instead of
            // failing. The cursor is then placed at the end of the text.
            String taskComment = response.optString("taskComment");
            activity.checkTopic.setText(taskComment);
            activity.checkTopic.setSelection(taskComment.length());
            activity.closeNowDialog();
        });
    }
}
