package com.synevo;

import android.support.annotation.Nullable;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.synevo.b.CheckFileBean;
import com.synevo.networks.HttpAgent;
import com.synevo.u.Log;
import com.synevo.utils.PreUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Result of function134. The returned array is parsed into CheckFileBean and PreUtils fills the
 * activity's lists. Counts are then refreshed on the UI thread before function038 is chained.
 */
class UploadCheckFileAct2$1 implements HttpAgent.ICallback {
    final UploadCheckFileAct2 activity;

    UploadCheckFileAct2$1(UploadCheckFileAct2 activity) {
        this.activity = activity;
    }

    public void onSuccess(@Nullable JSONObject response, @Nullable JSONArray data) {
        Log.e(" onSuccess function134:" + data.toString());
        List<CheckFileBean> mListInfos = JSON.parseArray(data.toString(), CheckFileBean.class);
        // Only the contents of the passed objects can change here. The array fields are passed by
        // value, so reassigning them inside cannot reach the activity.
        PreUtils.createUrlAndDatasAll(activity.imagesUrl1, activity.imageTitles1, activity.imageInfos1, activity.urls1, activity.imagesUrl2, activity.imageTitles2, activity.imageInfos2, activity.urls2, mListInfos);
        activity.runOnUiThread(() -> {
            activity.doShowCount(activity.file1, activity.imageInfos1);
            activity.doShowCount(activity.file2, activity.imageInfos2);
            // Started only after the counts are shown. Its callback closes the loading dialog.
            activity.function038();
        });
    }

    public void onFailure(int code, String info) {
        Log.e(" onFailure function134:" + code + " " + info);
        activity.runOnUiThread(() -> {
            Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
            // The chained call's callback closes the loading dialog.
            activity.function038();
        });
    }
}
