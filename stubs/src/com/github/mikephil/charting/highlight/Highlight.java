/* Stand-in for MPAndroidChart's Highlight: only the members the app and the stand-in PieChart use. */
package com.github.mikephil.charting.highlight;

/**
 * A selected value: for a pie, x is the entry's index in its data set and y its value.
 */
public class Highlight {

    private final float x;
    private final float y;
    private final int dataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
