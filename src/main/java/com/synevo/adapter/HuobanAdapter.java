/*
 * Lists partner companies with case, expert and surveyor counts plus registered fund and time. An
 * int flag set through updateData decides the status button: 0 hides it and labels it for
 * deleting, any other value shows it for adding. A tap on the status button goes to the registered
 * listener with the row position.
 */
package com.synevo.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synevo.R;

import java.util.List;
import java.util.Map;

public class HuobanAdapter extends BAdapter {
    public HuobanAdapter(Object act) {
        super(act);
    }

    OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    private int sFlag;

    /**
     * The flag is stored before replace(list), so rows bound after the swap use the new mode.
     */
    public void updateData(List<Map> list, int sFlag){
        this.sFlag = sFlag;
        replace(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            convertView = View.inflate(act, R.layout.item_count2, null);
            holder = new ViewHolder();

            holder.mName = (TextView) convertView.findViewById(R.id.name);
            holder.mUserName = (TextView) convertView.findViewById(R.id.user_num);
            holder.mTime = (TextView) convertView.findViewById(R.id.create_time);
            holder.mStatus = (TextView) convertView.findViewById(R.id.case_status);
            holder.left = (TextView) convertView.findViewById(R.id.left);

            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        Map item = getItem(position);
        // The cast requires "detailCompanyName" to hold a String or null, or a ClassCastException
        // is thrown.
        holder.mName.setText((String) item.get("detailCompanyName"));
        // String concatenation prints a missing key as "null", for example "案件量：null".
        holder.mTime.setText("案件量：" + item.get("detailCaseCount") +
                "\n专家数：" + item.get("detailExpertCount") +
                "\n公估师数：" + item.get("detailSurveyorCount"));
        holder.left.setText("注册资金：" + item.get("detailRegisteredFund")  +
                "\n注册时间：" + item.get("detailRegisteredTime")
        );
        // With sFlag 0 the label is set to delete in red, but the view is GONE, so the user sees
        // no button.
        if (sFlag == 0) {
            holder.mStatus.setText("删除");
            holder.mStatus.setTextColor(Color.parseColor("#f44336"));
            holder.mStatus.setVisibility(View.GONE);
        } else {
            holder.mStatus.setText("添加");
            holder.mStatus.setTextColor(Color.parseColor("#a196f4"));
            holder.mStatus.setVisibility(View.VISIBLE);
        }

        // The listener is called with no null check, so setOnItemClickLitener must run before any
        // status tap.
        holder.mStatus.setOnClickListener(v ->{
            mOnItemClickLitener.onItemPutClick(v, position);
        });

        return convertView;
    }

    public interface OnItemClickLitener {
        void onItemPutClick(View view, int position);

    }

    class ViewHolder {
        TextView left;
        TextView  mName;
        TextView  mUserName;
        TextView  mTime;
        TextView mStatus;
    }
}
