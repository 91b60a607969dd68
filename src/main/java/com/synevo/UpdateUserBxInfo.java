/*
 * Edits an existing account's profile. initData hides the password row and starts loading the
 * account by user_code through UserRouter.function005; the callback fills the form, ticks role
 * boxes and seeds the comma-terminated code and name strings for service areas and risk types.
 * Those strings grow through the CityAct and XianzhongAct results and shrink through the clear
 * buttons. updateInfo rebuilds the role list, validates, fills placeholders and posts everything
 * through function032, closing on success. A phone watcher asks function053 whether a new
 * 11-character number is free and restores the loaded number when the server answers code 11.
 */
package com.synevo;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.annotation.Nullable;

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

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 修改用户资料
 */

public class UpdateUserBxInfo extends BAct {
    @BindView(R.id.c_lipei)
    CheckBox cLipei;
    @BindView(R.id.c_liangang)
    CheckBox cLiangang;
    @BindView(R.id.c_diaodugang)
    CheckBox cDiaodugang;
    @BindView(R.id.c_chakanyuan)
    CheckBox cChakanyuan;
    @BindView(R.id.c_gonggushi)
    CheckBox cGonggushi;
    @BindView(R.id.c_shenheyuan)
    CheckBox cShenheyuan;


    @BindView(R.id.user)
    EditText user;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone_num)
    EditText phoneNum;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.idcard)
    EditText idcard;
    @BindView(R.id.technology_area)
    EditText technologyArea;
    @BindView(R.id.work_year)
    EditText workYear;
    @BindView(R.id.gonggu_num)
    EditText gongguNum;
    @BindView(R.id.gonggu_year)
    EditText gongguYear;
    @BindView(R.id.card_num)
    EditText cardNum;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.dothing)
    TextView dothing;
    @BindView(R.id.service_area)
    TextView serviceArea;
    @BindView(R.id.clear)
    ImageView mClear;
    @BindView(R.id.clear2)
    ImageView mClear2;
    /**
     * Sex code sent to the server: loaded from detailSex, or set by choiceSex to "1" or "2".
     */
    String mSexCode;
    /**
     * Risk-type codes, each followed by a comma, kept in step with the names in xztx.
     */
    String xianzhongCode = "";
    String xztx = "";
    @BindView(R.id.add_btn)
    TextView addBtn;
    /**
     * Role digits joined by commas, rebuilt on every updateInfo call.
     */
    private String mRoles;

    /**
     * Raw role string from the server; the role boxes are ticked by searching it for single
     * digits.
     */
    String mDetialRolesCode;

    private String mUserCode;
    @BindView(R.id.pwd_layout)
    RelativeLayout pwdlayout;
    @BindView(R.id.zhuanye)
    EditText zhuanye;
    @BindView(R.id.c_zhuanjia)
    CheckBox cZhuanjia;
    TypeAdapter mAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_add_account_bx;
    }
    /**
     * While true, the first tap on the risk-type field wipes the loaded list, so later picks start
     * a new list instead of adding to the server's one.
     */
    private boolean mFirst = true;
    /**
     * The same one-time reset for the service-area list.
     */
    private boolean mCityFirst = true;
    /**
     * Role boxes that updateInfo walks; each box is mapped to a digit by its label text, so list
     * order only affects the order of digits in the result.
     */
    private List<CheckBox> checkBoxs = new ArrayList<>();
    /**
     * District codes, each followed by a comma, kept in step with the names in areaTx.
     */
    String cityCode;
    String areaTx = "";
    /**
     * Avatar value passed back unchanged on save; an empty value is replaced by the placeholder
     * string.
     */
    String detailAvatar;
    @Override
    protected void initData() {
        mAdapter = new TypeAdapter(UpdateUserBxInfo.this);
        // Key of the account being edited; used for the detail load and the phone check.
        mUserCode = getIntent().getStringExtra("user_code");
        // Asynchronous: the form stays empty until the callback runs.
        getDetailData();
        addBtn.setText("修改");

        checkBoxs.add(cLiangang);
        checkBoxs.add(cDiaodugang);
        checkBoxs.add(cGonggushi);
        checkBoxs.add(cChakanyuan);
        checkBoxs.add(cZhuanjia);
        checkBoxs.add(cLipei);
        checkBoxs.add(cShenheyuan);


        // The layout's password row is hidden, and no password is sent on save.
        pwdlayout.setVisibility(View.GONE);
        tvTitle.setText("修改资料");
    }

    @Override
    @OnClick({R.id.dothing, R.id.add_btn, R.id.service_area, R.id.clear2,
            R.id.clear, R.id.sex})
    public void onViewClicked(View view) {
        // Runs first so the base class can handle its own views before the cases below.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.sex://性别弹窗
                choiceSex();
                break;
            case R.id.service_area://服务区域
                // One-time reset of the loaded areas, because each result from CityAct is added to
                // the end of cityCode and areaTx.
                if (mCityFirst){
                    serviceArea.setText("");
                    cityCode = "";
                    areaTx = "";
                    mCityFirst = false;
                }
                // Request code 78 selects the city branch in onActivityResult.
                startActivityForResult(new Intent(UpdateUserBxInfo.this, CityAct.class), 78);
                break;
            case R.id.dothing:
                if (mFirst){
                    xianzhongCode = "";
                    dothing.setText("");
                    xztx = "";
                    mFirst = false;
                }
                Intent intent = new Intent(this, XianzhongAct.class);
                startActivityForResult(intent, 23);
                break;
            case R.id.add_btn:
                try {
                    // updateInfo declares ParseException; here it is only printed, and the screen
                    // stays open.
                    updateInfo();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.clear://清除险种
                xianzhongCode = "";
                dothing.setText("");
                xztx = "";
                break;
            case R.id.clear2://删除最后一个服务区域
                // Drops the last entry from both lists. For cityCode "110,120,", split gives
                // ["110","120"] because trailing empty strings are removed; the loop keeps all but
                // the last, giving "110,". A list with one entry becomes "".
                String [] split = cityCode.split(",");
                String[] split1 = areaTx.split(",");
                cityCode = "";
                if (split != null){
                    for (int i = 0;i<split.length-1;i++){
                        cityCode = cityCode+split[i]+",";
                    }
                }
                areaTx = "";
                if (split1 != null){
                    for (int i = 0;i<split1.length-1;i++){
                        areaTx = areaTx + split1[i]+",";
                    }
                }

                // Any kept name is at least one character plus a comma, so a longer string has its
                // trailing comma cut for display.
                if (areaTx.length() > 1){
                    serviceArea.setText(areaTx.substring(0,areaTx.length()-1));
                }else{
                    serviceArea.setText("");
                }
                break;
            default:
                break;
        }
    }
    public void getDetailData(){
        UserRouter.function005(mUserCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String info) {
                // Shows the failure text; the form stays empty.
                StringUtil.showonFailure(UpdateUserBxInfo.this,info);
            }

            @Override
            public void onSuccess(@Nullable JSONObject objResult, @Nullable JSONArray arrResult) {
                // Widget changes are run on the UI thread; any exception, such as a null
                // objResult, is caught and printed.
                runOnUiThread( () -> {
                    try{
                        user.setText(objResult.optString("detailUserCode"));
                        serviceArea.setText(objResult.optString("detailServiceDistricts"));
                        // A comma is added to match the "name," form that onActivityResult
                        // appends, so later picks join the list cleanly.
                        areaTx = objResult.optString("detailServiceDistricts")+",";
                        dothing.setText(objResult.optString("detailRiskTypes"));
                        xztx = objResult.optString("detailRiskTypes")+",";
                        xianzhongCode = objResult.optString("detailTypesCode")+",";

                        workYear.setText(objResult.optString("detailWorkAge"));
                        gongguNum.setText(objResult.optString("detailSurveyorCertificate"));
                        gongguYear.setText(objResult.optString("detailSurveyorWorkAge"));
                        cardNum.setText(objResult.optString("detailWorkLicense"));
                        technologyArea.setText(objResult.optString("detailTechnicalField"));
                        tvTitle.setText(objResult.optString("detailUserName"));

                        phoneNum.setText(objResult.optString("detailMobilePhone"));
                        // Stores the loaded number as the baseline the watcher compares against
                        // and restores. The watcher is attached only after setText, so loading the
                        // form does not trigger a check.
                        temp = phoneNum.getText().toString();
                        phoneNum.addTextChangedListener(new EditChangedListener());

                        email.setText(objResult.optString("detailEmail"));
                        name.setText(objResult.optString("detailUserName"));
                        mSexCode = objResult.optString("detailSex");
                        // Any value other than "1" shows 女.
                        sex.setText(objResult.optString("detailSex").equals("1")?"男":"女");
                        idcard.setText(objResult.optString("detailIdentityNo"));
                        cityCode = objResult.optString("detailDistrictNo")+",";
                        mDetialRolesCode = objResult.optString("detailRolesCode");
                        detailAvatar = objResult.optString("detailAvatar");
                        if (StringUtil.isNull(detailAvatar)){
                            detailAvatar = GloBalParams.DEFAULT_NULL_STR;
                        }
                        // Matching is by character, so a code such as "2,4" ticks the boxes for 2
                        // and 4. A digit anywhere in the string counts.
                        if (mDetialRolesCode.indexOf("8") != -1){
                            cLipei.setChecked(true);
                        }
                        if (mDetialRolesCode.indexOf("2") != -1){
                            cLiangang.setChecked(true);
                        }
                        if (mDetialRolesCode.indexOf("3") != -1){
                            cDiaodugang.setChecked(true);
                        }
                        if (mDetialRolesCode.indexOf("4") != -1){
                            cGonggushi.setChecked(true);
                        }
                        if (mDetialRolesCode.indexOf("5") != -1){
                            cShenheyuan.setChecked(true);
                        }
                        if (mDetialRolesCode.indexOf("6") != -1){
                            cChakanyuan.setChecked(true);
                        }
                        if (mDetialRolesCode.indexOf("7") != -1){
                            cZhuanjia.setChecked(true);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    public void updateInfo() throws ParseException {
        // Each ticked box adds its digit and a comma based on its label. For example, boxes
        // labelled 立案岗 and 专家 give "2,7,".
        String roles = "";
        for (CheckBox checkBox : checkBoxs){
            if (checkBox.isChecked()){
                if (checkBox.getText().toString().equals("立案岗")){
                    roles+="2,";
                }
                if (checkBox.getText().toString().equals("调度岗")){
                    roles+="3,";
                }
                if (checkBox.getText().toString().equals("定损员")){
                    roles+="4,";
                }
                if (checkBox.getText().toString().equals("核损员")){
                    roles+="5,";
                }
                if (checkBox.getText().toString().equals("查勘员")){
                    roles+="6,";
                }
                if (checkBox.getText().toString().equals("专家")){
                    roles+="7,";
                }
                if (checkBox.getText().toString().equals("理赔负责人")){
                    roles+="8,";
                }
            }
        }
        // Nothing ticked, or ticked boxes whose labels match none of the texts, stops here.
        if ("".equals(roles)){
            toast("至少选择一个账号类型");
            return;
        }
        // Cuts the trailing comma: "2,7," becomes "2,7".
        mRoles = roles.substring(0,roles.length()-1);




        String workYear1 = workYear.getText().toString();
        String serviceArea1 = serviceArea.getText().toString();
        String dothing1 = dothing.getText().toString();
        String gongguNum1 = gongguNum.getText().toString();
        String gongguYear1 = gongguYear.getText().toString();
        String cardNum1 = cardNum.getText().toString();
        String technologyArea1 = technologyArea.getText().toString();
        String zhuanye1 = zhuanye.getText().toString();

        // Optional numbers are checked only when filled in; a value is rejected when
        // StringUtil.isContainAll returns true.
        if (!StringUtil.isNull(gongguNum1)){
            if (StringUtil.isContainAll(gongguNum1)){
                toast("公估证号格式不对");
                return;
            }
        }

        if (!StringUtil.isNull(cardNum1)){
            if (StringUtil.isContainAll(cardNum1)){
                toast("执业证号格式不对");
                return;
            }
        }
        // Blank optional fields are sent as the placeholder string, and a blank gonggu year as
        // "0".
        if (StringUtil.isNull(workYear1)){
            workYear1 = GloBalParams.DEFAULT_NULL_STR;
        }
        // Local copies get the placeholder so the shared lists stay as they are. The placeholder
        // gets a trailing comma so the one-character cut in the request works in both cases:
        // "110,120," is sent as "110,120".
        String cityCodeStr = cityCode, xianzhongCodeStr = xianzhongCode;
        if (StringUtil.isNull(serviceArea1)){
            cityCodeStr = GloBalParams.DEFAULT_NULL_STR+",";
        }
        if (StringUtil.isNull(dothing1)){
            xianzhongCodeStr = GloBalParams.DEFAULT_NULL_STR+",";
        }

        if (StringUtil.isNull(gongguNum1)){
            gongguNum1 = GloBalParams.DEFAULT_NULL_STR;
        }
        if (StringUtil.isNull(gongguYear1)){
            gongguYear1 = "0";
        }
        if (StringUtil.isNull(cardNum1)){
            cardNum1 = GloBalParams.DEFAULT_NULL_STR;
        }
        if (StringUtil.isNull(technologyArea1)){
            technologyArea1 = GloBalParams.DEFAULT_NULL_STR;
        }

        if (StringUtil.isNull(zhuanye1)){
            zhuanye1 = GloBalParams.DEFAULT_NULL_STR;
        }
        //必填项
        if (StringUtil.isNull(user.getText().toString())||
                StringUtil.isNull(phoneNum.getText().toString())||
                StringUtil.isNull(name.getText().toString())||
                StringUtil.isNull(sex.getText().toString())||
                StringUtil.isNull(idcard.getText().toString())||
                StringUtil.isNull(email.getText().toString())||
                StringUtil.isNull(mRoles)
        ){
            // These fields have no placeholder and must be filled; mRoles is already known to be
            // non-empty at this point.
            toast(R.string.edit_info);
            return;
        }
        // Only one role branch in this chain runs, checked in this order: 公估师 with 专家, 公估师, 专家,
        // 查勘员. The role checks read the live widget text, so the placeholders set above do not
        // count as filled.
        if (!CertNoUtil.IDCardValidate(idcard.getText().toString())) {
            toast("请输入正确的身份证号码");
            return;
        } else if (!StringUtil.isEmail(email.getText().toString())) {
            toast("请输入合法邮箱地址");
            return;
        } else if (cGonggushi.isChecked()&&cZhuanjia.isChecked()){//公估师且专家
            if (StringUtil.isNull(serviceArea.getText().toString())||
                    StringUtil.isNull(workYear.getText().toString())||
                    StringUtil.isNull(cardNum.getText().toString())||
                    StringUtil.isNull(dothing1)||
                    StringUtil.isNull(zhuanye.getText().toString())){
                toast("“服务区域、从业年限、执业证号、擅长险种、专业”为必填项");
                return;
            }
        } else if (cGonggushi.isChecked()){//公估师
            if (StringUtil.isNull(serviceArea.getText().toString())||
                    StringUtil.isNull(workYear.getText().toString())||
                    StringUtil.isNull(cardNum.getText().toString())||
                    StringUtil.isNull(dothing1)){
                toast("“服务区域、从业年限、执业证号、擅长险种”为必填项");
                return;
            }
        } else if (cZhuanjia.isChecked()){//专家
            if (StringUtil.isNull(serviceArea.getText().toString())||
                    StringUtil.isNull(workYear.getText().toString())||
                    StringUtil.isNull(zhuanye.getText().toString())){
                toast("“服务区域、从业年限、专业”为必填项");
                return;
            }
        } else if (cChakanyuan.isChecked()){//查勘员
            if (StringUtil.isNull(serviceArea.getText().toString())||
                    StringUtil.isNull(workYear.getText().toString())
                    ){
                toast("“服务区域、从业年限”为必填项");
                return;
            }
        }

        // The first argument comes from application.userCode, not from mUserCode.
        String userCode = application.userCode;
        String selectedRoles = mRoles;

        UserRouter.function032(userCode,selectedRoles,user.getText().toString(),name.getText().toString(),
                2,phoneNum.getText().toString(),mSexCode,idcard.getText().toString(),
                workYear1,gongguNum1,gongguYear1,cardNum1,
                technologyArea1,cityCodeStr.substring(0,cityCodeStr.length()-1),xianzhongCodeStr.substring(0,xianzhongCodeStr.length()-1)
                ,email.getText().toString(), detailAvatar, zhuanye1,
                new HttpAgent.ICallback() {
                    @Override
                    public void onFailure(int code, String info) {
                        runOnUiThread(() ->{
                            // Only codes 11, 12 and 13 give a message; any other failure leaves
                            // the screen silent and open.
                            if (code == 11){
                                toast("公司调度岗数量不能超过2个，您不能修改为调度岗！");
                            } else if (code == 12){
                                toast("该手机号码已被注册，您不能修改！");
                            } else if (code == 13){
                                toast("该身份证号码已被注册,您不能修改！");
                            }
                        });
                    }

                    @Override
                    public void onSuccess(@Nullable JSONObject objResult, @Nullable JSONArray arrResult) {
                        runOnUiThread(() ->{
                            // The screen closes only after the server accepts the update.
                            finish();
                        });
                    }
                });
    }


    public void choiceSex() {
        final String[] strs = {"男", "女"};
        ActionSheetDialog dialog = new ActionSheetDialog(this, strs, null);
        dialog.title("性别").titleTextSize_SP(14.5f).layoutAnimation(null).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            // A tap on row 0 gives "1" and 男, and row 1 gives "2" and 女, matching the "1" test
            // used when the form is loaded.
            mSexCode = (position + 1) + "";
            sex.setText(strs[position]);
            dialog.dismiss();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a result is used whenever data is not null, and a null result
        // leaves the lists as they are.
        switch (requestCode) {
            case 23:
                if (data != null){
                    // Adds code and name together so both lists keep the same number of entries;
                    // the display drops only the final comma.
                    xianzhongCode += data.getStringExtra(GloBalParams.XIANZHONG_CODE)+",";
                    xztx += data.getStringExtra(GloBalParams.XIANZHONG_NAME)+",";
                    dothing.setText(xztx.substring(0,xztx.length()-1));
                }

                break;
            case 78://城市
                if (data != null) {
                    // Name and code are added together so that clear2 can later remove the last
                    // pair from both lists.
                    areaTx += data.getStringExtra(GloBalParams.COUNTRY_NAME)+",";
                    serviceArea.setText(areaTx.substring(0,areaTx.length()-1));
                    cityCode += data.getStringExtra(GloBalParams.COUNTRY_CODE)+",";
                }
                break;
        }
    }
    public void request053(){
        // Checks the number now in the field against the server, sending the edited account's code
        // with it.
        UserRouter.function053(phoneNum.getText().toString(), mUserCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String info) {
                runOnUiThread(() ->{
                    com.synevo.u.Log.e("info:" + info);
                    // Code 11 means the number is taken. needTextChanged is turned off while the
                    // old number is put back, so the watcher does not send another check, and then
                    // turned back on.
                    if (code == 11){
                        toast("该手机号码已被注册，您不能使用！");
                        needTextChanged = false;
                        phoneNum.setText(temp);
                        // Puts the cursor at the end of the restored number.
                        phoneNum.setSelection(temp.length());
                        needTextChanged = true;
                    }
                });
            }

            @Override
            public void onSuccess(@Nullable JSONObject objResult, @Nullable JSONArray arrResult) {
                runOnUiThread(() ->{
                    toast("手机号有效");

                });
            }
        });
    }
    /**
     * Phone number as loaded from the server; it is used as the baseline and as the restore value.
     */
    CharSequence temp;
    /**
     * Turns the watcher's server check off while the code itself rewrites the field.
     */
    boolean needTextChanged = true;
    /**
     * Watches the phone field; only afterTextChanged acts, and the other two callbacks only log.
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

            // A check runs only when the text is exactly 11 characters long and the guard flag is
            // on.
            if (s.length() == 11){
                if (!s.equals(temp)){
                    if (needTextChanged) {
                        request053();
                    }
                }
            }
        }
    }
}
