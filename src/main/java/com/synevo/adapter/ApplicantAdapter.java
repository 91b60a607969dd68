/*
 * Shows each applicant's name, taken from the applicantName key, in an item_applicant_edit row.
 */
package com.synevo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synevo.R;

import java.util.List;
import java.util.Map;

public class ApplicantAdapter extends BAdapter {

    private List<Map> items;

    public ApplicantAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int pos, View v, ViewGroup parent) {
        Map<String, String> item = (Map<String, String>) getItem(pos);
        // A new row is inflated on every call and v is not reused, so no holder or tag is needed.
        View convertView = View.inflate(act, R.layout.item_applicant_edit, null);
        TextView applicant_name = (TextView) convertView
                .findViewById(R.id.applicant_name);
        applicant_name.setText(item.get("applicantName"));
        return convertView;
    }
}
