// Stand-in for PercentFormatter from MPAndroidChart (com.github.mikephil.charting, JitPack only): writes a value with one decimal and a percent sign.
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public class PercentFormatter {

    public PercentFormatter() {
    }

    public String getFormattedValue(float value) {
        return String.format(Locale.getDefault(), "%.1f %%", value);
    }
}
