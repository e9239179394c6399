/*
 * Builds a multi-colored ring by stacking ProgressBar arcs inside one RelativeLayout. Each
 * addBorderPortion call inflates a bar, rotates it to the start angle, sets its progress to the
 * sweep, tints it and adds it. Every bar is centered, so the arcs overlap into a single circle.
 */
package com.jalnobex.tylsinmcwalet.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jalnobex.tylsinmcwalet.R;

public class DifferentColorCircularBorder {
    private RelativeLayout parentLayout;

    public DifferentColorCircularBorder(RelativeLayout parentLayout) {
        this.parentLayout = parentLayout;
    }

    public void addBorderPortion(Context context, int color, int angleFrom, int angleTo) {
        ProgressBar progressBar = getBorderPortion(context, color, angleFrom, angleTo);
        parentLayout.addView(progressBar);
    }

    private ProgressBar getBorderPortion(Context context, int color, int angleFrom, int angleTo) {
        // Inflating against parentLayout with attachToRoot false yields
        // RelativeLayout.LayoutParams, which the cast below relies on, without adding the view
        // yet.
        ProgressBar progressBar = ((ProgressBar) LayoutInflater.from(context).inflate(R.layout.border_portion, parentLayout, false));
        progressBar.setRotation(angleFrom);
        // Progress is the sweep angleTo - angleFrom: from 90 to 180 gives rotation 90 and progress
        // 90, and the layout's progress maximum decides how much of the ring that covers.
        progressBar.setProgress(angleTo - angleFrom);
        progressBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(lp);
        return progressBar;
    }
}
