/*
 * List adapter for chat group members that shows each member's userName with a delete icon.
 * Tapping the icon sends a removal request built from the current user and that row's member and
 * group codes. Only a successful response toasts and removes the row from the list.
 */
package com.synevo.nocar.ad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.synevo.R;
import com.synevo.adapter.BAdapter;
import com.synevo.h.HTTPTask;
import com.synevo.u.ViewUtil;

import java.util.HashMap;
import java.util.Map;

public class AdChatGroupMember extends BAdapter {
    public AdChatGroupMember(Object object) {
        super(object);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if(convertView==null)
            convertView= LayoutInflater.from(act).inflate(R.layout.item_chat_group_member,null);
        TextView tv=convertView.findViewById(R.id.tv);
        ImageView iv=convertView.findViewById(R.id.iv);
        ImageView ivDelete = convertView.findViewById(R.id.ivDelete);
        tv.setText(getText(getItem(i),"userName"));
        // The row position is stored on the delete icon under the item_pos key, the row under item_data.
        ivDelete.setTag(R.id.item_pos,i);
        ivDelete.setTag(R.id.item_data,getItem(i));
        ivDelete.setOnClickListener(click);
        return convertView;
    }

    /**
     * The tags for the tapped icon were set during getView, so the row's data and position come
     * from the last bind of that row.
     */
    View.OnClickListener click=view -> {
        Map map= (Map) view.getTag(R.id.item_data);
        final int position=(int)view.getTag(R.id.item_pos);
        // The request names the current user as owner, the row's userCode as the member and its
        // caseChatID as the group.
        final Map map1=new HashMap();
        map1.put("owner",application.userCode);
        map1.put("member",getText(map,"userCode"));
        map1.put("tid",getText(map,"caseChatID"));
        HTTPTask task=new HTTPTask(map1,"im/function003",120253,act.className,act.TAG);
        task.addCallBack(responseEntity -> {
            // A failed response produces no toast and no change to the list.
            if (responseEntity.isSuccess()){
                ViewUtil.toast("删除成功");
                // The callback runs on the HTTP thread; the list changes on the main thread.
                act.runOnUiThread(() -> remove(position));
            }
        });
        application.execute(task);
    };
}
