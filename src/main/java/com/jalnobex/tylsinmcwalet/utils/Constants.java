/*
 * Holds string keys and call-direction codes shared across screens, a few mutable static fields, a
 * tap-debounce check and a full-screen payment-password prompt. On a correct password the prompt
 * either opens a Google OTP dialog or sends the amount straight through SendActivity, depending on
 * the user model.
 */
package com.jalnobex.tylsinmcwalet.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.CoinDashBoardModel;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.ui.activities.SendActivity;
import com.jalnobex.tylsinmcwalet.ui.dialogs.GoogleOtpTranscationDailog;

import java.util.ArrayList;

public class Constants {
    public static final String KEY_EXPLORERLINK = "expoLink";
    public static final String KEY_COINS = "coinsModel";
    public static final String KEY_COINSDETAIL = "CoinDetails";
    /**
     * Static and mutable, so every reader sees whatever was assigned last; it is null until some
     * code assigns it.
     */
    public static ArrayList<CoinDashBoardModel> coinDashBoardModelArrayList;
    public static final String KEY_FOR__FORGET_ROUTE = "pinPassForget";
    public static final String KEY_SYMBOL = "coinSymbol";
    public static final String KEY_USER = "User";
    public static final String KEY_CHATBOX = "ChatBox";
    public static final String KEY_AUDIO = "isAudio";
    public static final String KEY_INCOMING = "inComing";
    public static final String KEY_OTHERUSER = "otherUser";
    public static int CALL_IN = 1;
    public static int CALL_OUT = 2;
    public static CoinDashBoardModel coinPosition;
    public static final String KEY_USER_FULLNAME = "fullname";
    public static final String KEY_USER_EMAIL = "emailAddress";
    public static final String KEY_USER_NUMBER = "userNumber";
    public static final String KEY_PADDRESS = "pAddress";
    public static final String KEY_MARKET_SEND ="SendMarket";
    public static final String KEY_MARKET_RECEIVE ="ReceiveMarket";
    /**
     * Millisecond time of the previous isFastlyClick call; starting at 0 makes the first call
     * return false.
     */
    private static long timeLast = 0L;

    /**
     * Returns true when called within 1500 ms of the previous call and records the current time on
     * both branches; calls at 10000, 11000 and 13000 ms return false, true, false.
     */
    public static boolean isFastlyClick(){
        final long doubleClickThreshold = 1500L;
        long now = System.currentTimeMillis();
        if (now - timeLast < doubleClickThreshold) {
            timeLast = now;
            return true;
        } else {
            timeLast = now;
            return false;
        }
    }

    /**
     * payPass is the expected password, compared as plain text against the entry, and model
     * decides which step follows a match.
     */
    public static void showPayPasswordDialog(Activity activity, Context context, String payPass, UserModel model)
    {
        try {
            ProgressDialog progressdialog = new ProgressDialog(context);
            progressdialog.setCancelable(false);
            progressdialog.setMessage(context.getString(R.string.pleasewait));

            LayoutInflater inflater = LayoutInflater.from(context);
            View dialoglayout = inflater.inflate(R.layout.payment_password, null);

            // The full-screen light theme makes the inflated payment layout cover the whole screen
            // rather than appear as a small dialog.
            AlertDialog.Builder builder =new AlertDialog.Builder(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
            AlertDialog alertDialog = builder.create();
            EditText editTextPayPass = dialoglayout.findViewById(R.id.editTextPayPass);

            alertDialog.setView(dialoglayout);
            dialoglayout.findViewById(R.id.btnEnterCode).setOnClickListener(v ->
            {
                String enteredPayPass = editTextPayPass.getText().toString();

                // Checks run in this order: empty, fewer than 8 characters, mismatch; only an
                // exact match closes the dialog, so a wrong entry of 8 or more characters gets the
                // not-match error.
                if (enteredPayPass.isEmpty())
                {
                    editTextPayPass.setError(context.getString(R.string.error_empty));
                }
                else if (enteredPayPass.length() < 8)
                {
                    editTextPayPass.setError(context.getString(R.string.error_lenght));
                }
                else if (!enteredPayPass.equals(payPass))
                {
                    editTextPayPass.setError(context.getString(R.string.error_notmatch));
                }else if (enteredPayPass.equals(payPass))
                {
                    alertDialog.cancel();
                    // With Google authentication enabled the OTP dialog takes over; otherwise
                    // activity is cast to SendActivity and sendAmount receives an empty string, so
                    // on that path the caller must be a SendActivity.
                    if (model.isGoogleEnable())
                    {
                        GoogleOtpTranscationDailog googleOtpTranscationDailog =  new GoogleOtpTranscationDailog(activity);
                        googleOtpTranscationDailog.show();
                    }
                    else
                    {
                        ((SendActivity) activity).sendAmount("");
                    }

                }
            });
            alertDialog.show();
        } catch (Exception e)
        {
            // Any exception while building or showing the dialog is only logged, so the caller
            // gets no sign that nothing appeared.
            Log.e("showPayPasswordDialog", "showPayPasswordDialog: ", e);
        }
    }

}
