/* Stand-in for the flyco TabLayout library's SegmentTabLayout: only the members the app calls. A segmented control of text tabs built in code. */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Equal-width text segments inside a rounded outline in the theme's primary colour; the selected segment is filled
 * with that colour. A tap selects the segment and tells the {@link OnTabSelectListener}.
 */
public class SegmentTabLayout extends LinearLayout {

    private String[] titles = new String[0];
    private OnTabSelectListener listener;
    private int currentTab;

    public SegmentTabLayout(Context context) {
        super(context);
        init();
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        // The layout's attributes are not read for styling here, so the outline, padding and
        // colours are always the fixed ones in this class; the library's SegmentTabLayout styles
        // its segments from those attributes.
        super(context, attrs);
        init();
    }

    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        GradientDrawable outline = new GradientDrawable();
        outline.setColor(Color.TRANSPARENT);
        outline.setCornerRadius(TabStyle.dp(getContext(), 4));
        outline.setStroke(TabStyle.dp(getContext(), 1), TabStyle.accent(getContext()));
        setBackground(outline);
    }

    public void setTabData(String[] titles) {
        // A null or empty array just leaves no segments here; the library's setTabData throws
        // IllegalStateException for either.
        this.titles = titles == null ? new String[0] : titles.clone();
        removeAllViews();
        int pad = TabStyle.dp(getContext(), 6);
        for (int i = 0; i < this.titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, TabStyle.TEXT_SP);
            tab.setText(this.titles[i]);
            tab.setPadding(pad, pad, pad, pad);
            tab.setOnClickListener(v -> {
                if (position == currentTab) {
                    if (listener != null) {
                        listener.onTabReselect(position);
                    }
                } else {
                    currentTab = position;
                    updateTabs();
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab >= this.titles.length) {
            currentTab = 0;
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void updateTabs() {
        int accent = TabStyle.accent(getContext());
        float radius = TabStyle.dp(getContext(), 4);
        int last = getChildCount() - 1;
        for (int i = 0; i <= last; i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? Color.WHITE : accent);
            tab.setSelected(selected);
            if (selected) {
                // Only the outer corners of the first and last segments are rounded.
                float left = i == 0 ? radius : 0f;
                float right = i == last ? radius : 0f;
                GradientDrawable fill = new GradientDrawable();
                fill.setColor(accent);
                fill.setCornerRadii(new float[]{left, left, right, right, right, right, left, left});
                tab.setBackground(fill);
            } else {
                tab.setBackground(null);
            }
        }
    }
}
