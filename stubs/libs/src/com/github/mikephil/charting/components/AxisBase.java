// Stand-in for AxisBase from MPAndroidChart (com.github.mikephil.charting, JitPack only): grid colour, dashed grid lines and a fixed maximum shared by both axes.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {

    private int gridColor = 0xFFD0D0D0;
    private float[] gridDash;
    private float axisMaximum = Float.NaN;

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    /** Dash and gap lengths in dp; the phase shifts the pattern. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new float[]{lineLength, spaceLength, phase};
    }

    /** {dash, gap, phase} in dp, or null for solid grid lines. */
    public float[] getGridDash() {
        return gridDash;
    }

    public void setAxisMaximum(float max) {
        this.axisMaximum = max;
    }

    public boolean hasAxisMaximum() {
        return !Float.isNaN(axisMaximum);
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }
}
