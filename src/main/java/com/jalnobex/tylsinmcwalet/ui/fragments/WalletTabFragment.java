/*
 * Shows the list of wallet coins and marks the ones flagged in the user's dashboard. onCreateView
 * prepares helpers and decodes the user; onActivityCreated, which Android calls after the view
 * exists, starts the requests. The dashboard entries are fetched first and then all wallet coins;
 * the coins are reordered into temp, a new AddWalletListAdapter is built over it, and
 * setSelectedData sets the present, selected and status flags by symbol. A missing user, or a
 * dashboard reply whose body or data is null, logs the user out through onAccountDeleted, while a
 * failed dashboard request only shows a toast.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.jalnobex.tylsinmcwalet.viewmodel.WalletsViewModelFactory;
import com.shashank.sony.fancytoastlib.FancyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletTabFragment extends Fragment {

    private RecyclerView recyclerViewSelection;
    /**
     * Null until the coin reply arrives; setSelectedData relies on it being assigned first.
     */
    private AddWalletListAdapter addWalletListAdapter;
    /**
     * Every coin from the coin reply in server order, including any with a null symbol; temp holds
     * the same objects, so flags set here show in the list.
     */
    private ArrayList<CoinDetail> coinDetails;
    private ArrayList<CoinDetail> temp;
    private ArrayList<Boolean> coinStatus;
    private ProgressDialog progressDialog;
    private HelperMethods helperMethods;
    private UserModel userModel;
    private String token;
    private ApiInterface apiService;
    private SessionManager sessionManager;
    private KProgressHUD kProgressHUD;
    /**
     * Dashboard entries from the first request; setSelectedData does nothing while this list is
     * empty.
     */
    private ArrayList<CoinDashBoardModel> coinDashBoardModels;
    private ArrayList<String> coinSymbol;
    private ShimmerFrameLayout shimmerFrameLayout;
    private CoinsViewModel coinsViewModel;
    private ChatMessegesViewModel chatMessegesViewModel;
    @Inject
    WalletsViewModelFactory walletsViewModelFactory;


    /**
     * Only prepares state: the list gets its layout manager here but no adapter, and setUserModel
     * runs so that userModel is ready when onActivityCreated checks it. Nothing is fetched yet.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);
        apiService = ApiClient.getClient().create(ApiInterface.class);
        coinDetails = new ArrayList<>();
        temp = new ArrayList<>();
        coinDashBoardModels = new ArrayList<>();
        coinStatus = new ArrayList<>();
        coinSymbol = new ArrayList<>();
        sessionManager = new SessionManager(getActivity());
        token = App.the().getJsonData();
        helperMethods = new HelperMethods(getActivity());
        progressDialog = new ProgressDialog(getContext());
        shimmerFrameLayout = view.findViewById(R.id.shimmerLayout);
        recyclerViewSelection = (RecyclerView) view.findViewById(R.id.recyclerViewaddWallet);
        recyclerViewSelection.setLayoutManager(new LinearLayoutManager(getContext()));
        coinsViewModel = ViewModelProviders.of(this).get(CoinsViewModel.class);
        chatMessegesViewModel = ViewModelProviders.of(this).get(ChatMessegesViewModel.class);

        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.pleasewait));
        kProgressHUD = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        setUserModel();
        new SessionManager(getActivity());

        return view;
    }

    /**
     * Chains two requests: the coin list is requested only inside a successful dashboard reply, so
     * coinDashBoardModels is filled before setSelectedData reads it. super.onActivityCreated is
     * called on both the early-return path and the normal path.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        // A token that could not be read gives no user id; it is taken like an unreadable
        // dashboard reply below.
        if (userModel == null) {
            onAccountDeleted();
            super.onActivityCreated(savedInstanceState);
            return;
        }

        apiService.getDashBoardData2(sessionManager.getCurrencySymbol(), userModel.getId(), token).enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(@NonNull Call<StatusModel> call, @NonNull Response<StatusModel> response) {
                if (response.isSuccessful()) {
                    try {
                        StatusModel model = response.body();
                        // A null body or null data throws here, and the outer catch turns that
                        // into a local logout.
                        coinDashBoardModels.addAll(model.getData());
                        apiService.getAllWalletCoins(token).enqueue(new Callback<CoinDetailsModel>() {
                            @Override
                            public void onResponse(@NonNull Call<CoinDetailsModel> call, @NonNull Response<CoinDetailsModel> response) {
                                if (response.isSuccessful()) {

                                    // Any NullPointerException while handling the coin reply, such
                                    // as from a null body or coin list, is only logged; the list
                                    // stays empty and the user stays logged in.
                                    try {
                                        CoinDetailsModel model = response.body();
                                        coinDetails.addAll(model.getCoins());
                                        // An exact, case-sensitive match of "Abbc" moves that coin
                                        // to index 0, and the others keep server order, so [X,
                                        // Abbc, Y] becomes [Abbc, X, Y]. A null symbol is caught
                                        // per coin, so that coin is left out of temp but kept in
                                        // coinDetails.
                                        for (int a = 0; a < coinDetails.size(); a++) {
                                            try {
                                                if (coinDetails.get(a).getSymbol().equals("Abbc")) {
                                                    temp.add(0, coinDetails.get(a));
                                                } else {
                                                    temp.add(coinDetails.get(a));
                                                }
                                            } catch (NullPointerException nullPointerException) {
                                                Log.e("aladdinmc", "onResponse: Missing Index Bypassed");
                                            }

                                        }
                                        // The adapter is created only now, over the filled temp,
                                        // and attached to the list prepared in onCreateView.
                                        addWalletListAdapter = new AddWalletListAdapter(temp);
                                        recyclerViewSelection.setAdapter(addWalletListAdapter);
                                        shimmerFrameLayout.stopShimmer();
                                        shimmerFrameLayout.setVisibility(View.INVISIBLE);
                                        // This must come after the adapter assignment, because
                                        // setSelectedData notifies addWalletListAdapter.
                                        setSelectedData();
                                    } catch (NullPointerException nullPointerException) {
                                        Log.e("aladdinmc", "onResponse: Missing Index Bypassed");
                                    }


                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<CoinDetailsModel> call, @NonNull Throwable t) {
                                Log.e("err", "onFailure: " + t.toString());
                            }
                        });
                    } catch (NullPointerException nullPointerException) {
                        onAccountDeleted();
                        Log.e("aladdinmc", "onResponse: Missing Index Bypassed");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<StatusModel> call, @NonNull Throwable t) {
                // Network failure of the dashboard call is shown to the user, unless the user has
                // already left the screen (no context). The coin list is then never requested.
                if (getContext() != null)
                    FancyToast.makeText(getContext(), t.getLocalizedMessage(), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
            }
        });


        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Logs the user out locally: it clears the login flag and user id, deletes the cache and the
     * coin and chat view-model data, and starts LandingActivity in a fresh task. It then removes
     * chat listeners, clears both local databases asynchronously, closes the socket service, and
     * finishes the host activity last.
     */
    private void onAccountDeleted() {
        sessionManager.setLoggined(false);
        sessionManager.setKeyUserId("");
        deleteCache(getContext());
        coinsViewModel.deleteAll();
        chatMessegesViewModel.deleteAll();
        Intent i = new Intent(getActivity(), LandingActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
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
     * Removes the cache directory tree through deleteDir; exceptions, including one from a null
     * context, are printed and swallowed, and the boolean result is ignored.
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
     * Recursive depth-first delete: children go before their parent because only an empty
     * directory can be deleted. The first failed child ends the walk with false; a null or
     * non-existent path returns false. Example: dir/a and dir/b/c are removed as a, c, b, then
     * dir, with sibling order following list().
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
     * Decodes the token with JWTUtils and parses the result into a UserModel with Gson; any
     * exception is printed and leaves userModel null, which onActivityCreated treats as a logout.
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
     * For each coin and each dashboard entry with a non-empty name, a case-insensitive symbol
     * match marks the coin present. A match whose entry status is true also sets selected and
     * status and redraws the list. Example: coin "ETH" and entry {symbol "eth", status true} end
     * up present, selected and status true.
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
                            addWalletListAdapter.notifyDataSetChanged();
                            shimmerFrameLayout.stopShimmer();
                        }

                    }
                }
            }
        }
    }

    /**
     * Returns the live list rather than a copy, so callers see the flags set by setSelectedData;
     * it is empty until the coin reply has been handled.
     */
    public ArrayList<CoinDetail> getCoinDetailsfromWallet() {
        return coinDetails;
    }

    private void onSuccess() {
    }

    private void onError(Throwable t) {
    }


}
