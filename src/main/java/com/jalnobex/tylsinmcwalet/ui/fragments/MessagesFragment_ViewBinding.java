/*
 * Connects MessagesFragment's RecyclerView for ButterKnife. The constructor looks up the required
 * view by id and stores it in the fragment's field; unbind clears that field and drops the target.
 */
package com.jalnobex.tylsinmcwalet.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnobex.tylsinmcwalet.R;

public class MessagesFragment_ViewBinding implements Unbinder {
  private MessagesFragment target;

  @UiThread
  public MessagesFragment_ViewBinding(MessagesFragment target, View source) {
    this.target = target;

    target.recyclerViewChatBox = Utils.findRequiredViewAsType(source, R.id.recylerViewChatBox, "field 'recyclerViewChatBox'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagesFragment target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewChatBox = null;
  }
}
