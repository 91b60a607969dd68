/*
 * Shows a form for an insurer's name, contact, phone, email, area and address, used either to add
 * an insurer to a case or to change an existing one. initData picks the mode from the Intent
 * action and fills the fields from the "map" extra; with isOther the save button is hidden and the
 * hints are cleared. The area is chosen in CityAct and its code is kept in addressNum. saveInfo
 * checks the required fields and the email format, then calls CaseRouter.function002 to add or
 * function005 to change, and closes the screen on success.
 */
package com.synevo;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.a.BAct;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.StringUtil;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OtherInsuranceInfoAct extends BAct {
    @BindView(R.id.t_title)
    TextView tTitle;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.user)
    EditText mUser;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone_num)
    EditText phoneNum;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.choice_area)
    TextView choiceArea;
    @BindView(R.id.address)
    EditText address;
    String mCaseCode;
    /**
     * 0 for the "add_info" action, 1 for "update_info"; it stays 0 for any other action, though
     * initData then returns early.
     */
    private int btnType;
    boolean isOther;
    /**
     * Area code sent with the save; it starts as GloBalParams.DEFAULT_NULL_STR and is replaced
     * from the map or by CityAct's result.
     */
    String addressNum= GloBalParams.DEFAULT_NULL_STR;
    /**
     * Identifies the insurer to change; read from the map and used only in update mode.
     */
    String insurerID;

    @Override
    protected void initData() {
        tTitle.setText("保险人");
        text1.setText("保险人");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        isOther = getIntent().getBooleanExtra("isOther", false);
        mCaseCode = getIntent().getStringExtra("case_code");
        // For isOther the save button, the placeholder hints and the area drawable are removed.
        if (isOther) {
            email.setHint("");
            choiceArea.setHint("");
            address.setHint("");
            tvRight.setVisibility(View.GONE);
            choiceArea.setCompoundDrawables(null, null, null, null);
        }
        // getAction() is called with no null check, so the Intent must carry an action; for any
        // other action the fields stay empty.
        if (getIntent().getAction().equals("add_info")) {
            btnType = 0;
        } else if (getIntent().getAction().equals("update_info")) {
            btnType = 1;
            tvRight.setText("修改");
        } else {
            return;
        }
        // Both modes fill the form from "map", so add mode also expects it in the extras.
        Map map = (Map) getIntent().getExtras().get("map");
        mUser.setText(getText(map, "insurerName"));
        name.setText(getText(map, "insurerContacts"));
        phoneNum.setText(getText(map, "insurerContactsPhone"));
        email.setText(getText(map, "insurerContactsEmail"));
        address.setText(getText(map, "insurerContactsAddrDetail"));
        choiceArea.setText(getText(map, "insurerContactsAddrCn"));
        addressNum=getText(map, "insurerContactsAddr");
        insurerID=getText(map, "insurerID");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance_info_other;
    }

    @Override
    @OnClick({R.id.tvBack, R.id.choice_area})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.choice_area:
                // Request code 78 ties CityAct's result to its handling in onActivityResult.
                startActivityForResult(new Intent(this, CityAct.class), 78);
                break;
            case R.id.tvRight:
                saveInfo();
                break;
        }
    }

    public void saveInfo() {
        String mail=email.getText().toString();
        String ad=address.getText().toString();
        // An empty email or address is sent as DEFAULT_NULL_STR, not as what was typed.
        if(StringUtil.isNull(mail)){
            mail= GloBalParams.DEFAULT_NULL_STR;
        }
        if(StringUtil.isNull(ad)){
            ad= GloBalParams.DEFAULT_NULL_STR;
        }
        // Name, contact, phone and area are required. If any is empty, the generic prompt shows,
        // plus the email warning when the email is also malformed, and nothing is sent.
        if (StringUtil.isNull(name.getText().toString()) || StringUtil.isNull(mUser.getText().toString()) || StringUtil.isNull(phoneNum.getText().toString())
                || StringUtil.isNull(choiceArea.getText().toString())){
            toast(R.string.edit_info);
            if(!StringUtil.isNull(mail)&&!StringUtil.isEmail(mail)){
                toast("请输入合法邮箱地址");
            }
            return;
        }
        // The typed field is checked again here, so an empty email passes but a non-empty one must
        // be a valid address.
        String typedMail = email.getText().toString();
        if (!StringUtil.isNull(typedMail) && !StringUtil.isEmail(typedMail)) {
            toast("请输入合法邮箱地址");
            return;
        }

        // Mode 0 creates the insurer under mCaseCode and mode 1 updates the one named by
        // insurerID; either way the screen closes only on success, and a failure leaves the form
        // open.
        if (btnType == 0) {
            CaseRouter.function002(mCaseCode, mUser.getText().toString(), name.getText().toString(),
                    phoneNum.getText().toString(), mail, addressNum, ad, 0, new HttpAgent.ICallback() {
                        @Override
                        public void onSuccess(@Nullable JSONObject resultSen, @Nullable JSONArray resultData) {
                            finish();
                        }

                        @Override
                        public void onFailure(int code, String errorMsg) {
                        }
                    });

        } else if (btnType == 1) {
            CaseRouter.function005(mUser.getText().toString(), name.getText().toString(),
                    phoneNum.getText().toString(), mail, addressNum, ad, insurerID, new HttpAgent.ICallback() {
                        @Override
                        public void onSuccess(@Nullable JSONObject resultSen, @Nullable JSONArray resultData) {
                            finish();
                        }

                        @Override
                        public void onFailure(int code, String errorMsg) {

                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result leaves the area unchanged; otherwise the country code is kept and the
        // label joins the province, city and country names with spaces.
        if (requestCode == 78 && data != null) {
            addressNum = data.getStringExtra(GloBalParams.COUNTRY_CODE);
            choiceArea.setText(data.getStringExtra(GloBalParams.PROVINCE_NAME) + " " + data.getStringExtra(GloBalParams.CITY_NAME) + " " + data.getStringExtra(GloBalParams.COUNTRY_NAME));
        }
    }
}
