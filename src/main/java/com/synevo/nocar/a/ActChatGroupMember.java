/*
 * Shows the members of the chat group for one case in a grid and lets the user add more. initData
 * reads the case code from the intent and calls doSearch, which posts the case and user codes to
 * im/function004. The reply comes back to onMessageReceived under the same code, 120254, and
 * replaces the adapter's rows. The right-hand button opens ActChatGroupMemberAdd for a result, and
 * an OK result runs doSearch again so the grid shows the new members.
 */
package com.synevo.nocar.a;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.R;
import com.synevo.a.BAct;
import com.synevo.b.ResponseEntity;
import com.synevo.h.HTTPTask;
import com.synevo.k.KeyDataCache;
import com.synevo.nocar.ad.AdChatGroupMember;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天-》群成员信息
 */
public class ActChatGroupMember extends BAct {

    AdChatGroupMember adapter;
    /**
     * Request code for the add screen; onActivityResult reloads only when this code comes back
     * together with RESULT_OK.
     */
    public static final int CHAT_GROUP_MEMBER_ADD = 1101;
    @BindView(R.id.tvExit)
    TextView tvExit;
    @BindView(R.id.grid)
    GridView gridView;
    String caseCode;

    @Override
    protected void initData() {
        super.initData();
        setTitle("群成员信息");
        setRightText("添加");
        caseCode = getIntent().getStringExtra("case_code");
        adapter = new AdChatGroupMember(this);
        gridView.setAdapter(adapter);
        doSearch();
    }

    private void doSearch() {
        Map map = new HashMap();
        map.put("caseCode", caseCode);
        map.put("userCode", application.userCode);
        application.execute(new HTTPTask(map, "im/function004", 120254, className, TAG));
    }

    @Override
    public void onMessageReceived(int what, Bundle bar) {
        super.onMessageReceived(what, bar);
        switch (what) {
            case 120254:
                ResponseEntity re = (ResponseEntity) bar.getSerializable(KeyDataCache.DATA);
                // A failed reply leaves the grid showing its previous rows.
                if (!re.isSuccess()) {
                    return;
                }
                adapter.replace(re.getDataList());
                break;
        }
    }

    @Override
    @OnClick(R.id.tvExit)
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tvExit:

                break;
            case R.id.tvRight:
                // The group id is taken from the first row's caseChatID, so an empty grid passes
                // an empty team_id.
                startActivityForResult(new Intent(this, ActChatGroupMemberAdd.class).putExtra("team_id",
                        adapter.getCount() == 0 ? "" : getText(adapter.getItem(0), "caseChatID")), CHAT_GROUP_MEMBER_ADD);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case CHAT_GROUP_MEMBER_ADD:
                doSearch();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_chat_group_member;
    }
}
