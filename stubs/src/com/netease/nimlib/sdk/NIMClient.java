/* Stand-in for the NetEase IM SDK's NIMClient: a local stand-in (no IM cloud), only the members the app calls. */
package com.netease.nimlib.sdk;

import android.content.Context;
import android.util.Log;

import com.netease.nimlib.sdk.auth.LoginInfo;

import java.io.File;

/**
 * Entry point of the SDK. There is no IM server here: init lays out the SDK's storage folder
 * and logs the app key and the login info it was given.
 */
public class NIMClient {

    private static final String TAG = "NIMClient";

    private NIMClient() {
    }

    /**
     * Must run in Application.onCreate, in every process. loginInfo may be null (no automatic
     * login); options may be null (defaults).
     */
    public static synchronized void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        SDKOptions opts = options != null ? options : new SDKOptions();
        File rootDir = opts.sdkStorageRootPath != null ? new File(opts.sdkStorageRootPath) : new File(context.getFilesDir(), "nim");
        String appKey = opts.appKey != null ? opts.appKey : "default";
        File storageDir = new File(rootDir, appKey);
        if (!storageDir.isDirectory() && !storageDir.mkdirs()) {
            Log.w(TAG, "cannot create " + storageDir);
        }
        Log.i(TAG, "init appKey=" + appKey + " storage=" + storageDir
                + (loginInfo != null ? " account=" + loginInfo.getAccount() : " no login info"));
    }
}
