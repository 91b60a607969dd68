/*
 * Shows and edits the applicant contact details of a case. initData reads the launching intent to
 * pick one of two titles and the mode (add or update, by intent action) and to load any map of
 * saved values. It then locks every field when the record is only for viewing. Tapping the area
 * row opens a city picker whose result fills the area text in onActivityResult. Tapping the right
 * title button runs saveInfo, which validates the form, sends it through CaseRouter.function106
 * and closes the screen on success.
 */
package com.synevo;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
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

public class ApplicantInfoAct extends BAct {
    /**
     * Set from the isNoCar extra; when true the screen is read-only and filled from the DATA
     * extra.
     */
    boolean isNoCar;
    /**
     * Chosen from the intent action in initData; stays 0 (add) when the action is absent or
     * unrecognised.
     */
    private int btnType;//0添加 1修改
    @BindView(R.id.user)
    EditText user;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone_num)
    EditText phoneNum;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.choice_area)
    TextView choiceArea;
    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.address)
    EditText address;
    private String mCaseCode;
    private String applicantID;
    public static final int CHOICE_AREA = 78;
    boolean isOther;


    /**
     * Builds a launch intent carrying only the field map under KeyDataCache.DATA and the isNoCar
     * flag. With no action, case_code or isOther extra, the screen opens in add mode with a null
     * case code. The map must be Serializable at runtime or the cast throws.
     */
    public static Intent getIntent(Context context, Map map, boolean isNoCar) {
        Intent intent = new Intent(context, ApplicantInfoAct.class);
        intent.putExtra(KeyDataCache.DATA, (Serializable) map);
        intent.putExtra("isNoCar", isNoCar);
        return intent;
    }

    @Override
    protected void initData() {
        Intent mIntent = getIntent();
        isNoCar = mIntent.getBooleanExtra("isNoCar", false);

        String title = "";
        if (isNoCar) {
//            无车时的委托人
            title = "委托人";
        } else {
            title = "投保人";
        }

        tvTitle.setText(title);
        tvRight.setText("保存");
        tvLabel.setText(title);
        tvRight.setVisibility(isNoCar ? View.GONE :View.VISIBLE);
        mCaseCode = mIntent.getStringExtra("case_code");
        isOther = mIntent.getBooleanExtra("isOther", false);
        if (null != mIntent.getAction()) {
            if (mIntent.getAction().equals("add_info")) {
                btnType = 0;
            } else if (mIntent.getAction().equals("update_info")) {
                btnType = 1;
                tvRight.setText("修改");
                // In update mode the values come from the "map" extra, and its applicantId is kept
                // so saveInfo can send it with the update.
                Map map = (Map) mIntent.getExtras().get("map");
                applicantID = getText(map, "applicantId");
                show(map);
            }
        }
        // For no-car the DATA map is shown after any update-mode values, so it overwrites all six
        // fields.
        if (isNoCar) {
            show((Map) mIntent.getSerializableExtra(KeyDataCache.DATA));
        }

        // Read-only mode: clearing hints keeps empty fields blank, the area row loses its
        // drawables, and hiding the save button makes saveInfo unreachable.
        if (isOther||isNoCar) {
            phoneNum.setHint("");
            user.setHint("");
            name.setHint("");
            email.setHint("");
            choiceArea.setHint("");
            address.setHint("");
            choiceArea.setCompoundDrawables(null, null, null, null);
            ViewUtil.unavailable(user, name, phoneNum, email, address, choiceArea);
            tvRight.setVisibility(View.GONE);
        }


    }

    private void show(Map map) {
        user.setText(getText(map, "applicantName"));
        name.setText(getText(map, "applicantContacts"));
        phoneNum.setText(getText(map, "applicantContactsPhone"));
        email.setText(getText(map, "applicantContactsEmail"));
        address.setText(getText(map, "applicantContactsAddrDetail"));
        choiceArea.setText(getText(map, "applicantContactsAddr"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_applicant_info;
    }

    @Override
    @OnClick({R.id.choice_area, R.id.tvRight})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        int i = view.getId();
        if (i == R.id.choice_area) {//选择城市
            Intent intent = new Intent(this, CityAct.class);
            startActivityForResult(intent, CHOICE_AREA);

        } else if (i == R.id.tvRight) {
            saveInfo();

        }
    }

    /**
     * Validates and submits the form. Email, address and area are optional: an empty email passes,
     * a non-empty one must pass isEmail, and empty optional values are replaced with
     * GloBalParams.DEFAULT_NULL_STR. Applicant name, contact and phone are required; if any is
     * empty, only a toast appears.
     */
    public void saveInfo() {
        String emailStr = email.getText().toString();
        String addressStr = address.getText().toString();
        String cityStr = choiceArea.getText().toString();
        if ((!StringUtil.isNull(emailStr)) && !StringUtil.isEmail(emailStr)) {
            toast("请输入合法邮箱地址");
            return;
        }
        if (StringUtil.isNull(emailStr)) {
            emailStr = GloBalParams.DEFAULT_NULL_STR;
        }
        if (StringUtil.isNull(addressStr)) {
            addressStr = GloBalParams.DEFAULT_NULL_STR;
        }
        if (StringUtil.isNull(cityStr)) {
            cityStr = GloBalParams.DEFAULT_NULL_STR;
        }
        if (!StringUtil.isNull(name.getText().toString())
                && !StringUtil.isNull(user.getText().toString())
                && !StringUtil.isNull(phoneNum.getText().toString())) {
            // Both branches send the same fields; add passes 0 as the last argument while update
            // passes the stored applicantID.
            if (btnType == 0) {
                CaseRouter.function106(
                        mCaseCode,
                        user.getText().toString(),
                        name.getText().toString(),
                        phoneNum.getText().toString(),
                        emailStr, cityStr, addressStr,
                        0,
                        new HttpAgent.ICallback() {
                            @Override
                            public void onFailure(int errorCode, String msgString) {
                                StringUtil.showonFailure(ApplicantInfoAct.this, msgString);
                            }

                            @Override
                            public void onSuccess(@Nullable JSONObject object,
                                                  @Nullable JSONArray jsonArray) {
                                // Closing only on success leaves the form filled after a failure
                                // so the user can retry.
                                finish();
                            }
                        });
            } else if (btnType == 1) {
                CaseRouter.function106(mCaseCode,
                        user.getText().toString(),
                        name.getText().toString(),
                        phoneNum.getText().toString(),
                        emailStr, cityStr, addressStr,
                        applicantID, new HttpAgent.ICallback() {
                            @Override
                            public void onFailure(int errorCode, String msgString) {
                                StringUtil.showonFailure(ApplicantInfoAct.this, msgString);
                            }

                            @Override
                            public void onSuccess(@Nullable JSONObject object,
                                                  @Nullable JSONArray jsonArray) {
                                finish();
                            }
                        });
            }
        } else {
            toast(R.string.edit_info);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The picker's three names are joined with single spaces, for example "Guangdong
            // Shenzhen Nanshan"; resultCode is not checked, only that data is present.
            case CHOICE_AREA:
                if (data != null) {
                    choiceArea.setText(data.getStringExtra(GloBalParams.PROVINCE_NAME) + " "
                            + data.getStringExtra(GloBalParams.CITY_NAME) + " "
                            + data.getStringExtra(GloBalParams.COUNTRY_NAME));
                }
                break;
            default:
                break;
        }
    }


}
