/*
 * Runs the login screen: it restores saved credentials, handles a deep link that shares a case,
 * sends the login request and acts on the reply. initView fills the fields from preferences. When
 * the launch Intent carries a Uri, it reads userCode and caseCode, marks the session as shared and
 * checks the user through UserRouter.function056; an unregistered user (errno 11) is sent to
 * registration for a result. loginCheck posts user/function050 with id 12021, and
 * onMessageReceived handles that reply. After errno 17 or 18 it also handles the user/function029
 * reply (12023) that getReason requests, and the errno field carries the code between the two
 * replies.
 */
package com.synevo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.b.ResponseEntity;
import com.synevo.event.DemoCache;
import com.synevo.h.HTTPTask;
import com.synevo.k.KeyDataCache;
import com.synevo.networks.HttpAgent;
import com.synevo.networks.UserRouter;
import com.synevo.u.Log;
import com.synevo.u.ViewUtil;
import com.synevo.utils.AppNetworkMgr;
import com.synevo.utils.GetLoaction;
import com.synevo.utils.PreUtils;
import com.synevo.utils.StringUtil;
import com.kcode.permissionslib.main.OnRequestPermissionsCallBack;
import com.kcode.permissionslib.main.PermissionCompat;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */
public class LoginAct extends BaseActivity {
    @BindView(R.id.edt_username)
    EditText edtUsername;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.p_register)
    TextView personRegister;
    @BindView(R.id.forget_pwd)
    TextView forgetPwd;
    @BindView(R.id.version_name)
    TextView versionName;
    @BindView(R.id.chb)
    CheckBox chb;
    /**
     * Copied from the edit boxes in loginCheck. On success userCode is replaced by the server's
     * newUserCode, and that value is used for the IM login and the share check.
     */
    String userCode, userPassword;
    /**
     * Holds 17 or 18 from the login reply until the function029 reply arrives, because showReason
     * needs it to choose which screen to open.
     */
    int errno;
    /**
     * Filled from the deep-link query or from the registration result; it stays null when the
     * screen opens without a Uri.
     */
    String shareUserCode;
    String shareCaseCode;
    /**
     * Set when the launch Intent has a Uri or when registration returns OK. It decides whether a
     * successful login forwards the shared case to MainAct.
     */
    private boolean isShared = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Credentials are restored only if the box was ticked during an earlier successful login
        // (see the 12021 case).
        if (PreUtils.getBoolean(this, "saveInfo", false)) {
            edtUsername.setText(PreUtils.getString(this, "userCode", ""));
            edtPwd.setText(PreUtils.getString(this, "userpwd", ""));
        }
        if (PreUtils.getBoolean(this, "saveInfo", false)) {
            chb.setChecked(true);
        } else {
            chb.setChecked(false);
        }
        // If this activity is not the task root and was started by a launcher MAIN intent, the app
        // is already running. Finishing here brings back the existing task instead of stacking a
        // second login screen.
        if (!isTaskRoot()) {
            Intent intent2 = getIntent();
            if (intent2 != null) {
                String action = intent2.getAction();
                if (intent2.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        //获取Intent，并通过Intent得到我们传递过来的Uri对象
        Intent intent = getIntent();
        // The scheme is only logged; routing depends on the Uri alone.
        String scheme = intent.getScheme();
        Uri uri = intent.getData();
        Log.d("scheme:" + scheme);

        // Any Uri marks the session as shared, even without a caseCode. The user check runs only
        // when both codes are non-empty: for example, ?caseCode=A1 with no userCode sets isShared
        // but skips the check.
        if (uri != null) {
            String host = uri.getHost();
            String dataString = intent.getDataString();
            this.shareUserCode = uri.getQueryParameter("userCode");
            this.shareCaseCode = uri.getQueryParameter("caseCode");
            Log.e("host:" + host);
            isShared = true;
            if (shareCaseCode != null && !shareCaseCode.equals("")) {
                Log.e("isShared shareCaseCode:" + shareCaseCode + " shareUserCode:" + shareUserCode);
                if (shareUserCode != null && !shareUserCode.equals("")) {

                    edtUsername.setText(shareUserCode);
                    //用户校验
                    UserRouter.function056(shareUserCode, new HttpAgent.ICallback() {
                        @Override
                        public void onFailure(int errno, String errmsg) {
                            // The callback work is posted to the UI thread because it shows toasts
                            // and starts activities.
                            runOnUiThread(() -> {
                                if (errno == 11) {//用户未入驻，注册入驻
                                    toast("用户未入驻，需要注册");
                                    // Request code 11 is matched in onActivityResult, which takes
                                    // the share codes returned by the registration screen.
                                    startActivityForResult(new Intent(LoginAct.this, UserRegisterAct.class).putExtra("share_casecode", shareCaseCode).putExtra("share_usercode", shareUserCode), 11);
                                } else {
                                    toast(errmsg);
                                }
                            });
                        }

                        @Override
                        public void onSuccess(@Nullable JSONObject response, @Nullable JSONArray responseArray) {
                            runOnUiThread(() -> {
                                // the status is read, but no branch acts on it
                                String userStatus = response.optString("userStatus");
                                if (userStatus.equals("1")) {
                                } else if (userStatus.equals("2")) {
                                } else if (userStatus.equals("3")) {
                                } else if (userStatus.equals("4")) {
                                } else if (userStatus.equals("5")) {
                                }
                            });
                        }
                    });
                }

            }
        }
    }

    @Override
    protected void initData() {
        GetLoaction.getInstance().getLocation();

        // Both permission callbacks are empty, so the screen behaves the same whether or not the
        // permissions are granted.
        requestPermisson();
        //显示版本
        versionName.setText("V " + StringUtil.getAppVersionName(this));
    }

    /**
     * Logs into the IM service as userCode, which at this point is already the server's
     * newUserCode. Only on success is that account written to AeApplication.baseAccount and
     * DemoCache. Failures are only logged, and the caller opens MainAct right away without waiting
     * for the result.
     */
    public void IMlogin() {
        NimUIKit.login(new LoginInfo(userCode, "123456"), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {


                AeApplication.baseAccount = userCode;
                DemoCache.setAccount(userCode);
                Log.e("IM登录成功");
            }

            @Override
            public void onFailed(int code) {
                Log.e(LoginAct.this.TAG + " IM login failed, code: " + code);
            }

            @Override
            public void onException(Throwable exception) {
                exception.printStackTrace();
            }
        });
    }

    public void requestPermisson() {
        new PermissionCompat.Builder(this).addPermissions(new String[]
                        {"android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.RECORD_AUDIO",
                                "android.permission.ACCESS_COARSE_LOCATION"
                        })
                .addPermissionRationale("拒绝权限可能会导致一些功能无法使用")
                .addRequestPermissionsCallBack(new OnRequestPermissionsCallBack() {
                    @Override
                    public void onGrant() {


                    }

                    @Override
                    public void onDenied(String permisson) {

                    }
                }).build().request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the registration started by the share check uses code 11. On RESULT_OK the returned
        // codes replace the ones taken from the Uri, and isShared is set again.
        if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                isShared = true;
                shareCaseCode = data.getStringExtra("share_casecode");
                shareUserCode = data.getStringExtra("share_usercode");
                edtUsername.setText(shareUserCode);
            }
        }
    }

    @Override
    public void onMessageReceived(int what, Bundle data) {
        super.onMessageReceived(what, data);
        switch (what) {
            // Reply to the function050 request posted by loginCheck.
            case 12021://登陆
                ResponseEntity response = (ResponseEntity) data.getSerializable(KeyDataCache.DATA);

                if (response.isSuccess()) {
                    // Saved before userCode is replaced, so the typed login name is stored, not
                    // newUserCode. Nothing is written when the box is unticked.
                    if (chb.isChecked()) {
                        PreUtils.setString(this, "userCode", userCode);
                        PreUtils.setString(this, "userpwd", userPassword);
                        PreUtils.setBoolean(this, "saveInfo", true);
                    }
                    userCode = getText(response.data, "newUserCode");

                    application.userCode = userCode;
                    application.userpwd = userPassword;
                    application.loginCode = getText(response.data, "vAdminCode");
                    application.companyType = getText(response.data, "vCompanyType");
                    application.userStautsCode = getText(response.data, "vUserStatus");
                    application.userName = getText(response.data, "vUserName");
                    // An admin code of "0" or "1" shows account management; any other value hides
                    // it.
                    application.accountManShow = application.loginCode.equals("1") || application.loginCode.equals("0");
                    String vUserAttribute = getText(response.data, "vUserAttribute");
                    String vCompanyAttribute = getText(response.data, "vCompanyAttribute");
                    // The constant comes first in this equals, so a missing vUserAttribute gives
                    // false instead of a null dereference.
                    application.isMoreRole = "3".equals(vUserAttribute);
                    application.isCar = vCompanyAttribute.equals("1");
                    IMlogin();

                    // With a shared userCode, the case opens only when it matches the logged-in
                    // newUserCode, and isCar is then forced true. For example, share "u1" with
                    // login "u2" shows a toast and opens a plain MainAct. Without a shared
                    // userCode, the case code alone is forwarded.
                    if (isShared) {
                        if (shareUserCode != null && !shareUserCode.equals("")) {

                            if (application.userCode.equals(shareUserCode)) {
                                application.isCar = true;// 分享的是车险案件，由FragmentCase打开
                                startActivity(new Intent(this, MainAct.class).putExtra("share_casecode", shareCaseCode).putExtra("share_usercode", shareUserCode));
                            } else {
                                toast("您无权操作分享的案件！");
                                startActivity(new Intent(this, MainAct.class));
                            }
                        } else {
                            application.isCar = true;
                            startActivity(new Intent(this, MainAct.class).putExtra("share_casecode", shareCaseCode));
                        }
                        // Both the shared and the plain path finish after opening MainAct, so
                        // login is removed from the back stack.
                        finish();
                    } else {
                        startActivity(new Intent(this, MainAct.class));
                        finish();
                    }
                } else {
                    // Codes 11 to 15 get fixed messages and any other code keeps the default. For
                    // 17 and 18 the default toast still shows while the reason is fetched.
                    String msg = "登录失败";
                    switch (response.errno) {
                        case 11:
                            msg = "用户账号或密码不正确！";
                            break;
                        case 12:
                            msg = "该用户已被禁用，请联系公司管理员或平台管理员！";
                            break;
                        case 13:
                            msg = "该用户已被注销,不能登陆！";
                            break;
                        case 14:
                            msg = "该用户所属公司为未启用状态，不能登录！";
                            break;
                        case 15:
                            msg = "该该用户所属公司管理员未启用或不存在，不能登陆！ ";
                            break;
                        case 17:
                            // Stored so that the 12023 reply, which carries no code, can tell
                            // showReason which registration type failed review.
                            errno = response.errno;
                            getReason();
                            break;
                        case 18:
                            errno = response.errno;
                            getReason();
                            break;
                    }
                    toast(msg);
                }
                break;
            case 12023:
                //获取账号未通过审核原因
                response = (ResponseEntity) data.getSerializable(KeyDataCache.DATA);

                // The failure reason becomes the dialog title and the reviewer's comment its
                // message.
                if (response.isSuccess()) {
                    String state = getText(response.data, "userCheckFailedReason");
                    String comment = getText(response.data, "userCheckComment");
                    showReason(state, comment, errno);
                } else {
                    toast(response.errmsg);
                }
                break;
        }
    }

    /**
     * 登陆
     */
    public void loginCheck() {
        // Reads both fields, stops on an empty one, and otherwise posts function050 with loginType
        // 3 and the device IP. The reply arrives later as message 12021.
        userCode = edtUsername.getText().toString();
        userPassword = edtPwd.getText().toString();

        if (StringUtil.isNull(userCode) || StringUtil.isNull(userPassword)) {
            toast("请输入用户名密码");
            return;
        }
        Map<Object, Object> map = new HashMap<>();
        map.put("userCode", userCode);
        map.put("userPassword", userPassword);
        map.put("loginType", 3);
        //获取IP地址
        String IPAddress = ViewUtil.getIPAddress(this);
        map.put("loginIp", IPAddress);
        application.execute(new HTTPTask(map, "user/function050", 12021, className, TAG));
    }

    //未通过的原因
    public void getReason() {
        // Only the userCode typed for this attempt is sent; the reply comes back as 12023.
        Map<Object, Object> map = new HashMap<>();
        map.put("userCode", userCode);
        application.execute(new HTTPTask(map, "user/function029", 12023, className, TAG));

    }

    public void showReason(String state, String comment, int errno) {//17是入驻用户账户未通过审核，18是个人用户账户未通过审核
        // Cancel only closes the dialog. The positive button opens the re-registration screen that
        // matches errno and passes the trimmed user code and password from the fields.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(state);
        builder.setMessage(comment).setNegativeButton("取消", (di, i) -> di.cancel())


                .setPositiveButton("确定", (di, i) -> {
                    // Any errno other than 17 or 18 just closes the dialog.
                    if (errno == 17) {
                        startActivity(new Intent(LoginAct.this, UpdRegisterAct.class).putExtra("user_code", edtUsername.getText().toString().trim()).putExtra("password", edtPwd.getText().toString().trim()));
                    } else if (errno == 18) {
                        startActivity(new Intent(LoginAct.this, UpdPersonRegAct.class).putExtra("user_code", edtUsername.getText().toString().trim()).putExtra("password", edtPwd.getText().toString().trim()));

                    }
                    di.cancel();
                }).create().show();


    }

    @OnClick({R.id.login_btn, R.id.register, R.id.p_register, R.id.forget_pwd})
    public void onViewClicked(View view) {
        // Login goes ahead only when a network is connected; the other three views open
        // RegisterAct, UserRegisterAct or FindpwdAct directly.
        switch (view.getId()) {
            case R.id.login_btn:
                if (AppNetworkMgr.isNetworkConnected(this)) {
                    loginCheck();
                } else {
                    toast("无网络连接");
                }
                break;
            case R.id.register:
                startActivity(new Intent(this, RegisterAct.class));
                break;
            case R.id.p_register:
                startActivity(new Intent(this, UserRegisterAct.class));
                break;
            case R.id.forget_pwd:
                startActivity(new Intent(this, FindpwdAct.class));
                break;
        }
    }
}
