/*
 * Runs fingerprint authentication for a hosting activity and shows each outcome on that activity's
 * screen. startAuth starts a scan with this object as its callback, and the framework then calls
 * one of the overrides. Every override goes through update, which sets the errorText view; success
 * also ticks the check view. On success the activity is finished with RESULT_OK one second later.
 * The Context given must be an AppCompatActivity whose layout holds errorText and check, since
 * update and the success path cast it and look those views up.
 */
package com.jalnobex.tylsinmcwalet.handler;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import cdflynn.android.library.checkview.CheckView;

import com.jalnobex.tylsinmcwalet.R;

@RequiresApi(api = Build.VERSION_CODES.M)
public class FingerPrintHandler extends  FingerprintManager.AuthenticationCallback{
    private FragmentManager fragmentManager;
    private Context context;

    public FingerPrintHandler(Context ctx){
        context = ctx;
    }


    public void startAuth(FingerprintManager manager,
                          FingerprintManager.CryptoObject cryptoObject) {
        CancellationSignal cancellationSignal = new CancellationSignal();
        // Without the USE_FINGERPRINT permission the method returns quietly, no scan starts and no
        // callback ever fires.
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Flags are 0 and the Handler is null, so the framework delivers the callbacks on the main
        // looper.
        manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        this.update("Fingerprint Authentication error\n" + errString, false);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        this.update("Fingerprint Authentication help\n" + helpString, false);
    }

    @Override
    public void onAuthenticationFailed() {
        this.update("Fingerprint Authentication failed.", false);
    }


    @Override
    public void onAuthenticationSucceeded(
            FingerprintManager.AuthenticationResult result) {
        Handler handler = new Handler();
        this.update("", true);
        // The ticked check stays visible for one second, then the activity returns RESULT_OK with
        // an empty intent to its caller and closes.
        handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    ((AppCompatActivity)context).setResult(Activity.RESULT_OK, intent);
                    ((AppCompatActivity)context).finish();
                }
        }, 1000);
    }



    public void update(String message, Boolean success){
        TextView textView = ((Activity)context).findViewById(R.id.errorText);
        CheckView check = ((Activity)context).findViewById(R.id.check);
        textView.setText(message);
        // Only success ticks the check; errors, help and failures just replace the text.
        if (success) {
            check.check();
        }
    }
}
