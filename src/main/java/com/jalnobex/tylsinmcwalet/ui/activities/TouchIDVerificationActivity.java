/*
 * Checks that fingerprint hardware exists and a fingerprint is enrolled, then hands authentication
 * to FingerPrintHandler; when a check fails it shows an error and stays open.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.handler.FingerPrintHandler;

/**
 * Fingerprint check below API 28. FingerPrintHandler shows its messages here and, on success,
 * sets RESULT_OK and finishes this activity.
 */
public class TouchIDVerificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_touch_id_verification);
        // FingerprintManager exists only from API 23, so older devices get null here and take the
        // error path below.
        FingerprintManager manager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? (FingerprintManager) getSystemService(FINGERPRINT_SERVICE) : null;
        if (manager == null || !manager.isHardwareDetected() || !manager.hasEnrolledFingerprints()) {
            ((TextView) findViewById(R.id.errorText)).setText(R.string.set_no_fingerprint);
            // Returning without setting a result leaves the default RESULT_CANCELED for the caller
            // once the user leaves.
            return;
        }
        new FingerPrintHandler(this).startAuth(manager, null);
    }
}
