package com.synevo.event;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.netease.nimlib.sdk.SDKOptions;

import java.io.File;

/**
 * Builds the options handed to NIMClient.init.
 */
public class NimSDKOptionConfig {

    /**
     * Manifest meta-data of the application that holds the NetEase app key.
     */
    public static final String META_APP_KEY = "com.netease.nim.appKey";

    private NimSDKOptionConfig() {
    }

    /**
     * The app key comes from the manifest meta-data (null when absent, so the SDK uses its own
     * default). The SDK's files go to "nim" in the app's external files folder, or stay at the
     * SDK's default when there is no external storage.
     */
    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();
        options.appKey = readAppKey(context);
        File externalDir = context.getExternalFilesDir(null);
        if (externalDir != null) {
            options.sdkStorageRootPath = new File(externalDir, "nim").getAbsolutePath();
        }
        return options;
    }

    private static String readAppKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData != null ? metaData.getString(META_APP_KEY) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
