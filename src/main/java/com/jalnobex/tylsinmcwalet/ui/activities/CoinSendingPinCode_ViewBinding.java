/*
 * Assigns CoinSendingPinCode's enter button, back image and PinView from its layout by id. unbind
 * nulls them again and may be called only once.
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

public class CoinSendingPinCode_ViewBinding implements Unbinder {
  private CoinSendingPinCode target;

  @UiThread
  public CoinSendingPinCode_ViewBinding(CoinSendingPinCode target) {
    // Searches under the window's decor view, which needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoinSendingPinCode_ViewBinding(CoinSendingPinCode target, View source) {
    this.target = target;

    // The field btnSetCode is bound to R.id.btnEnterCode. A missing or mistyped view throws an
    // error that names the field.
    target.btnSetCode = Utils.findRequiredViewAsType(source, R.id.btnEnterCode, "field 'btnSetCode'", Button.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnback, "field 'btnBack'", ImageView.class);
    target.pinView = Utils.findRequiredViewAsType(source, R.id.pinView, "field 'pinView'", PinView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinSendingPinCode target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSetCode = null;
    target.btnBack = null;
    target.pinView = null;
  }
}
