/*
 * Success opens ExpertIdeaAct with the activity's case code, expert flag and task code, then calls
 * successClose; a failure only shows the message.
 */
package com.synevo;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.synevo.networks.HttpAgent;
import com.synevo.utils.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class SurveyReviewCallback implements HttpAgent.ICallback {
    final CaseDetailAct activity;

    SurveyReviewCallback(CaseDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int httpCode, String bizInfo) {
        StringUtil.showonFailure(activity,bizInfo);
    }

    @Override
    public void onSuccess( @Nullable JSONObject bizResult,  @Nullable JSONArray bizRows) {
        // runOnUiThread runs the launch at once when called on the UI thread but queues it from
        // any other thread, so successClose may run before the new screen is started.
        activity.runOnUiThread(() -> {
			activity.startActivity(new Intent(activity,ExpertIdeaAct.class)
					.putExtra("case_code", activity.mCaseCode )
					.putExtra("expert_flag", activity.mCaseExpertFlag)
					.putExtra("task_code", activity.mTaskCode));
        });
		activity.successClose();
    }
}
