/* Stand-in for MPAndroidChart's Description: only the members the app and the stand-in chart use. */
package com.github.mikephil.charting.components;

/**
 * The small text a chart draws in its bottom right corner while enabled.
 */
public class Description {

    private boolean enabled = true;
    private final String text = "Description Label";

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getText() {
        return text;
    }
}
