/*
 * Runs a phone-number registration screen: the user checks one or more role boxes, enters a phone
 * number, requests an SMS code and types a password twice. Typing an eleventh character asks
 * UserRouter whether the number is free. The send button asks SmsRouter for a code and starts a
 * 60-second countdown that locks the button. Registering goes through checkCode, which builds the
 * role list, validates the form, has the server verify the SMS code and only then calls register.
 * Share extras from the launching intent can prefill the phone field and are handed back as the
 * result after a successful registration.
 */
package com.synevo;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.a.BAct;
import com.synevo.networks.HttpAgent;
import com.synevo.networks.SmsRouter;
import com.synevo.networks.UserRouter;
import com.synevo.u.Log;
import com.synevo.utils.StringUtil;
import com.flyco.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserRegisterAct extends BAct {
    @BindView(R.id.c_liangang)
    CheckBox cLiangang;
    @BindView(R.id.c_diaodugang)
    CheckBox cDiaodugang;
    @BindView(R.id.c_gonggushi)
    CheckBox cGonggushi;
    @BindView(R.id.c_chakanyuan)
    CheckBox cChakanyuan;
    @BindView(R.id.c_shenheyuan)
    CheckBox cShenheyuan;
    @BindView(R.id.c_zhuanjia)
    CheckBox cZhuanjia;
    @BindView(R.id.c_lingdao)
    CheckBox cLingdao;
    /**
     * Comma-separated role codes built by checkCode and sent by register; it holds the value from
     * the last checkCode run that got past the role check.
     */
    private String mRoles;
    @BindView(R.id.phone_num)
    EditText phoneNum;
    @BindView(R.id.send_code)
    TextView sendCode;
    @BindView(R.id.sms_code)
    EditText smsCode;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.repwd)
    EditText repwd;
    @BindView(R.id.reg_btn)
    RoundTextView regBtn;
    /**
     * Countdown for the resend button; at most one runs, since requestSMS cancels the old one
     * before starting another, and onDestroy cancels it so no tick touches the label after the
     * screen is gone.
     */
    MyTimeCount mc;

    public int getLayoutId() {
        return R.layout.activity_user_register;
    }

    @Override
    protected void onDestroy() {
        if (mc != null) {
            mc.cancel();
        }
        super.onDestroy();
    }


    /**
     * Filled once in initData; its order is the order checkCode scans, so it decides the order of
     * codes in mRoles.
     */
    private List<CheckBox> checkBoxs = new ArrayList<>();
    /**
     * 分享过来的看详情链接的参数  两个
     */
    String shareCaseCode;
    String shareUserCode;

    @Override
    protected void initData() {
        tvTitle.setText("个人注册");
        checkBoxs.add(cLiangang);
        checkBoxs.add(cDiaodugang);
        checkBoxs.add(cGonggushi);
        checkBoxs.add(cChakanyuan);
        checkBoxs.add(cZhuanjia);
        checkBoxs.add(cLingdao);
        checkBoxs.add(cShenheyuan);

        shareCaseCode = getIntent().getStringExtra("share_casecode");
        shareUserCode = getIntent().getStringExtra("share_usercode");
        if (shareUserCode != null && !shareUserCode.equals("")) {
            phoneNum.setText(shareUserCode);
        }

        // Attached after the prefill above, so setting shareUserCode does not itself trigger the
        // availability check; only later edits do.
        phoneNum.addTextChangedListener(new EditChangedListener());

    }

    /**
     * Disables sendCode as soon as requestSMS creates a timer; only onFinish enables it again.
     */
    class MyTimeCount extends CountDownTimer {
        public MyTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            //参数依次为总时长,和计时的时间间隔
            sendCode.setEnabled(false);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            sendCode.setText("重新发送");
            sendCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division drops the fraction, e.g. 45500 ms left shows 45.
            sendCode.setText((millisUntilFinished / 1000) + "秒后重发");
        }
    }

    @OnClick({R.id.send_code, R.id.reg_btn})
    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {

            case R.id.send_code://获取验证码
                smsSend();
                break;
            case R.id.reg_btn:
                checkCode();
                break;
        }
    }

    /**
     * Rejects anything shorter than 11 characters after trimming; longer input is passed on to
     * requestSMS unchanged.
     */
    private void smsSend() {
        String text = phoneNum.getText().toString().trim();
        if (text.length() < 11 || StringUtil.isNull(text)) {
            StringUtil.showToast(this, "请输入11位的正确手机号!");
            return;
        }

        requestSMS(text);
    }

    private CharSequence temp;

    class EditChangedListener implements TextWatcher {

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
            // Fires each time an edit leaves exactly 11 characters, e.g. deleting the last digit
            // and retyping it sends request052 again.
            if (s.length() == 11) {
                request052();
            }
        }
    }

    /**
     * Only a successful send starts the countdown; a failure leaves sendCode enabled and shows a
     * toast only for code 11.
     */
    public void requestSMS(String phone) {
        SmsRouter.function001(phone, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String msg) {
                if (code == 11) {
                    toast("该手机号码已被注册！");
                }
            }

            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) throws JSONException {
                runOnUiThread(() -> {
                    if (mc != null) mc.cancel();
                    mc = new MyTimeCount(60000, 1000);
                    mc.start();
                });
            }
        });
    }

    /**
     * Steps run in order: role list, password match, non-empty SMS code, server check of the code,
     * then register; any failed local step shows a toast and returns before a network call.
     */
    public void checkCode() {
        String content = "";

        for (CheckBox cb : checkBoxs) {
            // Each checked box is matched by its visible label, not its id, so a changed label in
            // the layout drops that role; two different labels can give the same code, as with 4,
            // 5 and 8.
            if (cb.isChecked()) {
                if (cb.getText().toString().equals("立案岗")) {
                    content += "2,";
                }
                if (cb.getText().toString().equals("调度岗")) {
                    content += "3,";
                }
                if (cb.getText().toString().equals("公估师") || cb.getText().toString().equals("定损员")) {
                    content += "4,";
                }
                if (cb.getText().toString().equals("审核员") || cb.getText().toString().equals("核损员")) {
                    content += "5,";
                }
                if (cb.getText().toString().equals("查勘员")) {
                    content += "6,";
                }
                if (cb.getText().toString().equals("专家")) {
                    content += "7,";
                }

                if (cb.getText().toString().equals("公司领导") || cb.getText().toString().equals("理赔负责人")) {
                    content += "8,";
                }
            }
        }
        Log.e("content:" + content);
        if ("".equals(content)) {
            toast("至少选择一个账号类型");
            return;
        }
        // Strips the trailing comma, e.g. boxes giving 2 and 6 build "2,6," which becomes "2,6";
        // the empty check above keeps substring from getting an end index of -1.
        mRoles = content.substring(0, content.length() - 1);

        if (!pwd.getText().toString().equals(repwd.getText().toString())) {
            toast("两次输入密码不一致");
            return;
        }
        if (StringUtil.isNull(smsCode.getText().toString())) {
            toast("请输入手机验证码不正确");
            return;
        }

        // The phone number is trimmed for the code check here, while register sends the untrimmed
        // field text.
        SmsRouter.function002(phoneNum.getText().toString().trim(),
                smsCode.getText().toString(), new HttpAgent.ICallback() {
                    @Override
                    public void onFailure(int code, String msg) {
                        runOnUiThread(() -> toast("手机验证码不正确"));

                    }

                    @Override
                    public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) throws JSONException {
                        // register is reached only through this callback, so an account request is
                        // sent only after the server accepts the SMS code.
                        register();
                    }
                });
    }

    /**
     * Failure code 11 clears the phone field; the cleared field has 0 characters, so the watcher
     * does not call this again.
     */
    public void request052() {
        UserRouter.function052(phoneNum.getText().toString(), new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("info:" + msg);
                        if (code == 11) {
                            toast("该手机号码已被注册，您不能使用！");
                            phoneNum.setText("");
                        }
                    }
                });
            }

            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) throws JSONException {
                runOnUiThread(()->{
                    toast("手机号有效");
                });
            }
        });
    }

    public void register() {
        UserRouter.function047(phoneNum.getText().toString(), pwd.getText().toString(), mRoles, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String msg) {

                runOnUiThread(() -> {
                    if (code == 11) {
                        toast("该手机号码已被注册");
                    }else {
                        toast("注册失败，稍后重试");
                    }
                });
            }

            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) throws JSONException {


                runOnUiThread(() -> {
                    toast("注册成功");

                    // A result is set only when a share user code came in and differs from the
                    // phone just registered; otherwise the screen finishes with no result data.
                    if(shareUserCode!=null&&!shareUserCode.equals("")){
                        if(!phoneNum.getText().toString().equals(shareUserCode)){
                            Intent intent = new Intent();
                            intent.putExtra("share_casecode",shareCaseCode);
                            intent.putExtra("share_usercode",shareUserCode);
                            setResult(RESULT_OK,intent);
                        }
                    }

                    finish();

                });
            }
        });
    }

}
