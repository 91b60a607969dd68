/* Stand-in for MPAndroidChart's PieEntry: only the members the app and the stand-in chart use. */
package com.github.mikephil.charting.data;

/**
 * A pie slice: its value and the label drawn on it.
 */
public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        super(value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
