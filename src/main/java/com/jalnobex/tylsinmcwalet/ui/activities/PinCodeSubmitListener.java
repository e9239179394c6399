/*
 * Submit handler for the PIN dialog. It compares the typed PIN with the activity's expected PIN,
 * and on a match cancels the dialog and loads AssetsFragment; otherwise it sets an error on the
 * PinView.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.chaos.view.PinView;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.ui.fragments.AssetsFragment;

class PinCodeSubmitListener implements View.OnClickListener {
    final BottomNavigationActivity activity;
    final PinView pinView;
    final AlertDialog pinCodeDialog;

    PinCodeSubmitListener(BottomNavigationActivity activity, PinView pinView, AlertDialog pinCodeDialog) {
        this.activity = activity;
        this.pinView = pinView;
        this.pinCodeDialog = pinCodeDialog;
    }

    @Override
    public void onClick(View v) {

        String pincode = pinView.getText().toString();

        // Empty and shorter-than-6 inputs are rejected before any comparison. For example, "123"
        // gets the length error even if it equals the stored PIN.
        if (pincode.isEmpty()) {
            pinView.setError(activity.getString(R.string.error_empty));
        } else if (pincode.length() < 6) {
            pinView.setError(activity.getString(R.string.error_lenght));
        } else if (!pincode.equals(activity.getPinCodeUserData())) {
            pinView.setError(activity.getString(R.string.error_incorrect_pincode));
        } else if (pincode.equals(activity.getPinCodeUserData())) {
            pinCodeDialog.cancel();
            activity.loadFragment(new AssetsFragment());
        }
    }
}
