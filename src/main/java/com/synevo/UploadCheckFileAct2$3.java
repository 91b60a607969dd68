package com.synevo;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.synevo.networks.HttpAgent;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Result of the function126 submission.
 */
class UploadCheckFileAct2$3 implements HttpAgent.ICallback {
    final UploadCheckFileAct2 activity;

    UploadCheckFileAct2$3(UploadCheckFileAct2 activity) {
        this.activity = activity;
    }

    public void onSuccess(@Nullable JSONObject response, @Nullable JSONArray data) {
        activity.runOnUiThread(() -> {
            activity.closeNowDialog();
            // On success, the submitted key and name strings, typeString and the description go on
            // to ZuoyeAct. This screen then finishes, so Back does not return to an already
            // submitted form.
            activity.startActivity(new Intent(activity, ZuoyeAct.class)
                    .putExtra("fileImageUrl", activity.imageUrl)
                    .putExtra("fileInfos", activity.mInfos)
                    .putExtra("task_code", activity.mTaskCode)
                    .putExtra("typeString", activity.typeString)
                    .putExtra("case_code", activity.mCaseCode)
                    .putExtra("task_code", activity.mTaskCode)
                    .putExtra("checkTop", activity.checkTopic.getText().toString())
                    .putExtra("title", "作业费用"));
            activity.finish();
        });
    }

    @Override
    public void onFailure(int errorCode, String errorInfo) {
        // On failure the form stays open with both lists intact, so the user can submit again.
        activity.runOnUiThread(() -> {
            activity.closeNowDialog();
            activity.toast(errorInfo);
        });
    }
}
