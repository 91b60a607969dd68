/*
 * Drives a registration form: bound views collect account, company and contact data, while pickers
 * started for a result fill in the region, map location, service areas, logo and registration
 * date. Pressing next checks a few required fields and matching passwords, then verifies the SMS
 * code through SmsRouter.function002. Only on success does nextSave gather every field, substitute
 * placeholders for blanks and hand them as extras to UploadFileAct. Sending a code starts a
 * 60-second MyTimeCount that disables the send button, and typing an 11-character phone number
 * triggers an availability check. The logo is uploaded as soon as it is picked.
 */
package com.synevo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.synevo.a.BAct;
import com.synevo.h.HttpAgent1;
import com.synevo.networks.HttpAgent;
import com.synevo.networks.SmsRouter;
import com.synevo.networks.UserRouter;
import com.synevo.u.Log;
import com.synevo.utils.BitmapUtils;
import com.synevo.utils.GlideImageLoader;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.StringUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//注册
public class RegisterAct extends BAct {
    @BindView(R.id.send_code) TextView sendCode;
    @BindView(R.id.user_name) EditText userName;
    @BindView(R.id.phone_num) EditText phoneNum;
    @BindView(R.id.code_num) EditText codeNum;
    @BindView(R.id.company_name) EditText companyName;
    @BindView(R.id.pwd) EditText pwd;
    @BindView(R.id.re_pwd) EditText rePwd;
    @BindView(R.id.true_name) EditText trueName;
    @BindView(R.id.email_address) EditText emailAddress;
    @BindView(R.id.address) TextView address;
    @BindView(R.id.clear) ImageView clear;
    @BindView(R.id.choice_area) TextView choiceArea;
    @BindView(R.id.one) RadioButton one;
    @BindView(R.id.two) RadioButton two;
    @BindView(R.id.trust_code) EditText trustCode;
    @BindView(R.id.register_time) TextView registerTime;
    @BindView(R.id.register_money) EditText registerMoney;
    @BindView(R.id.zhuanjiashu) EditText zhuanjiashu;
    @BindView(R.id.ggsshu) EditText ggsshu;
    @BindView(R.id.c_logo) ImageView cLogo;

    /**
     * Configured once in initData and used for the logo selection.
     */
    ImagePicker imagePicker;
    /**
     * lat and lng come back from LocationActivity; cityName comes from the area picker and is
     * passed to LocationActivity as "city_name".
     */
    private String lat, lng,cityName;
    /**
     * Request codes let onActivityResult tell the pickers apart; CityAct serves both 11 and 14, so
     * only the code decides between the home region and an added service area.
     */
    private final static int REQ_TAKE_AREA = 11;
    private final static int REQ_TAKE_LOCATION = 12;
    private final static int REQ_TAKE_LOGO = 13;
    private final static int REQ_TAKE_SERVICE_AREA = 14;

    /**
     * Sent as "com_type"; registerAccount overwrites it from the one/two radio buttons, otherwise
     * "1" stays.
     */
    public String mComType = "1";
    private MyTimeCount mc;
    /**
     * areaTx holds service area names and cityCode their codes, as parallel lists with a comma
     * after each entry, e.g. "X,Y," and "1,2,"; the clear button and onActivityResult keep both in
     * step.
     */
    private String areaTx = "";
    private String areaNum;//县级代码
    /**
     * Replaced by the URL from the upload response, or reset to this placeholder when the upload
     * fails.
     */
    String logoImgUrl = GloBalParams.DEFAULT_NULL_STR;

    @BindView(R.id.nan) RadioButton nan;
    @BindView(R.id.nv) RadioButton nv;
    /**
     * Stays null until registerAccount finds nan or nv checked.
     */
    public String sexCode;//男1    女2

    @BindView(R.id.service_area) TextView serviceArea;
    private String cityCode = "";
    /**
     * Captured when the activity is created and used only as the date picker's initial selection.
     */
    Calendar now = Calendar.getInstance();
    @BindView(R.id.shoudong) TextView shoudong;

    @Override
    protected void initData() {
        // Sets up the picker for one image, with a camera entry and no cropping, before the logo
        // picker can be opened.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //不裁剪

        tvTitle.setText("注册");
        // The watcher calls request052 once the phone field holds exactly 11 characters.
        phoneNum.addTextChangedListener(new EditChangedListener());
    }
    @Override public int getLayoutId() {return R.layout.activity_register;}

    @OnClick({R.id.next_btn, R.id.send_code, R.id.choice_area, R.id.com_address_layout, R.id.clear, R.id.service_area, R.id.register_time, R.id.c_logo})
    @Override public void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {
            case R.id.send_code:smsSend();break;
            case R.id.com_address_layout:startActivityForResult(new Intent(this,LocationActivity.class).putExtra("city_name",cityName).putExtra("nameText",address.getText().toString()),REQ_TAKE_LOCATION);break;
            case R.id.choice_area:startActivityForResult(new Intent(this, CityAct.class), REQ_TAKE_AREA);break;
            case R.id.c_logo:startActivityForResult(new Intent(this, ImageGridActivity.class), REQ_TAKE_LOGO);break;
            // Only user name, company, password and its repeat are checked here; nextSave checks a
            // longer list after the SMS code is verified.
            case R.id.next_btn:
                if (!StringUtil.isNull(userName.getText().toString()) &&
                        !StringUtil.isNull(companyName.getText().toString()) &&
                        !StringUtil.isNull(pwd.getText().toString()) &&
                        !StringUtil.isNull(rePwd.getText().toString())) {
                    if(pwd.getText().toString().equals(rePwd.getText().toString())){
                        registerAccount();
                    }else {
                        toast("两次输入密码不一致");
                    }
                } else {
                    toast(R.string.edit_info);
                }
                break;
            case R.id.service_area:startActivityForResult(new Intent(this, CityAct.class), REQ_TAKE_SERVICE_AREA);break;
            case R.id.clear:
                // 去掉最后一个已选的服务区域
                String[] str = cityCode.split(",");
                String[] str1 = areaTx.split(",");
                cityCode = "";
                if (str != null)
                    for (int i = 0; i < str.length - 1; i++)
                        cityCode += str[i] + ",";
                areaTx = "";
                if (str1 != null)
                    for (int i = 0; i < str1.length - 1; i++)
                        areaTx += str1[i] + ",";
                // Strips the trailing comma for display, e.g. "X," shows "X"; an empty list clears
                // the text.
                if (areaTx.length() > 1)
                    serviceArea.setText(areaTx.substring(0, areaTx.length() - 1));
                else
                    serviceArea.setText("");
                break;
            case R.id.register_time:
                onYearMonthDayPicker(v);
                break;
        }
    }

    /**
     * Reads the radio buttons into mComType and sexCode, then asks the server to verify the code
     * for the trimmed phone number, and nextSave runs only from the success callback. An empty
     * code returns here before any request.
     */
    public void registerAccount() {
        if (one.isChecked())
            mComType = "1";
        if (two.isChecked())
            mComType = "2";
        if (nan.isChecked())
            sexCode = "1";
        if (nv.isChecked())
            sexCode = "2";

        if(StringUtil.isNull(codeNum.getText().toString())){
            return;
        }
        SmsRouter.function002(phoneNum.getText().toString().trim(), codeNum.getText().toString(), new HttpAgent.ICallback() {
            @Override public void onSuccess(@Nullable JSONObject result, @Nullable JSONArray results) {
                // View work from both callbacks is posted with runOnUiThread.
                runOnUiThread(()-> nextSave());
            }

            @Override public void onFailure(int ret, String info) {
                runOnUiThread(()-> toast("手机验证码不正确"));
            }
        });

    }

    public void nextSave() {
        String userNamestr = userName.getText().toString();
        String companyNamestr = companyName.getText().toString();
        String pwdstr = pwd.getText().toString();
        String trueNamestr = trueName.getText().toString();
        String phonestr = phoneNum.getText().toString();
        String emailstr = emailAddress.getText().toString();
        String addressstr = address.getText().toString();
        String truseCode = trustCode.getText().toString();
        String registerTimeStr = registerTime.getText().toString();
        String reTimeStr = registerMoney.getText().toString();
        String zhuanjiashu_str = zhuanjiashu.getText().toString();
        String gonggushishu_str = ggsshu.getText().toString();

        // Placeholders keep every extra non-empty for the next screen. They are written back into
        // the fields, so areaNum, lat and lng keep these values after this call.
        String serviceAreaStr = StringUtil.isNull(cityCode) ? GloBalParams.DEFAULT_NULL_STR : cityCode;
        if (StringUtil.isNull(gonggushishu_str)) gonggushishu_str = GloBalParams.DEFAULT_NULL_STR;
        if (StringUtil.isNull(zhuanjiashu_str)) zhuanjiashu_str = GloBalParams.DEFAULT_NULL_STR;
        if (StringUtil.isNull(areaNum)) areaNum = GloBalParams.DEFAULT_NULL_STR;
        if (StringUtil.isNull(addressstr)) addressstr = GloBalParams.DEFAULT_NULL_STR;
        if (StringUtil.isNull(lng)) lng = "0";
        if (StringUtil.isNull(lat)) lat = "0";
        // An empty date and an empty capital both go out as "0" rather than the string
        // placeholder.
        if (StringUtil.isNull(registerTimeStr)) registerTimeStr = "0";
        if (StringUtil.isNull(reTimeStr)) reTimeStr = "0";

        // trustCode, true name and email are required here but not by the next button, so a form
        // can pass the code check and still stop here with the edit_info toast.
        if (!StringUtil.isNull(userNamestr) &&
                !StringUtil.isNull(companyNamestr) &&
                !StringUtil.isNull(pwdstr) &&
                !StringUtil.isNull(phonestr) &&
                !StringUtil.isNull(truseCode) &&
                !StringUtil.isNull(trueNamestr) &&
                !StringUtil.isNull(emailstr)) {

            // "address" carries areaNum, the county code from CityAct, while "address_detail"
            // carries the location text; "service_area" keeps cityCode's trailing comma, e.g.
            // "1,2,".
            startActivity(new Intent(this, UploadFileAct.class)
                    .putExtra("user_name", userNamestr)
                    .putExtra("com_name", companyNamestr)
                    .putExtra("pwd", pwdstr)
                    .putExtra("true_name", trueNamestr)
                    .putExtra("phone", phonestr)
                    .putExtra("email", emailstr)
                    .putExtra("address", areaNum)
                    .putExtra("address_detail", addressstr)
                    .putExtra("lat", lat)
                    .putExtra("com_type", mComType)
                    .putExtra("lng", lng)
                    .putExtra("truseCode", truseCode)
                    .putExtra("service_area", serviceAreaStr)
                    .putExtra("register_time", registerTimeStr)
                    .putExtra("register_money", reTimeStr)
                    .putExtra("logo_url", logoImgUrl)
                    .putExtra("zhuanjiashu", zhuanjiashu_str)
                    .putExtra("gonggushishu", gonggushishu_str)
                    .putExtra("sex", sexCode));
        } else {
            toast(getString(R.string.edit_info));
        }
    }

    /**
     * Requires at least 11 characters after trimming; e.g. "1380013" only shows the toast, while a
     * longer string is requested as is.
     */
    private void smsSend() {
        String phone = phoneNum.getText().toString().trim();
        if (phone.length() < 11 || StringUtil.isNull(phone)) {
            StringUtil.showToast(this, "请输入11位的正确手机号!");
        } else {
            requestSMS(phone);
        }
    }

    /**
     * On success a new 60-second countdown replaces any running one, so repeated sends leave a
     * single timer writing the button; failure info goes to StringUtil.showonFailure.
     */
    public void requestSMS(String phone) {
        SmsRouter.function001(phone, new HttpAgent.ICallback() {
            @Override public void onFailure(int ret, String info) {
                StringUtil.showonFailure(RegisterAct.this, info);
            }

            @Override public void onSuccess(@Nullable JSONObject result, @Nullable JSONArray results) {
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        if (mc != null) mc.cancel();
                        mc = new MyTimeCount(60000, 1000);
                        mc.start();
                    }
                });
            }
        });
    }

    /**
     * Area, location and service area results are taken whenever data is non-null; only the logo
     * case also checks the result code.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_TAKE_AREA:
                if (data != null) {
                    // cityName is kept for the next LocationActivity launch; areaNum becomes the
                    // county code sent as "address".
                    cityName = data.getStringExtra(GloBalParams.CITY_NAME);
                    this.areaNum = data.getStringExtra(GloBalParams.COUNTRY_CODE);
                    choiceArea.setText(data.getStringExtra(GloBalParams.PROVINCE_NAME) + " "+data.getStringExtra(GloBalParams.CITY_NAME)  + " " + data.getStringExtra(GloBalParams.COUNTRY_NAME));
                }
                break;
            case REQ_TAKE_LOCATION:
                if (data != null) {
                    lat = data.getStringExtra("lat");
                    lng = data.getStringExtra("lng");
                    // Prefers the picked place name and falls back to the "nameText" extra when
                    // the name is null or empty.
                    if (data.getStringExtra("name") != null && !data.getStringExtra("name").equals(""))
                        address.setText(data.getStringExtra("name"));
                    else
                        address.setText(data.getStringExtra("nameText"));
                }
                break;
            case REQ_TAKE_LOGO:
                //添加图片返回
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    // Only the first image is used: a downsampled bitmap, bounded by 200 and 550,
                    // is shown as a preview while the full file at the same path is uploaded.
                    Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFile(images.get(0).path, 200, 550);
                    cLogo.setImageBitmap(bitmap);
                    uploadFile(images.get(0));
                }
                break;
            case REQ_TAKE_SERVICE_AREA:
                if (data != null) {
                    // Appends rather than replaces, so each pick adds one entry; picking X (code
                    // 1) then Y (code 2) gives "X,Y," and "1,2," and displays "X,Y".
                    areaTx += data.getStringExtra(GloBalParams.COUNTRY_NAME) + ",";
                    cityCode += data.getStringExtra(GloBalParams.COUNTRY_CODE) + ",";
                    serviceArea.setText(areaTx.substring(0, areaTx.length() - 1));
                }
                break;
        }
    }

    /**
     * Uploads the logo and stores the returned URL in logoImgUrl. Until a response like
     * {"result":{"url":...}} is parsed, logoImgUrl keeps its previous value, which is what
     * nextSave sends. On error or an unexpected response, logoImgUrl is reset and the user is told.
     */
    public void uploadFile(ImageItem imageItem) {
        File files = new File(imageItem.path);

        OkHttpUtils.post()
                .addFile("file", files.getName(), files)
                .url(HttpAgent1.baseURL + "/upload/function001")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("upload_image:ERROR", e);
                        logoImgUrl = GloBalParams.DEFAULT_NULL_STR;
                        toast("图片上传失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        // Closes StringUtil's dialog before parsing, whatever the response holds.
                        StringUtil.closeDialog();
                        JSONObject jsonObject;
                        try {
                            // A response without a "result" object or a "url" string throws
                            // JSONException and takes the reset path below.
                            jsonObject = (new JSONObject(response)).getJSONObject("result");
                            logoImgUrl = jsonObject.getString("url");

                        } catch (JSONException e) {
                            e.printStackTrace();
                            logoImgUrl = GloBalParams.DEFAULT_NULL_STR;
                            toast("图片上传失败");
                        }
                    }
                });
    }

    /**
     * Cancels the countdown so it stops writing to sendCode once the activity is gone.
     */
    @Override protected void onDestroy() {
        if (mc != null) mc.cancel();
        super.onDestroy();
    }

    /**
     * Disables sendCode as soon as it is constructed, before start is called; onTick shows whole
     * seconds left, e.g. 42500 ms remaining shows 42, and onFinish re-enables the button.
     */
    class MyTimeCount extends CountDownTimer {
        public MyTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            sendCode.setEnabled(false);
        }

        @Override public void onFinish() {
            sendCode.setText("重新发送");
            sendCode.setEnabled(true);
        }

        @Override public void onTick(long millisUntilFinished) {
            sendCode.setText(millisUntilFinished / 1000 + "秒后重发");
        }
    }

    /**
     * Shows a date wheel limited to 1990-01-01 through 2111-01-11 and starting on the date held in
     * now; Calendar.MONTH is zero-based, hence the +1. The wheel listeners only update the title
     * while scrolling; registerTime gets "year-month-day" when a date is picked, and nextSave
     * sends it as register_time.
     */
    public void onYearMonthDayPicker(View v) {
        DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setRangeEnd(2111, 1, 11);
        picker.setRangeStart(1990, 1, 1);
        picker.setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                registerTime.setText(year + "-" + month + "-" + day);
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }


    /**
     * Only afterTextChanged acts; the other two callbacks just log.
     */
    class EditChangedListener implements TextWatcher {

        @Override public void beforeTextChanged (CharSequence charSequence,int start, int count, int after) {
            Log.e("输入文本之前的状态");
        }

        @Override public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            Log.e("输入文字中的状态，count是一次性输入字符数");
        }

        @Override public void afterTextChanged(Editable editable) {
            Log.e("输入文字后的状态");
            // Fires on every edit that leaves exactly 11 characters, so editing a digit within a
            // full number queries again; clearing the field after a rejection leaves 0 characters
            // and sends nothing.
            if(editable.length()==11){request052();}
        }
    }

    /**
     * Asks the server whether the number can be registered: success shows a toast, failure code 11
     * clears the phone field, and any other failure is only logged.
     */
    public void request052() {
        UserRouter.function052(phoneNum.getText().toString(), new HttpAgent.ICallback() {
            @Override public void onSuccess(@Nullable JSONObject result, @Nullable JSONArray results) {
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        toast("手机号有效");
                    }
                });
            }

            @Override public void onFailure(int code, String info) {
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        Log.e("info:" + info);
                        if (code == 11) {
                            toast("该手机号码已被注册，您不能使用！");
                            phoneNum.setText("");
                        }
                    }
                });
            }

        });
    }

}
