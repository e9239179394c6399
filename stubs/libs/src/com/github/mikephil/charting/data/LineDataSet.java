// Stand-in for LineDataSet from MPAndroidChart (com.github.mikephil.charting, JitPack only): the points of one line with its drawing settings and value range.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {

    /** LINEAR joins points with straight lines; CUBIC_BEZIER with smooth curves. */
    public enum Mode { LINEAR, CUBIC_BEZIER }

    private final String label;
    private List<Entry> values;
    private float xMin, xMax, yMin, yMax;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private Mode mode = Mode.LINEAR;
    private float cubicIntensity = 0.2f;
    private boolean drawFilled;
    private boolean drawCircles = true;
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private int circleColor = 0xFF8CEAFF;
    private int highLightColor = Color.rgb(255, 187, 115);
    private int color = 0xFF8CEAFF;
    private int fillColor = 0xFF8CEAFF;
    private int fillAlpha = 85;
    private boolean drawHorizontalHighlight = true;

    public LineDataSet(List<Entry> values, String label) {
        this.label = label;
        setValues(values);
    }

    public void setValues(List<Entry> values) {
        this.values = values == null ? new ArrayList<>() : values;
        calcMinMax();
    }

    /** Recomputes the value range after the entry list changed. */
    public void calcMinMax() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (Entry e : values) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        this.axisDependency = dependency;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** Curve strength for CUBIC_BEZIER, kept between 0.05 and 1. */
    public void setCubicIntensity(float intensity) {
        this.cubicIntensity = Math.max(0.05f, Math.min(1f, intensity));
    }

    public void setDrawFilled(boolean filled) {
        this.drawFilled = filled;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    /** Line width in dp. */
    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    /** Point circle radius in dp. */
    public void setCircleRadius(float radius) {
        this.circleRadius = radius;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    public void setHighLightColor(int color) {
        this.highLightColor = color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    /** Alpha (0-255) of the area under the line. */
    public void setFillAlpha(int alpha) {
        this.fillAlpha = alpha;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        this.drawHorizontalHighlight = enabled;
    }

    public String getLabel() { return label; }
    public int getEntryCount() { return values.size(); }
    public Entry getEntryForIndex(int index) { return values.get(index); }
    public float getXMin() { return xMin; }
    public float getXMax() { return xMax; }
    public float getYMin() { return yMin; }
    public float getYMax() { return yMax; }
    public YAxis.AxisDependency getAxisDependency() { return axisDependency; }
    public Mode getMode() { return mode; }
    public float getCubicIntensity() { return cubicIntensity; }
    public boolean isDrawFilledEnabled() { return drawFilled; }
    public boolean isDrawCirclesEnabled() { return drawCircles; }
    public float getLineWidth() { return lineWidth; }
    public float getCircleRadius() { return circleRadius; }
    public int getCircleColor() { return circleColor; }
    public int getHighLightColor() { return highLightColor; }
    public int getColor() { return color; }
    public int getFillColor() { return fillColor; }
    public int getFillAlpha() { return fillAlpha; }
    public boolean isHorizontalHighlightIndicatorEnabled() { return drawHorizontalHighlight; }
}
