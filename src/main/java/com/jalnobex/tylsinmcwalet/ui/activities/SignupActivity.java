/*
 * Runs sign-up in two phases on one screen. sendCode checks the number, name and email, requests a
 * code, and on success records the number and email and reveals the code area. The PinView watcher
 * then calls verifyCode, which sends the recorded number with the typed code. verifyCode reads
 * only the recorded fields, never the current text of the inputs. A true status opens the password
 * screen and closes this one; any other outcome shows an error and stays here.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.chaos.view.PinView;
import com.hbb20.CountryCodePicker;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.StatusModel;
import com.jalnobex.tylsinmcwalet.data.networks.ApiClient;
import com.jalnobex.tylsinmcwalet.data.networks.ApiInterface;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.shashank.sony.fancytoastlib.FancyToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-up, first step: number, full name and email get a code from the server; the verified code
 * leads to PasswordActivity with "userNumber" and "emailAddress".
 */
public class SignupActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText editTextUsernumber, editTextName, editTextEmail;
    private CountryCodePicker ccp;
    private LinearLayout layoutCode;
    private PinView pinView;
    private ApiInterface apiService;
    private KProgressHUD kProgressHUD;
    /**
     * These hold the values as they were at the last successful send. For example, editing the
     * number field afterwards does not change the number verifyCode sends.
     */
    private String userNumber, email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        apiService = ApiClient.getClient().create(ApiInterface.class);
        kProgressHUD = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
        editTextUsernumber = findViewById(R.id.editText_usernumber);
        editTextName = findViewById(R.id.editTextName);
        editTextEmail = findViewById(R.id.editTextEmail);
        layoutCode = findViewById(R.id.layoutCode);
        pinView = findViewById(R.id.firstPinView);
        ccp = findViewById(R.id.ccp);
        ccp.registerCarrierNumberEditText(editTextUsernumber);
        ccp.setNumberAutoFormattingEnabled(true);
        ccp.setAutoDetectedCountry(true);
        ImageView btnBack = findViewById(R.id.btnback);
        Button btnSendCode = findViewById(R.id.btnSendCode);
        btnBack.setOnClickListener(this);
        btnSendCode.setOnClickListener(this);
        pinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Six digits submit the code, as on LoginVerificationCode.
                if (s.length() >= 6) {
                    verifyCode();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnback:
                finish();
                break;
            case R.id.btnSendCode:
                sendCode();
                break;
        }
    }

    private void sendCode() {
        String name = editTextName.getText().toString().trim();
        // Only emptiness is checked for the name and email; no email format is enforced here.
        String mail = editTextEmail.getText().toString().trim();
        // Checks run in order: number, then name, then email. Only the first empty field gets an
        // error, and nothing is sent.
        if (editTextUsernumber.getText().toString().trim().isEmpty()) {
            editTextUsernumber.setError(getString(R.string.error_empty));
            return;
        } else if (name.isEmpty()) {
            editTextName.setError(getString(R.string.error_empty));
            return;
        } else if (mail.isEmpty()) {
            editTextEmail.setError(getString(R.string.error_empty));
            return;
        }
        // The picker joins its country code to the registered field as "+", code, then number. It
        // runs only after validation passes.
        final String number = ccp.getFullNumberWithPlus();
        kProgressHUD.show();
        apiService.sendVerificationCode(number, name, mail).enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                kProgressHUD.dismiss();
                StatusModel statusModel = response.body();
                if (statusModel == null) {
                    FancyToast.makeText(getApplicationContext(), getString(R.string.somethingwentwring),
                            FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                } else if (Boolean.TRUE.equals(statusModel.getStatus())) {
                    // Recorded only when the server accepts, so verification always pairs the code
                    // with the exact number and email it was sent for.
                    userNumber = number;
                    email = mail;
                    // The code area appears only after a successful send; a failed send leaves it
                    // as it was.
                    layoutCode.setVisibility(View.VISIBLE);
                    FancyToast.makeText(getApplicationContext(), statusModel.getMsg(),
                            FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
                } else {
                    FancyToast.makeText(getApplicationContext(), statusModel.getMsg(),
                            FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                }
            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
                kProgressHUD.dismiss();
                FancyToast.makeText(getApplicationContext(), t.getLocalizedMessage(),
                        FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
            }
        });
    }

    private void verifyCode() {
        kProgressHUD.show();
        // The PinView text is sent as typed. userNumber is whatever the last successful send
        // recorded.
        apiService.verifyCode(userNumber, pinView.getText().toString()).enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                kProgressHUD.dismiss();
                StatusModel statusModel = response.body();
                // Boolean.TRUE.equals treats a missing status as failure without risking an
                // unboxing exception.
                if (statusModel != null && Boolean.TRUE.equals(statusModel.getStatus())) {
                    Intent intent = new Intent(getApplicationContext(), PasswordActivity.class);
                    intent.putExtra("userNumber", userNumber);
                    intent.putExtra("emailAddress", email);
                    startActivity(intent);
                    // Finishing keeps sign-up out of the back stack, so Back from the password
                    // screen does not reopen it.
                    finish();
                } else {
                    // A null body, as Retrofit gives for non-2xx replies, gets the generic text.
                    // The wrong code stays in the PinView, and only a further edit resubmits it.
                    FancyToast.makeText(getApplicationContext(), statusModel == null
                                    ? getString(R.string.somethingwentwring) : statusModel.getMsg(),
                            FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                }
            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
                // The overlay is cleared on transport failure. Because only text changes trigger
                // verification, the user must edit the code to try again.
                kProgressHUD.dismiss();
                FancyToast.makeText(getApplicationContext(), t.getLocalizedMessage(),
                        FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
            }
        });
    }
}
