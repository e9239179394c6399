/*
 * Shows the system biometric prompt as soon as the activity is created, then finishes with a
 * result code that the caller reads in onActivityResult.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.jalnobex.tylsinmcwalet.R;

/**
 * Biometric check from API 28 on, with the platform prompt. Success returns RESULT_OK; an error
 * or Cancel returns RESULT_CANCELED.
 */
@RequiresApi(api = Build.VERSION_CODES.P)
public class BiometricRecognitionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The prompt is built on every onCreate, so a recreated activity shows a new one. The
        // negative button finishes without setResult, which leaves the default RESULT_CANCELED.
        // Callbacks run on the main thread through getMainExecutor.
        new BiometricPrompt.Builder(this)
                .setTitle(getString(R.string.app_name))
                .setSubtitle(getString(R.string.set_biometric_subtitle))
                .setNegativeButton(getString(R.string.set_cancel), getMainExecutor(), (dialog, which) -> finish())
                .build()
                .authenticate(new CancellationSignal(), getMainExecutor(), new BiometricPrompt.AuthenticationCallback() {
                    // A rejected finger or face goes to onAuthenticationFailed, which is not
                    // overridden, so the prompt stays up for another try. Only success or an error
                    // ends it.
                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        // Errors such as dismissal or lockout after too many tries end the
                        // activity with the same cancelled result.
                        finish();
                    }
                });
    }
}
