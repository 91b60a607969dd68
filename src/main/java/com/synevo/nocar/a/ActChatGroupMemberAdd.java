/*
 * Lets the user pick company members and add them to an existing chat group. initData takes the
 * group id from the team_id extra and asks company/function013 for the company's people. When that
 * reply (120255) arrives, every row gets isChecked set to false before the adapter shows it. The
 * confirm button sends the owner, the adapter's selected ids and the group id to im/function002. A
 * successful reply (120252) sets RESULT_OK and closes the screen, which makes the member screen
 * reload.
 */
package com.synevo.nocar.a;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.synevo.R;
import com.synevo.a.BAct;
import com.synevo.b.ResponseEntity;
import com.synevo.h.HTTPTask;
import com.synevo.k.KeyDataCache;
import com.synevo.nocar.ad.AdChatGroupMemberAdd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群添加
 */
public class ActChatGroupMemberAdd extends BAct {

    @BindView(R.id.listview)
    ListView listview;

    AdChatGroupMemberAdd adapter;
    String groupId;

    @Override
    protected void initData() {
        super.initData();
        setTitle("添加群成员");
        setRightText("确定");
        groupId = getIntent().getStringExtra("team_id");
        adapter = new AdChatGroupMemberAdd(this);
        listview.setAdapter(adapter);
        Map map = new HashMap();
        map.put("companyCode", application.companyCode);
        application.execute(new HTTPTask(map, "company/function013", 120255, className, TAG));
    }

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tvRight:
                // Nothing is sent when no member is selected; a toast asks the user to pick one
                // first.
                if(TextUtils.isEmpty(adapter.getSelectedIds())){
                    toast("请选择要添加的群成员");
                    return;
                }
                Map map = new HashMap();
                map.put("owner", application.userCode);
                map.put("members", adapter.getSelectedIds());
                map.put("tid", groupId);
                application.execute(new HTTPTask(map, "im/function002", 120252, className, TAG));
                break;
        }
    }

    @Override
    public void onMessageReceived(int what, Bundle bar) {
        super.onMessageReceived(what, bar);
        switch (what) {
            case 120252:
                ResponseEntity re = (ResponseEntity) bar.getSerializable(KeyDataCache.DATA);
                // On failure the screen stays open and no result is set.
                if (!re.isSuccess()) return;
                toast("添加成功");
                setResult(RESULT_OK);
                finish();
                break;
            case 120255:
                re = (ResponseEntity) bar.getSerializable(KeyDataCache.DATA);
                if (!re.isSuccess()) return;
                List<Map> li = re.getDataList();
                for (Map item : li) {
                    // Every row starts with isChecked false, so nobody is preselected when the
                    // list first shows.
                    item.put("isChecked", false);
                }
                adapter.replace(li);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_chat_group_member_add;
    }
}
