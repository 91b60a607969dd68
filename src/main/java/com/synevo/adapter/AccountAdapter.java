/*
 * Binds account rows from the shared map list into item_account views, one text field per map key.
 * A row view is inflated once, and its five TextView lookups are cached in a ViewHolder on the
 * view's tag, so a recycled view skips findViewById and only receives new text.
 */
package com.synevo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synevo.R;

import java.util.Map;

public class AccountAdapter extends BAdapter {

    public AccountAdapter(Object context) {
        super(context);
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        // The map arrives raw from BAdapter; the unchecked cast only lets get return String for
        // setText.
        Map<String, String> item = (Map<String, String>) getItem(pos);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(act, R.layout.item_account, null);
            holder = new ViewHolder();
            holder.mName = (TextView) convertView
                    .findViewById(R.id.name);
            holder.mUserName = (TextView) convertView
                    .findViewById(R.id.user_num);
            holder.mTime = (TextView) convertView
                    .findViewById(R.id.create_time);
            holder.mRole = (TextView) convertView
                    .findViewById(R.id.user_role);
            holder.mStatus = (TextView) convertView.findViewById(R.id.case_status);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries the holder set when it was first inflated, so this
            // tag cast holds as long as the adapter only reuses its own item_account rows.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mName.setText(item.get("detailUserName"));
        holder.mRole.setText(item.get("detailUserRoles"));
        holder.mTime.setText(item.get("detailCreatedTime"));
        holder.mUserName.setText(item.get("detailUserCode"));
        holder.mStatus.setText(item.get("detailUserStatusName"));
        return convertView;
    }

    class ViewHolder {
        TextView mName;
        TextView mUserName;
        TextView mTime;
        TextView mRole;
        TextView mStatus;
    }

}
