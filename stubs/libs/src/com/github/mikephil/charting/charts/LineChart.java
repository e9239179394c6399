// Stand-in for LineChart from MPAndroidChart (com.github.mikephil.charting, JitPack only): draws each data set as a polyline (or smooth curve) scaled to the view, with plain axis labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * The whole data range is always shown: there is no panning or zooming, so the drag, scale and
 * pinch settings are only kept, and the visible x range equals the chart's x range.
 */
public class LineChart extends Chart<LineData> {

    private static final int Y_LABELS = 5;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;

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
        fillPaint.setStyle(Paint.Style.FILL);
        gridPaint.setStyle(Paint.Style.STROKE);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
        invalidate();
    }

    public void setDragEnabled(boolean enabled) { this.dragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { this.scaleEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { this.pinchZoom = enabled; }

    public float getXChartMin() {
        return hasData() ? minX() : 0f;
    }

    public float getXChartMax() {
        if (!hasData()) return 0f;
        return xAxis.hasAxisMaximum() ? xAxis.getAxisMaximum() : maxX();
    }

    public float getLowestVisibleX() { return getXChartMin(); }
    public float getHighestVisibleX() { return getXChartMax(); }

    public float getYChartMin() {
        float min = Float.MAX_VALUE;
        for (YAxis.AxisDependency d : YAxis.AxisDependency.values()) {
            float[] r = yRange(d);
            if (r != null) min = Math.min(min, r[0]);
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getYChartMax() {
        float max = -Float.MAX_VALUE;
        for (YAxis.AxisDependency d : YAxis.AxisDependency.values()) {
            float[] r = yRange(d);
            if (r != null) max = Math.max(max, r[1]);
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    @Override
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        super.notifyDataSetChanged();
    }

    @Override
    protected boolean hasValues() {
        return data.getEntryCount() > 0;
    }

    private boolean hasData() {
        return data != null && hasValues();
    }

    private float minX() {
        float min = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet s = data.getDataSetByIndex(i);
            if (s.getEntryCount() > 0) min = Math.min(min, s.getXMin());
        }
        return min;
    }

    private float maxX() {
        float max = -Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet s = data.getDataSetByIndex(i);
            if (s.getEntryCount() > 0) max = Math.max(max, s.getXMax());
        }
        return max;
    }

    /** {min, max} of the sets scaled against that axis, or null when none is. */
    private float[] yRange(YAxis.AxisDependency dependency) {
        if (!hasData()) return null;
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet s = data.getDataSetByIndex(i);
            if (s.getAxisDependency() == dependency && s.getEntryCount() > 0) {
                min = Math.min(min, s.getYMin());
                max = Math.max(max, s.getYMax());
            }
        }
        if (min == Float.MAX_VALUE) return null;
        YAxis axis = axisFor(dependency);
        if (axis.hasAxisMaximum()) max = axis.getAxisMaximum();
        if (max <= min) {
            float pad = Math.max(1f, Math.abs(min) * 0.1f);
            max = min + pad;
            min = min - pad;
        }
        return new float[]{min, max};
    }

    private YAxis axisFor(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
    }

    /** The area the lines go in: the content area less room for the axis labels. */
    private RectF plotArea(RectF area) {
        textPaint.setTextSize(10f * density);
        float labelWidth = textPaint.measureText("0000.00") + 4f * density;
        float labelHeight = textPaint.descent() - textPaint.ascent();
        return new RectF(area.left + (axisLeft.isEnabled() && yRange(YAxis.AxisDependency.LEFT) != null ? labelWidth : 0f),
                area.top + labelHeight / 2f,
                area.right - (axisRight.isEnabled() && yRange(YAxis.AxisDependency.RIGHT) != null ? labelWidth : 0f),
                area.bottom - (xAxis.isEnabled() ? labelHeight + 2f * density : 0f));
    }

    private PointF toPixel(Entry e, float[] yr, float xMin, float xMax, RectF plot) {
        float xSpan = xMax - xMin;
        float px = xSpan == 0f ? plot.centerX() : plot.left + (e.getX() - xMin) / xSpan * plot.width();
        float y = yr[0] + (e.getY() - yr[0]) * phaseY;
        float py = plot.bottom - (y - yr[0]) / (yr[1] - yr[0]) * plot.height();
        return new PointF(px, py);
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        RectF plot = plotArea(area);
        if (plot.width() <= 0 || plot.height() <= 0) return;
        float xMin = getXChartMin();
        float xMax = getXChartMax();

        if (drawGridBackground) {
            fillPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(plot, fillPaint);
        }
        drawYAxis(canvas, plot, axisLeft, YAxis.AxisDependency.LEFT, true);
        drawYAxis(canvas, plot, axisRight, YAxis.AxisDependency.RIGHT, false);
        drawXAxis(canvas, plot, xMin, xMax);

        canvas.save();
        canvas.clipRect(plot.left - 8f * density, area.top, plot.left + (plot.width() + 8f * density) * phaseX, area.bottom);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            float[] yr = yRange(set.getAxisDependency());
            if (set.getEntryCount() == 0 || yr == null) continue;
            PointF[] pts = new PointF[set.getEntryCount()];
            for (int j = 0; j < pts.length; j++) {
                pts[j] = toPixel(set.getEntryForIndex(j), yr, xMin, xMax, plot);
            }
            Path path = linePath(pts, set);
            if (set.isDrawFilledEnabled() && pts.length > 1) {
                Path fill = new Path(path);
                fill.lineTo(pts[pts.length - 1].x, plot.bottom);
                fill.lineTo(pts[0].x, plot.bottom);
                fill.close();
                fillPaint.setColor(set.getFillColor());
                fillPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, fillPaint);
            }
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(set.getLineWidth() * density);
            linePaint.setPathEffect(null);
            canvas.drawPath(path, linePaint);
            if (set.isDrawCirclesEnabled() || pts.length == 1) {
                fillPaint.setColor(set.isDrawCirclesEnabled() ? set.getCircleColor() : set.getColor());
                for (PointF p : pts) {
                    canvas.drawCircle(p.x, p.y, set.getCircleRadius() * density, fillPaint);
                }
            }
            if (data.isDrawValuesEnabled()) {
                textPaint.setColor(set.getColor());
                textPaint.setTextSize(data.getValueTextSize() * density);
                for (int j = 0; j < pts.length; j++) {
                    canvas.drawText(format(set.getEntryForIndex(j).getY()), pts[j].x, pts[j].y - 6f * density, textPaint);
                }
            }
        }
        canvas.restore();
        drawHighlights(canvas, plot, xMin, xMax);
    }

    private Path linePath(PointF[] pts, LineDataSet set) {
        Path path = new Path();
        path.moveTo(pts[0].x, pts[0].y);
        boolean cubic = set.getMode() == LineDataSet.Mode.CUBIC_BEZIER;
        float k = set.getCubicIntensity();
        for (int i = 1; i < pts.length; i++) {
            PointF prev = pts[i - 1];
            PointF cur = pts[i];
            if (!cubic) {
                path.lineTo(cur.x, cur.y);
                continue;
            }
            // Control points follow the neighbouring points' direction, scaled by the intensity.
            PointF before = pts[Math.max(i - 2, 0)];
            PointF after = pts[Math.min(i + 1, pts.length - 1)];
            path.cubicTo(prev.x + (cur.x - before.x) * k, prev.y + (cur.y - before.y) * k,
                    cur.x - (after.x - prev.x) * k, cur.y - (after.y - prev.y) * k,
                    cur.x, cur.y);
        }
        return path;
    }

    private void applyGrid(AxisBase axis) {
        gridPaint.setColor(axis.getGridColor());
        gridPaint.setStrokeWidth(Math.max(1f, density));
        float[] dash = axis.getGridDash();
        gridPaint.setPathEffect(dash == null ? null
                : new DashPathEffect(new float[]{dash[0] * density, dash[1] * density}, dash[2] * density));
    }

    private void drawYAxis(Canvas canvas, RectF plot, YAxis axis, YAxis.AxisDependency side, boolean left) {
        float[] yr = yRange(side);
        if (!axis.isEnabled() || yr == null) return;
        applyGrid(axis);
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextSize(10f * density);
        textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int i = 0; i < Y_LABELS; i++) {
            float value = yr[0] + (yr[1] - yr[0]) * i / (Y_LABELS - 1);
            float y = plot.bottom - plot.height() * i / (Y_LABELS - 1);
            canvas.drawLine(plot.left, y, plot.right, y, gridPaint);
            float tx = left ? plot.left - 4f * density : plot.right + 4f * density;
            canvas.drawText(format(value), tx, y - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (axis.isDrawZeroLineEnabled() && yr[0] < 0f && yr[1] > 0f) {
            float y = plot.bottom + yr[0] / (yr[1] - yr[0]) * plot.height();
            gridPaint.setPathEffect(null);
            gridPaint.setColor(Color.GRAY);
            canvas.drawLine(plot.left, y, plot.right, y, gridPaint);
        }
    }

    private void drawXAxis(Canvas canvas, RectF plot, float xMin, float xMax) {
        if (!xAxis.isEnabled()) return;
        applyGrid(xAxis);
        for (int i = 0; i < Y_LABELS; i++) {
            float x = plot.left + plot.width() * i / (Y_LABELS - 1);
            canvas.drawLine(x, plot.top, x, plot.bottom, gridPaint);
        }
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextSize(10f * density);
        float y = plot.bottom + 2f * density - textPaint.ascent();
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(format(xMin), plot.left, y, textPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(format(xMax), plot.right, y, textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void drawHighlights(Canvas canvas, RectF plot, float xMin, float xMax) {
        if (highlighted == null) return;
        for (Highlight h : highlighted) {
            Entry e = h == null ? null : entryFor(h);
            if (e == null) continue;
            LineDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            float[] yr = yRange(set.getAxisDependency());
            if (yr == null) continue;
            PointF p = toPixel(e, yr, xMin, xMax, plot);
            linePaint.setColor(set.getHighLightColor());
            linePaint.setStrokeWidth(density);
            canvas.drawLine(p.x, plot.top, p.x, plot.bottom, linePaint);
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                canvas.drawLine(plot.left, p.y, plot.right, p.y, linePaint);
            }
        }
    }

    @Override
    protected Highlight highlightAt(float x, float y) {
        RectF plot = plotArea(contentArea());
        float xMin = getXChartMin();
        float xMax = getXChartMax();
        Highlight best = null;
        float bestDistance = 48f * density;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            float[] yr = yRange(set.getAxisDependency());
            if (yr == null) continue;
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float d = Math.abs(toPixel(e, yr, xMin, xMax, plot).x - x);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), i);
                }
            }
        }
        return best;
    }

    @Override
    protected Entry entryFor(Highlight highlight) {
        LineDataSet set = data.getDataSetByIndex(highlight.getDataSetIndex());
        if (set == null) return null;
        Entry best = null;
        for (int j = 0; j < set.getEntryCount(); j++) {
            Entry e = set.getEntryForIndex(j);
            if (best == null || Math.abs(e.getX() - highlight.getX()) < Math.abs(best.getX() - highlight.getX())) {
                best = e;
            }
        }
        return best;
    }
}
