/*
 * Lets the user pick members from a case's operator list and create a group chat with them.
 * initData sets up a multi-choice ListView backed by GroupMemberAdapter and calls getDataList,
 * which fetches operators for caseCode and the current user and hands them to the adapter on the
 * UI thread. Each row tap refreshes ids from the list's checked item ids and shows the confirm
 * view only while something is checked. Confirming opens a dialog for the group name; an accepted
 * name is stored in groupName, and investMember sends the chosen operator codes, comma-joined,
 * then finishes the activity on success.
 */
package com.synevo;

import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.a.BAct;
import com.synevo.utils.StringUtil;
import com.netease.nim.uikit.networks.HttpAgent;
import com.netease.nim.uikit.networks.IMServiceRouter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateGroupAct extends BAct {


    String caseCode;
    @BindView(R.id.list_view)
    ListView listView;
    /**
     * Checked item ids from the ListView; because the adapter uses row positions as ids, these are
     * indices into mItems.
     */
    long[] ids = new long[]{};
    /**
     * Comma-joined recordOperator values, rebuilt from scratch on each investMember call.
     */
    String accounts = "";
    ArrayList<HashMap<String, Object>> mItems;
    private AlertDialog ad;
    GroupMemberAdapter memberAdapter;

    private EditText commentEditext;
    /**
     * Default name, replaced by whatever the user enters in the name dialog.
     */
    String groupName = "请修改群名称";


    @Override
    public int getLayoutId() {
        return R.layout.activity_group_invest_selece;
    }

    @Override
    protected void initData() {
        tvTitle.setText("邀请成员");
        tvRight.setText("确定");

        caseCode = getIntent().getStringExtra("case_code");
        memberAdapter = new GroupMemberAdapter();
        listView.setAdapter(memberAdapter);
        // Multiple-choice mode makes the ListView track a checked state per row, which getView
        // reads to pick each checkbox image.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        getDataList();
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The ListView has already toggled the tapped row when this runs, so ids reflects the
            // new selection; a redraw is needed because the checkbox images only change in
            // getView.
            ids = listView.getCheckedItemIds();
            tvRight.setVisibility(ids.length > 0 ? View.VISIBLE : View.GONE);
            memberAdapter.notifyDataSetChanged();


        });

    }


    public void getDataList() {

        IMServiceRouter.function091(caseCode, application.userCode, new HttpAgent.ICallback() {
            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray validArray) throws JSONException {
                // Each response replaces mItems with a fresh list; with zero rows the method
                // returns before the adapter is updated, so the list is not redrawn.
                mItems = new ArrayList<>();
                int length = validArray.length();
                if (length == 0) {
                    return;
                }
                for (int i = 0; i < length; i++) {
                    JSONObject tempJson = validArray.getJSONObject(i);

                    // Each operator becomes a map of name, code and role name; optString yields an
                    // empty string for a missing key instead of throwing.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("recordOperatorName", tempJson.optString("recordOperatorName"));
                    map.put("recordOperator", tempJson.optString("recordOperator"));
                    map.put("recordOperatorRoleName", tempJson.optString("recordOperatorRoleName"));
                    mItems.add(map);
                }
                // The adapter is changed via runOnUiThread because the callback is not assumed to
                // run on the main thread.
                CreateGroupAct.this.runOnUiThread(() -> memberAdapter.updateData(CreateGroupAct.this, mItems));


            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                CreateGroupAct.this.runOnUiThread(() -> toast(errMsg));
            }
        });

    }

    class GroupMemberAdapter extends BaseAdapter {

        ArrayList<HashMap<String, Object>> items;
        Context mContext;


        public void updateData(Context mContext, ArrayList<HashMap<String, Object>> items) {
            this.mContext = mContext;
            this.items = items;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Until the first updateData call, items is null and the list shows no rows.
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {

            return items != null && items.size() > position ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * ListView.getCheckedItemIds returns ids only when the adapter reports stable ids; here
         * those ids are simply positions.
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HashMap<String, Object> obj = items.get(position);

            ViewHolder holder;
            // Rows are inflated once and then recycled, and the ViewHolder kept in the tag avoids
            // repeating findViewById.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_member, null);
                holder = new ViewHolder();
                holder.mName = convertView.findViewById(R.id.name);
                holder.topic = convertView.findViewById(R.id.topic);
                holder.checkbox = convertView.findViewById(R.id.checkbox);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The image follows the ListView's checked state for this position, not anything
            // stored in the row map.
            holder.checkbox.setImageResource(listView.isItemChecked(position)
                    ? R.drawable.nim_contact_checkbox_checked_green : R.drawable.nim_contact_checkbox_checked_grey);
            holder.mName.setText((String) obj.get("recordOperatorName"));
            holder.topic.setText((String) obj.get("recordOperatorRoleName"));

            return convertView;
        }

        class ViewHolder {
            TextView mName;
            TextView topic;
            ImageView checkbox;

        }
    }

    @Override
    @OnClick(R.id.tvRight)
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {

            // The right-hand title view, visible only while a member is checked, opens the
            // group-name dialog.
            case R.id.tvRight:
                submitEdit();
                break;

        }
    }

    public void investMember() {
        accounts = "";
        // Example: with ids {0, 2} and operator codes A, B, C, accounts becomes "A,C," and the
        // trailing comma is cut off before the request.
        for (int i = 0; i < ids.length; i++) {
            accounts += mItems.get((int) ids[i]).get("recordOperator") + ",";
        }
        // Group creation goes through the com.synevo.networks router rather than the one used for
        // loading; on success it shows a toast and closes the activity.
        com.synevo.networks.IMServiceRouter.function001(caseCode, application.userCode, accounts.substring(0, accounts.length() - 1), groupName, new com.synevo.networks.HttpAgent.ICallback() {
            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray validArray) {
                CreateGroupAct.this.runOnUiThread(() -> {
                    toast("创建成功");
                    finish();
                });

            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                CreateGroupAct.this.runOnUiThread(() -> toast(errMsg));
            }
        });
    }

    private void submitEdit() {

        ad = new AlertDialog.Builder(this).create();
        ad.show();
        // The dialog is shown first so its window exists; clearing these flags then lets the
        // EditText in the custom content take focus and raise the soft keyboard.
        ad.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        ad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Window window = ad.getWindow();

        View view = View.inflate(this, R.layout.edit_layout, null);
        commentEditext = (EditText) view.findViewById(R.id.comment_write);
        commentEditext.setHint("设置群名称");
        ((Button) view.findViewById(R.id.comment_submit))
                .setOnClickListener((View v) -> {
                    // If StringUtil.isNull rejects the name, the dialog stays open with a prompt;
                    // otherwise the name is saved, the dialog closed and the members invited.
                    if (StringUtil.isNull(commentEditext.getText().toString())) {
                        toast("请输入群名");
                        return;
                    }
                    groupName = commentEditext.getText().toString();
                    ad.cancel();
                    investMember();

                });

        // The inflated layout replaces the dialog window's entire content.
        window.setContentView(view);
    }

}
