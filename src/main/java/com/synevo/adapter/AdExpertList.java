/*
 * Shows experts in the item_contacts layout, with the name on top, the company below and the
 * department line hidden. Tapping a row opens the expert detail screen for that row's user code.
 */
package com.synevo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.synevo.R;
import com.synevo.a.ActExpertDetail;

import java.util.Map;

public class AdExpertList extends BAdapter {

    public AdExpertList(Object context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(act).inflate(R.layout.item_contacts, null);
        }
        TextView tvName = view.findViewById(R.id.tvName);
        TextView tvDesc = view.findViewById(R.id.tvDesc);
        TextView tvDepartment = view.findViewById(R.id.tvDepartment);
        ImageView ivCall = view.findViewById(R.id.ivCall);

        // Hidden on every bind, because this list never fills the department field.
        tvDepartment.setVisibility(View.GONE);

        Map item = getItem(i);
        tvName.setText(getText(item, "detailUserName"));
        tvDesc.setText(getText(item, "detailCompanyName"));

        // Only the user code string is kept on the row, so the listener casts the tag to String
        // rather than Map.
        view.setTag(R.id.item_data, getText(item, "detailUserCode"));
        view.setOnClickListener(click);

        return view;
    }

    View.OnClickListener click = v -> {
        act.startActivity(ActExpertDetail.getIntent(act, (String) v.getTag(R.id.item_data)));
    };
}
