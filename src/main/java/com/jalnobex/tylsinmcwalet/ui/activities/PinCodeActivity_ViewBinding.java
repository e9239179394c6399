/*
 * Links PinCodeActivity's fields to the views in its layout. The one-argument constructor searches
 * the window's decor view; the two-argument form takes any root view. Each field is found by id
 * and checked against the expected type, and the lookup fails if the view is missing or of another
 * type. unbind clears the target and every field.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chaos.view.PinView;
import com.jalnobex.tylsinmcwalet.R;

public class PinCodeActivity_ViewBinding implements Unbinder {
  private PinCodeActivity target;

  @UiThread
  public PinCodeActivity_ViewBinding(PinCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PinCodeActivity_ViewBinding(PinCodeActivity target, View source) {
    this.target = target;

    // The quoted field names are used only in the message raised when a lookup fails.
    target.pinView = Utils.findRequiredViewAsType(source, R.id.setPinViewConfirm, "field 'pinView'", PinView.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", Button.class);
    target.btnForgotPin = Utils.findRequiredViewAsType(source, R.id.btnForgetPin, "field 'btnForgotPin'", Button.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchEnabled, "field 'switchBtn'", SwitchCompat.class);
    target.btnback = Utils.findRequiredViewAsType(source, R.id.btnback, "field 'btnback'", ImageView.class);
    target.constraintLayoutUpdate = Utils.findRequiredViewAsType(source, R.id.constraintLayoutUpdate, "field 'constraintLayoutUpdate'", ConstraintLayout.class);
    target.layoutUpdatePin = Utils.findRequiredViewAsType(source, R.id.layoutUpdatePinOpen, "field 'layoutUpdatePin'", ConstraintLayout.class);
    target.layoutUpdatePinClose = Utils.findRequiredViewAsType(source, R.id.layoutUpdatePinClose, "field 'layoutUpdatePinClose'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinCodeActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinView = null;
    target.btnContinue = null;
    target.btnForgotPin = null;
    target.switchBtn = null;
    target.btnback = null;
    target.constraintLayoutUpdate = null;
    target.layoutUpdatePin = null;
    target.layoutUpdatePinClose = null;
  }
}
