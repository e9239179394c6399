/*
 * Hosts the main tabbed screen, where a bottom navigation bar swaps fragments into
 * frame_container. Depending on session flags, the assets tab is gated behind a PIN dialog, a
 * biometric screen, both, or nothing. Session data read in onCreate and refreshed in onResume
 * supplies the user model and the expected PIN that the dialog compares input against. Biometric
 * screens are started for a result with REQUEST_CODE, and onActivityResult loads assets only on
 * RESULT_OK. The activity also registers with RemoteCoinsRepo as the coin dashboard listener and
 * keeps the latest dashboard list for other code to read; onDestroy disposes the repo's observers.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.chaos.view.PinView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalnobex.tylsinmcwalet.App;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.CoinDashBoardModel;
import com.jalnobex.tylsinmcwalet.data.models.StatusModel;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.data.networks.ApiClient;
import com.jalnobex.tylsinmcwalet.data.networks.ApiInterface;
import com.jalnobex.tylsinmcwalet.eventListners.chatHandlers.ChatEventHandler;
import com.jalnobex.tylsinmcwalet.handler.FingerPrintHandler;
import com.jalnobex.tylsinmcwalet.repo.remoteRepo.CoinDashBoardListner;
import com.jalnobex.tylsinmcwalet.repo.remoteRepo.RemoteCoinsRepo;
import com.jalnobex.tylsinmcwalet.ui.fragments.AssetsFragment;
import com.jalnobex.tylsinmcwalet.ui.fragments.ContactsFragment;
import com.jalnobex.tylsinmcwalet.ui.fragments.MessagesFragment;
import com.jalnobex.tylsinmcwalet.ui.fragments.SettingsFragment;
import com.jalnobex.tylsinmcwalet.utils.HelperMethods;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BottomNavigationActivity extends AppCompatActivity  implements CoinDashBoardListner {

    private ConstraintLayout constraintLayout;

    /**
     * Expected PIN, looked up in the user model's data under the key "<id>_<contactno>". It is
     * recomputed in onCreate, in onResume and each time the PIN dialog opens, so comparisons use
     * the latest session.
     */
    private String pinCodeUserData;

    private BottomNavigationView navigation;
    private FingerPrintHandler fingerPrintHandler;

    /**
     * Instance added as the first tab in onCreate; later chat selections load
     * MessagesFragment.getInstance() instead of this field.
     */
    final Fragment messagesFragment = new MessagesFragment();

    private String TAG = BottomNavigationActivity.class.getSimpleName();
    private FragmentManager fragmentManager;
    /**
     * Time in ms of the last back press. It starts at 0, so the first press always shows the exit
     * hint rather than exiting.
     */
    private long backPressedTime;

    private FancyToast backToast;
    private SessionManager sessionManager;
    /**
     * User id from the session; onResume replaces it with App's json data value.
     */
    private String token;
    UserModel userModel;
    private ApiInterface apiService;
    /**
     * Single list instance handed out by getCoinDashBoardModels. It is cleared and refilled in
     * place, never reassigned, so holders of the reference see each update.
     */
    private ArrayList<CoinDashBoardModel> coinDashBoardModels;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottom_navigation);

        // Created before the repo registration below, so dashboard callbacks always have a list to
        // fill.
        coinDashBoardModels = new ArrayList<>();

        sessionManager = new SessionManager(BottomNavigationActivity.this);
        token = sessionManager.getKeyUserId();
        userModel = HelperMethods.getUserModel(sessionManager);

        apiService = ApiClient.getClient().create(ApiInterface.class);
        fingerPrintHandler = new FingerPrintHandler(getApplicationContext());

        // Example: a user with id 12 and contact number 555 gives the key "12_555" for finding the
        // PIN in the model's data.
        pinCodeUserData = HelperMethods.getPinCode(userModel.getData(), userModel.getId() + "_" + userModel.getContactno());

        // Registers this activity as the CoinDashBoardListner, so onCoinDashBoardAdded receives
        // dashboard lists for the session's currency symbol.
        RemoteCoinsRepo.getInstance().setContext(this)
                .setUserModel(userModel)
                .setToken(token).setCoinDashboardListner(this,sessionManager.getCurrencySymbol());

        navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // A null tint list keeps the menu icons' own colours instead of the default selection
        // tint.
        navigation.setItemIconTintList(null);

        fragmentManager = getSupportFragmentManager();

        // The first fragment is added without a back stack entry. Later tabs go through
        // loadFragment, which replaces and pushes. onBackPressed does not call super, so the back
        // key exits rather than popping those entries. A restored activity gets its tab back from
        // the fragment manager.
        if (savedInstanceState == null)
            fragmentManager.beginTransaction().add(R.id.frame_container, messagesFragment, "1").commit();
    }

    /**
     * Re-reads the session, pushes the user id into App and the repo token, and re-registers for
     * the current currency symbol.
     */
    public void updateSession()
    {
        sessionManager =new SessionManager(BottomNavigationActivity.this);
        App.the().setJsonData(sessionManager.getKeyUserId());
        RemoteCoinsRepo.getInstance().setToken(sessionManager.getKeyUserId()).setCoinDashboardListner(this,sessionManager.getCurrencySymbol());
    }

    /**
     * Replaces whatever is in frame_container and pushes the transaction on the back stack. Tab
     * selection, the PIN dialog buttons, the listener classes and onActivityResult all route
     * through here.
     */
    public void loadFragment(Fragment fragment) {
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).addToBackStack(null).commit();
    }

    // Package-level access for the listeners and callbacks in this package
    ApiInterface getApiService() {
        return apiService;
    }

    /**
     * Read at click time, so a submit compares against the value last set by onCreate, onResume or
     * showPinCodeDialog.
     */
    String getPinCodeUserData() {
        return pinCodeUserData;
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_chat:
                    ChatEventHandler.getInstance().cleanUpChildAdded();

                    loadFragment(MessagesFragment.getInstance());

                    break;
                case R.id.navigation_contacts:
                    loadFragment(new ContactsFragment(false));
                    break;
                case R.id.navigation_assets:

                    // Builds a new session and user model on every assets selection, so the PIN
                    // and biometric flags below are read fresh each time.
                    sessionManager = new SessionManager(getApplicationContext());
                    userModel = HelperMethods.getUserModel(sessionManager);

                    // With the PIN flag on, whether or not biometrics are on, the dialog is shown,
                    // and it offers the biometric button itself when biometrics are on. Biometrics
                    // alone go straight to a verification screen. With neither flag,
                    // AssetsFragment loads directly.
                    if (sessionManager.getPinCode() && sessionManager.getBioRecognition() ) {
                        showPinCodeDialog();
                    } else if (sessionManager.getPinCode()) {
                        showPinCodeDialog();
                    } else if (sessionManager.getBioRecognition() ) {

                        // API 28 (P) splits TouchIDVerificationActivity from
                        // BiometricRecognitionActivity, as in the dialog's fingerprint button.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                            startActivityForResult(new Intent(getApplicationContext(), TouchIDVerificationActivity.class), REQUEST_CODE);
                        } else {
                            startActivityForResult(new Intent(getApplicationContext(), BiometricRecognitionActivity.class), REQUEST_CODE);
                        }

                    } else {
                        loadFragment(new AssetsFragment());
                    }

                    break;
                case R.id.navigation_settings:
                    loadFragment(new SettingsFragment());
                    break;
            }

            // Returning true for every item, unmatched ids included, marks the tapped item
            // selected even while assets still wait on a PIN or biometric check.
            return true;
        }
    };

    /**
     * Checks the menu item at a zero-based index. MenuItem.setChecked does not call the selection
     * listener, so no fragment is loaded.
     */
    public void setBottomNavigationPostion(int position)
    {
        navigation.getMenu().getItem(position).setChecked(true);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBackPressed() {

        // Two presses within 2000 ms end the process. Example: a press at t=10000 followed by one
        // at t=11500 gives 12000 > 11500 and exits; a second press at t=12500 only shows the hint
        // again.
        if (backPressedTime + 2000 > System.currentTimeMillis()) {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        } else {
            FancyToast.makeText(BottomNavigationActivity.this, "Please press BACK again to exit",
                    FancyToast.LENGTH_SHORT, FancyToast.INFO, false).show();
        }
        // Updated after either branch, so each press opens a fresh two-second window.
        backPressedTime = System.currentTimeMillis();

    }

    public ArrayList<CoinDashBoardModel> getCoinDashBoardModels()
    {
        return coinDashBoardModels;
    }
    /**
     * Copies into the existing list instead of replacing it, which keeps earlier references valid.
     * Passing this same list in clears it before the copy, leaving it empty.
     */
    public void setCoinDashBoardModels(ArrayList<CoinDashBoardModel> coinDashBoardModels)
    {
        this.coinDashBoardModels.clear();
        this.coinDashBoardModels.addAll(coinDashBoardModels);
    }

    @Override
    public void onCoinDashBoardAdded(ArrayList<CoinDashBoardModel> coinDashBoardModelsData) {
        // The list is emptied at once on the calling thread, and the new items are added later on
        // the UI thread through runOnUiThread.
        coinDashBoardModels.clear();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                coinDashBoardModels.addAll(coinDashBoardModelsData);
            }
        });

    }

    @Override
    public void onError(String message) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Takes the token from App rather than the session, matching the value updateSession
        // pushes into App.
        token = ((App)getApplication()).getJsonData();
        // Uses the current sessionManager field, which the assets tab or updateSession may have
        // replaced.
        userModel = HelperMethods.getUserModel(sessionManager);
        pinCodeUserData = HelperMethods.getPinCode(userModel.getData(), userModel.getId() + "_" + userModel.getContactno());

    }

    @Override
    protected void onDestroy() {
        // Tears down the repo observers that were registered with this activity as listener,
        // before the activity is destroyed.
        RemoteCoinsRepo.getInstance().disposeObservers();

        super.onDestroy();
        Log.i(TAG, "onDestroy");
    }

    /**
     * Builds a full-screen PIN dialog with four actions: back, forgot PIN, submit and biometric
     * launch. Back, a correct submit and the biometric button each cancel the dialog. Forgot PIN
     * leaves it open underneath ForgetPinPassCode.
     */
    private void showPinCodeDialog() {

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.pleasewait));
        final LayoutInflater factory = LayoutInflater.from(this);

        final KProgressHUD hud = KProgressHUD.create(BottomNavigationActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);

        View codeView = factory.inflate(R.layout.activity_coin_sending_pin_code, null);

        // Re-reads the user and the expected PIN right before showing, so a PIN changed since
        // onResume is honoured.
        userModel = HelperMethods.getUserModel(sessionManager);
        pinCodeUserData = HelperMethods.getPinCode(userModel.getData(), userModel.getId() + "_" + userModel.getContactno());

        // The translucent full-screen theme makes the dialog cover the whole screen above the
        // current fragment.
        final AlertDialog pinCodeDialog = new AlertDialog.Builder(BottomNavigationActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen).create();

        PinView pinView = codeView.findViewById(R.id.pinView);

        pinCodeDialog.setView(codeView);
        // Not cancelable, so the back key does not dismiss it; only the buttons wired below close
        // it.
        pinCodeDialog.setCancelable(false);

        codeView.findViewById(R.id.btnback).setOnClickListener(v -> {
            pinCodeDialog.cancel();
            // Leaving via back shows SettingsFragment, not the previous tab, while the assets menu
            // item stays checked.
            loadFragment(new SettingsFragment());
        });

        codeView.findViewById(R.id.btnForgetPassword).setOnClickListener(v -> {

            hud.show();

            // Asks the API to send a verification code to the contact number, with App's json data
            // as the second argument. The HUD stays up until one of the callbacks dismisses it.
            apiService.sendCodeForVerification(userModel.getContactno(), ((App)getApplication()).getJsonData()).enqueue(new Callback<StatusModel>() {
                @Override
                public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {

                    StatusModel model = response.body();
                    hud.dismiss();
                    // With no body, such as on an HTTP error status, a generic error toast is
                    // shown and no screen opens.
                    if (model == null) {
                        FancyToast.makeText(getApplicationContext(), getString(R.string.somethingwentwring), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                        return;
                    }
                    FancyToast.makeText(getApplicationContext(),
                            model.getMsg(),
                            FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false).show();

                    // The server message is toasted on every response with a body. The reset screen
                    // opens only when status is true.
                    if (model.getStatus())
                    {
                        Intent intent = new Intent(getApplicationContext(), ForgetPinPassCode.class);
                        intent.putExtra("userNumber", userModel.getContactno());
                        intent.putExtra("pinPassForget", "fromPin");
                        startActivity(intent);
                    }
                }

                @Override
                public void onFailure(Call<StatusModel> call, Throwable t) {
                    hud.dismiss();
                    FancyToast.makeText(getApplicationContext(),
                            t.getLocalizedMessage(),
                            FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                }
            });

        });


        codeView.findViewById(R.id.btnEnterCode).setOnClickListener(v -> {

            // Checks run in order: empty, shorter than 6, mismatch, then match. Example: "12345"
            // fails on length before any comparison, while "1234567" is compared and rejected
            // unless the stored PIN is exactly that string.
            String pincode = pinView.getText().toString();

            if (pincode.isEmpty()) {
                pinView.setError(getString(R.string.error_empty));
            } else if (pincode.length() < 6) {
                pinView.setError(getString(R.string.error_lenght));
            } else if (!pincode.equals(pinCodeUserData)) {
                pinView.setError(getString(R.string.error_incorrect_pincode));
            } else if (pincode.equals(pinCodeUserData)) {
                pinCodeDialog.cancel();
                loadFragment(new AssetsFragment());
            }
        });

        // The biometric section becomes visible only when biometrics are enabled; its button
        // listener is attached either way.
        if (sessionManager.getBioRecognition()) {
            codeView.findViewById(R.id.constraintLayoutTouchId).setVisibility(View.VISIBLE);
        }
        codeView.findViewById(R.id.fingerPrintActivation).setOnClickListener(v -> {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                startActivityForResult(new Intent(getApplicationContext(), TouchIDVerificationActivity.class), REQUEST_CODE);
                // Cancelling after the start leaves the decision to onActivityResult, which loads
                // AssetsFragment only on success.
                pinCodeDialog.cancel();
            } else {
                startActivityForResult(new Intent(getApplicationContext(), BiometricRecognitionActivity.class), REQUEST_CODE);
                pinCodeDialog.cancel();
            }
        });

        pinCodeDialog.show();
    }
    /**
     * Request code shared by both verification activities and by BiometricLaunchListener;
     * onActivityResult matches results against it.
     */
    public static int REQUEST_CODE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK from a verification screen opens assets. A cancel or failure leaves the
        // current fragment in place, with the assets item still checked.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            loadFragment(new AssetsFragment());
        }
    }
}
