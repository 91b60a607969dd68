/* Stand-in for the qqtheme AndroidPicker library's ConvertUtils: only toPx, which the app calls. */
package cn.qqtheme.framework.util;

import android.content.Context;

public class ConvertUtils {

    private ConvertUtils() {
    }

    /** Converts density-independent pixels to pixels for this context's screen. */
    public static int toPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
