// Stand-in for LineData from MPAndroidChart (com.github.mikephil.charting, JitPack only): the line data sets of a chart and whether their values are written.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {

    private final List<LineDataSet> dataSets;
    private float valueTextSize = 9f;
    private boolean drawValues = true;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public LineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    /** Recomputes every set's value range after their entries changed. */
    public void notifyDataChanged() {
        for (LineDataSet set : dataSets) {
            set.calcMinMax();
        }
    }

    /** Text size of written values, in dp. */
    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /** Number of entries over all sets. */
    public int getEntryCount() {
        int n = 0;
        for (LineDataSet set : dataSets) {
            n += set.getEntryCount();
        }
        return n;
    }
}
