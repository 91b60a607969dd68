/* Stand-in for the NetEase UIKit's TimeUtil: only the members the app calls. */
package com.netease.nim.uikit.common.util.sys;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtil {

    private TimeUtil() {
    }

    /**
     * Reads a local date and time written "yyyy-MM-dd HH:mm" (fields may be unpadded, as in
     * "2020-3-5 9:7") and returns it in milliseconds since the epoch. Text that cannot be read
     * gives 0.
     */
    public static long stampToDate(String time) {
        if (time == null) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        format.setLenient(false);
        try {
            return format.parse(time.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
