/*
 * Retrofit callback for the forgot-PIN request started by ForgetPinClickListener. It reaches the
 * activity and the progress HUD through that listener's fields and dismisses the HUD first in both
 * outcomes.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.content.Intent;

import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.StatusModel;
import com.shashank.sony.fancytoastlib.FancyToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Any response with a body toasts the server message; one without shows an error.
 * ForgetPinPassCode opens only when status is true, carrying the user number and "fromPin".
 */
class ForgetPinCallback implements Callback<StatusModel> {
    /**
     * Supplies the activity, used for context, strings and the user's contact number, and the HUD
     * to dismiss.
     */
    final ForgetPinClickListener listener;

    ForgetPinCallback(ForgetPinClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
        StatusModel model = response.body();
        // Dismissed before the null check, so the spinner clears even when no body arrives.
        listener.hud.dismiss();
        if (model == null) {
            FancyToast.makeText(listener.activity.getApplicationContext(),
                    listener.activity.getString(R.string.somethingwentwring),
                    FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
            return;
        }
        FancyToast.makeText(listener.activity.getApplicationContext(),
                model.getMsg(),
                FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false).show();

        if (model.getStatus())
        {
            Intent intent = new Intent(listener.activity.getApplicationContext(), ForgetPinPassCode.class);
            // The contact number is read when the response arrives, so it reflects the activity's
            // userModel at that moment rather than at request time.
            intent.putExtra("userNumber", listener.activity.userModel.getContactno());
            intent.putExtra("pinPassForget", "fromPin");
            listener.activity.startActivity(intent);
        }
    }

    @Override
    public void onFailure(Call<StatusModel> call, Throwable t) {
        listener.hud.dismiss();
        FancyToast.makeText(listener.activity.getApplicationContext(),
                t.getLocalizedMessage(),
                FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
    }
}
