/*
 * Implements the change-password screen. initData sets the title and reads the user code from the
 * "username" intent extra. A click on the update button runs updatePwd, which checks the three
 * password fields and sends the request through UserRouter.function008. On success the stored user
 * code is emptied, a "CLOSE_MIAN" broadcast is sent, LoginAct is started, and this activity
 * finishes.
 */
package com.synevo;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.a.BAct;
import com.synevo.networks.HttpAgent;
import com.synevo.networks.UserRouter;
import com.synevo.utils.StringUtil;
import com.flyco.roundview.RoundTextView;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdatepwdAct extends BAct {
    @BindView(R.id.before_pwd)
    EditText beforePwd;
    @BindView(R.id.new_pwd)
    EditText newPwd;
    @BindView(R.id.re_new_pwd)
    EditText reNewPwd;
    @BindView(R.id.update_btn)
    RoundTextView updateBtn;

    private String userCode;
    @Override
    protected void initData() {
        tvTitle.setText("修改密码");
        // Null if the launching intent has no "username" extra. The value is passed to the request
        // unchanged.
        userCode = getIntent().getStringExtra("username");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_updatepwd;
    }

    @Override
    @OnClick({R.id.update_btn})
    public void onViewClicked(View view) {
        // The base class handler runs before this screen's own id check.
        super.onViewClicked(view);

        switch (view.getId()){
            case R.id.update_btn:
                updatePwd();
                break;
        }
    }

    public void updatePwd() {
        // If any one of the three inputs is empty by StringUtil.isNull, a generic prompt is shown
        // and no request is sent.
        if (StringUtil.isNull(beforePwd.getText().toString()) || StringUtil.isNull(newPwd.getText().toString()) || StringUtil.isNull(reNewPwd.getText().toString())) {
            toast(R.string.edit_info);
        } else {
            // The values are compared exactly as typed.
            if (!newPwd.getText().toString().equals(reNewPwd.getText().toString())) {
                toast("两次的输入密码不一致");
            } else {
                // Only the old password and the first new entry are sent; reNewPwd is used just
                // for the match check.
                UserRouter.function008(userCode, beforePwd.getText().toString(), newPwd.getText().toString(), new HttpAgent.ICallback() {
                    @Override
                    public void onFailure(int errorCode, String error) {
                        StringUtil.showonFailure(UpdatepwdAct.this, error);
                    }

                    @Override
                    public void onSuccess(@Nullable JSONObject result, @Nullable JSONArray data) {
                        // The success work is posted to the UI thread because it shows a toast and
                        // starts an activity.
                        runOnUiThread(() -> {
                            // Emptied before LoginAct opens, so the new screen does not see the
                            // previous user code.
                            application.userCode = "";
                            UpdatepwdAct.this.sendBroadcast(new Intent("CLOSE_MIAN"));
                            startActivity(new Intent(UpdatepwdAct.this, LoginAct.class));
                            toast("成功!");
                            // Finishing removes this screen, so going back from LoginAct does not
                            // return to it.
                            finish();
                        });
                    }
                });
            }
        }
    }
}
