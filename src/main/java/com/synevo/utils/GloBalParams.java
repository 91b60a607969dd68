package com.synevo.utils;

/**
 * 全局参数：第三方 key、页面之间传值用的 key、列表分页大小和"未填写"占位值。
 */
public class GloBalParams {

    //小米推送
    public static final String APP_ID = "YOUR_MIPUSH_APP_ID";
    public static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";

    /**
     * 案件分享链接。LoginAct 接收 scheme 为 synevo、host 为 share 的 VIEW 链接，
     * 从查询参数 userCode 和 caseCode 中取值。
     */
    public static final String SHARE_TEST_URL = "synevo://share/case";

    /**
     * 可选的文字参数未填写时发给服务器的占位值（不发 "" 或 null）。
     * 服务器原样返回时，StringUtil.isNull 也把它当作空。
     */
    public static final String DEFAULT_NULL_STR = "null";

    /**
     * 可选的数字参数（距离、评分）未填写时发给服务器的占位值。以文字保存，
     * 与 FragmentCase 中开放区间用的 "-9999" 相同。
     */
    public static final String DEFAULT_NULL_INT = "-9999";

    //列表每页条数
    public static final int PAGE_SIZE = 10;

    //CityAct 返回的省、市、区县
    public static final String PROVINCE_NAME = "province_name";
    public static final String CITY_NAME = "city_name";
    public static final String COUNTRY_NAME = "country_name";
    public static final String COUNTRY_CODE = "country_code";

    //XianzhongAct 返回的险种
    public static final String XIANZHONG_CODE = "xianzhong_code";
    public static final String XIANZHONG_NAME = "xianzhong_name";

    //选择调查员时的操作类型
    public static final String OPERATION_TYPE = "operation_type";
}
