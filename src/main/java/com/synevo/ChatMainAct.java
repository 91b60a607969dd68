/*
 * Lists the group chats for one case and opens a chat when a row is tapped. getGroupList asks
 * IMServiceRouter for the groups of the case code and user code, turns each JSON entry into a map
 * holding an id and a name, and swaps the list in on the UI thread. The isLoading flag makes a
 * call return early while another is in flight. The list is fetched in initData and again in every
 * onResume, so it is reloaded after returning from CreateGroupAct.
 */
package com.synevo;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.a.BAct;
import com.synevo.adapter.GroupChatAdapter;
import com.synevo.networks.HttpAgent;
import com.synevo.networks.IMServiceRouter;
import com.synevo.utils.StringUtil;
import com.netease.nim.uikit.api.NimUIKit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatMainAct extends BAct {


    @BindView(R.id.list_view)
    ListView listView;
    GroupChatAdapter adapter;
    /**
     * Kept in step with the adapter's contents so that a clicked position indexes the same entry
     * the row shows.
     */
    List<Map> mItems = new ArrayList<>();
    String groupId;
    String mCaseCode;
    /**
     * Set at the start of a fetch and cleared only in the failure callback or the posted success
     * block.
     */
    boolean isLoading = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_main;
    }

    @Override
    protected void initData() {
        mCaseCode = getIntent().getStringExtra("case_code");
        tvTitle.setText("群聊列表");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("创建群");
        adapter = new GroupChatAdapter(this);
        listView.setAdapter(adapter);
        getGroupList();

        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The chat id from the clicked row's map opens a team session together with the case
            // code and the current user code.
            NimUIKit.startTeamSession(ChatMainAct.this, (String) mItems.get(position).get("caseChatID"),mCaseCode, application.userCode);
        });
    }

    public void getGroupList() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        IMServiceRouter.function004(mCaseCode, application.userCode,
                new HttpAgent.ICallback() {
                    @Override
                    public void onFailure(int statusCode, String error) {
                        StringUtil.showonFailure(ChatMainAct.this, error);
                        isLoading = false;
                    }

                    @Override
                    public void onSuccess(@Nullable JSONObject result, @Nullable JSONArray data) throws JSONException {
                        List<Map> items = new ArrayList<>();
                        // optString yields an empty string for a missing key, so an entry without
                        // an id or name still becomes a row.
                        for (int i = 0, length = data.length(); i < length; i++) {
                            JSONObject item = data.getJSONObject(i);
                            Map<String, String> m = new HashMap<>();
                            m.put("caseChatID", item.optString("caseChatID"));
                            m.put("caseChatName", item.optString("caseChatName"));
                            items.add(m);
                        }
                        // mItems, the adapter and the flag change together on the UI thread, so an
                        // item click, which also runs there, sees the same list the adapter shows.
                        runOnUiThread(() -> {
                            mItems = items;
                            adapter.replace(items);
                            isLoading = false;
                        });
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getGroupList();
    }

    @OnClick(R.id.tvRight)
    @Override
    public void onViewClicked(View v) {
        // Base handling runs first; only tvRight is handled here, opening CreateGroupAct with this
        // case code.
        super.onViewClicked(v);
        switch (v.getId()) {
            case R.id.tvRight:
                startActivity(new Intent(ChatMainAct.this, CreateGroupAct.class).putExtra("case_code",mCaseCode));
                break;
        }
    }
}
