/*
 * Lists group chats, showing each item's "caseChatName" and "caseChatID" in a row built from
 * item_group.
 */
package com.synevo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synevo.R;

import java.util.Map;

public class GroupChatAdapter extends BAdapter {
    public GroupChatAdapter(Object act) {
        super(act);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and the two findViewById lookups happen only for new rows; recycled rows get
        // their holder back from the view tag.
        if (convertView == null){
            convertView = View.inflate(act, R.layout.item_group, null);
            holder = new ViewHolder();

            holder.mName = (TextView) convertView.findViewById(R.id.g_name);
            holder.mId = (TextView) convertView.findViewById(R.id.g_id);

            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // Both fields are rebound on every call, so recycled rows never keep another chat's text.
        Map item = getItem(position);
        holder.mName.setText(getText(item, "caseChatName"));
        holder.mId.setText(getText(item, "caseChatID"));
        return convertView;
    }

    class ViewHolder {
        TextView mName;
        TextView mId;
    }

}
