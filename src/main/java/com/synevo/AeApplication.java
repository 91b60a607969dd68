/*
 * Holds process-wide app state and starts the third-party SDKs when the process starts. onCreate
 * publishes the instance through the static field, then initializes Baidu maps, Xiaomi push (main
 * process only), the NetEase IM client, its UI kit (main process only) and the WeChat API, in that
 * order. The many public fields are shared mutable session state that screens read and write
 * through getInstance. sendMessage and execute forward to the notifier and HTTP agent singletons,
 * so they rely on onCreate having run.
 */
package com.synevo;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import com.synevo.event.DemoCache;
import com.synevo.event.DemoOnlineStateContentProvider;
import com.synevo.event.NimSDKOptionConfig;
import com.synevo.h.HTTPTask;
import com.synevo.h.HttpAgent1;
import com.synevo.u.Log;
import com.synevo.u.MessageDestination;
import com.synevo.u.XNotifier;
import com.synevo.utils.GloBalParams;
import com.baidu.mapapi.SDKInitializer;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;

public class AeApplication extends Application {
    public static AeApplication instance;
    public XNotifier notifier;

    public static final String WX_APP_KEY = "YOUR_WECHAT_APP_ID";
    public static String baseAccount;
    public static String hisViewFlag = "1";
    public static String searchWords = "highlightkeywords";

    public String userName;
    public String mobile;
    public String userCode;
    public String userpwd;
    public String cityName;
    public String cityCode;

    public String locationAddress = "深圳市";


    public String caseType;
    public int caseStatus = 0;
    public int caseFlag = 0;

    public List<String> listIds = new ArrayList<>();
    public String xianzhongCode = "0001";

    /**
     * 改派
     */
    public int gaipaiCode=0;

    public String editImgPath;
    public int editImgIndex = -1;

    public String detailAddress;

    public boolean isExpert = false;
    public boolean accountManShow = false;
    public boolean isCar = false;
    public boolean isMoreRole = false;
    public String userStautsCode = "-1";
    public String sexLabel;
    public String sex;

    public String detailTypesCode;
    public String detailRiskTypes;
    //    微信登录
    public IWXAPI api;
    public String companyType = "111";
    public String loginCode = "111";
    public String companyCode = "111";
    public String companyName = "111";


    /**
     * Creates the WeChat API handle and registers the app id with it; api stays null until this
     * runs, and onCreate calls it on every process start.
     */
    public void registerWeChat(Context context) {
        Log.e(TAG + "  registerWeChat");
        api = WXAPIFactory.createWXAPI(context, WX_APP_KEY, true);
        //将应用的appId注册到微信
        api.registerApp(WX_APP_KEY);
    }

    /**
     * Returns the object stored by onCreate, or null if called before onCreate has run.
     */
    public static synchronized AeApplication getInstance() {
        return instance;
    }

    String TAG = this.getClass().getName();

    @Override
    public void onCreate() {
        Log.init(false);
        Log.e(TAG, "onCreate");
        super.onCreate();
        // The static instance is set before the SDK setup so code reached from those initializers
        // can already call getInstance.
        instance = this;
        notifier = XNotifier.getInstance();
        SDKInitializer.initialize(this);
        //         初始化推送
        if (shouldInit()) {
            MiPushClient.registerPush(this, GloBalParams.APP_ID, GloBalParams.APP_KEY);
        }

        DemoCache.setContext(this);
        // The IM client is initialized in every process; only the UI kit setup below is limited to
        // the main process.
        NIMClient.init(this, loginInfo(), NimSDKOptionConfig.getSDKOptions(this));
        // 以下逻辑只在主进程初始化时执行
        if (NIMUtil.isMainProcess(this)) {

            initUIKit();
        }
        registerWeChat(this);
        instance = this;
    }


    private void initUIKit() {
        NimUIKit.init(this,buildUIKitOptions());

        NimUIKit.setOnlineStateContentProvider(new DemoOnlineStateContentProvider());
    }

    /**
     * Decides whether this is the app's main process by walking the running processes. It returns
     * true only when an entry has both this process's pid and a name equal to the package name.
     * Secondary processes run under other names, so for them it returns false.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    private LoginInfo loginInfo() {

        return null;
    }

    /**
     * Builds the UI kit options, setting only the cache directory.
     */
    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // The cache sits under the external storage root, for example
        // "/storage/emulated/0/Synevo/IM".
        options.appCacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Synevo/IM";
        return options;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.e(TAG, "onLowMemory");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.e(TAG, "onTrimMemory");
    }

    /**
     * Converts the destination class to its fully qualified name, so both overloads reach the
     * notifier with the same key.
     */
    public void sendMessage(Class<? extends MessageDestination> clazz, int code, Bundle data) {
        sendMessage(clazz.getName(), code, data);
    }

    /**
     * Delegates to the notifier obtained in onCreate, so a call before onCreate would hit a null
     * notifier.
     */
    public void sendMessage(String clazz, int code, Bundle data) {
        notifier.sendMessage(clazz, code, data);
    }

    /**
     * Hands the task to the shared HTTP agent singleton; nothing here waits for or inspects the
     * result.
     */
    public void execute(HTTPTask task) {
        HttpAgent1.getInstance().execute(task);
    }
}
