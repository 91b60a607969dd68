package com.synevo.fragment;

import android.os.Bundle;

import com.synevo.adapter.AdContacts;
import com.synevo.adapter.BAdapter;
import com.synevo.b.ResponseEntity;
import com.synevo.h.HTTPTask;
import com.synevo.k.KeyBroadcast;
import com.synevo.k.KeyDataCache;
import com.synevo.nocar.f.FrgList;
import com.synevo.u.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 通讯录: the internal list holds the colleagues of the user's own company, the external list the
 * partner companies.
 */
public class FrgContactsInternal extends FrgList {

    /**
     * Message code of the partner company request (company/function001). The colleague request uses
     * KeyBroadcast.COMPANY_013.
     */
    public static final int COMPANY_001 = 120263;

    boolean isInternal;

    public static FrgContactsInternal newInstance(boolean isInternal) {
        FrgContactsInternal frg = new FrgContactsInternal();
        frg.isInternal = isInternal;
        // The internal and the external list share a class name, so the tag tells their replies
        // apart.
        frg.setTag(isInternal ? "1" : "2");
        // The internal list comes in one reply, so no reply fills a page and scrolling loads no more.
        if (isInternal) frg.pageSize = Integer.MAX_VALUE;
        return frg;
    }

    @Override
    public BAdapter getAdapter() {
        return new AdContacts(act, isInternal);
    }

    @Override
    public void getDataList() {
        // super.getDataList sets pageIndex first, so the map below picks up the updated value.
        super.getDataList();
        Map map = new HashMap();
        if (isInternal) {
            // The contacts of the own company come in one reply, without paging.
            map.put("companyCode", application.companyCode);
            application.execute(new HTTPTask(map, "company/function013", KeyBroadcast.COMPANY_013, className, TAG));
        } else {
            map.put("userCode", application.userCode);
            map.put("pageIndex", pageIndex);
            map.put("pageSize", pageSize);
            application.execute(new HTTPTask(map, "company/function001", COMPANY_001, className, TAG));
        }
    }

    @Override
    public void onMessageReceived(int what, Bundle b) {
        super.onMessageReceived(what, b);
        switch (what) {
            case KeyBroadcast.COMPANY_013:
            case COMPANY_001:
                if (b != null) {
                    // Replies whose tag differs from this fragment's TAG belong to the other list.
                    Object tag = b.get(KeyDataCache.TAG);
                    if (!TAG.equals(tag)) {
                        Log.v(TAG + "  onMessageReceived     return");
                        return;
                    }
                }
                ResponseEntity entity = (ResponseEntity) b.get(KeyDataCache.DATA);
                if (!entity.isSuccess()) {
                    toast(entity.errmsg);
                }
                updateListData(entity.getDataList());
                break;
            default:
                break;
        }
    }
}
