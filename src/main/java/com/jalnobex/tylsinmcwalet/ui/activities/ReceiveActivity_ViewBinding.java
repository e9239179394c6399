/*
 * Fills ReceiveActivity's list and back-button fields from a root view and empties them again. The
 * constructor looks each view up by id and throws if one is absent or of another type, and unbind
 * nulls both fields once.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnobex.tylsinmcwalet.R;

public class ReceiveActivity_ViewBinding implements Unbinder {
  private ReceiveActivity target;

  @UiThread
  public ReceiveActivity_ViewBinding(ReceiveActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveActivity_ViewBinding(ReceiveActivity target, View source) {
    this.target = target;

    target.recyclerViewMarket = Utils.findRequiredViewAsType(source, R.id.recylerViewReceiveList, "field 'recyclerViewMarket'", RecyclerView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMarket = null;
    target.btnBack = null;
  }
}
