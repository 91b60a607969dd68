/*
 * Adapter for a case summary list that shows each case's number, risk type, entrust time and
 * invoice amount. Tapping a row marks its map as coming from the summary and opens the case detail
 * screen with it.
 */
package com.synevo.nocar.ad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synevo.R;
import com.synevo.adapter.BAdapter;
import com.synevo.nocar.a.ActNoCaseDetail;

import java.util.Map;

public class AdNoCarCaseTotal extends BAdapter {

    public AdNoCarCaseTotal(Object object) {
        super(object);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null)
            convertView = LayoutInflater.from(act).inflate(R.layout.item_no_car_case_total, null);
        TextView tvNO = convertView.findViewById(R.id.tvNO);
        TextView tvType = convertView.findViewById(R.id.tvType);
        TextView tvNO1 = convertView.findViewById(R.id.tvNO1);
        TextView tvMoney = convertView.findViewById(R.id.tvMoney);
        Map map = getItem(i);
        tvNO.setText(getText(map, "caseOurNumber"));
        tvType.setText(getText(map, "caseRiskTypeName"));
        tvNO1.setText(getText(map, "caseEntrustTime"));
        tvMoney.setText(getText(map, "invoiceAmt"));
        convertView.setOnClickListener(click);
        // The row's own map rides on the view, so the click handler needs no position lookup.
        convertView.setTag(R.id.item_data, map);
        return convertView;
    }

    View.OnClickListener click = view -> {
        Map map = (Map) view.getTag(R.id.item_data);
        // The flag is written into the shared row map, so it stays set for later taps and anywhere
        // else that map is used.
        map.put("isFromTotal", true);
        act.startActivity(ActNoCaseDetail.getIntent(act, map, true));
    };

}
