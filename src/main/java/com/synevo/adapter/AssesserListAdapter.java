/*
 * Lists assessors with name, sex, work years, risk types, distance, average grade, company and
 * address, and puts one action button on each row. The flag chosen at construction sets that
 * button's label for all rows. A tap is forwarded with the row position through an optional
 * callback, so the caller decides what assigning or choosing does.
 */
package com.synevo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synevo.R;

import java.util.Map;

public class AssesserListAdapter extends BAdapter {

    private int flag;// 1 指派，否则 选择

    public AssesserListAdapter(Object context, int flag) {
        super(context);
        this.flag = flag;
    }

    /**
     * Callback for the row action button; pos is the adapter position stored on the button when it
     * was bound.
     */
    public interface OnItemClickLitener {
        void onItemPutClick(View v, int pos);
    }

    OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(act, R.layout.item_assesser, null);
            holder = new ViewHolder();
            holder.mSex = (TextView) convertView.findViewById(R.id.sex);
            holder.mWorkYear = (TextView) convertView.findViewById(R.id.work_year);
            holder.mName = (TextView) convertView.findViewById(R.id.assesser_name);
            holder.mPutCase = (TextView) convertView
                    .findViewById(R.id.put_case);
            holder.xianzhong = (TextView) convertView
                    .findViewById(R.id.xianzhong);
            holder.companyName = (TextView) convertView
                    .findViewById(R.id.company_name);
            holder.juLi = (TextView) convertView.findViewById(R.id.juli);
            holder.socre = (TextView) convertView.findViewById(R.id.score);
            holder.location = (TextView) convertView.findViewById(R.id.location);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mPutCase.setText(flag == 1 ? "指派" : "选择");
        Map<String, Object> item = (Map<String, Object>) getItem(pos);
        holder.mName.setText((String) item.get("detailUserName"));
        // detailSex is unboxed from Integer, so 1 shows 男 and any other number shows 女; a missing
        // value throws on unboxing.
        holder.mSex.setText((Integer) item.get("detailSex") == 1 ? "男"
                : "女");
        // Work age gets 年 appended, so 5 becomes 5年. Distance is a string with KM appended, so 3.2
        // becomes 3.2KM.
        holder.mWorkYear.setText((Integer) item.get("detailWorkAge") + "年");
        holder.xianzhong.setText((String) item.get("detailUserRiskTypes"));
        holder.juLi.setText((String) item.get("detailDistance") + "KM");
        holder.socre.setText((String) item.get("detailUserAvgGrade"));
        holder.companyName.setText((String) item.get("detailCompanyName"));
        holder.location.setText((String) item.get("detailAddrDetail"));
        holder.mPutCase.setOnClickListener(click);
        // The position is tagged again on every bind, because the button may belong to a recycled
        // row that showed another position.
        holder.mPutCase.setTag(R.id.item_pos, pos);
        return convertView;
    }

    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (Integer) v.getTag(R.id.item_pos);
            // A tap is ignored when no callback has been registered.
            if (mOnItemClickLitener != null) {
                mOnItemClickLitener.onItemPutClick(v, pos);
            }
        }
    };

    class ViewHolder {
        TextView mSex;
        TextView mWorkYear;
        TextView mName;
        TextView mPutCase;
        TextView xianzhong;
        TextView companyName;
        TextView juLi;
        TextView socre;
        TextView location;
    }
}
