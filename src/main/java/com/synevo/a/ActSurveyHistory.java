/*
 * Shows a list of past survey records for one case. The launch intent carries a case code and a
 * task recipient, initData sends both in an HTTP request, and onMessageReceived fills the adapter
 * from the reply, showing the tips view instead when the reply has no items.
 */
package com.synevo.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.synevo.R;
import com.synevo.adapter.AdSurveyHistory;
import com.synevo.b.ResponseEntity;
import com.synevo.h.HTTPTask;
import com.synevo.k.KeyDataCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActSurveyHistory extends BAct {

    @BindView(R.id.list_tips)
    View listTips;
    @BindView(R.id.list_view)
    ListView listView;
    AdSurveyHistory adapter;
    String taskRecipient;

    /**
     * Builds the launch intent; the extra keys must match the ones initData reads back.
     */
    public static Intent getIntert(Context context, String mCaseCode, String taskRecipient) {
        Intent intent = new Intent(context, ActSurveyHistory.class);
        intent.putExtra("mCaseCode", mCaseCode);
        intent.putExtra("taskRecipient", taskRecipient);
        return intent;
    }

    private String caseCode;

    @Override
    public int getLayoutId() {
        return R.layout.act_survey_history;
    }

    @Override
    protected void initData() {
        tvTitle.setText("历史查勘资料");
        Intent intent = getIntent();
        taskRecipient = intent.getStringExtra("taskRecipient");
        caseCode = intent.getStringExtra("mCaseCode");
        // The adapter starts empty and is filled only when the response arrives.
        adapter = new AdSurveyHistory(this, caseCode);
        listView.setAdapter(adapter);
        Map<String, Object> map = new HashMap<>();
        map.put("caseCode", caseCode);
        map.put("taskRecipient", taskRecipient);
        // The code 120231 ties this request to the matching case in onMessageReceived.
        application.execute(new HTTPTask(map, "case/function146", 120231, className, TAG));
    }

    @Override
    public void onMessageReceived(int requestType, Bundle bundle) {
        super.onMessageReceived(requestType, bundle);
        switch (requestType) {
            case 120231:
                ResponseEntity entity = (ResponseEntity) bundle.get(KeyDataCache.DATA);
                // A null entity, null data or absent items all fall through to an empty list, so
                // the code below never sees null.
                List items = entity == null || entity.getData() == null ? null : (List) entity.getData().get("items");
                if (items == null) {
                    items = new ArrayList();
                }
                // Exactly one of the two views is visible: with 3 items the list shows and the
                // tips hide, and with 0 items it is the reverse.
                listTips.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
                listView.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
                adapter.replace(items);
                break;
        }
    }
}
