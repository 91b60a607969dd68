/*
 * Shows a signed-in user's profile and lets them resubmit it for verification, together with the
 * account types (roles) they want. initData sets up the image picker and role-label listeners,
 * then function22 loads the saved details from the server and getComDetial fills in the company
 * type and name. The user adds service areas, risk types, a company and two ID-card photos through
 * child screens whose results arrive in onActivityResult, and each photo is uploaded at once by
 * uploadFile. Tapping the add button runs addAccount, which validates and builds the role codes,
 * then checkCode, which verifies the SMS code and submits everything. Phone edits are checked by
 * request053, and the SMS button counts down with MyTimeCount.
 */
package com.synevo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.synevo.networks.CompanyRouter;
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

/**
 * The fields below are shared between the click handlers, the result handler and the network
 * callbacks. Most string state is filled in several steps and read only when the form is
 * submitted.
 */
public class PersonRegisterAct extends BAct {
    @BindView(R.id.clear)
    ImageView clearIcon;
    @BindView(R.id.tx_year)
    TextView txYear;
    @BindView(R.id.add_btn)
    TextView addBtn;
    @BindView(R.id.user)
    TextView user;
    @BindView(R.id.send_code)
    TextView sendCode;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.one)
    RadioButton one;
    @BindView(R.id.two)
    RadioButton two;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.idcard)
    EditText idcard;
    @BindView(R.id.work_year)
    EditText workYear;
    @BindView(R.id.service_area)
    TextView serviceArea;
    @BindView(R.id.dothing)
    TextView dothing;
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
    @BindView(R.id.c_shenheyuan)
    CheckBox cShenheyuan;
    @BindView(R.id.sms_code)
    EditText smsCode;
    @BindView(R.id.phone_num)
    EditText phoneNum;
    @BindView(R.id.idcard_a)
    ImageView idcard_a;
    @BindView(R.id.clear2)
    ImageView mClear2;
    @BindView(R.id.idcard_b)
    ImageView idcard_b;
    TypeAdapter mAdapter;
    /**
     * Sex code sent to the server: choiceSex stores the picked position plus one ("1" for the
     * first item, "2" for the second), and function22 overwrites it with the saved value.
     */
    String mSexCode = "1";
    /**
     * Comma-terminated list of risk-type codes, e.g. "3,7,". Each pick appends "code,", and
     * checkCode drops the final comma before sending.
     */
    String xianzhongCode = "";
    /**
     * "1" when radio one is checked and "2" when radio two is checked. It is passed to the company
     * search screen and to the submit call.
     */
    String mComType;
    /**
     * Display names of the chosen risk types, kept in step with xianzhongCode and also
     * comma-terminated.
     */
    String xztx = "";
    /**
     * The seven role boxes in the order initData adds them. addAccount walks this list, so the
     * list order fixes the order of the role codes.
     */
    private List<CheckBox> checkBoxs = new ArrayList<>();
    /**
     * Comma-terminated service-area names, kept in step with cityCode so that clear2 can drop the
     * last entry from both.
     */
    String areaTx = "";
    /**
     * Last phone number accepted as valid. It starts as the loaded number and is updated when
     * request053 succeeds. It is used to restore the field after a rejection and to skip
     * re-checking an unchanged number.
     */
    CharSequence temp;
    /**
     * Snapshot strings are filled by addAccount from the widgets, replaced by placeholders when
     * empty, and read later by checkCode's submit callback.
     */
    String oworkYearStr;
    String serviceAreaStr;
    String dothingStr;
    String gongguNumStr;
    String gongguYeartr;
    String cardNumStr;
    String technologyAreaStr;
    String zhuanyeStr;
    /**
     * Role codes of the saved account. function22 checks each role box whose digit (2 to 8)
     * appears in this string.
     */
    String mDetialRolesCode;
    /**
     * Comma-terminated service-area codes. checkCode sends them without the final comma.
     */
    String cityCode = "";
    //手机号变化时是否请求服务端校验
    boolean needTextChanged = true;
    ImagePicker imagePicker;
    Bitmap bitMap;
    ArrayList<ImageItem> images;
    /**
     * ID-card image references sent on submit. A value loaded from the server is cut down to the
     * text after the last '/'; after an upload it holds the returned URL; after a failed upload it
     * is null, which blocks submission.
     */
    String idCardAUrl;
    String idCardBUrl;
    String companyCode;
    /**
     * Current SMS countdown, or null before the first code request. It is cancelled before it is
     * replaced and in onDestroy.
     */
    private MyTimeCount mc;


    /**
     * The role boxes go into checkBoxs and the radio listeners are registered before function22
     * runs. This matters because getComDetial checks a radio later, and that check must relabel
     * the boxes.
     */
    @Override
    protected void initData() {

        // Single-image mode with the camera shown, so onActivityResult only ever reads the first
        // returned item.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(false);
        //显示拍照按钮
        imagePicker.setShowCamera(true);
        //不允许裁剪
        imagePicker.setCrop(false);


        tvTitle.setText("资料认证");
        checkBoxs.add(cLiangang);
        checkBoxs.add(cDiaodugang);
        checkBoxs.add(cGonggushi);
        checkBoxs.add(cChakanyuan);
        checkBoxs.add(cZhuanjia);
        checkBoxs.add(cLingdao);
        checkBoxs.add(cShenheyuan);
        PersonRegisterAct activity = this;
        // Radio one switches three boxes and the year label to a second set of labels. addAccount
        // maps each pair to the same code (定损员 and 公估师 are both 4, 核损员 and 审核员 are both 5, 理赔负责人
        // and 公司领导 are both 8), so the relabelling does not change what is sent.
        one.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                activity.cGonggushi.setText("定损员");
                activity.cShenheyuan.setText("核损员");
                activity.cLingdao.setText("理赔负责人");
                activity.txYear.setText("理赔年限");
            }
        });
        two.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                activity.cGonggushi.setText("公估师");
                activity.cShenheyuan.setText("审核员");
                activity.cLingdao.setText("公司领导");
                activity.txYear.setText("公估年限");
            }
        });
        // The company type and the company field are not editable here. The type comes only from
        // the server's company record in getComDetial.
        one.setEnabled(false);
        two.setEnabled(false);
        company.setEnabled(false);
        function22();
    }

    /**
     * Request codes used here are matched in onActivityResult: 100 for the company, 101 and 102
     * for the front and back ID images, 23 for risk types and 78 for service areas.
     */
    @Override
    @OnClick({R.id.sms_code, R.id.add_btn, R.id.sex, R.id.service_area, R.id.clear, R.id.clear2, R.id.dothing, R.id.company, R.id.idcard_a, R.id.idcard_b, R.id.send_code})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.send_code:
                smsSend();
                break;

            case R.id.clear2:
                // 删除最后一个已选的服务区域
                String[] str = cityCode.split(",");
                String[] tx = areaTx.split(",");
                // Rebuilds both lists from every entry but the last. For example, "11,22," splits
                // to ["11","22"] because split drops the trailing empty string, and the loop keeps
                // "11,". With a single entry, both lists become empty.
                cityCode = "";
                if (str != null) {
                    for (int i = 0; i < str.length - 1; i++) {
                        cityCode += str[i] + ",";
                    }
                }
                areaTx = "";
                if (tx != null) {
                    for (int i = 0; i < tx.length - 1; i++) {
                        areaTx += tx[i] + ",";
                    }
                }
                // A remaining list such as "a," is shown as "a". An empty list clears the field.
                if (areaTx.length() > 1) {
                    serviceArea.setText(areaTx.substring(0, areaTx.length() - 1));
                } else {
                    serviceArea.setText("");
                }


                break;
            // The company type taken from the radio buttons is passed to the search screen, whose
            // result comes back under request code 100.
            case R.id.company:
                if (one.isChecked()) {
                    mComType = "1";
                }
                if (two.isChecked()) {
                    mComType = "2";
                }
                startActivityForResult(new Intent(this, CompanySearchAct.class).putExtra("com_type", mComType), 100);
                break;
            case R.id.idcard_a:
                startActivityForResult(new Intent(this, ImageGridActivity.class), 101);
                break;
            case R.id.add_btn:
                addAccount();
                break;
            case R.id.sex:
                choiceSex();
                break;
            // Clears the risk-type codes and names together so they stay in step.
            case R.id.clear:
                xianzhongCode = "";
                dothing.setText("");
                xztx = "";
                break;
            case R.id.dothing:
                startActivityForResult(new Intent(this, XianzhongAct.class), 23);
                break;
            case R.id.service_area:
                startActivityForResult(new Intent(this, CityAct.class), 78);
                break;
            case R.id.idcard_b:
                startActivityForResult(new Intent(this, ImageGridActivity.class), 102);
                break;
            default:
                break;
        }
    }

    /**
     * Second half of submission; it relies on addAccount having already set mRoles and the
     * snapshot fields. The SMS code is verified first, and only on success are all fields sent
     * through UserRouter.function048. Both outcomes of the submit call end by finishing the
     * activity.
     */
    public void checkCode() {
        if (one.isChecked()) {
            mComType = "1";
        }
        if (two.isChecked()) {
            mComType = "2";
        }
        // An empty code stops here before any network call is made.
        if (StringUtil.isNull(smsCode.getText().toString())) {
            toast("请输入手机验证码不正确");
            return;
        }
        SmsRouter.function002(phoneNum.getText().toString().trim(), smsCode.getText().toString(), new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String message) {

                // Callbacks may arrive off the main thread, so every UI change in them is posted
                // with runOnUiThread.
                runOnUiThread(() -> toast("手机验证码不正确"));
            }


            @Override
            public void onSuccess(@Nullable JSONObject result0, @Nullable JSONArray result1) {
                // cityCode and xianzhongCode lose their trailing comma here, e.g. "11,22," becomes
                // "11,22". addAccount puts a placeholder plus a comma into each when they are
                // empty, so this cut still leaves a value.
                UserRouter.function048(mRoles, user.getText().toString(), name.getText().toString(), phoneNum.getText().toString(),
                        mSexCode, idcard.getText().toString(), oworkYearStr, gongguNumStr, gongguYeartr, cardNumStr, technologyAreaStr, cityCode.substring(0, cityCode.length() - 1), xianzhongCode.substring(0, xianzhongCode.length() - 1), email.getText().toString(), zhuanyeStr, companyCode, mComType, idCardAUrl, idCardBUrl, new HttpAgent.ICallback() {
                            @Override
                            public void onFailure(int errcode, String message) {
                                runOnUiThread(() -> {
                                    // Error codes 11, 12 and 13 and code 99 with the server
                                    // message get their own toast; any other code shows nothing.
                                    // The activity finishes for every failure code.
                                    if (errcode == 11) {
                                        toast("公司调度岗数量上限为2个，您不能为调度岗！");
                                    } else if (errcode == 12) {
                                        toast("该手机号码已被注册使用！");
                                    } else if (errcode == 13) {
                                        toast("该身份证号码已被注册使用！");
                                    } else if (errcode == 99) {
                                        toast("认证失败！" + message);
                                    }
                                    finish();

                                });
                            }

                            @Override
                            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) {
                                runOnUiThread(() -> {
                                    toast("认证成功！");
                                    // RESULT_OK tells the calling screen that the profile was
                                    // accepted.
                                    setResult(RESULT_OK);
                                    finish();
                                });
                            }
                        });

            }
        });
    }

    /**
     * Role codes joined by commas without a trailing comma, e.g. "3,4".
     */
    String mRoles;

    /**
     * Builds role codes from the labels of the checked boxes, then validates in order: number
     * formats, placeholders for empty optional fields, required basic fields, the ID number, and
     * fields required per role. Any failure shows a toast and returns early; only a fully valid
     * form reaches checkCode.
     */
    public void addAccount() {
        String roles = "";
        // Example: with 调度岗 and 公估师 checked, roles becomes "3,4," and mRoles becomes "3,4". A
        // checked box whose label matches none of these strings adds nothing.
        for (CheckBox c : checkBoxs) {
            if (c.isChecked()) {
                if (c.getText().toString().equals("立案岗")) {
                    roles += "2,";
                }
                if (c.getText().toString().equals("调度岗")) {
                    roles += "3,";
                }
                if (c.getText().toString().equals("公估师") || c.getText().toString().equals("定损员")) {
                    roles += "4,";
                }
                if (c.getText().toString().equals("审核员") || c.getText().toString().equals("核损员")) {
                    roles += "5,";
                }
                if (c.getText().toString().equals("查勘员")) {
                    roles += "6,";
                }
                if (c.getText().toString().equals("专家")) {
                    roles += "7,";
                }
                if (c.getText().toString().equals("公司领导") || c.getText().toString().equals("理赔负责人")) {
                    roles += "8,";
                }
            }
        }
        if ("".equals(roles)) {
            toast("至少选择一个账号类型");
            return;
        } else {
            mRoles = roles.substring(0, roles.length() - 1);
        }
        oworkYearStr = workYear.getText().toString();
        serviceAreaStr = serviceArea.getText().toString();
        dothingStr = dothing.getText().toString();
        gongguNumStr = gongguNum.getText().toString();
        gongguYeartr = gongguYear.getText().toString();
        cardNumStr = cardNum.getText().toString();
        technologyAreaStr = technologyArea.getText().toString();
        zhuanyeStr = zhuanye.getText().toString();

        // A number is rejected only when it is non-empty and StringUtil.isContainAll returns true
        // for it.
        if (!StringUtil.isNull(gongguNumStr) && StringUtil.isContainAll(gongguNumStr)) {
            toast("公估证号格式不对");
            return;
        }
        if (!StringUtil.isNull(cardNumStr) && StringUtil.isContainAll(cardNumStr)) {
            toast("执业证号格式不对");
            return;
        }

        // Empty optional values become GloBalParams.DEFAULT_NULL_STR, and the gongguYear value
        // becomes "0". cityCode and xianzhongCode get the placeholder plus a comma so that
        // checkCode's trailing-character cut keeps the placeholder.
        if (StringUtil.isNull(oworkYearStr)) {
            oworkYearStr = GloBalParams.DEFAULT_NULL_STR;
        }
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

        // Both ID images must have a stored reference, so a failed upload (reference set to null)
        // blocks submission until a new image is uploaded.
        if (StringUtil.isNull(this.user.getText().toString())
                || StringUtil.isNull(phoneNum.getText().toString())
                || StringUtil.isNull(this.name.getText().toString())
                || StringUtil.isNull(this.sex.getText().toString())
                || StringUtil.isNull(this.idcard.getText().toString())
                || StringUtil.isNull(this.company.getText().toString())
                || StringUtil.isNull(this.email.getText().toString())
                || StringUtil.isNull(idCardAUrl)
                || StringUtil.isNull(idCardBUrl)
                || StringUtil.isNull(mRoles)
                ) {
            toast("基本信息与账号类型是必填项");
            return;
        }
        if (!CertNoUtil.validate(this.idcard.getText().toString())) {
            toast("请输入正确的身份证号码");
            return;
        }


        // Only the first matching branch runs, so 查勘员's requirements are checked only when neither
        // the 公估师 box nor the 专家 box is checked. These checks read the widgets (and dothingStr)
        // directly, so the placeholders set above do not satisfy them.
        if (cGonggushi.isChecked() && cZhuanjia.isChecked()) {
            if (
                    (StringUtil.isNull(serviceArea.getText().toString()) || StringUtil.isNull(workYear.getText().toString()) || StringUtil.isNull(cardNum.getText().toString()) || StringUtil.isNull(dothingStr) ||
                            StringUtil.isNull(zhuanye.getText().toString()))

            ) {
                toast("“服务区域、从业年限、执业证号、擅长险种、专业”为必填项");
                return;
            }

        } else if (cGonggushi.isChecked()) {
            if (
                    (StringUtil.isNull(serviceArea.getText().toString()) || StringUtil.isNull(workYear.getText().toString()) || StringUtil.isNull(cardNum.getText().toString()) || StringUtil.isNull(dothingStr))
            ) {

                toast("“服务区域、从业年限、执业证号、擅长险种”为必填项");
                return;
            }
        }
        else if (cZhuanjia.isChecked()) {
            if (
                    (StringUtil.isNull(serviceArea.getText().toString()) || StringUtil.isNull(workYear.getText().toString()) || StringUtil.isNull(zhuanye.getText().toString()))

            ) {
                toast("“服务区域、从业年限、专业”为必填项");
                return;
            }

        } else if (cChakanyuan.isChecked()) {
            if (
                    (StringUtil.isNull(serviceArea.getText().toString()) || StringUtil.isNull(workYear.getText().toString()))
            ) {
                toast("“服务区域、从业年限”为必填项");
                return;
            }

        }
        // All local checks have passed; checkCode verifies the SMS code and submits.
        checkCode();
    }

    /**
     * Position 0 stores sex code "1" and shows 男; position 1 stores "2" and shows 女.
     */
    public void choiceSex() {
        final String[] stringItems = {"男", "女"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("性别").titleTextSize_SP(14.5f).layoutAnimation(null).show();
        PersonRegisterAct activity = this;
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            activity.mSexCode = "" + (position + 1);
            activity.sex.setText(stringItems[position]);
            dialog.dismiss();

        });
    }

    /**
     * Loads the saved details for application.userCode and fills the form on the UI thread.
     * getComDetial is started from the callback itself, without waiting for the UI block. On
     * failure nothing is shown and the form stays empty.
     */
    public void function22() {
        UserRouter.function022(this.application.userCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String message) {
            }

            @Override
            public void onSuccess(@Nullable JSONObject result0, @Nullable JSONArray result1) {
                runOnUiThread(() -> {
                    try {
                        mDetialRolesCode = result0.optString("detailUserRolesCode");
                        user.setText(result0.optString("detailUserCode"));

                        phoneNum.setText(result0.optString("detailMobilePhone"));
                        temp = phoneNum.getText().toString();
                        // The watcher is attached only after the loaded number is set and stored
                        // in temp, so loading the number does not trigger request053.
                        phoneNum.addTextChangedListener(new EditChangedListener());
                        name.setText(result0.optString("detailUserName"));
                        mSexCode = result0.optString("detailSex");
                        email.setText(result0.optString("detailEmail"));
                        idcard.setText(result0.optString("detailIdentityNo"));
                        idCardAUrl = result0.optString("detailIdentityPositive");
                        idCardBUrl = result0.optString("detailIdentityNegative");
                        workYear.setText(result0.optString("detailWorkAge"));
                        serviceArea.setText(result0.optString("detailServiceDistrictsName"));
                        // areaTx gets a trailing comma only when a name is present, so clear2 and
                        // later area picks extend the list correctly.
                        areaTx = StringUtil.isNull(result0.optString("detailServiceDistrictsName")) ? "" : result0.optString("detailServiceDistrictsName") + ",";
                        xianzhongCode = result0.optString("detailTypesCode") + ",";
                        dothing.setText(result0.optString("detailRiskTypes"));
                        gongguNum.setText(result0.optString("detailSurveyorCertificate"));
                        gongguYear.setText(result0.optString("detailSurveyorWorkAge"));
                        cardNum.setText(result0.optString("detailWorkLicense"));
                        technologyArea.setText(result0.optString("detailTechnicalField"));
                        zhuanye.setText(result0.optString("detailMajor"));
                        companyCode = result0.optString("detailCompanyCode");

                        xztx = result0.optString("detailRiskTypes") + ",";
                        // Any detailSex value other than "1" is shown as 女.
                        sex.setText(result0.optString("detailSex").equals("1") ? "男" : "女");
                        cityCode = (result0.optString("detailDistrictsNo") + ",");

                        if (!StringUtil.isNull(idCardAUrl)) {
                            displayImage(idCardAUrl, idcard_a);
                            // The image is shown from the full URL, then only the part after the
                            // last '/' is kept for submission, e.g. "a/b/c.jpg" becomes "c.jpg".
                            idCardAUrl = idCardAUrl.substring(idCardAUrl.lastIndexOf("/") + 1);
                        }
                        if (!StringUtil.isNull(idCardBUrl)) {
                            displayImage(idCardBUrl, idcard_b);
                            idCardBUrl = idCardBUrl.substring(idCardBUrl.lastIndexOf("/") + 1);
                        }

                        // Each digit is searched anywhere in the string; e.g. "2,4" checks the 立案岗
                        // box and the box in the 公估师 slot.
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
                    getComDetial(result0.optString("detailCompanyCode"));
            }
        });
    }

    /**
     * Checking radio one or two fires the label listeners set up in initData. A company type other
     * than "1" or "2" leaves both radios unchecked and the labels unchanged.
     */
    public void getComDetial(String code) {
        CompanyRouter.function006(code, new HttpAgent.ICallback() {

            @Override
            public void onFailure(int code, String message) {
                StringUtil.showonFailure(PersonRegisterAct.this, message);
            }


            @Override
            public void onSuccess(@Nullable JSONObject result0, @Nullable JSONArray result1) {

                try {
                    runOnUiThread(() -> {

                        String comtype = result0.optString("detailCompanyType");
                        if (comtype.equals("1")) one.setChecked(true);
                        else if (comtype.equals("2")) two.setChecked(true);
                        company.setText(result0.optString("detailCompanyName"));
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The company, risk-type and area results are accepted whenever data is present, without
     * checking resultCode. The image results require ImagePicker.RESULT_CODE_ITEMS.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (data != null) {
                    company.setText(data.getStringExtra("com_name"));
                    companyCode = data.getStringExtra("company_code");

                }
                break;
            case 101:
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    if (data != null) {
                        images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                        // Only a preview is decoded, sampled for 200 by 550; the original file at
                        // the same path is what gets uploaded.
                        bitMap = BitmapUtils.decodeSampledBitmapFromFile(images.get(0).path, 200, 550);
                        idcard_a.setImageBitmap(bitMap);
                        uploadFile(images.get(0), requestCode);
                    }
                }
                break;
            case 23:
                if (data != null) {
                    // Each pick appends one code and one name, so the two lists grow in step. The
                    // field shows the names without the trailing comma.
                    xianzhongCode += data.getStringExtra(GloBalParams.XIANZHONG_CODE) + ",";
                    xztx += data.getStringExtra(GloBalParams.XIANZHONG_NAME) + ",";
                    dothing.setText(xztx.substring(0, xztx.length() - 1));
                }
                break;
            case 78:
                if (data != null) {
                    // Area names and codes build up across picks in step, and each ends with a
                    // comma so that clear2 can split on it.
                    areaTx += data.getStringExtra(GloBalParams.COUNTRY_NAME) + ",";
                    cityCode += data.getStringExtra(GloBalParams.COUNTRY_CODE) + ",";
                    serviceArea.setText(areaTx.substring(0, areaTx.length() - 1));
                }
                break;
            case 102:
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    if (data != null) {
                        images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                        bitMap = BitmapUtils.decodeSampledBitmapFromFile(images.get(0).path, 200, 550);
                        idcard_b.setImageBitmap(bitMap);
                        uploadFile(images.get(0), requestCode);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Posts the picked file as the multipart field "file" to the upload endpoint. The code (101 or
     * 102) selects which side's reference the returned URL replaces.
     */
    public void uploadFile(ImageItem item, int code) {
        File file = new File(item.path);
        OkHttpUtils.post().addFile("file", file.getName(), file).url(HttpAgent1.baseURL + "/upload/function001").build().execute(new StringCallback() {

            @Override
            public void onError(Request request, Exception e) {
                Log.e("upload_image:ERROR", e);
                runOnUiThread(() -> {
                    StringUtil.closeDialog();
                    if (code == 101) {
                        // Clearing the reference makes addAccount's required-field check fail
                        // until this side is uploaded again.
                        idCardAUrl = null;
                    } else if (code == 102) {
                        idCardBUrl = null;
                    }
                    toast("图片上传失败，请重新选择");
                });

            }

            @Override
            public void onResponse(String response) {
                // The dialog is closed when a response arrives, and also in onError.
                StringUtil.closeDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The response must have the shape {"result":{"url":...}}. On a parse error,
                    // the stored URL for that side is left unchanged and the user is told.
                    String url = jsonObject.getJSONObject("result").getString("url");
                    switch (code) {
                        case 101:
                            idCardAUrl = url;
                            break;
                        case 102:
                            idCardBUrl = url;
                            break;
                        default:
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
     * The trimmed number must have at least 11 characters; longer input also passes this check.
     */
    private void smsSend() {
        String phone = this.phoneNum.getText().toString().trim();
        if (phone.length() >= 11 && !StringUtil.isNull(phone)) {
            requestSMS(phone);
        } else {
            StringUtil.showToast(this, "请输入11位的正确手机号!");
        }
    }

    /**
     * When the code is sent, any running countdown is cancelled before a new 60-second one starts,
     * so two timers never update the button at once.
     */
    public void requestSMS(String phone) {
        SmsRouter.function001(phone, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String message) {
                StringUtil.showonFailure(PersonRegisterAct.this, message);
            }

            @Override
            public void onSuccess(@Nullable JSONObject result0, @Nullable JSONArray result1) {
                PersonRegisterAct.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PersonRegisterAct.this.mc != null) PersonRegisterAct.this.mc.cancel();
                        PersonRegisterAct.this.mc = new MyTimeCount(60000L, 1000L);
                        PersonRegisterAct.this.mc.start();
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_register;
    }


    /**
     * The constructor disables the send button at once. onTick shows whole seconds left, e.g.
     * 59500 ms shows "59秒后重发", and onFinish re-enables the button.
     */
    class MyTimeCount extends CountDownTimer {
        public MyTimeCount( long millisInFuture,  long countDownInterval) {
            super(millisInFuture, countDownInterval);
            PersonRegisterAct.this.sendCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            PersonRegisterAct.this.sendCode.setText("重新发送");
            PersonRegisterAct.this.sendCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            PersonRegisterAct.this.sendCode.setText(millisUntilFinished / 1000 + "秒后重发");
        }
    }

    /**
     * Checks the current phone number together with the user code. Success makes that number the
     * accepted temp value. Only failure code 11 restores the previous number; other failures are
     * only logged.
     */
    public void request053() {
        String checkedPhone = phoneNum.getText().toString();
        UserRouter.function053(checkedPhone, user.getText().toString(), new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("info:" + message);
                        if (code == 11) {
                            toast("该手机号码已被注册，您不能使用！");
                            // The flag is cleared while the old number is written back, so this
                            // setText does not make the watcher call request053 again. The cursor
                            // is then placed at the end.
                            needTextChanged = false;
                            phoneNum.setText(temp);
                            phoneNum.setSelection(temp.length());
                            needTextChanged = true;
                        }
                    }
                });
            }

            @Override
            public void onSuccess(@Nullable JSONObject result0, @Nullable JSONArray result1) {
                runOnUiThread(() -> {
                    temp = checkedPhone;
                    toast("手机号有效");

                });

            }
        });
    }


    /**
     * Only afterTextChanged acts. It calls request053 when the text has exactly 11 characters,
     * differs from temp, and no restore is in progress.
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
            if (s.length() == 11 && !s.toString().equals(temp.toString()) && needTextChanged) {
                request053();
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating the send button after the activity is
        // destroyed.
        if (mc != null) {
            mc.cancel();
        }
        super.onDestroy();
    }
}
