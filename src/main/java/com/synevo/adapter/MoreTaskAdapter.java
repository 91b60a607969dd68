/*
 * Lists a case's tasks from MoreTask objects. Each row shows the assignee, task name and
 * recipient, completion ratio, lead or assisting role, and a status label decoded from numeric
 * codes. updateData must run before the list is drawn, since it supplies both the items and the
 * context getView inflates with. flag selects the screen mode: with flag 1, rows show status and
 * no delete button. Only with flag 2 can an assisting task that is still waiting to be accepted
 * and has a task code be deleted.
 */
package com.synevo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synevo.R;
import com.synevo.b.MoreTask;
import com.synevo.u.Log;
import com.synevo.utils.GloBalParams;

import java.util.List;

public class MoreTaskAdapter extends BaseAdapter {

    Context mContext;

    OnItemClickLitener mOnItemClickLitener;

    private int flag;
    private String mCaseCode;
    private String mRoleCode;

    /**
     * Replaces context, items and mode together, then redraws the list.
     */
    public void updateData(Context context, List<MoreTask> data, String caseCode, String roleCode, int flag) {
        this.mCaseCode = caseCode;
        this.mContext = context;
        this.items = data;
        this.mRoleCode = roleCode;
        this.flag = flag;
        this.notifyDataSetChanged();
    }

    List<MoreTask> items;


    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getCount() {
        if (items != null)
            return items.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        if (items != null && items.size() > position) {
            return items.get(position);
        } else {
            return null;
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        MoreTask item = (MoreTask) items.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_task_more, null);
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

        // Sets the mode defaults; the task-sign checks below can override both views.
        if (flag == 1) {
            holder.delete_btn.setVisibility(View.GONE);
            holder.case_status.setVisibility(View.VISIBLE);
        } else {
            holder.delete_btn.setVisibility(View.VISIBLE);
            holder.case_status.setVisibility(View.GONE);
        }

        holder.assesser_name.setText(item.getUserName());
        holder.sex.setVisibility(View.GONE);
        holder.xianzhong.setText(item.getTaskName() + "      " + item.getTaskRecipient());
        // getTaskStatus must be a numeric string. A missing sub-status becomes -1, which matches
        // no sub-case.
        Integer task_status_code = Integer.parseInt(item.getTaskStatus());
        Integer sub_task_status_code = Integer.parseInt(item.getTaskSubStatus() == null ? "-1" : item.getTaskSubStatus());

        // Codes outside 0 to 5 keep this default label.
        String task_status = "待受理";
        switch (task_status_code) {
            case 0:
                task_status = "待受理";
                break;
            case 1:
                task_status = "进行中";
                break;
            case 2:
                task_status = "已完成";
                break;
            case 3:
                task_status = "封存";
                // Status 3 is refined by sub-status: with 31 it shows 拒接, with 32 改派, and
                // otherwise 封存.
                if (sub_task_status_code == 31) {
                    task_status = "拒接";
                } else if (sub_task_status_code == 32) {
                    task_status = "改派";
                }

                break;
            case 4:
                task_status = "待审核";
                break;
            case 5:
                task_status = "重传";
                break;
        }
        holder.case_status.setText(task_status);
        // A null ratio shows as "--%".
        holder.score.setText((item.getTaskRatio() == null ? "--" : item.getTaskRatio()) + "%");

        if (item.getTaskSign() != null) {
            holder.mission_type_value.setText(item.getTaskSign().equals("1") ? "主办" : "协办");
            //--------------协办 并且状态是待受理的时候 才能删除
            if (!item.getTaskSign().equals("1") && item.getTaskStatus().equals("0") && flag == 2) {
                // The listener is attached only when deletion is allowed; otherwise the button is
                // hidden, so a listener left from a recycled row cannot be clicked.
                holder.delete_btn.setOnClickListener((view) -> {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemDelClick(view, position);
                    }
                });
                holder.delete_btn.setVisibility(View.VISIBLE);
                holder.case_status.setVisibility(View.VISIBLE);
            } else {
                holder.delete_btn.setVisibility(View.GONE);
                holder.case_status.setVisibility(View.VISIBLE);
            }
        } else {
            //---------没传参代表主办
            holder.mission_type_value.setText("主办");
            // With no sign, case_status keeps the visibility that flag chose above.
            holder.delete_btn.setVisibility(View.GONE);

        }

        Log.e("item.getTaskCode() " + item.getTaskCode());

        // Even an allowed delete is hidden when the task has no code or only the placeholder
        // GloBalParams.DEFAULT_NULL_STR.
        if (holder.delete_btn.getVisibility() == View.VISIBLE) {
            if (item.getTaskCode() == null || item.getTaskCode().equals(GloBalParams.DEFAULT_NULL_STR)) {
                holder.delete_btn.setVisibility(View.GONE);
            }
        }


        return convertView;
    }

    /**
     * Implemented by the host to delete the task at the clicked row.
     */
    public interface OnItemClickLitener {
        void onItemDelClick(View view, int position);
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
}
