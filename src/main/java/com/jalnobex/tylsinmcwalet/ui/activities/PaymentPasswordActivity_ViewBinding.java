/*
 * Binds five views of a PaymentPasswordActivity (two password fields, a save button, a switch and
 * a back image) into its fields, and later clears them. The one-argument constructor passes the
 * window's decor view as the root, and the two-argument one looks up each id there with Butter
 * Knife's Utils. That lookup throws when a view is missing or has another type. unbind releases
 * the activity and nulls every bound field, and it can be called once only.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnobex.tylsinmcwalet.R;

public class PaymentPasswordActivity_ViewBinding implements Unbinder {
  private PaymentPasswordActivity target;

  @UiThread
  public PaymentPasswordActivity_ViewBinding(PaymentPasswordActivity target) {
    // The decor view is the root of the whole window, so it can only be searched after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentPasswordActivity_ViewBinding(PaymentPasswordActivity target, View source) {
    this.target = target;

    target.editText_password = Utils.findRequiredViewAsType(source, R.id.editText_password, "field 'editText_password'", EditText.class);
    target.editText_confirmPass = Utils.findRequiredViewAsType(source, R.id.editText_confirmPass, "field 'editText_confirmPass'", EditText.class);
    target.btnSavePaymentPass = Utils.findRequiredViewAsType(source, R.id.btnSavePaymentPass, "field 'btnSavePaymentPass'", Button.class);
    target.switchEnable = Utils.findRequiredViewAsType(source, R.id.switchEnable, "field 'switchEnable'", SwitchCompat.class);
    // The layout id is btnback while the field is btnBack, so each name must match its own side:
    // the id in the layout, the field in the activity.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnback, "field 'btnBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentPasswordActivity target = this.target;
    // The target reference is cleared before the fields, so a second unbind finds null here and
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText_password = null;
    target.editText_confirmPass = null;
    target.btnSavePaymentPass = null;
    target.switchEnable = null;
    target.btnBack = null;
  }
}
