/*
 * Signs a user in by phone number and password, and sends a device that is already logged in
 * elsewhere to a code-verification screen. initComponents wires the country-code picker, the
 * number field and the click handlers. A login tap checks the fields, builds the full
 * international number and calls loginUser. A success stores the returned token in App and
 * SessionManager, decodes it into userModel and registers the device with createUserDevice, and
 * only a successful device registration closes the socket, marks the session logged in and opens
 * FetchContactActivity.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.nhancv.webrtcpeer.rtc_comm.ws.SocketService;
import com.jalnobex.tylsinmcwalet.App;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.StatusModel;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.data.networks.ApiClient;
import com.jalnobex.tylsinmcwalet.data.networks.ApiInterface;
import com.jalnobex.tylsinmcwalet.utils.HelperMethods;
import com.jalnobex.tylsinmcwalet.utils.JWTUtils;
import com.jalnobex.tylsinmcwalet.utils.OSUtil;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;
import com.shashank.sony.fancytoastlib.FancyToast;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText editTextUsernumber;
    private EditText editTextPassword;
    private Button btnLogin;
    private TextView textviewSignUp;
    private ImageView btnback;
    private boolean isConnected = false;
    private boolean isRegistered = false;
    SessionManager sessionManager;
    private SocketService socketService;
    Gson gson;
    TextInputLayout textInputLayout;
    /**
     * Holds only the full contact number set just before the login request; after a successful
     * login setUserModel replaces it with the user decoded from the token.
     */
    private UserModel userModel;
    private HelperMethods helperMethods;
    /**
     * Spinner shown for the login request; 0.5 dims the screen behind it by half.
     */
    private KProgressHUD kProgressHUD;
    private ApiInterface apiService;
    private CountryCodePicker ccp;
    AppCompatTextView btnForgetPassword;
    /**
     * Non-cancelable dialog shown while the verification-code request from the logged-in dialog
     * runs.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        FirebaseApp.initializeApp(this);
        initComponents();

    }

    private void initComponents() {
        apiService = ApiClient.getClient().create(ApiInterface.class);
        helperMethods = new HelperMethods(this);
        sessionManager = new SessionManager(this);
        progressDialog = new ProgressDialog(this);
        // The HUD is built once here and reused for every login attempt.
        kProgressHUD = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.pleasewait));
        // Shared socket service from App, closed once the device is registered after login.
        socketService = App.the().getSocketService();
        gson = new Gson();
        userModel = new UserModel();
        btnback = findViewById(R.id.btnback);
        textInputLayout = findViewById(R.id.textInputLayout);
        editTextUsernumber = findViewById(R.id.editText_usernumber);
        editTextPassword = findViewById(R.id.editTextPassword);
        textviewSignUp = findViewById(R.id.textViewSignUp);
        btnLogin = findViewById(R.id.btnLogin);
        btnForgetPassword = findViewById(R.id.btnForgetPassword);
        ccp = findViewById(R.id.ccp);
        // Binding the number field to the picker lets getFullNumberWithPlus join the selected
        // country code with the typed digits at login time.
        ccp.registerCarrierNumberEditText(editTextUsernumber);
        ccp.setNumberAutoFormattingEnabled(true);
        ccp.setAutoDetectedCountry(true);

        editTextUsernumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A leading zero is not allowed; the country code already covers it
                if (editTextUsernumber.getText().toString().matches("^0")) {
                    showAlertDialog();
                    // Clearing the field fires onTextChanged again with empty text, which does not
                    // match, so the dialog is not shown twice.
                    editTextUsernumber.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnback.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        textviewSignUp.setOnClickListener(this);
        btnForgetPassword.setOnClickListener(this);
    }

    /**
     * Info dialog for the zero-number case; on Lollipop and later it uses the Material alert
     * theme.
     */
    public void showAlertDialog() {
        AlertDialog.Builder alertDialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            alertDialog = new AlertDialog.Builder(this);
        }
        alertDialog
                .setTitle(getString(R.string.info))
                .setMessage(getString(R.string.zero_in_cobtactno_alert))
                .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_info)
                .show();
    }

    /**
     * Decodes the token held by App with JWTUtils.decoded and parses the JSON as a UserModel; on
     * any exception the stack trace is printed and the previous userModel is kept.
     */
    private void setUserModel() {
        try {
            String decodedJson = JWTUtils.decoded(((App) getApplication()).getJsonData());
            Gson gson = new Gson();
            userModel = gson.fromJson(decodedJson, UserModel.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers to verify this login with a code; contactno and pass are read when the dialog is
     * built, so later changes to userModel or the password field do not affect the request.
     */
    public void showAlertDialog(String msg) {
        final String contactno = userModel.getContactno();
        final String pass = editTextPassword.getText().toString();
        AlertDialog.Builder alertDialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            alertDialog = new AlertDialog.Builder(this);
        }

        alertDialog
                .setTitle(getString(R.string.user_verification))
                .setMessage(msg)
                .setPositiveButton(R.string.verify, (dialog, which) -> {
                    progressDialog.show();
                    // Asks the server to send a code to the captured number; if status is true the
                    // returned token is stored and LoginVerificationCode opens with the number and
                    // password as extras.
                    apiService.verification_code(contactno).enqueue(new Callback<StatusModel>() {
                        @Override
                        public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                            if (response.isSuccessful()) {
                                StatusModel responseModel;
                                responseModel = response.body();
                                if (responseModel.getStatus()) {
                                    ((App) getApplication()).setJsonData(responseModel.getToken());
                                    sessionManager.setKeyUserId(responseModel.getToken());
                                    Intent intent = new Intent(getApplicationContext(), LoginVerificationCode.class);
                                    intent.putExtra("userNumber", contactno);
                                    intent.putExtra("password", pass);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                            // Runs for every response, successful or not, so the dialog never
                            // stays up after an answer.
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onFailure(Call<StatusModel> call, Throwable t) {
                            progressDialog.dismiss();
                            // A network failure shows the throwable message in a Snackbar for 1400
                            // ms.
                            Snackbar.make(findViewById(R.id.activity_login), t.getMessage(), 1400).show();
                        }
                    });
                })
                .setNegativeButton(android.R.string.no, (dialog, which) -> {
                    progressDialog.cancel();
                    dialog.dismiss();
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    @Override
    public void onClick(View v) {
        // Back, forgot-password and sign-up each start their screen and finish this one, so it is
        // not left on the back stack.
        switch (v.getId()) {
            case R.id.btnback:
                Intent back = new Intent(getApplicationContext(), LandingActivity.class);
                startActivity(back);
                finish();
                break;
            case R.id.btnForgetPassword:
                Intent forgetPassword = new Intent(getApplicationContext(), ForgetPasswordActivity.class);
                startActivity(forgetPassword);
                finish();
                break;
            case R.id.textViewSignUp:
                startActivity(new Intent(getApplicationContext(), SignupActivity.class));
                finish();
                break;
            case R.id.btnLogin:
                String contactno = editTextUsernumber.getText().toString();
                String password = editTextPassword.getText().toString();
                // A number of only whitespace counts as empty; the password is checked only once
                // the number passes, so at most one error shows per tap.
                if (!contactno.isEmpty() && contactno.trim().length() != 0) {
                    if (password.isEmpty()) {
                        textInputLayout.setError(getString(R.string.error_empty));
                        return;
                    }
                } else {
                    editTextUsernumber.setError(getString(R.string.error_empty));
                    return;
                }
                // Replaces the typed text with the picker's full number, e.g. code +44 and typed
                // 7700900123 give +447700900123.
                contactno = ccp.getFullNumberWithPlus();

                userModel.setContactno(contactno);

                kProgressHUD.show();
                // Sends the full number, the password and the MAC address from OSUtil.
                apiService.loginUser(contactno, password, OSUtil.getMacAddr()).enqueue(new Callback<StatusModel>() {
                    @Override
                    public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                        if (response.isSuccessful()) {

                            StatusModel statusModel;
                            statusModel = response.body();
                            // Both flags are checked on their own: a logged-in response shows the
                            // verification dialog, and status alone decides whether the device is
                            // registered.
                            if (statusModel.isIsloggedin()) {
                                showAlertDialog(statusModel.getMsg());
                            }
                            if (statusModel.getStatus()) {
                                ((App) getApplication()).setJsonData(statusModel.getToken());
                                sessionManager.setKeyUserId(statusModel.getToken());
                                // Must run after the token is stored, because createUserDevice
                                // below needs the id decoded from it.
                                setUserModel();

                                // Registers this device with its name, build, SDK level, Firebase
                                // token and MAC address under the new token.
                                apiService.createUserDevice(userModel.getId(), OSUtil.getDeviceName(), OSUtil.getDeviceBuildName(),
                                        OSUtil.getDeviceSDK(), OSUtil.getFirebaseToken(), OSUtil.getMacAddr(), statusModel.getToken()).enqueue(new Callback<StatusModel>() {
                                    @Override
                                    public void onResponse(Call<StatusModel> call, Response<StatusModel> responseDevice) {

                                        if (responseDevice.isSuccessful()) {
                                            StatusModel responseModel;
                                            responseModel = responseDevice.body();
                                            kProgressHUD.dismiss();
                                            if (responseModel.getStatus()) {
                                                // The socket is closed before the session is marked
                                                // logged in and the next screen opens.
                                                socketService.close();
                                                sessionManager.setLoggined(true);

                                                Intent intent = new Intent(getApplicationContext(), FetchContactActivity.class);
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                Snackbar.make(findViewById(R.id.activity_login), responseModel.getMsg(), 1400).show();
                                            }
                                        } else
                                            Snackbar.make(findViewById(R.id.activity_login), "Check internet connection", 1400).show();
                                    }

                                    @Override
                                    public void onFailure(Call<StatusModel> call, Throwable t) {
                                        kProgressHUD.dismiss();
                                        FancyToast.makeText(getApplicationContext(), t.getLocalizedMessage(),
                                                FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();

                                    }
                                });

                            } else {
                                FancyToast.makeText(getApplicationContext(), statusModel.getMsg(),
                                        FancyToast.LENGTH_LONG, FancyToast.INFO, false).show();
                            }
                        } else
                            FancyToast.makeText(getApplicationContext(), "Service temporarily unavailable",
                                    FancyToast.LENGTH_LONG, FancyToast.INFO, false).show();
                        // Dismisses the spinner after every login response, whichever branch ran.
                        kProgressHUD.dismiss();
                    }

                    @Override
                    public void onFailure(Call<StatusModel> call, Throwable t) {
                        kProgressHUD.dismiss();
                        FancyToast.makeText(getApplicationContext(), t.getLocalizedMessage(),
                                FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Sends a JSON message with id "register" and the given name over the socket; a JSONException
     * from building it is only printed.
     */
    private void register(String name) {
        try {
            JSONObject message = new JSONObject();
            message.put("id", "register");
            message.put("name", name);

            socketService.sendMessage(message.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
