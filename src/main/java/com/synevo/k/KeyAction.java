/*
 * Holds the endpoint paths used as HTTPTask.action. HttpAgent1 appends each one to the base URL
 * after a separator, so every value is relative, with no leading slash. Each path is a module
 * prefix plus a three-digit function number. Many names match a KeyBroadcast constant, for example
 * CASE_013 here and KeyBroadcast.CASE_013 (12028), which gives a caller a matching code for the
 * task's broadcast field.
 */
package com.synevo.k;

/**
 * 请求的Token：前缀表示访问的模块，后三位数字为该模块中方法的编号，如/user/function001
 */
public class KeyAction {

    //账号相关------------------------------------------------------------------------------------
    public static final String USER_CHECK = "user/function029";//验证是否登录
    public static final String USER_061 = "user/function061";//上传アプリケーシ情報
    public static final String USER_072 = "user/function072";//获取个人信息
    /**
     * The function number 050 in this path does not appear in the constant's name.
     */
    public static final String LOGIN = "user/function050";//登录

    //案件----------------------------------------------------------------------------------------
    public static final String CASE_012 = "case/function012";//获取案件信息
    public static final String CASE_013 = "case/function013";//受付
    public static final String CASE_107 = "case/function107";//保留
    public static final String CASE_117 = "case/function117";//閉鎖状态更新
    public static final String CASE_016 = "case/function016";//手配パートナー
    public static final String CASE_131 = "case/function131";
    public static final String CASE_146 = "case/function146";//调度状态一览
    public static final String CASE_DETAIL = "case/function109";//案件详情
    /**
     * An alias of CASE_146, so both names reach the same endpoint; KeyBroadcast still gives them
     * different codes (12024 and 120231), so the message code, not the URL, tells their results
     * apart.
     */
    public static final String SURVEY_HISTORY = CASE_146;//案件历史
    public static final String CASE_150 = "case/function150";

    /**
     * In these fcxc paths, each name carries the same number as its path.
     */
    public static final String CASE_NO_CAR_001 = "fcxc/function001";
    public static final String CASE_NO_CAR_002 = "fcxc/function002";
    public static final String CASE_NO_CAR_006 = "fcxc/function006";
    public static final String CASE_NO_CAR_008 = "fcxc/function008";
    public static final String CASE_NO_CAR_009 = "fcxc/function009";
    public static final String CASE_NO_CAR_010 = "fcxc/function010";
    public static final String CASE_NO_CAR_011 = "fcxc/function011";
    public static final String CASE_NO_CAR_014 = "fcxc/function014";
    public static final String CASE_NO_CAR_016 = "fcxc/function016";
    public static final String CASE_NO_CAR_021 = "fcxc/function021";
    public static final String CASE_NO_CAR_032 = "fcxc/function032";
    public static final String CASE_NO_CAR_039 = "fcxc/function039";
    /**
     * This path is in the statistics module, despite the CASE_NO_CAR prefix.
     */
    public static final String CASE_NO_CAR_STATISTICS_009 = "statistics/function009";

    //我的公司 -------------------------------------------------------------------------
    public static final String COMPANY_013 = "company/function013";//リマーク更新
    public static final String COMPANY_018 = "company/function018";//我の会社（仮登録ページ）

    /**
     * The im module's functions 001 to 004.
     */
    public static final String IM_FUNCTION001 = "im/function001";
    public static final String IM_FUNCTION002 = "im/function002";
    public static final String IM_FUNCTION003 = "im/function003";
    public static final String IM_FUNCTION004 = "im/function004";

    //行政設定用------------------------------------------------------------------------
    public static final String LEAVE_FUNCTION007 = "istrative/function007";
    public static final String LEAVE_FUNCTION008 = "istrative/function008";
    public static final String LEAVE_FUNCTION009 = "istrative/function009";
    public static final String LEAVE_FUNCTION011 = "istrative/function011";
    public static final String LEAVE_FUNCTION012 = "istrative/function012";
    public static final String LEAVE_FUNCTION014 = "istrative/function014";
}
