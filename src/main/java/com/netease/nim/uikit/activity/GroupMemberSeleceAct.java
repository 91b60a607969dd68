/*
 * Lets the user pick several members from a server-supplied list and submit them to a team.
 * onCreate sets up a multiple-choice ListView, and initData reads the "team_id" extra, attaches
 * the adapter and starts getDataList. getDataList posts function091 with the static caseCode and
 * userCode, turns the result array into maps in mItems, and passes them to the adapter on the UI
 * thread. Each item click re-reads the checked ids and shows the right text only while something
 * is checked. Tapping it joins the chosen recordOperator values and posts function002, and success
 * closes the screen.
 */
package com.netease.nim.uikit.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.UIKitApplication;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.networks.HttpAgent;
import com.netease.nim.uikit.networks.IMServiceRouter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupMemberSeleceAct extends AppCompatActivity {
    ListView listView;
    GroupMemberAdapter memberAdapter;
    /**
     * One map per member with recordOperatorName, recordOperator and recordOperatorRoleName. It is
     * null until the first successful response and is replaced on each success.
     */
    ArrayList<HashMap<String, Object>> mItems;
    /**
     * Checked row ids. Because getItemId returns the position, they double as indexes into mItems
     * in the submit handler.
     */
    long[] ids = new long[]{};
    TextView rightText, leftText;
    String teamId;
    String accounts = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member_selece);
        listView = findViewById(R.id.list_view);
        rightText = findViewById(R.id.r_tx);
        leftText = findViewById(R.id.l_tx);
        // The ListView tracks checked state itself. getView reads it for the checkbox image, and
        // getCheckedItemIds works only because the adapter reports stable ids.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        initData();
    }

    public void initData() {
        teamId = getIntent().getStringExtra("team_id");

        memberAdapter = new GroupMemberAdapter();
        listView.setAdapter(memberAdapter);
        getDataList();

        listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Re-reads the whole checked set after every toggle rather than tracking single
                // changes.
                ids = listView.getCheckedItemIds();
                // Submit appears only with at least one row checked, so ids is non-empty whenever
                // the right text is tapped.
                rightText.setVisibility(ids.length > 0 ? View.VISIBLE : View.GONE);
                // Redraws the rows so each checkbox image follows the new checked state.
                memberAdapter.notifyDataSetChanged();
            }
        });

        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the string so repeated taps do not append to an earlier selection.
                accounts = "";
                for(int i=0;i<ids.length;i++){
                    // Example: ids {0, 2} with recordOperator "a" and "c" gives "a,c,".
                    accounts = accounts + mItems.get((int) ids[i]).get("recordOperator")+",";
                }

                // Drops the trailing comma, so "a,c," becomes "a,c". This relies on ids being
                // non-empty, which the visibility rule above ensures.
                IMServiceRouter.function002(NimUIKit.getAccount(), accounts.substring(0, accounts.length() - 1), teamId, new HttpAgent.ICallback() {
                    @Override
                    public void onFailure(int error_no, String error_info) {
                        final String message = "失败: " + error_info;
                        // HttpAgent runs callbacks on OkHttp's worker thread, so the Toast is
                        // posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(GroupMemberSeleceAct.this, message, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(@Nullable JSONObject result_obj, @Nullable JSONArray result_array) throws JSONException {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(GroupMemberSeleceAct.this, "成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                    }
                });

            }
        });
    }

    public void getDataList() {
        // Sends whatever caseCode and userCode are set on UIKitApplication at the moment of the
        // call.
        IMServiceRouter.function091(UIKitApplication.caseCode, UIKitApplication.userCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int error_no, String error_info) {
                final String message = "失败: " + error_info;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(GroupMemberSeleceAct.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onSuccess(@Nullable JSONObject result_obj, @Nullable JSONArray result_array) throws JSONException {
                // The list is replaced before the size check. An empty array therefore leaves
                // mItems empty and never calls updateData, so the adapter keeps what it showed
                // before.
                mItems = new ArrayList<>();
                int size = result_array.length();
                if (size == 0) {
                    return;
                }
                JSONObject object;

                HashMap<String, Object> map;
                for (int i = 0; i < size; i++) {

                    object = result_array.getJSONObject(i);
                    map = new HashMap<>();
                    // optString yields an empty string for a missing key, so each map always has
                    // all three entries.
                    map.put("recordOperatorName", object.optString("recordOperatorName"));
                    map.put("recordOperator", object.optString("recordOperator"));
                    map.put("recordOperatorRoleName", object.optString("recordOperatorRoleName"));
                    mItems.add(map);
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The adapter receives the same list object as mItems, not a copy.
                        memberAdapter.updateData(GroupMemberSeleceAct.this, mItems);
                    }
                });

            }
        });
    }

    /**
     * Shows nothing until updateData supplies a list, because getCount returns 0 while items is
     * null.
     */
    class GroupMemberAdapter extends BaseAdapter {
        Context mContext;
        ArrayList<HashMap<String, Object>> items;

        public void updateData(Context mContext, ArrayList<HashMap<String, Object>> items) {
            this.mContext = mContext;
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (items != null) {
                return items.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            if (items != null && items.size() > position) {
                return items.get(position);
            } else {
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            // Using the position as id ties the ListView's checked ids directly to indexes into
            // mItems.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // getView is only asked for positions below getCount, so items is non-null here and
            // mContext has been set by updateData.
            HashMap<String, Object> item = items.get(position);
            View view;
            if (convertView == null) {
                view = View.inflate(mContext, R.layout.item_member, null);
                holder = new ViewHolder();
                holder.mName = view.findViewById(R.id.name);
                holder.topic = view.findViewById(R.id.topic);
                holder.checkbox = view.findViewById(R.id.checkbox);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            // The check mark comes from the ListView's checked state, not from the item data, so
            // recycled rows stay correct.
            holder.checkbox.setImageResource(listView.isItemChecked(position) ? R.drawable.nim_contact_checkbox_checked_green : R.drawable.nim_contact_checkbox_checked_grey);
            holder.mName.setText((String) item.get("recordOperatorName"));
            holder.topic.setText((String) item.get("recordOperatorRoleName"));
            return view;
        }

        class ViewHolder {
            TextView mName, topic;
            ImageView checkbox;
        }
    }
}
