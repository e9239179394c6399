/*
 * Shows the number the code was sent to, lets the user type the code into a PinView, and sends the
 * code with the session value held by App and the number. The target screen depends on the route
 * extra. "fromPin" leads to CoinPinCodeSet; every other value, including a missing one, leads to
 * PaymentPasswordActivity. A false status keeps the user here to retype; a true one replaces this
 * screen.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.chaos.view.PinView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalnobex.tylsinmcwalet.App;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.StatusModel;
import com.jalnobex.tylsinmcwalet.data.networks.ApiClient;
import com.jalnobex.tylsinmcwalet.data.networks.ApiInterface;
import com.jalnobex.tylsinmcwalet.utils.Constants;
import com.shashank.sony.fancytoastlib.FancyToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checks the code sent for a forgotten PIN ("fromPin") or payment password ("fromPayPass"), then
 * opens the screen that sets a new one.
 */
public class ForgetPinPassCode extends AppCompatActivity {
    private PinView pinView;
    private KProgressHUD kProgressHUD;
    private String userNumber;
    private String route;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pin_pass_code);
        // Both values come only from the starting intent. If the caller leaves them out, they are
        // null: an empty number is sent, and the route falls to the payment-password branch.
        userNumber = getIntent().getStringExtra(Constants.KEY_USER_NUMBER);
        route = getIntent().getStringExtra(Constants.KEY_FOR__FORGET_ROUTE);
        ((TextView) findViewById(R.id.textViewPhoneNumber)).setText(userNumber);
        pinView = findViewById(R.id.pinView);
        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        findViewById(R.id.btnback).setOnClickListener(v -> finish());
        Button btnVerify = findViewById(R.id.btnVerify);
        btnVerify.setOnClickListener(v -> verify());
    }

    private void verify() {
        // Only emptiness is checked. A partly filled code is still sent, and the server decides
        // whether it matches.
        String code = pinView.getText().toString();
        if (code.isEmpty()) {
            pinView.setError(getString(R.string.error_empty));
            return;
        }
        kProgressHUD.show();
        // A fresh ApiInterface is created for each tap on Verify rather than kept in a field.
        ApiClient.getClient().create(ApiInterface.class)
                .verifyForgotPinPassCode(App.the().getJsonData(), code, userNumber)
                .enqueue(new Callback<StatusModel>() {
                    @Override
                    public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                        kProgressHUD.dismiss();
                        StatusModel statusModel = response.body();
                        if (statusModel == null) {
                            FancyToast.makeText(getApplicationContext(), getString(R.string.somethingwentwring), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            return;
                        }
                        // The server's message is shown whether the status is true or false,
                        // always with the INFO style.
                        FancyToast.makeText(getApplicationContext(), statusModel.getMsg(), FancyToast.LENGTH_LONG, FancyToast.INFO, false).show();
                        if (statusModel.getStatus()) {
                            // The choice compares only against "fromPin". For example, route
                            // "fromPayPass" and route null both open PaymentPasswordActivity. No
                            // extras are passed to the next screen.
                            startActivity(new Intent(getApplicationContext(), "fromPin".equals(route)
                                    ? CoinPinCodeSet.class : PaymentPasswordActivity.class));
                            // Finishing here means Back from the new screen does not return to
                            // code entry.
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<StatusModel> call, Throwable t) {
                        // On a transport failure the overlay is cleared and the typed code stays,
                        // so Verify can be tapped again.
                        kProgressHUD.dismiss();
                        FancyToast.makeText(getApplicationContext(), t.getLocalizedMessage(), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                    }
                });
    }
}
