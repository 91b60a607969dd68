/*
 * Checkbox list adapter for picking users to add to a chat group. Each row map carries its own
 * Boolean isChecked, which getView draws and the click handler flips. getSelectedIds then joins
 * the detailUserCode of every checked row.
 */
package com.synevo.nocar.ad;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.synevo.R;
import com.synevo.adapter.BAdapter;

import java.util.Map;

public class AdChatGroupMemberAdd extends BAdapter {
    public AdChatGroupMemberAdd(Object object) {
        super(object);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if(convertView==null)
            convertView= LayoutInflater.from(act).inflate(R.layout.item_chat_group_member_add,null);
        ImageView iv=convertView.findViewById(R.id.iv);
        TextView tv=convertView.findViewById(R.id.tv);
        CheckBox chb=convertView.findViewById(R.id.chb);
        Map map=getItem(i);
        tv.setText(getText(map,"detailUserName"));
        // Every row map must hold a Boolean under isChecked; a missing value fails the unboxing
        // cast.
        chb.setChecked((boolean) map.get("isChecked"));
        // The row and its checkbox share one listener and both carry the same map, so a tap on
        // either toggles the same state.
        convertView.setTag(R.id.item_data,map);
        convertView.setOnClickListener(click);
        chb.setTag(R.id.item_data,map);
        chb.setOnClickListener(click);
        return convertView;
    }
    View.OnClickListener click=view -> {
        Map map= (Map) view.getTag(R.id.item_data);
        boolean isChecked=!(boolean)map.get("isChecked");
        map.put("isChecked",isChecked);
        // When the tapped view is the checkbox itself, findViewById returns that view, because its
        // own id matches.
        CheckBox chb=view.findViewById(R.id.chb);
        chb.setChecked(isChecked);
    };

    /**
     * Checked codes A and B build "A,B,", and the text up to the last comma gives "A,B".
     */
    public String getSelectedIds(){
        String ids="";
        for (Map map : list) {
            if ((boolean)map.get("isChecked")){
                ids=ids+getText(map,"detailUserCode")+",";
            }
        }
        // With nothing checked the string stays empty and there is no comma to cut, so it is
        // returned as empty.
        if (TextUtils.isEmpty(ids)){
            return "";
        }
        return ids.substring(0,ids.lastIndexOf(","));
    }
}
