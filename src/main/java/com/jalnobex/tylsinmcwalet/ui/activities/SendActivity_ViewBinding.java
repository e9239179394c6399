/*
 * Binds fourteen of SendActivity's view fields to views looked up by id under a root view. unbind
 * sets those same fourteen fields back to null. The target reference doubles as the bound flag: it
 * is set on construction and cleared on the first unbind, so a second unbind throws.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnobex.tylsinmcwalet.R;

public class SendActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the fields are bound. unbind uses it as the guard against clearing twice.
   */
  private SendActivity target;

  @UiThread
  public SendActivity_ViewBinding(SendActivity target) {
    // The root is the window's decor view, so the activity's layout must already be set. Otherwise
    // the lookups find nothing and the constructor throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendActivity_ViewBinding(SendActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view is of another type. The quoted text only feeds that message.
    target.imageButtonQr = Utils.findRequiredViewAsType(source, R.id.imageButtonQr, "field 'imageButtonQr'", ImageButton.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", Button.class);
    target.editTextContact = Utils.findRequiredViewAsType(source, R.id.editTextContact, "field 'editTextContact'", EditText.class);
    // The id and the field name differ here: editText_amount fills editTextAmountText, separate
    // from the textViewAmount label.
    target.editTextAmountText = Utils.findRequiredViewAsType(source, R.id.editText_amount, "field 'editTextAmountText'", EditText.class);
    target.editTextAddress = Utils.findRequiredViewAsType(source, R.id.editTextAddress, "field 'editTextAddress'", EditText.class);
    target.textViewCoinname = Utils.findRequiredViewAsType(source, R.id.textViewCoinname, "field 'textViewCoinname'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    target.textViewAmount = Utils.findRequiredViewAsType(source, R.id.textViewAmount, "field 'textViewAmount'", TextView.class);
    target.textViewCash = Utils.findRequiredViewAsType(source, R.id.textViewCash, "field 'textViewCash'", TextView.class);
    target.textViewCoinsymbol = Utils.findRequiredViewAsType(source, R.id.textViewCoinsymbol, "field 'textViewCoinsymbol'", TextView.class);
    target.textViewBalance = Utils.findRequiredViewAsType(source, R.id.textViewBalance, "field 'textViewBalance'", TextView.class);
    target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.imageViewIcon, "field 'imageViewIcon'", ImageView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.btnContact = Utils.findRequiredViewAsType(source, R.id.btnContact, "field 'btnContact'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendActivity target = this.target;
    // A second unbind is refused, because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is released before the fields are cleared; the local copy is what the assignments
    // below use.
    this.target = null;

    // Dropping these references keeps the activity from holding its views once bindings are
    // cleared. Any use of these fields afterwards sees null.
    target.imageButtonQr = null;
    target.btnSend = null;
    target.editTextContact = null;
    target.editTextAmountText = null;
    target.editTextAddress = null;
    target.textViewCoinname = null;
    target.btnBack = null;
    target.textViewAmount = null;
    target.textViewCash = null;
    target.textViewCoinsymbol = null;
    target.textViewBalance = null;
    target.imageViewIcon = null;
    target.constraintLayout = null;
    target.btnContact = null;
  }
}
