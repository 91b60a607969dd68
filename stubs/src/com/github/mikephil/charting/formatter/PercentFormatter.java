/* Stand-in for MPAndroidChart's PercentFormatter: only the members the app and the stand-in chart use. */
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Writes a value as a percentage with one decimal, e.g. 12.5 as "12.5 %".
 */
public class PercentFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0", DecimalFormatSymbols.getInstance(Locale.US));

    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
