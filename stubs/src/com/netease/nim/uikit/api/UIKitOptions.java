/* Stand-in for the NetEase UIKit's UIKitOptions: only the members the app calls. */
package com.netease.nim.uikit.api;

/**
 * Options handed to {@link NimUIKit#init}.
 */
public class UIKitOptions {

    /**
     * Folder for the UI kit's cached files. Null puts them under the app's cache folder, in
     * "nim_uikit".
     */
    public String appCacheDir;
}
