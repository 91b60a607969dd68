/*
 * Lets a user edit an existing registration profile and send it again after SMS verification.
 * initData reads the "user_code" extra, and getDetailData fills the form from the server. Picker
 * screens opened for a result (company, service area, insurance types, two ID card photos) report
 * back through onActivityResult, which appends comma-terminated codes and names to shared fields.
 * Picked photos are uploaded at once, and only the value the upload returns is kept for
 * submission. Submitting runs updateInfo for local checks, then checkCode verifies the SMS code;
 * only if that succeeds is the whole profile sent, and the screen closes once the result dialog is
 * acknowledged.
 */
package com.synevo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.a.BAct;
import com.synevo.adapter.TypeAdapter;
import com.synevo.h.HttpAgent1;
import com.synevo.networks.HttpAgent;
import com.synevo.networks.SmsRouter;
import com.synevo.networks.UserRouter;
import com.synevo.u.Log;
import com.synevo.utils.BitmapUtils;
import com.synevo.utils.CertNoUtil;
import com.synevo.utils.GlideImageLoader;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.StringUtil;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdPersonRegAct extends BAct {

    @BindView(R.id.add_btn)
    TextView addBtn;
    @BindView(R.id.clear)
    ImageView clearIcon;
    @BindView(R.id.clear2)
    ImageView mClear2;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.one)
    RadioButton one;
    @BindView(R.id.two)
    RadioButton two;
    @BindView(R.id.user)
    EditText user;
    @BindView(R.id.phone_num)
    EditText phoneNum;
    @BindView(R.id.send_code)
    TextView sendCode;
    @BindView(R.id.sms_code)
    EditText smsCode;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.idcard)
    EditText idcard;
    @BindView(R.id.tx_year)
    TextView txYear;
    @BindView(R.id.c_lingdao)
    CheckBox cLingdao;
    @BindView(R.id.c_liangang)
    CheckBox cLiangang;
    @BindView(R.id.c_diaodugang)
    CheckBox cDiaodugang;
    @BindView(R.id.c_gonggushi)
    CheckBox cGonggushi;
    @BindView(R.id.c_shenheyuan)
    CheckBox cShenheyuan;
    @BindView(R.id.c_chakanyuan)
    CheckBox cChakanyuan;
    @BindView(R.id.c_zhuanjia)
    CheckBox cZhuanjia;
    @BindView(R.id.idcard_a)
    ImageView idcard_a;
    @BindView(R.id.idcard_b)
    ImageView idcard_b;
    @BindView(R.id.service_area)
    TextView serviceArea;
    @BindView(R.id.dothing)
    TextView dothing;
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
    @BindView(R.id.zhuanye)
    EditText zhuanye;

    /**
     * Roles string from the loaded profile; getDetailData checks each role box whose digit (2 to
     * 8) appears anywhere in it.
     */
    String mDetialRolesCode;
    /**
     * Sex code sent on submit: "1" for 男 and "2" for 女, as choiceSex derives it from list position
     * plus one; getDetailData overwrites it with the loaded value.
     */
    String mSexCode = "1";
    /**
     * Company type, "1" or "2" from whichever radio button is checked; it is recomputed before the
     * company search and again before submit.
     */
    String mComType;
    /**
     * Insurance-type codes, each followed by a comma. onActivityResult appends picks and checkCode
     * drops the last character before sending, so the value must keep that trailing comma.
     */
    String xianzhongCode = "";
    /**
     * Display names matching xianzhongCode, kept with the same trailing-comma convention and shown
     * without the final comma.
     */
    String xztx = "";
    /**
     * Last result list from the image picker; only the first item is read because the picker is
     * set to single selection.
     */
    ArrayList<ImageItem> images;
    ImagePicker imagePicker;
    TypeAdapter mAdapter;
    String mRoles;
    String oworkYearStr;
    /**
     * District codes, comma-terminated like xianzhongCode; clear2 removes the last entry and
     * checkCode strips the trailing comma.
     */
    String cityCode = "";

    private String mUserCode;
    String gongguNumStr;
    String gongguYeartr;
    String cardNumStr;
    String technologyAreaStr;
    String zhuanyeStr;
    private String serviceAreaStr;
    private String companyCode;

    private String dothingStr;
    /**
     * After loading, holds only the part after the last "/" of the loaded path. After an upload,
     * holds the "url" value from the upload response, and it is emptied when an upload fails.
     * updateInfo refuses to submit while it is empty.
     */
    String idCardAUrl;
    String idCardBUrl;
    Bitmap bitMap;

    /**
     * Role boxes walked by updateInfo. Each box is mapped by its current label, not by which box
     * it is, so labels set by the radio listeners must match the names tested there.
     */
    private List<CheckBox> checkBoxs = new ArrayList<>();
    /**
     * Countdown for the resend button, kept so a new send and onDestroy can cancel it.
     */
    MyTimeCount mc;
    /**
     * True until the insurance-type picker is first opened. That first open clears the loaded
     * types, so later picks replace them instead of being appended to them.
     */
    private boolean mFirst = true;

    @Override
    protected void initView() {
        // The picker is configured through its shared instance before either ID card slot opens
        // ImageGridActivity. Single selection is why onActivityResult only reads the first item.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(false); //单选
        imagePicker.setShowCamera(true); //显示拍照按钮
        imagePicker.setCrop(false); //不进行裁剪
    }

    @Override
    protected void initData() {
        // The detail request depends on mUserCode, so the extra must be read before getDetailData
        // runs.
        mUserCode = getIntent().getStringExtra("user_code");
        getDetailData();
        addBtn.setText("提交");
        // The order of this list sets the order in which codes are appended in updateInfo: 2, 3,
        // 4, 6, 7, 8, 5. For example, with 审核员 and 公司领导 both checked, rolesT becomes "8,5,".
        checkBoxs.add(cLiangang);
        checkBoxs.add(cDiaodugang);
        checkBoxs.add(cGonggushi);
        checkBoxs.add(cChakanyuan);
        checkBoxs.add(cZhuanjia);
        checkBoxs.add(cLingdao);
        checkBoxs.add(cShenheyuan);
        tvTitle.setText("修改注册资料");
        // The two radio buttons swap three role labels and the year caption between two wordings.
        // updateInfo accepts either wording for codes 4, 5 and 8, so switching type keeps the
        // codes of checked roles unchanged.
        one.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                cGonggushi.setText("定损员");
                cShenheyuan.setText("核损员");
                cLingdao.setText("理赔负责人");
                txYear.setText("理赔年限");
            }
        });
        two.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                cGonggushi.setText("公估师");
                cShenheyuan.setText("审核员");
                cLingdao.setText("公司领导");
                txYear.setText("公估年限");
            }
        });
    }

    /**
     * Routes taps. Each picker is started with its own request code (100, 78, 23, 101, 102), which
     * onActivityResult switches on.
     */
    @OnClick({R.id.add_btn, R.id.company,
            R.id.clear,
            R.id.idcard_a, R.id.idcard_b, R.id.send_code, R.id.sex, R.id.service_area, R.id.dothing, R.id.clear2})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.company:
                // mComType is only assigned when a radio button is checked; if neither is, the
                // previous value, initially null, is passed to CompanySearchAct.
                if (one.isChecked()) {
                    mComType = "1";
                }
                if (two.isChecked()) {
                    mComType = "2";
                }
                startActivityForResult(new Intent(this, CompanySearchAct.class).putExtra("com_type", mComType), 100);
                break;
            // Clears all selected insurance types at once, both codes and names.
            case R.id.clear:
                xianzhongCode = "";
                dothing.setText("");
                xztx = "";
                break;
            case R.id.clear2:
                // Removes the last selected district from both codes and names. String.split drops
                // trailing empty strings, so "11,22," splits into two parts and the loop keeps all
                // but the last, leaving "11,". An empty string splits into one empty part, so
                // nothing is kept.
                String[] citys = cityCode.split(",");
                String[] areaxs = areaTx.split(",");
                cityCode = "";
                if (citys != null) {
                    for (int i = 0; i < citys.length - 1; i++) {
                        cityCode += citys[i] + ",";
                    }
                }
                areaTx = "";
                if (areaxs != null) {
                    for (int i = 0; i < areaxs.length - 1; i++) {
                        areaTx += areaxs[i] + ",";
                    }
                }
                // areaTx ends with a comma whenever it holds an entry, so that comma is cut before
                // display; otherwise the field is blanked.
                if(areaTx.length()>1) {
                    serviceArea.setText(areaTx.substring(0, areaTx.length() - 1));
                }else{
                    serviceArea.setText("");
                }
                break;
            case R.id.add_btn:
                updateInfo();
                break;
            case R.id.send_code:
                smsSend();
                break;
            case R.id.sex:
                choiceSex();
                break;
            case R.id.service_area:
                // The first visit to the district picker wipes the loaded service area, so picked
                // districts replace the profile's districts rather than being added to them.
                if (mCityFirst) {
                    serviceArea.setText("");
                    cityCode = "";
                    mCityFirst = false;
                }
                Intent intent1 = new Intent(this, CityAct.class);
                startActivityForResult(intent1, 78);
                break;
            case R.id.dothing:
                if (mFirst) {
                    xianzhongCode = "";
                    dothing.setText("");
                    xztx = "";
                    mFirst = false;
                }
                Intent intent = new Intent(this, XianzhongAct.class);
                startActivityForResult(intent, 23);
                break;
            // Request codes 101 and 102 tell onActivityResult and uploadFile which side of the ID
            // card a picked photo belongs to.
            case R.id.idcard_a:
                Intent intent2 = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent2, 101);
                break;
            case R.id.idcard_b:
                Intent intent3 = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent3, 102);
                break;
        }
    }

    /**
     * Plays the same role as mFirst, but for the district picker.
     */
    private boolean mCityFirst = true;
    public void getDetailData() {
        // Fills the form from function022. The success handler switches to the UI thread because
        // it touches views; any exception while filling is only printed, which leaves the form
        // partly filled.
        UserRouter.function022(mUserCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String msg) {
                StringUtil.showonFailure(UpdPersonRegAct.this, msg);
            }

            @Override
            public void onSuccess(@Nullable JSONObject resultJson, @Nullable JSONArray dsJson) {
                runOnUiThread(() -> {
                    try {
                        mDetialRolesCode = resultJson.optString("detailUserRolesCode");
                        company.setText(resultJson.optString("detailCompanyName"));
                        user.setText(resultJson.optString("detailUserCode"));
                        phoneNum.setText(resultJson.optString("detailMobilePhone"));
                        name.setText(resultJson.optString("detailUserName"));
                        mSexCode = resultJson.optString("detailSex");
                        email.setText(resultJson.optString("detailEmail"));
                        idcard.setText(resultJson.optString("detailIdentityNo"));
                        idCardAUrl = resultJson.optString("detailIdentityPositive");
                        idCardBUrl = resultJson.optString("detailIdentityNegative");
                        workYear.setText(resultJson.optString("detailWorkAge"));
                        serviceArea.setText(resultJson.optString("detailServiceDistrictsName"));
                        // A comma is appended so the loaded codes follow the same trailing-comma
                        // convention as picks added in onActivityResult, and checkCode can strip
                        // exactly one character.
                        xianzhongCode = resultJson.optString("detailTypesCode") + ",";
                        dothing.setText(resultJson.optString("detailRiskTypes"));
                        gongguNum.setText(resultJson.optString("detailSurveyorCertificate"));
                        gongguYear.setText(resultJson.optString("detailSurveyorWorkAge"));
                        cardNum.setText(resultJson.optString("detailWorkLicense"));
                        technologyArea.setText(resultJson.optString("detailTechnicalField"));
                        zhuanye.setText(resultJson.optString("detailMajor"));
                        xztx = resultJson.optString("detailRiskTypes") + ",";
                        sex.setText(resultJson.optString("detailSex").equals("1") ? "男" : "女");
                        cityCode = resultJson.optString("detailDistrictsNo") + ",";

                       if(!StringUtil.isNull(idCardAUrl)) {
                           displayImage(idCardAUrl, idcard_a);
                           // The photo is shown from the full path, but only the part after the
                           // last "/" is kept for submission; for example, "img/a.jpg" becomes
                           // "a.jpg".
                           idCardAUrl = idCardAUrl.substring(idCardAUrl.lastIndexOf("/")+1);
                       }
                       if(!StringUtil.isNull(idCardBUrl)) {
                           displayImage(idCardBUrl, idcard_b);
                           idCardBUrl = idCardBUrl.substring(idCardBUrl.lastIndexOf("/")+1);
                       }
                        // Each role is detected by searching for its digit anywhere in the string,
                        // so "2,8" checks both the 立案岗 box and the 公司领导/理赔负责人 box.
                        if (mDetialRolesCode.indexOf("8") != -1) {
                            cLingdao.setChecked(true);
                        }
                        if (mDetialRolesCode.indexOf("2") != -1) {
                            cLiangang.setChecked(true);
                        }
                        if (mDetialRolesCode.indexOf("3") != -1) {
                            cDiaodugang.setChecked(true);
                        }
                        if (mDetialRolesCode.indexOf("4") != -1) {
                            cGonggushi.setChecked(true);
                        }
                        if (mDetialRolesCode.indexOf("5") != -1) {
                            cShenheyuan.setChecked(true);
                        }
                        if (mDetialRolesCode.indexOf("6") != -1) {
                            cChakanyuan.setChecked(true);
                        }
                        if (mDetialRolesCode.indexOf("7") != -1) {
                            cZhuanjia.setChecked(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    public void updateInfo() {
        String rolesT = "";
        // Each checked box adds its code plus a comma, chosen by its current label, and the final
        // comma is trimmed below; for example, 立案岗 and 查勘员 give "2,6".
        for (CheckBox cb : checkBoxs) {
            if (cb.isChecked()) {
                if (cb.getText().toString().equals("立案岗")) {
                    rolesT += "2,";
                }
                if (cb.getText().toString().equals("调度岗")) {
                    rolesT += "3,";
                }
                if (cb.getText().toString().equals("公估师") || cb.getText().toString().equals("定损员")) {
                    rolesT += "4,";
                }
                if (cb.getText().toString().equals("审核员") || cb.getText().toString().equals("核损员")) {
                    rolesT += "5,";
                }
                if (cb.getText().toString().equals("查勘员")) {
                    rolesT += "6,";
                }
                if (cb.getText().toString().equals("专家")) {
                    rolesT += "7,";
                }
                if (cb.getText().toString().equals("公司领导") || cb.getText().toString().equals("理赔负责人")) {
                    rolesT += "8,";
                }
            }
        }
        // With no role checked, the submit stops here.
        if ("".equals(rolesT)) {
            toast("至少选择一个账号类型");
            return;
        } else {
            mRoles = rolesT.substring(0, rolesT.length() - 1);
        }
        // Field values are copied from the views. Empty optional values are then swapped for
        // GloBalParams.DEFAULT_NULL_STR, or "0" for the year, so the request always carries a
        // value.
        oworkYearStr = workYear.getText().toString();
        serviceAreaStr = serviceArea.getText().toString();
        dothingStr = dothing.getText().toString();
        gongguNumStr = gongguNum.getText().toString();
        gongguYeartr = gongguYear.getText().toString();
        cardNumStr = cardNum.getText().toString();
        technologyAreaStr = technologyArea.getText().toString();
        zhuanyeStr = zhuanye.getText().toString();
        // A filled-in certificate number is rejected when StringUtil.isContainAll reports true for
        // it; an empty one skips this check and gets the default.
        if (!StringUtil.isNull(gongguNumStr) && (StringUtil.isContainAll(gongguNumStr))) {
            toast("公估证号格式不对");
            return;
        }

        if (!StringUtil.isNull(cardNumStr) && (StringUtil.isContainAll(cardNumStr))) {
            toast("执业证号格式不对");
            return;
        }

        if (StringUtil.isNull(oworkYearStr)) {
            oworkYearStr = GloBalParams.DEFAULT_NULL_STR;
        }
        // An empty service area replaces cityCode with the default plus a comma, so the
        // comma-stripping in checkCode yields the default itself; the same holds for
        // xianzhongCode.
        if (StringUtil.isNull(serviceAreaStr)) {
            cityCode = GloBalParams.DEFAULT_NULL_STR + ",";
        }
        if (StringUtil.isNull(dothingStr)) {
            xianzhongCode = GloBalParams.DEFAULT_NULL_STR + ",";
        }
        if (StringUtil.isNull(gongguNumStr)) {
            gongguNumStr = GloBalParams.DEFAULT_NULL_STR;
        }
        if (StringUtil.isNull(gongguYeartr)) {
            gongguYeartr = "0";
        }
        if (StringUtil.isNull(cardNumStr)) {
            cardNumStr = GloBalParams.DEFAULT_NULL_STR;
        }
        if (StringUtil.isNull(technologyAreaStr)) {
            technologyAreaStr = GloBalParams.DEFAULT_NULL_STR;
        }
        if (StringUtil.isNull(zhuanyeStr)) {
            zhuanyeStr = GloBalParams.DEFAULT_NULL_STR;
        }

        // This check reads the views again, so the defaults above don't satisfy it. Both ID card
        // values must be non-empty, which needs either a loaded profile image or a successful
        // upload.
        if (StringUtil.isNull(user.getText().toString()) || StringUtil.isNull(phoneNum.getText().toString())
                || StringUtil.isNull(name.getText().toString()) || StringUtil.isNull(sex.getText().toString()) ||
                StringUtil.isNull(idcard.getText().toString()) || StringUtil.isNull(email.getText().toString())
                || StringUtil.isNull(idCardAUrl) || StringUtil.isNull(idCardBUrl) || StringUtil.isNull(mRoles)) {
            toast("基本信息与账号类型是必填项");
            return;
        }

        if (!CertNoUtil.validate(idcard.getText().toString())) {
            toast("请输入正确的身份证号码");
            return;
        }


        if (!StringUtil.isEmail(email.getText().toString())) {
            toast("请输入合法邮箱地址");
            return;
        }
        // Only the first matching branch applies, in this order: 公估师/定损员 together with 专家, then
        // each of them alone, then 查勘员. Checking 公估师 and 查勘员 together uses the four-field rule of
        // the second branch. Other role mixes need no extra fields.
        if (cGonggushi.isChecked() && cZhuanjia.isChecked()) {
            if (StringUtil.isNull(serviceArea.getText().toString()) || StringUtil.isNull(workYear.getText().toString())
                    || StringUtil.isNull(cardNum.getText().toString()) || StringUtil.isNull(dothing.getText().toString())
                    || StringUtil.isNull(zhuanye.getText().toString())) {
                toast("“服务区域、从业年限、执业证号、擅长险种、专业”为必填项");
                return;
            }
        } else if (cGonggushi.isChecked()) {
            if (StringUtil.isNull(serviceArea.getText().toString()) || StringUtil.isNull(workYear.getText().toString())
                    || StringUtil.isNull(cardNum.getText().toString()) || StringUtil.isNull(dothing.getText().toString())) {
                toast("“服务区域、从业年限、执业证号、擅长险种”为必填项");
                return;
            }
        } else if (cZhuanjia.isChecked()) {
            if (StringUtil.isNull(serviceArea.getText().toString()) || StringUtil.isNull(workYear.getText().toString())
                    || StringUtil.isNull(zhuanye.getText().toString())) {
                toast("“服务区域、从业年限、专业”为必填项");
                return;
            }
        } else if (cChakanyuan.isChecked()) {
            if (StringUtil.isNull(serviceArea.getText().toString()) || StringUtil.isNull(workYear.getText().toString())) {
                toast("“服务区域、从业年限”为必填项");
                return;
            }
        }
        // All local checks have passed; the server SMS check and the submission follow.
        checkCode();
    }

    public void checkCode() {
        // Same company-type derivation as for the company picker, done again here because the type
        // is a submitted field.
        if (one.isChecked()) {
            mComType = "1";
        }
        if (two.isChecked()) {
            mComType = "2";
        }
        // An empty code stops the submit before any request is made.
        if (StringUtil.isNull(smsCode.getText().toString())) {
            toast("请输入手机验证码");
            return;
        }
        // The submission only runs inside the success callback of the SMS check, so a rejected
        // code never reaches function036.
        SmsRouter.function002(phoneNum.getText().toString().trim(), smsCode.getText().toString(), new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String msg) {
                runOnUiThread(() -> toast("手机验证码不正确"));
            }

            @Override
            public void onSuccess(@Nullable JSONObject resultJson, @Nullable JSONArray dsJson) {
                // The city and insurance codes drop their trailing comma here; for example,
                // cityCode "11,22," is sent as "11,22".
                UserRouter.function036(mRoles, user.getText().toString(), name.getText().toString(),
                        phoneNum.getText().toString(), mSexCode, idcard.getText().toString(),
                        oworkYearStr, gongguNumStr, gongguYeartr, cardNumStr, technologyAreaStr,
                        cityCode.substring(0, cityCode.length() - 1),
                        xianzhongCode.substring(0, (xianzhongCode.length() - 1)), email.getText().toString(),
                        zhuanyeStr, company.getText().toString(), mComType, idCardAUrl, idCardBUrl, new HttpAgent.ICallback() {
                            @Override
                            public void onFailure(int code, String msg) {
                                // Only failure code 11 gets a message; other failures end silently
                                // with the form still open.
                                if (code == 11) {
                                    toast("公司调度岗数量不能超过2个，您不能注册为调度岗！");
                                }
                            }

                            @Override
                            public void onSuccess(@Nullable JSONObject resultJson, @Nullable JSONArray dsJson) {
                                runOnUiThread(() -> {
                                    NormalDialog dialog = new NormalDialog(UpdPersonRegAct.this);
                                    dialog.content("审核中，3天后通知您审核结果").title("提交成功").btnNum(1).btnText("好的").show();
                                    // The screen closes only after the dialog button is pressed.
                                    dialog.setOnBtnClickL(() -> {
                                        dialog.dismiss();
                                        UpdPersonRegAct.this.finish();
                                    });
                                });
                            }
                        });
            }
        });
    }

    public void choiceSex() {
        String[] sexStr = {"男", "女"};
        ActionSheetDialog dialog = new ActionSheetDialog(this, sexStr, null);
        dialog.title("性别").titleTextSize_SP(14.5f).layoutAnimation(null).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            // Position 0 or 1 plus one gives the code: 男 becomes "1" and 女 becomes "2".
            mSexCode = position + 1 + "";
            sex.setText(sexStr[position]);
            dialog.dismiss();
        });
    }

    /**
     * Names of the picked districts, comma-terminated. It starts empty and getDetailData doesn't
     * fill it, so it only ever holds districts picked on this screen.
     */
    String areaTx = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 78:
                if (data != null) {
                    // Each returned district is appended to both the names and the codes, and the
                    // display omits the final comma. A null data means the picker closed without a
                    // choice, which leaves the state unchanged.
                    areaTx += data.getStringExtra(GloBalParams.COUNTRY_NAME) + ",";
                    serviceArea.setText(areaTx.substring(0, areaTx.length() - 1));
                    cityCode += data.getStringExtra(GloBalParams.COUNTRY_CODE) + ",";
                }
                break;
            case 101:
                // The preview shows the local file at once, while uploadFile replaces idCardAUrl
                // only when the server answers; until then the field still holds its old value.
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
                    images = (ArrayList) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    bitMap = BitmapUtils.decodeSampledBitmapFromFile(images.get(0).path, 200, 550);
                    idcard_a.setImageBitmap(bitMap);
                    uploadFile(images.get(0), requestCode);
                }
                break;
            case 102:
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
                    images = (ArrayList) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    bitMap = BitmapUtils.decodeSampledBitmapFromFile(images.get(0).path, 200, 550);
                    idcard_b.setImageBitmap(bitMap);
                    uploadFile(images.get(0), requestCode);
                }
                break;
            case 23:
                if (data != null) {
                    // Types are appended, so picking twice adds two entries; mFirst and the clear
                    // button reset both lists.
                    xianzhongCode += data.getStringExtra(GloBalParams.XIANZHONG_CODE) + ",";
                    xztx += data.getStringExtra(GloBalParams.XIANZHONG_NAME) + ",";
                    dothing.setText(xztx.substring(0, xztx.length() - 1));
                }
                break;
            case 100:
                //选择公司返回
                if (data != null) {
                    // Only the displayed name is passed to function036 in checkCode.
                    company.setText(data.getStringExtra("com_name"));
                    companyCode = data.getStringExtra("company_code");
                }
                break;
        }
    }

    public void uploadFile(ImageItem f, final int action) {
        // Uploads the picked file as the multipart field "file". action is the request code and
        // chooses which ID card value the result fills.
        final File file = new File(f.path);
        OkHttpUtils.post().addFile("file", file.getName(), file)
                .url(HttpAgent1.baseURL + "/upload/function001")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("upload_image:ERROR", e);
                        StringUtil.closeDialog();
                        // A failed upload empties that side's value, so updateInfo blocks the
                        // submit until a new photo uploads.
                        if (action == 101) {
                            idCardAUrl = "";
                        } else if (action == 102) {
                            idCardBUrl = "";
                        }
                        toast("图片上传失败，请重新选择");
                    }

                    @Override
                    public void onResponse(String images) {
                        // The loading dialog is closed when a response arrives, as well as in
                        // onError.
                        StringUtil.closeDialog();
                        try {
                            JSONObject jsonObj = new JSONObject(images);
                            JSONObject result = null;
                            // The response must contain result.url; a missing key or bad JSON
                            // throws JSONException and leaves the previous value in place.
                            result = jsonObj.getJSONObject("result");
                            String iconUrl = result.getString("url");
                            switch (action) {
                                case 101:
                                    idCardAUrl = iconUrl;
                                    break;
                                case 102:
                                    idCardBUrl = iconUrl;
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            toast("图片上传失败，请重新选择");
                        }
                    }
                });
    }

    /**
     * 发送短信验证码
     */
    private void smsSend() {
        String mobile = phoneNum.getText().toString().trim();
        // Trimmed numbers shorter than 11 characters are refused; longer ones pass to requestSMS
        // unchanged.
        if (mobile.length() < 11 || StringUtil.isNull(mobile)) {
            StringUtil.showToast(UpdPersonRegAct.this, "请输入11位的正确手机号!");
        } else {
            requestSMS(mobile);
        }
    }

    /**
     * 发送验证码
     *
     * @param phoneNum
     */

    public void requestSMS(String phoneNum) {
        SmsRouter.function001(phoneNum, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String msg) {
                StringUtil.showonFailure(UpdPersonRegAct.this, msg);
            }

            @Override
            public void onSuccess(@Nullable JSONObject resultJson, @Nullable JSONArray dsJson) {
                runOnUiThread(() -> {
                    // Any running countdown is cancelled before a new one starts, so two timers
                    // never update the button at once.
                    if (mc != null) mc.cancel();
                    // A 60 second countdown ticking each second; the button stays disabled until
                    // onFinish.
                    mc = new MyTimeCount(60000, 1000);
                    mc.start();
                });
            }
        });
    }

    /**
     * Drives the send-code button. The constructor disables it, each tick shows whole seconds left
     * using integer division (42500 ms shows 42), and onFinish re-enables it with the text 重新发送.
     */
    class MyTimeCount extends CountDownTimer {
        public MyTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            sendCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            sendCode.setText("重新发送");
            sendCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendCode.setText(millisUntilFinished / 1000 + "秒后重发");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upd_person_reg;
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown stops further ticks from touching sendCode after the screen is
        // gone.
        if (mc != null) {
            mc.cancel();
        }
        super.onDestroy();
    }
}
