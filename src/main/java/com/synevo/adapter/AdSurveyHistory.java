/*
 * Lists past survey task results for one case, showing the failure reason, check comment and check
 * time on each row. The case code given at construction is shared by every row. Tapping a row
 * opens the file preview screen with that case code, the row's task recipient and task code, and
 * the isHistory flag set to true.
 */
package com.synevo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synevo.CheckFilePreViewAct;
import com.synevo.R;

import java.util.Map;

/**
 * 查勘历史
 */
public class AdSurveyHistory extends BAdapter {

    public AdSurveyHistory(Context context, String code) {
        super(context);
        this.caseCode = code;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = View.inflate(act, R.layout.item_survey_history, null);
            holder = new ViewHolder();
            holder.tvLabel = (TextView) view
                    .findViewById(R.id.item_label);
            holder.tvDesc = (TextView) view
                    .findViewById(R.id.item_desc);
            holder.tvTime = (TextView) view
                    .findViewById(R.id.item_time);
            // The holder lives in the plain tag and the row map in the item_data keyed tag, so
            // both stay on the same view without overwriting each other.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Map item = getItem(i);
        holder.tvDesc.setText(getText(item, "taskCheckComment"));
        holder.tvLabel.setText(getText(item, "taskFailedReason"));
        holder.tvTime.setText(getText(item, "taskCheckTime"));

        view.setTag(R.id.item_data, item);
        view.setOnClickListener(click);

        return view;
    }

    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Map item = (Map) v.getTag(R.id.item_data);
            Intent intent = new Intent(act, CheckFilePreViewAct.class);
            // The extra keys are plain strings, and the preview screen must read them under the
            // same names.
            intent.putExtra("case_code", caseCode);
            intent.putExtra("taskRecipient", getText(item, "taskRecipient"));
            intent.putExtra("task_code", getText(item, "taskCode"));
            intent.putExtra("isHistory", true);
            act.startActivity(intent);
        }
    };

    class ViewHolder {
        TextView tvLabel;
        TextView tvDesc;
        TextView tvTime;
    }

    private String caseCode;
}
