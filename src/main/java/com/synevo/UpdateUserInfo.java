/*
 * Lets the user edit an existing account. On start it fetches the account's details by the user
 * code passed in the intent, fills the form and ticks role boxes from the returned role code. Risk
 * types and service areas are chosen in separate picker activities, and each result is appended to
 * a comma-terminated code string and a matching label string; the first pick discards the loaded
 * values. Saving builds a role list from the ticked boxes, validates the form, puts defaults into
 * blank optional fields, strips the trailing commas and sends the update, closing the screen on
 * success. Typing an 11-character phone number asks the server whether it is free, and the
 * previous number is restored if it is taken.
 */
package com.synevo;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.a.BAct;
import com.synevo.adapter.TypeAdapter;
import com.synevo.networks.HttpAgent;
import com.synevo.networks.UserRouter;
import com.synevo.u.Log;
import com.synevo.utils.CertNoUtil;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.StringUtil;
import com.flyco.dialog.widget.ActionSheetDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class UpdateUserInfo extends BAct {
    @BindView(R.id.user)
    EditText user;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.add_btn)
    TextView addBtn;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone_num)
    EditText phoneNum;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.idcard)
    EditText idcard;
    @BindView(R.id.service_area)
    TextView serviceArea;
    @BindView(R.id.dothing)
    TextView dothing;
    @BindView(R.id.clear)
    ImageView mClear;
    @BindView(R.id.clear2)
    ImageView mClear2;
    @BindView(R.id.work_year)
    EditText workYear;
    @BindView(R.id.gonggu_num)
    EditText gongguNum;
    @BindView(R.id.gonggu_year)
    EditText gongguYear;
    @BindView(R.id.card_num)
    EditText cardNum;
    @BindView(R.id.technology_area)
    EditText technologyArea;
    @BindView(R.id.c_liangang)
    CheckBox cLiangang;
    @BindView(R.id.c_diaodugang)
    CheckBox cDiaodugang;
    @BindView(R.id.c_gonggushi)
    CheckBox cGonggushi;
    @BindView(R.id.c_chakanyuan)
    CheckBox cChakanyuan;
    @BindView(R.id.c_zhuanjia)
    CheckBox cZhuanjia;
    @BindView(R.id.c_lingdao)
    CheckBox cLingdao;
    @BindView(R.id.pwd_layout)
    RelativeLayout pwdlayout;
    @BindView(R.id.zhuanye)
    EditText zhuanye;
    @BindView(R.id.c_shenheyuan)
    CheckBox cShenheyuan;
    /**
     * Comma-separated role digits built by updateInfo from the ticked boxes, for example "7,5",
     * and sent as the roles code.
     */
    private String mRoles;
    /**
     * Role code from the detail response; it is only searched for single digits to tick boxes, so
     * its separators do not matter.
     */
    String mDetialRolesCode;
    /**
     * Sex code sent on update: "1" or "2" when set through choiceSex, otherwise the raw value
     * loaded from the detail response.
     */
    String mSexCode;
    /**
     * District codes, each followed by a comma; loaded as one code plus a comma and extended by
     * picker results, with the final comma stripped before sending.
     */
    String cityCode;
    private String mUserCode;
    TypeAdapter mAdapter;
    /**
     * Risk-type codes, each followed by a comma, kept in step with the labels in xztx.
     */
    String xianzhongCode = "";
    String xztx = "";
    /**
     * True until the risk-type picker is first opened; that first open wipes the loaded codes and
     * labels so the picks start a new list instead of extending the loaded one.
     */
    private boolean mFirst = true;
    /**
     * Same as mFirst for service areas; it clears the loaded text and cityCode, while areaTx
     * starts empty because it is never filled from the detail response.
     */
    private boolean mCityFirst = true;
    /**
     * Order of this list fixes the order of digits in the role string built by updateInfo.
     */
    private List<CheckBox> checkBoxs = new ArrayList<>();
    String areaTx = "";
    /**
     * Avatar from the detail response, sent back unchanged; a blank value is replaced by the
     * default string.
     */
    String detailAvatar;
    /**
     * False only while request053 puts back the old phone number, so that setText does not start
     * another check.
     */
    boolean needTextChanged = true;
    /**
     * Phone number as loaded from the server, restored when the server rejects a new number.
     */
    CharSequence temp;

    @Override
    protected void initData() {
        mAdapter = new TypeAdapter(this);
        // The account field is read-only; its text is still sent as the user code on update.
        user.setEnabled(false);
        mUserCode = getIntent().getStringExtra("user_code");
        // The request is asynchronous; the form is filled later on the UI thread inside its
        // callback.
        getDetailData();
        addBtn.setText("修改");
        checkBoxs.add(cLiangang);
        checkBoxs.add(cDiaodugang);
        checkBoxs.add(cGonggushi);
        checkBoxs.add(cChakanyuan);
        checkBoxs.add(cZhuanjia);
        checkBoxs.add(cLingdao);
        checkBoxs.add(cShenheyuan);
        pwdlayout.setVisibility(View.GONE);
        // Replaced by the user's name once the details arrive.
        tvTitle.setText("修改资料");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_account;
    }

    @Override
    @OnClick({R.id.add_btn, R.id.sex, R.id.service_area, R.id.dothing, R.id.clear, R.id.clear2})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.add_btn:
                updateInfo();
                break;
            case R.id.sex:
                choiceSex();
                break;
            case R.id.service_area:
                // The first open clears the loaded area text and code, so the picks that follow
                // build a fresh list.
                if (mCityFirst) {
                    serviceArea.setText("");
                    cityCode = "";
                    mCityFirst = false;
                }
                // Request code 78 routes the result to the area branch of onActivityResult.
                startActivityForResult(new Intent(this, CityAct.class), 78);
                break;
            case R.id.dothing:
                if (mFirst) {
                    xianzhongCode = "";
                    dothing.setText("");
                    xztx = "";
                    mFirst = false;
                }
                // Request code 23 routes the result to the risk-type branch of onActivityResult.
                startActivityForResult(new Intent(this, XianzhongAct.class), 23);
                break;
            // Clears codes, labels and display together so they stay in step.
            case R.id.clear:
                xianzhongCode = "";
                dothing.setText("");
                xztx = "";
                break;
            case R.id.clear2:
                cityCode = "";
                serviceArea.setText("");
                areaTx = "";
                break;
            default:
                break;
        }
    }

    /**
     * 获取用户详情数据
     */
    public void getDetailData() {
        UserRouter.function005(mUserCode, new HttpAgent.ICallback() {
            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) {
                runOnUiThread(() -> {
                    try {
                        // 账号
                        user.setText(object.optString("detailUserCode"));
                        // 服务区域
                        serviceArea.setText(object.optString("detailServiceDistricts"));
                        // 擅长险种
                        dothing.setText(object.optString("detailRiskTypes"));
                        // A trailing comma is added so picker results can be appended and one
                        // comma stripped before sending: "A" becomes "A,", picking "B" gives
                        // "A,B,", which is sent as "A,B".
                        xztx = object.optString("detailRiskTypes") + ",";
                        xianzhongCode = object.optString("detailTypesCode") + ",";
                        // 从业年限
                        workYear.setText(object.optString("detailWorkAge"));
                        // 公估执业证号
                        gongguNum.setText(object.optString("detailSurveyorCertificate"));
                        // 公估执业年份
                        gongguYear.setText(object.optString("detailSurveyorWorkAge"));
                        // 执业证号
                        cardNum.setText(object.optString("detailWorkLicense"));
                        // 技术专长
                        technologyArea.setText(object.optString("detailTechnicalField"));
                        // 姓名
                        tvTitle.setText(object.optString("detailUserName"));
                        // 手机号
                        phoneNum.setText(object.optString("detailMobilePhone"));
                        // Snapshot taken and watcher attached only after the number is set, so
                        // loading the form does not start a phone check.
                        temp = phoneNum.getText().toString();
                        phoneNum.addTextChangedListener(new EditChangedListener());
                        // 电子邮箱
                        email.setText(object.optString("detailEmail"));
                        name.setText(object.optString("detailUserName"));
                        // 性别
                        mSexCode = object.optString("detailSex");
                        // "1" shows 男; any other value, including an empty one, shows 女.
                        sex.setText(object.optString("detailSex").equals("1") ? "男" : "女");
                        // 身份证号
                        idcard.setText(object.optString("detailIdentityNo"));
                        // 地点
                        cityCode = object.optString("detailDistrictNo") + ",";
                        // 角色码
                        mDetialRolesCode = object.optString("detailRolesCode");
                        detailAvatar = object.optString("detailAvatar");
                        if (StringUtil.isNull(detailAvatar)) {
                            detailAvatar = GloBalParams.DEFAULT_NULL_STR;
                        }
                        // Each role digit found anywhere in the role code string ticks its box.
                        // "8" ticks cLingdao and "4" ticks cGonggushi.
                        if (mDetialRolesCode.indexOf("8") != -1)
                            cLingdao.setChecked(true);
                        // 勾选当前已有啊的选项
                        if (mDetialRolesCode.indexOf("2") != -1)
                            cLiangang.setChecked(true);

                        if (mDetialRolesCode.indexOf("3") != -1)
                            cDiaodugang.setChecked(true);

                        if (mDetialRolesCode.indexOf("4") != -1)
                            cGonggushi.setChecked(true);

                        if (mDetialRolesCode.indexOf("5") != -1)
                            cShenheyuan.setChecked(true);

                        if (mDetialRolesCode.indexOf("6") != -1)
                            cChakanyuan.setChecked(true);

                        if (mDetialRolesCode.indexOf("7") != -1)
                            cZhuanjia.setChecked(true);
                    } catch (Exception e) {
                        // A failure here is only printed, leaving the form partly filled.
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                StringUtil.showonFailure(UpdateUserInfo.this, message);
            }

        });
    }

    public void updateInfo() {
        String d = "";
        // Roles are matched by checkbox label, not by view id, so the labels must equal these
        // strings exactly.
        for (CheckBox cb : checkBoxs) {
            if (cb.isChecked()) {
                if (cb.getText().toString().equals("立案岗"))
                    d += "2,";
                if (cb.getText().toString().equals("调度岗"))
                    d += "3,";
                if (cb.getText().toString().equals("公估师"))
                    d += "4,";
                if (cb.getText().toString().equals("审核员"))
                    d += "5,";
                if (cb.getText().toString().equals("查勘员"))
                    d += "6,";
                if (cb.getText().toString().equals("专家"))
                    d += "7,";
                if (cb.getText().toString().equals("公司领导"))
                    d += "8,";
            }
        }
        // No box ticked leaves d empty and the save stops here.
        if ("".equals(d)) {
            toast("至少选择一个账号类型");
            return;
        } else {
            // Drops the trailing comma: "7,5," becomes "7,5".
            mRoles = d.substring(0, d.length() - 1);
        }

        //可为空
        String workYear1 = this.workYear.getText().toString();            //从业年限
        String serviceArea1 = this.serviceArea.getText().toString();   //服务区域
        String dothing1 = this.dothing.getText().toString();      //擅长险种
        String gongguNum1 = this.gongguNum.getText().toString();         //公估执业证号
        String gongguYear1 = this.gongguYear.getText().toString();       //公估执业年份
        String cardNum1 = this.cardNum.getText().toString();         //执业证号
        String technologyArea1 = this.technologyArea.getText().toString();        //技术专长
        String zhuanyeString = zhuanye.getText().toString();      //专业

        // Only non-empty numbers are checked; a blank number passes and gets the default below.
        if (!StringUtil.isNull(gongguNum1) && StringUtil.isContainAll(gongguNum1)) {
            toast("公估证号格式不对");
            return;
        }
        if (!StringUtil.isNull(cardNum1) && StringUtil.isContainAll(cardNum1)) {
            toast("执业证号格式不对");
            return;
        }

        // Blank optional fields are sent as the default string, except the surveyor year, which is
        // sent as "0".
        if (StringUtil.isNull(workYear1))
            workYear1 = GloBalParams.DEFAULT_NULL_STR;
        // Local copies, so the stored code strings are not changed when validation fails later.
        String cityParam = cityCode, xianzhongParam = xianzhongCode;
        // The default gets a comma so the strip before sending leaves exactly the default string.
        if (StringUtil.isNull(serviceArea1))
            cityParam = GloBalParams.DEFAULT_NULL_STR + ",";
        if (StringUtil.isNull(dothing1))
            xianzhongParam = GloBalParams.DEFAULT_NULL_STR + ",";
        if (StringUtil.isNull(gongguNum1))
            gongguNum1 = GloBalParams.DEFAULT_NULL_STR;
        if (StringUtil.isNull(gongguYear1))
            gongguYear1 = "0";
        if (StringUtil.isNull(cardNum1))
            cardNum1 = GloBalParams.DEFAULT_NULL_STR;
        if (StringUtil.isNull(technologyArea1))
            technologyArea1 = GloBalParams.DEFAULT_NULL_STR;
        if (StringUtil.isNull(zhuanyeString))
            zhuanyeString = GloBalParams.DEFAULT_NULL_STR;

        //必須有
        if (StringUtil.isNull(phoneNum.getText().toString())
                || StringUtil.isNull(name.getText().toString())
                || StringUtil.isNull(sex.getText().toString())
                || StringUtil.isNull(idcard.getText().toString())
                || StringUtil.isNull(email.getText().toString()) || StringUtil.isNull(mRoles)) {
            toast(R.string.edit_info);
            return;
        }
        // The ID number is validated only after the required-field check has confirmed that it is
        // present.
        if (!CertNoUtil.validate(idcard.getText().toString())) {
            toast("请输入正确的身份证号码");
            return;
        }
        if (!StringUtil.isEmail(email.getText().toString())) {
            toast("请输入合法邮箱地址");
            return;
        }
        // Both roles ticked is tested first so its message lists all five fields; these checks
        // read the raw field text, so the defaults set above do not satisfy them.
        if (cGonggushi.isChecked() && cZhuanjia.isChecked() && (StringUtil.isNull(serviceArea.getText().toString())
                || StringUtil.isNull(workYear.getText().toString())
                || StringUtil.isNull(cardNum.getText().toString())
                || StringUtil.isNull(dothing1)
                || StringUtil.isNull(zhuanye.getText().toString()))) {
            toast("“服务区域、从业年限、执业证号、擅长险种、专业”为必填项");
            return;
        }
        if (cGonggushi.isChecked() && (StringUtil.isNull(serviceArea.getText().toString())
                || StringUtil.isNull(workYear.getText().toString())
                || StringUtil.isNull(cardNum.getText().toString())
                || StringUtil.isNull(dothing1))) {
            toast("“服务区域、从业年限、执业证号、擅长险种”为必填项");
            return;
        }
        if (cZhuanjia.isChecked() && (StringUtil.isNull(serviceArea.getText().toString())
                || StringUtil.isNull(workYear.getText().toString())
                || StringUtil.isNull(zhuanye.getText().toString()))) {
            toast("“服务区域、从业年限、专业”为必填项");
            return;
        }
        // The else branch is reached only when every check above has passed.
        if (cChakanyuan.isChecked() && (StringUtil.isNull(serviceArea.getText().toString())
                || StringUtil.isNull(workYear.getText().toString()))) {
            toast("“服务区域、从业年限”为必填项");
            return;
        } else {
            String oprUserCode = application.userCode;
            String rolesCode = mRoles;
            String userCode = user.getText().toString();
            String userName = name.getText().toString();
            // The account type is always sent as 2 from this screen.
            Integer accountType = 2;
            String mobilePhone = phoneNum.getText().toString();
            String s = mSexCode;
            String identityNo = idcard.getText().toString();
            String workAge = workYear1;
            String surveyorCertificate = gongguNum1;
            String surveyorWorkAge = gongguYear1;
            String workLicense = cardNum1;
            String technicalField = technologyArea1;
            // Removes the final comma from the code lists, for example "A,B," becomes "A,B".
            String districtNo = cityParam.substring(0, cityParam.length() - 1);
            String riskTypesCode = xianzhongParam.substring(0, xianzhongParam.length() - 1);
            String email1 = email.getText().toString();
            String avatar = detailAvatar;
            //修改用户信息
            UserRouter.function032(oprUserCode, rolesCode, userCode, userName, accountType, mobilePhone, s, identityNo, workAge, surveyorCertificate, surveyorWorkAge, workLicense, technicalField, districtNo, riskTypesCode, email1, avatar,
                    zhuanyeString, new HttpAgent.ICallback() {
                @Override
                public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) {
                    runOnUiThread(() -> {
                        // On success the screen closes and returns to the caller.
                        finish();
                    });
                }

                @Override
                public void onFailure(int code, String message) {
                    // Only codes 11, 12 and 13 show a message; any other failure code shows
                    // nothing.
                    if (code == 11) {
                        toast("公司调度岗数量不能超过2个，您不能修改为调度岗！");
                    } else if (code == 12) {
                        toast("该手机号码已被注册，您不能修改！");
                    } else if (code == 13) {
                        toast("该身份证号码已被注册,您不能修改！");
                    }
                }
            });
        }

    }

    /**
     * Shows a two-item sheet; the item index plus one becomes the sex code, so 男 gives "1" and 女
     * gives "2".
     */
    public void choiceSex() {
        final String[] stringItems = {"男", "女"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("性别").titleTextSize_SP(14.5f).layoutAnimation(null).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            mSexCode = position + 1 + "";
            sex.setText(stringItems[position]);
            dialog.dismiss();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 23:
                if (data != null) {
                    // Each pick is appended: with xianzhongCode "A," and a new code "B" the result
                    // is "A,B,".
                    xianzhongCode += data.getStringExtra(GloBalParams.XIANZHONG_CODE) + ",";
                    xztx += data.getStringExtra(GloBalParams.XIANZHONG_NAME) + ",";
                    // The display text drops only the last comma of the label list.
                    dothing.setText(xztx.substring(0, xztx.length() - 1));
                }
                break;
            case 78:
                if (data != null) {
                    // Labels and codes are appended in the same step so they stay aligned.
                    areaTx += data.getStringExtra(GloBalParams.COUNTRY_NAME) + ",";
                    serviceArea.setText(areaTx.substring(0, areaTx.length() - 1));
                    cityCode += data.getStringExtra(GloBalParams.COUNTRY_CODE) + ",";
                }
                break;
        }
    }

    /**
     * Asks the server whether the typed phone number is free for this user.
     */
    public void request053() {
        UserRouter.function053(phoneNum.getText().toString(), mUserCode, new HttpAgent.ICallback() {

            @Override
            public void onFailure(int code, String message) {
                runOnUiThread(() -> {
                    Log.e("info:" + message);
                    if (code == 11) {
                        toast("该手机号码已被注册，您不能使用！");
                        // The flag is cleared around setText so that putting back the old number
                        // does not fire another check, and the cursor is moved to the end of the
                        // text.
                        needTextChanged = false;
                        phoneNum.setText(temp);
                        phoneNum.setSelection(temp.length());
                        needTextChanged = true;
                    }
                });
            }

            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) {

                runOnUiThread(() -> {
                    // A free number only shows a toast; temp is left as it was.
                    toast("手机号有效");
                });
            }
        });
    }

    /**
     * Watches the phone field and starts a server check once the input reaches 11 characters.
     */
    class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.e("输入文本之前的状态");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.e("输入文字中的状态，count是一次性输入字符数");
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.e("输入文字后的状态");
            // Fires only at exactly 11 characters and only while needTextChanged is true.
            if (s.length() == 11 && !s.equals(temp) && needTextChanged) {
                request053();
            }

        }


    }
}
