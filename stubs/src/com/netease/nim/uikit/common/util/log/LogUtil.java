/* Stand-in for the NetEase UIKit's LogUtil: only the members the app calls, written to android.util.Log. */
package com.netease.nim.uikit.common.util.log;

import android.util.Log;

public class LogUtil {

    private LogUtil() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }
}
