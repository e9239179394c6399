/*
 * Full-screen dimmed dialog that shows the user's authenticator secret. On creation it shows a
 * progress dialog and asks GoogleOtpTranscationRepo for the QR code and secret. The repo answers
 * through the listener set by setListner. setQrCode writes the secret to the screen and to
 * tempSecret, which the copy button puts on the clipboard. onError, setQrCode, emailSentSuccess
 * and onSuccess close the progress dialog.
 */
package com.jalnobex.tylsinmcwalet.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chaos.view.PinView;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.repo.remoteRepo.GoogleOtpTranscation.GoogleOtpTranscationListner;
import com.jalnobex.tylsinmcwalet.repo.remoteRepo.GoogleOtpTranscation.GoogleOtpTranscationRepo;
import com.jalnobex.tylsinmcwalet.utils.HelperMethods;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;
import com.shashank.sony.fancytoastlib.FancyToast;

public class GoogleOtpSetSecretKeyDailog extends Dialog implements View.OnClickListener, GoogleOtpTranscationListner {

    ImageButton btnCopy;
    HelperMethods helperMethods;
    PinView editTextCode;
    TextView textViewSecret, textViewTitle;
    ImageView imageViewQr;
    /**
     * Empty until setQrCode runs; copying before then copies an empty string.
     */
    String tempSecret = "";
    boolean isGoogleOtpActive = true;
    boolean onApprovedTranscation = false;
    private SessionManager sessionManager;
    private ProgressDialog progressDialog;
    private UserModel userModel;
    Activity activity;

    public GoogleOtpSetSecretKeyDailog(Activity activity) {
        // A translucent theme without a title bar lets the layout cover the screen.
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
        // Not cancelable, so only a repo callback closes it.
        progressDialog.setCancelable(false);
        userModel = HelperMethods.getUserModel(sessionManager);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.flags =
                WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Darkens the content behind the dialog to 20% brightness.
        lp.dimAmount = 0.8f;
        getWindow().setAttributes(lp);
        progressDialog.show();
        // The repo is a singleton, so the last dialog to call setListner gets the callbacks.
        GoogleOtpTranscationRepo.getInstance()
                .setListner(this)
                .getQrCode(sessionManager.getKeyUserId(), userModel.getContactno());

        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        // Must follow setContentView so the lookups find the views.
        init_component();

    }


    public void init_component() {
        btnCopy = (ImageButton) findViewById(R.id.btnCopyToClip);
        textViewSecret = (TextView) findViewById(R.id.textViewSecret);
        textViewTitle = (TextView) findViewById(R.id.head);
        imageViewQr = (ImageView) findViewById(R.id.imageViewQr);
        // The copy button is the only click handler registered here.
        btnCopy.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCopyToClip:
                helperMethods.copytoClipBoard(tempSecret);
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
        // Every message, errors included, is shown with the success style.
        FancyToast.makeText(activity, msg, FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
    }

    @Override
    public void setQrCode(String qrCode, String secret) {
        progressDialog.cancel();
        textViewSecret.setText(secret);
        // Only the secret is used; the qrCode argument is not displayed.
        tempSecret = secret;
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
        // cancel() dismisses the dialog and fires any cancel listener the caller set.
        cancel();
    }
}
