// Stand-in for MPPointF from MPAndroidChart (com.github.mikephil.charting, JitPack only): a float point, used as an offset.
package com.github.mikephil.charting.utils;

public class MPPointF {

    public final float x;
    public final float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
