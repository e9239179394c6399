/*
 * Shows a full-screen dialog where the user types a six-character one-time code to approve a send
 * from SendActivity. On creation it shows a progress dialog that the user cannot cancel. It then
 * registers itself as listener on the GoogleOtpTranscationRepo singleton and asks for a QR code
 * for the user's id and contact number. The repo answers through the listener methods: setQrCode
 * fills in the secret and the copy button, onError shows a snackbar, and onSuccess closes the
 * dialog, and each of these also ends the wait. Six typed characters, or Submit with at least six,
 * pass the code to SendActivity.sendAmount and cancel the dialog.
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
import com.jalnobex.tylsinmcwalet.ui.activities.SendActivity;
import com.jalnobex.tylsinmcwalet.utils.HelperMethods;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;
import com.shashank.sony.fancytoastlib.FancyToast;

public class GoogleOtpTranscationDailog extends Dialog implements View.OnClickListener, GoogleOtpTranscationListner {
    Button btnSubmit;
    Button btnCopy;
    PinView editTextCode;
    TextView textViewSecret;
    TextView textViewTitle;
    /**
     * Secret copied by the copy button. It stays empty until setQrCode stores the secret the repo
     * returned.
     */
    String tempSecret = "";
    private SessionManager sessionManager;
    private UserModel userModel;
    HelperMethods helperMethods;
    ImageView imageViewQr;
    boolean isGoogleOtpActive = true;
    boolean onApprovedTranscation = false;
    /**
     * Must be a SendActivity. Code submission casts it to one, and any other activity makes that
     * cast throw ClassCastException.
     */
    Activity activity;
    private TextView textViewTitleMain;
    boolean isGoogleOtpApproved = false;
    private ProgressDialog progressDialog;
    public GoogleOtpTranscationDailog(Activity activity) {
        // The translucent no-title theme lets the dialog cover the activity without a title bar.
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_googleotp);
        helperMethods = new HelperMethods(activity);
        sessionManager = new SessionManager(activity);
        progressDialog = new ProgressDialog(activity);
        // Not cancelable, so the user cannot dismiss the wait. Only the listener callbacks close
        // it.
        progressDialog.setCancelable(false);
        userModel = HelperMethods.getUserModel(sessionManager);
        // A fresh LayoutParams replaces the window's attributes, so only the dim flag and the 0.8
        // dim amount survive. Size and gravity are set on the window afterwards.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.8f;
        getWindow().setAttributes(lp);
        progressDialog.show();
        // setListner returns the repo, so the request chains on it. Results come back through this
        // dialog's listener methods.
        GoogleOtpTranscationRepo.getInstance().setListner(this).getQrCode(sessionManager.getKeyUserId(),userModel.getContactno());
        final Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        init_component();

    }

    public void init_component() {
        btnSubmit = findViewById(R.id.btnSubmit);
        btnCopy = findViewById(R.id.btnCopyToClip);
        editTextCode = findViewById(R.id.editTextCode);
        textViewSecret = findViewById(R.id.textViewSecret);
        textViewTitle = findViewById(R.id.textView30);
        textViewTitleMain = findViewById(R.id.textViewTitle);
        imageViewQr = findViewById(R.id.imageViewQr);
        btnSubmit.setOnClickListener(this::onClick);
        btnCopy.setOnClickListener(this::onClick);
        editTextCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reaching six characters submits at once, without Submit. The code goes to
                // SendActivity.sendAmount and the dialog is cancelled.
                if(s.length()>=6){
                    ((SendActivity)activity).sendAmount(s.toString());
                    GoogleOtpTranscationDailog.this.cancel();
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
                // Copies tempSecret, which is still empty if setQrCode has not run.
                helperMethods.copytoClipBoard(tempSecret);
                break;
            case R.id.btnSubmit:
                String code = editTextCode.getText().toString();
                // Shorter codes only raise a warning toast and keep the dialog open. For example,
                // "12345" is rejected while "123456" is sent.
                if (code.length()<6){
                    FancyToast.makeText(getContext(),"Invalid length",FancyToast.LENGTH_LONG,FancyToast.WARNING,false).show();
                    return;
                }
                ((SendActivity)activity).sendAmount(code);
                GoogleOtpTranscationDailog.this.cancel();
        }
    }

    @Override
    public void onError(String error) {
        progressDialog.cancel();
        showToast(error);
    }

    @Override
    public void onGoogleCheckSuccess(boolean enable) {
        this.isGoogleOtpActive = enable;
    }

    @Override
    public void showToast(String msg) {
        // Shown on the dialog's content, which exists whether or not a view holds focus.
        Snackbar.make(findViewById(android.R.id.content),msg,Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void setQrCode(String qrCode, String secret) {
        // Ends the wait started in onCreate before the reply is shown.
        progressDialog.cancel();
        textViewSecret.setText(secret);
        tempSecret = secret;
        // An empty secret hides the secret text, its title and the copy button. Any other secret
        // shows all three, so each reply sets the layout afresh.
        if(secret.isEmpty()){
            textViewSecret.setVisibility(View.GONE);
            textViewTitle.setVisibility(View.GONE);
            btnCopy.setVisibility(View.GONE);
        }else{
            textViewSecret.setVisibility(View.VISIBLE);
            textViewTitle.setVisibility(View.VISIBLE);
            btnCopy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void emailSentSuccess(boolean sent) {
        progressDialog.cancel();
        // A sent email clears the code field so a new code can be typed. A failed one leaves the
        // typed code in place.
        this.onApprovedTranscation = sent;
        if(sent)
        editTextCode.setText("");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSuccess() {
        progressDialog.cancel();
        // Success closes the progress dialog and this dialog without calling sendAmount.
        GoogleOtpTranscationDailog.this.cancel();
    }
}
