// Stand-in for PieData from MPAndroidChart (com.github.mikephil.charting, JitPack only): a pie's data set plus how its values are written on the slices.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.PercentFormatter;

public class PieData {

    private final PieDataSet dataSet;
    private PercentFormatter valueFormatter;
    private float valueTextSize = 13f;
    private int valueTextColor = Color.BLACK;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public void setValueFormatter(PercentFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /** Text size of slice values, in dp. */
    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public PercentFormatter getValueFormatter() {
        return valueFormatter;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    /** Sum of the absolute slice values. */
    public float getYValueSum() {
        float sum = 0f;
        if (dataSet != null) {
            for (int i = 0; i < dataSet.getEntryCount(); i++) {
                sum += Math.abs(dataSet.getEntryForIndex(i).getY());
            }
        }
        return sum;
    }
}
