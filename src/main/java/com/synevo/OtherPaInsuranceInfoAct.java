/*
 * Shows and edits the contact record of an insured party. initData reads flags, a case code and an
 * optional action from the launching intent, then fills the form through show. Tapping the area
 * row opens CityAct, and onActivityResult writes the chosen area code and label back. Tapping
 * tvRight runs saveInfo, which checks the form and sends an add or update request through
 * CaseRouter, then closes the screen when that request succeeds. The fields btnType, addressNum
 * and insuredID carry state from initData and the area picker into saveInfo.
 */
package com.synevo;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.a.BAct;
import com.synevo.k.KeyDataCache;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.StringUtil;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OtherPaInsuranceInfoAct extends BAct {

  @BindView(R.id.text1) TextView text1;
  @BindView(R.id.user) EditText mUser;
  @BindView(R.id.name) EditText name;
  @BindView(R.id.phone_num) EditText phoneNum;
  @BindView(R.id.email) EditText email;
  @BindView(R.id.choice_area) TextView choiceArea;
  @BindView(R.id.address) EditText address;

  /**
   * Area code sent with every save. It starts at DEFAULT_NULL_STR and is replaced by show from
   * "insuredContactsAddr" or by the area picker, while choiceArea holds only the display text.
   */
  private String addressNum = GloBalParams.DEFAULT_NULL_STR;
  /**
   * 0 sends an add request, 1 sends an update request. It is set only in initData.
   */
  private int btnType = -1;
  /**
   * Read in show and passed only to the update request, never to the add request.
   */
  private String insuredID;

  boolean isNoCar;
  boolean isOther;

  private String mCaseCode;

  /**
   * The intent built here has no action, so initData takes the KeyDataCache.DATA branch and
   * btnType stays -1. "isOther" is not set here, so it reads as false.
   */
  public static Intent getIntent(Context context, Map map, boolean isNoCar) {
    Intent it = new Intent(context, OtherPaInsuranceInfoAct.class);
    it.putExtra(KeyDataCache. DATA, (Serializable) map);
    it.putExtra("isNoCar", isNoCar);
    return it;
  }

  @Override protected void initData() {
    tvTitle.setText("被保险人");
    text1.setText("被保险人");

    Intent intent = getIntent();
    isNoCar = intent.getBooleanExtra("isNoCar", false);
    isOther = intent.getBooleanExtra("isOther", false);
    mCaseCode = intent.getStringExtra("case_code");

    String action = intent.getAction();

    // For either flag the optional hints are blanked and the drawables on the area row are
    // removed. The save button is hidden, although area clicks still open the picker.
    if (isOther||isNoCar) {
      email.setHint("");
      choiceArea.setHint("");
      address.setHint("");
      tvRight.setVisibility(View.GONE);
      choiceArea.setCompoundDrawables(null, null, null, null);
    }

    // The action picks the request saveInfo sends. "add_info" gives btnType 0 and "update_info"
    // gives 1; any other action leaves the default -1, and save sends nothing. With an action,
    // the record comes from the "map" extra, not KeyDataCache.DATA.
    if (!TextUtils.isEmpty(action)) {
      if (action.equals("add_info")) {
        btnType = 0;
      } else if (action.equals("update_info")) {
        btnType = 1;
      }
      Map data = (Map) intent.getSerializableExtra("map");
      show(data);
    } else {
      show((Map) intent.getSerializableExtra(KeyDataCache.DATA));
    }
  }

  /**
   * The area row shows the readable "insuredContactsAddrCn" text, while addressNum keeps the code
   * under a different key, so what is displayed and what is submitted can differ.
   */
  private void show(Map data) {
    mUser.setText(getText(data, "insuredName"));
    name.setText(getText(data, "insuredContacts"));
    phoneNum.setText(getText(data, "insuredContactsPhone"));
    email.setText(getText(data, "insuredContactsEmail"));
    address.setText(getText(data, "insuredContactsAddrDetail"));
    choiceArea.setText(getText(data, "insuredContactsAddrCn"));

    addressNum = getText(data, "insuredContactsAddr");
    insuredID = getText(data, "insuredID");
  }

  @Override public int getLayoutId() {
    return R.layout.activity_insurance_info_other;
  }

  @Override
  @OnClick({ R.id.choice_area, R.id.tvRight }) public void onViewClicked(View view) {
    super.onViewClicked(view);
    switch (view.getId()) {
      case R.id.choice_area:
        // 78 is the request code that onActivityResult matches to recognise the picker's reply.
        startActivityForResult(new Intent(this, CityAct.class), 78);
        break;
      case R.id.tvRight:
        saveInfo();
        break;
    }
  }

  /**
   * Optional email and address fall back to DEFAULT_NULL_STR. User, name, phone and area text must
   * all be non-empty. For example, with all four filled and email "abc", the email toast shows and
   * nothing is sent.
   */
  public void saveInfo() {

    String s_email = email.getText().toString();
    String s_address = address.getText().toString();

    s_email = StringUtil.isNull(s_email) ? GloBalParams.DEFAULT_NULL_STR : s_email;
    s_address = StringUtil.isNull(s_address) ? GloBalParams.DEFAULT_NULL_STR : s_address;

    if (!StringUtil.isNull(name.getText().toString())
        && !StringUtil.isNull(mUser.getText().toString())
        && !StringUtil.isNull(phoneNum.getText().toString())
        && !StringUtil.isNull(choiceArea.getText().toString())) {

      // The raw field is read again because s_email may already hold the default string, which
      // should not be tested as an email.
      String rawEmail = email.getText().toString();
      if (!StringUtil.isNull(rawEmail) && !StringUtil.isEmail(rawEmail)) {
        toast("请输入合法邮箱地址");
        return;
      }

      if (btnType == 0) {
        // On success the screen finishes. onFailure is empty, so a failed request leaves the form
        // open with no message.
        CaseRouter.function003(mCaseCode, mUser.getText().toString(),
            name.getText().toString(), phoneNum.getText().toString(),
            s_email, addressNum, s_address, 0,
            new HttpAgent.ICallback() {
              @Override public void onSuccess(@Nullable JSONObject result,
                  @Nullable JSONArray array) {
                finish();
              }

              @Override public void onFailure(int code, String msg) {
              }
            });
      } else if (btnType == 1) {
        // An update is keyed by insuredID instead of the case code.
        CaseRouter.function006(mUser.getText().toString(),
            name.getText().toString(), phoneNum.getText().toString(),
            s_email, addressNum, s_address, insuredID,
            new HttpAgent.ICallback() {
              @Override public void onSuccess(@Nullable JSONObject result,
                  @Nullable JSONArray array) {
                finish();
              }

              @Override public void onFailure(int code, String msg) {
              }
            });
      }
    } else {
      // When a required field is empty the edit_info toast shows, and a malformed email adds a
      // second toast.
      toast(R.string.edit_info);
      if (!StringUtil.isNull(s_email)) {
        if (!StringUtil.isEmail(s_email)) {
          toast("请输入合法邮箱地址");
        }
      }
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // resultCode is not checked, only the request code and that data is non-null. The label is
    // built as province, city and county joined by spaces, for example "A B C". A missing extra
    // appears as "null" in the label because of Java string concatenation.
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
