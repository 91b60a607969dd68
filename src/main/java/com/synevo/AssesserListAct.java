/*
 * Fetches people from the server (name, work age, grade, company, distance) and shows them in a
 * search list, next to a tabbed pager of four AssesserPager pages built from the intent extras. A
 * side drawer collects the filters into fields: a two-way choice from choiceDuixiang, one or more
 * companies, a code returned by XianzhongAct, and distance and score bounds. requestFunc46 sends
 * all of these in one UserRouter request, and each result row opens AssesserDetialAct. The company
 * choices come from requestFuntion01 or requestFuntion17, picked by duixiangType, and both pass
 * through jsonData into the choiceItems dialog. resetValue puts the filter fields and labels back
 * to their start state.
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
import com.synevo.adapter.AssesserListAdapter;
import com.synevo.adapter.FrgPageAdapter;
import com.synevo.adapter.TextAlertDialogAdapter;
import com.synevo.networks.CompanyRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.networks.UserRouter;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.StringUtil;
import com.synevo.view.AssesserPager;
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

public class AssesserListAct extends BAct {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.hezuoduixiang)
    TextView hezuoduixiang;
    @BindView(R.id.duixiang)
    TextView duixiang;
    @BindView(R.id.custome_juli)
    TextView cusJuli;
    @BindView(R.id.custome_score)
    TextView cusScore;
    @BindView(R.id.xianzhong)
    TextView xianzhong;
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
     * Case, task and role codes are copied from the intent in initData. They are passed on to
     * every pager page, to the search request and to the detail screen.
     */
    private String mCaseCode;
    private String mTaskCode;
    private String mRoleCode;
    AssesserListAdapter mAdapter;
    private String mOperationType;
    /**
     * Holds the rows of the latest successful search. Each requestFunc46 replaces it rather than
     * appending to it, and the list's item click reads it by position to get the user code.
     */
    List<Map> mAssessListItems;
    /**
     * Holds the companies from the latest company request. The choiceItems dialog reads it by the
     * position the user picks.
     */
    List<Map> mItems;
    private List<Fragment> mPagerList;
    TextAlertDialogAdapter alertDialogAdapter;
    /**
     * Comma-joined company names and codes that build up across picks in choiceItems. Only that
     * dialog appends to them, and resetValue clears them.
     */
    String str = "", strCode = "";
    /**
     * These two values are passed through from the intent to each pager page and to the detail
     * screen. Nothing else in this class reads them.
     */
    private String gReason;
    private String gContent;
    /**
     * Distance and score bounds sent by requestFunc46. They are set by choiceJuli and choiceScore
     * or by the typed inputs, and keep their values between searches until resetValue clears them.
     */
    String sjuli, ejuli, lScore, hScore;
    /**
     * Holds the position picked in choiceDuixiang, which can only be 0 or 1. A value of 0, which
     * is also the start value and the reset value, loads companies through requestFuntion01; any
     * other value uses requestFuntion17.
     */
    private int duixiangType;
    /**
     * Request code for XianzhongAct, checked again in onActivityResult.
     */
    private static final int REQ_XIANZHONG = 0x0b;
    /**
     * Code returned by XianzhongAct. If it is still empty at search time, requestFunc46 stores
     * GloBalParams.DEFAULT_NULL_STR here, and that value stays until the next pick or a reset.
     */
    private String xianzhongCode;
    /**
     * Comma-joined company codes built by choiceItems and sent as the company filter. It is null
     * until a company is picked and again after resetValue.
     */
    private String duixiangId;

    /**
     * Closes this screen when message 12014 arrives. Every other function code is handled only by
     * the base class.
     */
    @Override
    public void onMessageReceived(int function, Bundle message) {
        super.onMessageReceived(function, message);
        switch (function) {
            case 12014: {
                finish();
            }
                break;
        }
    }

    /**
     * Reads the intent extras, builds the four tab pages and sets up the search list. The pages
     * differ only in the type string passed in ("1", "2", "12", "3") and in their tags "1" to "4".
     */
    @Override
    protected void initData() {
        ivRight.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        gReason = intent.getStringExtra("gReason");
        gContent = intent.getStringExtra("gContent");
        mCaseCode = intent.getStringExtra("case_code");
        mTaskCode = intent.getStringExtra("task_code");
        mRoleCode = intent.getStringExtra("role_code");
        mOperationType = intent.getStringExtra(GloBalParams.OPERATION_TYPE);
        tvTitle.setText(intent.getStringExtra("page_title"));
        mPagerList = new ArrayList<>();
        mPagerList.add(AssesserPager.newInstance(mCaseCode, mTaskCode, mRoleCode, "1", mOperationType, gReason, gContent).setTag("1"));
        mPagerList.add(AssesserPager.newInstance(mCaseCode, mTaskCode, mRoleCode, "2", mOperationType, gReason, gContent).setTag("2"));
        mPagerList.add(AssesserPager.newInstance(mCaseCode, mTaskCode, mRoleCode, "12", mOperationType, gReason, gContent).setTag("3"));
        mPagerList.add(AssesserPager.newInstance(mCaseCode, mTaskCode, mRoleCode, "3", mOperationType, gReason, gContent).setTag("4"));
        // A limit of 4 with four pages keeps every page alive, so switching tabs never recreates a
        // page.
        viewpager.setOffscreenPageLimit(4);
        // arr is a field initialiser, so it already holds its titles here even though it is
        // declared below this method. Its four titles match the four pages by index.
        viewpager.setAdapter(new FrgPageAdapter(fm, mPagerList, arr));
        tabLayout.setViewPager(viewpager, arr);

        mAdapter = new AssesserListAdapter(this, 1);
        listView.setAdapter(mAdapter);
        // Position i indexes mAssessListItems directly. This works because requestFunc46 hands
        // that same list to the adapter, so rows and entries stay in the same order.
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            Intent mIntent = new Intent(this, AssesserDetialAct.class);
            mIntent.putExtra("case_code", mCaseCode);
            mIntent.putExtra("role_code", mRoleCode);
            mIntent.putExtra("gReason", gReason);
            mIntent.putExtra("gContent", gContent);
            mIntent.putExtra("user_code", (String) mAssessListItems.get(i).get("detailUserCode"));
            mIntent.putExtra("task_code", mTaskCode);
            startActivity(mIntent);
        });
    }

    /**
     * Tab titles, one for each page, in the same order as mPagerList.
     */
    String[] arr = new String[]{"合作伙伴", "距离", "险种", "评分"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_list;
    }

    /**
     * Handles every control in the drawer plus the right-hand toolbar icon. The base class gets
     * each click first.
     */
    @Override
    @OnClick({R.id.hezuoduixiang, R.id.duixiang, R.id.xianzhong, R.id.ivRight, R.id.custome_juli, R.id.custome_score, R.id.search_btn, R.id.reset})
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {
            case R.id.hezuoduixiang:
                choiceDuixiang();
                break;
            case R.id.ivRight:
                if (mDrawlayout.isDrawerOpen(slideLayout)) {
                    mDrawlayout.closeDrawer(slideLayout);
                } else {
                    mDrawlayout.openDrawer(slideLayout);
                }
                break;
            // Each tap asks the server again, so the picker shows a freshly loaded list for the
            // current duixiangType.
            case R.id.duixiang:
                if (duixiangType == 0) {
                    requestFuntion01();
                } else {
                    requestFuntion17();
                }
                break;
            case R.id.xianzhong:
                // The chosen code and name come back through onActivityResult under REQ_XIANZHONG.
                startActivityForResult(new Intent(this, XianzhongAct.class), REQ_XIANZHONG);
                break;
            case R.id.custome_juli:
                choiceJuli();
                break;
            case R.id.custome_score:
                choiceScore();
                break;
            case R.id.search_btn:
                requestFunc46();
                break;
            case R.id.reset:
                resetValue();
                // resetValue does not touch the result list, so the result list is hidden here
                // as well.
                listView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Resets every filter label to its prompt text and empties the four typed range boxes. It also
     * clears all filter fields, including duixiangType (back to 0) and the collected company names
     * and codes, so the next search starts with no filters.
     */
    public void resetValue() {
        hezuoduixiang.setText("合作对象：请选择");
        duixiang.setText("公司对象：请选择");
        xianzhong.setText("险种：请选择");
        cusJuli.setText("距离：请选择");
        cusScore.setText("评分：请选择");
        startjuli.setText("");
        endjuli.setText("");
        lowscore.setText("");
        highscore.setText("");
        sjuli = ejuli = lScore = hScore = null;
        xianzhongCode = null;
        duixiangId = null;
        duixiangType = 0;
        str = "";
        strCode = "";
    }

    /**
     * Typed range boxes win over the drawer presets. A non-empty box overwrites its field, while
     * an empty box leaves the preset in place. Any bound that is still empty becomes
     * GloBalParams.DEFAULT_NULL_INT. For example, choosing the second distance preset and typing
     * 20 in the start box sends start "20" and end "500000".
     */
    public void requestFunc46() {
        if (!StringUtil.isNull(startjuli.getText().toString())) {
            sjuli = startjuli.getText().toString();
        }
        if (!StringUtil.isNull(endjuli.getText().toString())) {
            ejuli = endjuli.getText().toString();
        }
        if (!StringUtil.isNull(lowscore.getText().toString())) {
            lScore = lowscore.getText().toString();
        }
        if (!StringUtil.isNull(highscore.getText().toString()))
            hScore = highscore.getText().toString();
        // These defaults are written back into the fields. They therefore carry over into later
        // searches until a preset, a typed value or resetValue replaces them.
        if (StringUtil.isNull(sjuli)) {
            sjuli = GloBalParams.DEFAULT_NULL_INT;
        }
        if (StringUtil.isNull(ejuli)) {
            ejuli = GloBalParams.DEFAULT_NULL_INT;
        }
        if (StringUtil.isNull(lScore)) {
            lScore = GloBalParams.DEFAULT_NULL_INT;
        }
        if (StringUtil.isNull(hScore)) {
            hScore = GloBalParams.DEFAULT_NULL_INT;
        }
        if (StringUtil.isNull(xianzhongCode)) {
            xianzhongCode = GloBalParams.DEFAULT_NULL_STR;
        }

        // Passes the fixed arguments 0 and 100, as the two company requests also do. duixiangId is
        // still null here when no company has been picked.
        UserRouter.function046(application.userCode, mOperationType, mRoleCode, 0, 100, mCaseCode, duixiangId, sjuli, ejuli,
                xianzhongCode, lScore, hScore, new HttpAgent.ICallback() {
                    @Override
                    public void onFailure(int code, String err) {
                        // A failed search hides any earlier results instead of leaving them on
                        // screen.
                        listView.setVisibility(View.GONE);
                        StringUtil.showonFailure(AssesserListAct.this, err);
                    }

                    @Override
                    public void onSuccess(@Nullable JSONObject data, @Nullable JSONArray items) throws JSONException {
                        // Rows are read from data's "items" array, not from the items parameter.
                        // If the array is missing, getJSONArray throws JSONException out of the
                        // callback.
                        JSONArray array = data.getJSONArray("items");
                        mAssessListItems = new ArrayList<>();
                        int length = array.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject object = array.getJSONObject(i);
                            Map map = new HashMap();
                            map.put("detailUserName", object.optString("detailUserName"));
                            // optInt and optString return 0 or "" for a missing key, so one
                            // incomplete row does not stop the loop.
                            map.put("detailWorkAge", object.optInt("detailWorkAge"));
                            map.put("detailSex", object.optInt("detailSex"));
                            map.put("detailUserCode", object.optString("detailUserCode"));
                            map.put("detailUserAvgGrade", object.optString("detailUserAvgGrade"));
                            map.put("detailUserRiskTypes", object.optString("detailUserRiskTypes"));
                            map.put("detailCompanyName", object.optString("detailCompanyName"));
                            map.put("detailDistance", object.optString("detailDistance"));
                            map.put("detailAddrDetail", object.optString("detailAddrDetail"));
                            mAssessListItems.add(map);
                        }
                        // The list changes are posted to the UI thread, so they are safe whichever
                        // thread delivers the callback.
                        AssesserListAct.this.runOnUiThread(() -> {
                            listView.setVisibility(View.VISIBLE);
                            mAdapter.replace(mAssessListItems);
                        });
                    }
                });
    }

    /**
     * Loads companies for duixiangType 0 and opens the picker through jsonData. On failure it only
     * shows the error, and the company selection stays as it was.
     */
    public void requestFuntion01() {
        CompanyRouter.function001(application.userCode, 0, 100, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String err) {
                StringUtil.showonFailure(AssesserListAct.this, err);
            }

            @Override
            public void onSuccess(@Nullable JSONObject data, @Nullable JSONArray items) throws JSONException {
                jsonData(data);
            }
        });
    }

    /**
     * Same as requestFuntion01, but uses the other company request; it is chosen when duixiangType
     * is not 0.
     */
    public void requestFuntion17() {
        CompanyRouter.function017(application.userCode, 0, 100, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String err) {
                StringUtil.showonFailure(AssesserListAct.this, err);
            }

            @Override
            public void onSuccess(@Nullable JSONObject data, @Nullable JSONArray items) throws JSONException {
                jsonData(data);
            }
        });
    }

    /**
     * Turns the response's "items" array into a new mItems, keeping nine company fields per row.
     * Then, on the UI thread, it builds a fresh dialog adapter labelled by detailCompanyName and
     * opens choiceItems.
     */
    public void jsonData(JSONObject data) throws JSONException {
        JSONArray array = data.getJSONArray("items");
        mItems = new ArrayList();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject object = array.getJSONObject(i);
            Map map = new HashMap();
            map.put("detailCompanyName", object.optString("detailCompanyName"));
            map.put("detailWorkLicense", object.optString("detailWorkLicense"));
            map.put("detailSurveyorCount", object.optString("detailSurveyorCount"));
            map.put("detailOtherFile", object.optString("detailOtherFile"));
            map.put("detailPaymentAccount", object.optString("detailPaymentAccount"));
            map.put("detailCompanyCode", object.optString("detailCompanyCode"));
            map.put("detailEntrustFile", object.optString("detailEntrustFile"));
            map.put("detailBusinessLicense", object.optString("detailBusinessLicense"));
            map.put("detailGeneralTaxpayer", object.optString("detailGeneralTaxpayer"));
            mItems.add(map);
        }
        runOnUiThread(() -> {
            alertDialogAdapter = new TextAlertDialogAdapter(AssesserListAct.this, "detailCompanyName");
            alertDialogAdapter.replace(mItems);
            choiceItems();
        });
    }

    public void choiceItems() {
        // An empty company list opens no dialog, so the tap appears to do nothing.
        if (mItems.size() == 0) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择伙伴");
        builder.setAdapter(alertDialogAdapter, (dialog1, which) -> {
            // Each pick appends the name and code with a trailing comma, then shows or sends them
            // with the last comma cut off. Picking A then B gives str "A,B,", shown as "A,B", and
            // duixiangId "codeA,codeB". Picking A twice gives "A,A". The dialog closes after a
            // pick, so choosing more companies means opening it again.
            str += mItems.get(which).get("detailCompanyName") + ",";
            duixiang.setText("公司对象：" + str.substring(0, str.length() - 1));
            strCode += mItems.get(which).get("detailCompanyCode") + ",";
            duixiangId = strCode.substring(0, strCode.length() - 1);
        }).setNegativeButton("关闭", (dialog, which) -> dialog.cancel());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Offers only two positions, and the chosen position itself becomes duixiangType.
     */
    public void choiceDuixiang() {
        String[] strArr = new String[]{"合作对象", "非合作对象"};
        ActionSheetDialog dialog = new ActionSheetDialog(this, strArr, null);
        dialog.title("选择").titleTextSize_SP(14.5f).layoutAnimation(null).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            hezuoduixiang.setText("合作对象：" + strArr[position]);
            duixiangType = position;
        });
    }

    /**
     * Each preset sets both distance bounds as fixed strings, and the last preset uses "-9999" as
     * its end value. For example, position 1 sends start "100000" and end "500000". A later typed
     * value still overrides either bound in requestFunc46.
     */
    public void choiceJuli() {
        String[] strArr = new String[]{"0~10", "10~50", "50~100", "100~200", "200以上"};
        ActionSheetDialog dialog = new ActionSheetDialog(this, strArr, null);
        dialog.title("请选择").titleTextSize_SP(14.5f).layoutAnimation(null).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            cusJuli.setText("距离：" + strArr[position] + "KM");
            switch (position) {
                case 0:
                    sjuli = "0";
                    ejuli = "100000";
                    break;
                case 1:
                    sjuli = "100000";
                    ejuli = "500000";
                    break;
                case 2:
                    sjuli = "500000";
                    ejuli = "1000000";
                    break;
                case 3:
                    sjuli = "1000000";
                    ejuli = "2000000";
                    break;
                case 4:
                    sjuli = "2000000";
                    ejuli = "-9999";
                    break;
            }
        });
    }

    /**
     * Position 0 sends low "3" and high "-9999", and position 1 sends low "0" and high "3". Values
     * typed into lowscore or highscore still replace these at search time.
     */
    public void choiceScore() {
        String[] strArr = new String[]{">=3", "<3"};
        ActionSheetDialog dialog = new ActionSheetDialog(this, strArr, null);
        dialog.title("请选择").titleTextSize_SP(14.5f).layoutAnimation(null).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            cusScore.setText("评分：" + strArr[position]);
            switch (position) {
                case 0:
                    lScore = "3";
                    hScore = "-9999";
                    break;
                case 1:
                    lScore = "0";
                    hScore = "3";
                    break;
            }
        });
    }

    /**
     * Only the XianzhongAct request is handled. Any result that carries data is accepted whatever
     * its result code, and it updates both the stored code and the label.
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
