// Stand-in for LineDataSet from MPAndroidChart (com.github.mikephil.charting, JitPack only): the points of one line with its drawing settings.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

/**
 * Only the colour and width of the line are drawn: points are joined by straight lines, with no
 * fill, circles or highlight, so those settings are only kept.
 */
public class LineDataSet {

    public enum Mode { CUBIC_BEZIER }

    private List<Entry> values;
    private YAxis.AxisDependency axisDependency;
    private Mode mode;
    private float cubicIntensity;
    private boolean drawFilled;
    private boolean drawCircles = true;
    private float lineWidth = 1f;
    private float circleRadius;
    private int circleColor;
    private int highLightColor;
    private int color = 0xFF8CEAFF;
    private int fillColor;
    private int fillAlpha;
    private boolean drawHorizontalHighlight = true;

    /** The label would name the set in a legend, which is not drawn here. */
    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
    }

    public void setValues(List<Entry> values) {
        this.values = values;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) { this.axisDependency = dependency; }
    public void setMode(Mode mode) { this.mode = mode; }
    public void setCubicIntensity(float intensity) { this.cubicIntensity = intensity; }
    public void setDrawFilled(boolean filled) { this.drawFilled = filled; }
    public void setDrawCircles(boolean enabled) { this.drawCircles = enabled; }
    public void setCircleRadius(float radius) { this.circleRadius = radius; }
    public void setCircleColor(int color) { this.circleColor = color; }
    public void setHighLightColor(int color) { this.highLightColor = color; }
    public void setFillColor(int color) { this.fillColor = color; }
    public void setFillAlpha(int alpha) { this.fillAlpha = alpha; }
    public void setDrawHorizontalHighlightIndicator(boolean enabled) { this.drawHorizontalHighlight = enabled; }

    /** Line width in dp. */
    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getEntryCount() { return values.size(); }
    public Entry getEntryForIndex(int index) { return values.get(index); }
    public float getLineWidth() { return lineWidth; }
    public int getColor() { return color; }
}
