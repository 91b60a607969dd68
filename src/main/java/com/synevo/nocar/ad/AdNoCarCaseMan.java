/*
 * Read-only adapter that lists a case's task recipients with their role, name and share of the
 * work.
 */
package com.synevo.nocar.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synevo.R;
import com.synevo.adapter.BAdapter;

import java.util.Map;

public class AdNoCarCaseMan extends BAdapter {

    public AdNoCarCaseMan(Object context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Map map = getItem(position);
        // A fresh row is inflated on every call and convertView is not reused.
        convertView = View.inflate(act, R.layout.item_no_car_case_man, null);
        TextView titleTV = (TextView) convertView.findViewById(R.id.item_title);
        // A row with no taskRatio key is shown as a 100 percent share.
        titleTV.setText(getText(map, "taskRecipientRoleName")+"  :  "+getText(map, "taskRecipientName")+"   工作占比  "+(map.containsKey("taskRatio")?getText(map, "taskRatio"):"100")+"%");
        return convertView;
    }
}
