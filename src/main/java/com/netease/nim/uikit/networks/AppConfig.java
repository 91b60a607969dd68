package com.netease.nim.uikit.networks;

/**
 * 环境配置
 */
public class AppConfig {

    /**
     * Root for every request. HttpAgent reads this class.
     */
    public static final String baseURL = "https://api.example/platform-backend/api/";
}
