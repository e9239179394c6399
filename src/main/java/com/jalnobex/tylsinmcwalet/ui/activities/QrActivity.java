/*
 * Shows the receive address of one coin, the CoinDashBoardModel passed as "ReceiveMarket".
 * onCreate labels the screen with the upper-cased symbol, decodes the session token into a
 * UserModel, then requests the address for that user id and symbol. setUserModel has to run before
 * getPublicAddress, which reads the id. The address arrives asynchronously and is drawn both as a
 * QR code and as text, and the copy and share buttons act on that text.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalnobex.tylsinmcwalet.App;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.CoinDashBoardModel;
import com.jalnobex.tylsinmcwalet.data.models.PublicAddressModel;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.data.networks.ApiClient;
import com.jalnobex.tylsinmcwalet.data.networks.ApiInterface;
import com.jalnobex.tylsinmcwalet.utils.HelperMethods;
import com.jalnobex.tylsinmcwalet.utils.JWTUtils;
import com.shashank.sony.fancytoastlib.FancyToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles its three buttons itself through onClick.
 */
public class QrActivity extends AppCompatActivity  implements View.OnClickListener {
    @BindView(R.id.imageViewBarcode)
    ImageView imageViewQr;
    @BindView(R.id.btnCopy)
    ImageButton btnCopy;
    @BindView(R.id.btnshare)
    Button btnshare;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.textViewAddress)
    TextView textViewAddress;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewWarning)
    TextView textViewWarning;


    private HelperMethods helperMethods;
    private CoinDashBoardModel coinDashBoardModel;
    private KProgressHUD kProgressHUD;
    private UserModel userModel;
    /**
     * Session token from App; it is sent with the address request and also decoded into userModel.
     */
    private String token;
    private ApiInterface apiService;
    /**
     * Request code passed with the share chooser.
     */
    private int SHARE_REQUEST_CODE=1003;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive);
        ButterKnife.bind(this);
        this.apiService = ApiClient.getClient().create(ApiInterface.class);
        coinDashBoardModel=(CoinDashBoardModel)getIntent().getSerializableExtra("ReceiveMarket");
        kProgressHUD = KProgressHUD.create(QrActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        token = ((App) getApplication()).getJsonData();
        helperMethods=new HelperMethods(this);
        // Example: symbol "bch" gives the title "My BCH Address"; the warning below upper-cases
        // the symbol the same way.
        textViewTitle.setText("My "+coinDashBoardModel.getSymbol().toUpperCase()+" Address");
        setUserModel();
        getPublicAddress();
        textViewWarning.setText("Please do not deposit any digital assets except "+coinDashBoardModel.getSymbol().toUpperCase()+" to the above address");
        btnshare.setOnClickListener(this);
        btnCopy.setOnClickListener(this);
        btnBack.setOnClickListener(this);
    }

    private void setUserModel() {
        try {
            // The token is decoded by JWTUtils and the resulting JSON is read into UserModel; any
            // exception is printed and userModel is left unset.
            String json = JWTUtils.decoded(((App) getApplication()).getJsonData());
            this.userModel = new Gson().fromJson(json, UserModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getPublicAddress() {
        // The HUD is closed in both callbacks below.
        kProgressHUD.show();
        Call<PublicAddressModel> publicAddressModelCall = this.apiService.getPublicAddress(userModel.getId(), token,coinDashBoardModel.getSymbol());
        publicAddressModelCall.enqueue(new Callback<PublicAddressModel>() {
            @Override
            public void onResponse(Call<PublicAddressModel> call, Response<PublicAddressModel> response) {
                try{
                PublicAddressModel publicAddressModel = response.body();
                // Closed before the null check so that an empty body still ends the spinner.
                kProgressHUD.dismiss();

                if (publicAddressModel == null)
                    return;

                if (publicAddressModel.getStatus()) {
                    String publicAddress=publicAddressModel.getData().getAddress();
                    // The QR code encodes the full address as returned, while the text drops the
                    // "bitcoincash:" prefix, e.g. "bitcoincash:qabc" shows as "qabc"; copy and
                    // share read the text, so they get the shorter form.
                    imageViewQr.setImageBitmap(helperMethods.convertPublicAddressIntoQrCode(publicAddress));
                    textViewAddress.setText(publicAddress.replace("bitcoincash:",""));
                }
                }catch (NullPointerException e){
                    // A NullPointerException while reading the response is logged, and the QR
                    // image and address text keep their layout defaults.
                    Log.i("Exception",""+e);
                }

            }

            @Override
            public void onFailure(Call<PublicAddressModel> call, Throwable t) {
                kProgressHUD.dismiss();
                FancyToast.makeText(getApplicationContext(), t.getLocalizedMessage(), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view ID; all three buttons share this listener.
        switch (v.getId()) {
            case R.id.btnshare:
                openShareDialog(textViewAddress.getText().toString());
                break;
            case R.id.btnCopy:
                helperMethods.copyToClipBoard(textViewAddress.getText().toString());
                break;
            case R.id.btnBack:
                finish();
                break;
        }

    }

    /**
     * Wraps the text in a plain-text ACTION_SEND with the subject "Address" and lets the user pick
     * the receiving app.
     */
    private void openShareDialog(String text) {
        Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Address");
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
            Intent shareIntent = Intent.createChooser(sendIntent, "Share via");
            startActivityForResult(shareIntent, SHARE_REQUEST_CODE);
    }
}
