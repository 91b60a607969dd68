/*
 * Sets a new password for the phone number passed in the phone_num extra. initData titles the
 * screen and reads that extra. Tapping submit runs setPwd, which checks both password boxes, sends
 * the new password through UserRouter.function014, and finishes the screen on success.
 */
package com.synevo;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.a.BAct;
import com.synevo.networks.HttpAgent;
import com.synevo.networks.UserRouter;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.StringUtil;
import com.flyco.roundview.RoundTextView;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetpwdAct extends BAct {

    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.submit_btn)
    RoundTextView submitBtn;
    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.new_pwd)
    EditText newPwd;
    @BindView(R.id.re_new_pwd)
    EditText reNewPwd;

    private String phoneNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setpwd;
    }

    @Override
    protected void initData() {
        tvTitle.setText("设置密码");
        // May be null if the caller omitted the extra; setPwd then returns before sending
        // anything.
        phoneNum = getIntent().getStringExtra("phone_num");

    }

    @Override
    @OnClick(R.id.submit_btn)
    public void onViewClicked(View view) {
        // The base class handles the click first, then the submit id is matched here.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.submit_btn:
                setPwd();
                break;
        }
    }

    public void setPwd() {
        // An empty password box or a missing phone number stops here silently, with no toast.
        if (StringUtil.isNull(reNewPwd.getText().toString())
                ||StringUtil.isNull(newPwd.getText().toString())
                || StringUtil.isNull(phoneNum)) {
            return;
        }
        // Both entries are compared exactly as typed, and that same newPwd text is what gets
        // sent.
        if (!reNewPwd.getText().toString().equals(newPwd.getText().toString())) {
            toast("两次密码输入不一致");
            return;
        }
        // The first argument is always GloBalParams.DEFAULT_NULL_STR; only the phone number and
        // the new password vary.
        UserRouter.function014(GloBalParams.DEFAULT_NULL_STR, phoneNum, newPwd.getText().toString(), new HttpAgent.ICallback() {
            @Override
            public void onFailure(int i, String str) {
                // The failure text is shown when present; otherwise a general failure toast.
                runOnUiThread(() -> {
                    toast(StringUtil.isNull(str) ? "设置失败！" : str);
                });
            }

            @Override
            public void onSuccess(@Nullable JSONObject responje, @Nullable JSONArray result) {
                // The screen closes only after a reported success; on failure the user stays on it
                // and can retry.
                runOnUiThread(() -> {
                    toast("设置成功！");
                    finish();
                });
            }
        });


    }
}
