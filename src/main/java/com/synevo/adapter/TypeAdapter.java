/*
 * Lists types in the default style of text_view_choose, inflating a new row on each call. It reads
 * typeName through getText, unlike TextAdapter2, which casts the value and restyles the text.
 */
package com.synevo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synevo.R;

import java.util.Map;

public class TypeAdapter extends BAdapter {

    public TypeAdapter(Object object) {
        super(object);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Map item = getItem(position);

        convertView = View.inflate(act, R.layout.text_view_choose, null);
        TextView textView = (TextView) convertView.findViewById(R.id.textView);
        textView.setText(getText(item,"typeName"));

        return convertView;
    }

}
