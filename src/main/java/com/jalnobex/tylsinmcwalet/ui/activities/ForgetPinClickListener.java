/*
 * Starts the forgot-PIN request: it shows the HUD, then asks the API to send a verification code
 * to the user's contact number, and ForgetPinCallback handles the reply.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.view.View;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalnobex.tylsinmcwalet.App;

class ForgetPinClickListener implements View.OnClickListener {
    final BottomNavigationActivity activity;
    final KProgressHUD hud;

    ForgetPinClickListener(BottomNavigationActivity activity, KProgressHUD hud) {
        this.activity = activity;
        this.hud = hud;
    }

    @Override
    public void onClick(View v) {
        hud.show();
        activity.getApiService().sendCodeForVerification(activity.userModel.getContactno(), ((App) activity.getApplication()).getJsonData()).enqueue(new ForgetPinCallback(this));
    }
}
