/*
 * Holds the int message codes that senders pass, together with a receiver name, to
 * AeApplication.sendMessage. HttpAgent1 sends NT_SERVER_ERROR for any failed request and the
 * task's own broadcast code on success. Every int value here is distinct, so no two codes can be
 * confused. The values are not ordered by name; for example, CASE_NO_CAR_008 is 120238 while 009
 * is 120240.
 */
package com.synevo.k;

/**
 * NT_COMMON_DESTINATION is a String, a receiver name rather than a code like the rest.
 */
public class KeyBroadcast {

    //全体广播的名字
    public static final String NT_COMMON_DESTINATION = "*";

    //主要广播
    public static final int DISMISS = 12008;//销毁Fragment
    public static final int GET_INPUT_CONTEXT = 12007;//请求获取输入内容
    /**
     * The download codes use the range 10008 to 10012, apart from the 12000s used by most of the
     * other codes.
     */
    public static final int DOWNLOAD_ERROR = 10008;
    public static final int DOWNLOAD_SUC = 10009;
    public static final int DOWNLOAD_FAILURE = 10010;
    public static final int DOWNLOAD_PROGRESS = 10011;
    public static final int DOWNLOAD_OVERSTEP = 10012;
    public static final int DOWNLOAD_FILE_SUC = 12011;//文件下载成功
    public static final int DOWNLOAD_FILE_FIALED = 12012;//文件下载失败
    public static final int PIC_CROP_SUC = 12005;
    public static final int PIC_SELECTED = 12004;//图片选择完成
    public static final int ON_PAGE_SELECTED = 12010;//Viewpager的onPageSelected，作用是刷新adapter
    public static final int FINISH = 12014;
    public static final int FINISH_ALL = 12020;

    public static final int CLOSE_PIC = 12013;//关闭图片编辑页面

    public static final int UPDATE_THEME = 12009;//更新主题
    public static final int SCAN_PIC_RESULT = 12006;//扫描图片结果
    public static final int CROP_PIC_RESULT = 12019;//剪切图片结果

    //登录成功广播
    public static final int LOGIN = 12021;//登录成功
    public static final int REQUEST_ERROR = 12022;//登录过期
    public static final int USER_CHECK = 12023;
    /**
     * HttpAgent1 sends this for connection failures, non-2xx replies and unparseable bodies,
     * always with null data.
     */
    public static final int NT_SERVER_ERROR = -99995;//服务器异常
    public static final int NT_SERVER_UNAVAILABLE = -99992;//服务器无法连接


    //update_case_list
    public static final int UPDATE_CASE_LIST = 12015;//更新我的案件列表
    public static final int UPDATE_ASS_LIST = 12016;//更新调查员列表
    public static final int UPDATE_IMG_LIST = 12017;//更新图片列表

    public static final int NEW_ASS_MESSAGE = 12018;//查勘完成，刷新列表

    /**
     * Distinct from CASE_146 (120231), even though KeyAction maps both names to the same path.
     */
    public static final int SURVEY_HISTORY = 12024;//案件历史记录

    public static final int CASE_117 = 12026;//閉鎖状态更新
    public static final int CASE_107 = 12027;//保留
    public static final int CASE_013 = 12028;//受付
    public static final int CASE_012 = 12029;//事件详情
    public static final int CASE_DETAIL = 12025;
    public static final int NT_NETWORK_UNAVAILABLE = -99991;//当前无网络连接
    /**
     * The request codes from here down fill the range 120230 to 120262, with each value used
     * exactly once; USER_061 to CASE_016 count down from 120233 to 120230.
     */
    public static final int USER_061 = 120233;
    public static final int CASE_131 = 120232;
    public static final int CASE_146 = 120231;//调度状态一览
    public static final int CASE_016 = 120230;//調査員配当
    /**
     * Sits among the negative codes, between NT_SERVER_UNAVAILABLE (-99992) and NT_SERVER_ERROR
     * (-99995).
     */
    public static final int UPDATE_PHOTO = -99993;
    public static final int LEAVE_FUNCTION007 = 120256;//行政区更新
    public static final int LEAVE_FUNCTION008 = 120257;//緯度、経度更新
    public static final int LEAVE_FUNCTION009 = 120258;//郵便番号更新
    public static final int LEAVE_FUNCTION011 = 120259;//地址リスト
    /**
     * LEAVE_FUNCTION012 is 120262 and LEAVE_FUNCTION014 is 120261, the reverse of their name
     * order.
     */
    public static final int LEAVE_FUNCTION012 = 120262;
    public static final int LEAVE_FUNCTION014 = 120261;

    public static final int CASE_NO_CAR_001 = 120234;
    public static final int CASE_NO_CAR_002 = 120235;
    public static final int CASE_NO_CAR_006 = 120236;
    public static final int CASE_NO_CAR_009 = 120240;
    public static final int CASE_NO_CAR_010 = 120241;
    public static final int CASE_NO_CAR_011 = 120246;
    public static final int CASE_NO_CAR_014 = 120247;
    public static final int CASE_NO_CAR_016 = 120239;
    public static final int CASE_NO_CAR_008 = 120238;
    public static final int CASE_NO_CAR_021 = 120248;
    public static final int CASE_NO_CAR_032 = 120245;
    public static final int CASE_NO_CAR_039 = 120249;
    public static final int CASE_NO_CAR_STATISTICS_009 = 120250;

    public static final int COMPANY_013 = 120255;
    public static final int USER_072 = 120260;
    public static final int CASE_150 = 120242;
    public static final int FILE_MOVE = 120243;//文件转移1
    public static final int FILE_MOVE_1 = 120244;//文件转移2
    public static final int COMPANY_018 = 120237;//我的会社，仮登録

    public static final int IM_FUNCTION001 = 120251;
    public static final int IM_FUNCTION002 = 120252;
    public static final int IM_FUNCTION003 = 120253;
    public static final int IM_FUNCTION004 = 120254;
}
