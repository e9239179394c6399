// Stand-in for Description from MPAndroidChart (com.github.mikephil.charting, JitPack only): the chart description; no text is ever set here, so only the flag is kept.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    public Description() {
    }
}
