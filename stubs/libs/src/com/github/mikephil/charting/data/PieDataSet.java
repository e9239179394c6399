// Stand-in for PieDataSet from MPAndroidChart (com.github.mikephil.charting, JitPack only): the slices of a pie with their colours, gap and icon settings.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PieDataSet {

    private final List<PieEntry> entries;
    private final String label;
    private List<Integer> colors = Collections.singletonList(0xFF8CEAFF);
    private boolean drawIcons = true;
    private float sliceSpace;
    private MPPointF iconsOffset = new MPPointF(0f, 0f);

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public void setDrawIcons(boolean enabled) {
        this.drawIcons = enabled;
    }

    /** Gap between slices, in dp. */
    public void setSliceSpace(float spaceDp) {
        this.sliceSpace = Math.max(0f, spaceDp);
    }

    /** Offset of slice icons from their place on the ring, in dp. */
    public void setIconsOffset(MPPointF offset) {
        this.iconsOffset = offset == null ? new MPPointF(0f, 0f) : offset;
    }

    /** Slice i takes colour i modulo the list size. */
    public void setColors(List<Integer> colors) {
        if (colors != null && !colors.isEmpty()) {
            this.colors = new ArrayList<>(colors);
        }
    }

    public int getEntryCount() {
        return entries.size();
    }

    public PieEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public String getLabel() {
        return label;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public boolean isDrawIconsEnabled() {
        return drawIcons;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public MPPointF getIconsOffset() {
        return iconsOffset;
    }
}
