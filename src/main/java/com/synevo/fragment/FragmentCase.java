/*
 * Shows a user's cases in two tabs, pending ("待办案件") and other ("其他案件"), each a CasePager, and
 * keeps a side drawer of filter controls beside them. Date pickers, an action sheet, a status
 * dialog fetched from the server, and the results of two picker activities fill the filter fields.
 * Search and reset hand all fourteen fields to both pagers through setFilter and then refresh
 * them. Unset fields use DEFAULT_NULL_STR, "99" for case type and status, and "-9999" for amount
 * bounds. The static isUpdate flag lets other code ask for a refresh on the next resume, and a
 * shared case code in the launch intent opens that case's detail screen.
 */
package com.synevo.fragment;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.synevo.AeApplication;
import com.synevo.CaseDetailAct;
import com.synevo.CityAct;
import com.synevo.CreatecaseAct;
import com.synevo.MainAct;
import com.synevo.R;
import com.synevo.SearchCaseAct;
import com.synevo.XianzhongAct;
import com.synevo.adapter.FrgPageAdapter;
import com.synevo.adapter.TextAlertDialogAdapter;
import com.synevo.networks.CompanyRouter;
import com.synevo.networks.GgytRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.u.Log;
import com.synevo.utils.StringUtil;
import com.synevo.view.CasePager;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.tablayout.SlidingTabLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.synevo.utils.GloBalParams.CITY_NAME;
import static com.synevo.utils.GloBalParams.COUNTRY_CODE;
import static com.synevo.utils.GloBalParams.COUNTRY_NAME;
import static com.synevo.utils.GloBalParams.DEFAULT_NULL_STR;
import static com.synevo.utils.GloBalParams.XIANZHONG_CODE;
import static com.synevo.utils.GloBalParams.XIANZHONG_NAME;
import static com.synevo.utils.StringUtil.isNull;

public class FragmentCase extends BaseFragment {
    @BindView(R.id.l_tx)
    ImageView lTx;
    @BindView(R.id.t_title)
    TextView tTitle;
    @BindView(R.id.r_tx)
    TextView tvRight;
    @BindView(R.id.r_icon)
    ImageView rIcon;
    /**
     * Index 0 holds pagerWait and index 1 holds pagerOther, which matches the title order in arr;
     * FrgPageAdapter and tabLayout both rely on that pairing.
     */
    private List<Fragment> mPagerList; //fragment list
    String[] arr = new String[]{"待办案件", "其他案件"};
    TextAlertDialogAdapter alertDialogAdapter;
    /**
     * Status rows built by getCaseStatusList, each with "caseStatusName" and "caseStatus" keys;
     * this stays null until the first status fetch succeeds, and choiceStatus and its dialog
     * callback read it.
     */
    List<Map> mItems;
    @BindView(R.id.mDrawlayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    CasePager pagerWait;
    CasePager pagerOther;
    @BindView(R.id.create_case)
    TextView createCase;
    @BindView(R.id.start_create_case_time)
    TextView startCreateCaseTime;
    @BindView(R.id.send_create_case_time)
    TextView endCreateCaseTime;
    @BindView(R.id.start_push_time)
    TextView startPushTime;
    @BindView(R.id.end_push_time)
    TextView endPushTime;
    @BindView(R.id.insurance_type)
    TextView insuranceType;
    @BindView(R.id.insurance)
    EditText insurance;
    @BindView(R.id.case_type)
    TextView caseType;
    @BindView(R.id.operation_person)
    EditText operationPerson;
    @BindView(R.id.case_status)
    TextView caseStatus;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.search_btn)
    TextView searchbtn;

    @BindView(R.id.radio_group_bs)
    RadioGroup radioGroupBs;
    @BindView(R.id.radio_group_ds)
    RadioGroup radioGroupDs;
    @BindView(R.id.slide_layout)
    ScrollView slideLayout;

    /**
     * Request codes that onActivityResult uses to tell the insurance-type result from the area
     * result.
     */
    private static final int REQ_INSURANCE_TYPE = 11;
    private static final int REQ_INSURANCE_AREA = 22;
    /**
     * sct/ect bound the filing date and spt/ept the incident date, as unpadded "year-month-day"
     * strings such as "2020-3-5"; they stay null until picked, and search turns null or empty into
     * DEFAULT_NULL_STR.
     */
    private String sct, ect, spt, ept, insCode, areaNum, insPerson, operaPerson,cState;
    private String caseTypeCode;//案件类型
    /**
     * Captured once when the fragment is built, so each date picker opens on that day, not on the
     * day it is shown.
     */
    Calendar now = Calendar.getInstance();
    /**
     * Static, so it is shared by every instance; onResume reads it and clears it after refreshing
     * both lists.
     */
    public static boolean isUpdate;

    @BindView(R.id.insurance_area)
    TextView insuranceArea;
    /**
     * Lower and upper bounds of the bs and ds amount bands; "-9999" marks no bound, both when no
     * band is chosen and as the open top of the highest band.
     */
    private String sbs = "-9999";
    private String ebs = "-9999";
    private String sds = "-9999";
    private String eds = "-9999";
    @BindView(R.id.bs5)
    RadioButton bs5;
    @BindView(R.id.bs10)
    RadioButton bs10;
    @BindView(R.id.bs30)
    RadioButton bs30;
    @BindView(R.id.bs100)
    RadioButton bs100;
    @BindView(R.id.bs100plus)
    RadioButton bs100plus;
    @BindView(R.id.bs_edit)
    EditText bsEdit;
    @BindView(R.id.bs_edit2)
    EditText bsEdit2;
    @BindView(R.id.ds5)
    RadioButton ds5;
    @BindView(R.id.ds10)
    RadioButton ds10;
    @BindView(R.id.ds30)
    RadioButton ds30;
    @BindView(R.id.ds100)
    RadioButton ds100;
    @BindView(R.id.ds100plus)
    RadioButton ds100plus;
    @BindView(R.id.ds_edit)
    EditText dsEdit;
    @BindView(R.id.ds_edit2)
    EditText dsEdit2;

    private String sharedCaseCode;
    private String sharedUserCode;

    @Override
    public void initData() {
        super.initData();
        // Only users with more than one role get the right-hand text button, whose click calls
        // MainAct.updateRole.
        if (application.isMoreRole) {
            tvRight.setText("切换非车险");
            tvRight.setVisibility(View.VISIBLE);
        }
        rIcon.setVisibility(View.VISIBLE);
        // The create-case entry is hidden unless loginCode is "2".
        if(!AeApplication.getInstance().loginCode.equals("2")){
            createCase.setVisibility(View.GONE);
        }
        mPagerList = new ArrayList<>();
        // Both pagers start with the same empty filter that resetValue sets: eight
        // DEFAULT_NULL_STR values, "99" for case type and status, and "-9999" for the four amount
        // bounds; only the first argument, 1 or 2, differs between the lists.
        pagerWait = CasePager.newInstance(1, DEFAULT_NULL_STR,DEFAULT_NULL_STR ,DEFAULT_NULL_STR
                ,DEFAULT_NULL_STR ,DEFAULT_NULL_STR ,DEFAULT_NULL_STR ,DEFAULT_NULL_STR ,
                DEFAULT_NULL_STR ,"99" ,"99","-9999","-9999","-9999","-9999");
        mPagerList.add(pagerWait);
        pagerOther = CasePager.newInstance(2, DEFAULT_NULL_STR,DEFAULT_NULL_STR ,DEFAULT_NULL_STR
                ,DEFAULT_NULL_STR ,DEFAULT_NULL_STR ,DEFAULT_NULL_STR ,DEFAULT_NULL_STR ,
                DEFAULT_NULL_STR ,"99" ,"99","-9999","-9999","-9999","-9999");
        mPagerList.add(pagerOther);
        // The child fragment manager is used because the pagers are nested inside this fragment.
        viewpager.setAdapter(new FrgPageAdapter(getChildFragmentManager(), mPagerList, arr));
        tabLayout.setViewPager(viewpager, arr);

        getSlogan();
        // Maps each bs radio button to a fixed band; for example, bs30 gives sbs "100000" and ebs
        // "300000". Any other id, such as the -1 sent by clearCheck, leaves both values as they
        // were.
        radioGroupBs.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.bs5:
                    sbs = "0";
                    ebs = "50000";
                    break;
                case R.id.bs10:
                    sbs = "50000";
                    ebs = "100000";
                    break;
                case R.id.bs30:
                    sbs = "100000";
                    ebs = "300000";
                    break;
                case R.id.bs100:
                    sbs = "300000";
                    ebs = "1000000";
                    break;
                case R.id.bs100plus:
                    sbs = "1000000";
                    ebs = "-9999";
                    break;
            }
        });

        // Same band table as the bs group, applied to sds and eds.
        radioGroupDs.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.ds5:
                    sds = "0";
                    eds = "50000";
                    break;
                case R.id.ds10:
                    sds = "50000";
                    eds = "100000";
                    break;
                case R.id.ds30:
                    sds = "100000";
                    eds = "300000";
                    break;
                case R.id.ds100:
                    sds = "300000";
                    eds = "1000000";
                    break;
                case R.id.ds100plus:
                    sds = "1000000";
                    eds = "-9999";
                    break;
            }
        });

        // Reads the shared case and the sharing user code passed in by the host activity's launch intent.
        sharedCaseCode=getActivity().getIntent().getStringExtra("share_casecode");
        sharedUserCode=getActivity().getIntent().getStringExtra("share_usercode");
        Log.e("sharedCaseCode:"+sharedCaseCode+" sharedUserCode:"+sharedUserCode);
        // A null or empty code opens nothing; otherwise CaseDetailAct opens each time initData
        // runs while the host intent still carries the extra.
        if(sharedCaseCode!=null&&!sharedCaseCode.equals("")){
            Intent intent=new Intent(mActivity, CaseDetailAct.class);
            intent.putExtra("case_code",sharedCaseCode);
            mActivity.startActivity(intent);
        }
    }


    //添加案件状态选择
    public void getCaseStatusList() {
        // Each tap on the status field fetches the list again and rebuilds mItems and the adapter;
        // the adapter and dialog are created inside runOnUiThread because they touch views.
        GgytRouter.function014(new HttpAgent.ICallback() {
            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) throws JSONException {
                mItems = new ArrayList<>();
                int arrLen = array.length();
                for (int i = 0; i < arrLen; i++) {
                    JSONObject childObj = array.getJSONObject(i);
                    HashMap<String, String> item = new HashMap<>();
                    item.put("caseStatusName", childObj.optString("caseStatusName"));
                    item.put("caseStatus", childObj.optString("caseStatus"));
                    mItems.add(item);
                }
                mActivity.runOnUiThread(() -> {
                    alertDialogAdapter = new TextAlertDialogAdapter(mActivity, "caseStatusName");
                    alertDialogAdapter.replace(mItems);
                    choiceStatus();
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                StringUtil.showonFailure(mActivity, msg);
            }
        });
    }

    public void choiceStatus() {
        // An empty list shows no dialog; mItems must already be set when this is called.
        if (mItems.size() == 0)
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("选择状态");
        builder.setAdapter(alertDialogAdapter, (dialogInterface, i) -> {
            caseStatus.setText("案件状态：" + mItems.get(i).get("caseStatusName"));
            // The label shows the readable name, while cState keeps the code that setFilter sends.
            cState = (String) mItems.get(i).get("caseStatus");
        });
        builder.create().show();
    }

    public void getSlogan() {
        // Fills the title bar with the company short name of the current user.
        CompanyRouter.function018(AeApplication.getInstance().userCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String msg) {
                StringUtil.showonFailure(mActivity, msg);
            }

            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) {
                mActivity.runOnUiThread(() -> tTitle.setText(object.optString("detailCompanyShortName")));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag after one refresh stops later resumes from reloading both lists again.
        if (isUpdate) {
            pagerWait.onRefresh();
            pagerOther.onRefresh();
            isUpdate = false;
        }
    }


    @OnClick({R.id.l_tx, R.id.send_create_case_time, R.id.end_push_time, R.id.reset, R.id.search_btn, R.id.start_create_case_time,
            R.id.start_push_time, R.id.insurance_type, R.id.create_case, R.id.r_tx, R.id.r_icon, R.id.case_status,R.id.insurance_area, R.id.case_type})
    @Override
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.create_case://新建案件
                startActivity(new Intent(mActivity, CreatecaseAct.class));
                break;
            case R.id.l_tx:
                // The same left icon both opens and closes the filter drawer.
                if (drawerLayout.isDrawerOpen(slideLayout)) {
                    drawerLayout.closeDrawer(slideLayout);
                } else {
                    drawerLayout.openDrawer(slideLayout);
                }
                break;
            case R.id.start_create_case_time://开始立案时间

                // The second argument (1 to 4) tells onYearMonthDayPicker which of sct, ect, spt
                // or ept to fill.
                onYearMonthDayPicker(v, 1);
                break;
            case R.id.send_create_case_time://结束立案时间

                onYearMonthDayPicker(v, 2);
                break;
            case R.id.start_push_time://开始出险时间

                onYearMonthDayPicker(v, 3);
                break;
            case R.id.end_push_time://结束出险时间

                onYearMonthDayPicker(v, 4);
                break;
            case R.id.insurance_type://险种

                startActivityForResult(new Intent(mActivity, XianzhongAct.class), REQ_INSURANCE_TYPE);
                break;
            case R.id.insurance_area:
                startActivityForResult(new Intent(mActivity, CityAct.class), REQ_INSURANCE_AREA);
                break;
            case R.id.search_btn://搜索事件
                // Typed names are read fresh on each search, and blank fields become placeholders.
                // A typed amount overrides its radio band one bound at a time: with bs30 checked
                // and "200000" in bsEdit2, the search sends sbs "100000" and ebs "200000".
                insPerson = insurance.getText().toString();
                operaPerson = operationPerson.getText().toString();
                if (isNull(sct)) sct = DEFAULT_NULL_STR;
                if (isNull(ect)) ect = DEFAULT_NULL_STR;
                if (isNull(spt)) spt = DEFAULT_NULL_STR;
                if (isNull(ept)) ept = DEFAULT_NULL_STR;
                if (isNull(insCode)) insCode = DEFAULT_NULL_STR;
                if (isNull(areaNum)) areaNum = DEFAULT_NULL_STR;
                if (isNull(insPerson)) insPerson = DEFAULT_NULL_STR;
                if (isNull(operaPerson)) operaPerson = DEFAULT_NULL_STR;
                if (isNull(caseTypeCode)) caseTypeCode = "99";
                if (isNull(cState)) cState = "99";
                if(!StringUtil.isNull(bsEdit.getText().toString().trim())){
                    sbs=bsEdit.getText().toString().trim();
                }
                if(!StringUtil.isNull(bsEdit2.getText().toString().trim())){
                    ebs=bsEdit2.getText().toString().trim();
                }
                if(!StringUtil.isNull(dsEdit.getText().toString().trim())){
                    sds=dsEdit.getText().toString().trim();
                }
                if(!StringUtil.isNull(dsEdit2.getText().toString().trim())){
                    eds=dsEdit2.getText().toString().trim();
                }

                refreshData();
                break;
            case R.id.case_type:
                choiceCaseType();
                break;
            case R.id.reset:
                // Reset clears the filter and then queries both lists again with it.
                resetValue();
                refreshData();
                break;
            case R.id.r_tx:
                ((MainAct) act).updateRole();
                break;
            case R.id.r_icon:
                startActivity(new Intent(mActivity, SearchCaseAct.class));
                break;
            case R.id.case_status://案件状态
                getCaseStatusList();
                break;

        }
    }

    public void refreshData() {
        // setFilter runs on both pagers before either onRefresh, so each reload uses the new
        // values; both tabs always get the same filter.
        for (CasePager pager : new CasePager[]{pagerWait, pagerOther}) {
            pager.setFilter(sct, ect, spt, ept, insCode, areaNum, insPerson, operaPerson, caseTypeCode, cState, sbs, ebs, sds, eds);
        }
        pagerWait.onRefresh();
        pagerOther.onRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; only a null data intent is skipped.
        switch (requestCode) {
            case REQ_INSURANCE_TYPE:
                if (data != null) {
                    insCode = data.getStringExtra(XIANZHONG_CODE);
                    insuranceType.setText("险种：" + data.getStringExtra(XIANZHONG_NAME));
                }
                break;
            case REQ_INSURANCE_AREA:
                if (data != null) {
                    areaNum = data.getStringExtra(COUNTRY_CODE);
                    // The label shows both city and country names, but only the country code is
                    // kept for filtering.
                    insuranceArea.setText("出险地区：" + data.getStringExtra(CITY_NAME) + " " + data.getStringExtra(COUNTRY_NAME));
                }
                break;
        }
    }

    public void resetValue() {
        sct = DEFAULT_NULL_STR;
        ect = DEFAULT_NULL_STR;
        spt = DEFAULT_NULL_STR;
        ept = DEFAULT_NULL_STR;
        insCode = DEFAULT_NULL_STR;
        areaNum = DEFAULT_NULL_STR;
        insPerson = DEFAULT_NULL_STR;
        operaPerson = DEFAULT_NULL_STR;
        caseTypeCode = "99";
        cState = "99";
        startCreateCaseTime.setText("开始立案时间：请选择");
        endCreateCaseTime.setText("结束立案时间：请选择");
        startPushTime.setText("开始出险时间：请选择");
        endPushTime.setText("结束出险时间：请选择");
        insuranceType.setText("险种：请选择");
        insuranceArea.setText("出险地区：请选择");
        caseType.setText("案件类型：请选择");
        insurance.setText("");
        operationPerson.setText("");
        caseStatus.setText("案件状态：请选择");
        // clearCheck calls the listeners with the unchecked button's id and then with -1, so the
        // "-9999" bounds are set after it.
        radioGroupBs.clearCheck();
        radioGroupDs.clearCheck();
        // After clearCheck runs, these assignments override whatever band values the listeners
        // left behind.
        sbs = "-9999";
        ebs = "-9999";
        sds = "-9999";
        eds = "-9999";
        // Clearing the typed amounts stops the next search from overriding the band values reset
        // above.
        bsEdit.setText("");
        bsEdit2.setText("");
        dsEdit.setText("");
        dsEdit2.setText("");
    }

    /**
     * 日期选择
     */
    public void onYearMonthDayPicker(View v, final int dType) {
        DatePicker picker = new DatePicker(mActivity);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(mActivity, 10));
        // Dates can be picked from 1990-1-1 to 2111-1-11; months are 1-based here, hence the +1 on
        // Calendar.MONTH below.
        picker.setRangeEnd(2111, 1, 11);
        picker.setRangeStart(1990, 1, 1);
        picker.setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));

        picker.setResetWhileWheel(false);
        // Each dType updates its label and its field with the same unpadded string; an unknown
        // dType changes neither.
        picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
            if (dType == 1) {
                startCreateCaseTime.setText("开始立案时间：" + year + "-" + month + "-" + day);
                sct = year + "-" + month + "-" + day;
            } else if (dType == 2) {
                endCreateCaseTime.setText("结束立案时间：" + year + "-" + month + "-" + day);
                ect = year + "-" + month + "-" + day;
            } else if (dType == 3) {
                startPushTime.setText("开始出险时间：" + year + "-" + month + "-" + day);
                spt = year + "-" + month + "-" + day;
            } else if (dType == 4) {
                endPushTime.setText("结束出险时间：" + year + "-" + month + "-" + day);
                ept = year + "-" + month + "-" + day;
            }
        });
        picker.show();
    }

    public void choiceCaseType() {
        // The array order fixes the codes: caseTypeCode is the position plus one.
        final String[] mMenuItems = {"全案", "查勘", "报告", "专家"};
        final ActionSheetDialog dialog = new ActionSheetDialog(mActivity, mMenuItems, null);
        dialog.title("委托类型")
                .titleTextSize_SP(14.5f)
                .layoutAnimation(null)
                .show();

        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            caseType.setText("案件类型：" + mMenuItems[position]);
            // For example, choosing "报告" at position 2 gives caseTypeCode "3"; "99" remains the
            // no-type value.
            caseTypeCode = (position + 1) + "";
            dialog.dismiss();
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_case;
    }
}
