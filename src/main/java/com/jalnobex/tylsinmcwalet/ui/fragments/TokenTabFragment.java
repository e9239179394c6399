/*
 * Shows the list of wallet tokens and marks the ones flagged in the user's dashboard. onCreateView
 * decodes the session token into a user. It then asks the server for the user's dashboard entries,
 * and only after that succeeds, for all wallet tokens. The tokens are reordered into temp, shown
 * through AddWalletListAdapter, and matched by symbol against the dashboard entries to set their
 * present, selected and status flags. A token that cannot be decoded, or a successful dashboard
 * reply whose body or data is null, logs the user out locally through onAccountDeleted.
 * getTokenDetails hands out the same CoinDetail objects the list shows.
 */
package com.jalnobex.tylsinmcwalet.ui.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalnobex.tylsinmcwalet.App;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.CoinDashBoardModel;
import com.jalnobex.tylsinmcwalet.data.models.CoinDetail;
import com.jalnobex.tylsinmcwalet.data.models.CoinDetailsModel;
import com.jalnobex.tylsinmcwalet.data.models.StatusModel;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.data.networks.ApiClient;
import com.jalnobex.tylsinmcwalet.data.networks.ApiInterface;
import com.jalnobex.tylsinmcwalet.eventListners.chatHandlers.ChatEventHandler;
import com.jalnobex.tylsinmcwalet.repository.localRepo.chatBoxRepo.ChatboxLocalStorage;
import com.jalnobex.tylsinmcwalet.repository.localRepo.contactRepo.ContactsLocalStorage;
import com.jalnobex.tylsinmcwalet.ui.activities.LandingActivity;
import com.jalnobex.tylsinmcwalet.ui.adapter.AddWalletListAdapter;
import com.jalnobex.tylsinmcwalet.utils.HelperMethods;
import com.jalnobex.tylsinmcwalet.utils.JWTUtils;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;
import com.jalnobex.tylsinmcwalet.viewmodel.ChatMessegesViewModel;
import com.jalnobex.tylsinmcwalet.viewmodel.CoinsViewModel;
import com.jalnobex.tylsinmcwalet.viewmodel.WalletsViewModel;
import com.jalnobex.tylsinmcwalet.viewmodel.WalletsViewModelFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TokenTabFragment extends Fragment {

    /**
     * Every token from the coin reply in server order, including any whose symbol is null;
     * setSelectedData sets flags on these objects, and because temp holds the same references, the
     * list shows the change.
     */
    private ArrayList<CoinDetail> coinDetails;

    private RecyclerView recyclerViewSelection;
    private AddWalletListAdapter addWalletListAdapterToken;
    /**
     * Display order handed to the adapter: the same CoinDetail objects as coinDetails, with a coin
     * whose symbol is exactly "Abch" moved to the front and coins with a null symbol left out.
     */
    private ArrayList<CoinDetail> temp;
    private ProgressDialog progressDialog;
    private HelperMethods helperMethods;
    private UserModel userModel;
    /**
     * Raw session string from App; it is sent as-is with each request and is also decoded by
     * setUserModel to get the user id.
     */
    private String token;
    private ApiInterface apiService;
    private SessionManager sessionManager;
    private KProgressHUD kProgressHUD;
    /**
     * Dashboard entries from the first request; they must be filled before setSelectedData runs,
     * or that method does nothing.
     */
    private ArrayList<CoinDashBoardModel> coinDashBoardModels;
    private ShimmerFrameLayout shimmerFrameLayout;
    @Inject
    WalletsViewModelFactory walletsViewModelFactory;
    WalletsViewModel viewModel;
    private Button btnSave;
    private CoinsViewModel coinsViewModel;
    private ChatMessegesViewModel chatMessegesViewModel;
    private ImageView btnBack;

    /**
     * Empties the app's cache directory, the directory itself included, through deleteDir. Any
     * exception, such as the one a null context causes, is printed and swallowed, and a false
     * result from deleteDir is ignored.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the user out locally: it marks the session as not logged in, blanks the stored user id,
     * and wipes the cache and the coin and chat view-model data. It then starts LandingActivity
     * with flags that clear the existing task, so back navigation cannot return here. Chat
     * listeners, both local databases (cleared asynchronously, with results delivered on the main
     * thread) and the socket service are shut down after the new activity is requested, and the
     * host activity is finished last.
     */
    private void onAccountDeleted() {
        sessionManager.setLoggined(false);
        sessionManager.setKeyUserId("");
        deleteCache(getContext());
        coinsViewModel.deleteAll();
        chatMessegesViewModel.deleteAll();
        Intent i = new Intent(getActivity(), LandingActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        //EXTINGUISHES CHAT EVENT LISTENERS
        ChatEventHandler.getInstance().cleanUpChatAdded();
        ChatEventHandler.getInstance().cleanUpChildAdded();
        ChatEventHandler.getInstance().cleanUpChildUpdate();

        //CLEAR DATA FROM LOCAL DATABASE
        ChatboxLocalStorage.getInstance().clearDB().observeOn(AndroidSchedulers.mainThread()).subscribe(() -> onSuccess(), error -> onError(error));
        ContactsLocalStorage.getInstance().clearDB().observeOn(AndroidSchedulers.mainThread()).subscribe(() -> onSuccess(), error -> onError(error));

        // STOP ALL SERVICES
        App.the().getSocketService().close();

        getActivity().finish();
    }

    /**
     * Deletes depth-first, removing each child before its parent, because File.delete only removes
     * empty directories. The first child that fails stops the walk with false and leaves the rest
     * in place; a null or non-existent path also gives false. Example: a dir holding file a and
     * folder b with file c deletes a, c, b, then dir, with sibling order following list().
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }


    /**
     * Returns the view at once and fills it later from callbacks. The coin request is queued only
     * inside a successful dashboard reply, so coinDashBoardModels is already filled when
     * setSelectedData compares against it. A non-successful dashboard reply or a network failure
     * leaves the list empty.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_token, container, false);
        apiService = ApiClient.getClient().create(ApiInterface.class);
        coinDetails = new ArrayList<>();
        temp = new ArrayList<>();
        coinDashBoardModels = new ArrayList<>();
        sessionManager = new SessionManager(getActivity());
        token = App.the().getJsonData();
        helperMethods = new HelperMethods(getActivity());
        progressDialog = new ProgressDialog(getContext());
        shimmerFrameLayout = view.findViewById(R.id.shimmerLayout);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.pleasewait));
        coinsViewModel = ViewModelProviders.of(this).get(CoinsViewModel.class);
        chatMessegesViewModel = ViewModelProviders.of(this).get(ChatMessegesViewModel.class);
        // Modal spinner with the background dimmed by half, shown by createAccounts.
        kProgressHUD = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        setUserModel();
        // A token that could not be read gives no user id; it is taken like an unreadable
        // dashboard reply below.
        if (userModel == null) {
            onAccountDeleted();
            return view;
        }
        // The adapter is bound to temp while temp is still empty; coins added to temp later appear
        // once the adapter is attached again.
        addWalletListAdapterToken = new AddWalletListAdapter(temp);

        apiService.getDashBoardData2(sessionManager.getCurrencySymbol(), userModel.getId(), token).enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(@NonNull Call<StatusModel> call, @NonNull Response<StatusModel> response) {
                if (response.isSuccessful()) {
                    try {
                        StatusModel model = response.body();
                        // A null body or null data throws here, and the catch below turns that
                        // into a local logout.
                        coinDashBoardModels.addAll(model.getData());
                        apiService.getAllWalletCoins(token).enqueue(new Callback<CoinDetailsModel>() {
                            @Override
                            public void onResponse(@NonNull Call<CoinDetailsModel> call, @NonNull Response<CoinDetailsModel> response) {
                                if (response.isSuccessful()) {

                                    CoinDetailsModel model = response.body();
                                    coinDetails.addAll(model.getTokens());
                                    // Builds temp from coinDetails: an exact, case-sensitive match
                                    // of "Abch" goes to index 0, and the rest keep server order.
                                    // Example: symbols [X, Abch, Y] give temp [Abch, X, Y]; a
                                    // second match would go in front of the first. A null symbol
                                    // throws and is caught, so that coin is skipped in temp but
                                    // stays in coinDetails.
                                    for (int a = 0; a < coinDetails.size(); a++) {
                                        try {
                                            if (coinDetails.get(a).getSymbol().equals("Abch")) {
                                                temp.add(0, coinDetails.get(a));
                                            } else {
                                                temp.add(coinDetails.get(a));
                                            }
                                        } catch (NullPointerException nullPointerException) {
                                            Log.e("aladdinmc", "onResponse: Missing Index Bypassed");
                                        }

                                    }
                                    initComponents(view);
                                    // The loading placeholder is stopped and hidden only after
                                    // temp is filled and the adapter is attached again.
                                    shimmerFrameLayout.stopShimmer();
                                    shimmerFrameLayout.setVisibility(View.INVISIBLE);
                                    setSelectedData();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<CoinDetailsModel> call, @NonNull Throwable t) {
                                Log.e("err", "onFailure: " + t.toString());

                            }
                        });
                        // Attaches the adapter over a still-empty temp right after the coin
                        // request is queued, so the list is wired before any coins arrive. The
                        // coin callback calls initComponents again once temp is filled, and
                        // setting the adapter again makes the list redraw.
                        initComponents(view);
                    } catch (NullPointerException nullPointerException) {
                        // Any NullPointerException from handling the dashboard reply is treated as
                        // a lost account and logs the user out.
                        onAccountDeleted();
                        Log.e("aladdinmc", "onResponse: Missing Index Bypassed");
                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<StatusModel> call, @NonNull Throwable t) {
            }
        });


        return view;
    }

    /**
     * Turns the token into a UserModel by decoding it with JWTUtils and parsing the result with
     * Gson. If either step throws, the error is printed and userModel stays null, which
     * onCreateView treats as a logout.
     */
    private void setUserModel() {
        try {
            String jsonData = JWTUtils.decoded(token);
            Gson gson = new Gson();
            userModel = gson.fromJson(jsonData, UserModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Finds the token list and gives it a vertical linear layout and the shared adapter. It is
     * called once right after the coin request is queued and again after temp is filled.
     */
    private void initComponents(View v) {
        recyclerViewSelection = v.findViewById(R.id.recyclerViewTokens);
        recyclerViewSelection.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewSelection.setAdapter(addWalletListAdapterToken);
    }


    /**
     * Compares every coin with every dashboard entry by symbol, ignoring case and skipping entries
     * with an empty name. A match marks the coin present; if the entry's status is true, the coin
     * also becomes selected with status set, and the adapter is told to redraw. Example: coin
     * "BTC" against the entry {name "Bitcoin", symbol "btc", status false} is present but not
     * selected.
     */
    private void setSelectedData() {
        if (coinDashBoardModels.size() > 0) {
            for (int i = 0; i < coinDetails.size(); i++) {
                CoinDetail detail = coinDetails.get(i);
                for (int j = 0; j < coinDashBoardModels.size(); j++) {
                    CoinDashBoardModel model = coinDashBoardModels.get(j);
                    // A coin without a symbol (left out of temp) matches nothing.
                    if (!TextUtils.isEmpty(model.getName()) && model.getSymbol().equalsIgnoreCase(detail.getSymbol())) {
                        coinDetails.get(i).setPrasent(true);
                        if (model.getStatus()) {
                            coinDetails.get(i).setSelected(true);
                            coinDetails.get(i).setStatus(true);
                            addWalletListAdapterToken.notifyDataSetChanged();
                            shimmerFrameLayout.stopShimmer();
                        }

                    }
                }
            }
        }
    }

    /**
     * Returns the live list, not a copy, so callers see the flags set by setSelectedData; it is
     * empty until the coin request has succeeded.
     */
    public ArrayList<CoinDetail> getTokenDetails() {
        return coinDetails;
    }


    /**
     * Asks the server to create an account for the given symbol for the decoded user, so userModel
     * must be set. The spinner is only shown if it is not already showing, and it is dismissed on
     * both a reply and a network failure.
     */
    private void createAccounts(String symbol) {
        if (!kProgressHUD.isShowing()) {
            kProgressHUD.show();
        }
        apiService.createAccount(userModel.getId(), token, symbol).enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(@NonNull Call<StatusModel> call, @NonNull Response<StatusModel> response) {
                if (response.isSuccessful()) {
                    StatusModel model = response.body();
                }
                kProgressHUD.dismiss();
            }

            @Override
            public void onFailure(@NonNull Call<StatusModel> call, @NonNull Throwable t) {
                kProgressHUD.dismiss();

            }
        });
    }


    private void onSuccess() {
    }

    private void onError(Throwable t) {
    }
}
