package com.jalnobex.tylsinmcwalet.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Status area of a screen (progress or error); hide() removes it from the layout.
 */
public class SystemView extends FrameLayout {
    public SystemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
