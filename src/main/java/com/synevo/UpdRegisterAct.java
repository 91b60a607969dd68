/*
 * Loads an existing user's registration details and the linked company's details into an editable
 * form, then forwards the edited values to ComFileupdAct. initData reads the launching extras and
 * calls getDetailData. Its response fills the user fields and chains getComDetial with the company
 * code it returns. Editing the phone number to 11 characters triggers an availability check
 * through EditChangedListener and request052. Submitting runs registerAccount, which verifies the
 * SMS code with the server and, only on success, calls nextSave to validate required fields and
 * start the next screen. Picker screens report back through onActivityResult, keyed by the
 * REQ_TAKE_* codes.
 */
package com.synevo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.synevo.a.BAct;
import com.synevo.h.HttpAgent1;
import com.synevo.networks.CompanyRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.networks.SmsRouter;
import com.synevo.networks.UserRouter;
import com.synevo.u.Log;
import com.synevo.utils.BitmapUtils;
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

public class UpdRegisterAct extends BAct {


    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.company_name)
    EditText companyName;
    @BindView(R.id.true_name)
    EditText trueName;
    @BindView(R.id.code_num)
    EditText codeNum;
    @BindView(R.id.send_code)
    TextView sendCode;
    @BindView(R.id.phone_num)
    EditText phoneNum;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.choice_area)
    TextView choiceArea;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.service_area)
    TextView serviceArea;
    @BindView(R.id.register_time)
    TextView registerTime;
    @BindView(R.id.email_address)
    EditText emailAddress;
    @BindView(R.id.trust_code)
    EditText trustCode;
    @BindView(R.id.register_money)
    EditText registerMoney;
    /**
     * Default company type sent as com_type. registerAccount overwrites it from the radio buttons;
     * if neither button is checked, the last value is kept.
     */
    public String mComType = "1"; //公司类型
    @BindView(R.id.c_logo)
    ImageView cLogo; //logo
    private String mUserCode;
    private String mPassword;
    /**
     * Stays null unless nan or nv is checked when registerAccount runs, and is then forwarded as
     * the sex extra.
     */
    private String sexCode;
    /**
     * areaNum comes from the company detail response or from the city picker's COUNTRY_CODE. The
     * other strings are copied from the company detail response and passed on unchanged as extras.
     */
    String areaNum, qita, yingye, xuke, nashui, weituo, shoukuan;
    /**
     * Set from the user detail response and replaced when the location picker returns.
     */
    String lat, lng;
    /**
     * Comma-terminated list of picked service-area codes, kept parallel to areaTx. For example,
     * picking codes 101 and 102 gives "101,102,", which is sent with its trailing comma as
     * service_area.
     */
    private String cityCode = "";
    /**
     * Only one countdown runs at a time: the old timer is cancelled before a new one starts, and
     * onDestroy cancels the current one.
     */
    MyTimeCount mc;
    /**
     * The request codes below let onActivityResult tell which picker returned.
     */
    private static final int REQ_TAKE_AREA = 11;
    private static final int REQ_TAKE_LOCATION = 12;
    private static final int REQ_TAKE_LOGO = 13;
    private static final int REQ_TAKE_SERVICE_AREA = 14;

    /**
     * Comma-terminated list of service-area names, in the same order as cityCode. Its final comma
     * is stripped only for display.
     */
    private String areaTx = "";
    @BindView(R.id.one)
    RadioButton one;
    @BindView(R.id.two)
    RadioButton two;
    @BindView(R.id.nan)
    RadioButton nan;
    @BindView(R.id.nv)
    RadioButton nv;
    @BindView(R.id.zhuanjiashu)
    EditText zhuanjiashu;
    @BindView(R.id.ggsshu)
    EditText ggsshu;
    /**
     * Stays at the default until a logo upload returns a url.
     */
    String logoImgUrl = GloBalParams.DEFAULT_NULL_STR;//logo地址

    /**
     * Captured when the activity is constructed and used only as the date picker's initial
     * selection.
     */
    Calendar now = Calendar.getInstance();
    /**
     * Passed to LocationActivity as city_name. It is set from the company address text and later
     * from the city picker.
     */
    String cityName;
    @Override
    public int getLayoutId() {
        return R.layout.activity_upd_register;
    }

    @Override
    protected void initData() {
        tvTitle.setText("注册资料修改");
        // user_code drives the detail request and is forwarded to the next screen.
        mUserCode = getIntent().getStringExtra("user_code");
        mPassword = getIntent().getStringExtra("password");
        getDetailData();
    }

    public void getDetailData(){
        // onFailure here reports the message without switching to the UI thread; only onSuccess
        // posts to it.
        UserRouter.function022(mUserCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String msg) {
                StringUtil.showonFailure(UpdRegisterAct.this,msg);
            }

            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) {
                // The form's views are filled on the UI thread.
                runOnUiThread(()->{ try {
                        // object is nullable. A null response throws inside this try, the
                        // exception is printed, and the remaining fields stay empty.
                        userName.setText(object.optString("detailCreatedAdmin"));
                    companyName.setText(object.optString("detailCompanyName"));
                    trueName.setText(object.optString("detailUserName"));
                    phoneNum.setText(object.optString("detailMobilePhone"));
                    // Records the loaded number as the baseline. The listener is added only after
                    // setText, so filling the field here never triggers an availability check.
                    temp = phoneNum.getText().toString();
                    phoneNum.addTextChangedListener(new EditChangedListener());
                    emailAddress.setText(object.optString("detailEmail"));
                    lat = object.optString("detailLatitude");
                    lng = object.optString("detailLongitude");
                    // The company request uses the code from this response, so company fields load
                    // only after the user fields.
                    getComDetial(object.optString("detailCompanyCode"));
                }catch (Exception ex){
                    ex.printStackTrace();
                } });
            }
        });
    }

    public void getComDetial(String comCode){
        CompanyRouter.function006(comCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String msg) {
                StringUtil.showonFailure(UpdRegisterAct.this, msg);
            }

            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) {
                runOnUiThread(()-> { try {
                    choiceArea.setText(object.optString("detailCompanyAddr"));
                    // The displayed address text and its code are kept separately. The code is
                    // what nextSave forwards as areaNum.
                    areaNum = object.optString("detailAddr");
                    address.setText(object.optString("detailAddrDetail"));
                    cityName = object.optString("detailCompanyAddr");
                    yingye = object.optString("detailBusinessLicense");
                    nashui = object.optString("detailGeneralTaxpayer");
                    qita = object.optString("detailOtherFile");
                    xuke = object.optString("detailWorkLicense");
                    weituo = object.optString("detailEntrustFile");
                    shoukuan = object.optString("detailPaymentAccount");
                    trustCode.setText(object.optString("detailCreditCode"));
                }catch (Exception ex){
                    ex.printStackTrace();
                } });
            }
        });
    }

    @Override
    @OnClick({R.id.send_code, R.id.register_time, R.id.next_btn,
            R.id.choice_area, R.id.clear, R.id.address,
            R.id.c_logo, R.id.service_area})
    public void onViewClicked(View view) {
        // Base handling runs before the switch on the clicked id.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.register_time://登记日期
                onYearMonthDayPicker(view);
                break;
            case R.id.next_btn: //注册按钮
                registerAccount();
                break;
            case R.id.send_code:
                smsSend();
                break;
            case R.id.choice_area://选择所在城市
                startActivityForResult(new Intent(this, CityAct.class), REQ_TAKE_AREA);
                break;
            case R.id.address://选择地址
                startActivityForResult(new Intent(this, LocationActivity.class).putExtra("city_name", cityName), REQ_TAKE_LOCATION);
                break;
            case R.id.clear:
                // Removes the last service area. Split drops trailing empty strings, so "a,b,"
                // gives [a, b]; the loop copies all but the last, leaving "a,". An empty string
                // gives [""], so nothing is copied.
                String[] codes = cityCode.split(",");
                String[] names = areaTx.split(",");
                cityCode = "";
                if(codes!=null){
                    for(int i = 0;i<codes.length-1;i++){
                        cityCode +=codes[i]+",";
                    }
                }
                areaTx="";
                if(names!=null){
                    for(int i = 0;i<names.length-1;i++){
                        areaTx +=names[i]+",";
                    }
                }
                // Strips the trailing comma for display. With "a," the view shows "a"; an empty
                // list clears the view.
                if(areaTx.length()>1){
                    serviceArea.setText(areaTx.substring(0,areaTx.length()-1));
                }else{
                    serviceArea.setText("");
                }
                break;
            case R.id.c_logo:
                startActivityForResult(new Intent(this, ImageGridActivity.class), REQ_TAKE_LOGO);
                break;
            case R.id.service_area:
                startActivityForResult(new Intent(this, CityAct.class), REQ_TAKE_SERVICE_AREA);
                break;
        }
    }

    public void registerAccount() {
        // Radio states are read only at submit time.
        if (one.isChecked()) {
            mComType = "1";
        }
        if (two.isChecked()) {
            mComType = "2";
        }
        if (nan.isChecked()) {
            sexCode = "1";
        }
        if (nv.isChecked()) {
            sexCode = "2";
        }
        // Only emptiness of the code is checked locally. The server checks the trimmed phone and
        // code together.
        if (StringUtil.isNull(codeNum.getText().toString())) {
            toast("请输入手机验证码");
        } else {
            SmsRouter.function002(phoneNum.getText().toString().trim(), codeNum.getText().toString(), new HttpAgent.ICallback() {
                @Override
                public void onFailure(int code, String msg) {
                    // Every failure code, whatever its cause, shows the same wrong-code toast.
                    runOnUiThread(()->{
                        toast("手机验证码不正确");
                    });
                }

                @Override
                public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) {
                    runOnUiThread(()->{
                        // nextSave runs only after the server accepts the code.
                        nextSave();
                    });
                }
            });
        }
    }

    public void nextSave() {
        String user_name = userName.getText().toString();
        String com_name = companyName.getText().toString();
        String true_name = trueName.getText().toString();
        String phone = phoneNum.getText().toString();
        String email = emailAddress.getText().toString();
        String address_detail = address.getText().toString();
        String trustCode1 = trustCode.getText().toString();
        String registerTime1 = registerTime.getText().toString();
        String registerMoney1 = registerMoney.getText().toString();
        String zhuanjiashu1 = zhuanjiashu.getText().toString();
        String ggs = ggsshu.getText().toString();
        // Optional fields are replaced with DEFAULT_NULL_STR before sending. areaNum is changed on
        // the field itself, so the placeholder persists.
        if (StringUtil.isNull(ggs)) {
            ggs = GloBalParams.DEFAULT_NULL_STR;
        }
        if (StringUtil.isNull(zhuanjiashu1)) {
            zhuanjiashu1 = GloBalParams.DEFAULT_NULL_STR;
        }
        if (StringUtil.isNull(email)) {
            email = GloBalParams.DEFAULT_NULL_STR;
        }
        if (StringUtil.isNull(areaNum)) {
            areaNum = GloBalParams.DEFAULT_NULL_STR;
        }
        if (StringUtil.isNull(address_detail)) {
            address_detail = GloBalParams.DEFAULT_NULL_STR;
        }
        // Five fields are required. registerTime and registerMoney are forwarded as typed, even
        // when empty.
        if (StringUtil.isNull(user_name) || StringUtil.isNull(com_name) || StringUtil.isNull(phone)
                || StringUtil.isNull(true_name) || StringUtil.isNull(trustCode1)) {
            toast(R.string.edit_info);
        } else {
            // Everything collected, including the file fields copied from the company response,
            // goes to ComFileupdAct. finish() then removes this screen, so Back does not return to
            // it.
            Intent intent = new Intent(this, ComFileupdAct.class);
            intent.putExtra("yingye",yingye);
            intent.putExtra("nashui",nashui);
            intent.putExtra("qita",qita);
            intent.putExtra("xuke", xuke);
            intent.putExtra("weituo",weituo);
            intent.putExtra("shoukuan",shoukuan);
            intent.putExtra("user_name", user_name);
            intent.putExtra("lat",lat);
            intent.putExtra("lng",lng);
            intent.putExtra("true_name", true_name);
            intent.putExtra("phone", phone);
            intent.putExtra("com_name", com_name);
            intent.putExtra("com_type", mComType);
            intent.putExtra("areaNum", areaNum);
            intent.putExtra("address_detail", address_detail);
            intent.putExtra("user_code", mUserCode);
            intent.putExtra("email", email);
            intent.putExtra("trustCode", trustCode1);
            intent.putExtra("service_area", cityCode);
            intent.putExtra("register_time", registerTime1);
            intent.putExtra("register_money", registerMoney1);
            intent.putExtra("logo_url", logoImgUrl);
            intent.putExtra("zhuanjiashu", zhuanjiashu1);
            intent.putExtra("gonggushishu", ggs);
            intent.putExtra("sex", sexCode);
            startActivity(intent);
            finish();
        }
    }
    
    /**
     * Disables the send button as soon as it is constructed and re-enables it in onFinish. onTick
     * shows whole seconds by integer division; for example, 59,400 ms left shows 59.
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
            sendCode.setText((millisUntilFinished / 1000) + "秒后重发");
        }
    }

    //用来存放文字框动态变化前值.
    CharSequence temp;
    //用来记录是否需要进行，字符改变的监听方
    boolean needTextChanged = true;
    /**
     * Only afterTextChanged acts; the other two callbacks only log.
     */
    class EditChangedListener implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            Log.e("输入文本之前的状态");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            Log.e("输入文字中的状态，count是一次性输入字符数");

        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.e("输入文字后的状态");

            // A check is sent only when the text is exactly 11 characters, differs from temp, and
            // the guard is on. Because temp is set only at load, retyping the original number
            // never triggers a check.
            if(s.length() == 11){
                if(s.toString().equals(temp)){

                }else{
                    if(needTextChanged){
                        request052();
                    }

                }
            }
        }
    }

    /**
     * Sends the current field text. Failure code 11 rejects the number; other failure codes are
     * only logged.
     */
    public void request052(){
        UserRouter.function052(phoneNum.getText().toString(), new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String msg) {
                runOnUiThread(()->{
                    Log.e("info:" + msg);
                    if(code== 11){
                        toast("该手机号码已被注册，您不能使用！");
                        // The guard is off while the baseline is restored, so the restore cannot
                        // start another check; it is switched back on afterwards.
                        needTextChanged = false;
                        phoneNum.setText(temp);
                        // Moves the cursor to the end of the restored text.
                        phoneNum.setSelection(temp.length());
                        needTextChanged = true;
                    }
                });
            }

            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) {
                runOnUiThread(()->{
                    toast("手机号有效");
                });
            }
        });
    }


    private void smsSend() {
        String phone = phoneNum.getText().toString().trim();
        // The length is checked after trimming. Numbers longer than 11 digits pass this check.
        if (phone.length() < 11 || StringUtil.isNull(phone)) {
            StringUtil.showToast(this, "请输入11位的正确手机号!");
        } else {
            requestSMS(phone);
        }
    }

    public void requestSMS(String name) {
        SmsRouter.function001(name, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String msg) {
                StringUtil.showonFailure(UpdRegisterAct.this, msg);
            }

            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) {
                runOnUiThread(()->{
                    // Cancelling first keeps two timers from writing to the same button after a
                    // resend.
                    if (mc != null) mc.cancel();
                    // 60 seconds in total, with one tick per second.
                    mc = new MyTimeCount(60000, 1000);
                    mc.start();

                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops timer callbacks from touching views after the activity is
        // destroyed.
        if (mc != null) {
            mc.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the logo case checks resultCode. The other cases act on any non-null data and keep
        // their old values when data is null, for example after a cancel.
        switch (requestCode) {
            case REQ_TAKE_AREA: //行政区域
                if (data != null) {
                    cityName = data.getStringExtra(GloBalParams.CITY_NAME);
                    areaNum = data.getStringExtra(GloBalParams.COUNTRY_CODE);
                    // The displayed area joins the province, city and country names with spaces,
                    // while areaNum keeps only the country code.
                    choiceArea.setText(data.getStringExtra(GloBalParams.PROVINCE_NAME) + " "
                            + data.getStringExtra(GloBalParams.CITY_NAME) + " "
                            + data.getStringExtra(GloBalParams.COUNTRY_NAME));
                }
                break;
            case REQ_TAKE_LOCATION: //定位
                if (data != null) {
                    lat = data.getStringExtra("lat");
                    lng = data.getStringExtra("lng");
                    address.setText(data.getStringExtra("name"));
                }
                break;
            case REQ_TAKE_LOGO: //选择logo
                // Only the first selected image is used.
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    if (data != null) {
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        // The preview is decoded with 200 and 550 as sampling bounds, while the
                        // upload sends the original file.
                        Bitmap bmp = BitmapUtils.decodeSampledBitmapFromFile(images.get(0).path, 200, 550);
                        cLogo.setImageBitmap(bmp);
                        uploadFile(images.get(0));
                    }
                }
                break;
            case REQ_TAKE_SERVICE_AREA:
                if(data!=null){
                    // Appends one area. Names and codes each get a trailing comma, and the display
                    // drops the last one; for example, "East,West," shows "East,West".
                    areaTx += data.getStringExtra(GloBalParams.COUNTRY_NAME)+",";
                    cityCode += data.getStringExtra(GloBalParams.COUNTRY_CODE)+",";
                    serviceArea.setText(areaTx.substring(0,areaTx.length()-1));
                }
                break;
        }
    }

    /**
     * 上传文件
     */
    public void uploadFile(final ImageItem item) {
        // Posted as a multipart form part named "file", using the file's own name.
        File files = new File(item.path);
        OkHttpUtils.post()
                .addFile("file", files.getName(), files)
                .url(HttpAgent1.baseURL + "/upload/function001")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("upload_image:ERROR", e);
                        // The dialog is closed and the user is told to pick again, leaving
                        // logoImgUrl unchanged.
                        StringUtil.closeDialog();
                        toast("Logo上传失败，请重新选择");
                    }

                    @Override
                    public void onResponse(String response) {
                        // The dialog is closed on a response and on an error.
                        StringUtil.closeDialog();
                        try {
                            JSONObject temp = new JSONObject(response);
                            JSONObject json = temp.getJSONObject("result");
                            // Throws JSONException if "result" or "url" is missing. The catch then
                            // leaves logoImgUrl unchanged and tells the user.
                            logoImgUrl = json.getString("url");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            toast("Logo上传失败，请重新选择");
                        }
                    }
                });
    }
    /**
     * Dates can be chosen from 1990-01-01 up to the configured end. Selecting outside the dialog
     * dismisses it.
     */
    public void onYearMonthDayPicker(View view) {
        final DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setRangeEnd(2111, 1, 11);
        picker.setRangeStart(1990, 1, 1);
        // Calendar.MONTH is zero-based, so one is added; in March it returns 2, and the picker
        // gets 3.
        picker.setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH)+1, now.get(Calendar.DAY_OF_MONTH));
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked strings are joined with hyphens and shown as the registration date,
                // which nextSave forwards as typed.
                registerTime.setText(year + "-" + month + "-" + day);
            }
        });
        // While wheels move, the title combines the wheel that moved with the current values of
        // the other two.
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
}
