package com.synevo.fragment;

import android.os.Bundle;

import com.synevo.adapter.AdExpertList;
import com.synevo.adapter.BAdapter;
import com.synevo.b.ResponseEntity;
import com.synevo.h.HTTPTask;
import com.synevo.k.KeyDataCache;
import com.synevo.nocar.f.FrgList;
import com.synevo.u.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 专家库: the experts (role 7) the user can see, page by page. A row opens the expert's detail
 * screen.
 */
public class FrgExpertList extends FrgList {

    /**
     * Message code of the expert request (user/function001).
     */
    public static final int USER_001 = 120264;

    @Override
    public BAdapter getAdapter() {
        return new AdExpertList(act);
    }

    @Override
    public void initData() {
        super.initData();
        // ActFrg opens this page without a title, so the page sets it.
        setTitle("专家库");
    }

    @Override
    public void getDataList() {
        super.getDataList();
        Map map = new HashMap();
        // The same role list request ShenheyuanAct sends for reviewers, with the expert role.
        map.put("roleCode", "7");
        map.put("userCode", application.userCode);
        map.put("operationType", "1");
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        application.execute(new HTTPTask(map, "user/function001", USER_001, className, TAG));
    }

    @Override
    public void onMessageReceived(int what, Bundle b) {
        super.onMessageReceived(what, b);
        switch (what) {
            case USER_001:
                if (b != null && !TAG.equals(b.get(KeyDataCache.TAG))) {
                    Log.v(TAG + "  onMessageReceived     return");
                    return;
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
