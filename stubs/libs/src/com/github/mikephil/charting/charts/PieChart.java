// Stand-in for PieChart from MPAndroidChart (com.github.mikephil.charting, JitPack only): draws each slice as an arc sized by its value, with an optional hole and centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class PieChart extends Chart<PieData> {

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int holeColor = Color.WHITE;
    private int centerTextColor = Color.BLACK;
    private CharSequence centerText;
    private boolean drawHole = true;
    private float holeRadiusPercent = 50f;
    private boolean usePercentValues;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        this.centerTextColor = color;
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        this.centerText = text;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
        invalidate();
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        this.holeRadiusPercent = Math.max(0f, Math.min(100f, percent));
        invalidate();
    }

    /** When true, slice values are written as their share of the total, in percent. */
    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
        invalidate();
    }

    @Override
    protected boolean hasValues() {
        return data.getDataSet() != null && data.getYValueSum() > 0f;
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        PieDataSet set = data.getDataSet();
        float total = data.getYValueSum();
        float radius = Math.min(area.width(), area.height()) / 2f;
        float cx = area.centerX();
        float cy = area.centerY();
        float holeRadius = drawHole ? radius * holeRadiusPercent / 100f : 0f;
        float shift = 6f * density;
        // Leave room for a highlighted slice to move outwards.
        float r = highlighted != null ? radius - shift : radius;
        float gapDegrees = r > 0 ? (float) Math.toDegrees(set.getSliceSpace() * density / r) : 0f;
        float phase = phaseX * phaseY;

        float start = -90f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getY()) / total * 360f * phase;
            float mid = (float) Math.toRadians(start + sweep / 2f);
            float dx = 0f;
            float dy = 0f;
            if (isHighlighted(i)) {
                dx = (float) Math.cos(mid) * shift;
                dy = (float) Math.sin(mid) * shift;
            }
            slicePaint.setColor(set.getColor(i));
            RectF oval = new RectF(cx - r + dx, cy - r + dy, cx + r + dx, cy + r + dy);
            float drawnSweep = sweep - (set.getEntryCount() > 1 ? gapDegrees : 0f);
            if (drawnSweep > 0f) {
                canvas.drawArc(oval, start + (sweep - drawnSweep) / 2f, drawnSweep, true, slicePaint);
            }
            start += sweep;
        }

        if (drawHole && holeRadius > 0f) {
            slicePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, holeRadius, slicePaint);
        }

        drawSliceTexts(canvas, set, total, cx, cy, r, holeRadius, phase);

        if (centerText != null && centerText.length() > 0) {
            textPaint.setColor(centerTextColor);
            textPaint.setTextSize(12f * density);
            String[] lines = centerText.toString().split("\n");
            float lineHeight = textPaint.descent() - textPaint.ascent();
            float y = cy - lineHeight * lines.length / 2f - textPaint.ascent();
            for (String line : lines) {
                canvas.drawText(line, cx, y, textPaint);
                y += lineHeight;
            }
        }
    }

    private void drawSliceTexts(Canvas canvas, PieDataSet set, float total, float cx, float cy,
                                float r, float holeRadius, float phase) {
        boolean values = Color.alpha(data.getValueTextColor()) != 0;
        if (!values && !set.isDrawIconsEnabled()) {
            return;
        }
        float labelRadius = holeRadius > 0f ? (r + holeRadius) / 2f : r * 0.7f;
        textPaint.setColor(data.getValueTextColor());
        textPaint.setTextSize(data.getValueTextSize() * density);
        float start = -90f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = Math.abs(entry.getY()) / total * 360f * phase;
            double mid = Math.toRadians(start + sweep / 2f);
            float x = cx + (float) Math.cos(mid) * labelRadius;
            float y = cy + (float) Math.sin(mid) * labelRadius;
            start += sweep;
            if (sweep <= 0f) {
                continue;
            }
            if (values) {
                float v = usePercentValues ? Math.abs(entry.getY()) / total * 100f : entry.getY();
                String text = data.getValueFormatter() != null
                        ? data.getValueFormatter().getFormattedValue(v) : format(v);
                canvas.drawText(text, x, y - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
            }
            Drawable icon = entry.getIcon();
            if (set.isDrawIconsEnabled() && icon != null) {
                MPPointF off = set.getIconsOffset();
                int half = (int) (12 * density);
                int ix = (int) (x + off.x * density);
                int iy = (int) (y + off.y * density);
                icon.setBounds(ix - half, iy - half, ix + half, iy + half);
                icon.draw(canvas);
            }
        }
    }

    private boolean isHighlighted(int index) {
        if (highlighted == null) {
            return false;
        }
        for (Highlight h : highlighted) {
            if (h != null && (int) h.getX() == index) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected Highlight highlightAt(float x, float y) {
        RectF area = contentArea();
        float radius = Math.min(area.width(), area.height()) / 2f;
        float dx = x - area.centerX();
        float dy = y - area.centerY();
        double distance = Math.hypot(dx, dy);
        float holeRadius = drawHole ? radius * holeRadiusPercent / 100f : 0f;
        if (distance > radius || distance < holeRadius) {
            return null;
        }
        // Angle measured clockwise from the top, where the first slice starts.
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 90.0 + 360.0) % 360.0;
        PieDataSet set = data.getDataSet();
        float total = data.getYValueSum();
        float end = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            end += Math.abs(set.getEntryForIndex(i).getY()) / total * 360f;
            if (angle < end) {
                return new Highlight(i, 0);
            }
        }
        return null;
    }

    @Override
    protected Entry entryFor(Highlight highlight) {
        int index = (int) highlight.getX();
        PieDataSet set = data.getDataSet();
        return highlight.getDataSetIndex() == 0 && index >= 0 && index < set.getEntryCount()
                ? set.getEntryForIndex(index) : null;
    }
}
