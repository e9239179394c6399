/*
 * Checks the user's stored payment password before opening the screen that changes it, lets the
 * user turn the payment-password requirement on or off, and starts a reset by one-time code.
 * onCreate loads the user model from the session and derives the stored password once from the
 * model's data and a key built from id and contact number. It then routes every clickable view to
 * onClick. A correct entry in the main field opens PaymentPasswordUpdate. The switch opens a
 * dialog that, on a correct entry, flips the session flag and its label. The forget button asks
 * the server to send a code and, on success, moves to ForgetPinPassCode.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalnobex.tylsinmcwalet.App;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.StatusModel;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.data.networks.ApiClient;
import com.jalnobex.tylsinmcwalet.data.networks.ApiInterface;
import com.jalnobex.tylsinmcwalet.utils.CryptLib;
import com.jalnobex.tylsinmcwalet.utils.HelperMethods;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;
import com.shashank.sony.fancytoastlib.FancyToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentPasswordConfirm extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.btnback)
    ImageView btnback;
    @BindView(R.id.switchEnable)
    SwitchCompat switchEnable;
    @BindView(R.id.layoutCpass)
    ConstraintLayout layoutCpass;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.btnForgetPPass)
    Button btnForgetPPass;
    @BindView(R.id.editText_password)
    EditText editText_password;
    @BindView(R.id.layoutUpdatePassOpen)
    ConstraintLayout layoutUpdatePassOpen;
    @BindView(R.id.layoutUpdatePassClose)
    ConstraintLayout layoutUpdatePassClose;
    private ApiInterface apiService;
    private SessionManager sessionManager;
    /**
     * Stored payment password derived in onCreate; both the main field and the switch dialog
     * compare typed text against this value.
     */
    private String payPassData;
    private String token;
    ProgressDialog progressDialog;
    /**
     * Spinner for the one-time-code request; both Retrofit callbacks dismiss it.
     */
    KProgressHUD kProgressHUD;
    CryptLib cryptLib;
    UserModel userModel;
    HelperMethods helperMethods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_password_confirm);
        ButterKnife.bind(this);

        apiService = ApiClient.getClient().create(ApiInterface.class);
        token = ((App) getApplication()).getJsonData();
        sessionManager = new SessionManager(PaymentPasswordConfirm.this);
        kProgressHUD = KProgressHUD.create(PaymentPasswordConfirm.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        // The user model must be loaded first, because the stored password below is derived from
        // its data with a key of id, underscore and contact number; for example, id 5 and number
        // 0712 give the key 5_0712.
        userModel = HelperMethods.getUserModel(sessionManager);
        // The switch starts from the saved session flag, so before any click it shows the stored
        // setting.
        if (sessionManager.getPaymentPass()) {
            switchEnable.setChecked(true);
        } else {
            switchEnable.setChecked(false);
        }
        //get paymentPass
        payPassData = HelperMethods.getPaymentPass(userModel.getData(), userModel.getId() + "_" + userModel.getContactno());
        //helper methods
        helperMethods = new HelperMethods(PaymentPasswordConfirm.this);

        // Not cancelable by the user; the confirm path shows it and cancels it within the same
        // click.
        progressDialog = new ProgressDialog(PaymentPasswordConfirm.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.pleasewait));


        // These views share one listener, and onClick tells them apart by view id.
        btnConfirm.setOnClickListener(this);
        btnback.setOnClickListener(this);
        btnForgetPPass.setOnClickListener(this);
        layoutCpass.setOnClickListener(this);
        layoutUpdatePassOpen.setOnClickListener(this);
        layoutUpdatePassClose.setOnClickListener(this);

        // A click has already toggled the switch on screen, but the saved session flag, not the
        // switch's new state, decides whether the dialog disables or enables; the dialog then sets
        // the switch's final state.
        switchEnable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sessionManager.getPaymentPass()) {
                    //disable
                    showPPassConfirmDialog(true);
                } else {
                    showPPassConfirmDialog(false);
                }
            }
        });


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnback:
                finish();
                break;
            case R.id.btnConfirm:
                String password = editText_password.getText().toString();
                // Every branch below cancels the dialog straight away, because the check is local
                // and makes no request.
                progressDialog.show();
                String enteredPassward = editText_password.getText().toString();
                // The checks run in order: empty, shorter than 8 characters, equal to the stored
                // password. For example, "abc" fails on length, and eight characters that differ
                // from the stored password reach the incorrect-password toast.
                if (enteredPassward.isEmpty()) {
                    progressDialog.cancel();
                    editText_password.setError(getString(R.string.error_empty));

                } else if (enteredPassward.length() < 8) { // 8, as creating and paying require
                    progressDialog.cancel();
                    editText_password.setError(getString(R.string.error_lenght));

                } else if (enteredPassward.equals(payPassData)) {
                    // On a match the update screen opens and this one finishes, so Back from the
                    // update screen does not return here.
                    progressDialog.cancel();
                    //previous pussword

                    startActivity(new Intent(getApplicationContext(), PaymentPasswordUpdate.class));
                    finish();
                } else {
                    progressDialog.cancel();
                    FancyToast.makeText(getApplicationContext(), getString(R.string.error_incorrect_password), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();

                }
                break;
            case R.id.btnForgetPPass:
                //send onetimecode to user
                kProgressHUD.show();
                // Sends the contact number and the app's JSON data; Retrofit's enqueue delivers
                // the callbacks on the main thread, so they can touch views and start activities.
                apiService.sendCodeForVerification(userModel.getContactno(), ((App) getApplication()).getJsonData()).enqueue(new Callback<StatusModel>() {
                    @Override
                    public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                        // The body is null when the response is unsuccessful or empty; the user
                        // then gets a generic error and nothing else happens.
                        StatusModel statusModel = response.body();
                        kProgressHUD.dismiss();
                        if (statusModel == null) {
                            FancyToast.makeText(getApplicationContext(), getString(R.string.somethingwentwring), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            return;
                        }
                        // The server's message is shown with the success style whatever the
                        // status; only a true status moves on to code entry.
                        FancyToast.makeText(getApplicationContext(), statusModel.getMsg(), FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
                        if (statusModel.getStatus()) {
                            // The extras carry the number the code was sent to and "fromPayPass",
                            // which tells ForgetPinPassCode that the reset is for the payment
                            // password.
                            Intent intent = new Intent(getApplicationContext(), ForgetPinPassCode.class);
                            intent.putExtra("userNumber", userModel.getContactno());
                            intent.putExtra("pinPassForget", "fromPayPass");
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<StatusModel> call, Throwable t) {
                        kProgressHUD.dismiss();
                        FancyToast.makeText(getApplicationContext(), t.getLocalizedMessage(), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                    }
                });
                break;
            case R.id.layoutUpdatePassClose:
                // The Close and Open layouts act as a toggle that shows or hides the password
                // section; INVISIBLE keeps the space each view takes in the layout.
                layoutUpdatePassClose.setVisibility(View.INVISIBLE);
                layoutUpdatePassOpen.setVisibility(View.VISIBLE);
                layoutCpass.setVisibility(View.INVISIBLE);
                break;
            case R.id.layoutUpdatePassOpen:
                // This is the reverse of the Close case: the password section and the Close
                // control appear, and Open hides itself.
                layoutUpdatePassOpen.setVisibility(View.INVISIBLE);
                layoutCpass.setVisibility(View.VISIBLE);
                layoutUpdatePassClose.setVisibility(View.VISIBLE);
                break;

        }

    }

    /**
     * isDisable is true when the session flag was on before the click. A correct password sets the
     * switch, the session flag and its label to the new state and closes the dialog. A wrong or
     * empty entry shows a toast and leaves the dialog open so the user can try again.
     */
    private void showPPassConfirmDialog(boolean isDisable) {
        final boolean isChecked = isDisable;
        LayoutInflater inflater = LayoutInflater.from(PaymentPasswordConfirm.this);
        KProgressHUD kProgressHUD = KProgressHUD.create(getApplicationContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        View view = inflater.inflate(R.layout.dialog_paypassword_on_off, null);
        // The user model is reloaded here, but payPassData is not derived again, so the dialog
        // compares against the value from onCreate.
        userModel = HelperMethods.getUserModel(sessionManager);
        final AlertDialog pinCodeDialog = new AlertDialog.Builder(PaymentPasswordConfirm.this, R.style.AlertDialogTheme).create();
        final EditText password = view.findViewById(R.id.editText_paypassword);
        final Button buttonEnterCode = view.findViewById(R.id.btnEnterCode);
        buttonEnterCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String enteredPassword = password.getText().toString();
                if (!enteredPassword.equals("")) {
                    if (enteredPassword.equals(payPassData)) {
                        // isChecked true means the requirement was on, so a correct password turns
                        // it off.
                        if (isChecked) {

                            switchEnable.setChecked(false);
                            sessionManager.isSetPaymentPass(false);
                            sessionManager.setPaymentEnabledText("Disabled");

                            pinCodeDialog.dismiss();
                        } else {
                            switchEnable.setChecked(true);
                            sessionManager.isSetPaymentPass(true);
                            sessionManager.setPaymentEnabledText("Enabled");
                            pinCodeDialog.dismiss();
                        }
                    } else {
                        FancyToast.makeText(getApplicationContext(), getString(R.string.error_incorrect_password), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                    }
                } else {
                    FancyToast.makeText(getApplicationContext(), getString(R.string.error_empty), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                }
            }
        });
        pinCodeDialog.setView(view);
        // Back or a tap outside cancels the dialog, and the switch is set to isChecked, which is
        // the state it had before the click: on when a disable was attempted, off when an enable
        // was attempted.
        pinCodeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                pinCodeDialog.dismiss();
                switchEnable.setChecked(isChecked);
            }
        });
        pinCodeDialog.show();

    }
}
