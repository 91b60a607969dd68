package com.synevo.view;

import android.support.annotation.Nullable;
import android.view.View;

import com.synevo.AeApplication;
import com.synevo.R;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.u.ViewUtil;
import com.synevo.utils.StringUtil;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows case counts by case type (全案, 查勘, 报告, 专家) for a date range as a pie chart.
 * CaseRiskCountPager shows them by risk type through the same page and binding.
 * The date fields, range buttons, chart set-up, date picker and slice styling are
 * CaseCountPager's; ButterKnife still binds this class through CaseTypeCountPager_ViewBinding,
 * which leaves case_count_tx unbound: nothing here reads it.
 */
public class CaseTypeCountPager extends CaseCountPager {

    /**
     * Names for caseType 1 to 4, used when a row comes without its caseTypeName.
     */
    private static final String[] TYPE_NAMES = {"全案", "查勘", "报告", "专家"};

    /** The item key of a row's name, which labels its slice, and the label of the data set. */
    private final String nameKey;
    private final String setLabel;

    public CaseTypeCountPager() {
        this("caseTypeName", "Case Types");
    }

    CaseTypeCountPager(String nameKey, String setLabel) {
        this.nameKey = nameKey;
        this.setLabel = setLabel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.case_group_count_layout;
    }

    /** The page opens on the last month. */
    @Override
    void showFirstRange() {
        showLastMonths(1);
    }

    @Override
    public void getDataFromServer(String start, String end) {
        request(start, end, new HttpAgent.ICallback() {
            @Override
            public void onSuccess(@Nullable JSONObject json, @Nullable JSONArray jsons) throws JSONException {
                mItems = new ArrayList<>();
                int length = jsons == null ? 0 : jsons.length();
                int total = 0;
                for (int i = 0; i < length; i++) {
                    JSONObject j = jsons.getJSONObject(i);
                    HashMap<String, Object> hashMap = new HashMap<>();
                    putRow(j, hashMap);
                    hashMap.put("caseCnt", j.optInt("caseCnt"));
                    total += j.optInt("caseCnt");
                    mItems.add(hashMap);
                }
                // Only rows with a count make a slice, so a range with no cases shows no chart.
                final boolean empty = total == 0;
                mActivity.runOnUiThread(() -> {
                    if (empty) {
                        ViewUtil.toast("暂无数据");
                        mChart.setVisibility(View.GONE);
                    } else {
                        mChart.setVisibility(View.VISIBLE);
                        setData();
                    }
                });

            }

            @Override
            public void onFailure(int code, String msg) {
                StringUtil.showonFailure(mActivity, msg);
            }
        });
    }

    /** Asks the server for the counts of the range by case type. */
    void request(String start, String end, HttpAgent.ICallback callback) {
        CaseRouter.function054(AeApplication.getInstance().userCode, start, end, callback);
    }

    /** Puts a row's case type and its name under nameKey into the row's item. */
    void putRow(JSONObject j, HashMap<String, Object> item) {
        int caseType = j.optInt("caseType");
        String name = j.optString("caseTypeName");
        if (StringUtil.isNull(name) && caseType >= 1 && caseType <= TYPE_NAMES.length) {
            name = TYPE_NAMES[caseType - 1];
        }
        item.put("caseType", caseType);
        item.put("caseTypeName", name);
    }

    /**
     * One slice per type with at least one case, labelled with the type name and its count.
     */
    final void setData() {

        ArrayList<PieEntry> entries = new ArrayList<>();

        for (int i = 0; i < mItems.size(); i++) {
            int count = (Integer) mItems.get(i).get("caseCnt");
            if (count > 0) {
                entries.add(new PieEntry((float) count, mItems.get(i).get(nameKey) + " " + count));
            }
        }

        showSlices(entries, setLabel);
    }
}
