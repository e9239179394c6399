// Stand-in for LineData from MPAndroidChart (com.github.mikephil.charting, JitPack only): the line data sets of a chart and how their values would be written.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

/** Point values are not written by this stand-in, so their settings are only kept. */
public class LineData {

    private final List<LineDataSet> dataSets;
    private float valueTextSize = 9f;
    private boolean drawValues = true;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public LineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** The chart reads the entries each time it draws, so there is nothing to recompute. */
    public void notifyDataChanged() {
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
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
