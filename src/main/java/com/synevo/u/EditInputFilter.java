/*
 * Rejects any edit that would leave text other than a non-negative number with at most pointLength
 * decimals and a value of at most max. filter builds the text the edit would produce, checks it
 * against the pattern compiled once in the constructor, then parses it and compares it with max.
 */
package com.synevo.u;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 数字输入过滤：只允许非负数，小数位数不超过 pointLength，数值不超过 max。
 * 例如 new EditInputFilter(5, 1) 允许 "0"、"4.5"、"5"，拒绝 "5.5"、"4.55"、"6"。
 */
public class EditInputFilter implements InputFilter {

    private final double max;
    private final Pattern pattern;

    /**
     * @param max         允许的最大值
     * @param pointLength 允许的小数位数，0 表示只能输入整数
     */
    public EditInputFilter(double max, int pointLength) {
        this.max = max;
        // With pointLength 2 the pattern is \d*(\.\d{0,2})?, so "3.", ".5" and "12.34" match but
        // "3.456" and "-1" do not.
        this.pattern = Pattern.compile(pointLength > 0
                ? "\\d*(\\.\\d{0," + pointLength + "})?"
                : "\\d*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 输入之后的完整文字：dest 中 dstart..dend 被 source 的 start..end 替换
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (!pattern.matcher(result).matches()) {
            // Returning the replaced slice of dest keeps the old text, so the edit is dropped.
            return dest.subSequence(dstart, dend);
        }
        // A lone point matches the pattern but cannot be parsed, so it is let through unchecked.
        if (!result.equals(".")) {
            // A leading point gets a zero in front, so ".5" is read as 0.5.
            double value = result.startsWith(".") ? Double.parseDouble("0" + result) : Double.parseDouble(result);
            if (value > max) {
                return dest.subSequence(dstart, dend);
            }
        }
        return null;
    }
}
