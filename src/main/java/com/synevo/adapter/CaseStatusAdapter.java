/*
 * Shows a case's status history, each row holding the recording admin, the dynamic status text and
 * the record time, with a ViewHolder cached on the row's tag.
 */
package com.synevo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synevo.R;

import java.util.Map;

public class CaseStatusAdapter extends BAdapter {

    public CaseStatusAdapter(Object context) {
        super(context);
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        Map<String, String> item = (Map<String, String>) getItem(pos);
        ViewHolder holder = null;
        // The layout is inflated and its views found only for a new row; recycled rows reuse their
        // holder.
        if (convertView == null) {
            convertView = View.inflate(act, R.layout.item_case_status, null);
            holder = new ViewHolder();
            holder.mCaseStauts = (TextView) convertView
                    .findViewById(R.id.case_status);
            holder.mTime = (TextView) convertView.findViewById(R.id.case_time);
            holder.mCaseUser = (TextView) convertView
                    .findViewById(R.id.case_user);
            holder.mTxRight = (TextView) convertView
                    .findViewById(R.id.text_right);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Texts are set on every bind so that a recycled row shows this position's record.
        holder.mCaseUser.setText(item.get("recordAdmin"));
        holder.mCaseStauts.setText(item.get("caseDynamic"));
        holder.mTime.setText(item.get("recordTime"));

        return convertView;
    }

    class ViewHolder {
        TextView mCaseStauts;
        TextView mTime;
        TextView mCaseUser;
        TextView mTxRight;
    }
}
