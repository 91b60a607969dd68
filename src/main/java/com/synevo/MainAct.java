/*
 * Hosts the app's main screen: a three-page pager driven by a bottom tab bar, with the first page
 * chosen by the application's isCar flag. On creation it sets the push alias, builds the pages and
 * tabs, registers a receiver that finishes the activity on the CLOSE_MIAN broadcast, copies the
 * user's profile into shared application fields, requests location and checks for a newer app
 * version. A newer version either prompts through a dialog or downloads at once, and a finished
 * download hands the APK to the system installer and then ends the process. The receiver
 * registered in initData is unregistered in onDestroy.
 */
package com.synevo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.synevo.adapter.FrgPageAdapter;
import com.synevo.entity.TabEntity;
import com.synevo.fragment.FragmentCase;
import com.synevo.fragment.FragmentUser;
import com.synevo.networks.GgytRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.networks.UserRouter;
import com.synevo.nocar.f.FrgNoCarCase;
import com.synevo.u.Log;
import com.synevo.utils.GetLoaction;
import com.synevo.utils.StringUtil;
import com.synevo.weight.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.squareup.okhttp.Request;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainAct extends BaseActivity {

    /**
     * Time in milliseconds of the last back press that showed the exit prompt; starting at 0 means
     * the first press prompts.
     */
    private long mExitTime = 0;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.main_tab)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.download_state)
    TextView downloadState;

    /**
     * Tab titles in page order; the loop in initData reads both icon arrays by the same index, so
     * these three arrays and mFragments must keep the same length and order.
     */
    private String[] mTitles = {"案件", "消息", "我的"};

    private int[] mIconUnselectIds = {
            R.mipmap.case1, R.mipmap.message, R.mipmap.user};

    private int[] mIconSelectIds = {
            R.mipmap.case_2, R.mipmap.message_2, R.mipmap.user_2};


    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // 以用户编码设置小米推送别名
        MiPushClient.setAlias(MainAct.this, AeApplication.getInstance().userCode, null);
        // Page 0 depends on isCar, which updateRole flips before recreating this activity.
        mFragments.add(application.isCar ? new FragmentCase() : new FrgNoCarCase());
        mFragments.add(new RecentContactsFragment());
        mFragments.add(new FragmentUser());

        for (int i = 0, size = mTitles.length; i < size; i++) {
            TabEntity tabEntity = new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]);
            mTabEntities.add(tabEntity);
        }

        // With three pages, a limit of 3 keeps every page alive, so their state survives tab
        // changes.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new FrgPageAdapter(getSupportFragmentManager(), mFragments, mTitles));
        mCommonTabLayout.setTabData(mTabEntities);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing false switches pages without the slide animation.
                mViewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.setCurrentItem(0);

        //注册 广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("CLOSE_MIAN");
        // Paired with unregisterReceiver in onDestroy, which releases this registration when the
        // activity goes away.
        registerReceiver(receiver, intentFilter);

        getUserInfo();
        GetLoaction getLoaction = GetLoaction.getInstance();
        getLoaction.getLocation();

        //版本更新
        checkVersion();
    }

    /**
     * 切换角色
     */
    public void updateRole() {
        // Flipping the flag and starting a fresh MainAct makes initData run again with the other
        // case page first; finishing this instance leaves only one main screen.
        application.isCar = !application.isCar;
        startActivity(new Intent(this, MainAct.class));
        this.finish();
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any sender of CLOSE_MIAN closes this screen; the intent's contents are ignored.
            MainAct.this.finish();
        }
    };

    private void getUserInfo() {
        // Results land in application-wide fields that other screens read; a failure is only
        // logged, leaving those fields as they were.
        UserRouter.function022(application.userCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int no, String info) {
                Log.e(TAG, "getUserInfo  onFailure    no  =  " + no + "   info  =  " + info);

            }

            @Override
            public void onSuccess(@Nullable JSONObject objectResult, @Nullable JSONArray arrayResult) throws JSONException {
                Log.e(TAG, "getUserInfo  onSuccess    objectResult  =  " + objectResult + "  /n" +
                        " arrayResult  =  " + arrayResult);
                // getString throws JSONException on a missing key, so one absent field stops every
                // assignment after it.
                application.userName = objectResult.getString("detailUserName");
                application.sex = objectResult.getString("detailSex");
                application.companyCode = objectResult.getString("detailCompanyCode");
                application.companyName = objectResult.getString("detailCompanyName");
                // Only the value "1" maps to the first label; any other code, including an empty
                // one, gets the second.
                application.sexLabel = application.sex.equals("1") ? "男" : "女";
                application.mobile = objectResult.getString("detailMobilePhone");
                application.detailRiskTypes = objectResult.getString("detailRiskTypes");
                application.detailTypesCode = objectResult.getString("detailTypesCode");
            }
        });
    }

    /**
     * Filled from the version-check response and read on the UI thread right after.
     */
    int versionNum;
    String versionComment;
    String versionName;
    String versionUrl;
    int versionIsUpdated;

    public void checkVersion() {
        GgytRouter.function006(StringUtil.getAppVersionCode(MainAct.this), "ANDROID",
                new HttpAgent.ICallback() {
                    @Override
                    public void onFailure(int no, String info) {
                        StringUtil.showonFailure(MainAct.this, info);
                    }

                    @Override
                    public void onSuccess(@Nullable JSONObject objectResult, @Nullable JSONArray arrayResult) {
                        versionNum = objectResult.optInt("versionNum");
                        versionComment = objectResult.optString("versionComment");
                        versionName = objectResult.optString("versionName");
                        versionUrl = objectResult.optString("versionUrl");
                        versionIsUpdated = objectResult.optInt("versionIsUpdated");

                        runOnUiThread(() -> {
                            // Worked case: installed code 5 and versionNum 6 with versionIsUpdated
                            // 0 show the dialog; with any other versionIsUpdated and a non-empty
                            // URL the download starts without asking. optInt yields 0 for a
                            // missing versionNum, so then nothing happens, as with an equal or
                            // older version.
                            if (StringUtil.getAppVersionCode(MainAct.this) < versionNum) {
                                if (versionIsUpdated == 0) {
                                    showDialog(versionComment, versionUrl);
                                } else if (!StringUtil.isNull(versionUrl))
                                    downloadApk(versionUrl);
                            }
                        });

                    }
                });
    }

    public void showDialog(String comment, String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("发现新版本");

        // Not cancelable, so the user must press one of the two buttons; ignoring just closes the
        // dialog until the next check.
        builder.setMessage(comment).setCancelable(false)
                .setPositiveButton("立即更新", (dialog, id) -> {
                    // An empty URL makes the update button only close the dialog.
                    if (url.isEmpty()) return;
                    //更新
                    downloadApk(url);

                })
                .setNegativeButton("忽略", (dialog, id) -> dialog.cancel());
        builder.create().show();

    }

    public void downloadApk(String url) {
        OkHttpUtils.get().url(url)
                .build()
                .execute(new FileCallBack(getFilesDir().getAbsolutePath(), "SyneVo.apk") {
                    @Override
                    public void inProgress(float progress) {
                        //progress 进度，0到1
                        downloadState.setVisibility(View.VISIBLE);
                        // Progress 0.37 shows as 37%; the int cast truncates, so 0.999 shows 99%.
                        downloadState.setText("正在更新 " + (int) (progress * 100) + "%");
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // Hides the progress text so a failed download leaves no stale percentage
                        // on screen.
                        downloadState.setVisibility(View.GONE);
                        toast("更新失败，建议前往应用商店继续更新！");
                    }

                    @Override
                    public void onResponse(File file) {
                        downloadState.setVisibility(View.GONE);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // From Android 7.0 a file URI can't be handed to another app, so a
                        // FileProvider content URI with a read grant is used; the authority string
                        // must match the provider declared for the app.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断版本是否在7.0以上
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Uri fileUri = FileProvider.getUriForFile(MainAct.this, "com.synevo.fileProvider", file);
                            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                        } else {
                            // The installer reads the private file directly here, so it is made readable, not writable.
                            file.setReadable(true, false);
                            intent.setDataAndType(Uri.fromFile(file),
                                    "application/vnd.android.package-archive");
                            // In this older branch the installer gets a plain file URI, and only
                            // here is NEW_TASK set.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        startActivity(intent);
                        // Ends this app's process right after launching the installer, so nothing
                        // after this call runs.
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms with mExitTime 0 gives 10000 > 2000, so it prompts and
            // stores 10000; a press at 11500 gives 1500 and falls to the else branch.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                toast("再按一次退出应用");
                mExitTime = System.currentTimeMillis();
            } else {
                // A second press within 2000 ms hands the exit to the application through this
                // message instead of finishing the activity here.
                application.sendMessage("*", 12020, null);
            }
            // Consuming every back press keeps the default handling from finishing the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in initData.
        unregisterReceiver(receiver);
    }
}
