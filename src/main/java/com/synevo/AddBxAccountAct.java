/*
 * Lets a user fill in a form for a new account, turns the checked role boxes into codes, validates
 * the fields and sends everything in one UserRouter.function031 request, closing the screen on
 * success. Service areas and dothing entries are picked one at a time in CityAct and XianzhongAct.
 * onActivityResult appends each returned code and name to comma-terminated strings, the clear
 * buttons empty or shorten those strings, and addAccount strips the trailing comma before sending.
 * initData must run before addAccount, since it builds the check-box list that addAccount walks.
 * Server failures with codes 11 to 14 are shown as toasts on the UI thread.
 */
package com.synevo;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.a.BAct;
import com.synevo.adapter.TypeAdapter;
import com.synevo.networks.HttpAgent;
import com.synevo.networks.UserRouter;
import com.synevo.utils.CertNoUtil;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.StringUtil;
import com.flyco.dialog.widget.ActionSheetDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddBxAccountAct extends BAct{
    @BindView(R.id.c_liangang)
    CheckBox lianCheckBox;
    @BindView(R.id.c_diaodugang)
    CheckBox diaoDuCheckBox;
    @BindView(R.id.c_gonggushi)
    CheckBox gongGuCheckBox;
    @BindView(R.id.c_chakanyuan)
    CheckBox chaKanCheckBox;
    @BindView(R.id.c_shenheyuan)
    CheckBox shenHeCheckBox;
    @BindView(R.id.c_zhuanjia)
    CheckBox zhuanJiaCheckBox;
    @BindView(R.id.c_lipei)
    CheckBox liPeiCheckBox;
    @BindView(R.id.user)
    EditText user;
    @BindView(R.id.phone_num)
    EditText phoneNum;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.idcard)
    EditText idcard;
    /**
     * Sex code sent to the server, "1" or "2"; it starts at "1", but addAccount still rejects an
     * empty sex label, so the user must pick one.
     */
    private String mSexCode="1";

    @BindView(R.id.work_year)
    EditText workYear;
    @BindView(R.id.service_area)
    TextView serviceArea;
    /**
     * Comma-terminated lists built by onActivityResult, e.g. two picks give "c1,c2,"; the code
     * list is sent, and the name list is shown without its last comma.
     */
    private String xianzhongCode = "";
    private String xianZhongText = "";
    @BindView(R.id.dothing)
    TextView dothing;
    @BindView(R.id.gonggu_num)
    EditText gongguNum;
    @BindView(R.id.gonggu_year)
    EditText gongguYear;
    @BindView(R.id.card_num)
    EditText cardNum;
    @BindView(R.id.technology_area)
    EditText techArea;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.pwd)
    TextView pwdText;

    @BindView(R.id.zhuanye)
    EditText zhuanye;
    TypeAdapter mAdapter;
    ArrayList<HashMap<String,Object>> mTypeItems = new ArrayList<>();
    private List<CheckBox> checkBoxs;
    /**
     * Same comma-terminated format, for picks returned from CityAct; the clear2 branch removes the
     * last entry from both strings together.
     */
    private String cityCode = "";
    String areaTx = "";
    /**
     * Comma-separated role codes without a trailing comma, set by addAccount just before the
     * request is built.
     */
    private String mRoles;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_account_bx;
    }

    @Override
    protected void initData() {
        tvTitle.setText("添加账号");

        // The list order sets the order of codes in mRoles, since addAccount appends one code per
        // checked box in this order.
        checkBoxs = new ArrayList<>();
        checkBoxs.add(lianCheckBox);
        checkBoxs.add(diaoDuCheckBox);
        checkBoxs.add(gongGuCheckBox);
        checkBoxs.add(chaKanCheckBox);
        checkBoxs.add(zhuanJiaCheckBox);
        checkBoxs.add(liPeiCheckBox);
        checkBoxs.add(shenHeCheckBox);
    }

    @OnClick({R.id.sex, R.id.work_year, R.id.add_btn, R.id.service_area, R.id.dothing, R.id.clear, R.id.clear2})
    @Override
    public void onViewClicked(View view) {
        // The base class sees the click first; the switch below acts only on this screen's IDs.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.sex:
                choiceSex();
                break;
            case R.id.dothing:
                Intent intent = new Intent(AddBxAccountAct.this, XianzhongAct.class);
                // Request codes 23 and 78 must match the cases in onActivityResult.
                startActivityForResult(intent, 23);
                break;
            case R.id.service_area:
                Intent intent2 = new Intent(AddBxAccountAct.this, CityAct.class);
                startActivityForResult(intent2, 78);
                break;
            case R.id.add_btn:
                addAccount();
                break;
            case R.id.clear:
                // Clears every dothing pick at once, unlike clear2, which removes only the last
                // service area.
                xianzhongCode = "";
                dothing.setText("");
                xianZhongText = "";
                break;
            case R.id.clear2:
                // Drop the most recently added service area
                String[] strs = cityCode.split(",");
                String[] strs1 = areaTx.split(",");
                cityCode = "";
                if (strs!=null){
                    for(int i=0;i<strs.length-1;i++){
                        cityCode+=strs[i]+",";
                    }
                }
                areaTx = "";
                if (strs1!=null){
                    for(int i=0;i<strs1.length-1;i++){
                        areaTx+=strs1[i]+",";
                    }
                }
                // A length above 1 means at least one entry and its comma remain; the trailing
                // comma is cut for display.
                if(areaTx.length()>1){
                    serviceArea.setText(areaTx.substring(0,areaTx.length()-1));
                }else{
                    serviceArea.setText("");
                }
                break;
        }
    }
    public void addAccount() {
        String typeRoles = "";
        // Role codes come from each checked box's visible label, so a label that matches none of
        // these strings adds no code.
        for(CheckBox checkBox:checkBoxs){
            if (checkBox.isChecked()){
                if (checkBox.getText().toString().equals("立案岗")) {
                    typeRoles += "2,";
                }
                if (checkBox.getText().toString().equals("调度岗")) {
                    typeRoles += "3,";
                }
                if (checkBox.getText().toString().equals("定损员")) {
                    typeRoles += "4,";
                }
                if (checkBox.getText().toString().equals("核损员")) {
                    typeRoles += "5,";
                }
                if (checkBox.getText().toString().equals("查勘员")) {
                    typeRoles += "6,";
                }
                if (checkBox.getText().toString().equals("专家")) {
                    typeRoles += "7,";
                }
                if (checkBox.getText().toString().equals("理赔负责人")) {
                    typeRoles += "8,";
                }
            }
        }
        // At least one recognised role is required; the trailing comma is then cut, e.g. "2,6,"
        // becomes "2,6".
        if ("".equals(typeRoles)) {
            toast("至少选择一个账号类型");
            return;
        }else{
            mRoles = typeRoles.substring(0, typeRoles.length() - 1);
        }

        String workYearStr = workYear.getText().toString();
        String serviceAreaStr = serviceArea.getText().toString();
        String dothingText = dothing.getText().toString();
        String gonggunumtxt = gongguNum.getText().toString();
        String ggyeartxt = gongguYear.getText().toString();
        String cardnumetxt = cardNum.getText().toString();
        String techareatxt = techArea.getText().toString();
        String zhuanyetxt = zhuanye.getText().toString();

        // The optional certificate numbers are rejected only when filled in and
        // StringUtil.isContainAll returns true for them.
        if (!StringUtil.isNull(gonggunumtxt)
                &&StringUtil.isContainAll(gonggunumtxt)){
            toast("公估证号格式不对");
            return;
        }
        if (!StringUtil.isNull(cardnumetxt)
                &&StringUtil.isContainAll(cardnumetxt)){
            toast("执业证号格式不对");
            return;
        }

        // Optional fields left empty are replaced by the shared placeholder, or by "0" for the
        // year count, so the request carries a value for each.
        if (StringUtil.isNull(workYearStr)) {
            workYearStr = GloBalParams.DEFAULT_NULL_STR;
        }
        String cityCodeStr = cityCode;
        String xianzhongCodeStr = xianzhongCode;
        // A comma is appended to the placeholder because the request later cuts the last
        // character, leaving the bare placeholder; a real selection already ends with a comma.
        if (StringUtil.isNull(serviceAreaStr)) {
            cityCodeStr = GloBalParams.DEFAULT_NULL_STR + ",";
        }
        if (StringUtil.isNull(dothingText)) {
            xianzhongCodeStr = GloBalParams.DEFAULT_NULL_STR + ",";
        }
        if (StringUtil.isNull(gonggunumtxt)) {
            gonggunumtxt = GloBalParams.DEFAULT_NULL_STR;
        }
        if (StringUtil.isNull(ggyeartxt)) {
            ggyeartxt = "0";
        }
        if (StringUtil.isNull(cardnumetxt)) {
            cardnumetxt = GloBalParams.DEFAULT_NULL_STR;
        }
        if (StringUtil.isNull(techareatxt)) {
            techareatxt = GloBalParams.DEFAULT_NULL_STR;
        }
        if (StringUtil.isNull(zhuanyetxt)) {
            zhuanyetxt = GloBalParams.DEFAULT_NULL_STR;
        }
        // Required fields are checked after the optional defaults are filled in; checking the sex
        // label stops the default mSexCode from being sent when no choice was made.
        if (StringUtil.isNull(user.getText().toString())
                || StringUtil.isNull(phoneNum.getText().toString())
                || StringUtil.isNull(name.getText().toString())
                || StringUtil.isNull(sex.getText().toString())
                || StringUtil.isNull(idcard.getText().toString())
                || StringUtil.isNull(email.getText().toString())
                || StringUtil.isNull(pwdText.getText().toString())
                || StringUtil.isNull(mRoles)) {
            toast(R.string.edit_info);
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

        // Role-specific requirements are checked from the widest combination down, so a user with
        // both boxes checked sees the combined message; these checks read the views, not the
        // defaulted strings above.
        if (gongGuCheckBox.isChecked()
                &&zhuanJiaCheckBox.isChecked()
                &&(StringUtil.isNull(serviceArea.getText().toString())
                ||StringUtil.isNull(workYear.getText().toString())
                ||StringUtil.isNull(cardNum.getText().toString())
                ||StringUtil.isNull(xianzhongCode)
                ||StringUtil.isNull(zhuanye.getText().toString()))
                ){
            toast("“服务区域、从业年限、执业证号、擅长险种、专业”为必填项");
            return;
        }

        if (gongGuCheckBox.isChecked()
                &&(StringUtil.isNull(serviceArea.getText().toString())
                ||StringUtil.isNull(workYear.getText().toString())
                ||StringUtil.isNull(cardNum.getText().toString())
                ||StringUtil.isNull(xianzhongCode))){
            toast("“服务区域、从业年限、执业证号、擅长险种”为必填项");
            return;
        }
        if (zhuanJiaCheckBox.isChecked()
                &&(StringUtil.isNull(serviceArea.getText().toString())
                ||StringUtil.isNull(workYear.getText().toString())
                ||StringUtil.isNull(zhuanye.getText().toString()))){
            toast("“服务区域、从业年限、专业”为必填项");
            return;
        }
        if (chaKanCheckBox.isChecked()
                &&(StringUtil.isNull(serviceArea.getText().toString())
                ||StringUtil.isNull(workYear.getText().toString()))){
            toast("“服务区域、从业年限”为必填项");
            return;
        }
        // The current user's code from the application object is sent as the first request
        // argument.
        final String code = application.userCode;
        UserRouter.function031(code,
                mRoles,user.getText().toString(),
                pwdText.getText().toString(),
                name.getText().toString(),
                phoneNum.getText().toString(),
                mSexCode,
                idcard.getText().toString(),
                workYearStr,
                gonggunumtxt,
                ggyeartxt,
                cardnumetxt,
                techareatxt,
                cityCodeStr.substring(0, cityCodeStr.length() - 1),
                xianzhongCodeStr.substring(0, xianzhongCodeStr.length() - 1),
                email.getText().toString(),
                zhuanyetxt, new HttpAgent.ICallback() {
                    @Override
                    public void onSuccess(@Nullable JSONObject dataObj, @Nullable JSONArray dataArray) {
                        // Success closes the screen without any message.
                        finish();
                    }

                    @Override
                    public void onFailure(final int code, String message) {
                        // Failure toasts are posted to the UI thread; codes other than 11 to 14
                        // show nothing.
                        runOnUiThread(() -> {
                            if (code == 11) {
                                toast("账户已存在！");
                            } else if (code == 12) {
                                toast("公司调度岗数量不能超过2个，您不能修改为调度岗！");
                            } else if (code == 13) {
                                toast("该手机号码已注册！");
                            } else if (code == 14) {
                                toast("该身份证号码已注册！");
                            }
                        });
                    }
                });
    }

    public void choiceSex() {
        String[] sexStr = new String[]{"男", "女"};
        // The options are shown in a fixed order, so the clicked position maps directly to the sex
        // code.
        final ActionSheetDialog dialog = new ActionSheetDialog(this, sexStr, null)
                .title("性别")
                .titleTextSize_SP(14.5f)
                .layoutAnimation(null);
        dialog.show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            // Position 0 gives code "1" and position 1 gives "2"; the label shown comes from the
            // same array.
            mSexCode = (position + 1) + "";
            sex.setText(sexStr[position]);
            dialog.dismiss();
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null Intent changes state; returning without one leaves the lists as they
        // were.
        switch (requestCode) {
            case 23:
                if (data != null) {
                    // Each pick appends one code and one name, so picking the same entry twice
                    // keeps it twice; the display drops the final comma.
                    xianzhongCode += data.getStringExtra(GloBalParams.XIANZHONG_CODE) + ",";
                    xianZhongText += data.getStringExtra(GloBalParams.XIANZHONG_NAME) + ",";
                    dothing.setText(xianZhongText.substring(0, xianZhongText.length() - 1));
                }
                break;
            case 78:
                if (data != null) {
                    areaTx += data.getStringExtra(GloBalParams.COUNTRY_NAME) + ",";
                    cityCode += data.getStringExtra(GloBalParams.COUNTRY_CODE) + ",";
                    serviceArea.setText(areaTx.substring(0, areaTx.length() - 1));
                }
                break;
        }
    }
}
