/*
 * Runs the PIN settings screen. It reads the stored PIN once in onCreate. It lets the user switch
 * the PIN lock on or off after re-entering that PIN, move on to choosing a new PIN after
 * confirming the current one, or ask the server for a verification code when the PIN is forgotten.
 * SessionManager holds the enabled flag and its label text, and both the switch and the confirm
 * dialog keep them in step. Every PIN check compares the typed text with pinCodeUserData.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chaos.view.PinView;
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

/**
 * The layout buttons and panels share the id switch in onClick; the toggle switch has its own
 * listener because it must open the confirm dialog.
 */
public class PinCodeActivity extends Activity implements View.OnClickListener {
    @BindView(R.id.setPinViewConfirm)
    PinView pinView;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.btnForgetPin)
    Button btnForgotPin;
    @BindView(R.id.switchEnabled)
    SwitchCompat switchBtn;
    @BindView(R.id.btnback)
    ImageView btnback;
    private ApiInterface apiService;
    @BindView(R.id.constraintLayoutUpdate)
    ConstraintLayout constraintLayoutUpdate;
    @BindView(R.id.layoutUpdatePinOpen)
    ConstraintLayout layoutUpdatePin;
    @BindView(R.id.layoutUpdatePinClose)
    ConstraintLayout layoutUpdatePinClose;
    /**
     * Not cancelable, and shown only for the short local check in btnContinue, where every branch
     * cancels it again.
     */
    ProgressDialog progressDialog;
    KProgressHUD kProgressHUD;
    HelperMethods helperMethods;
    private SessionManager sessionManager;
    private FragmentManager fragmentManager;
    /**
     * The current PIN as a plain string, filled in onCreate. Both the continue button and the
     * switch dialog compare against it, so it must be set before any click can happen.
     */
    private String pinCodeUserData;
    CryptLib cryptLib;
    UserModel userModel;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_code);
        ButterKnife.bind(this);
        apiService = ApiClient.getClient().create(ApiInterface.class);
        token = ((App) getApplication()).getJsonData();
        sessionManager = new SessionManager(this);
        userModel = HelperMethods.getUserModel(sessionManager);
        btnback.setOnClickListener(this);
        // The switch starts from the stored flag, and the label text is rewritten here so that the
        // two always agree when the screen opens.
        if (sessionManager.getPinCode()) {
            switchBtn.setChecked(true);
            sessionManager.setPinEnabledText("Enabled");
        } else {
            switchBtn.setChecked(false);
            sessionManager.setPinEnabledText("Disabled");
        }
        // The lookup key joins the user id and contact number with an underscore, so id 12 and
        // number 0700 give "12_0700". userModel must already be loaded from the session at this
        // point.
        pinCodeUserData = HelperMethods.getPinCode(userModel.getData(), userModel.getId() + "_" + userModel.getContactno());
        helperMethods = new HelperMethods(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.pleasewait));
        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        btnContinue.setOnClickListener(this);
        layoutUpdatePin.setOnClickListener(this);
        layoutUpdatePinClose.setOnClickListener(this);
        btnForgotPin.setOnClickListener(this);
        // A SwitchCompat has already flipped its checked state by the time onClick runs. The
        // stored flag is passed as it was before the tap, so true means the user is trying to turn
        // the lock off.
        switchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sessionManager.getPinCode()) {
                    showPinConfirmDialog(true);
                } else {
                    showPinConfirmDialog(false);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutUpdatePinOpen:
                // Expanding shows the update area and the close control, and hides the forgot-PIN
                // button. The close case below reverses all four visibilities.
                layoutUpdatePin.setVisibility(View.INVISIBLE);
                constraintLayoutUpdate.setVisibility(View.VISIBLE);
                layoutUpdatePinClose.setVisibility(View.VISIBLE);
                btnForgotPin.setVisibility(View.INVISIBLE);
                break;
            case R.id.layoutUpdatePinClose:
                layoutUpdatePin.setVisibility(View.VISIBLE);
                btnForgotPin.setVisibility(View.VISIBLE);
                constraintLayoutUpdate.setVisibility(View.INVISIBLE);
                layoutUpdatePinClose.setVisibility(View.INVISIBLE);
                break;
            case R.id.btnContinue:
                progressDialog.show();
                String pinConfirm=pinView.getText().toString();
                if (pinConfirm.isEmpty()) {
                    pinView.setError(getString(R.string.error_empty));
                    progressDialog.cancel();
                } else if (pinConfirm.length() < 6) {
                    pinView.setError(getString(R.string.error_lenght));
                    progressDialog.cancel();
                } else if (pinConfirm.equals(pinCodeUserData)) {
                    // On a match this screen finishes after starting ConfirmNewPincode, so Back
                    // from there does not return here.
                    progressDialog.cancel();
                    Intent intent=new Intent(getApplicationContext(),ConfirmNewPincode.class);
                    startActivity(intent);
                    finish();
                } else {
                    progressDialog.cancel();
                    FancyToast.makeText(getApplicationContext(), getString(R.string.error_incorrect_pincode), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                }
                break;
            case R.id.btnback:
                finish();

                break;
            case R.id.btnForgetPin:
               // Asks the server to send a verification code to the user's contact number, passing
               // the app's JSON data string. The HUD is dismissed in both callbacks.
               kProgressHUD.show();
                apiService.sendCodeForVerification(
                        userModel.getContactno(),
                        ((App) getApplication()).getJsonData()

                ).enqueue(new Callback<StatusModel>() {
                    @Override
                    public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                        // The server message is shown as a success toast whatever the status; a
                        // reply without a body shows an error. Only a true status opens
                        // ForgetPinPassCode, passing the number and the "fromPin" marker.
                        StatusModel statusModel = response.body();
                        // Dismissing before the null check closes the spinner even on a reply
                        // without a body.
                        kProgressHUD.dismiss();
                        if (statusModel == null) {
                            FancyToast.makeText(getApplicationContext(), getString(R.string.somethingwentwring), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            return;
                        }
                        FancyToast.makeText(getApplicationContext(), statusModel.getMsg(), FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
                        if (statusModel.getStatus()){
                            Intent intent=new Intent(getApplicationContext(), ForgetPinPassCode.class);
                            intent.putExtra("userNumber",userModel.getContactno());
                            intent.putExtra("pinPassForget","fromPin");
                            startActivity(intent);
                            finish();

                        }
                    }

                    @Override
                    public void onFailure(Call<StatusModel> call, Throwable t) {
                     // A network or conversion failure shows the exception's own message and
                     // leaves the user on this screen.
                     kProgressHUD.dismiss();
                        FancyToast.makeText(getApplicationContext(), t.getLocalizedMessage(), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                    }
                });
                break;
            default:
                break;

        }
    }

    /**
     * isChecked is the stored flag from before the tap. A correct PIN sets the flag, the switch
     * and the label to the opposite value. A wrong PIN shows a toast and keeps the dialog open.
     * Cancelling puts the switch back to isChecked, undoing the flip the tap already made.
     */
    private void showPinConfirmDialog(final boolean isChecked) {
        LayoutInflater factory = LayoutInflater.from(this);
        final KProgressHUD hud = KProgressHUD.create(getApplicationContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        final View view = factory.inflate(R.layout.dialog_pincode_on_off, null);
        userModel = HelperMethods.getUserModel(sessionManager);
        final AlertDialog pinCodeDialog = new AlertDialog.Builder(this, R.style.AlertDialogTheme).create();

        // This local pinView is the dialog's own input and hides the screen's field of the same
        // name.
        PinView pinView = view.findViewById(R.id.pinView);
        final Button btnEnter = view.findViewById(R.id.btnEnterCode);
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pinView.getText().toString().equals(pinCodeUserData)) {
                    if (isChecked) {
                        switchBtn.setChecked(false);
                        sessionManager.isSetPinCode(false);
                        sessionManager.setPinEnabledText("Disabled");
                        pinCodeDialog.dismiss();
                    } else {
                        switchBtn.setChecked(true);
                        sessionManager.isSetPinCode(true);
                        sessionManager.setPinEnabledText("Enabled");
                        pinCodeDialog.dismiss();
                    }

                } else {
                    FancyToast.makeText(getApplicationContext(), getString(R.string.error_incorrect_pincode), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                }

            }
        });
        pinCodeDialog.setView(view);
        pinCodeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                pinCodeDialog.dismiss();
                // The dialog is the only place that updates the session, so this step resets just
                // the visual state the tap changed.
                switchBtn.setChecked(isChecked);
            }
        });
        pinCodeDialog.show();
    }
}
