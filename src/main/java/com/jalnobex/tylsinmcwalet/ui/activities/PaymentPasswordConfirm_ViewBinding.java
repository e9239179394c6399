/*
 * Binds eight views of a PaymentPasswordConfirm into its fields: a back image, the switch, the
 * confirm and forget buttons, the password field and three constraint layouts. Later it clears
 * them again. The one-argument constructor uses the window's decor view as the root, and the
 * two-argument one resolves each id in the given root with Butter Knife's Utils, which throws when
 * a view is missing or has another type. unbind drops the activity reference and nulls every bound
 * field, and a second call throws.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnobex.tylsinmcwalet.R;

public class PaymentPasswordConfirm_ViewBinding implements Unbinder {
  private PaymentPasswordConfirm target;

  @UiThread
  public PaymentPasswordConfirm_ViewBinding(PaymentPasswordConfirm target) {
    // The decor view covers the whole window, so this constructor only works after setContentView
    // has run; the activity calls it through ButterKnife.bind right after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentPasswordConfirm_ViewBinding(PaymentPasswordConfirm target, View source) {
    this.target = target;

    // The string argument names the field in the exception raised when the id is missing or is not
    // of the expected class, which points to the layout and field that disagree.
    target.btnback = Utils.findRequiredViewAsType(source, R.id.btnback, "field 'btnback'", ImageView.class);
    target.switchEnable = Utils.findRequiredViewAsType(source, R.id.switchEnable, "field 'switchEnable'", SwitchCompat.class);
    target.layoutCpass = Utils.findRequiredViewAsType(source, R.id.layoutCpass, "field 'layoutCpass'", ConstraintLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.btnForgetPPass = Utils.findRequiredViewAsType(source, R.id.btnForgetPPass, "field 'btnForgetPPass'", Button.class);
    target.editText_password = Utils.findRequiredViewAsType(source, R.id.editText_password, "field 'editText_password'", EditText.class);
    target.layoutUpdatePassOpen = Utils.findRequiredViewAsType(source, R.id.layoutUpdatePassOpen, "field 'layoutUpdatePassOpen'", ConstraintLayout.class);
    target.layoutUpdatePassClose = Utils.findRequiredViewAsType(source, R.id.layoutUpdatePassClose, "field 'layoutUpdatePassClose'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentPasswordConfirm target = this.target;
    // unbind can only run once: after the first call the target is null and this check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnback = null;
    target.switchEnable = null;
    target.layoutCpass = null;
    target.btnConfirm = null;
    target.btnForgetPPass = null;
    target.editText_password = null;
    target.layoutUpdatePassOpen = null;
    target.layoutUpdatePassClose = null;
  }
}
