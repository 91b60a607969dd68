/*
 * Lists contacts in one of two modes fixed at construction. Internal rows show the user name,
 * phone and department line; external rows show only the company name. Each call icon is tagged
 * with its row map, and all icons share one listener that opens the contact detail screen with the
 * same mode flag.
 */
package com.synevo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.synevo.R;
import com.synevo.a.ActContactDetail;

import java.util.Map;

/**
 * 内部同事与外部人员
 */
public class AdContacts extends BAdapter {

    boolean isInternal;

    public AdContacts(Object context, boolean isInternal) {
        super(context);
        this.isInternal = isInternal;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Only an empty slot is inflated; recycled views are searched again with findViewById on
        // each bind, since no holder is cached.
        if (view == null) {
            view = LayoutInflater.from(act).inflate(R.layout.item_contacts, null);
        }
        TextView tvName = view.findViewById(R.id.tvName);
        TextView tvDesc = view.findViewById(R.id.tvDesc);
        TextView tvDepartment = view.findViewById(R.id.tvDepartment);
        ImageView ivCall = view.findViewById(R.id.ivCall);

        Map item = getItem(i);
        tvName.setText(getText(item, isInternal ? "detailUserName" : "detailCompanyName"));
        tvDesc.setText(getText(item, "detailMobilePhone"));
        // In external mode tvDesc still receives the phone text but is hidden; tvDepartment is
        // never given text here, only shown or hidden.
        tvDesc.setVisibility(isInternal ? View.VISIBLE : View.GONE);
        tvDepartment.setVisibility(isInternal ? View.VISIBLE : View.GONE);

        ivCall.setTag(R.id.item_data, item);
        ivCall.setOnClickListener(click);

        return view;
    }

    /**
     * One listener is shared by every row. Each call icon carries its row, which the detail screen
     * shows as internal or external by isInternal.
     */
    View.OnClickListener click = v -> {
        act.startActivity(ActContactDetail.getIntent(act, isInternal, (Map) v.getTag(R.id.item_data)));
    };
}
