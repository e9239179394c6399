/*
 * Lets a user with an account set a new password using a code sent to their number, then signs
 * them straight in. The number comes from the "userNumber" intent extra. The form checks the two
 * password fields locally, then sends the number, password and typed code to resetPassword. A true
 * status reuses the same number and password for a login call. A one-minute countdown gates the
 * resend button, and one non-cancelable progress dialog is shown and dismissed across the chained
 * network callbacks.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnobex.tylsinmcwalet.App;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.StatusModel;
import com.jalnobex.tylsinmcwalet.data.networks.ApiClient;
import com.jalnobex.tylsinmcwalet.data.networks.ApiInterface;
import com.jalnobex.tylsinmcwalet.utils.OSUtil;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewPasswordActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText editTextPassword, editTextCPassword, editTextCode;
    private TextView textViewTimer, btnSendAgain;
    private Button btnSignup;
    private ImageView btnBack;
    /**
     * Read once from the launching intent in initComponents and passed unchanged to the reset,
     * resend and login calls, so a missing extra sends null to all three.
     */
    private String userNumber;
    private ApiInterface apiService;
    private SessionManager sessionManager;
    private ProgressDialog progressDialog;
    /**
     * Kept so that a resend can cancel the running countdown before starting a fresh one.
     */
    private CountDownTimer countDownTimer;
    /**
     * 60,000 ms: the resend button stays disabled for one minute, with the label refreshed every
     * TICK_INTERVAL (1,000 ms).
     */
    private static final long COUNTDOWN_LENGTH = 1 * 60 * 1000;
    private static final long TICK_INTERVAL = 1000;
    /**
     * Every lookahead must hold over the whole string. "Abcdef1!" matches: 8 characters, digit 1,
     * lower b, upper A and special !. "abcdef1!" fails for want of an upper-case letter, and "Abc
     * def1!" fails on the space.
     */
    private static final Pattern PASSWORD_PATTERN =
            Pattern.compile("^" +
                    "(?=.*[0-9])" +         //at least 1 digit
                    "(?=.*[a-z])" +         //at least 1 lower case letter
                    "(?=.*[A-Z])" +         //at least 1 upper case letter
                    "(?=.*[!@#$%^&+=,:.<>;*\\-_/£?~{}()])" +    //at least 1 special character
                    "(?=\\S+$)" +           //no white spaces
                    ".{8,}" +               //at least 8 characters
                    "$");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_password);
        apiService = ApiClient.getClient().create(ApiInterface.class);
        sessionManager = new SessionManager(this);
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the dialog stays up until a network callback dismisses or cancels it,
        // and the form can't be resubmitted meanwhile.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.pleasewait));
        initComponents();
    }

    private void initComponents() {
        userNumber = getIntent().getStringExtra("userNumber");
        editTextPassword = findViewById(R.id.editTextPassword);
        editTextCPassword = findViewById(R.id.editTextCPassword);
        editTextCode = findViewById(R.id.editTextC);
        textViewTimer = findViewById(R.id.textViewTimer);
        btnSendAgain = findViewById(R.id.btnSendAgain);
        btnSignup = findViewById(R.id.btnSignup);
        btnBack = findViewById(R.id.btnback);
        btnBack.setOnClickListener(this);
        btnSignup.setOnClickListener(this);
        btnSendAgain.setOnClickListener(this);
        // The countdown starts as soon as the screen opens, so resend is unavailable for the first
        // minute.
        startCountDown();
    }

    private void startCountDown() {
        // Disabled here and re-enabled only in onFinish, so resend can't be pressed while a
        // countdown runs.
        btnSendAgain.setEnabled(false);
        countDownTimer = new CountDownTimer(COUNTDOWN_LENGTH, TICK_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the remaining time: 59,400 ms left shows "Send again
                // 59s".
                textViewTimer.setText("Send again " + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                btnSendAgain.setEnabled(true);
                btnSendAgain.setTextColor(getResources().getColor(R.color.light_blue));
                textViewTimer.setText("");
            }
        }.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnback:
                finish();
                break;
            case R.id.btnSendAgain:
                // Cancelling first matters. An old timer left running would later fire onFinish
                // and re-enable the button while the new countdown is still showing.
                countDownTimer.cancel();
                startCountDown();
                sendAgain();
                break;
            case R.id.btnSignup:
                // The checks run in a fixed order: empty, shorter than 8, mismatch, then the
                // pattern. The first failure marks one field and returns, so each tap shows a
                // single error.
                String passwordString = editTextPassword.getText().toString();
                String confirmPassword = editTextCPassword.getText().toString();
                if (passwordString.isEmpty()) {
                    editTextPassword.setError(getString(R.string.error_empty));
                    return;
                } else if (confirmPassword.isEmpty()) {
                    editTextCPassword.setError(getString(R.string.error_empty));
                    return;
                } else if (passwordString.length() < 8) {
                    editTextPassword.setError(getString(R.string.error_lenght));
                    return;
                } else if (confirmPassword.length() < 8) {
                    editTextCPassword.setError(getString(R.string.error_lenght));
                    return;
                } else if (!confirmPassword.equals(passwordString)) {
                    editTextCPassword.setError(getString(R.string.error_notmatch));
                    return;
                } else if (!PASSWORD_PATTERN.matcher(passwordString).matches()) {
                    editTextPassword.setError("Please follow below mentioned pattern for password");
                    return;
                } else {
                    progressDialog.show();
                    // The code field is sent exactly as typed; it has no local check.
                    Call<StatusModel> call = apiService.resetPassword(userNumber, passwordString, editTextCode.getText().toString());
                    call.enqueue(new Callback<StatusModel>() {
                        @Override
                        public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                            if (response.isSuccessful()) {
                                try {
                                    StatusModel res = response.body();
                                    // The dialog is closed before the body is inspected. It is
                                    // shown again only when a login follows, and login dismisses
                                    // it in its own callbacks.
                                    progressDialog.dismiss();
                                    if (res != null) {
                                        FancyToast.makeText(getApplicationContext(), res.getMsg(), FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
                                        // Only a true status chains into login, using the number
                                        // and the password the user just chose.
                                        if (res.getStatus()) {
                                            progressDialog.show();
                                            login(userNumber, passwordString);
                                        }
                                    } else {
                                        editTextPassword.setError(getString(R.string.somethingwentwring));
                                    }
                                } catch (NullPointerException error) {
                                    FancyToast.makeText(getApplicationContext(), error.getLocalizedMessage(), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                                }
                            } else {
                                // Non-2xx responses land here with a generic retry message.
                                progressDialog.dismiss();
                                FancyToast.makeText(getApplicationContext(), "No response from server. Try again", FancyToast.LENGTH_LONG, FancyToast.CONFUSING, false).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<StatusModel> call, Throwable t) {
                            // A network or conversion failure cancels the dialog so the form can
                            // be used again.
                            progressDialog.cancel();
                            FancyToast.makeText(getApplicationContext(), t.getLocalizedMessage(), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                        }
                    });

                }
                break;

        }

    }

    /**
     * Asks for a new code for the same number. The click handler has already restarted the
     * countdown, so the button stays disabled while this call runs.
     */
    private void sendAgain() {
        progressDialog.show();
        Call<StatusModel> call = apiService.resendVerificationCode(userNumber, "", "contactNo");
        call.enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                // Retrofit returns a null body for unsuccessful responses, so an error status only
                // closes the dialog and shows no toast.
                StatusModel statusModel = response.body();
                progressDialog.cancel();
                if (statusModel != null) {
                    FancyToast.makeText(getApplicationContext(), statusModel.getMsg(), FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
                }
            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
                progressDialog.cancel();
                FancyToast.makeText(getApplicationContext(), t.getLocalizedMessage(), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
            }
        });

    }

    /**
     * Signs in with the new credentials. The caller must already have shown progressDialog, which
     * every branch here dismisses.
     */
    private void login(String userNumber, String pass) {
        Call<StatusModel> call = apiService.loginUser(userNumber, pass, OSUtil.getMacAddr());
        call.enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                if (response.isSuccessful()) {
                    try {
                        StatusModel statusModel = response.body();
                        progressDialog.dismiss();
                        if (statusModel != null) {
                            FancyToast.makeText(getApplicationContext(), statusModel.getMsg(), FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
                            // On a true status the token is stored in App and in the session as
                            // the user id key, and the logged-in flag is set. This screen then
                            // finishes, so Back does not return to the reset form.
                            if (statusModel.getStatus()) {
                                ((App) getApplication()).setJsonData(statusModel.getToken());
                                sessionManager.setKeyUserId(statusModel.getToken());
                                sessionManager.setLoggined(true);
                                Intent intent = new Intent(getApplicationContext(), BottomNavigationActivity.class);
                                startActivity(intent);
                                finish();
                            } else
                                FancyToast.makeText(getApplicationContext(), statusModel.getMsg(), FancyToast.LENGTH_LONG, FancyToast.INFO, false).show();
                        }
                    } catch (NullPointerException e) {
                        FancyToast.makeText(getApplicationContext(), e.getLocalizedMessage(), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                    }
                } else {
                    progressDialog.dismiss();
                    FancyToast.makeText(getApplicationContext(), "No response from server. Try again", FancyToast.LENGTH_LONG, FancyToast.CONFUSING, false).show();
                }
            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
                progressDialog.dismiss();
                // print error message
                FancyToast.makeText(getApplicationContext(), t.getLocalizedMessage(), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
            }
        });
    }
}
