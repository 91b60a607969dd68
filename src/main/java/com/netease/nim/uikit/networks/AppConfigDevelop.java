/*
 * Holds a base URL constant equal in value to AppConfig.baseURL.
 */
package com.netease.nim.uikit.networks;

public class AppConfigDevelop {

    public static final String baseURL = "https://api.example/platform-backend/api/";
}
