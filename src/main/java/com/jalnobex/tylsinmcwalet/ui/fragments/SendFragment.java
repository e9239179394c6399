/*
 * Drives the send screen: it shows the selected coin's icon, symbol, name and balance, and
 * collects a destination address and an amount. onCreateView binds the views, builds the helpers,
 * progress indicator and click listeners, then copies the coin list from the hosting
 * BottomNavigationActivity, selects its first entry, and decodes the token held by App into a
 * UserModel. Tapping the coin area opens a bottom sheet listing the coins, and picking one
 * replaces the selection and refreshes the labels. The QR button starts a scan whose result comes
 * back through onActivityResult into the address field. Send checks the inputs against the
 * selected coin's amount and, if they pass, shows the progress indicator.
 */
package com.jalnobex.tylsinmcwalet.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalnobex.tylsinmcwalet.App;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.Code;
import com.jalnobex.tylsinmcwalet.data.models.CoinDashBoardModel;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.data.networks.ApiClient;
import com.jalnobex.tylsinmcwalet.data.networks.ApiInterface;
import com.jalnobex.tylsinmcwalet.ui.activities.BottomNavigationActivity;
import com.jalnobex.tylsinmcwalet.ui.adapter.ReceiveListAdapter;
import com.jalnobex.tylsinmcwalet.utils.HelperMethods;
import com.jalnobex.tylsinmcwalet.utils.JWTUtils;
import com.jalnobex.tylsinmcwalet.utils.RecyclerItemClickListener;

import java.util.ArrayList;

/**
 * The host must be a BottomNavigationActivity and its Application an App, because both are cast
 * without a check.
 */
public class SendFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.imageViewIcon)
    ImageView imageViewIcon;
    @BindView(R.id.btnSend)
    Button btnSend;
    @BindView(R.id.imageButtonQr)
    ImageButton imageButtonQr;
    @BindView(R.id.textViewCoinsymbol)
    TextView textViewCoinsymbol;
    @BindView(R.id.editTextAddress)
    EditText editTextAddress;
    @BindView(R.id.editText_amount)
    EditText editTextAmountText;
    @BindView(R.id.textViewAmount)
    TextView textViewAmount;
    @BindView(R.id.textViewBalance)
    TextView textViewBalance;
    @BindView(R.id.textViewCoinname)
    TextView textViewCoinname;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    /**
     * Filled by setUserModel, and stays null if decoding the token throws.
     */
    private UserModel userModel;
    private ApiInterface apiService;
    private HelperMethods helperMethods;
    private KProgressHUD kProgressHUD;
    private IntentIntegrator scan;
    private String token;
    /**
     * The currently selected coin that setData renders and the Send check compares against; it
     * starts as an empty instance until addData finds at least one coin.
     */
    private CoinDashBoardModel coinDashBoardModel;
    private ReceiveListAdapter receiveListAdapter;
    /**
     * The adapter holds this same list object, so it is refilled in place and never reassigned, or
     * the sheet would keep showing the old list.
     */
    private ArrayList<CoinDashBoardModel> coinDashBoardModels;
    /**
     * Null until the coin sheet is first opened; showAuthDialogSheet replaces it on every open.
     */
    private BottomSheetDialog dialogbottomsheet;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_send, container, false);
        ButterKnife.bind(this, view);
        apiService = ApiClient.getClient().create(ApiInterface.class);
        helperMethods = new HelperMethods(getActivity());
        token = ((App) getActivity().getApplication()).getJsonData();
        coinDashBoardModels = new ArrayList<>();
        coinDashBoardModel = new CoinDashBoardModel();
        receiveListAdapter = new ReceiveListAdapter(getActivity(), coinDashBoardModels);
        // A spinning indicator that dims the screen behind it by half.
        kProgressHUD = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        scan = new IntentIntegrator(getActivity());
        scan.setBeepEnabled(true);
        scan.setCameraId(0);
        constraintLayout.setOnClickListener(this);
        imageButtonQr.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        // addData runs after the views are bound because setData writes into them.
        addData();
        setUserModel();
        return view;
    }

    /**
     * Refills the shared list from the activity's current coins, then tells the adapter. With a
     * non-empty list the first coin becomes the selection and the labels are redrawn. With an
     * empty list the previous selection and labels stay as they were.
     */
    private void addData() {
        coinDashBoardModels.clear();
        coinDashBoardModels.addAll(((BottomNavigationActivity)getActivity()).getCoinDashBoardModels());
        if (coinDashBoardModels.size() > 0) {
            coinDashBoardModel = coinDashBoardModels.get(0);
            setData();
        }
        receiveListAdapter.notifyDataSetChanged();

    }

    /**
     * Decodes the App token with JWTUtils and maps the resulting JSON onto UserModel with Gson.
     * Any exception is only printed, so a bad token leaves userModel unchanged.
     */
    private void setUserModel() {
        try {
            String jwt_decoded = JWTUtils.decoded(((App) getActivity().getApplication()).getJsonData());
            userModel = new Gson().fromJson(jwt_decoded, UserModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Runs on every sheet open, and its addData call also resets the selection to the first coin
     * before the list is shown.
     */
    private void initRecyclerView(final RecyclerView recyclerView) {
        addData();
        recyclerView.setAdapter(receiveListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the same list the adapter displays, so the row tapped is the
                // coin selected.
                coinDashBoardModel = coinDashBoardModels.get(position);
                setData();
                // dialogbottomsheet is assigned right after this listener is installed and before
                // any tap can arrive, so it is set here.
                if (dialogbottomsheet.isShowing())
                    dialogbottomsheet.dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

    }
    /**
     * Formats the amount to four decimals, rounding half up in the default locale. For example,
     * symbol "btc" with amount 1.23456 gives "BTC 1.2346" and "Balance 1.2346 BTC".
     */
    private void setData() {
        Glide.with(getActivity()).load(coinDashBoardModel.getImage()).into(imageViewIcon);
        textViewCoinsymbol.setText(coinDashBoardModel.getSymbol().toUpperCase());
        textViewCoinname.setText(coinDashBoardModel.getName());
        textViewAmount.setText(coinDashBoardModel.getSymbol().toUpperCase() + " " + String.format("%.4f", coinDashBoardModel.getAmount()));
        textViewBalance.setText("Balance "+String.format("%.4f", coinDashBoardModel.getAmount()) + " " + coinDashBoardModel.getSymbol().toUpperCase());
    }
    /**
     * Dismisses and drops any earlier sheet first, so only one coin list is on screen at a time.
     */
    public void showAuthDialogSheet() {
        if (dialogbottomsheet != null) {
            dialogbottomsheet.dismiss();
            dialogbottomsheet=null;
        }
        // The view is inflated without a parent because the dialog supplies its own container in
        // setContentView.
        View sheetview = getActivity().getLayoutInflater().inflate(R.layout.fragment_bottom_sheet_dialog, null);
        initRecyclerView(sheetview.findViewById(R.id.recylerViewReceiveList));
        dialogbottomsheet = new BottomSheetDialog(getActivity());
        dialogbottomsheet.setContentView(sheetview);
        if(!dialogbottomsheet.isShowing())
            dialogbottomsheet.show();
    }
    @Override
    public void onClick(View view) {
        // Dispatches on the id of the tapped view, which must be one of the three views registered
        // in onCreateView.
        switch (view.getId()) {
            case R.id.constraintLayout:
                showAuthDialogSheet();
                break;
            case R.id.imageButtonQr:
                // Starting the scan through this fragment routes the scanner's result to this
                // fragment's onActivityResult.
                IntentIntegrator.forSupportFragment(this).initiateScan();
                break;
            case R.id.btnSend:
                String amount = editTextAmountText.getText().toString();
                String address = editTextAddress.getText().toString();
                // The amount is checked before the address, so when both are empty only the amount
                // field shows an error.
                if (amount.isEmpty()) {
                    editTextAmountText.setError(getString(R.string.error_empty));
                    return;
                } else if (address.isEmpty()) {
                    editTextAddress.setError(getString(R.string.error_empty));
                    return;
                }
                // An amount equal to the balance passes; only a larger one is rejected. Text that
                // is not a number, such as a lone ".", is an invalid amount.
                try {
                    // Compared against the selected coin's amount. For example, with a balance of
                    // 2.5, "3" is rejected.
                    if (Double.parseDouble(amount) > coinDashBoardModel.getAmount()) {
                        editTextAmountText.setError(getString(R.string.error_amount));
                        return;
                    }
                } catch (NumberFormatException e) {
                    editTextAmountText.setError(getString(R.string.error_invalid_amount));
                    return;
                }
                // Reached only when both fields are filled and the amount parses and does not
                // exceed the balance.
                kProgressHUD.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //retrieve scan result
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (scanningResult != null) {
            // Null contents means the scan ended without a code, for example when the user backs
            // out.
            if (scanningResult.getContents() != null) {
                // Built from the scanned text and the barcode format name, and only its name field
                // is used.
                Code code = new Code(scanningResult.getContents(), scanningResult.getFormatName());
                editTextAddress.setText(code.name);
            } else {
                // Anchored to this fragment's root view, which must still exist when the result
                // arrives.
                Snackbar.make(getView(), "Result Not Found", Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
