/*
 * Shows each item's "districtName" as a single text row.
 */
package com.synevo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synevo.R;

public class CountryAdapter extends BAdapter {
    public CountryAdapter(Object act) {
        super(act);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call, and convertView is never reused.
        View view = View.inflate(act, R.layout.text_view_choose, null);
        TextView textView = (TextView) view.findViewById(R.id.textView);

        textView.setText(getText(getItem(position), "districtName"));
        return view;
    }
}
