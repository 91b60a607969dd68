/*
 * Holds the keys for user, login, display and version-update values saved to preferences on disk.
 * Each value equals its constant's name, except ISNIGHT, whose value is isNight.
 */
package com.synevo.k;

/**
 * 统一配置文件&&Preferences保存在磁盘中的数据的key
 */
public class KeyPreferences {

    public static final String userId = "userId";
    public static final String name = "name";
    public static final String username = "username";
    public static final String nickname = "nickname";
    public static final String password = "password";
    public static final String isRemenberPw = "isRemenberPw";
    public static final String remark = "remark";
    public static final String mobile = "mobile";
    public static final String icon = "icon";
    public static final String online = "online";
    public static final String isLogin = "isLogin";
    /**
     * isFirstUse and isFirstUse1 share a note but are separate keys, so each keeps its own stored
     * value.
     */
    public static final String isFirstUse = "isFirstUse";//首页是否显示阅读日志
    public static final String isFirstUse1 = "isFirstUse1";//首页是否显示阅读日志
    public static final String ISNIGHT = "isNight";
    public static final String isDownload = "isDownload";
    public static final String versionCode = "versionCode";
    public static final String versionUrl = "versionUrl";
    public static final String versionName = "versionName";
    public static final String versionTime = "versionTime";
    public static final String isHasNewVersion = "isHasNewVersion";
    public static final String isForcedUpdating = "isForcedUpdating";
}
