/*
 * Adapter for the case list. Each row shows the case name, with the application's current search
 * words highlighted, plus its number, location, date, risk type, cause, entrust type and status.
 * Views are looked up once per row and cached in a ViewHolder kept in the row's tag. A tap opens
 * the case detail screen, passing the isOther flag given to the constructor.
 */
package com.synevo.nocar.ad;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synevo.AeApplication;
import com.synevo.R;
import com.synevo.adapter.BAdapter;
import com.synevo.nocar.a.ActNoCaseDetail;
import com.synevo.utils.StringUtil;

import java.util.Map;

public class AdNoCaseList extends BAdapter {
    /**
     * Passed unchanged to the detail screen on every tap, which lets one adapter serve both case
     * lists.
     */
    boolean isOther;
    public AdNoCaseList(Object object,boolean isOther) {
        super(object);
        this.isOther=isOther;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        // Only a newly inflated row does the findViewById lookups; recycled rows reuse the holder
        // stored in their plain tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(act).inflate(R.layout.item_case, null);
            vh = new ViewHolder();
            vh.mCaseName = convertView.findViewById(R.id.case_name);
            vh.mCaseCode = convertView.findViewById(R.id.case_code);
            vh.mTxleft = convertView.findViewById(R.id.text_left);
            vh.mTxRight = convertView.findViewById(R.id.text_right);
            vh.mCaseStatus = convertView.findViewById(R.id.case_status);
            vh.mAddress = convertView.findViewById(R.id.address);
            vh.ms_layout = convertView.findViewById(R.id.ms_layout);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        Map map = getItem(position);
        // If highlighting throws, the error is only logged and the name view keeps its previous
        // text.
        try {
            String name = getText(map, "caseName");
            SpannableStringBuilder builder = StringUtil.highlight(name, AeApplication.getInstance().searchWords);
            vh.mCaseName.setText(builder);

        } catch (Exception e) {
            e.printStackTrace();
        }
        vh.mCaseCode.setText("案件编号："+getText(map, "caseOurNumber"));
        vh.mAddress.setText("出险地点："+getText(map, "caseAddr"));
        // Date, risk type and cause fill three lines of the left text view.
        vh.mTxleft.setText("出险日期："+getText(map, "caseTime")+"\n险种："+getText(map, "caseRiskTypeName")+"\n出灾原因："+getText(map, "caseRiskReason"));
        vh.mTxRight.setText("委托类型："+getText(map, "caseTypeName"));
        // This reads the raw value, so a missing status shows as the text null.
        vh.mCaseStatus.setText("状态："+map.get("caseStatusName"));

        // The data map is stored under item_data, apart from the ViewHolder in the plain tag, so
        // the two tags do not overwrite each other.
        convertView.setTag(R.id.item_data, map);
        convertView.setOnClickListener(click);
        return convertView;
    }
    View.OnClickListener click=view -> {
        Map map= (Map) view.getTag(R.id.item_data);
        act.startActivity(ActNoCaseDetail.getIntent(act,map,isOther));
    };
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
