/*
 * Lets the user pick a province, then a city, then a district, and hands the choice back to the
 * activity that started it. getList fills the list view with provinces. Tapping a row calls
 * getCity, whose response opens a city dialog. Picking a city calls getCountry, whose response
 * opens a district dialog. Picking a district sets the result and finishes. The fields
 * provinceName, cityName, cName and cCode hold the selection so far, and after each pick cName and
 * cCode name the deepest level reached. The right title button returns whatever is selected at
 * that moment, so a partial selection can also be sent back.
 */
package com.synevo;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.a.BAct;
import com.synevo.adapter.CountryAdapter;
import com.synevo.adapter.TextAdapter;
import com.synevo.adapter.TextAlertDialogAdapter;
import com.synevo.networks.GgytRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityAct extends BAct {

    @BindView(R.id.list_view)
    ListView listView;

    /**
     * Each row is a map holding the two JSON fields copied in a success callback, such as
     * provinceNo and provinceName. getList fills mProItems, getCity fills mCityItems and
     * getCountry fills mCountryItems.
     */
    List<Map> mProItems, mCityItems, mCountryItems;

    TextAlertDialogAdapter cityAdapter;

    CountryAdapter mCountryAdapter;

    /**
     * Key handed to the city dialog adapter; it matches the "cityName" entry that each city row
     * map holds.
     */
    String mKey = "cityName";

    /**
     * cName and cCode go back as the district name and code, but they hold the province or city
     * values if the user confirms before reaching a district.
     */
    private String cName, cCode, provinceName, cityName;

    @Override
    protected void initData() {
        tvTitle.setText("选择地区");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
        getList();
        // The position indexes mProItems because the list view's adapter was filled from that same
        // list.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            cName ="";
            cCode = "";
            // Clearing the city here stops a city picked under an earlier province from being
            // returned with the new one.
            cityName = null;
            provinceName = (String) mProItems.get(position).get("provinceName");
            String pid = (String) mProItems.get(position).get("provinceNo");
            // getCity only starts a request, so the city dialog appears later; the selection
            // fields set just after it already name the province before any city is picked.
            getCity(pid);
            cName = (String) mProItems.get(position).get("provinceName");
            cCode = (String) mProItems.get(position).get("provinceNo");
            tvTitle.setText("当前选择：" + cName);
        });
    }

    //获取城市列表
    public void getCity(String pid) {
        //获取当前城市信息
        GgytRouter.function002(pid, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                StringUtil.showonFailure(CityAct.this, errMsg);
            }

            @Override
            public void onSuccess(@Nullable JSONObject result, @Nullable JSONArray results) throws JSONException {
                // A new list is made for each response and set on the UI thread. The dialog adapter
                // and its click handler both read this list, so "which" matches the row.
                List<Map> items = new ArrayList<Map>();
                // For each JSON object only the code and name are copied; optString gives an empty
                // string when a field is absent.
                for (int i = 0, j = results.length(); i < j; i++) {
                    JSONObject item = results.getJSONObject(i);
                    HashMap map = new HashMap<String, Object>();
                    map.put("cityNo", item.optString("cityNo"));
                    map.put("cityName", item.optString("cityName"));
                    items.add(map);
                }
                // Building the adapter and showing the dialog are UI work, so they are posted to
                // the main thread.
                runOnUiThread(() -> {
                    mCityItems = items;
                    cityAdapter = new TextAlertDialogAdapter(CityAct.this, mKey);
                    cityAdapter.replace(mCityItems);
                    choiceCity();
                });
            }
        });
    }

    //切换城市
    public void choiceCity() {
        // With no cities no dialog is shown, and the province stays as the selection.
        if (mCityItems.size() == 0) {
            return;
        }
        List<Map> items = mCityItems;
        AlertDialog.Builder builder = null;
        builder = new AlertDialog.Builder(this);
        builder.setTitle("选择城市");
        builder.setAdapter(cityAdapter, (dialog, which) -> {
            cName = (String) items.get(which).get("cityName");
            cCode = (String) items.get(which).get("cityNo");
            tvTitle.setText("当前选择：" + cName);
            cityName = (String) items.get(which).get("cityName");
            // Picking a city starts the district request; until its dialog answers, cName and
            // cCode hold the city.
            getCountry((String) items.get(which).get("cityNo"));
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    //获取区县列表
    public void getCountry(String cId) {
        GgytRouter.function003(cId, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                StringUtil.showonFailure(CityAct.this, errMsg);
            }

            @Override
            public void onSuccess(@Nullable JSONObject result, @Nullable JSONArray results) throws JSONException {
                // A fresh list is made for each response, so the clear call has nothing to remove.
                mCountryItems = new ArrayList<Map>();
                mCountryItems.clear();
                for (int i = 0, j = results.length(); i < j; i++) {
                    JSONObject item = results.getJSONObject(i);

                    HashMap map = new HashMap<String, Object>();
                    map.put("districtNo", item.optString("districtNo"));
                    map.put("districtName", item.optString("districtName"));
                    mCountryItems.add(map);
                }
                runOnUiThread(() -> {
                    mCountryAdapter = new CountryAdapter(CityAct.this);
                    mCountryAdapter.replace(mCountryItems);
                    choiceCountry();
                });
            }
        });
    }

    //切换县、区
    public void choiceCountry() {
        // With no districts no dialog is shown; the city stays selected and can only be returned
        // through the right title button.
        if (mCountryItems.size() == 0) {
            return;
        }
        AlertDialog.Builder builder = null;
        builder = new AlertDialog.Builder(this);
        builder.setTitle("选择区县");
        // This handler reads the mCountryItems field when the click happens, so which indexes
        // whatever list the field holds at that time.
        builder.setAdapter(mCountryAdapter, (dialog, which) -> {
            cName = (String) mCountryItems.get(which).get("districtName");
            cCode = (String) mCountryItems.get(which).get("districtNo");
            tvTitle.setText("当前选择：" + cName);
            //区域选择完成之后返回结果
            Intent intent = new Intent();
            // Sends the same four extras as finishAndBackData, with cCode and cName now holding
            // the district.
            intent.putExtra(GloBalParams.PROVINCE_NAME, provinceName);
            intent.putExtra(GloBalParams.CITY_NAME, cityName);
            intent.putExtra(GloBalParams.COUNTRY_CODE, cCode);
            intent.putExtra(GloBalParams.COUNTRY_NAME, cName);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Returns the current selection. For example, confirming after picking only a province gives a
     * null city name, and the district code and name extras carry the province code and name.
     */
    private void finishAndBackData() {
        Intent intent = new Intent();
        intent.putExtra(GloBalParams.PROVINCE_NAME, provinceName);
        intent.putExtra(GloBalParams.CITY_NAME, cityName);
        intent.putExtra(GloBalParams.COUNTRY_CODE, cCode);
        intent.putExtra(GloBalParams.COUNTRY_NAME, cName);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    //获取省列表
    public void getList() {
        GgytRouter.function017(new HttpAgent.ICallback() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                StringUtil.showonFailure(CityAct.this, errMsg);
            }

            @Override
            public void onSuccess(@Nullable JSONObject result, @Nullable JSONArray results) throws JSONException {
                mProItems = new ArrayList<Map>();

                // An empty province list returns before any adapter is set, so the list view stays
                // blank.
                int l = results.length();
                if (l == 0) {
                    return;
                } else {
                    for (int i = 0, j = results.length(); i < j; i++) {
                        JSONObject item = results.getJSONObject(i);
                        HashMap map = new HashMap<String, Object>();
                        map.put("provinceNo", item.optString("provinceNo"));
                        map.put("provinceName", item.optString("provinceName"));
                        mProItems.add(map);
                    }
                    runOnUiThread(() -> {
                        TextAdapter textAdapter = new TextAdapter(CityAct.this);
                        textAdapter.replace(mProItems);
                        listView.setAdapter(textAdapter);
                    });
                }
            }
        });
    }

    @Override
    @OnClick({R.id.tvRight})
    public void onViewClicked(View view) {
        // The base class handles the click first; the switch then adds the confirm action for
        // tvRight.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tvRight:
                finishAndBackData();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_city;
    }
}
