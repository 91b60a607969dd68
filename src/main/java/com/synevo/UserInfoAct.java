/*
 * Shows one user's profile, grade items and, depending on the signed-in account, actions on that
 * user. initData reads the viewed user's code and status from the launching intent and sets up the
 * right-hand title button and the enable switch from those values and shared application fields.
 * It then calls getDetailData, whose two request callbacks fill the labels on the UI thread.
 * Clicks reach onViewClicked and branch to other screens or to status requests, with mUserCode as
 * the key for every request about the viewed user. Returning from the edit screen with request
 * code 66 reloads the details.
 */
package com.synevo;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.a.BAct;
import com.synevo.networks.HttpAgent;
import com.synevo.networks.UserRouter;
import com.synevo.u.Log;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.StringUtil;
import com.flyco.roundview.RoundTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoAct extends BAct {


    @BindView(R.id.type1)
    RoundTextView type1;
    @BindView(R.id.type2)
    RoundTextView type2;
    @BindView(R.id.type3)
    RoundTextView type3;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.service_area)
    TextView serviceArea;
    @BindView(R.id.dothing)
    TextView dothing;
    @BindView(R.id.work_year)
    TextView workYear;
    @BindView(R.id.access_num)
    TextView accessNum;
    @BindView(R.id.access_year)
    TextView accessYear;
    @BindView(R.id.card_num)
    TextView cardNum;
    @BindView(R.id.technology_area)
    TextView techArea;
    @BindView(R.id.update_pwd)
    RoundTextView updatePwd;
    @BindView(R.id.update_info)
    RoundTextView updateInfo;
    @BindView(R.id.login_out)
    TextView loginOut;
    @BindView(R.id.login_delete)
    TextView loginDelete;
    @BindView(R.id.shenfenleixing)
    TextView sflx;
    @BindView(R.id.switch1)
    Switch aSwitch;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone_num)
    TextView phoneNum;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.jujue)
    TextView jujue;
    @BindView(R.id.gaipai)
    TextView gaipai;
    @BindView(R.id.haoping)
    TextView haoping;
    /**
     * Filled from the detail response and only used for the password screen; until that response
     * arrives it is null, so that screen then receives a null username extra.
     */
    String detialUserCode;
    private String mUserCode;
    /**
     * Status sent by the caller: 2 and 3 set the switch state, 1 can unlock review, and 4 hides
     * delete in the list flow.
     */
    private int mUserStatus;
    /**
     * True only while a failed toggle is being undone, so the switch listener ignores that
     * setChecked call instead of sending another request.
     */
    private boolean mReverting;
    /**
     * At least one integer digit and exactly two decimals, e.g. 0.256 * 100 formats as 25.60.
     */
    DecimalFormat df = new DecimalFormat("######0.00");

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }


    @Override
    protected void initData() {
        // Defaults to 1 when the caller sends no status, which hides the switch unless the
        // pager_list branch below shows it again.
        mUserStatus = getIntent().getIntExtra("user_status", 1);
        mUserCode = getIntent().getStringExtra("user_code");
        tvRight.setBackground(getResources().getDrawable(R.drawable.radius_red_stoke));
        if (application.userStautsCode.equals("2")) {
            tvRight.setText("提交认证");
            tvRight.setVisibility(View.VISIBLE);
        }
        // Both checks test the same field, so at most one of the two labels applies; the review
        // branch further down can overwrite either.
        if (application.userStautsCode.equals("1")) {
            tvRight.setText("撤回认证");
            tvRight.setVisibility(View.VISIBLE);
        }

        // Checked means disabled: 3 shows the switch on, 2 shows it off, and any other status
        // hides it.
        if (mUserStatus == 3) {
            aSwitch.setText("已禁用");
            aSwitch.setChecked(true);
        } else if (mUserStatus == 2) {
            aSwitch.setText("已启用");
            aSwitch.setChecked(false);
        } else {
            aSwitch.setVisibility(View.GONE);
        }
        // Opening from the list shows the switch for every status, hides logout, and offers delete
        // for every status except 4; the review label appears only for status 1 with login code 0
        // or 1.
        if (getIntent().getAction().equals("pager_list")) {
            Log.e("pager_list " + mUserStatus);
            aSwitch.setVisibility(View.VISIBLE);
            loginOut.setVisibility(View.GONE);
            if (mUserStatus != 4) {
                loginDelete.setVisibility(View.VISIBLE);
                if (mUserStatus == 1) {
                    if (application.loginCode.equals("0")||application.loginCode.equals("1")) {
                        tvRight.setText("审核");
                        tvRight.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
        getDetailData();
        // The listener is attached after the initial setChecked calls above, so setting the
        // starting state sends no request.
        aSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mReverting) {
                return;
            }
            // The label changes before the request so the UI flips at once; a failed request
            // restores it in requestFunc11.
            if (isChecked) {
                aSwitch.setText("已禁用");
                requestFunc11(3);
            } else {
                aSwitch.setText("已启用");
                requestFunc11(2);
            }
        });
    }

    /**
     * Sends the new enable state (3 disables, 2 enables) for the viewed user; success does nothing
     * more because the switch already shows the new state.
     */
    public void requestFunc11(int status) {
        UserRouter.function011(mUserCode, status, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String message) {
                StringUtil.showonFailure(UserInfoAct.this,message);
                // Undoes the toggle: a failed 3 leaves the switch unchecked with the status-2
                // label, and a failed 2 leaves it checked with the status-3 label. The flag wraps
                // setChecked because that call fires the change listener.
                UserInfoAct.this.runOnUiThread(() -> {
                    mReverting = true;
                    aSwitch.setChecked(status != 3);
                    aSwitch.setText(status == 3 ? "已启用" : "已禁用");
                    mReverting = false;
                });
            }

            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) {

            }
        });

    }

    /**
     * Issues two independent requests for the viewed user, one for profile fields and one for
     * grade items; their callbacks may arrive in either order because each writes to separate
     * views.
     */
    public void getDetailData() {
        UserRouter.function022(mUserCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String message) {
                StringUtil.showonFailure(UserInfoAct.this,message);
            }

            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) {
                // optString gives an empty string for a missing key, so an absent field shows only
                // its prefix; any exception, such as from a null object, stops the remaining
                // updates and is only printed.
                runOnUiThread(() -> {
                    try {
                        company.setText("隶属公司：" + object.optString("detailCompanyName"));
                        serviceArea.setText("服务区域：" + object.optString("detailServiceDistrictsName"));
                        dothing.setText("擅长险种：" + object.optString("detailRiskTypes"));
                        String userRoles = object.optString("detailUserRoles");
                        sflx.setText("身份类型：" + userRoles);
                        workYear.setText("从业年限：" + object.optString("detailWorkAge"));
                        accessNum.setText("公估证号：" + object.optString("detailSurveyorCertificate"));
                        // Company type picks the label prefix; with any other type accessYear
                        // keeps its layout text.
                        if (application.companyType.equals("1")) {
                            accessYear.setText("理赔年限：" + object.optString("detailSurveyorWorkAge"));
                        } else if (application.companyType.equals("2")) {
                            accessYear.setText("公估年限：" + object.optString("detailSurveyorWorkAge"));
                        }
                        cardNum.setText("执业证号：" + object.optString("detailWorkLicense"));
                        techArea.setText("技术领域：" + object.optString("detailTechnicalField"));
                        name.setText("       姓名：" + object.optString("detailUserName"));
                        phoneNum.setText("联系电话：" + object.optString("detailMobilePhone"));
                        // rates are only shown to login codes 4, 6 and 7
                        if (application.loginCode.equals("4")||application.loginCode.equals("6")||application.loginCode.equals("7")) {
                            // Rates arrive as fractions, e.g. 0.95 shows as 95.00%; a missing key
                            // makes optDouble return NaN.
                            haoping.setText("好评率：" +df.format(object.optDouble("detailUserPraiseRate")*100)+"%");
                            jujue.setText("拒接率：" + df.format(object.optDouble("detailUserRefuseRate")*100)+"%");
                            gaipai.setText("改派率：" +df.format(object.optDouble("detailUserChangedRate")*100)+"%");
                        } else {
                            haoping.setVisibility(View.GONE);
                            jujue.setVisibility(View.GONE);
                            gaipai.setVisibility(View.GONE);
                        }
                        tvTitle.setText(object.optString("detailUserName"));
                        // Passed to the password screen as its username extra.
                        detialUserCode = object.optString("detailUserCode");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                });
            }
        });
        UserRouter.function044(mUserCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String message) {
                StringUtil.showonFailure(UserInfoAct.this,message);
            }

            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) throws JSONException {

                // The list is built before posting to the UI thread; only setting the text runs
                // there.
                List<Map<String, String>> data = new ArrayList<Map<String, String>>();
                int len = array.length();
                for (int i = 0; i < len; i++) {
                    // getJSONObject throws JSONException for a non-object entry, which leaves
                    // through this method's throws clause before anything is shown.
                    JSONObject obj = array.getJSONObject(i);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("userGradeItemName", obj.optString("userGradeItemName"));
                    map.put("userGradeItem", obj.optString("userGradeItem"));
                    map.put("userGradeItemValue", obj.optString("userGradeItemValue"));
                    data.add(map);
                }
                UserInfoAct.this.runOnUiThread(() -> {
                    String text = "";
                    // Each item adds one line of name, full-width colon and value, e.g. two items
                    // give two newline-ended lines. setText runs on every pass, so the view ends
                    // with the full text; an empty array leaves score unchanged.
                    for (int j = 0; j < data.size(); j++) {
                        text += data.get(j).get("userGradeItemName") + "：" + data.get(j).get("userGradeItemValue") + "\n";
                        score.setText(text);
                    }
                });

            }
        });
    }

    @OnClick({R.id.check_no, R.id.update_pwd, R.id.login_delete, R.id.login_out, R.id.update_info, R.id.check_ok, R.id.tvRight})
    @Override
    public void onViewClicked(View view) {
        // Base handling runs first for every click, then the switch handles the ids bound for this
        // screen.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.update_pwd:
                startActivity(new Intent(this, UpdatepwdAct.class)
                        .putExtra("username", detialUserCode));
                break;
            case R.id.tvRight:
                // The review label is tested first because it can replace the label set earlier in
                // initData; review opens the check screen and closes this one.
                if (tvRight.getText().equals("审核")) {
                    Log.e("审核");
                    startActivity(new Intent(this, CheckUserAct.class).putExtra("user_code", mUserCode));
                    finish();
                    return;
                }
                if (application.userStautsCode.equals("2")) {
                    startActivity(new Intent(this, PersonRegisterAct.class));
                } else if (application.userStautsCode.equals("1")) {
                    // Withdraw sends status "2" for the signed-in user, not the viewed one, and
                    // closes the screen on success.
                    User11(application.userCode, "2");
                }
                break;
            case R.id.login_delete:
                // Delete sends status "4" for the viewed user.
                User11(mUserCode, "4");
                break;
            case R.id.update_info:
                if (application.companyType.equals("1")) {
                    // Request code 66 makes onActivityResult reload the details on return; any
                    // other company type opens nothing.
                    startActivityForResult(new Intent(this, UpdateUserBxInfo.class)
                            .putExtra("user_code", mUserCode)
                            .putExtra("user_status", mUserStatus), 66);
                } else if (application.companyType.equals("2")) {
                    startActivityForResult(new Intent(this, UpdateUserInfo.class)
                            .putExtra("user_code", mUserCode)
                            .putExtra("user_status", mUserStatus), 66);
                }

                break;
            case R.id.check_ok://同意
                // 1 and 2 are the two review results for the viewed user, sent along with the
                // signed-in user's code.
                request018(1);
                break;
            case R.id.check_no://不同意
                request018(2);
                break;
            case R.id.login_out:
                // The code is cleared and the CLOSE_MIAN broadcast sent before the login screen
                // starts, so any receiver of that action can close; this screen finishes itself.
                application.userCode = "";
                sendBroadcast(new Intent("CLOSE_MIAN"));
                startActivity(new Intent(UserInfoAct.this, LoginAct.class));
                finish();
                break;
        }
    }

    /**
     * Success toasts and closes the screen; failure only toasts and leaves the screen open.
     */
    private void request018(int checkStatus) {
        UserRouter.function018(application.userCode, mUserCode, checkStatus, GloBalParams.DEFAULT_NULL_STR, GloBalParams.DEFAULT_NULL_STR, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String message) {
                UserInfoAct.this.runOnUiThread(() -> {
                    toast("操作失败");
                });

            }

            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) {
                UserInfoAct.this.runOnUiThread(() -> {
                    toast("操作成功");
                    finish();
                });
            }
        });
    }

    /**
     * Sends a status code string for the given user; unlike requestFunc11, it closes the screen on
     * success.
     */
    public void User11(String userCode, String code) {
        UserRouter.function011(userCode, code, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String message) {
                StringUtil.showonFailure(UserInfoAct.this,message);
            }

            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) {
                UserInfoAct.this.runOnUiThread(() -> {
                    toast("成功");
                    finish();
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return from the edit screen triggers a reload.
        if (requestCode == 66) {
            getDetailData();
        }
    }
}
