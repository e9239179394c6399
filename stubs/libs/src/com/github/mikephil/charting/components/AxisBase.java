// Stand-in for AxisBase from MPAndroidChart (com.github.mikephil.charting, JitPack only): label colour, grid settings and a fixed maximum shared by both axes.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** No grid is drawn here, so the grid colour and dashes are only kept. */
public abstract class AxisBase extends ComponentBase {

    private int textColor = Color.BLACK;
    private int gridColor = 0xFFD0D0D0;
    private float[] gridDash;
    private float axisMaximum = Float.NaN;

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    /** Dash and gap lengths in dp; the phase shifts the pattern. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new float[]{lineLength, spaceLength, phase};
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
