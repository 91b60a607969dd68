/*
 * Password recovery, first step: the user asks for an SMS code for a phone number, then submits
 * the code. Once the code is accepted, the screen hands the trimmed number to SetpwdAct and
 * closes. A successful requestSMS starts a 60-second MyTimeCount that keeps the send-code button
 * disabled, and onDestroy cancels that timer.
 */
package com.synevo;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.a.BAct;
import com.synevo.networks.HttpAgent;
import com.synevo.networks.SmsRouter;
import com.synevo.u.UVerify;
import com.synevo.utils.StringUtil;
import com.flyco.roundview.RoundTextView;
import com.zhy.autolayout.AutoLinearLayout;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 *
 * 忘记密码界面
 * */

public class FindpwdAct extends BAct{

    @BindView(R.id.send_code)
    TextView sendCode;
    @BindView(R.id.next_btn)
    RoundTextView nextBtn;
    @BindView(R.id.phone_num)
    EditText phoneNum;
    @BindView(R.id.activity_findpwd)
    AutoLinearLayout activityFindpwd;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.sms_code)
    EditText smsCode;

    /**
     * The running countdown, replaced each time a code is sent successfully; it is null until the
     * first success.
     */
    MyTimeCount mc;
    @Override
    protected void initData() {
        tvTitle.setText("找回密码");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_findpwd;
    }

    @OnClick({R.id.next_btn, R.id.send_code})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.next_btn://下一步
                checkCode();
                break;
            case R.id.send_code://获取验证码
                String phone = phoneNum.getText().toString().trim();
                // Only lengths below 11 are rejected; longer input is sent as it is.
                if (phone.length() < 11 || StringUtil.isNull(phone)) {
                    //请输入11位的手机号
                    StringUtil.showToast(this, "请输入11位的正确手机号!");
                } else {
                    //请求验证码
                    requestSMS(phone);
                }
                break;
        }
    }

    /**
     * 验证验证码
     * */
    public void checkCode() {

        // Both fields must be non-empty before the code is checked; each failing check returns
        // early.
        if (UVerify.isEmpty(phoneNum,"手机号码不能为空"))
            return;
        if (UVerify.isEmpty(smsCode,"验证码不能为空"))
            return;
        SmsRouter.function002(phoneNum.getText().toString().trim(), smsCode.getText().toString(),
                new HttpAgent.ICallback() {
                        @Override
                        public void onFailure(int code, String msg) {

                            // Any failure shows the same fixed message and ignores the server's
                            // msg.
                            runOnUiThread(()->{

                                FindpwdAct.this.toast("手机验证码不正确");
                            });
                        }

                        @Override
                        public void onSuccess(@Nullable JSONObject jsonObject, @Nullable JSONArray jsonArray) {
                            runOnUiThread(()->{

                                startActivity(new Intent(FindpwdAct.this, SetpwdAct.class)
                                        .putExtra("phone_num", phoneNum.getText().toString().trim()));

                                // finish runs after startActivity, so going back from SetpwdAct
                                // does not return to this step.
                                FindpwdAct.this.finish();

                            });
                        }
                    });
    }

    /**
     * 请求验证码
     * */
    public void requestSMS(String phone) {

        SmsRouter.function001(phone, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String msg) {
                StringUtil.showonFailure(FindpwdAct.this, msg);
            }

            @Override
            public void onSuccess(@Nullable JSONObject jsonObject, @Nullable JSONArray jsonArray) {

                 runOnUiThread(()->{
                     // An older timer is cancelled first so that two countdowns never write to the
                     // button at once.
                     if (mc != null)
                         mc.cancel();
                     mc = new MyTimeCount(60000, 1000);
                     mc.start();
                 });
            }
        });
    }

    /**
     * Countdown tied to the send-code button. The button is disabled on creation, shows the
     * remaining seconds on each tick, and is re-enabled with a resend label on finish.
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
            // Integer division truncates, so 59500 ms left reads 59秒后重发.
            sendCode.setText(millisUntilFinished / 1000 + "秒后重发");

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it cannot update the button after the screen is gone.
        if (mc != null)
            mc.cancel();
    }
}
