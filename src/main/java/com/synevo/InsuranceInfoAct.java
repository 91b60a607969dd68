/*
 * Shows and edits the insurer details of a case: insurer name, contact person, phone, email, area
 * code and street address. initData picks a mode from the launching Intent's action. "add_info"
 * starts an empty form and pre-fills the logged-in user's company when companyType is "1".
 * "update_info" fills the form from the map extra, and no action shows the KeyDataCache.DATA map
 * read-only. The company and contact pickers fetch lists from the server, load them into the
 * shared textAdapter and open a dialog whose choice writes back into the form and into
 * mCompanyCode or addressNum. saveInfo validates the form and sends an add or an update request
 * chosen by btnType, closing the screen on success.
 */
package com.synevo;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.a.BAct;
import com.synevo.adapter.TextAlertDialogAdapter;
import com.synevo.k.KeyDataCache;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.CompanyRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.networks.UserRouter;
import com.synevo.u.ViewUtil;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InsuranceInfoAct extends BAct {

    @BindView(R.id.choice_area)
    TextView choiceArea;
    @BindView(R.id.phone_num)
    EditText phoneNum;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.padd)
    ImageView pAdd;
    @BindView(R.id.badd)
    ImageView BAdd;
    /**
     * Shared by both pickers and rebuilt on each fetch with the display key of that list, so it
     * only ever matches whichever list was loaded last.
     */
    TextAlertDialogAdapter textAdapter;
    @BindView(R.id.user)
    EditText mUser;
    @BindView(R.id.address)
    EditText address;

    //联系人列表
    List<Map> items;
    //公司列表
    List<Map> companyItems;
    /**
     * 0 is add mode and 1 is edit mode; the read-only mode keeps -1, and saveInfo then sends no
     * request.
     */
    private int btnType = -1;
    /**
     * Area code that is sent to the server, kept apart from the display text in choiceArea; show,
     * the contact picker and the city picker result all overwrite it.
     */
    String addressNum = GloBalParams.DEFAULT_NULL_STR;
    /**
     * Read only by the edit request, which identifies the record by this id.
     */
    String insurerID;
    /**
     * Read only by the add request.
     */
    String mCaseCode;
    /**
     * Set by show, requestFunc30 or the company picker, and read by requestFunc13 to load that
     * company's contacts.
     */
    String mCompanyCode;
    boolean isNoCar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance_info;
    }
    @Override
    protected void initData() {
        Intent intent = getIntent();
        isNoCar = intent.getBooleanExtra("isNoCar",false);
        tvTitle.setText("保险人");
        text1.setText("保险人");
        // The save button is hidden when isNoCar is set; its text is still assigned below, and the
        // edit branch may relabel it.
        tvRight.setVisibility(isNoCar?View.GONE:View.VISIBLE);
        tvRight.setText("保存");
        String action = intent.getAction();
        mCaseCode = getIntent().getStringExtra("case_code");

        if (!TextUtils.isEmpty(action)) {
            if (action.equals("add_info")) {
                btnType = 0;
                // Only for companyType "1" is the insurer pre-filled with the user's own company;
                // otherwise the user must pick one.
                if (application.companyType.equals("1")) {
                    requestFunc30();
                }
            } else if (action.equals("update_info")) {
                btnType = 1;
                tvRight.setText("修改");
                // The edit mode reads the record under "map", while the read-only mode below reads
                // KeyDataCache.DATA.
                show((Map) intent.getSerializableExtra("map"));
            }
        } else {
            // Read-only mode: hints are cleared, the picker icons and the area drawable are
            // removed, and every input is disabled through ViewUtil.
            phoneNum.setHint("");
            mUser.setHint("");
            name.setHint("");
            email.setHint("");
            choiceArea.setHint("");
            address.setHint("");
            BAdd.setVisibility(View.GONE);
            pAdd.setVisibility(View.GONE);
            choiceArea.setCompoundDrawables(null,null,null,null);
            ViewUtil.unavailable(mUser,name,phoneNum,email,address,choiceArea);
            show((Map) intent.getSerializableExtra(KeyDataCache.DATA));
        }
    }

    /**
     * Builds a launch with no action, so initData takes the read-only branch. The map must be
     * Serializable at runtime or the cast throws ClassCastException.
     */
    public static Intent getIntent(Context context, Map map, boolean isNoCar) {
        Intent intent = new Intent(context, InsuranceInfoAct.class);
        intent.putExtra(KeyDataCache.DATA, (Serializable) map);
        intent.putExtra("isNoCar",isNoCar);
        return intent;
    }

    /**
     * Copies a record into the form. When isNoCar is set the area label shows the code field
     * itself instead of the readable name, but addressNum always takes the code, so a later save
     * sends the code either way.
     */
    private void show(Map map) {
        mUser.setText(getText(map, "insurerName"));
        name.setText(getText(map, "insurerContacts"));
        phoneNum.setText(getText(map, "insurerContactsPhone"));
        email.setText(getText(map, "insurerContactsEmail"));
        address.setText(getText(map, "insurerContactsAddrDetail"));
        choiceArea.setText(getText(map,isNoCar?"insurerContactsAddr":"insurerContactsAddrCn"));
        addressNum = getText(map, "insurerContactsAddr");
        insurerID = getText(map, "insurerID");
        mCompanyCode = getText(map, "insurerCompanyCode");
    }

    @Override
    @OnClick({R.id.tvRight, R.id.badd, R.id.padd,R.id.choice_area})
    public void onViewClicked(View view) {
        // The base handler runs first for every click, then the ids are dispatched here.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.choice_area:
                // Request code 78 is matched in onActivityResult to read the chosen area.
                startActivityForResult(new Intent(InsuranceInfoAct.this,CityAct.class), 78);
                break;
            case R.id.tvRight:
                saveInfo();
                break;
            //保险公司
            case R.id.badd:
                // The loading dialog opened here is closed by choiceCompany or choiceContact once
                // the list arrives.
                StringUtil.showDialog(InsuranceInfoAct.this, "加载中...");
                requestFunc12();
                break;
            //联系人
            case R.id.padd:
                StringUtil.showDialog(InsuranceInfoAct.this, "加载中...");
                requestFunc13();
                break;
            default:
                break;
        }
    }

    /**
     * 选择联系人
     */
    public void choiceContact() {
        // An empty list gives a toast and closes the loading dialog without opening the picker.
        if (items.size() == 0) {
            toast("暂无数据");
            StringUtil.closeDialog();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择");
        // The row index given as which matches items, because textAdapter was filled from items in
        // the same order; a pick overwrites the contact fields, the area label and addressNum
        // together.
        builder.setAdapter(textAdapter, (dialog, which) -> {
            name.setText((String) items.get(which).get("detailUserName"));
            phoneNum.setText((String) items.get(which).get("detailMobilePhone"));
            email.setText((String) items.get(which).get("detailEmail"));
            address.setText((String) items.get(which).get("detailAddrDetail"));
            choiceArea.setText((String) items.get(which).get("detailAddrName"));
            addressNum = (String) items.get(which).get("detailAddr");
        }).setNegativeButton("关闭", (dialog, which) -> dialog.cancel());
        AlertDialog dialog = builder.create();
        dialog.show();
        // The loading dialog is closed only after the picker is shown.
        StringUtil.closeDialog();
    }

    /**
     * 选择保险公司
     */
    public void choiceCompany() {
        if (companyItems.size() == 0) {
            toast("暂无数据");
            StringUtil.closeDialog();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择");
        // Sets both the visible name and mCompanyCode, so a later contact fetch loads this
        // company's contacts.
        builder.setAdapter(textAdapter, (dialog, which) -> {
            mUser.setText((String) companyItems.get(which).get("companyName"));
            mCompanyCode = (String) companyItems.get(which).get("companyCode");

        }).setNegativeButton("关闭", (dialog, which) -> dialog.cancel());
        AlertDialog dialog = builder.create();
        dialog.show();
        StringUtil.closeDialog();
    }

    /**
     * Checks run in order: email format, then required fields, then the request; the first failing
     * check gives a toast and returns.
     */
    public void saveInfo() {
        String emailStr = email.getText().toString();
        String addressStr = address.getText().toString();

        // An empty email passes and is replaced by DEFAULT_NULL_STR; a non-empty one must pass
        // StringUtil.isEmail.
        if (!StringUtil.isNull(emailStr) && !StringUtil.isEmail(emailStr)) {
            toast("请输入合法邮箱地址");
            return;
        } else {
            emailStr = StringUtil.isNull(emailStr) ? GloBalParams.DEFAULT_NULL_STR : emailStr;
        }

        // Empty optional values are replaced by DEFAULT_NULL_STR; for addressNum this changes the
        // field itself, so the placeholder stays after a failed save.
        addressStr = StringUtil.isNull(addressStr)?GloBalParams.DEFAULT_NULL_STR : addressStr;
        addressNum = StringUtil.isNull(addressNum)?GloBalParams.DEFAULT_NULL_STR : addressNum;

        // Insurer name, contact name and phone are required.
        if (StringUtil.isNull(name.getText().toString())
                || StringUtil.isNull(mUser.getText().toString())
                || StringUtil.isNull(phoneNum.getText().toString())) {
            toast(R.string.edit_info);
            return;
        }

        if (btnType == 0) { // 添加
            // The add request is tied to the case through mCaseCode; the final 0 is passed as is.
            CaseRouter.function002(mCaseCode, mUser.getText().toString(), name.getText().toString()
                    , phoneNum.getText().toString(), emailStr, addressNum, addressStr, 0, new HttpAgent.ICallback() {
                        @Override
                        public void onFailure(int resultCode, String msg) {
                            StringUtil.showonFailure(InsuranceInfoAct.this,msg);
                        }

                        @Override
                        public void onSuccess(@Nullable JSONObject jsonObject, @Nullable JSONArray jsonArray) {
                            // The screen closes only on success; on failure the form stays for
                            // another try.
                            InsuranceInfoAct.this.finish();
                        }
                    });
        } else if (btnType == 1) { // 编辑
            // The edit request carries insurerID in place of the case code.
            CaseRouter.function005(mUser.getText().toString(), name.getText().toString()
                    , phoneNum.getText().toString(), emailStr, addressNum, addressStr, insurerID, new HttpAgent.ICallback() {
                        @Override
                        public void onFailure(int resultCode, String msg) {
                            StringUtil.showonFailure(InsuranceInfoAct.this,msg);
                        }

                        @Override
                        public void onSuccess(@Nullable JSONObject jsonObject, @Nullable JSONArray jsonArray) {
                            InsuranceInfoAct.this.finish();
                        }
                    });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the city picker result is handled; if data is null the previous area stays.
        if (requestCode == 78) {
            if (data != null) {
                // The label joins the province, city and county names with single spaces, e.g.
                // "A", "B", "C" gives "A B C", while addressNum takes only the county code.
                addressNum = data.getStringExtra(GloBalParams.COUNTRY_CODE);
                choiceArea.setText(data.getStringExtra(GloBalParams.PROVINCE_NAME) + " "
                        + data.getStringExtra(GloBalParams.CITY_NAME) + " "
                        + data.getStringExtra(GloBalParams.COUNTRY_NAME));
            }
        }
    }

    //13    联系人
    public void requestFunc13() {
        // Loads the contacts of mCompanyCode. Each JSON object is copied into a map of seven
        // string fields; optString gives an empty string for a missing key.
        CompanyRouter.function013(mCompanyCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int resultCode, String msg) {
                StringUtil.showonFailure(InsuranceInfoAct.this,msg);
            }

            @Override
            public void onSuccess(@Nullable JSONObject jsonObject, @Nullable JSONArray jsonArray) throws JSONException {
                // A new list on each fetch, so the previous contacts are dropped.
                items = new ArrayList<>();
                for (int i = 0, size = jsonArray.length(); i < size; i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    Map map = new HashMap();
                    map.put("detailUserCode", object.optString("detailUserCode"));
                    map.put("detailAddr", object.optString("detailAddr"));
                    map.put("detailMobilePhone", object.optString("detailMobilePhone"));
                    map.put("detailAddrDetail", object.optString("detailAddrDetail"));
                    map.put("detailUserName", object.optString("detailUserName"));
                    map.put("detailAddrName", object.optString("detailAddrName"));
                    map.put("detailEmail", object.optString("detailEmail"));
                    items.add(map);
                }
                // The adapter is rebuilt and the picker opened through runOnUiThread, labelled by
                // detailUserName.
                runOnUiThread(() -> {
                    textAdapter = new TextAlertDialogAdapter(InsuranceInfoAct.this, "detailUserName");
                    textAdapter.replace(items);
                    choiceContact();
                });

            }
        });

    }

    //30请求当前登录用户的公司信息
    public void requestFunc30() {
        // Asks for the logged-in user's company and fills the insurer name and mCompanyCode with
        // it.
        UserRouter.function033(application.userCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int resultCode, String msg) {
                StringUtil.showonFailure(InsuranceInfoAct.this,msg);
            }

            @Override
            public void onSuccess(@Nullable JSONObject jsonObject, @Nullable JSONArray jsonArray) {
                // View updates are posted through runOnUiThread.
                runOnUiThread(() -> {
                    mUser.setText(jsonObject.optString("detailCompanyName"));
                    mCompanyCode = jsonObject.optString("detailCompanyCode");
                });
            }
        });
    }

    public void requestFunc12(){
        // Loads the company list with code and name per entry, then opens the company picker
        // labelled by companyName.
        CompanyRouter.function012(new HttpAgent.ICallback() {
            @Override
            public void onFailure(int resultCode, String msg) {
                StringUtil.showonFailure(InsuranceInfoAct.this,msg);
            }

            @Override
            public void onSuccess(@Nullable JSONObject jsonObject, @Nullable JSONArray jsonArray) throws JSONException {
                companyItems = new ArrayList<>();
                for (int i = 0, size = jsonArray.length(); i < size; i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    Map map = new HashMap();
                    map.put("companyCode", object.optString("companyCode"));
                    map.put("companyName", object.optString("companyName"));
                    companyItems.add(map);
                }
                runOnUiThread(() -> {
                    textAdapter = new TextAlertDialogAdapter(InsuranceInfoAct.this,"companyName");
                    textAdapter.replace(companyItems);
                    choiceCompany();
                });
            }
        });
    }
}
