/*
 * Collects a new account's details in a form and submits them to the server. Role checkboxes
 * become a comma-joined list of role codes, and empty optional fields get placeholder values.
 * Required fields are checked in layers: fields that are always required, then ID card and email
 * format, then extra fields that depend on the chosen roles. Insurance types and service areas are
 * picked in other activities started for a result; they accumulate in comma-terminated strings
 * that the clear buttons reset. A successful request closes the screen, and a failure with a
 * non-zero status shows a toast.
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
import java.util.List;

public class AddAccountAct extends BAct {

    @BindView(R.id.user)
    EditText userEditText;
    @BindView(R.id.pwd)
    TextView pwdText;
    @BindView(R.id.name)
    EditText nameEditText;
    @BindView(R.id.phone_num)
    EditText phoneNumEditText;
    @BindView(R.id.sex)
    TextView sexText;
    @BindView(R.id.idcard)
    EditText idcardEditText;
    @BindView(R.id.work_year)
    EditText workYearEditText;
    @BindView(R.id.service_area)
    TextView serviceAreaText;
    @BindView(R.id.gonggu_num)
    EditText ggNumEditText;
    @BindView(R.id.gonggu_year)
    EditText ggYearEditText;
    @BindView(R.id.card_num)
    EditText cardNumEditText;
    @BindView(R.id.dothing)
    TextView dothingText;
    @BindView(R.id.technology_area)
    EditText techAreaEditText;
    @BindView(R.id.zhuanye)
    EditText zhuanYeEditText;
    @BindView(R.id.c_liangang)
    CheckBox liAnCheckBox;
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
    @BindView(R.id.c_lingdao)
    CheckBox lingDaoCheckBox;
    @BindView(R.id.email)
	EditText emailEditText;

    TypeAdapter mAdapter;

    /**
     * mSexCode starts at "1", the code choiceSex assigns to the first option, so an untouched sex
     * field submits that value. xianzhongCode, xianZhongText, cityCode and areaTx each hold
     * comma-terminated lists built up by onActivityResult.
     */
    private String mSexCode = "1", xianzhongCode = "", xianZhongText = "", cityCode = "", mRoles;
    private List<CheckBox> checkBoxs = new ArrayList<>();

    @Override
    protected void initData() {
        tvTitle.setText("添加账号");
        // Order here only decides the loop order in addAccount; each box's role code comes from
        // its label text, not from its position.
        checkBoxs.add(liAnCheckBox);
        checkBoxs.add(diaoDuCheckBox);
        checkBoxs.add(gongGuCheckBox);
        checkBoxs.add(chaKanCheckBox);
        checkBoxs.add(zhuanJiaCheckBox);
        checkBoxs.add(lingDaoCheckBox);
        checkBoxs.add(shenHeCheckBox);
    }

    @OnClick({R.id.sex, 2131297393, R.id.add_btn, R.id.service_area, R.id.dothing, R.id.clear, R.id.clear2})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.add_btn:
                addAccount();
                break;
            case R.id.clear:
                // Resets both the code list and the display list, so later picks start a new list
                // instead of appending to the old one.
                xianzhongCode = "";
                dothingText.setText("");
                xianZhongText = "";
                break;
            case R.id.clear2:
                cityCode = "";
                serviceAreaText.setText("");
                areaTx = "";
                break;
            case R.id.dothing:
                // Request codes 23 and 78 must match the branches in onActivityResult.
                startActivityForResult(new Intent(this, XianzhongAct.class), 23);
                break;
            case R.id.service_area:
                startActivityForResult(new Intent(this, CityAct.class), 78);
                break;
            case R.id.sex:
                choiceSex();
                break;
            default:
                break;
        }
    }

    public void addAccount() {
        String roles = "";
        // Builds a comma-terminated list in checkbox order. For example, ticking the gongGu and
        // shenHe boxes gives "4,5,". A checked box whose text matches none of the labels adds
        // nothing.
        for (CheckBox checkBox : checkBoxs) {
            if (checkBox.isChecked()) {
                if (checkBox.getText().toString().equals("立案岗")) {
                    roles += "2,";
                }
                if (checkBox.getText().toString().equals("调度岗")) {
                    roles += "3,";
                }
                if (checkBox.getText().toString().equals("公估师")) {
                    roles += "4,";
                }
                if (checkBox.getText().toString().equals("审核员")) {
                    roles += "5,";
                }
                if (checkBox.getText().toString().equals("查勘员")) {
                    roles += "6,";
                }
                if (checkBox.getText().toString().equals("专家")) {
                    roles += "7,";
                }
                if (checkBox.getText().toString().equals("公司领导")) {
                    roles += "8,";
                }
            }
        }

        // The list is empty when no box with a known label is checked. Otherwise the trailing
        // comma is dropped, so "4,5," becomes "4,5".
        if ("".equals(roles)) {
            toast("至少选择一个账号类型");
            return;
        } else {
            mRoles = roles.substring(0, roles.length() - 1);
        }

        String workYear = workYearEditText.getText().toString();
        String serviceArea = serviceAreaText.getText().toString();
        String doThing = dothingText.getText().toString();
        String ggNum = ggNumEditText.getText().toString();
        String ggYear = ggYearEditText.getText().toString();
        String cardNum = cardNumEditText.getText().toString();
        String techArea = techAreaEditText.getText().toString();
        String zhuanYe = zhuanYeEditText.getText().toString();
        String cityParam = cityCode, xianzhongParam = xianzhongCode;

        // The format checks run only when a number was typed, because empty values are replaced by
        // a placeholder below.
        if (!StringUtil.isNull(ggNum)) {
            if (StringUtil.isContainAll(ggNum)) {
                toast("公估证号格式不对");
                return;
            }
        }
        if (!StringUtil.isNull(cardNum)) {
            if (StringUtil.isContainAll(cardNum)) {
                toast("执业证号格式不对");
                return;
            }
        }

        if (StringUtil.isNull(workYear)) {
            workYear = GloBalParams.DEFAULT_NULL_STR;
        }
        // The city and type parameters get a trailing comma to match the shape of cityCode and
        // xianzhongCode. The request strips the last character from both in every case, so the
        // comma must be there.
        if (StringUtil.isNull(serviceArea)) {
            cityParam = GloBalParams.DEFAULT_NULL_STR + ",";
        }
        if (StringUtil.isNull(doThing)) {
            xianzhongParam = GloBalParams.DEFAULT_NULL_STR + ",";
        }
        if (StringUtil.isNull(ggNum)) {
            ggNum = GloBalParams.DEFAULT_NULL_STR;
        }
        // Years of certification default to "0" rather than to the placeholder.
        if (StringUtil.isNull(ggYear)) {
            ggYear = "0";
        }
        if (StringUtil.isNull(cardNum)) {
            cardNum = GloBalParams.DEFAULT_NULL_STR;
        }
        if (StringUtil.isNull(techArea)) {
            techArea = GloBalParams.DEFAULT_NULL_STR;
        }
        if (StringUtil.isNull(zhuanYe)) {
            zhuanYe = GloBalParams.DEFAULT_NULL_STR;
        }

        // Any empty required field shows one generic toast and stops. mRoles is non-empty by this
        // point, because an empty role list has already returned.
        if (StringUtil.isNull(userEditText.getText().toString()) || StringUtil.isNull(phoneNumEditText.getText().toString())
                || StringUtil.isNull(nameEditText.getText().toString())
                || StringUtil.isNull(sexText.getText().toString())
                || StringUtil.isNull(idcardEditText.getText().toString())
                || StringUtil.isNull(emailEditText.getText().toString())
                || StringUtil.isNull(pwdText.getText().toString())
                || StringUtil.isNull(mRoles)) {
            toast(R.string.edit_info);
        } else {
            // Format checks run only after every required field is present, and the first failure
            // stops the submission.
            if (!CertNoUtil.validate(idcardEditText.getText().toString())) {
                toast("请输入正确的身份证号码");
                return;
            }
            if (!StringUtil.isEmail(emailEditText.getText().toString())) {
                toast("请输入合法邮箱地址");
                return;
            }
            // Role checks read the widgets, not the locals above, because those locals may already
            // hold placeholders that would pass isNull. With both gongGu and zhuanJia ticked, this
            // combined rule runs first and also requires zhuanYe; the gongGu rule below then runs
            // as well.
            if (gongGuCheckBox.isChecked() && zhuanJiaCheckBox.isChecked()) {
                // The insurance-type requirement tests xianzhongCode rather than the label text,
                // so a type counts only when it was picked through XianzhongAct.
                if (!StringUtil.isNull(serviceAreaText.getText().toString()) && !StringUtil.isNull(workYearEditText.getText().toString()) && !StringUtil.isNull(cardNumEditText.getText().toString())
                        && !StringUtil.isNull(xianzhongCode) && !StringUtil.isNull(zhuanYeEditText.getText().toString())) {

                } else {
                    toast("“服务区域、从业年限、执业证号、擅长险种、专业”为必填项");
                    return;
                }
            }
            if (gongGuCheckBox.isChecked()) {
                if (!StringUtil.isNull(serviceAreaText.getText().toString()) && !StringUtil.isNull(workYearEditText.getText().toString()) && !StringUtil.isNull(cardNumEditText.getText().toString())
                        && !StringUtil.isNull(xianzhongCode)) {

                } else {
                    toast("“服务区域、从业年限、执业证号、擅长险种”为必填项");
                    return;
                }
            } else if (zhuanJiaCheckBox.isChecked()) {
                if (!StringUtil.isNull(serviceAreaText.getText().toString()) && !StringUtil.isNull
                        (workYearEditText.getText().toString() )&& !StringUtil.isNull(zhuanYeEditText.getText().toString())) {

                } else {
                    toast("“服务区域、从业年限、专业”为必填项");
                    return;
                }
            }

            // This rule is checked on its own, apart from the two above, so it applies on top of
            // them.
            if (chaKanCheckBox.isChecked()) {
                if (!StringUtil.isNull(serviceAreaText.getText().toString()) && !StringUtil.isNull
                        (workYearEditText.getText().toString())) {

                } else {
                    toast("“服务区域、从业年限”为必填项");
                    return;
                }
            }
            String userCode = application.userCode;
            // cityParam and xianzhongParam both end with a comma here, so cutting the last
            // character yields, for example, "a,b" or the bare placeholder.
            UserRouter.function031(userCode,
                    mRoles, userEditText.getText().toString(), pwdText.getText().toString(),
                    nameEditText.getText().toString(), phoneNumEditText.getText().toString(), mSexCode,
                    idcardEditText.getText().toString(), workYear, ggNum, ggYear, cardNum, techArea,
                    cityParam.substring(0, cityParam.length() - 1), xianzhongParam.substring(0, xianzhongParam.length() - 1),
                    emailEditText.getText().toString(), zhuanYe, new HttpAgent.ICallback() {
                        @Override
                        public void onFailure(int status, String message) {
                            // The toast is posted to the UI thread, and a status of 0 shows no
                            // message.
                            runOnUiThread(() -> {
                                if (status != 0) {
                                    toast("账户已存在！");
                                }
                            });
                        }

                        @Override
                        public void onSuccess(@Nullable JSONObject obj, @Nullable JSONArray arr) {
                            // On success the form closes and returns to the previous screen.
                            finish();

                        }
                    });
        }
    }

    /**
     * Display names of the picked service areas, kept in step with cityCode and reset by the
     * clear2 button.
     */
    String areaTx = "";

    /**
     * Shows a two-item sheet where position 0 maps to code "1" and position 1 to "2". The chosen
     * label is copied into sexText, so the required-field check sees it.
     */
    public void choiceSex() {
        String[] data = {"男", "女"};
        ActionSheetDialog dialog = new ActionSheetDialog(this, data, null);
        dialog.title("性别").titleTextSize_SP(14.5f).layoutAnimation(null).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            mSexCode = (position + 1) + "";
            sexText.setText(data[position]);
            dialog.dismiss();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each returned pick is appended rather than replacing the earlier ones, and duplicates
        // are kept. For example, picking A then B leaves the code list as "A,B," and shows "A,B"
        // once the last comma is dropped. Any result that carries data is appended, whatever its
        // result code.
        if (requestCode == 23) {
            if (data != null) {
                xianzhongCode += data.getStringExtra(GloBalParams.XIANZHONG_CODE) + ",";
                xianZhongText += data.getStringExtra(GloBalParams.XIANZHONG_NAME) + ",";
                dothingText.setText(xianZhongText.substring(0, xianZhongText.length() - 1));
            }
        } else if (requestCode == 78) {
            if (data != null) {
                areaTx += data.getStringExtra(GloBalParams.COUNTRY_NAME) + ",";
                cityCode += data.getStringExtra(GloBalParams.COUNTRY_CODE) + ",";
                serviceAreaText.setText(areaTx.substring(0, areaTx.length() - 1));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_account;
    }
}
