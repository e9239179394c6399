/*
 * Binds the back image, both password fields and the confirm button of a PaymentPasswordUpdate,
 * and clears them again in unbind. The constructors resolve each id from the window's decor view
 * or a given root with Butter Knife's Utils, which throws when a view is missing or has another
 * type.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnobex.tylsinmcwalet.R;

public class PaymentPasswordUpdate_ViewBinding implements Unbinder {
  private PaymentPasswordUpdate target;

  @UiThread
  public PaymentPasswordUpdate_ViewBinding(PaymentPasswordUpdate target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentPasswordUpdate_ViewBinding(PaymentPasswordUpdate target, View source) {
    this.target = target;

    // Each lookup also checks the class, so changing a widget type in the layout means changing
    // the field type too.
    target.btnback = Utils.findRequiredViewAsType(source, R.id.btnback, "field 'btnback'", ImageView.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editTextPassword, "field 'editTextPassword'", EditText.class);
    target.editTextCPassword = Utils.findRequiredViewAsType(source, R.id.editTextCPassword, "field 'editTextCPassword'", EditText.class);
    target.btnconfirm = Utils.findRequiredViewAsType(source, R.id.btnconfirm, "field 'btnconfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentPasswordUpdate target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnback = null;
    target.editTextPassword = null;
    target.editTextCPassword = null;
    target.btnconfirm = null;
  }
}
