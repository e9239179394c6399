// Stand-in for PieDataSet from MPAndroidChart (com.github.mikephil.charting, JitPack only): the slices of a pie with their colours, gap and icon settings.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/** Slices are drawn without gaps or icons, so those settings are only kept. */
public class PieDataSet {

    private final List<PieEntry> entries;
    private List<Integer> colors;
    private boolean drawIcons = true;
    private float sliceSpace;
    private MPPointF iconsOffset;

    /** The label would name the set in a legend, which is not drawn here. */
    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    public void setDrawIcons(boolean enabled) {
        this.drawIcons = enabled;
    }

    public void setSliceSpace(float spaceDp) {
        this.sliceSpace = spaceDp;
    }

    public void setIconsOffset(MPPointF offset) {
        this.iconsOffset = offset;
    }

    /** Slice i takes colour i modulo the list size. */
    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public PieEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }
}
