// Stand-in for ChartTouchListener from MPAndroidChart (com.github.mikephil.charting, JitPack only): only its ChartGesture kinds, which OnChartGestureListener reports.
package com.github.mikephil.charting.listener;

public final class ChartTouchListener {

    public enum ChartGesture { SINGLE_TAP }

    private ChartTouchListener() {
    }
}
