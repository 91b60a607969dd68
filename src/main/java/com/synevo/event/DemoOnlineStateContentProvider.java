package com.synevo.event;

import android.text.TextUtils;

import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;

/**
 * Online-state text for the UI kit. The app subscribes to no presence events, so the only state
 * known is the user's own: the account logged in to IM (DemoCache) is online. Other accounts get
 * no text.
 */
public class DemoOnlineStateContentProvider implements OnlineStateContentProvider {

    private static final String ONLINE = "在线";

    @Override
    public String getSimpleDisplay(String account) {
        return isSelfOnline(account) ? ONLINE : null;
    }

    @Override
    public String getDetailDisplay(String account) {
        return isSelfOnline(account) ? ONLINE : null;
    }

    private boolean isSelfOnline(String account) {
        String self = DemoCache.getAccount();
        return !TextUtils.isEmpty(self) && self.equals(account);
    }
}
