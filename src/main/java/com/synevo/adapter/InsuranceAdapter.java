/*
 * Lists insurers: each row inflates item_person_edit anew and shows the row map's insurerName
 * string.
 */
package com.synevo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synevo.R;

import java.util.Map;

public class InsuranceAdapter extends BAdapter {

    public InsuranceAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Map item = getItem(position);

        convertView = View.inflate(act, R.layout.item_person_edit, null);
        TextView textView = convertView.findViewById(R.id.insurance);
        // insurerName must be a String or null for this cast to succeed.
        textView.setText((String)item.get("insurerName"));

        return convertView;
    }

}
