/*
 * Looks up four views of an AssetsFragment layout by id, casts each to its expected type and
 * writes it into the fragment's fields. ButterKnife's Utils.findRequiredViewAsType throws if a
 * view is missing or has another type. unbind() later sets the same four fields back to null, and
 * it may run only once per binding.
 */
package com.jalnobex.tylsinmcwalet.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.jalnobex.tylsinmcwalet.R;

public class AssetsFragment_ViewBinding implements Unbinder {
  private AssetsFragment target;

  @UiThread
  public AssetsFragment_ViewBinding(AssetsFragment target, View source) {
    this.target = target;

    // The layout id is spelled recyclreViewCoinDetails while the field is recyclerViewCoinDetails;
    // the text argument only names the field in the error message.
    target.recyclerViewCoinDetails = Utils.findRequiredViewAsType(source, R.id.recyclreViewCoinDetails, "field 'recyclerViewCoinDetails'", RecyclerView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", PieChart.class);
    target.btnAddWallet = Utils.findRequiredViewAsType(source, R.id.btnAddWallet, "field 'btnAddWallet'", ImageView.class);
    target.textViewTotalAmount = Utils.findRequiredViewAsType(source, R.id.totalBalance, "field 'textViewTotalAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetsFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind on this object fail at the check above.
    this.target = null;

    target.recyclerViewCoinDetails = null;
    target.mChart = null;
    target.btnAddWallet = null;
    target.textViewTotalAmount = null;
  }
}
