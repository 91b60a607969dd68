/* Stand-in for the Baidu map SDK's SDKInitializer: the map SDK is not available here, so initialize only keeps the application context it was given. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context appContext;

    private SDKInitializer() {
    }

    public static synchronized void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
