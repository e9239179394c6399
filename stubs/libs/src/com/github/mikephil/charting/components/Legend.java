// Stand-in for Legend from MPAndroidChart (com.github.mikephil.charting, JitPack only): keeps the legend settings (the plain charts here draw no legend).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm { DEFAULT }

    private LegendForm form = LegendForm.DEFAULT;

    public Legend() {
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }
}
