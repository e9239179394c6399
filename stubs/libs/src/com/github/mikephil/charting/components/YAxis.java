// Stand-in for YAxis from MPAndroidChart (com.github.mikephil.charting, JitPack only): a vertical axis (left or right) with its zero-line flag.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /** Which vertical axis a data set is scaled against. */
    public enum AxisDependency { RIGHT }

    private boolean drawZeroLine;

    public YAxis() {
    }

    /** Limit lines cannot be added in this stand-in, so there are never any to remove. */
    public void removeAllLimitLines() {
    }

    /** No zero line is drawn here, so the flag is only kept. */
    public void setDrawZeroLine(boolean enabled) {
        this.drawZeroLine = enabled;
    }
}
