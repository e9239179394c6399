// Stand-in for PieEntry from MPAndroidChart (com.github.mikephil.charting, JitPack only): one pie slice value.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class PieEntry extends Entry {

    /** The label and icon are not drawn by this stand-in, so they are not kept. */
    public PieEntry(float value, String label, Drawable icon) {
        super(0f, value);
    }
}
