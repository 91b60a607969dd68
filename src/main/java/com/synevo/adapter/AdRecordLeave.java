/*
 * Lists leave or business-trip applications, showing applicant, apply time and state text on each
 * row. A type code, given directly or derived from the leave and verify flags, is passed with the
 * row's applyId to the leave detail screen. For types 1 and 3 that screen is opened for a result.
 */
package com.synevo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synevo.R;
import com.synevo.a.ActLeaveDetail;
import com.synevo.a.ActRecordLeave;

import java.util.Map;

public class AdRecordLeave extends BAdapter {

    /**
     * The first constructor takes type as given. The two-flag constructor derives it from
     * isLeave/isVerify, as one of the ActRecordLeave constants.
     */
    int type;
    boolean isLeave;//是否外出申请
    boolean isVerify;//是否审核
    /**
     * This constructor leaves isLeave and isVerify false, so only type drives later behaviour.
     */
    public AdRecordLeave(Object context, int type) {
        super(context);
        this.type = type;
    }

    public AdRecordLeave(Object context, boolean leave, boolean verify) {
        super(context);
        isLeave = leave;
        isVerify = verify;
        // Example: leave=true with verify=false picks ActRecordLeave.LEAVE; leave=false with
        // verify=true picks BUSINESS_TRIP_VERIFY.
        type = leave ? (verify ? ActRecordLeave.LEAVE_VERIFY : ActRecordLeave.LEAVE) : (verify ? ActRecordLeave.BUSINESS_TRIP_VERIFY : ActRecordLeave.BUSINESS_TRIP);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(act).inflate(R.layout.item_record_leave, null);
        }
        TextView tvLabel = view.findViewById(R.id.tvLabel);
        TextView tvType = view.findViewById(R.id.tvType);
        TextView tvStatus = view.findViewById(R.id.tvStatus);

        Map item = getItem(i);
        tvLabel.setText(getText(item, "applyUserName"));
        tvType.setText(getText(item, "applyTime"));
        tvStatus.setText(getText(item, "applyStateStr"));
        view.setOnClickListener(click);
        view.setTag(R.id.item_data, item);
        return view;
    }

    String[] types = new String[]{"年假", "事假", "病假", "调休", "产假", "陪产假", "婚假", "例假", "丧假"};

    View.OnClickListener click = v -> {
        Map item = (Map) v.getTag(R.id.item_data);
        // The literals 1 and 3 are compared against type directly. Request code 10 comes back to
        // the hosting activity's onActivityResult.
        if (type == 1 || type == 3) {
            act.startActivityForResult(ActLeaveDetail.getIntent(act, type,
                getText(item, "applyId")), 10);
        } else {
            act.startActivity(ActLeaveDetail.getIntent(act, type, getText(item, "applyId")));
        }
    };
}
