/*
 * Shows the assessors attached to a case, with one map per row holding name, sex, risk types,
 * progress and mission type. The row whose mission type is 1 gets no delete button. Every other
 * row's button reports its position to the OnItemClickLitener so the host can remove it.
 */
package com.synevo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synevo.R;

import java.util.Map;

public class MoreAddAssAdapter extends BAdapter {

    OnItemClickLitener mOnItemClickLitener;

    private String mCaseCode;
    private String mRoleCode;

    public MoreAddAssAdapter(Object o, String caseCode, String roleCode) {
        super(o);

        this.mCaseCode = caseCode;
        this.mRoleCode = roleCode;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(act, R.layout.item_more_ass, null);
            holder = new ViewHolder();

            holder.sex = (TextView) convertView.findViewById(R.id.sex);
            holder.assesser_name = (TextView) convertView.findViewById(R.id.assesser_name);
            holder.delete_btn = (TextView) convertView.findViewById(R.id.delete_btn);
            holder.xianzhong = (TextView) convertView.findViewById(R.id.xianzhong);
            holder.score = (TextView) convertView.findViewById(R.id.score);
            holder.mission_type_value = (TextView) convertView.findViewById(R.id.mission_type_value);
            holder.case_status = (TextView) convertView.findViewById(R.id.case_status);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Resets a recycled row; the mission-type check below then decides the button's final
        // state.
        holder.delete_btn.setVisibility(View.VISIBLE);
        holder.case_status.setVisibility(View.GONE);

        Map item = getItem(position);
        holder.assesser_name.setText(getText(item, "detailUserName"));

        // detailSex must hold an Integer; 1 shows 男 and any other value shows 女.
        holder.sex.setText((int) item.get("detailSex") == 1 ? "男" : "女");

        holder.xianzhong.setText(getText(item, "detailUserRiskTypes"));
        // Shows the text of mission_progress with "%" appended, so 80 becomes "80%".
        holder.score.setText(getText(item, "mission_progress") + "%");
        // mission_type must also hold an Integer; 1 is labelled 主办 and anything else 协办.
        int mission_type_value = (int) (item.get("mission_type"));
        holder.mission_type_value.setText(mission_type_value == 1 ? "主办" : "协办");

        //-----父级不可以删除
        if (mission_type_value != 1) {
            // The listener field is read at click time, so a listener set after binding still gets
            // the event; position is the row index captured when the row was bound.
            holder.delete_btn.setOnClickListener((view) -> {

                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemDelClick(view, position);
                }

            });

            holder.delete_btn.setVisibility(View.VISIBLE);

        } else {
            holder.delete_btn.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {

        TextView sex;
        TextView assesser_name;
        TextView delete_btn;
        TextView xianzhong;
        TextView score;
        TextView mission_type_value;
        TextView case_status;

    }

    /**
     * Implemented by the host to remove the assessor at the clicked row.
     */
    public interface OnItemClickLitener {
        void onItemDelClick(View view, int position);
    }
}
