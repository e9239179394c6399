/*
 * Sets a new payment password after the old one has been checked on the confirm screen. onCreate
 * reads the session user and keeps its data and key so the old password can be derived again at
 * submit time. The confirm button checks both fields locally, then sends the session token, the
 * new password and the old one to the server. A true status stores the returned token in the App
 * object and the session, then returns to BottomNavigationActivity.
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

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class PaymentPasswordUpdate extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.btnback)
    ImageView btnback;
    @BindView(R.id.editTextPassword)
    EditText editTextPassword;
    @BindView(R.id.editTextCPassword)
    EditText editTextCPassword;
    @BindView(R.id.btnconfirm)
    Button btnconfirm;
    ApiInterface apiService;
    SessionManager sessionManager;

    /**
     * These start empty and are filled in onCreate, before any click can reach onClick.
     */
    private String token = "";
    private String data = "";
    private String key = "";
    ProgressDialog progressDialog;
    UserModel userModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_payment_password);
        ButterKnife.bind(this);
        apiService = ApiClient.getClient().create(ApiInterface.class);
        token = ((App) getApplication()).getJsonData();
        sessionManager = new SessionManager(PaymentPasswordUpdate.this);
        userModel = HelperMethods.getUserModel(sessionManager);
        data = userModel.getData();
        // The key is id, underscore and contact number, for example 5_0712; it is the same key the
        // confirm screen uses to derive the stored password.
        key = userModel.getId() + "_" + userModel.getContactno();
        progressDialog = new ProgressDialog(PaymentPasswordUpdate.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.pleasewait));

        btnback.setOnClickListener(this);
        btnconfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnback:
                finish();
                break;
            case R.id.btnconfirm:
                // The dialog is shown before validation; each failing branch cancels it, and on
                // the request path one of the two callbacks cancels it.
                progressDialog.show();
                //check payment password
                String oldPayPass = HelperMethods.getPaymentPass(data, key);


                String passData = editTextPassword.getText().toString();
                String cPassData = editTextCPassword.getText().toString();
                // Fields are checked in order: new password empty, then shorter than 8 characters,
                // then the same two checks on the confirmation, then equality. For example,
                // "abcdefgh" and "abcdefgi" pass both length checks but fail the match.
                if (passData.isEmpty()) {
                    editTextPassword.setError(getString(R.string.error_empty));
                    progressDialog.cancel();
                } else if (passData.length() < 8) { // 8, as creating and paying require
                    editTextPassword.setError(getString(R.string.error_lenght));
                    progressDialog.cancel();
                } else if (cPassData.isEmpty()) {
                    editTextCPassword.setError(getString(R.string.error_empty));
                    progressDialog.cancel();
                } else if (cPassData.length() < 8) {
                    editTextCPassword.setError(getString(R.string.error_lenght));
                    progressDialog.cancel();
                } else if (!passData.equals(cPassData)) {
                    editTextCPassword.setError(getString(R.string.password_not_match));
                    progressDialog.cancel();
                } else {
                    // The old password sent here is derived at click time from the data and key
                    // stored in onCreate.
                    apiService.updatePaymentPass(token, passData, oldPayPass).enqueue(new Callback<StatusModel>() {
                        @Override
                        public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                            StatusModel statusModel = response.body();
                            progressDialog.cancel();
                            // A null body means an unsuccessful or empty response, and the error
                            // appears on the password field.
                            if (statusModel == null) {
                                editTextPassword.setError(getString(R.string.somethingwentwring));
                            } else {
                                FancyToast.makeText(getApplicationContext(), statusModel.getMsg(), FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
                                // Only a true status replaces the token, in both the App object
                                // and the session, before leaving.
                                if (statusModel.getStatus()) {
                                    ((App) getApplication()).setJsonData(statusModel.getToken());
                                    sessionManager.setKeyUserId(statusModel.getToken());
                                    Intent intent = new Intent(getApplicationContext(), BottomNavigationActivity.class);
                                    // With CLEAR_TOP, if BottomNavigationActivity is already in
                                    // the task, the activities above it are removed instead of a
                                    // second copy being stacked.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<StatusModel> call, Throwable t) {
                            // Failures from the network or while converting the response end up
                            // here; the dialog is cancelled so the screen can be used again.
                            progressDialog.cancel();
                            FancyToast.makeText(getApplicationContext(), t.getLocalizedMessage(), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();

                        }
                    });
                }
                break;
        }
    }
}
