/*
 * Binds case summaries into item_case rows. Each row shows the case name with the current search
 * words highlighted, the code, the accident address, a left block of date, risk type and cause, a
 * right block of entrust type and operator, the status, and a marker shown for one case sign
 * value. Views are cached in a ViewHolder on the row's tag.
 */
package com.synevo.adapter;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synevo.AeApplication;
import com.synevo.R;
import com.synevo.utils.StringUtil;

import java.util.Map;

public class CaseListAdapter extends BAdapter {

    public CaseListAdapter(Object context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Map<String, String> item = (Map<String, String>) getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(act, R.layout.item_case, null);
            holder = new ViewHolder();
            holder.mCaseName = (TextView) convertView
                    .findViewById(R.id.case_name);
            holder.mCaseCode = (TextView) convertView
                    .findViewById(R.id.case_code);
            holder.mTxleft = (TextView) convertView.findViewById(R.id.text_left);
            holder.mTxRight = (TextView) convertView
                    .findViewById(R.id.text_right);
            holder.mCaseStatus = (TextView) convertView.findViewById(R.id.case_status);
            holder.mAddress = (TextView) convertView.findViewById(R.id.address);
            holder.ms_layout = convertView.findViewById(R.id.ms_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Highlighting uses the app-wide searchWords. Any exception is printed and the name is
        // left as it was, so the rest of the row still binds.
        try {
            String caseName = (String) item.get("caseName");
            SpannableStringBuilder spannableStringBuilder = StringUtil.highlight(caseName, AeApplication.getInstance().searchWords);
            holder.mCaseName.setText(spannableStringBuilder);
        } catch (Exception e) {e.printStackTrace();}

        holder.mCaseCode.setText("案件编号：" +item.get("caseCode"));
        String address = (String) item.get("caseAddrName");
        if (address == null || address.equals("")) {
            address = (String) item.get("caseAddr");
        }
        holder.mAddress.setText("出险地点：" + address);
        // Three labelled lines are joined with newlines into one TextView: the date, then 险种, then
        // 出灾原因.
        holder.mTxleft.setText("出险日期：" + (item.get("caseTime"))
                + "\n险种：" + item.get("caseRiskTypeName")
                + "\n出灾原因：" + item.get("caseRiskReason"));

        String operator = (String) item.get("caseCurrentOperator");
        // With no operator, the right block ends with an empty second line; otherwise the name
        // gets the 操作者 label.
        if (operator == null || operator.equals("")) {
            operator = "";
        } else {
            operator = "操作者：" + operator;
        }

        holder.mTxRight.setText("委托类型：" + item.get("caseTypeName")
                + "\n" + operator);
        holder.mCaseStatus.setText("状态：" + item.get("caseStatusName"));

        String sign = (String) item.get("caseSign");
        // Only caseSign 2 shows ms_layout. Both branches set visibility because a recycled row may
        // still show the marker from an earlier case.
        if (sign != null && sign.equals("2")) {
            holder.ms_layout.setVisibility(View.VISIBLE);
        }else {
            holder.ms_layout.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView mCaseName;
        TextView mCaseCode;
        TextView mTxleft;
        TextView mTxRight;
        TextView mCaseStatus;
        TextView mAddress;
        View ms_layout;
    }
}
