/*
 * Checks an entered PIN against the one held for the logged-in user before opening
 * ReceiveActivity. onCreate loads the user from the session and works out the expected PIN once
 * with HelperMethods.getPinCode. The enter button then compares against that value without any
 * network call.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chaos.view.PinView;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.CoinDashBoardModel;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.utils.HelperMethods;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;

import java.util.ArrayList;

public class CoinSendingPinCode extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.btnEnterCode)
    Button btnSetCode;
    @BindView(R.id.btnback)
    ImageView btnBack;
    @BindView(R.id.pinView)
    PinView pinView;
    String pinCode;
    private ArrayList<CoinDashBoardModel> coinDashBoardModels;
    UserModel userModel;
    SessionManager sessionManager;

    private String pinCodeUserData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_sending_pin_code);
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        userModel = HelperMethods.getUserModel(sessionManager);
        // The key joins the user id and contact number with an underscore, so id 12 and number
        // 5550100 give "12_5550100". ConfirmNewPincode builds the same key.
        pinCodeUserData = HelperMethods.getPinCode(userModel.getData(), userModel.getId() + "_" + userModel.getContactno());
        btnSetCode.setOnClickListener(this);
        btnBack.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnEnterCode:
                pinCode = pinView.getText().toString();

                // The checks run empty, then length, then equality, so only an entry of at least
                // six characters is compared. For example, "1234" stops at the length error.
                if (pinCode.isEmpty()) {
                    pinView.setError(getString(R.string.error_empty));
                    return;
                }
                if (pinCode.length() < 6) {
                    pinView.setError(getString(R.string.error_lenght));
                    return;
                }
                if (!pinCode.equals(pinCodeUserData)) {
                    pinView.setError(getString(R.string.error_notmatch));
                    return;
                }

                // This activity is not finished, so Back from ReceiveActivity returns here.
                startActivity(new Intent(getApplicationContext(), ReceiveActivity.class));
                break;
            case R.id.btnback:
                finish();
                break;
        }
    }
}
