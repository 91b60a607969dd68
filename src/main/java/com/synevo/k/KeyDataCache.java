package com.synevo.k;

/**
 * 数据传递时使用的key
 */
public class KeyDataCache {

    //Http请求数据的标记，用来保存交给Fragment进行操作的数据
    public static String DATA = "data";

    //Fragment打开Activity，请求的结果数据
    public static String KEY_REQUEST = "key_request";

    //Fragment打开Activity，请求携带的数据
    public static final String EXTRA = "EXTRA";

    //打开Fragment
    public static final String OPEN_FRG = "open_frg";

    //Tag 标签
    public static String TAG = "tag";

    //剪切单个图片的类名
    public static String CROP_PIC_CLASSNAME = "className";

    //剪切单个图片的bitmap对象
    public static String CROP_BITMAP = "crop_bitmap";

    //用来获取接口端是否返回数据
    public static String isFromCache = "isFromCache";

    //剪切完成图片的bitmap对象
    public static String CROP_END_BITMAP = "crop_end_bitmap";

    //剪切完成图片的bitmap对象
    public static String CROP_END_BP = "crop_end_bp";

    //提交事件传递的图片的路径集合
    public static String POST_EDIT_PIC_PATHS = "post_edit_pic_paths";

    //提交事件传递的图片的bitmap集合
    public static String POST_EDIT_PIC_BITMAP = "post_edit_pic_bitmap";

    //提交事件传递的图片的ID集合
    public static String POST_EDIT_PIC_IDS = "post_edit_pic_ids";

    //本地图片ID
    public static String LOCAL_PIC_IDS = "local_pic_ids";

    //VIEWPAGER保存的fragment的key
    public static String TAB_VIEWPAGER_FRGS = "tab_viewpager_frgs";

    //扫描图片的返回结果
    public static String SCAN_PIC_RESULT ="scan_pic_result";

    //通用的错误数据
    public static String ERROR_INFO ="error";
}
