// Stand-in for PieData from MPAndroidChart (com.github.mikephil.charting, JitPack only): a pie's data set plus how its values would be written on the slices.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

/** Slice values are not written by this stand-in, so their settings are only kept. */
public class PieData {

    private final PieDataSet dataSet;
    private PercentFormatter valueFormatter;
    private float valueTextSize = 13f;
    private int valueTextColor;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public void setValueFormatter(PercentFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    /** Sum of the absolute slice values. */
    public float getYValueSum() {
        float sum = 0f;
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            sum += Math.abs(dataSet.getEntryForIndex(i).getY());
        }
        return sum;
    }
}
