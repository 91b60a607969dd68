package com.synevo.u;

import android.widget.TextView;

/**
 * 表单校验：内容为空时弹出提示并返回 true。
 */
public class UVerify {

    /**
     * @param textView 要检查的输入框（或显示选择结果的 TextView）
     * @param tips     为空时的提示
     * @return 去掉首尾空白后为空时返回 true
     */
    public static boolean isEmpty(TextView textView, String tips) {
        return isEmpty(textView == null ? null : textView.getText().toString(), tips);
    }

    /**
     * @param text 要检查的文字
     * @param tips 为空时的提示
     * @return 为 null 或去掉首尾空白后为空时返回 true
     */
    public static boolean isEmpty(String text, String tips) {
        if (text == null || text.trim().isEmpty()) {
            ViewUtil.toast(tips);
            return true;
        }
        return false;
    }
}
