/* Stand-in for the NetEase UIKit's NimUIKit (the project's customised kit): a local stand-in (no IM cloud), only the members the app calls. */
package com.netease.nim.uikit.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.netease.nim.uikit.UIKitApplication;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.business.session.TeamSessionStandInActivity;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The UI kit's entry point. There is no IM server: login records the account, and the
 * conversations known are the teams opened with startTeamSession in this process.
 */
public class NimUIKit {

    private static final String TAG = "NimUIKit";

    private static String account;
    private static OnlineStateContentProvider onlineStateContentProvider;
    private static final List<RecentTeam> recentTeams = new ArrayList<>();

    private NimUIKit() {
    }

    /**
     * Sets the kit up in the main process: lays out its cache folder. options may be null (defaults).
     */
    public static synchronized void init(Context context, UIKitOptions options) {
        String dir = options != null ? options.appCacheDir : null;
        File cacheDir = dir != null ? new File(dir) : new File(context.getCacheDir(), "nim_uikit");
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
            Log.w(TAG, "cannot create " + cacheDir);
        }
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        onlineStateContentProvider = provider;
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return onlineStateContentProvider;
    }

    /**
     * Records the account as logged in and reports success on the main thread with the same
     * LoginInfo.
     */
    public static void login(final LoginInfo loginInfo, final RequestCallback<LoginInfo> callback) {
        synchronized (NimUIKit.class) {
            account = loginInfo.getAccount();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(loginInfo);
                }
            }
        });
    }

    /**
     * The account of the last login, or null before any.
     */
    public static synchronized String getAccount() {
        return account;
    }

    /**
     * Opens the team (group chat) page of teamId. The case and user codes go to UIKitApplication,
     * where the kit's member requests read them, and the team becomes the newest recent
     * conversation.
     */
    public static void startTeamSession(Context context, String teamId, String caseCode, String userCode) {
        UIKitApplication.caseCode = caseCode;
        UIKitApplication.userCode = userCode;
        synchronized (recentTeams) {
            Iterator<RecentTeam> it = recentTeams.iterator();
            while (it.hasNext()) {
                RecentTeam team = it.next();
                if (team.teamId == null ? teamId == null : team.teamId.equals(teamId)) {
                    it.remove();
                }
            }
            recentTeams.add(0, new RecentTeam(teamId, caseCode, userCode, System.currentTimeMillis()));
        }
        Intent intent = new Intent(context, TeamSessionStandInActivity.class);
        intent.putExtra(TeamSessionStandInActivity.EXTRA_TEAM_ID, teamId);
        intent.putExtra(TeamSessionStandInActivity.EXTRA_CASE_CODE, caseCode);
        intent.putExtra(TeamSessionStandInActivity.EXTRA_USER_CODE, userCode);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A copy of the recent conversations, newest first.
     */
    public static List<RecentTeam> getRecentTeams() {
        synchronized (recentTeams) {
            return new ArrayList<>(recentTeams);
        }
    }

    /**
     * A team conversation opened in this process.
     */
    public static class RecentTeam {
        public final String teamId;
        public final String caseCode;
        public final String userCode;
        public final long time;

        RecentTeam(String teamId, String caseCode, String userCode, long time) {
            this.teamId = teamId;
            this.caseCode = caseCode;
            this.userCode = userCode;
            this.time = time;
        }
    }
}
