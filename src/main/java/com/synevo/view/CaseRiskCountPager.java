package com.synevo.view;

import com.synevo.AeApplication;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.utils.StringUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Shows case counts by risk type (险种) for a date range as a pie chart: CaseTypeCountPager's page,
 * binding and chart with another request and row. ButterKnife finds CaseTypeCountPager_ViewBinding
 * for it through the superclass.
 */
public class CaseRiskCountPager extends CaseTypeCountPager {

    public CaseRiskCountPager() {
        super("caseRiskTypeName", "Risk Types");
    }

    @Override
    void request(String start, String end, HttpAgent.ICallback callback) {
        CaseRouter.function055(AeApplication.getInstance().userCode, start, end, callback);
    }

    @Override
    void putRow(JSONObject j, HashMap<String, Object> item) {
        // A row without a risk type name is shown under its code.
        String code = j.optString("caseRiskTypeCode");
        String name = j.optString("caseRiskTypeName");
        item.put("caseRiskTypeCode", code);
        item.put("caseRiskTypeName", StringUtil.isNull(name) ? code : name);
    }
}
