/*
 * Shows one text per row for a choice list, reading whichever map key the constructor receives, so
 * one adapter serves lists with different field names.
 */
package com.synevo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synevo.R;

import java.util.Map;

public class TextAlertDialogAdapter extends BAdapter {
    private String mKey;

    public TextAlertDialogAdapter(Object object, String key) {
        super(object);
        this.mKey = key;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Map item = getItem(position);

        convertView = View.inflate(act, R.layout.text_view_choose, null);
        TextView textView = (TextView) convertView.findViewById(R.id.textView);
        // The text is read through the inherited getText helper rather than by a cast.
        textView.setText(getText(item, mKey));


        return convertView;
    }

}
