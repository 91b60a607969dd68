/*
 * Lists insured persons: each row inflates item_person_edit2 anew and shows the row map's
 * insuredName.
 */
package com.synevo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synevo.R;

import java.util.List;
import java.util.Map;

public class PaInsuranceAdapter extends BAdapter {

    List<Map> items;

    public PaInsuranceAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Map item = getItem(position);

        convertView = View.inflate(act, R.layout.item_person_edit2, null);
        TextView textView = (TextView) convertView.findViewById(R.id.painsurance);
        // Rows come from the inherited getItem map; insuredName must be a String or null for this
        // cast.
        textView.setText((String) item.get("insuredName"));

        return convertView;
    }

}
