/*
 * Shows, adds or updates an insured party's contact record, with a read-only mode when the intent
 * has no action. initData sets up the buttons from isNoCar and picks the mode from the action.
 * Area text and code come from the saved record, from CityAct through onActivityResult, or from
 * application-wide values through btn_copy. saveInfo checks the email first and then the required
 * fields, and sends either function003 or function006. It finishes on success and passes failure
 * messages to StringUtil.showonFailure.
 */
package com.synevo;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.a.BAct;
import com.synevo.k.KeyDataCache;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.u.ViewUtil;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.StringUtil;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaInsuranceInfoAct extends BAct {
  @BindView(R.id.text1)   TextView text1;
  @BindView(R.id.user)    EditText mUser;
  @BindView(R.id.name)    EditText name;
  @BindView(R.id.phone_num)      EditText phoneNum;
  @BindView(R.id.email)   EditText email;
  @BindView(R.id.btn_copy)   TextView btnCopy;
  @BindView(R.id.choice_area)  TextView choiceArea;
  @BindView(R.id.address) EditText address;
  /**
   * Both images are always hidden in initData.
   */
  @BindView(R.id.padd) ImageView pAdd;
  @BindView(R.id.badd) ImageView bAdd;

  private String addressNum = GloBalParams.DEFAULT_NULL_STR;
  /**
   * Left at the int default of 0 unless the action is "update_info". A non-empty action other than
   * "add_info" or "update_info" therefore saves through the add request on an empty form.
   */
  private int btnType;
  private String insuredID;

  private String mCaseCode;

  boolean isNoCar;

  /**
   * The intent has no action, so the screen opens read-only and shows the map.
   */
  public static Intent getIntent(Context context,Map map,boolean isNoCar) {
    Intent it = new Intent(context, PaInsuranceInfoAct.class);
    it.putExtra(KeyDataCache.DATA,(Serializable) map);
    it.putExtra("isNoCar",isNoCar);
    return it;
  }
  @Override protected void initData() {

    Intent intent = getIntent();
    isNoCar = intent.getBooleanExtra("isNoCar", false);
    pAdd.setVisibility(View.GONE);
    bAdd.setVisibility(View.GONE);
    tvTitle.setText("被保险人");
    text1.setText("被保险人");
    // tvRight and btnCopy are hidden together when isNoCar is set. The "保存" label is replaced with
    // "修改" only in update mode.
    tvRight.setVisibility(isNoCar ? View.GONE : View.VISIBLE);
    tvRight.setText("保存");
    btnCopy.setVisibility(isNoCar ? View.GONE : View.VISIBLE);
    String action = intent.getAction();
    mCaseCode = intent.getStringExtra("case_code");

    // "add_info" leaves the form empty. "update_info" loads the "map" extra. With no action, the
    // KeyDataCache.DATA record is shown with its hints blanked, the six views made unavailable
    // through ViewUtil and the save button hidden.
    if (!TextUtils.isEmpty(action)) {
      if (action.equals("add_info")) {
        btnType = 0;
      } else if (action.equals("update_info")) {
        btnType = 1;
        tvRight.setText("修改");
        Map data = (Map) intent.getSerializableExtra("map");
        show(data);
      }
    } else {
      Map map =(Map) intent.getSerializableExtra(KeyDataCache.DATA);
      show(map);
      phoneNum.setHint("");
      mUser.setHint("");
      name.setHint("");
      email.setHint("");
      choiceArea.setHint("");
      address.setHint("");

      choiceArea.setCompoundDrawables(null,null,null,null);
      ViewUtil.unavailable(mUser, name, phoneNum, email, address, choiceArea);
      tvRight.setVisibility(View.GONE);
    }
  }

  private void show(Map data) {
    mUser.setText(getText(data,"insuredName"));
    name.setText( getText(data,"insuredContacts"));
    phoneNum.setText(getText(data,"insuredContactsPhone"));
    email.setText( getText(data,"insuredContactsEmail"));
    address.setText( getText(data,"insuredContactsAddrDetail"));
    // With isNoCar the area row shows the same "insuredContactsAddr" value that becomes
    // addressNum, not the readable name.
    choiceArea.setText(getText(data,isNoCar?"insuredContactsAddr":"insuredContactsAddrCn"));

    addressNum = getText(data,"insuredContactsAddr");
    insuredID = getText(data, "insuredID");
  }

  @Override public int getLayoutId() {
    return R.layout.activity_insurance_info;
  }

  @Override
  @OnClick({ R.id.choice_area, R.id.tvRight, R.id.btn_copy })
  public void onViewClicked(View view) {
    super.onViewClicked(view);
    switch (view.getId()) {
      case R.id.choice_area:
        startActivityForResult(new Intent(this, CityAct.class), 78);
        break;
      case R.id.tvRight:
        saveInfo();
        break;
      case R.id.btn_copy:
        // Text and code both come from the same application fields, so the label and addressNum
        // stay matched, the same as after a pick from CityAct.
        choiceArea.setText(application.cityName);
        address.setText(application.detailAddress);
        addressNum = application.cityCode;
        break;
    }
  }

  /**
   * The email check runs before the required-field check, so a bad email toasts even when other
   * fields are empty. For example, with user, name and phone filled and email, address and area
   * empty, the add request goes out with DEFAULT_NULL_STR for all three.
   */
  public void saveInfo() {

    String s_email = email.getText().toString();
    String s_address = address.getText().toString();

    // 用户输入的email 不为空时需要校验
    if (!StringUtil.isNull(s_email)) {
      if (!StringUtil.isEmail(s_email)) {
        toast("请输入合法邮箱地址");
        return;
      }
    }
    // 用户未输入邮箱 or 通过校验 默认字符赋值
    s_email = StringUtil.isNull(s_email) ? GloBalParams.DEFAULT_NULL_STR : s_email;
    s_address = StringUtil.isNull(s_address) ? GloBalParams.DEFAULT_NULL_STR : s_address;
    // addressNum is defaulted too, because the area is optional here and the picker can return a
    // null code.
    addressNum = StringUtil.isNull(addressNum) ? GloBalParams.DEFAULT_NULL_STR : addressNum;

    // Only user, name and phone are required. Unlike OtherPaInsuranceInfoAct, the area row is not
    // checked.
    if (!StringUtil.isNull(name.getText().toString())
        && !StringUtil.isNull(mUser.getText().toString())
        && !StringUtil.isNull(phoneNum.getText().toString())) {

      if (btnType == 0) {
        CaseRouter.function003(mCaseCode, mUser.getText().toString(),
            name.getText().toString(), phoneNum.getText().toString(),
            s_email, addressNum, s_address, 0,
            new HttpAgent.ICallback() {
              @Override public void onSuccess(@Nullable JSONObject result,
                  @Nullable JSONArray array) {
                finish();
              }

              @Override public void onFailure(int code, String msg) {
                // The server message is passed on, so the user sees why the add request failed.
                StringUtil.showonFailure(PaInsuranceInfoAct.this, msg);
              }
            });
      } else if (btnType == 1) {
        CaseRouter.function006(mUser.getText().toString(),
            name.getText().toString(), phoneNum.getText().toString(),
            s_email, addressNum, s_address, insuredID,
            new HttpAgent.ICallback() {
              @Override public void onSuccess(@Nullable JSONObject result,
                  @Nullable JSONArray array) {
                finish();
              }

              @Override public void onFailure(int code, String msg) {
                StringUtil.showonFailure(PaInsuranceInfoAct.this, msg);
              }
            });
      }
    } else {
        toast(R.string.edit_info);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // This mirrors OtherPaInsuranceInfoAct: resultCode is not checked, and the label is province,
    // city and county joined by spaces.
    if (requestCode == 78 && data != null) {
      //获取的区域数据
      addressNum = data.getStringExtra(GloBalParams.COUNTRY_CODE);
      choiceArea.setText(
          data.getStringExtra(GloBalParams.PROVINCE_NAME)
              + " "
              + data.getStringExtra(GloBalParams.CITY_NAME)
              + " "
              + data.getStringExtra(GloBalParams.COUNTRY_NAME));
    }
  }
}
