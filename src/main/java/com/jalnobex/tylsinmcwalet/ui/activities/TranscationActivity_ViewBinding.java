/*
 * Links each view field of TranscationActivity to its view in the layout and clears those links
 * again. Binding looks up every id under the given root, or under the window's decor view, and
 * throws if a view is missing or has the wrong type. unbind sets every field back to null and may
 * run only once.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.jalnobex.tylsinmcwalet.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class TranscationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private TranscationActivity target;

  @UiThread
  public TranscationActivity_ViewBinding(TranscationActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run, as it
    // does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TranscationActivity_ViewBinding(TranscationActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws here instead of
    // leaving the field null.
    target.recyclerViewTranscations = Utils.findRequiredViewAsType(source, R.id.recyclerViewTranscations, "field 'recyclerViewTranscations'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.prograssBar, "field 'mProgressBar'", SmoothProgressBar.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", LineChart.class);
    target.containerNoTranscations = Utils.findRequiredViewAsType(source, R.id.containerNoTranscations, "field 'containerNoTranscations'", ConstraintLayout.class);
    target.buttonContainer = Utils.findRequiredViewAsType(source, R.id.buttonContainer, "field 'buttonContainer'", ConstraintLayout.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", Button.class);
    target.btnReceive = Utils.findRequiredViewAsType(source, R.id.btnReceive, "field 'btnReceive'", Button.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewCoincompare = Utils.findRequiredViewAsType(source, R.id.textViewCoincompare, "field 'textViewCoincompare'", TextView.class);
    target.textViewPercentage = Utils.findRequiredViewAsType(source, R.id.textViewPercentage, "field 'textViewPercentage'", TextView.class);
    target.btnToken = Utils.findRequiredViewAsType(source, R.id.btnToken, "field 'btnToken'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranscationActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity must not touch these views after onDestroy has
    // called unbind.
    target.recyclerViewTranscations = null;
    target.mProgressBar = null;
    target.mChart = null;
    target.containerNoTranscations = null;
    target.buttonContainer = null;
    target.btnSend = null;
    target.btnReceive = null;
    target.btnBack = null;
    target.textViewTitle = null;
    target.textViewCoincompare = null;
    target.textViewPercentage = null;
    target.btnToken = null;
  }
}
