/*
 * Connects the eighteen view fields of SettingsFragment to their widgets in the inflated layout
 * and releases them again. The constructor looks up eleven ConstraintLayout rows, five TextViews
 * and two SwitchCompat toggles by id in the root view. unbind nulls the same fields so the
 * fragment stops referencing the view tree.
 */
package com.jalnobex.tylsinmcwalet.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnobex.tylsinmcwalet.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are written; it is null once unbind has run.
   */
  private SettingsFragment target;

  /**
   * Takes the root view of the fragment's inflated layout. Every id below must exist in that root
   * and match the declared class, or construction throws and names the field.
   */
  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    // These eleven ConstraintLayout rows are the settings entries; each field name matches its
    // layout id.
    target.layoutMyAccount = Utils.findRequiredViewAsType(source, R.id.layoutMyAccount, "field 'layoutMyAccount'", ConstraintLayout.class);
    target.layoutCurrency = Utils.findRequiredViewAsType(source, R.id.layoutCurrency, "field 'layoutCurrency'", ConstraintLayout.class);
    target.layoutChangePin = Utils.findRequiredViewAsType(source, R.id.layoutChangePin, "field 'layoutChangePin'", ConstraintLayout.class);
    target.layoutPaymentPass = Utils.findRequiredViewAsType(source, R.id.layoutPaymentPass, "field 'layoutPaymentPass'", ConstraintLayout.class);
    target.layoutGoogleAuth = Utils.findRequiredViewAsType(source, R.id.layoutGoogleAuth, "field 'layoutGoogleAuth'", ConstraintLayout.class);
    target.layoutTouchID = Utils.findRequiredViewAsType(source, R.id.layoutTouchID, "field 'layoutTouchID'", ConstraintLayout.class);
    target.layoutPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.layoutPrivacyPolicy, "field 'layoutPrivacyPolicy'", ConstraintLayout.class);
    target.layoutServiceAgreement = Utils.findRequiredViewAsType(source, R.id.layoutServiceAgreement, "field 'layoutServiceAgreement'", ConstraintLayout.class);
    target.layoutFacialRecogintion = Utils.findRequiredViewAsType(source, R.id.layoutFacialRecogintion, "field 'layoutFacialRecogintion'", ConstraintLayout.class);
    target.layoutSupport = Utils.findRequiredViewAsType(source, R.id.layoutSupport, "field 'layoutSupport'", ConstraintLayout.class);
    target.layoutRefferel = Utils.findRequiredViewAsType(source, R.id.layoutRefferel, "field 'layoutRefferel'", ConstraintLayout.class);
    // The field currencyLabel reads the id textViewname6, the one place here where the field and
    // id names differ, so this pairing must be kept when either is renamed.
    target.currencyLabel = Utils.findRequiredViewAsType(source, R.id.textViewname6, "field 'currencyLabel'", TextView.class);
    target.textViewPinEnable = Utils.findRequiredViewAsType(source, R.id.textViewPinEnable, "field 'textViewPinEnable'", TextView.class);
    target.textViewPaymentEnable = Utils.findRequiredViewAsType(source, R.id.textViewPaymentEnable, "field 'textViewPaymentEnable'", TextView.class);
    target.textViewTouchEnable = Utils.findRequiredViewAsType(source, R.id.textViewTouchEnable, "field 'textViewTouchEnable'", TextView.class);
    target.textViewVersion = Utils.findRequiredViewAsType(source, R.id.textViewVersion, "field 'textViewVersion'", TextView.class);
    // The two toggles are bound as SwitchCompat, so the layout must use that widget or the cast
    // fails.
    target.swtichGoogle = Utils.findRequiredViewAsType(source, R.id.swtichGoogle, "field 'swtichGoogle'", SwitchCompat.class);
    target.swtichTouchID = Utils.findRequiredViewAsType(source, R.id.swtichTouchID, "field 'swtichTouchID'", SwitchCompat.class);
  }

  /**
   * Called when the fragment's view goes away, after which none of these fields may be used.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // A repeat call throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is nulled here; a field added there must be added here
    // too, or its view stays referenced.
    target.layoutMyAccount = null;
    target.layoutCurrency = null;
    target.layoutChangePin = null;
    target.layoutPaymentPass = null;
    target.layoutGoogleAuth = null;
    target.layoutTouchID = null;
    target.layoutPrivacyPolicy = null;
    target.layoutServiceAgreement = null;
    target.layoutFacialRecogintion = null;
    target.layoutSupport = null;
    target.layoutRefferel = null;
    target.currencyLabel = null;
    target.textViewPinEnable = null;
    target.textViewPaymentEnable = null;
    target.textViewTouchEnable = null;
    target.textViewVersion = null;
    target.swtichGoogle = null;
    target.swtichTouchID = null;
  }
}
