// Stand-in for ChartTouchListener from MPAndroidChart (com.github.mikephil.charting, JitPack only): only its ChartGesture kinds, which the chart reports to OnChartGestureListener.
package com.github.mikephil.charting.listener;

public final class ChartTouchListener {

    public enum ChartGesture { NONE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING }

    private ChartTouchListener() {
    }
}
