package com.synevo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 居民身份证号码校验。
 * 18 位：前 17 位为数字，第 18 位为按 GB 11643 计算的校验码（0-9 或 X）；15 位：全为数字。
 * 两种都要求前两位是有效的省级代码、出生日期是不晚于今天的真实日期。
 */
public class CertNoUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private static final String[] PROVINCES = {
            "11", "12", "13", "14", "15",
            "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46",
            "50", "51", "52", "53", "54",
            "61", "62", "63", "64", "65",
            "71", "81", "82"};

    /**
     * @param certNo 身份证号，末位 x 大小写均可，前后空白忽略
     * @return 是否有效
     */
    public static boolean validate(String certNo) {
        if (certNo == null) {
            return false;
        }
        String no = certNo.trim().toUpperCase(Locale.ROOT);
        if (no.matches("\\d{17}[0-9X]")) {
            return isProvince(no.substring(0, 2))
                    && isBirthday(no.substring(6, 14), "yyyyMMdd")
                    && no.charAt(17) == checkCode(no.substring(0, 17));
        }
        if (no.matches("\\d{15}")) {
            return isProvince(no.substring(0, 2))
                    && isBirthday("19" + no.substring(6, 12), "yyyyMMdd");
        }
        return false;
    }

    /**
     * 与 validate 相同的身份证号校验。
     */
    public static boolean IDCardValidate(String idCard) {
        return validate(idCard);
    }

    private static char checkCode(String first17) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11];
    }

    private static boolean isProvince(String code) {
        for (String p : PROVINCES) {
            if (p.equals(code)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isBirthday(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        try {
            Date date = format.parse(text);
            return !date.after(new Date()) && Integer.parseInt(text.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }
}
