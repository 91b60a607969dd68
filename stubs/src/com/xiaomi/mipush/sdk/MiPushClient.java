/* Stand-in for the Xiaomi push SDK's MiPushClient: the push service can't be had, so registration and alias are kept in SharedPreferences (no network). */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class MiPushClient {

    private static final String PREFS = "mipush_client";

    private MiPushClient() {
    }

    private static SharedPreferences prefs(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Records the app id and key the app registers with.
     */
    public static void registerPush(Context context, String appID, String appKey) {
        prefs(context).edit()
                .putString("app_id", appID)
                .putString("app_key", appKey)
                .apply();
    }

    /**
     * Records the alias (and its optional category) the pushes would be addressed to. A null alias removes it.
     */
    public static void setAlias(Context context, String alias, String category) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (alias == null) {
            editor.remove("alias").remove("alias_category");
        } else {
            editor.putString("alias", alias).putString("alias_category", category);
        }
        editor.apply();
    }
}
