/*
 * Handles the server's reply to a case-delete request sent by CasePager.requestFunction60. A
 * failure shows the server content and then a toast, and a success shows a toast and reloads the
 * list from page 0 through the pager's onRefresh.
 */
package com.synevo.view;

import android.support.annotation.Nullable;

import com.synevo.networks.HttpAgent;
import com.synevo.u.ViewUtil;
import com.synevo.utils.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class CaseDeleteCallback implements HttpAgent.ICallback {
    final CasePager casePager;

    CaseDeleteCallback(CasePager casePager) {
        this.casePager = casePager;
    }

    @Override
    public void onFailure(int statusCode, String content) {
        StringUtil.showonFailure(casePager.mActivity, content);
        // The toast is posted through runOnUiThread so that it runs on the main thread whatever
        // thread the HttpAgent callback comes in on.
        casePager.mActivity.runOnUiThread(() -> ViewUtil.toast("不满足删除条件！"));
    }

    @Override
    public void onSuccess(@Nullable JSONObject content, @Nullable JSONArray array) {
        casePager.mActivity.runOnUiThread(() -> {
            ViewUtil.toast("删除成功！");
            // onRefresh clears mItems and requests page 0 again, so the deleted case is gone once
            // the new list arrives.
            casePager.onRefresh();
        });
    }
}
