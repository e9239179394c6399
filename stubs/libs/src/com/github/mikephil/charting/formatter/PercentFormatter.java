// Stand-in for PercentFormatter from MPAndroidChart (com.github.mikephil.charting, JitPack only): would write slice values as percentages; the plain pie here writes no values, so it only marks the choice.
package com.github.mikephil.charting.formatter;

public class PercentFormatter {

    public PercentFormatter() {
    }
}
