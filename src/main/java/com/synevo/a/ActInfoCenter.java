/*
 * Serves as a menu screen for leave, business trips, experts and contacts. initData sends
 * user/function072 for the current user. The reply comes back through onMessageReceived under key
 * 120260 and decides whether the two verification buttons show. Each tap in onViewClicked starts
 * another screen. The four leave and trip buttons open ActRecordLeave with a different mode
 * number, and the expert and contact buttons open ActFrg around a fragment.
 */
package com.synevo.a;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.R;
import com.synevo.b.ResponseEntity;
import com.synevo.fragment.FrgContactsInternal;
import com.synevo.fragment.FrgExpertList;
import com.synevo.fragment.FrgViewPager;
import com.synevo.h.HTTPTask;
import com.synevo.k.KeyDataCache;

import java.util.HashMap;
import java.util.Map;

/**
 * 信息中心
 */
public class ActInfoCenter extends BAct {

    @BindView(R.id.tvLeaveVerity)
    TextView tvLeaveVerity;
    @BindView(R.id.tvBusinessTripVerity)
    TextView tvBusinessTripVerity;

    @Override
    protected void initData() {
        super.initData();
        setTitle("信息中心");

        Map<String, String> reqMap1 = new HashMap<>();
        reqMap1.put("userCode", application.userCode);
        // 120260 matches the case in onMessageReceived; that shared key is how the reply finds its
        // handler.
        application.execute(new HTTPTask(reqMap1, "user/function072", 120260, className, TAG));
    }

    @Override
    public void onMessageReceived(int switchKey, Bundle bundle) {
        super.onMessageReceived(switchKey, bundle);
        switch (switchKey) {
            case 120260:
                ResponseEntity res = (ResponseEntity) bundle.get(KeyDataCache.DATA);
                if (res.isSuccess()) {
                    Map<String, Object> entity = res.getData();
                    // isAuditor is read as an int, and any value above zero shows both
                    // verification buttons: 1 shows them, 0 hides them. A failed response leaves
                    // them as the layout set them.
                    int isLeave = (int) entity.get("isAuditor");
                    boolean isBtvShow = isLeave > 0;
                    tvBusinessTripVerity.setVisibility(isBtvShow ? View.VISIBLE : View.GONE);
                    tvLeaveVerity.setVisibility(isBtvShow ? View.VISIBLE : View.GONE);
                }
                break;
        }
    }

    @Override
    @OnClick({R.id.tvLeaveVerity, R.id.tvBusinessTrip, R.id.tvLeave, R.id.tvExpertLibrary, R.id.tvBusinessTripVerity, R.id.tvContacts})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tvLeaveVerity:
                // Mode numbers by button: leave 0, leave verification 1, business trip 2, trip
                // verification 3.
                startActivity(ActRecordLeave.getIntent(this, 1));
                break;
            case R.id.tvBusinessTrip:
                startActivity(ActRecordLeave.getIntent(this, 2));
                break;
            case R.id.tvLeave:
                startActivity(ActRecordLeave.getIntent(this, 0));
                break;
            case R.id.tvExpertLibrary:
                startActivity(ActFrg.getIntent(this, new FrgExpertList()));
                break;
            case R.id.tvBusinessTripVerity:
                startActivity(ActRecordLeave.getIntent(this, 3));
                break;
            case R.id.tvContacts:
                // Builds the same two tabs as ActContacts, internal then external, inside ActFrg
                // under the contacts title.
                startActivity(ActFrg.getIntent(this, "通讯录", FrgViewPager.newInstance(
                        new String[]{"内部通讯录", "外部通讯录"},
                        FrgContactsInternal.newInstance(true),
                        FrgContactsInternal.newInstance(false))
                ));

                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_info_center;
    }
}
