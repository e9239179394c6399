/*
 * Lets the user set a wallet PIN and turn PIN use on or off. onCreate binds the views, reads the
 * token from App and the stored user, and sets the switch from the saved flag before attaching the
 * switch's listener. Pressing the set button validates two PinView entries and sends the PIN with
 * the token to setWalletPincode. A true status stores the returned token in both App and the
 * session, marks the PIN as enabled and opens BottomNavigationActivity. The switch changes the
 * saved flag only when the stored user already has a PIN.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chaos.view.PinView;
import com.jalnobex.tylsinmcwalet.App;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.CoinDashBoardModel;
import com.jalnobex.tylsinmcwalet.data.models.StatusModel;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.data.networks.ApiClient;
import com.jalnobex.tylsinmcwalet.data.networks.ApiInterface;
import com.jalnobex.tylsinmcwalet.utils.HelperMethods;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CoinPinCodeSet extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.btnSetCode)
    Button btnSetCode;
    @BindView(R.id.btnback)
    ImageView btnBack;
    @BindView(R.id.setPinView)
    PinView setPinView;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout1;
    @BindView(R.id.constraintLayout3)
    ConstraintLayout constraintLayout2;

    @BindView(R.id.setPinViewConfirm)
    PinView setPinViewConfirm;
    @BindView(R.id.switchEnable)
    SwitchCompat switchBtn;
    /**
     * The last value read from the first PinView when the set button is pressed.
     */
    String pinCode;
    UserModel userModel;
    SessionManager sessionManager;
    String pinCodeUserData = "";
    private ArrayList<CoinDashBoardModel> coinDashBoardModels;
    private Intent intent;
    ProgressDialog progressDialog;
    /**
     * Read from App in onCreate and sent with the PIN request. After a successful response it is
     * replaced in App and the session, but not in this field.
     */
    String token = "";
    ApiInterface apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_pin_code_set);
        ButterKnife.bind(this);
        apiService
                = ApiClient.getClient().create(ApiInterface.class);
        token = ((App) getApplication()).getJsonData();
        setPinViewConfirm.setItemBackground(getResources().getDrawable(R.color.msg_text_background));
        setPinView.setItemBackground(getResources().getDrawable(R.color.msg_text_background));
        sessionManager = new SessionManager(this);
        userModel = HelperMethods.getUserModel(sessionManager);
        // Runs before the listener is attached at the end of onCreate, so restoring the saved
        // state does not trigger the listener's PIN check or its warning toast.
        if(sessionManager.getPinCode()){
            switchBtn.setChecked(true);
        }else {
            switchBtn.setChecked(false);
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.pleasewait));
        coinDashBoardModels = (ArrayList<CoinDashBoardModel>) getIntent().getSerializableExtra("coinsModel");

        btnSetCode.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPinStatus comes from the user model loaded once in onCreate. When it is false,
                // the switch is forced back off and the saved flag is left unchanged.
                if(userModel.isPinStatus()){
                    if (!buttonView.isChecked()){

                        switchBtn.setChecked(false);
                        sessionManager.isSetPinCode(false);

                    }else{
                        switchBtn.setChecked(true);
                        sessionManager.isSetPinCode(true);

                    }
                }else {
                    switchBtn.setChecked(false);
                    FancyToast.makeText(getApplicationContext(),"You haven't set a pin code yet",FancyToast.LENGTH_LONG,FancyToast.WARNING,false).show();
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSetCode:
                pinCode = setPinView.getText().toString();
                // The checks run in this order: the two entries must match, then the PIN must be
                // non-empty, then it must be long enough. For example, "12345" in both fields
                // passes the match and empty checks but fails on length because 5 < 6. The pair
                // "123456" and "123457" fails at the match check, with the error shown on the
                // confirm field.
                if (!setPinViewConfirm.getText().toString().equals(setPinView.getText().toString())) {
                    setPinViewConfirm.setError("Pin code does not match");
                    return;
                }
                if (pinCode.isEmpty()) {
                    setPinView.setError(getString(R.string.error_empty));
                    return;
                }
                // Only a lower bound of six characters is enforced here.
                if (pinCode.length() < 6) {
                    setPinView.setError(getString(R.string.error_lenght));
                    return;
                }
                // The dialog is not cancelable by the user, so both onResponse and onFailure
                // cancel it.
                progressDialog.show();
                apiService.setWalletPincode(token,pinCode,true).enqueue(new Callback<StatusModel>() {
                    @Override
                    public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                        // Retrofit returns a null body for an unsuccessful HTTP response. In that
                        // case a generic error is shown on the PIN field and nothing is saved.
                        StatusModel statusModel = response.body();
                        progressDialog.cancel();
                        if (statusModel == null) {
                            setPinView.setError(getString(R.string.somethingwentwring));
                            return;
                        }
                        // The server message is shown whatever the status. Only a true status goes
                        // on to save state and leave the screen.
                        FancyToast.makeText(getApplicationContext(),statusModel.getMsg(),FancyToast.LENGTH_LONG,FancyToast.SUCCESS,false).show();
                        if (statusModel.getStatus()){
                            switchBtn.setEnabled(true);
                            sessionManager.isSetPinCode(true);
                            sessionManager.setPinEnabledText("Enabled");

                            ((App) getApplication()).setJsonData(statusModel.getToken());
                            // The returned token replaces the old one both in App and in the
                            // session, so later requests through either use it.
                            sessionManager.setKeyUserId(statusModel.getToken());
                            Intent intent = new Intent(getApplicationContext(),BottomNavigationActivity.class);
                            startActivity(intent);
                            // Finishing means Back from the next screen does not return to PIN
                            // setup.
                            finish();
                        }

                    }

                    @Override
                    public void onFailure(Call<StatusModel> call, Throwable t) {
                        progressDialog.cancel();
                        // A network or conversion failure only shows its message. The session and
                        // the switch stay as they were.
                        FancyToast.makeText(getApplicationContext(),t.getLocalizedMessage(),FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();
                    }
                });
                break;
            case R.id.btnback:
                finish();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the screen's own back button and simply closes the activity.
        finish();
    }
}
