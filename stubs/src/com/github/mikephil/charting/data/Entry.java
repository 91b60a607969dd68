/* Stand-in for MPAndroidChart's Entry: only the members the app and the stand-in chart use. */
package com.github.mikephil.charting.data;

/**
 * One value of a chart.
 */
public class Entry {

    private float y;

    public Entry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
