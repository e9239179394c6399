/*
 * Full-screen dimmed dialog that asks for a six-character authenticator code. On creation it shows
 * a progress dialog and asks GoogleOtpTranscationRepo for the QR code and secret. setQrCode then
 * shows or hides the secret and its copy button. A code reaches the repo's sendResponse either by
 * typing the sixth character or through the submit button. The repo is a singleton that reports
 * back through the listener set by setListner, so each request re-registers this dialog first.
 * Every request shows progressDialog, and each callback that ends a request cancels it.
 */
package com.jalnobex.tylsinmcwalet.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chaos.view.PinView;
import com.google.android.material.snackbar.Snackbar;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.repo.remoteRepo.GoogleOtpTranscation.GoogleOtpTranscationListner;
import com.jalnobex.tylsinmcwalet.repo.remoteRepo.GoogleOtpTranscation.GoogleOtpTranscationRepo;
import com.jalnobex.tylsinmcwalet.utils.HelperMethods;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;
import com.shashank.sony.fancytoastlib.FancyToast;

public class GoogleOtpOnCoinTagDailog extends Dialog implements View.OnClickListener, GoogleOtpTranscationListner {

    Button btnSubmit;
    Button btnCopy;
    HelperMethods helperMethods;
    PinView editTextCode;
    TextView textViewSecret, textViewTitle;
    private TextView textViewTitleMain;
    ImageView imageViewQr;
    /**
     * Holds the last secret from setQrCode for the copy button; stays empty until then.
     */
    String tempSecret = "";
    /**
     * Overwritten by onGoogleCheckSuccess with the repo's answer.
     */
    boolean isGoogleOtpActive = true;
    boolean onApprovedTranscation = false;
    boolean isGoogleOtpApproved = false;
    private SessionManager sessionManager;
    private ProgressDialog progressDialog;
    private UserModel userModel;
    Activity activity;

    public GoogleOtpOnCoinTagDailog(Activity activity) {
        // A translucent theme without a title bar lets the layout cover the screen over a dimmed
        // background.
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_googleotp);
        helperMethods = new HelperMethods(activity);
        sessionManager = new SessionManager(activity);
        // Not cancelable, so the user cannot dismiss it mid-request; onError, setQrCode,
        // emailSentSuccess and onSuccess close it.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        // Supplies the contact number sent with the QR request below.
        userModel = HelperMethods.getUserModel(sessionManager);
        // Fresh attributes with only the dim flag; a dimAmount of 0.8 darkens what is behind the
        // dialog to 20% brightness.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.flags =
                WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.8f;
        getWindow().setAttributes(lp);
        progressDialog.show();
        // setListner returns the repo, so this dialog is registered before getQrCode starts.
        GoogleOtpTranscationRepo.getInstance()
                .setListner(this)
                .getQrCode(sessionManager.getKeyUserId(), userModel.getContactno());
        Window window = getWindow();
        // Makes the window fill the screen, centred.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        // Runs after setContentView, because findViewById searches the content set there.
        init_component();

    }

    public void init_component() {
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnCopy = (Button) findViewById(R.id.btnCopyToClip);
        editTextCode = findViewById(R.id.editTextCode);
        textViewSecret = (TextView) findViewById(R.id.textViewSecret);
        textViewTitle = (TextView) findViewById(R.id.textView30);
        textViewTitleMain = (TextView) findViewById(R.id.textViewTitle);
        imageViewQr = (ImageView) findViewById(R.id.imageViewQr);
        btnSubmit.setOnClickListener(this::onClick);
        btnCopy.setOnClickListener(this::onClick);

        // Typing gives a second send path beside the submit button, which applies the same length
        // rule.
        editTextCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Six characters send the code for verification; onSuccess closes the dialog.
                if (s.length() >= 6) {
                    progressDialog.show();
                    GoogleOtpTranscationRepo.getInstance().setListner(GoogleOtpOnCoinTagDailog.this).sendResponse(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCopyToClip:
                helperMethods.copytoClipBoard(tempSecret);
                break;
            case R.id.btnSubmit:
                // Fewer than six characters only shows a warning and sends nothing.
                if (editTextCode.getText().toString().length() >= 6) {
                    progressDialog.show();
                    GoogleOtpTranscationRepo.getInstance().setListner(this).sendResponse(editTextCode.getText().toString());
                } else {
                    FancyToast.makeText(getContext(), "Invalid length", FancyToast.LENGTH_LONG, FancyToast.WARNING, false).show();
                }
                break;
        }
    }

    @Override
    public void onError(String errorMsg) {
        // Ends the pending request's progress and shows the repo's message.
        progressDialog.cancel();
        showToast(errorMsg);

    }

    @Override
    public void onGoogleCheckSuccess(boolean enable) {
        isGoogleOtpActive = enable;
    }

    @Override
    public void showToast(String msg) {
        // Shown on the dialog's content, which exists whether or not a view holds focus.
        Snackbar.make(findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void setQrCode(String qrCode, String secret) {
        progressDialog.cancel();
        textViewSecret.setText(secret);
        tempSecret = secret;

        // An empty secret hides the secret text, its title and the copy button; any other secret
        // shows all three.
        if (secret.isEmpty()) {
            textViewSecret.setVisibility(View.GONE);
            textViewTitle.setVisibility(View.GONE);
            btnCopy.setVisibility(View.GONE);
        } else {
            textViewSecret.setVisibility(View.VISIBLE);
            textViewTitle.setVisibility(View.VISIBLE);
            btnCopy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void emailSentSuccess(boolean sent) {
        progressDialog.cancel();
        onApprovedTranscation = sent;
        // A successful send clears the entered code so a new one can be typed.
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
        // cancel() dismisses the dialog and also fires any cancel listener the caller set.
        cancel();
    }
}
