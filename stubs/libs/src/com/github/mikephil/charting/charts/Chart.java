// Stand-in for the Chart base view of MPAndroidChart (com.github.mikephil.charting, JitPack only): no-data text, offsets, entry animation, tap selection and gesture reports shared by the pie and line charts.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.Locale;

/** D is the chart's data type. Subclasses draw the data and map taps to values. */
public abstract class Chart<D> extends View {

    protected D data;
    protected Highlight[] highlighted;
    /** Share of the data drawn along x and y while an animation runs (1 when done). */
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected final float density;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private String noDataText = "No chart data available.";
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final RectF extraOffsets = new RectF();
    private OnChartValueSelectedListener selectionListener;
    private OnChartGestureListener gestureListener;
    private boolean touchEnabled = true;
    private ChartGesture lastGesture = ChartGesture.NONE;
    private final GestureDetector gestureDetector;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                lastGesture = ChartGesture.SINGLE_TAP;
                if (gestureListener != null) {
                    gestureListener.onChartSingleTapped(e);
                }
                selectAt(e.getX(), e.getY());
                performClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                lastGesture = ChartGesture.DOUBLE_TAP;
                if (gestureListener != null) {
                    gestureListener.onChartDoubleTapped(e);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                lastGesture = ChartGesture.LONG_PRESS;
                if (gestureListener != null) {
                    gestureListener.onChartLongPressed(e);
                }
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastGesture = ChartGesture.FLING;
                if (gestureListener != null) {
                    gestureListener.onChartFling(e1, e2, velocityX, velocityY);
                }
                return true;
            }
        });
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

    /** Extra space around the drawing, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets.set(left, top, right, bottom);
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        this.gestureListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    /** Reveals the data from left to right over the given milliseconds. */
    public void animateX(int durationMillis) {
        animatePhase(true, durationMillis);
    }

    /** Grows the data from the bottom (for a pie: sweeps it round) over the given milliseconds. */
    public void animateY(int durationMillis) {
        animatePhase(false, durationMillis);
    }

    /** Marks the given values; null or empty clears the marks. Listeners are not told. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public void setData(D data) {
        this.data = data;
        highlighted = null;
        notifyDataSetChanged();
    }

    public D getData() {
        return data;
    }

    /** Call after the data's values changed. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    protected abstract boolean hasValues();

    protected abstract void drawData(Canvas canvas, RectF area);

    /** The value drawn at a point of the view, or null. */
    protected abstract Highlight highlightAt(float x, float y);

    protected abstract Entry entryFor(Highlight highlight);

    /** The view less its padding and the extra offsets. */
    protected RectF contentArea() {
        return new RectF(getPaddingLeft() + extraOffsets.left * density,
                getPaddingTop() + extraOffsets.top * density,
                getWidth() - getPaddingRight() - extraOffsets.right * density,
                getHeight() - getPaddingBottom() - extraOffsets.bottom * density);
    }

    protected static String format(float value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e15f) {
            return String.valueOf((long) value);
        }
        return String.format(Locale.getDefault(), "%.2f", value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || !hasValues()) {
            if (noDataText != null && !noDataText.isEmpty()) {
                textPaint.setColor(Color.rgb(247, 189, 51));
                textPaint.setTextSize(12f * density);
                canvas.drawText(noDataText, getWidth() / 2f,
                        getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
            }
            return;
        }
        RectF area = contentArea();
        if (area.width() > 0 && area.height() > 0) {
            drawData(canvas, area);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || !hasValues()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            lastGesture = ChartGesture.NONE;
            if (gestureListener != null) {
                gestureListener.onChartGestureStart(event, lastGesture);
            }
        }
        gestureDetector.onTouchEvent(event);
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && gestureListener != null) {
            gestureListener.onChartGestureEnd(event, lastGesture);
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void selectAt(float x, float y) {
        Highlight h = highlightAt(x, y);
        Entry e = h == null ? null : entryFor(h);
        if (e == null) {
            highlighted = null;
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
        } else {
            highlighted = new Highlight[]{h};
            if (selectionListener != null) {
                selectionListener.onValueSelected(e, h);
            }
        }
        invalidate();
    }

    private void animatePhase(final boolean alongX, int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(0, durationMillis));
        animator.addUpdateListener(a -> {
            float p = (float) a.getAnimatedValue();
            if (alongX) {
                phaseX = p;
            } else {
                phaseY = p;
            }
            invalidate();
        });
        if (alongX) {
            phaseX = 0f;
        } else {
            phaseY = 0f;
        }
        animator.start();
    }
}
