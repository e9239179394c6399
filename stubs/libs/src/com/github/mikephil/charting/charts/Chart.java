// Stand-in for the Chart base view of MPAndroidChart (com.github.mikephil.charting, JitPack only): the data, no-data text, legend, description and selection settings shared by the pie and line charts.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * D is the chart's data type. Subclasses draw the data. These charts do not take touches, so the
 * selection listener and highlights are only kept.
 */
public abstract class Chart<D> extends View {

    protected D data;
    protected final float density;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private String noDataText = "No chart data available.";
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private OnChartValueSelectedListener selectionListener;
    private Highlight[] highlighted;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public void highlightValues(Highlight[] highs) {
        this.highlighted = highs;
    }

    public void setData(D data) {
        this.data = data;
        invalidate();
    }

    public D getData() {
        return data;
    }

    /** Call after the data's values changed. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    protected abstract boolean hasValues();

    protected abstract void drawData(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data != null && hasValues()) {
            drawData(canvas);
        } else if (noDataText != null && !noDataText.isEmpty()) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(12f * density);
            canvas.drawText(noDataText, getWidth() / 2f,
                    getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }
    }
}
