// Stand-in for Highlight from MPAndroidChart (com.github.mikephil.charting, JitPack only): a selected value, by its x (for a pie, the slice index) and data set index.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float x;
    private final int dataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
