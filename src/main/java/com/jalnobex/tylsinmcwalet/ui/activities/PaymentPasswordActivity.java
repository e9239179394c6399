/*
 * Lets a signed-in user set a payment password and turn its use on or off. The switch starts from
 * the session flag and writes changes back to it, but only when the user model loaded from the
 * session reports a payment password. Saving compares the two fields, checks the length in
 * setPaymentPassword and sends the password with the App-held token. On a true status it records
 * the password and flags in the session, swaps in the returned token and goes to
 * BottomNavigationActivity.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalnobex.tylsinmcwalet.App;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.StatusModel;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.data.networks.ApiClient;
import com.jalnobex.tylsinmcwalet.data.networks.ApiInterface;
import com.jalnobex.tylsinmcwalet.utils.HelperMethods;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;
import com.shashank.sony.fancytoastlib.FancyToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentPasswordActivity extends AppCompatActivity {
    @BindView(R.id.btnSavePaymentPass)
    Button btnSavePaymentPass;

    @BindView(R.id.btnback)
    ImageView btnBack;

    @BindView(R.id.editText_password)
    EditText editText_password;

    @BindView(R.id.editText_confirmPass)
    EditText editText_confirmPass;

    @BindView(R.id.switchEnable)
    SwitchCompat switchEnable;

    private UserModel userModel;
    private ApiInterface apiService;

    private SessionManager sessionManager;

    private KProgressHUD kProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_password);
        // Must follow setContentView so that the @BindView fields can find their views in the
        // inflated layout.
        ButterKnife.bind(this);
        apiService = ApiClient.getClient().create(ApiInterface.class);
        sessionManager = new SessionManager(getApplicationContext());
        // Loaded once on creation; the switch listener consults this instance for whether a
        // payment password exists.
        userModel = HelperMethods.getUserModel(sessionManager);

        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);


        // The initial state is applied before the listener is attached, so this setChecked does
        // not run the listener.
        if (sessionManager.getPaymentPass()) {
            switchEnable.setChecked(true);
        }
        switchEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The userModel flag gates the toggle. Without a payment password, the switch is
                // forced back off and a warning is shown instead of changing the session.
                if (userModel.isPaymentPass()) {
                    // With a password set, the switch state is mirrored into the session: turning
                    // it off stores false via isSetPaymentPass, and turning it on stores true.
                    if (!buttonView.isChecked()) {
                        switchEnable.setChecked(false);
                        sessionManager.isSetPaymentPass(false);
                    } else {
                        if (buttonView.isChecked()) {
                            switchEnable.setChecked(true);
                            sessionManager.isSetPaymentPass(true);
                        }
                    }
                } else {
                    switchEnable.setChecked(false);
                    FancyToast.makeText(getApplicationContext(), "You need to first set your payment password", FancyToast.LENGTH_LONG, FancyToast.WARNING, false).show();
                }

            }


        });
        btnSavePaymentPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only matching fields reach setPaymentPassword, which is entered with the HUD
                // already showing; the length rules are checked there.
                if (editText_password.getText().toString().equals(editText_confirmPass.getText().toString())) {
                    kProgressHUD.show();
                    setPaymentPassword();
                } else {
                    kProgressHUD.dismiss();
                    editText_confirmPass.setError("Password does not match");
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Every rejection dismisses the HUD the caller showed. The effective minimum is 8 characters:
     * "12345" stops at the first length check, while "1234567" passes it and stops at the second.
     */
    public void setPaymentPassword() {
        String password = editText_password.getText().toString();

        if (password.isEmpty()) {
            editText_password.setError(getString(R.string.error_empty));
            kProgressHUD.dismiss();
            return;
        } else if (password.length() < 6) {
            editText_password.setError(getString(R.string.error_lenght));
            kProgressHUD.dismiss();
            return;
        } else if (password.isEmpty()) {
            editText_password.setError(getString(R.string.error_empty));
            kProgressHUD.dismiss();
            return;
        } else if (password.length() < 8) {
            editText_password.setError(getString(R.string.error_lenght));
            kProgressHUD.dismiss();
            return;
        }

        // The first argument is the token App holds, read through getJsonData.
        Call<StatusModel> call = apiService.setPaymentPassword(((App) PaymentPasswordActivity.this.getApplication()).getJsonData(), password);
        call.enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                StatusModel statusModel = response.body();
                kProgressHUD.dismiss();
                // A null body covers both an empty reply and any unsuccessful HTTP status.
                if (statusModel == null) {
                    FancyToast.makeText(getApplicationContext(), "Server not responding", FancyToast.LENGTH_LONG, FancyToast.INFO, false).show();
                } else {
                    // A false status shows nothing beyond closing the HUD, and the user stays on
                    // this screen.
                    if (statusModel.getStatus()) {
                        FancyToast.makeText(getApplicationContext(), statusModel.getMsg(), FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
                        sessionManager.isSetPaymentPass(true);
                        sessionManager.setPaymentPasswordWallet(password);
                        sessionManager.setPaymentEnabledText("Enabled");
                        ((App) PaymentPasswordActivity.this.getApplication()).setJsonData(statusModel.getToken());
                        // The server returns a new token, which replaces the old one in App and in
                        // the session.
                        sessionManager.setKeyUserId(statusModel.getToken());
                        Intent intent = new Intent(getApplicationContext(), BottomNavigationActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
                        // BottomNavigationActivity in the task, so this screen does not remain
                        // stacked over it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
                kProgressHUD.dismiss();
                FancyToast.makeText(getApplicationContext(), t.getLocalizedMessage(), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
            }
        });
    }
}
