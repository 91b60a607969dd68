/* Part of the stand-in for the flyco TabLayout library: colours and sizes shared by the tab strips (not a library member). */
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

final class TabStyle {

    static final int UNSELECTED_TEXT = 0xFF666666;
    static final float TEXT_SP = 14f;

    private TabStyle() {
    }

    /** The theme's primary colour (android:colorPrimary), which the selected tab uses. */
    static int accent(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true)) {
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return value.data;
            }
            if (value.resourceId != 0) {
                return ContextCompat.getColor(context, value.resourceId);
            }
        }
        return 0xFF3F51B5;
    }

    static int dp(Context context, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}
