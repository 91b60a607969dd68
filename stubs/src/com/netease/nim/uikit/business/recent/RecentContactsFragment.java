/* Stand-in for the NetEase UIKit's RecentContactsFragment: a plain page of the conversations the local stand-in knows (no IM cloud), built in code. */
package com.netease.nim.uikit.business.recent;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lists the recent conversations, newest first: the teams opened through
 * NimUIKit.startTeamSession in this process. With none it shows "暂无会话". Tapping a row opens
 * that team again. The list is read again on every resume.
 */
public class RecentContactsFragment extends Fragment {

    ListView listView;
    TextView emptyView;
    TextView accountView;
    final RecentAdapter adapter = new RecentAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        accountView = new TextView(context);
        accountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        accountView.setTextColor(Color.GRAY);
        accountView.setPadding(dp(context, 12), dp(context, 6), dp(context, 12), dp(context, 6));
        root.addView(accountView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout frame = new FrameLayout(context);
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NimUIKit.RecentTeam team = adapter.getItem(position);
                NimUIKit.startTeamSession(getActivity(), team.teamId, team.caseCode, team.userCode);
            }
        });
        frame.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = new TextView(context);
        emptyView.setText("暂无会话");
        emptyView.setTextColor(Color.GRAY);
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        emptyView.setGravity(Gravity.CENTER);
        frame.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        refresh();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    void refresh() {
        if (listView == null) {
            return;
        }
        String account = NimUIKit.getAccount();
        if (account == null) {
            accountView.setText("未登录");
        } else {
            OnlineStateContentProvider provider = NimUIKit.getOnlineStateContentProvider();
            String state = provider != null ? provider.getSimpleDisplay(account) : null;
            accountView.setText(account + (TextUtils.isEmpty(state) ? "" : " " + state));
        }
        adapter.setItems(NimUIKit.getRecentTeams());
        emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        listView.setVisibility(adapter.getCount() == 0 ? View.GONE : View.VISIBLE);
    }

    static int dp(Context context, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }

    static class RecentAdapter extends BaseAdapter {
        List<NimUIKit.RecentTeam> items = new ArrayList<>();
        final SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());

        void setItems(List<NimUIKit.RecentTeam> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public NimUIKit.RecentTeam getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            LinearLayout row;
            TextView title;
            TextView detail;
            if (convertView == null) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.VERTICAL);
                int pad = dp(context, 12);
                row.setPadding(pad, pad, pad, pad);
                title = new TextView(context);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                title.setTextColor(Color.BLACK);
                detail = new TextView(context);
                detail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                detail.setTextColor(Color.GRAY);
                row.addView(title);
                row.addView(detail);
            } else {
                row = (LinearLayout) convertView;
                title = (TextView) row.getChildAt(0);
                detail = (TextView) row.getChildAt(1);
            }
            NimUIKit.RecentTeam team = items.get(position);
            title.setText("群聊 " + (team.teamId == null ? "" : team.teamId));
            detail.setText("案件 " + (team.caseCode == null ? "" : team.caseCode) + "  "
                    + format.format(new Date(team.time)));
            return row;
        }
    }
}
