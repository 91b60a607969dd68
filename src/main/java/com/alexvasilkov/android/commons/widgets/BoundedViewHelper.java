package com.alexvasilkov.android.commons.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

/**
 * Helper class for supporting maxWidth/maxHeight attributes inside
 * View.onMeasure() method.
 * <p/>
 * Adjust the measure specs inside onMeasure() before passing them to the super implementation:<br/>
 * <pre>
 * public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
 *     int newWidthSpec = bounds.adjustWidthSpecs(widthMeasureSpec);
 *     int newHeightSpec = bounds.adjustHeightSpecs(heightMeasureSpec);
 *     super.onMeasure(newWidthSpec, newHeightSpec);
 * }
 * </pre>
 */
public class BoundedViewHelper {

    /**
     * Limits in pixels. Both are -1 when no attributes are given, and any value of 0 or less means
     * no limit.
     */
    private final int maxWidth;
    private final int maxHeight;

    public BoundedViewHelper(Context context, AttributeSet attrs) {
        if (attrs == null) {
            maxWidth = maxHeight = -1;
        } else {
            // The reads below use index 0 and 1, which follow the order of this attribute array.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{
                    android.R.attr.maxWidth, android.R.attr.maxHeight });

            maxWidth = a.getDimensionPixelSize(0, -1);
            maxHeight = a.getDimensionPixelSize(1, -1);

            // Call this after the two reads, because TypedArray instances are pooled.
            a.recycle();
        }
    }

    /**
     * Applies maxWidth limit to given measure spec
     *
     * @param widthMeasureSpec measureSpec for width
     * @return adjusted measureSpec
     */
    public int adjustWidthSpecs(int widthMeasureSpec) {
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        // Only shrinks and keeps the mode. With maxWidth 300, AT_MOST 500 becomes AT_MOST 300 and
        // EXACTLY 500 becomes EXACTLY 300. A spec of 200 is left as it is.
        if (maxWidth > 0 && maxWidth < widthSize) {
            int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, widthMode);
        }
        return widthMeasureSpec;
    }

    /**
     * Applies maxHeight limit to given measure spec
     *
     * @param heightMeasureSpec measureSpec for height
     * @return adjusted measureSpec
     */
    public int adjustHeightSpecs(int heightMeasureSpec) {
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // Same rule as adjustWidthSpecs.
        if (maxHeight > 0 && maxHeight < heightSize) {
            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, heightMode);
        }
        return heightMeasureSpec;
    }
}
