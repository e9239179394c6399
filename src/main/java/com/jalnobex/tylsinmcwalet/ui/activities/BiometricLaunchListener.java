/*
 * Click handler for the biometric button in the PIN dialog. It starts a verification activity,
 * chosen by platform version, for a result under BottomNavigationActivity.REQUEST_CODE, then
 * cancels the dialog. The activity's result handler then decides whether assets load.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

class BiometricLaunchListener implements View.OnClickListener {
    final BottomNavigationActivity activity;
    final AlertDialog pinCodeDialog;

    BiometricLaunchListener(BottomNavigationActivity activity, AlertDialog pinCodeDialog) {
        this.activity = activity;
        this.pinCodeDialog = pinCodeDialog;
    }

    @Override
    public void onClick(View v) {
        // Below API 28 (P) TouchIDVerificationActivity is started; from P onward
        // BiometricRecognitionActivity is started instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            activity.startActivityForResult(new Intent(activity.getApplicationContext(), TouchIDVerificationActivity.class), BottomNavigationActivity.REQUEST_CODE);
            pinCodeDialog.cancel();
        } else {
            activity.startActivityForResult(new Intent(activity.getApplicationContext(), BiometricRecognitionActivity.class), BottomNavigationActivity.REQUEST_CODE);
            pinCodeDialog.cancel();
        }
    }
}
