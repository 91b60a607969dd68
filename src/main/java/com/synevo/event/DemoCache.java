package com.synevo.event;

import android.content.Context;

/**
 * Process-wide cache for the IM side: the application context (set in AeApplication.onCreate
 * before the NIM SDK starts) and the IM account (set after a successful IM login).
 */
public class DemoCache {

    private static Context context;

    private static String account;

    private DemoCache() {
    }

    /**
     * Keeps the application context, so an Activity passed here is never leaked.
     */
    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    /**
     * The logged-in IM account, or null while nobody is logged in to IM.
     */
    public static String getAccount() {
        return account;
    }
}
