// Stand-in for XAxis from MPAndroidChart (com.github.mikephil.charting, JitPack only): the horizontal axis settings.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public XAxis() {
    }
}
