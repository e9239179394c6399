/*
 * Changes the wallet PIN. On continue it reads the current PIN from the stored user data,
 * validates the new PIN and its confirmation, and sends the token, old PIN and new PIN to
 * setNewWalletPincode. A true status stores the returned token in App and the session and opens
 * BottomNavigationActivity. Any other result keeps the user on this screen with a message.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chaos.view.PinView;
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

public class ConfirmNewPincode extends AppCompatActivity {
    @BindView(R.id.newPinView)
    PinView newPin;
    @BindView(R.id.confirmPinView)
    PinView conformPin;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.btnContinue)
    Button continueBtn;

    UserModel userModel;
    SessionManager sessionManager;
    String token;
    ApiInterface apiService;
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_new_pincode);

        ButterKnife.bind(this);
        apiService
                = ApiClient.getClient().create(ApiInterface.class);
        ApiClient.getClient();
        // Read once at creation, so every request from this activity sends this value.
        token = ((App)getApplication()).getJsonData();
        sessionManager = new SessionManager(this);
        userModel = HelperMethods.getUserModel(sessionManager);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.pleasewait));
        // The data and key are fixed as finals for the click listener and come from the user
        // loaded at creation.
        final String data = userModel.getData();
        final String key = userModel.getId()+"_"+userModel.getContactno();

        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown before validation, so each failing check below must cancel
                // it. An early return without a cancel would leave a non-cancelable dialog on
                // screen.
                progressDialog.show();
                // The current PIN is worked out from the stored data with the id_contact key,
                // before any input check.
                String oldPin = HelperMethods.getPinCode(data,key);
               String newCode =  newPin.getText().toString();
               String confirmCode = conformPin.getText().toString();
               if (newCode.isEmpty()){
                   newPin.setError(getString(R.string.error_empty));
                   progressDialog.cancel();
                   return;
               }
                if (newCode.length() < 6) {
                    newPin.setError(getString(R.string.error_lenght));
                    progressDialog.cancel();
                    return;
                }
                if (confirmCode.isEmpty()){
                    conformPin.setError(getString(R.string.error_empty));
                    progressDialog.cancel();
                    return;
                }
                if (confirmCode.length() < 6) {
                    conformPin.setError(getString(R.string.error_lenght));
                    progressDialog.cancel();
                    return;
                }
                // Reached only when both entries are at least six characters long. For example,
                // "123456" against "123465" puts the mismatch error on the confirm field.
                if (!newCode.equals(confirmCode)){
                    conformPin.setError("Pin code does not match");
                    progressDialog.cancel();
                    return;
                }
                apiService.setNewWalletPincode(token,oldPin,newCode).enqueue(new Callback<StatusModel>() {
                    @Override
                    public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                        // A null body, as Retrofit gives for an unsuccessful HTTP status, shows a
                        // generic error on the new-PIN field.
                        StatusModel statusModel = response.body();
                        progressDialog.cancel();
                        if (statusModel == null){
                            newPin.setError(getString(R.string.somethingwentwring));
                            return;
                        }
                        // The server message is shown for both outcomes. Only a true status saves
                        // the token and leaves the screen.
                        FancyToast.makeText(getApplicationContext(),statusModel.getMsg(),FancyToast.LENGTH_LONG,FancyToast.INFO,false).show();
                        if (statusModel.getStatus()){
                            ((App)getApplication()).setJsonData(statusModel.getToken());
                            // Storing the token in the session as well as in App keeps the two in
                            // step for later screens.
                            sessionManager.setKeyUserId(statusModel.getToken());
                            Intent intent = new Intent(getApplicationContext(),BottomNavigationActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    }

                    @Override
                    public void onFailure(Call<StatusModel> call, Throwable t) {
                        progressDialog.cancel();
                        // On a network or conversion failure, only the error text is shown and no
                        // state changes.
                        FancyToast.makeText(getApplicationContext(),t.getLocalizedMessage(),FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();

                    }
                });
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
