/*
 * Full-screen dialog that turns on authenticator codes for the account. On creation it asks
 * GoogleOtpTranscationRepo for the key URI and secret. setQrCode then draws the QR image, shows
 * the secret and saves it in the session. The user can copy the secret or open the authenticator
 * app through openApp, then enter a code. Submit posts the displayed secret and the code to
 * ApiInterface.enableGoogleOtp directly through Retrofit, not through the repo. On success the
 * returned token replaces the stored user id and App's JSON data. The app then restarts at
 * BottomNavigationActivity and closes the host activity. On a wrong code or a failed call, the
 * session's enabled flag is set to false.
 */
package com.jalnobex.tylsinmcwalet.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chaos.view.PinView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalnobex.tylsinmcwalet.App;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.StatusModel;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.data.networks.ApiClient;
import com.jalnobex.tylsinmcwalet.data.networks.ApiInterface;
import com.jalnobex.tylsinmcwalet.repo.remoteRepo.GoogleOtpTranscation.GoogleOtpTranscationListner;
import com.jalnobex.tylsinmcwalet.repo.remoteRepo.GoogleOtpTranscation.GoogleOtpTranscationRepo;
import com.jalnobex.tylsinmcwalet.ui.activities.BottomNavigationActivity;
import com.jalnobex.tylsinmcwalet.utils.HelperMethods;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;
import com.shashank.sony.fancytoastlib.FancyToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoogleOtpSetSecretKeyDialog extends Dialog implements View.OnClickListener, GoogleOtpTranscationListner {

    ImageButton btnCopy;
    Button btnVerify;
    HelperMethods helperMethods;
    /**
     * Configured in onCreate as a spinning indicator with 0.5 dim, but never shown in this class.
     */
    KProgressHUD kProgressHUD;
    PinView editTextCode;
    TextView textViewSecret, textViewTitle;
    ImageView imageViewQr;
    String tempSecret = "";
    boolean isGoogleOtpActive = true;
    boolean onApprovedTranscation = false;
    private SessionManager sessionManager;
    private ProgressDialog progressDialog;
    private UserModel userModel;
    Activity activity;
    ImageView gotoAuthApp;

    /**
     * Retrofit service used only by the submit button.
     */
    ApiInterface apiInterface;

    public GoogleOtpSetSecretKeyDialog(Activity activity) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_setgotpsecretkey);
        helperMethods = new HelperMethods(activity);
        sessionManager = new SessionManager(activity);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        // Created before the QR request so it is ready when submit is pressed.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        userModel = HelperMethods.getUserModel(sessionManager);
        // Replaces the instance made from the activity; the QR request and the submit callbacks
        // use this one.
        sessionManager = new SessionManager(getContext());
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.flags =
                WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.8f;
        getWindow().setAttributes(lp);
        // setQrCode or onError closes this progress dialog once the repo answers.
        progressDialog.show();
        // setListner returns the repo, so this dialog is registered before getQrCode runs.
        GoogleOtpTranscationRepo.getInstance()
                .setListner(this)
                .getQrCode(sessionManager.getKeyUserId(), userModel.getContactno());


        kProgressHUD = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);

        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        // Must follow setContentView, since the lookups search the content set there.
        init_component();

    }


    public void init_component() {
        btnCopy = (ImageButton) findViewById(R.id.btnCopyToClip);
        textViewSecret = (TextView) findViewById(R.id.textViewSecret);
        textViewTitle = (TextView) findViewById(R.id.head);
        imageViewQr = (ImageView) findViewById(R.id.imageViewQr);
        gotoAuthApp = findViewById(R.id.goto_otpApp);
        editTextCode = findViewById(R.id.editTextCode);
        btnVerify = findViewById(R.id.btnSubmit);
        // All three buttons go to onClick, which tells them apart by view id.
        btnCopy.setOnClickListener(this);
        btnVerify.setOnClickListener(this);

        gotoAuthApp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCopyToClip:
                helperMethods.copytoClipBoard(tempSecret);
                break;

            case R.id.btnSubmit:

                // Sent as entered, with no length check; the server decides whether it is right.
                String otpCode = editTextCode.getText().toString();
                // The secret is read back from textViewSecret, so the server checks the code
                // against the secret on screen.
                Call<StatusModel> statusModelCall = apiInterface.enableGoogleOtp(App.the().getJsonData(), true, textViewSecret.getText().toString(), otpCode);
                statusModelCall.enqueue(new Callback<StatusModel>() {
                    @Override
                    public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {

                        // For a non-2xx response the body is null, so isSuccessful is tested first
                        // and the && keeps getStatus from running on it.
                        StatusModel statusModel = response.body();
                        // A wrong code comes back as HTTP 200 with status false.
                        if(response.isSuccessful() && statusModel.getStatus()){
                            sessionManager.setGoogleEnable(true);
                            // The returned token becomes the stored user id and App's JSON data,
                            // so later requests send it.
                            sessionManager.setKeyUserId(statusModel.getToken());
                            ((App) activity.getApplication()).setJsonData(statusModel.getToken());
                            userModel = HelperMethods.getUserModel(sessionManager);
                            
                            // Opens the main screen, closes this dialog and finishes the activity
                            // that showed it.
                            Intent i = new Intent(getContext(), BottomNavigationActivity.class);
                            getContext().startActivity(i);
                            GoogleOtpSetSecretKeyDialog.this.dismiss();
                            activity.finish();

                        }else{
                            sessionManager.setGoogleEnable(false);
                            // Error text appears under the code field; the dialog stays open for a
                            // retry.
                            editTextCode.setError(activity.getString(R.string.set_wrong_code));
                        }
                    }

                    @Override
                    public void onFailure(Call<StatusModel> call, Throwable t) {

                        // A network failure only sets the flag and logs the error; nothing is
                        // shown to the user.
                        sessionManager.setGoogleEnable(false);
                        Log.d("OTP ENABLE",t.getLocalizedMessage());
                    }
                });


                break;

            case R.id.goto_otpApp:

                // Opens the authenticator app if installed, otherwise its store page.
                GoogleOtpSetSecretKeyDialog.openApp(getContext(), "com.google.android.apps.authenticator2");
                break;




        }
    }

    @Override
    public void onError(String errorMsg) {
        progressDialog.cancel();
        showToast(errorMsg);

    }

    @Override
    public void onGoogleCheckSuccess(boolean enable) {
        isGoogleOtpActive = enable;
    }

    @Override
    public void showToast(String msg) {
        FancyToast.makeText(activity, msg, FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
    }

    @Override
    public void setQrCode(String qrCode, String secret) {

        progressDialog.cancel();
        textViewSecret.setText(secret);
        // Kept in the session as well as on screen.
        sessionManager.setSecretKey(secret);
        tempSecret = secret;
        // qrCode is the otpauth:// key URI that authenticator apps scan.
        imageViewQr.setImageBitmap(helperMethods.convertPublicAddressIntoQrCode(qrCode));
    }

    @Override
    public void emailSentSuccess(boolean sent) {
        progressDialog.cancel();
        onApprovedTranscation = sent;
        if (sent) {
            editTextCode.setText("");
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSuccess() {
        progressDialog.cancel();
        cancel();
    }


    public static void openApp(Context context, String packageName) {
        Intent launchIntent = context.getPackageManager().
                getLaunchIntentForPackage(packageName);
        // A null launch intent means the package is not installed, so the store's market URI is
        // tried.
        if (launchIntent == null) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException anfe) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
            // Returning here keeps the launch code below from running with a null intent.
            return;
        }
        // Marks the intent as a launcher start, the way a home-screen tap opens the app.
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        context.startActivity(launchIntent);
    }
}
