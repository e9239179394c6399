/*
 * Takes a phone number typed against a country picker, checks only that the typed part is not
 * blank, and sends the full international number to the server. While the request runs a progress
 * overlay covers the screen, and both callbacks dismiss it. A true status passes the same number
 * on to the next screen and closes this one. A false status, an empty body or a transport failure
 * leaves the user here with an error toast.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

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
 * Forgotten password: sends a code to the number (the same request as "Send again" on the code
 * screens), then NewPasswordActivity takes the code and the new password.
 */
public class ForgetPasswordActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText editTextUsernumber;
    private CountryCodePicker ccp;
    private ApiInterface apiService;
    private KProgressHUD kProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        apiService = ApiClient.getClient().create(ApiInterface.class);
        // One overlay is built per screen and reused. sendCode shows it, and each callback path
        // dismisses it, so the screen never stays dimmed after a reply or failure.
        kProgressHUD = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
        editTextUsernumber = findViewById(R.id.editText_usernumber);
        ccp = findViewById(R.id.ccp);
        // Registering the field lets the picker read the typed digits and join them to its country
        // code. getFullNumberWithPlus in onClick depends on this link.
        ccp.registerCarrierNumberEditText(editTextUsernumber);
        ccp.setNumberAutoFormattingEnabled(true);
        ccp.setAutoDetectedCountry(true);
        ImageView btnBack = findViewById(R.id.btnback);
        Button btnSendCode = findViewById(R.id.btnSendCode);
        btnBack.setOnClickListener(this);
        btnSendCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnback:
                finish();
                break;
            case R.id.btnSendCode:
                // The text is trimmed, so a field of only spaces counts as empty. No format or
                // length check happens here; the server judges the number.
                if (editTextUsernumber.getText().toString().trim().isEmpty()) {
                    editTextUsernumber.setError(getString(R.string.error_empty));
                    return;
                }
                // The sent value is "+", the picker's country code, then the registered number.
                // For example, code 1 and digits 5550100 give "+15550100".
                sendCode(ccp.getFullNumberWithPlus());
                break;
        }
    }

    private void sendCode(final String number) {
        kProgressHUD.show();
        // The number goes with an empty second argument and the literal "contactNo". These are
        // passed as they stand.
        apiService.resendVerificationCode(number, "", "contactNo").enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                kProgressHUD.dismiss();
                StatusModel statusModel = response.body();
                // Boolean.TRUE.equals treats a null status like false, so a reply without a status
                // cannot unbox to a NullPointerException here.
                if (statusModel != null && Boolean.TRUE.equals(statusModel.getStatus())) {
                    FancyToast.makeText(getApplicationContext(), statusModel.getMsg(),
                            FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
                    Intent intent = new Intent(getApplicationContext(), NewPasswordActivity.class);
                    // The full number, with its plus sign, is what the next screen receives under
                    // "userNumber", not the raw field text.
                    intent.putExtra("userNumber", number);
                    startActivity(intent);
                    // Finishing this screen keeps it out of the back stack, so Back on the next
                    // screen does not return to the number entry.
                    finish();
                } else {
                    // Retrofit gives a null body for non-2xx replies, and that case gets the
                    // generic message instead of a server message.
                    FancyToast.makeText(getApplicationContext(), statusModel == null
                                    ? getString(R.string.somethingwentwring) : statusModel.getMsg(),
                            FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                }
            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
                // Network and parsing failures land here. The overlay is dismissed first so the
                // user can try again.
                kProgressHUD.dismiss();
                FancyToast.makeText(getApplicationContext(), t.getLocalizedMessage(),
                        FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
            }
        });
    }
}
