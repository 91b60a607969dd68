/*
 * Runs a user menu screen. It shows or hides the account, partner and style entries from a flag on
 * AeApplication and opens the matching activity for each tapped entry. It also checks for and
 * installs a newer app build. On each resume updateStatus asks the server for the user's admin
 * code, company type and status and stores them on AeApplication, where initData and the
 * partner-list click read them. checkVersion compares the installed version code with the server's
 * and then either asks through showDialog or downloads at once. downloadApk saves the file and
 * checks it with matchesInstalledSignature, and only a file that passes is handed to the system
 * installer, after which the process ends.
 */
package com.synevo.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.AccountManAct;
import com.synevo.AeApplication;
import com.synevo.CaseCountAct;
import com.synevo.CompanyStyleAct;
import com.synevo.HuobanListAct;
import com.synevo.R;
import com.synevo.UserInfoAct;
import com.synevo.a.ActInfoCenter;
import com.synevo.networks.GgytRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.networks.UserRouter;
import com.synevo.nocar.a.ActNoCarCaseTotal;
import com.synevo.u.ViewUtil;
import com.synevo.utils.StringUtil;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentUser extends BaseFragment {

    @BindView(R.id.casestac)
    TextView casestac;//案件统计

    @BindView(R.id.huoban)
    TextView huoban;//伙伴列表

    @BindView(R.id.account_manage)
    TextView accountMan;//账户管理

    @BindView(R.id.com_style)
    TextView comStyle;//公司风格

    @BindView(R.id.personinfo)
    TextView personinfo;

    @BindView(R.id.check_update)
    TextView checkUpdate;//检查更新

    @BindView(R.id.download_state)
    TextView downloadState;//下载状态

    /**
     * Filled from the latest version-check response on the callback thread and read on the main
     * thread when choosing between the dialog and a direct download.
     */
    String versionUrl, versionComment;//版本信息
    /**
     * versionIsUpdated equal to 0 means the user is asked first; any other value starts the
     * download with no prompt.
     */
    int versionNum, versionIsUpdated;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public void initData() {
        super.initData();
        // The flag is read only when initData runs. A later updateStatus changes the flag on
        // AeApplication but not these visibilities.
        if (AeApplication.getInstance().accountManShow) {
            accountMan.setVisibility(View.VISIBLE);
            huoban.setVisibility(View.VISIBLE);
            comStyle.setVisibility(View.VISIBLE);
        } else {
            accountMan.setVisibility(View.GONE);
            comStyle.setVisibility(View.GONE);
            huoban.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves seven ids, and the switch picks what to open from the clicked view's id.
     * tvInfo has no field in this class and is wired by id only.
     */
    @OnClick({R.id.huoban, R.id.tvInfo, R.id.personinfo, R.id.casestac, R.id.com_style, R.id.account_manage, R.id.check_update})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_manage://账户管理

                startActivity(new Intent(mActivity, AccountManAct.class));
                break;
            case R.id.com_style://公司风格
                startActivity(new Intent(mActivity, CompanyStyleAct.class));

                break;
            case R.id.huoban://伙伴列表
                // Only a status code of exactly "5" opens the partner list; every other status
                // shows the not-verified dialog instead.
                if (!AeApplication.getInstance().userStautsCode.equals("5")) {
                    showOperationDialog();
                    // This break leaves the whole switch, so the partner list activity below is
                    // not started for an unverified account.
                    break;
                }

                startActivity(new Intent(mActivity, HuobanListAct.class));
                break;
            case R.id.tvInfo://信息中心
                startActivity(new Intent(mActivity, ActInfoCenter.class));
                break;
            case R.id.casestac://有车无车判断
                // application.isCar chooses which statistics screen opens: CaseCountAct when true,
                // ActNoCarCaseTotal otherwise.
                startActivity(new Intent(mActivity, application.isCar ? CaseCountAct.class : ActNoCarCaseTotal.class));
                break;
            case R.id.personinfo://个人信息
                // Passes the logged-in user's code as the user_code extra, with the intent action
                // set to "none".
                startActivity(new Intent(mActivity, UserInfoAct.class).setAction("none").putExtra("user_code", AeApplication.getInstance().userCode));
                break;
            case R.id.check_update:
                checkVersion();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the account fields every time the fragment returns to the front, so the
        // partner-list status check uses a recent value.
        updateStatus();
    }

    public void updateStatus() {
        // Sends the stored user code and password. Failures are ignored, leaving the previous
        // values on AeApplication unchanged.
        UserRouter.function050(AeApplication.getInstance().userCode, AeApplication.getInstance().userpwd, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) {
                // The values are written on the main thread, the same thread the click handlers
                // read them on.
                mActivity.runOnUiThread(() -> {
                    try {
                        AeApplication.getInstance().loginCode = object.optString("vAdminCode");
                        AeApplication.getInstance().companyType = object.optString("vCompanyType");
                        AeApplication.getInstance().userStautsCode = object.optString("vUserStatus");
                        // Only admin codes "1" and "0" enable the account, partner and style
                        // entries; every other value disables them.
                        if (AeApplication.getInstance().loginCode.equals("1") || AeApplication.getInstance().loginCode.equals("0")) {
                            AeApplication.getInstance().accountManShow = true;
                        } else {
                            AeApplication.getInstance().accountManShow = false;
                        }

                    } catch (Exception e) {
                        // Any exception while reading the response, such as one from a null
                        // object, is printed, and the assignments after it are skipped.
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    /**
     * 检查版本信息
     */
    public void checkVersion() {
        // Sends the current version code and the platform name "ANDROID"; on failure the server's
        // message is shown through StringUtil.
        GgytRouter.function006(StringUtil.getAppVersionCode(mActivity), "ANDROID", new HttpAgent.ICallback() {
            @Override
            public void onFailure(int i, String s) {
                StringUtil.showonFailure(mActivity, s);
            }

            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) {
                // Missing keys give 0 or an empty string through optInt and optString, so a
                // response with no versionNum never counts as newer.
                versionNum = object.optInt("versionNum");
                versionComment = object.optString("versionComment");
                versionUrl = object.optString("versionUrl");
                versionIsUpdated = object.optInt("versionIsUpdated");

                mActivity.runOnUiThread(() -> {
                    int versionCode = StringUtil.getAppVersionCode(mActivity);
                    // Example: installed code 12 and versionNum 15 with versionIsUpdated 0 shows
                    // the dialog. With versionIsUpdated 1 the download starts at once. A
                    // versionNum of 12 or lower shows the already-latest toast.
                    if (versionCode < versionNum) {
                        if (versionIsUpdated == 0) {
                            showDialog(versionComment, versionUrl);
                        } else {
                            // A forced update whose URL is empty does nothing visible.
                            if (!StringUtil.isNull(versionUrl)) {
                                downloadApk(versionUrl);
                            }
                        }

                    } else {
                        ViewUtil.toast("当前版本：" + StringUtil.getAppVersionName(mActivity) + "，已是最新版本！");
                    }
                });
            }
        });
    }

    /**
     * 新版本
     *
     * @param content
     */
    public void showDialog(String content, String path) {
        // The dialog cannot be cancelled by tapping outside, so the user must pick update or
        // ignore; ignore only closes it until the next check.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("发现新版本");
        builder.setMessage(content).setCancelable(false).setPositiveButton("立即更新", (di, i) -> downloadApk(path)).setNegativeButton("忽略", (di, i) -> di.cancel()).create().show();
    }

    public void downloadApk(String url) {
        // The check button stays disabled while a download runs, so another tap cannot start a
        // second download into the same file; both the error and the response paths enable it
        // again.
        checkUpdate.setEnabled(false);
        // Always saved in the app's own files folder with the same file name, so each download
        // replaces the previous one and no other app can swap it between the check and the install.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(mActivity.getFilesDir().getAbsolutePath(), "SyneVo.apk") {
            @Override
            public void inProgress(float progress) {
                // progress is a fraction from 0 to 1, so 0.42 is shown as 42 percent after the
                // cast to int.
                downloadState.setVisibility(View.VISIBLE);
                downloadState.setText("正在更新 " + (int) (100 * progress) + "%");
            }

            @Override
            public void onError(Request request, Exception e) {
                downloadState.setVisibility(View.GONE);
                checkUpdate.setEnabled(true);
                ViewUtil.toast("更新失败，建议前往应用商店继续更新！");
            }

            @Override
            public void onResponse(File response) {
                checkUpdate.setEnabled(true);
                downloadState.setVisibility(View.GONE);
                // A file that fails the signature check is deleted and never handed to the
                // installer, and the user gets the same failure toast as for a download error.
                if (!matchesInstalledSignature(response)) {
                    response.delete();
                    ViewUtil.toast("更新失败，建议前往应用商店继续更新！");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // From API 24 the file is shared through the FileProvider authority with a read
                // grant. A direct file URI is used only below that level.
                if (Build.VERSION.SDK_INT >= 24) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri contentUri = FileProvider.getUriForFile(mActivity, "com.synevo.fileProvider", response);
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    // The installer reads the private file directly here, so it is made readable, not writable.
                    response.setReadable(true, false);
                    intent.setDataAndType(Uri.fromFile(response), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                startActivity(intent);//开始安装
                // The process is ended straight after the install screen is requested, so no
                // further code of this app runs while the installer takes over.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    /**
     * Returns true only when the downloaded file parses as a package, names this app's package and
     * carries the same signature array as the installed app. A file that cannot be parsed, has no
     * signatures or names another package gives false.
     */
    private boolean matchesInstalledSignature(File apk) {
        try {
            PackageManager pm = mActivity.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(mActivity.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0 || installed.signatures == null) {
                return false;
            }
            if (!mActivity.getPackageName().equals(archive.packageName)) {
                return false;
            }
            // Arrays.equals also compares count and order, so an archive with an extra or
            // reordered signature does not match.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // Thrown when this app's own package cannot be looked up; it is treated as a mismatch.
            return false;
        }
    }

    /**
     * Shown when an account whose status is not "5" taps the partner list. Its only button just
     * closes it.
     */
    public void showOperationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("提示");
        builder.setMessage("您的账户未认证，不能操作该功能！").setCancelable(false).setPositiveButton("知道了", (di, i) -> {

        }).create().show();
    }
}
