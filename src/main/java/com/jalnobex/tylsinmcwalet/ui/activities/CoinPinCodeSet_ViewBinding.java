/*
 * Assigns CoinPinCodeSet's button, back image, switch, two PinViews and two layouts from its
 * layout by id. unbind nulls all seven fields and throws if it is called a second time.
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

public class CoinPinCodeSet_ViewBinding implements Unbinder {
  private CoinPinCodeSet target;

  @UiThread
  public CoinPinCodeSet_ViewBinding(CoinPinCodeSet target) {
    // The root is the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoinPinCodeSet_ViewBinding(CoinPinCodeSet target, View source) {
    this.target = target;

    target.btnSetCode = Utils.findRequiredViewAsType(source, R.id.btnSetCode, "field 'btnSetCode'", Button.class);
    // Binds to R.id.btnback (lower-case b). A lookup throws, naming the field, if the id is
    // missing or the view has another type.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnback, "field 'btnBack'", ImageView.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchEnable, "field 'switchBtn'", SwitchCompat.class);
    target.setPinView = Utils.findRequiredViewAsType(source, R.id.setPinView, "field 'setPinView'", PinView.class);
    target.constraintLayout1 = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout1'", ConstraintLayout.class);
    target.constraintLayout2 = Utils.findRequiredViewAsType(source, R.id.constraintLayout3, "field 'constraintLayout2'", ConstraintLayout.class);
    target.setPinViewConfirm = Utils.findRequiredViewAsType(source, R.id.setPinViewConfirm, "field 'setPinViewConfirm'", PinView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinPinCodeSet target = this.target;
    // The target is nulled before the fields, so any later unbind call reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSetCode = null;
    target.btnBack = null;
    target.switchBtn = null;
    target.setPinView = null;
    target.constraintLayout1 = null;
    target.constraintLayout2 = null;
    target.setPinViewConfirm = null;
  }
}
