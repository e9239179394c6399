/*
 * Connects QrActivity's seven annotated view fields to views found by ID under the given root, and
 * releases them on unbind. The one-argument constructor uses the activity's decor view, so the
 * layout must already be set, as QrActivity does before ButterKnife.bind. A missing ID or a view
 * of another type makes the lookup fail during binding rather than on first use.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnobex.tylsinmcwalet.R;

public class QrActivity_ViewBinding implements Unbinder {
  private QrActivity target;

  @UiThread
  public QrActivity_ViewBinding(QrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrActivity_ViewBinding(QrActivity target, View source) {
    this.target = target;

    target.imageViewQr = Utils.findRequiredViewAsType(source, R.id.imageViewBarcode, "field 'imageViewQr'", ImageView.class);
    target.btnCopy = Utils.findRequiredViewAsType(source, R.id.btnCopy, "field 'btnCopy'", ImageButton.class);
    target.btnshare = Utils.findRequiredViewAsType(source, R.id.btnshare, "field 'btnshare'", Button.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    target.textViewAddress = Utils.findRequiredViewAsType(source, R.id.textViewAddress, "field 'textViewAddress'", TextView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewWarning = Utils.findRequiredViewAsType(source, R.id.textViewWarning, "field 'textViewWarning'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrActivity target = this.target;
    // The target is cleared right after this check, so unbind works once and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.imageViewQr = null;
    target.btnCopy = null;
    target.btnshare = null;
    target.btnBack = null;
    target.textViewAddress = null;
    target.textViewTitle = null;
    target.textViewWarning = null;
  }
}
