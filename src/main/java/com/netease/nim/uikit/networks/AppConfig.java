package com.netease.nim.uikit.networks;

/**
 * 环境配置
 */
public class AppConfig {

    /**
     * The kit's original server, a host that can't be had: HttpAgent posts to the app's url_official
     * (HttpAgent1.baseURL) instead.
     */
    public static final String baseURL = "https://api.example/platform-backend/api/";
}
