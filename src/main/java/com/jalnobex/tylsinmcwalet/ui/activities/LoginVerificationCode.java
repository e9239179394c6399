/*
 * Checks a six-digit login code for the number and password passed in by LoginActivity. A
 * 60-second countdown keeps Send again disabled and then enables it; pressing it restarts the
 * countdown and asks the server to resend the code. Entering six characters in the PinView
 * triggers verifyLogin, and a true status stores the token, reads the user from the session and
 * registers the device. A successful device registration marks the session logged in and opens
 * FetchContactActivity.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.chaos.view.PinView;
import com.jalnobex.tylsinmcwalet.App;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.StatusModel;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.data.networks.ApiClient;
import com.jalnobex.tylsinmcwalet.data.networks.ApiInterface;
import com.jalnobex.tylsinmcwalet.utils.HelperMethods;
import com.jalnobex.tylsinmcwalet.utils.OSUtil;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;
import com.shashank.sony.fancytoastlib.FancyToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginVerificationCode extends AppCompatActivity implements View.OnClickListener {
    private PinView pinView;
    private ImageView btnBack;
    private TextView textViewPhoneNumber;
    private TextView btnSendAgain;
    private TextView textViewTimer;
    private CountDownTimer countDownTimer;
    private HelperMethods helperMethods;
    /**
     * The timer ticks every 1000 ms over a 60000 ms countdown, giving 60 one-second updates.
     */
    private static final long TICK_INTERVAL = 1000;
    private static final long COUNTDOWN_LENGTH = 60000;
    private ApiInterface apiService;
    private SessionManager sessionManager;
    private ProgressDialog progressDialog;
    /**
     * Both come from intent extras; the password is sent again with each verification request.
     */
    private String userNumber,password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the forget-password verification layout, so both screens share the same view ids.
        setContentView(R.layout.activity_forget_verification_code);
        apiService = ApiClient.getClient().create(ApiInterface.class);
        sessionManager = new SessionManager(this);
        userNumber = getIntent().getStringExtra("userNumber");
        password = getIntent().getStringExtra("password");

        helperMethods = new HelperMethods(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.pleasewait));

        helperMethods.changeTopbarColor(R.color.lightgray);
        initComponents();
    }

    private void initComponents() {
        textViewPhoneNumber = findViewById(R.id.textViewPhoneNumber);
        textViewTimer = findViewById(R.id.textViewTimer);
        pinView = findViewById(R.id.firstPinView);
        btnSendAgain = findViewById(R.id.btnSendAgain);
        btnBack = findViewById(R.id.btnBack);
        textViewPhoneNumber.setText(userNumber);

        btnSendAgain.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        // Starting the countdown right away keeps Send again disabled for the first minute.
        startCountDown();
        pinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change that leaves six or more characters submits the code, so no separate
                // submit button is needed.
                if (s.length() >= 6) {
                    verifyPinCode();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void startCountDown() {
        // Ticks each second for 60 seconds. Integer division shows whole seconds left, e.g. 59400
        // ms left shows "Send again 59s". Send again stays disabled until the countdown ends.
        btnSendAgain.setEnabled(false);
        countDownTimer = new CountDownTimer(COUNTDOWN_LENGTH, TICK_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                textViewTimer.setText(String.format("Send again %ds", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                btnSendAgain.setEnabled(true);
                // Colors the enabled Send again button in the primary color.
                btnSendAgain.setTextColor(getResources().getColor(R.color.colorPrimary));
                textViewTimer.setText("");
            }
        }.start();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSendAgain:
                // The running timer is cancelled first so two timers never update the label at
                // once; startCountDown disables the button again.
                countDownTimer.cancel();
                startCountDown();
                sendAgain();
                break;
        }
    }

    private void verifyPinCode() {
        String code = pinView.getText().toString();
        String macAddress = OSUtil.getMacAddr();

        // Guards the length even though the watcher only calls this at six or more characters,
        // e.g. an empty field reports error_empty and five characters report error_lenght.
        if (code.isEmpty()) {
            pinView.setError(getString(R.string.error_empty));
            return;
        } else if (code.length() < 6) {
            pinView.setError(getString(R.string.error_lenght));
            return;
        }else {
            progressDialog.show();
            // Verifies the code together with the number, password and MAC address.
            apiService.verifyLogin(code, userNumber, password, macAddress).enqueue(new Callback<StatusModel>() {
                @Override
                public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                    if (response.isSuccessful() && response.body() != null) {

                        StatusModel statusModel = response.body();
                        // The server message is shown for any non-null body; the status below
                        // decides whether the login continues.
                        FancyToast.makeText(getApplicationContext(), statusModel.getMsg(),
                                FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
                        if (statusModel.getStatus()) {
                            App.the().setJsonData(statusModel.getToken());
                            sessionManager.setKeyUserId(statusModel.getToken());
                            // The user is read from the session after its token was set on the
                            // line above, so this order must be kept.
                            UserModel userModel = HelperMethods.getUserModel(sessionManager);

                            // Same device registration as after a direct login, using the id from
                            // the session user and the new token.
                            apiService.createUserDevice(userModel.getId(), OSUtil.getDeviceName(), OSUtil.getDeviceBuildName(),
                                    OSUtil.getDeviceSDK(), OSUtil.getFirebaseToken(), OSUtil.getMacAddr(), statusModel.getToken()).enqueue(new Callback<StatusModel>() {
                                        @Override
                                        public void onResponse(Call<StatusModel> call, Response<StatusModel> responseDevice) {

                                            if (responseDevice.isSuccessful() && responseDevice.body() != null) {
                                                StatusModel responseModel;
                                                responseModel = responseDevice.body();
                                                progressDialog.dismiss();
                                                if (responseModel.getStatus()) {
                                                    sessionManager.setLoggined(true);

                                                    Intent intent = new Intent(getApplicationContext(), FetchContactActivity.class);
                                                    startActivity(intent);
                                                    finish();
                                                } else {
                                                    FancyToast.makeText(getApplicationContext(), responseModel.getMsg(),
                                                            FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                                                }
                                            } else {
                                                // An unsuccessful or empty device response only
                                                // closes the dialog, leaving the user on this
                                                // screen.
                                                progressDialog.dismiss();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<StatusModel> call, Throwable t) {
                                            progressDialog.dismiss();
                                        }
                                    });

                        } else {
                            FancyToast.makeText(getApplicationContext(), statusModel.getMsg(),
                                    FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            progressDialog.dismiss();
                        }
                    } else {
                        progressDialog.dismiss();
                        // An error response or empty body is shown as an error on the PinView.
                        pinView.setError(getString(R.string.somethingwentwring));
                    }

                }

                @Override
                public void onFailure(Call<StatusModel> call, Throwable t) {
                    progressDialog.dismiss();
                    FancyToast.makeText(getApplicationContext(), t.getLocalizedMessage(),
                            FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                }
            });
        }
    }

    /**
     * Asks the server to resend the code to userNumber, passing "contactNo" as the third argument.
     */
    private void sendAgain() {
        progressDialog.show();
        apiService.resendVerificationCode(userNumber, "", "contactNo").enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                if (response.isSuccessful()) {
                    StatusModel statusModel = response.body();
                    // The dialog is cancelled before the null check, so it closes even when the
                    // body is empty.
                    progressDialog.cancel();
                    if (statusModel == null)
                        return;
                    FancyToast.makeText(getApplicationContext(), statusModel.getMsg(),
                            FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false).show();

                } else {
                    progressDialog.cancel();
                }
            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
                // A network failure closes the dialog and shows the throwable's localized message.
                progressDialog.cancel();
                FancyToast.makeText(getApplicationContext(), t.getLocalizedMessage(),
                        FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
            }
        });
    }
}
