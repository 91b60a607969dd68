/* Stand-in for the NetEase IM SDK's SDKOptions: only the options the local stand-in NIMClient reads. */
package com.netease.nimlib.sdk;

/**
 * Options handed to {@link NIMClient#init}. Fields left null take the defaults described on each.
 */
public class SDKOptions {

    /**
     * The application key. Null keeps the key "default". The SDK's files go into a folder named
     * after it under {@link #sdkStorageRootPath}.
     */
    public String appKey;

    /**
     * Root folder of the SDK's files. Null puts them under the app's private files folder, in
     * "nim".
     */
    public String sdkStorageRootPath;
}
