// Stand-in for LineChart from MPAndroidChart (com.github.mikephil.charting, JitPack only): draws each data set as straight lines between its points, scaled to the view, with plain axis labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import java.util.Locale;

/**
 * The whole data range is always shown, and both y axes share one range. The chart takes no
 * touches and does not animate, so the gesture listener, touch, drag, scale, pinch and animation
 * settings are only kept, and the visible x range equals the chart's x range.
 */
public class LineChart extends Chart<LineData> {

    private static final int Y_LABELS = 5;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground = true;
    private OnChartGestureListener gestureListener;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private int animationMillis;

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }

    /** The grey plot background is not drawn here, so the setting is only kept. */
    public void setDrawGridBackground(boolean enabled) { this.drawGridBackground = enabled; }
    public void setOnChartGestureListener(OnChartGestureListener listener) { this.gestureListener = listener; }
    public void setTouchEnabled(boolean enabled) { this.touchEnabled = enabled; }
    public void setDragEnabled(boolean enabled) { this.dragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { this.scaleEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { this.pinchZoom = enabled; }
    public void animateX(int durationMillis) { this.animationMillis = durationMillis; }

    public float getXChartMin() { return ranges()[0]; }
    public float getXChartMax() { return ranges()[1]; }
    public float getYChartMin() { return ranges()[2]; }
    public float getYChartMax() { return ranges()[3]; }
    public float getLowestVisibleX() { return getXChartMin(); }
    public float getHighestVisibleX() { return getXChartMax(); }

    @Override
    protected boolean hasValues() {
        return data.getEntryCount() > 0;
    }

    /**
     * {xMin, xMax, yMin, yMax} over all entries (all 0 without any). A maximum set on the x axis,
     * or on a y axis (the right one first), replaces the entries' maximum.
     */
    private float[] ranges() {
        if (data == null || !hasValues()) return new float[4];
        float[] r = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                r[0] = Math.min(r[0], e.getX());
                r[1] = Math.max(r[1], e.getX());
                r[2] = Math.min(r[2], e.getY());
                r[3] = Math.max(r[3], e.getY());
            }
        }
        if (xAxis.hasAxisMaximum()) r[1] = xAxis.getAxisMaximum();
        YAxis y = axisRight.hasAxisMaximum() ? axisRight : axisLeft;
        if (y.hasAxisMaximum()) r[3] = y.getAxisMaximum();
        return r;
    }

    private static String format(float value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e15f) {
            return String.valueOf((long) value);
        }
        return String.format(Locale.getDefault(), "%.2f", value);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float[] r = ranges();
        textPaint.setTextSize(10f * density);
        float labelWidth = Math.max(textPaint.measureText(format(r[2])), textPaint.measureText(format(r[3]))) + 4f * density;
        float labelHeight = textPaint.descent() - textPaint.ascent();
        // The area the lines go in: the view less its padding and room for the axis labels.
        RectF plot = new RectF(getPaddingLeft() + (axisLeft.isEnabled() ? labelWidth : 0f),
                getPaddingTop() + labelHeight / 2f,
                getWidth() - getPaddingRight() - (axisRight.isEnabled() ? labelWidth : 0f),
                getHeight() - getPaddingBottom() - (xAxis.isEnabled() ? labelHeight + 2f * density : 0f));
        if (plot.width() <= 0 || plot.height() <= 0) return;

        float xSpan = r[1] - r[0];
        float ySpan = r[3] - r[2];
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            Path path = new Path();
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float px = xSpan > 0f ? plot.left + (e.getX() - r[0]) / xSpan * plot.width() : plot.centerX();
                float py = ySpan > 0f ? plot.bottom - (e.getY() - r[2]) / ySpan * plot.height() : plot.centerY();
                if (j == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(set.getLineWidth() * density);
            // Only the line is drawn. MPAndroidChart also draws a circle at each point and the
            // value text for a LineDataSet by default; this stub draws neither.
            canvas.drawPath(path, linePaint);
        }

        drawYLabels(canvas, plot, axisLeft, r, plot.left - 4f * density, Paint.Align.RIGHT);
        drawYLabels(canvas, plot, axisRight, r, plot.right + 4f * density, Paint.Align.LEFT);
        // Only the first and last x values are labelled, and they go below the plot.
        // MPAndroidChart spreads several labels along the x axis and places them above the plot by
        // default.
        if (xAxis.isEnabled()) {
            textPaint.setColor(xAxis.getTextColor());
            float y = plot.bottom + 2f * density - textPaint.ascent();
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(format(r[0]), plot.left, y, textPaint);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(format(r[1]), plot.right, y, textPaint);
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void drawYLabels(Canvas canvas, RectF plot, YAxis axis, float[] r, float x, Paint.Align align) {
        if (!axis.isEnabled()) return;
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(align);
        for (int i = 0; i < Y_LABELS; i++) {
            // The labels split the exact data range into four equal steps. MPAndroidChart picks
            // rounded intervals and by default adds ten percent of space above and below the data
            // on each y axis.
            float value = r[2] + (r[3] - r[2]) * i / (Y_LABELS - 1);
            float y = plot.bottom - plot.height() * i / (Y_LABELS - 1);
            canvas.drawText(format(value), x, y - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }
    }
}
