// Stand-in for PieChart from MPAndroidChart (com.github.mikephil.charting, JitPack only): draws each slice as an arc sized by its value, in the data set's colours, with an optional hole and centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/** Slice values are not written and the entry animation is only kept: the pie is drawn whole. */
public class PieChart extends Chart<PieData> {

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF extraOffsets = new RectF();
    private int holeColor = Color.WHITE;
    private int centerTextColor = Color.BLACK;
    private CharSequence centerText;
    private boolean drawHole = true;
    private float holeRadiusPercent = 50f;
    private boolean usePercentValues;
    private int animationMillis;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Extra space around the pie, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets.set(left, top, right, bottom);
        invalidate();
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
        this.holeRadiusPercent = percent;
        invalidate();
    }

    /**
     * Only stored here; in MPAndroidChart this flag shows slice values as percentages of the
     * total, and this stub writes no slice values.
     */
    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public void animateY(int durationMillis) {
        this.animationMillis = durationMillis;
    }

    @Override
    protected boolean hasValues() {
        return data.getDataSet() != null && data.getYValueSum() > 0f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF area = new RectF(getPaddingLeft() + extraOffsets.left * density,
                getPaddingTop() + extraOffsets.top * density,
                getWidth() - getPaddingRight() - extraOffsets.right * density,
                getHeight() - getPaddingBottom() - extraOffsets.bottom * density);
        float r = Math.min(area.width(), area.height()) / 2f;
        if (r <= 0f) {
            return;
        }
        float cx = area.centerX();
        float cy = area.centerY();
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        PieDataSet set = data.getDataSet();
        float total = data.getYValueSum();
        float start = -90f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getY()) / total * 360f;
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, true, slicePaint);
            start += sweep;
        }

        // Only the hole is drawn; MPAndroidChart also draws a half-transparent ring around the
        // hole by default, which this stub leaves out.
        if (drawHole) {
            slicePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, r * holeRadiusPercent / 100f, slicePaint);
        }

        if (centerText != null && centerText.length() > 0) {
            textPaint.setColor(centerTextColor);
            textPaint.setTextSize(12f * density);
            canvas.drawText(centerText.toString(), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }
    }
}
