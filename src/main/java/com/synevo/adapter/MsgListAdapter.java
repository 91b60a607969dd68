/*
 * Renders each message row by inflating item_msg anew on every call; no item data is bound to the
 * row.
 */
package com.synevo.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.synevo.R;

public class MsgListAdapter extends BAdapter {


    public MsgListAdapter(Object object) {
        super(object);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = View.inflate(act, R.layout.item_msg, null);

        return convertView;
    }

}
