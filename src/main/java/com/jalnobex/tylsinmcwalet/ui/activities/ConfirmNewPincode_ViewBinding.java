/*
 * Assigns ConfirmNewPincode's back image, two PinViews and continue button from its layout by id.
 * unbind nulls them again and throws if it is called twice.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chaos.view.PinView;
import com.jalnobex.tylsinmcwalet.R;

public class ConfirmNewPincode_ViewBinding implements Unbinder {
  private ConfirmNewPincode target;

  @UiThread
  public ConfirmNewPincode_ViewBinding(ConfirmNewPincode target) {
    // Uses the decor view as the root, so the layout must already be inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmNewPincode_ViewBinding(ConfirmNewPincode target, View source) {
    this.target = target;

    // Binds to R.id.btnBack with a capital B. A missing or wrongly typed view throws an error
    // naming the field.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.newPin = Utils.findRequiredViewAsType(source, R.id.newPinView, "field 'newPin'", PinView.class);
    target.conformPin = Utils.findRequiredViewAsType(source, R.id.confirmPinView, "field 'conformPin'", PinView.class);
    target.continueBtn = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'continueBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmNewPincode target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.newPin = null;
    target.conformPin = null;
    target.continueBtn = null;
  }
}
