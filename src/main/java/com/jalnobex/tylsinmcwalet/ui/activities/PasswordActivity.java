/*
 * Final step of sign-up: the user picks a password for the number passed as the "userNumber"
 * extra, and the account is created. The app then logs in and registers the device before moving
 * on to contacts. onClick validates the fields and calls createUser, and a true status leads to
 * login. login stores the returned token, decodes it into userModel through setUserModel, then
 * calls createUserDevice. Only after that third call reports success is the session marked logged
 * in.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.jalnobex.tylsinmcwalet.App;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.StatusModel;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.data.networks.ApiClient;
import com.jalnobex.tylsinmcwalet.data.networks.ApiInterface;
import com.jalnobex.tylsinmcwalet.utils.JWTUtils;
import com.jalnobex.tylsinmcwalet.utils.OSUtil;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText editTextPassword, editTextCPassword;
    private Button btnSignup;
    private ImageView btnBack;

    /**
     * userNumber is read from the launching intent in initComponents and used for both account
     * creation and login.
     */
    private String userNumber, referrelCode;
    private ApiInterface apiService;
    private SessionManager sessionManager;
    private ProgressDialog progressDialog;
    /**
     * Same structure as the reset screen's rule, but the special-character set differs. "Abcdef1*"
     * passes the reset screen's pattern yet fails here, because '*' is not in this set.
     */
    private static final Pattern PASSWORD_PATTERN =
            Pattern.compile("^" +
                    "(?=.*[0-9])" +         //at least 1 digit
                    "(?=.*[a-z])" +         //at least 1 lower case letter
                    "(?=.*[A-Z])" +         //at least 1 upper case letter
                    "(?=.*[!@#$%^&+=.{|}'/?<>(,);:~])" +    //at least 1 special character
                    "(?=\\S+$)" +           //no white spaces
                    ".{8,}" +               //at least 8 characters
                    "$");

    /**
     * Filled from the decoded login token by setUserModel; its id is required by the device
     * registration call.
     */
    private UserModel userModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        apiService = ApiClient.getClient().create(ApiInterface.class);
        sessionManager = new SessionManager(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.pleasewait));
        initComponents();
        referrelCode = "";
    }


    private void initComponents() {
        userNumber = getIntent().getStringExtra("userNumber");
        editTextPassword = findViewById(R.id.editTextPassword);
        editTextCPassword = findViewById(R.id.editTextCPassword);
        btnSignup = findViewById(R.id.btnSignup);
        btnBack = findViewById(R.id.btnback);
        btnBack.setOnClickListener(this);
        btnSignup.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnback:
                finish();
                break;
            case R.id.btnSignup:
                // Validation order: empty, shorter than 8, mismatch, then the pattern. The first
                // failing check marks its field and returns, so the request is sent only when all
                // of them pass.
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
                    getIntent().getStringExtra("emailAddress");
                    // The account is created from the number and password alone.
                    Call<StatusModel> call = apiService.createUser(userNumber, passwordString);
                    call.enqueue(new Callback<StatusModel>() {
                        @Override
                        public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                            // There is no isSuccessful check here. Retrofit's body is null for
                            // error statuses, so those fall through to the generic error on the
                            // password field.
                            StatusModel res = response.body();
                            progressDialog.dismiss();
                            if (res != null) {
                                FancyToast.makeText(getApplicationContext(), res.getMsg(), FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
                                if (res.getStatus()) {
                                    // The dialog is shown again for the login that follows; login
                                    // dismisses it once the server answers.
                                    progressDialog.show();
                                    login(userNumber, passwordString);
                                }
                            } else {
                                editTextPassword.setError(getString(R.string.somethingwentwring));
                            }
                        }

                        @Override
                        public void onFailure(Call<StatusModel> call, Throwable t) {
                            progressDialog.cancel();
                            FancyToast.makeText(getApplicationContext(), t.getLocalizedMessage(), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                        }
                    });

                }
                break;

        }

    }

    /**
     * Empty override: the system back action does nothing on this screen, and only the on-screen
     * back button calls finish().
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Decodes the token held by App through JWTUtils and maps the resulting JSON onto UserModel
     * with Gson. Any exception is only printed, and userModel keeps its previous value.
     */
    private void setUserModel() {
        try {
            String jsonData = JWTUtils.decoded(((App) getApplication()).getJsonData());
            userModel = new Gson().fromJson(jsonData, UserModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Chains two calls: the login itself, then, on a true status, device registration. Navigation
     * happens only after the second call succeeds.
     */
    private void login(String userNumber, String pass) {
        Call<StatusModel> call = apiService.loginUser(userNumber, pass, OSUtil.getMacAddr());
        call.enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                StatusModel statusModel = response.body();
                // The dialog closes here, so the device registration below runs without a progress
                // indicator.
                progressDialog.dismiss();
                if (statusModel != null) {
                    FancyToast.makeText(getApplicationContext(), statusModel.getMsg(), FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
                    if (statusModel.getStatus()) {
                        ((App) getApplication()).setJsonData(statusModel.getToken());
                        // setJsonData must run before setUserModel, which reads the token back
                        // from App. The same token is saved in the session and also sent with
                        // createUserDevice.
                        sessionManager.setKeyUserId(statusModel.getToken());
                        setUserModel();
                        // Sends the decoded user id, the device name, build, SDK, Firebase token
                        // and address from OSUtil, and the fresh token.
                        Call<StatusModel> deviceCall = apiService.createUserDevice(userModel.getId(), OSUtil.getDeviceName(), OSUtil.getDeviceBuildName(), OSUtil.getDeviceSDK(), OSUtil.getFirebaseToken(), OSUtil.getMacAddr(), statusModel.getToken());
                        deviceCall.enqueue(new Callback<StatusModel>() {
                            @Override
                            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                                StatusModel deviceStatus = response.body();
                                // A null body, which includes any error status, ends the flow
                                // silently and leaves the user on this screen.
                                if (deviceStatus == null) {
                                    return;
                                }
                                if (deviceStatus.getStatus()) {
                                    // The logged-in flag is set only here, after the device is
                                    // registered. FetchContactActivity then replaces this screen.
                                    sessionManager.setLoggined(true);
                                    Intent intent = new Intent(getApplicationContext(), FetchContactActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    FancyToast.makeText(getApplicationContext(), deviceStatus.getMsg(), FancyToast.LENGTH_LONG, FancyToast.WARNING, false).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<StatusModel> call, Throwable t) {
                                FancyToast.makeText(getApplicationContext(), t.getLocalizedMessage(), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            }

                        });


                    }
                }
            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
                progressDialog.dismiss();
                FancyToast.makeText(getApplicationContext(), t.getLocalizedMessage(), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
            }
        });
    }
}
