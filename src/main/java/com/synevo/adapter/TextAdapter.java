/*
 * Lists provinces for a picker: each row inflates text_view_choose anew and shows provinceName in
 * grey at size 22.
 */
package com.synevo.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synevo.R;

import java.util.Map;

public class TextAdapter extends BAdapter {

    public TextAdapter(Object object) {
        super(object);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Map item = getItem(position);

        convertView = View.inflate(act, R.layout.text_view_choose, null);
        TextView textView = (TextView) convertView.findViewById(R.id.textView);
        textView.setTextColor(Color.parseColor("#555555"));
        // Without a unit, setTextSize takes scaled pixels, so this is 22sp.
        textView.setTextSize(22);
        textView.setText((String) item.get("provinceName"));

        return convertView;
    }

}
