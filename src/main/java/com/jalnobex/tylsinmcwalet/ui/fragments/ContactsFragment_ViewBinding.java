/*
 * Looks up the contacts RecyclerView and the empty-state layout by id, casts each and stores it
 * into the ContactsFragment's fields. Missing or wrongly typed views make ButterKnife throw.
 * unbind() nulls both fields and may be called only once.
 */
package com.jalnobex.tylsinmcwalet.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnobex.tylsinmcwalet.R;

public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  @UiThread
  public ContactsFragment_ViewBinding(ContactsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recylerViewContacts, "field 'recyclerView'", RecyclerView.class);
    target.noContactsLayout = Utils.findRequiredViewAsType(source, R.id.noContactsLayout, "field 'noContactsLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsFragment target = this.target;
    // Unbinding twice reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noContactsLayout = null;
  }
}
