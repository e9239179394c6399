/*
 * Lets a signed-in user change the account password. The three fields are checked locally, and
 * only when all checks pass is the change sent to the API, with App's json data as the first
 * argument. A progress HUD covers the request and is dismissed in every callback branch. On
 * success the screen returns to BottomNavigationActivity and finishes itself.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalnobex.tylsinmcwalet.App;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.StatusModel;
import com.jalnobex.tylsinmcwalet.data.networks.ApiClient;
import com.jalnobex.tylsinmcwalet.data.networks.ApiInterface;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity {
    /**
     * A new password needs at least one digit, one lower-case letter, one upper-case letter and
     * one symbol from the bracketed set, no whitespace, and at least 8 characters. For example,
     * "Abcdef1!" matches, while "abcdef1!" fails for lack of an upper-case letter.
     */
    private static final Pattern PASSWORD_PATTERN =
            Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[!@#$%^&+=.{|}'/?<>(,);:~])(?=\\S+$).{8,}$");
    private EditText oldPassword,confirmPassword, newPassword;
    private Button saveButton;
    private ApiInterface apiService;
    private KProgressHUD kProgressHUD;
    SessionManager sessionManager;
    ImageView btnBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        oldPassword = findViewById(R.id.currentPass);
        newPassword = findViewById(R.id.editText_password);
        confirmPassword = findViewById(R.id.txt_confirmPass);
        saveButton = findViewById(R.id.btnPassSave);
        btnBack=findViewById(R.id.btnback) ;
        sessionManager = new SessionManager(this);
        apiService = ApiClient.getClient().create(ApiInterface.class);

        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMyPassword();
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void changeMyPassword() {
        String oldPass = oldPassword.getText().toString();
        String newPass = newPassword.getText().toString();
        String confirmPass = confirmPassword.getText().toString();


        // Checks stop at the first failure and mark only that field. Each field is checked for
        // empty and for fewer than 8 characters. Then confirm must equal new, new must differ from
        // old, and new must match PASSWORD_PATTERN, so a weak new password is reported only after
        // the earlier checks pass.
        if (oldPass.isEmpty()) {
            oldPassword.setError(getString(R.string.error_empty));
        }
        else if(oldPass.length() < 8)
        {
            oldPassword.setError(getString(R.string.error_lenght));
        }
        else if (newPass.isEmpty()) {
            newPassword.setError(getString(R.string.error_empty));
        }
        else if(newPass.length() < 8)
        {
            newPassword.setError(getString(R.string.error_lenght));
        }
        else if (confirmPass.isEmpty()) {
            confirmPassword.setError(getString(R.string.error_empty));
        }
        else if(confirmPass.length() < 8)
        {
            confirmPassword.setError(getString(R.string.error_lenght));
        }
        else if (!newPass.equals(confirmPass)) {
            confirmPassword.setError(getString(R.string.password_not_match));
        }
        else if (oldPass.equals(newPass)) {
            newPassword.setError(getString(R.string.current_new));
        }
        else if (!PASSWORD_PATTERN.matcher(newPass).matches()) {
            newPassword.setError("Please follow below mentioned pattern for password");
        }
        else {
            kProgressHUD.show();

            // Nothing disables the save button during the request, so each tap that passes
            // validation sends another request.
            apiService.changeAccountPassword(((App) getApplication()).getJsonData(), oldPass, newPass).enqueue(new Callback<StatusModel>() {
                @Override
                public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {

                    StatusModel passwordStatus = response.body();

                    // Retrofit gives a null body for non-2xx responses, so this shows the HTTP
                    // status message instead of a server message.
                    if (passwordStatus == null)
                    {
                        FancyToast.makeText(getApplicationContext(), response.message(), FancyToast.LENGTH_LONG, FancyToast.INFO, false).show();

                        kProgressHUD.dismiss();
                        return;
                    }

                    // The server's status decides the outcome: true navigates away, and false
                    // keeps the user here with the server's message as an error.
                    if (passwordStatus.getStatus()) {
                        FancyToast.makeText(getApplicationContext(), passwordStatus.getMsg(), FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
                        Intent intent = new Intent(getApplicationContext(), BottomNavigationActivity.class);
                        // CLEAR_TOP drops any activities above an existing
                        // BottomNavigationActivity in the task. Without SINGLE_TOP that existing
                        // instance is itself finished and created again.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        FancyToast.makeText(getApplicationContext(), passwordStatus.getMsg(), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                    }
                    // Reached only from the non-null branch; the null branch dismisses the HUD
                    // before returning.
                    kProgressHUD.dismiss();
                }

                @Override
                public void onFailure(Call<StatusModel> call, Throwable t) {
                    kProgressHUD.dismiss();
                    FancyToast.makeText(getApplicationContext(), t.getLocalizedMessage(), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                }
            });

        }
    }
}
