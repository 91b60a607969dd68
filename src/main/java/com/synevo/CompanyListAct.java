/*
 * Lets the user browse companies in four tabbed pages and, through a side drawer, pick filters and
 * run a search whose results fill a list on the same screen. initData builds the pager and the
 * list adapter from intent extras, and onViewClicked routes the bound clicks to a picker or a
 * request. Picker choices are kept in fields (duixiangType, duixiangId, nashuiTyepe, sjuli, ejuli)
 * that requestFunc20 reads when the search runs. Those choices therefore persist across searches
 * until resetValue restores the defaults. Network callbacks parse JSON and then hand view work to
 * runOnUiThread.
 */
package com.synevo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.a.BAct;
import com.synevo.adapter.CompanyListAdapter;
import com.synevo.adapter.FrgPageAdapter;
import com.synevo.adapter.TextAlertDialogAdapter;
import com.synevo.networks.CompanyRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.StringUtil;
import com.synevo.view.CompanyPager;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Filter screen over company lists: four ranked tabs, plus a drawer whose search results replace
 * the list view. The partner and company pickers read mItems, which holds the picker response
 * parsed last; taps on the list read mResultItems, which holds the last search results.
 */
public class CompanyListAct extends BAct {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Tab titles, passed both to the page adapter and to the tab strip so the two keep the same
     * order as the four pages built in initData.
     */
    String[] arr = {"合作伙伴", "案件量", "营业额", "一般纳税人"};

    CompanyListAdapter mAdapter;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.hezuoduixiang)
    TextView hezuoduixiang;
    @BindView(R.id.duixiang)
    TextView duixiang;
    @BindView(R.id.xianzhong)
    TextView xianzhong;
    @BindView(R.id.custome_juli)
    TextView cusJuli;
    @BindView(R.id.custome_score)
    TextView cusScore;
    @BindView(R.id.nashui)
    TextView nashui;
    @BindView(R.id.startjuli)
    EditText startjuli;
    @BindView(R.id.endjuli)
    EditText endjuli;
    @BindView(R.id.lowscore)
    EditText lowscore;
    @BindView(R.id.highscore)
    EditText highscore;
    @BindView(R.id.search_btn)
    RoundTextView searchBtn;
    @BindView(R.id.reset)
    RoundTextView reset;
    @BindView(R.id.slide_layout)
    ScrollView slideLayout;
    @BindView(R.id.mDrawlayout)
    DrawerLayout mDrawlayout;

    /**
     * Rows of the most recent partner or company picker response; choiceItems indexes it by the
     * tapped dialog position, so it must match the rows held by alertDialogAdapter.
     */
    List<Map> mItems;
    /**
     * Replaced only on the main thread together with the adapter update, so list positions match
     * its indices; stays null until the first search succeeds.
     */
    private List<Map> mResultItems;

    private static final int REQ_XIANZHONG = 0x0b;
    private List<Fragment> mPagerList;
    private String xianzhongCode;
    /**
     * A value of 0 selects the function001 request when the company field is tapped, and any other
     * value selects function017; it is set from the position picked in choiceDuixiang.
     */
    private int duixiangType;

    String sjuli,ejuli,gReason,gContent,mCaseCode;
    private String duixiangId;
    private TextAlertDialogAdapter alertDialogAdapter;
    /**
     * Sent as-is with the search; 99 while nothing is picked, otherwise 1 or 2 from choiceNashui.
     */
    private int nashuiTyepe = 99;

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_list;
    }

    @Override
    protected void initData() {
        // The drawer layout holds score controls that this screen hides, while the taxpayer row
        // and the right toolbar icon that toggles the drawer are shown.
        nashui.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.VISIBLE);
        lowscore.setVisibility(View.GONE);
        highscore.setVisibility(View.GONE);
        cusScore.setVisibility(View.GONE);

        hezuoduixiang.setText("合作伙伴：请选择");
        duixiang.setText("公司名称：请选择");

        // The case code and the two text extras are forwarded unchanged to every page and to the
        // detail screen; a missing extra arrives as null.
        gReason = getIntent().getStringExtra("gReason");
        gContent = getIntent().getStringExtra("gContent");
        mCaseCode = getIntent().getStringExtra("case_code");
        tvTitle.setText(getIntent().getStringExtra("page_title"));
        mPagerList = new ArrayList<>();
        // Each page gets the same case data and differs only by the string argument from 1 to 4,
        // matching the tab order of arr.
        mPagerList.add(CompanyPager.newInstance("1",mCaseCode,gReason,gContent));
        mPagerList.add(CompanyPager.newInstance("2",mCaseCode,gReason,gContent));
        mPagerList.add(CompanyPager.newInstance("3",mCaseCode,gReason,gContent));
        mPagerList.add(CompanyPager.newInstance("4",mCaseCode,gReason,gContent));
        // A limit of 4 with four pages keeps every page alive, so switching tabs does not recreate
        // or reload them.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setAdapter(new FrgPageAdapter(fm, mPagerList, arr));
        tabLayout.setViewPager(viewpager, arr);

        mAdapter = new CompanyListAdapter(this);
        listView.setAdapter(mAdapter);

        // Position i indexes mResultItems directly, so it assumes the adapter shows the same list,
        // in the same order, that was last stored in mResultItems.
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            Intent it = new Intent(CompanyListAct.this, CompanyDetailAct.class);
            it.putExtra("com_code", (String) mResultItems.get(i).get("detailCompanyCode"));
            it.putExtra("case_code",mCaseCode);
            it.putExtra("gReason",gReason);
            it.putExtra("gContent",gContent);
            startActivity(it);
        });

    }

    /**
     * Every message code goes to the base class first; code 12014 also closes this screen.
     */
    @Override
    public void onMessageReceived(int code, Bundle extra) {
        super.onMessageReceived(code, extra);

        if (12014 == code) {
            finish();
        }
    }

    /**
     * Loads the picker list for the first object type; jsonData parses the result and opens the
     * picker dialog. Failures only show the message through StringUtil.showonFailure.
     */
    public void requestFuntion01() { // 合作伙伴
        CompanyRouter.function001(application.userCode, 0, 100, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int i, String s) {
                StringUtil.showonFailure(CompanyListAct.this, s);
            }

            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) throws JSONException {
                jsonData(object);
            }
        });
    }

    /**
     * Same flow as requestFuntion01 but with function017; both write mItems, so a response that
     * arrives later replaces the one before it.
     */
    public void requestFuntion17() { // 公司名称
        CompanyRouter.function017(application.userCode, 0, 100, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int i, String s) {

                StringUtil.showonFailure(CompanyListAct.this, s);
            }

            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) throws JSONException {
                jsonData(object);
            }
        });
    }

    /**
     * Parses the picker response and shows the choice dialog. getJSONArray throws JSONException
     * when the items key is absent, while optString turns each missing field into an empty string,
     * so every row has all nine keys.
     */
    public void jsonData(JSONObject object) throws JSONException {
        JSONArray arr = object.getJSONArray("items");
        // A new list is made on each call rather than cleared, so choiceItems sees only the latest
        // response.
        mItems = new ArrayList<>();

        for (int i = 0, len = arr.length(); i < len; i++) {
            JSONObject obj = arr.getJSONObject(i);
            Map<String, String> map = new HashMap();
            map.put("detailCompanyName", obj.optString("detailCompanyName"));
            map.put("detailWorkLicense", obj.optString("detailWorkLicense"));
            map.put("detailSurveyorCount", obj.optString("detailSurveyorCount"));
            map.put("detailOtherFile", obj.optString("detailOtherFile"));
            map.put("detailPaymentAccount", obj.optString("detailPaymentAccount"));
            map.put("detailCompanyCode", obj.optString("detailCompanyCode"));
            map.put("detailEntrustFile", obj.optString("detailEntrustFile"));
            map.put("detailBusinessLicense", obj.optString("detailBusinessLicense"));
            map.put("detailGeneralTaxpayer", obj.optString("detailGeneralTaxpayer"));
            mItems.add(map);
        }

        // The dialog adapter is rebuilt for each response, keyed on the company name, and filled
        // with the same list that choiceItems indexes.
        runOnUiThread(() -> {
            alertDialogAdapter = new TextAlertDialogAdapter(CompanyListAct.this, "detailCompanyName");
            alertDialogAdapter.replace(mItems);
            choiceItems();
        });

    }

    /**
     * The base handler runs first; the r_icon id has no case here, so its click only reaches
     * super.
     */
    @Override
    @OnClick({R.id.hezuoduixiang, R.id.duixiang, R.id.xianzhong, R.id.custome_juli, R.id.nashui, R.id.search_btn, R.id.reset,R.id.ivRight,R.id.r_icon})
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {
            case R.id.hezuoduixiang:
                choiceDuixiang();
                break;
            case R.id.duixiang:

                // Which list loads depends on the last object-type pick; with no pick, or after
                // reset, the type is 0 and the partner list loads.
                if (duixiangType == 0) {
                    requestFuntion01();
                } else {
                    requestFuntion17();
                }
                break;
            case R.id.xianzhong:
                // The picker reports back in onActivityResult under REQ_XIANZHONG.
                startActivityForResult(new Intent(this, XianzhongAct.class), REQ_XIANZHONG);
                break;
            case R.id.custome_juli:
                choiceJuli();
                break;
            case R.id.nashui:
                choiceNashui();
                break;
            case R.id.search_btn:
                requestFunc20();
                break;

            case R.id.reset:
                // Only hides the list; mResultItems and the adapter keep the last results until
                // the next search replaces them.
                listView.setVisibility(View.GONE);
                resetValue();
                break;

            case R.id.ivRight:
                if (mDrawlayout.isDrawerOpen(slideLayout)) {
                    mDrawlayout.closeDrawer(slideLayout);
                } else {
                    mDrawlayout.openDrawer(slideLayout);
                }
                break;
        }
    }

    /**
     * Restores every label and filter field to its unpicked state. The distance bounds go back to
     * null so requestFunc20 fills them with the default again, and duixiangType returns to 0.
     */
    public void resetValue(){
        hezuoduixiang.setText("合作伙伴：请选择");
        duixiang.setText("公司名称：请选择");
        xianzhong.setText("险种：请选择");
        cusJuli.setText("距离：请选择");
        nashui.setText("一般纳税人：请选择");
        startjuli.setText("");
        endjuli.setText("");
        sjuli = null;
        ejuli = null;
        duixiangId = null;
        duixiangType = 0;
        nashuiTyepe = 99;
        xianzhongCode = null;
    }

    /**
     * Shows five distance buckets and stores the chosen bounds as strings. For example, tapping
     * the second entry sets sjuli to 10, ejuli to 50, and the label to that bucket text with a KM
     * suffix.
     */
    public void choiceJuli() {
        final String[] jlli = new String[]{"0~10", "10~50", "50~100", "100~200", "200以上"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, jlli, null);
        dialog.title("请选择").titleTextSize_SP(14.5f).layoutAnimation(null).show();

        dialog.setOnOperItemClickL((adapterView2, view2, position2, id2) -> {
            dialog.dismiss();
            cusJuli.setText("距离：" + jlli[position2] + "KM");

            switch (position2) {
                case 0:
                    sjuli = "0";
                    ejuli = "10";
                    break;
                case 1:
                    sjuli = "10";
                    ejuli = "50";
                    break;
                case 2:
                    sjuli = "50";
                    ejuli = "100";
                    break;
                case 3:
                    sjuli = "100";
                    ejuli = "200";
                    break;
                case 4:
                    sjuli = "200";
                    // The open-ended last bucket sends -9999 as its upper bound.
                    ejuli = "-9999";
                    break;
                default:
                    break;
            }
        });

    }

    /**
     * Text typed into the two fields overrides the bucket from choiceJuli. The check uses trimmed
     * text, but the stored value keeps any spaces. Values from earlier picks or entries carry over
     * into later searches until resetValue clears them.
     */
    public void requestFunc20(){
        if (!StringUtil.isNull(startjuli.getText().toString().trim())){
            sjuli = startjuli.getText().toString();
        }
        if (!StringUtil.isNull(endjuli.getText().toString().trim())){
            ejuli = endjuli.getText().toString();
        }
        // Defaults apply only when neither a bucket nor typed text supplied a value. The default
        // is written back into the field, so it stays until a new pick, new text or a reset.
        if (StringUtil.isNull(sjuli)){
            sjuli = GloBalParams.DEFAULT_NULL_INT;
        }
        if (StringUtil.isNull(ejuli)){
            ejuli = GloBalParams.DEFAULT_NULL_INT;
        }

        // duixiangId is null until a company is picked in choiceItems, and nashuiTyepe is 99 until
        // the taxpayer picker is used.
        CompanyRouter.function020(mCaseCode,application.userCode,0,100,duixiangId,nashuiTyepe,sjuli,ejuli,new HttpAgent.ICallback() {
            @Override
            public void onFailure(int i, String s) {
                StringUtil.showonFailure(CompanyListAct.this, s);
            }

            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) throws JSONException {
                // Rows are built into a local list first, so the field and the adapter change
                // together below rather than during parsing. A missing items key throws
                // JSONException, and missing fields become empty strings.
                JSONArray arr = object.getJSONArray("items");
                final List<Map> results = new ArrayList<>();

                for (int i = 0, len = arr.length(); i < len; i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    Map<String, String> map = new HashMap();
                    map.put("detailCompanyName", obj.optString("detailCompanyName"));
                    map.put("detailSurveyorCount", obj.optString("detailSurveyorCount"));
                    map.put("detailExpertCount", obj.optString("detailExpertCount"));
                    map.put("detailCompanyCode",obj.optString("detailCompanyCode"));
                    results.add(map);
                }

                // Showing the list and swapping mResultItems and the adapter data in one
                // main-thread step keeps tap positions in line with the stored rows.
                runOnUiThread(() -> {
                    listView.setVisibility(View.VISIBLE);
                    mResultItems = results;
                    mAdapter.updateData(results,mCaseCode,gReason,gContent);
                });
            }
        });
    }
    /**
     * Opens the picker over alertDialogAdapter; jsonData must run first, since it sets both mItems
     * and the adapter. An empty response opens no dialog.
     */
    public void choiceItems(){

        if (mItems.size()==0){
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择伙伴");
        // Index i is the position in the adapter, which was filled from mItems, so the same index
        // reads the chosen row's name and code.
        builder.setAdapter(alertDialogAdapter, (dialogInterface, i) -> {
            duixiang.setText("公司对象："+mItems.get(i).get("detailCompanyName"));
            duixiangId = (String) mItems.get(i).get("detailCompanyCode");
        })
        .setNegativeButton("关闭", (dialogInterface, i) -> dialogInterface.cancel());
        builder.create().show();
    }

    /**
     * Choosing position 0 or 1 sets duixiangType, which decides the next company list request; a
     * company chosen earlier remains in duixiangId.
     */
    public void choiceDuixiang(){
        final String[] jlli = new String[]{"合作伙伴","非合作对象"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, jlli, null);
        dialog.title("选择").titleTextSize_SP(14.5f).layoutAnimation(null).show();

        dialog.setOnOperItemClickL((adapterView2, view2, position2, id2) -> {
            dialog.dismiss();
            hezuoduixiang.setText("合作对象："+jlli[position2]);
            duixiangType =  position2;
        });
    }

    public void choiceNashui(){
        final String[] jlli = new String[]{"是","否"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, jlli, null);
        dialog.title("选择").titleTextSize_SP(14.5f).layoutAnimation(null).show();

        dialog.setOnOperItemClickL((adapterView2, view2, position2, id2) -> {
            dialog.dismiss();
            nashui.setText("一般纳税人："+jlli[position2]);
            // Adding one to the position maps the two answers to 1 and 2, which keeps both apart
            // from the unset value 99.
            nashuiTyepe =  position2+1;
        });
    }

    /**
     * Only the request code and a non-null intent are checked, not the result code, so any
     * returned intent updates the stored code and the label.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_XIANZHONG && data != null) {
            xianzhongCode = data.getStringExtra(GloBalParams.XIANZHONG_CODE);
            xianzhong.setText("险种：" + data.getStringExtra(GloBalParams.XIANZHONG_NAME));
        }
    }
}
