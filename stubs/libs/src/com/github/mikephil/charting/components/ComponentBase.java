// Stand-in for ComponentBase from MPAndroidChart (com.github.mikephil.charting, JitPack only): what every chart component has, an enabled flag.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
