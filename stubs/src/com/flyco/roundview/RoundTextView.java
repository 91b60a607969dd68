/* Stand-in for the flyco RoundView library's RoundTextView: only what the app uses (a TextView made in layouts; the app calls no RoundView members). */
package com.flyco.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose background can be a rounded rectangle. The layout may give it the attributes
 * rv_backgroundColor, rv_cornerRadius, rv_strokeWidth and rv_strokeColor (declared by the app's res, looked up by
 * name here); when none of them is given, the view keeps the background the layout set.
 */
public class RoundTextView extends TextView {

    public RoundTextView(Context context) {
        super(context);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRoundAttributes(context, attrs);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyRoundAttributes(context, attrs);
    }

    private void applyRoundAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        boolean found = false;
        int backgroundColor = 0;
        int strokeColor = 0;
        int cornerRadius = 0;
        int strokeWidth = 0;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            int attrId = attrs.getAttributeNameResource(i);
            if (name == null || !name.startsWith("rv_") || attrId == 0) {
                continue;
            }
            // A one-entry array is always sorted, as obtainStyledAttributes requires; it also resolves references.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attrId});
            switch (name) {
                case "rv_backgroundColor":
                    backgroundColor = a.getColor(0, 0);
                    found = true;
                    break;
                case "rv_strokeColor":
                    strokeColor = a.getColor(0, 0);
                    found = true;
                    break;
                case "rv_cornerRadius":
                    cornerRadius = a.getDimensionPixelSize(0, 0);
                    found = true;
                    break;
                case "rv_strokeWidth":
                    strokeWidth = a.getDimensionPixelSize(0, 0);
                    found = true;
                    break;
                default:
                    break;
            }
            a.recycle();
        }
        if (found) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(backgroundColor);
            drawable.setCornerRadius(cornerRadius);
            drawable.setStroke(strokeWidth, strokeColor);
            setBackground(drawable);
        }
    }
}
