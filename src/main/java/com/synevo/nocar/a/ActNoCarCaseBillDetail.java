/*
 * Shows billing details for one case. initData sends the caseCode from the launching intent as a
 * request, and onMessageReceived fills three text views from the reply that arrives under message
 * id 120245. Case-level fields come from the response's data map, while insurer, fee and bank
 * fields come from the first entry of its data list. If the reply is not successful, the views
 * keep whatever they showed before.
 */
package com.synevo.nocar.a;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.synevo.R;
import com.synevo.a.BAct;
import com.synevo.b.ResponseEntity;
import com.synevo.h.HTTPTask;
import com.synevo.k.KeyDataCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActNoCarCaseBillDetail extends BAct {
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvUnit)
    TextView tvUnit;

    @Override
    public int getLayoutId() {
        return R.layout.act_no_car_case_bill_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle("公估费用账单详情");
        Map param = new HashMap();
        param.put("caseCode", getIntent().getStringExtra("caseCode"));
        // The integer is the message id the reply is delivered under, and it must match the case
        // label in onMessageReceived.
        application.execute(new HTTPTask(param, "fcxc/function032", 120245, className, TAG));
    }

    @Override
    public void onMessageReceived(int what, Bundle params) {
        super.onMessageReceived(what, params);
        switch (what) {
            case 120245:
                // caseInfo is read before the success check but used only inside it.
                ResponseEntity entity = (ResponseEntity) params.getSerializable(KeyDataCache.DATA);
                Map caseInfo = entity.getData();
                // Starts as an empty map, so an empty data list still leaves a map to read from
                // instead of null.
                Map data = new HashMap();
                if (entity.isSuccess()) {
                    List<Map> list = entity.getDataList();
                    if (!list.isEmpty()) {
                        // Only the first list entry is used, and any further entries are ignored.
                        data = list.get(0);
                    }
                    tvUnit.setText("公司名:  " + getText(data, "insurerName")
                            + "\n地址：" + getText(data, "insurerContactsAddrDetail")
                            + "\n联系人:  " + getText(data, "insurerContacts") + "\n" +
                            "电话:  " + getText(data, "insurerContactsPhone"));
                    // This mixes both sources: our number, case name and policy number come from
                    // caseInfo, and the insured name and the three amounts come from the list
                    // entry.
                    tvDetail.setText("我司编号：" + getText(caseInfo, "caseOurNumber")
                            + "\n案件名称：" + getText(caseInfo, "caseName")
                            + "\n被保险人名称：" + getText(data, "insuredName")
                            + "\n保险单号：" + getText(caseInfo, "casePolicyNo")
                            + "\n公估费：" + getText(data, "listAdjustAmt")
                            + "\n差旅费：" + getText(data, "listTravelAmt")
                            + "\n公估费合计：" + getText(data, "listAdjustAmtTotal"));
                    tvAccount.setText("户名：" + getText(data, "listBankUserName")
                            + "\n银行名称：" + getText(data, "listBankName")
                            + "\n账号：" + getText(data, "listBankAccount"));
                }
                break;
        }
    }

}
