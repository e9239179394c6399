/*
 * Connects each view field of SendFragment to its widget in the inflated layout and later releases
 * them. The constructor looks up every id in the given root view and casts it to the field's type.
 * unbind nulls the same fields so the fragment no longer holds the view tree.
 */
package com.jalnobex.tylsinmcwalet.ui.fragments;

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

public class SendFragment_ViewBinding implements Unbinder {
  private SendFragment target;

  /**
   * Each lookup fails if the id is missing from the layout or has another widget type; the quoted
   * field name appears in that error.
   */
  @UiThread
  public SendFragment_ViewBinding(SendFragment target, View source) {
    this.target = target;

    target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.imageViewIcon, "field 'imageViewIcon'", ImageView.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", Button.class);
    target.imageButtonQr = Utils.findRequiredViewAsType(source, R.id.imageButtonQr, "field 'imageButtonQr'", ImageButton.class);
    target.textViewCoinsymbol = Utils.findRequiredViewAsType(source, R.id.textViewCoinsymbol, "field 'textViewCoinsymbol'", TextView.class);
    target.editTextAddress = Utils.findRequiredViewAsType(source, R.id.editTextAddress, "field 'editTextAddress'", EditText.class);
    // The layout id editText_amount feeds the field editTextAmountText, so renaming either side
    // must keep this pairing.
    target.editTextAmountText = Utils.findRequiredViewAsType(source, R.id.editText_amount, "field 'editTextAmountText'", EditText.class);
    target.textViewAmount = Utils.findRequiredViewAsType(source, R.id.textViewAmount, "field 'textViewAmount'", TextView.class);
    target.textViewBalance = Utils.findRequiredViewAsType(source, R.id.textViewBalance, "field 'textViewBalance'", TextView.class);
    target.textViewCoinname = Utils.findRequiredViewAsType(source, R.id.textViewCoinname, "field 'textViewCoinname'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
  }

  /**
   * Clears the bindings so the fragment no longer holds views after the layout is torn down.
   */
  @Override
  @CallSuper
  public void unbind() {
    SendFragment target = this.target;
    // A second call throws instead of failing silently, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are nulled, which is what makes the check above catch a
    // repeat call.
    this.target = null;

    target.imageViewIcon = null;
    target.btnSend = null;
    target.imageButtonQr = null;
    target.textViewCoinsymbol = null;
    target.editTextAddress = null;
    target.editTextAmountText = null;
    target.textViewAmount = null;
    target.textViewBalance = null;
    target.textViewCoinname = null;
    target.constraintLayout = null;
  }
}
