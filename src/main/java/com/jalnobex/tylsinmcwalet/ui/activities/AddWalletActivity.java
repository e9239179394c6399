/*
 * A two-tab screen (Coins, Tokens) where the user switches coins and tokens on or off and saves
 * the choices to the server. On Save, getbotharrays reads the selections from both tab fragments
 * and splits them into new tokens, new coins and items that already have an account. It then sends
 * up to three Retrofit calls. pendingRequests counts those calls, and onSaved closes the screen
 * once every one has answered successfully. The JWT string from App is sent as the auth argument,
 * and its decoded payload gives the user id that every call needs.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.jalnobex.tylsinmcwalet.App;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.ChangeCoinStatusModel;
import com.jalnobex.tylsinmcwalet.data.models.CoinDetail;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.data.networks.ApiClient;
import com.jalnobex.tylsinmcwalet.data.networks.ApiInterface;
import com.jalnobex.tylsinmcwalet.ui.adapter.TabAdapter;
import com.jalnobex.tylsinmcwalet.ui.fragments.TokenTabFragment;
import com.jalnobex.tylsinmcwalet.ui.fragments.WalletTabFragment;
import com.jalnobex.tylsinmcwalet.utils.JWTUtils;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddWalletActivity extends AppCompatActivity
{
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Button btnSave;
    private ImageView btnBack;
    public TabAdapter adapter;
    WalletTabFragment walletTabFragment;
    TokenTabFragment tokenTabFragment;
    private String token;
    private UserModel userModel;

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_wallet_token_tabs);
        // This is a non-cancellable spinner. Save shows it, and it is dismissed by onSaved, by any
        // onFailure, or directly when there is nothing to send.
        dialog = new SpotsDialog.Builder().setMessage(R.string.custom_title).setCancelable(false).setTheme(R.style.Custom).setContext(this).build();
        // This same string is passed as the auth argument of each request and is decoded by
        // setUserModel.
        token = App.the().getJsonData();
        btnSave = findViewById(R.id.btnSave_);
        btnBack = findViewById(R.id.btnBack_);
        btnSave.setOnClickListener(view -> {
            // The connectivity check runs before the spinner is shown, so an offline Save only
            // shows the settings alert.
            if (isNetworkConnected()){

                dialog.show();
                getbotharrays();
            }else {
                showNoInternetAlert();
            }

        });
        btnBack.setOnClickListener(view -> finish());

        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        adapter = new TabAdapter(getSupportFragmentManager());
        walletTabFragment = new WalletTabFragment();
        tokenTabFragment = new TokenTabFragment();
        // The order of addFragment calls sets the tab order: Coins is tab 0 and Tokens is tab 1.
        adapter.addFragment(walletTabFragment, "Coins");
        adapter.addFragment(tokenTabFragment, "Tokens");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // If decoding or parsing fails, the stack trace is printed and userModel stays null, and
        // the getId calls in the request methods would then fail.
        setUserModel();


    }


    private void showNoInternetAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView=LayoutInflater.from(this).inflate(R.layout.no_internet_connection_dialog,null);
        TextView textViewSettings=dialogView.findViewById(R.id.goto_settings);
        // The dialog's settings link opens the system Settings screen.
        textViewSettings.setOnClickListener(view -> startActivityForResult(new Intent(Settings.ACTION_SETTINGS),0));
        builder.setView(dialogView);
        builder.show();
    }

    private void setUserModel() {
        try {
            // JWTUtils.decoded turns the stored JWT into a JSON payload, which Gson maps onto
            // UserModel.
            String payload= JWTUtils.decoded(((App)getApplication()).getJsonData());
            Gson gson=new Gson();
            userModel=gson.fromJson(payload,UserModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // This only checks that Android reports an active network, not that the server can be
        // reached.
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Builds the three request lists and fires their calls. An item selected by the user (status
     * true) but not yet present is created. Every present item, selected or not, goes into
     * updateAccount so that deselections are also sent.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void getbotharrays(){

        //array list of all selected and undeselected coins (a copy, so the coins tab's own list
        //does not gain the tokens on each Save)
        ArrayList<CoinDetail> coinDetails=new ArrayList<>(walletTabFragment.getCoinDetailsfromWallet());
        //array list of all selected and undeselected tokens
        ArrayList<CoinDetail>  tokenDetails=tokenTabFragment.getTokenDetails();

        //array list of tokens not present in database
        ArrayList<CoinDetail> tokenListToBeSaved=new ArrayList<>();

        //array list of coins that are not present in database
        ArrayList<CoinDetail> cointListToBeSaved=new ArrayList<>();

        // A token is new when it is switched on but isPrasent is false.
        for (int i=0;i<tokenDetails.size();i++){
            if (tokenDetails.get(i).isStatus()&&!tokenDetails.get(i).isPrasent()){
                tokenListToBeSaved.add(tokenDetails.get(i));
            }
        }

        //coins only: new tokens are created by createTokens alone
        for (int j=0; j<coinDetails.size(); j++){
            // The same rule applies to coins: switched on and not yet present.
            if (coinDetails.get(j).isStatus()&&!coinDetails.get(j).isPrasent()){
                cointListToBeSaved.add(coinDetails.get(j));
            }
        }

        //adding tokens to coin details
        coinDetails.addAll(tokenDetails);

        //coins and tokens that already have an account: their on/off states, deselections included
        ArrayList<CoinDetail> presentList=new ArrayList<>();
        // Present items are kept whatever their status, so a coin that was switched off is sent
        // with false.
        for (CoinDetail coinDetail: coinDetails){
            if (coinDetail.isPrasent()){
                presentList.add(coinDetail);
            }
        }

        //the screen closes once every request sent here has answered
        pendingRequests=(tokenListToBeSaved.size()>0?1:0)+(cointListToBeSaved.size()>0?1:0)+(presentList.size()>0?1:0);
        if (tokenListToBeSaved.size()>0){
            createTokens(tokenListToBeSaved);
        }
        if (cointListToBeSaved.size()>0){
            createWallets(cointListToBeSaved);
        }
        if (presentList.size()>0){
            updateAccount(presentList);
        }
        // For example, 2 new tokens, 0 new coins and 3 present items give pendingRequests = 2, so
        // createTokens and updateAccount are sent. If all three lists are empty the count is 0,
        // nothing is sent and the screen closes at once.
        if (pendingRequests==0){
            dialog.dismiss();
            finish();
        }


    }

    /**
     * This holds the number of requests still awaiting a successful answer. getbotharrays sets it
     * before sending anything, and onSaved counts it down.
     */
    private int pendingRequests;

    /**
     * A refused request dismisses the dialog and keeps the screen open; the last successful answer
     * closes it.
     */
    private void onSaved(boolean successful) {
        if (!successful) {
            dialog.dismiss();
        } else if (--pendingRequests==0) {
            dialog.dismiss();
            finish();
        }
    }
    /**
     * This is the spinner built in onCreate and shared by all three request callbacks.
     */
    AlertDialog dialog;
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void createTokens(ArrayList<CoinDetail> cointListToBeSaved) {
        //create tokens for user on above list
        ArrayList<String> coinSymbol=new ArrayList<>();
        // Only the symbols are sent; the server receives no other CoinDetail fields.
        for (CoinDetail coindetail: cointListToBeSaved) {
            coinSymbol.add(coindetail.getSymbol());
        }
        ApiInterface apiInterface=ApiClient.getClient().create(ApiInterface.class);
        // The symbols are sent as an Object[] from toArray(), together with the user id and the
        // JWT.
        Call<ArrayList<ChangeCoinStatusModel>> call=apiInterface.createRemaingTokens(userModel.getId(),coinSymbol.toArray(),token);
        call.enqueue(new Callback<ArrayList<ChangeCoinStatusModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ChangeCoinStatusModel>> call, Response<ArrayList<ChangeCoinStatusModel>> response) {
              onSaved(response.isSuccessful());
            }

            @Override
            public void onFailure(Call<ArrayList<ChangeCoinStatusModel>> call, Throwable t) {
                // A transport failure only dismisses the spinner and logs the message.
                // pendingRequests is left unchanged and the screen stays open.
                dialog.dismiss();
                Log.d("", "onFailure: "+t.getMessage());
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void createWallets(ArrayList<CoinDetail> cointListToBeSaved) {
        //create wallets for user on above list
        ArrayList<String> coinSymbol=new ArrayList<>();
        for (CoinDetail coindetail: cointListToBeSaved) {
            coinSymbol.add(coindetail.getSymbol());
        }
        ApiInterface apiInterface=ApiClient.getClient().create(ApiInterface.class);
        // Unlike createTokens, this sends the symbol list itself and expects a single
        // ChangeCoinStatusModel back.
        Call<ChangeCoinStatusModel> call=apiInterface.createRemaingWallets(userModel.getId(),coinSymbol,token);
        call.enqueue(new Callback<ChangeCoinStatusModel>() {
            @Override
            public void onResponse(Call<ChangeCoinStatusModel> call, Response<ChangeCoinStatusModel> response) {
                onSaved(response.isSuccessful());
            }

            @Override
            public void onFailure(Call<ChangeCoinStatusModel> call, Throwable t) {
                // As with createTokens, a transport failure leaves the screen open and keeps the
                // count unchanged.
                dialog.dismiss();
                Log.d("", "onFailure: "+t.getMessage());
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void updateAccount(ArrayList<CoinDetail> coinDetails) {
        ArrayList<String> coinSymbol=new ArrayList<>();
        for (CoinDetail coindetail: coinDetails) {
            coinSymbol.add(coindetail.getSymbol());
        }
        // This list is built in the same order as coinSymbol, so status i belongs to symbol i.
        ArrayList<Boolean> coinSStatus=new ArrayList<>();
        for (CoinDetail coindetail: coinDetails) {
            coinSStatus.add(coindetail.isStatus());

        }

        ApiInterface apiInterface=ApiClient.getClient().create(ApiInterface.class);
        // The arguments are passed as user id, status list, symbol list and JWT, in that order.
        Call<ArrayList<ChangeCoinStatusModel>> call=apiInterface.updateDashBoard(userModel.getId(),coinSStatus,coinSymbol,token);
        call.enqueue(new Callback<ArrayList<ChangeCoinStatusModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ChangeCoinStatusModel>> call, Response<ArrayList<ChangeCoinStatusModel>> response) {
                onSaved(response.isSuccessful());
            }

            @Override
            public void onFailure(Call<ArrayList<ChangeCoinStatusModel>> call, Throwable t) {
                dialog.dismiss();
                Log.d("", "onFailure: "+t.getMessage());
            }
        });
    }
}
