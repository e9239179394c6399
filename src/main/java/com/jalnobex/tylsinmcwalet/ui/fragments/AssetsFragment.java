/*
 * Shows the user's wallets as a coin list, a total value and a pie chart of each coin's share of
 * that total. onCreateView binds the views. initComponent then sets up the list and the chart and
 * starts observing the local wallet table, and each emission rebuilds the list, the total and the
 * pie. The user comes from the decoded app token. onResume loads dashboard data from the server
 * when a network exists, replacing the stored wallets, and otherwise falls back to the local
 * table. A missing user or an unreadable server reply logs the user out through onAccountDeleted,
 * which clears the session, the cache and the local stores and restarts at LandingActivity.
 */
package com.jalnobex.tylsinmcwalet.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.gson.Gson;
import com.jalnobex.tylsinmcwalet.App;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.CoinDashBoardModel;
import com.jalnobex.tylsinmcwalet.data.models.CoinDashboardLocalModel;
import com.jalnobex.tylsinmcwalet.data.models.CoinPercentageModel;
import com.jalnobex.tylsinmcwalet.data.models.StatusModel;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.data.networks.ApiClient;
import com.jalnobex.tylsinmcwalet.data.networks.ApiInterface;
import com.jalnobex.tylsinmcwalet.eventListners.chatHandlers.ChatEventHandler;
import com.jalnobex.tylsinmcwalet.repository.localRepo.chatBoxRepo.ChatboxLocalStorage;
import com.jalnobex.tylsinmcwalet.repository.localRepo.contactRepo.ContactsLocalStorage;
import com.jalnobex.tylsinmcwalet.ui.activities.AddWalletActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.BottomNavigationActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.LandingActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.TranscationActivity;
import com.jalnobex.tylsinmcwalet.ui.adapter.CoinListAdapter;
import com.jalnobex.tylsinmcwalet.ui.adapter.CoinPercentageAdapter;
import com.jalnobex.tylsinmcwalet.utils.Constants;
import com.jalnobex.tylsinmcwalet.utils.HelperMethods;
import com.jalnobex.tylsinmcwalet.utils.JWTUtils;
import com.jalnobex.tylsinmcwalet.utils.RecyclerItemClickListener;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;
import com.jalnobex.tylsinmcwalet.viewmodel.ChatMessegesViewModel;
import com.jalnobex.tylsinmcwalet.viewmodel.CoinsViewModel;
import com.shashank.sony.fancytoastlib.FancyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssetsFragment extends Fragment implements View.OnClickListener, OnChartValueSelectedListener, RecyclerItemClickListener.OnItemClickListener {
    /**
     * ButterKnife binds these views in onCreateView, and onDestroy releases them through unbinder.
     * They are null before binding.
     */
    @BindView(R.id.totalBalance)
    TextView textViewTotalAmount;
    @BindView(R.id.recyclreViewCoinDetails)
    RecyclerView recyclerViewCoinDetails;

    private Unbinder unbinder;

    private RecyclerView.LayoutManager layoutManager;
    private CoinListAdapter coinListAdapter;
    private CoinPercentageAdapter coinPercentageAdapter;
    private SessionManager sessionManager;
    private UserModel userModel;
    /**
     * Pie slices. setCoinPercentages clears and refills them and createCircle draws them.
     */
    private ArrayList<CoinPercentageModel> coinPercentageModels;
    /**
     * CoinListAdapter wraps this same list, so the list is changed in place and followed by
     * notifyDataSetChanged rather than being replaced.
     */
    private ArrayList<CoinDashBoardModel> coinsListModels;
    private HelperMethods helperMethods;
    private BottomNavigationActivity activity;

    @BindView(R.id.btnAddWallet)
    ImageView btnAddWallet;

    @BindView(R.id.chart1)
    PieChart mChart;
    private static final String TAG = "AssetsFragment";
    //    Pie chart
    private int[] color = {
            R.color.black,
            R.color.cardgreen,
            R.color.cardred,
            R.color.light_blue,
            R.color.red,
            R.color.lightgreen
    };
    boolean isFetched = false;
    private ApiInterface apiService;
    private CoinsViewModel coinsViewModel;

    /**
     * Rows last received from the local wallet table by the observer in fetchDBCoins.
     */
    List<CoinDashboardLocalModel> coinDashboardLocalModelList;
    /**
     * Holds each row as it is inserted into the local table in onResume.
     */
    CoinDashboardLocalModel coinDashboardLocalModel;
    private ChatMessegesViewModel chatMessegesViewModel;
    private CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Recursively delete a file or directory
     *
     * @param dir file or directory to delete
     * @return status
     */
    private static boolean deleteDir(File dir) {
        // Deletes the children before the directory itself, since a non-empty directory cannot be
        // removed. The first failure stops the walk and returns false. For a directory listing
        // file a and then subdirectory b holding c, the deletion order is a, c, b and then the
        // directory.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                boolean success = deleteDir(new File(dir, child));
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
     * Delete Cache of an Application
     *
     * @param context application Context
     */
    private static void deleteCache(Context context) {
        // Errors are printed and swallowed, so logging out goes on even if the cache is not
        // cleared.
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @SuppressLint("WrongConstant")
    private void initComponent() {
        // Both adapters wrap the list objects made in onCreateView, so this must run after those
        // lists exist.
        coinPercentageAdapter = new CoinPercentageAdapter(getActivity(), coinPercentageModels);
        coinListAdapter = new CoinListAdapter(getActivity(), coinsListModels);
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerViewCoinDetails.setLayoutManager(layoutManager);
        recyclerViewCoinDetails.setAdapter(coinListAdapter);
        btnAddWallet.setOnClickListener(this);
//        pie chart
        mChart.setNoDataText("No Data to display");
        mChart.getLegend().setEnabled(false);
        // Context.getColor exists only from Android M on. Older versions use the deprecated
        // Resources.getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mChart.setHoleColor(getActivity().getColor(R.color.colorPrimaryDark));
            mChart.setCenterTextColor(getActivity().getColor(R.color.black));
        } else {
            mChart.setHoleColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
            mChart.setCenterTextColor(getActivity().getResources().getColor(R.color.black));
        }
        mChart.setCenterText(generateCenterSpannableText());
        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(5, 5, 5, 5);
        mChart.setDrawHoleEnabled(true);
        // A 75 percent hole leaves a ring with the "Total Assets" text in its middle.
        mChart.setHoleRadius(75f);
        mChart.setUsePercentValues(false);
        // Animates the slices in over 3.5 seconds.
        mChart.animateY(3500);
        mChart.setOnChartValueSelectedListener(this);
        // Taps on list rows reach onItemClick with the row's position.
        recyclerViewCoinDetails.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerViewCoinDetails, this));
        // Observes stored wallets, so cached data shows before the server answers.
        fetchDBCoins();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposable.dispose();
        unbinder.unbind();
    }

    private void setUserModel() {
        try {
            // The app's stored token is decoded to JSON and mapped to UserModel. On any failure
            // userModel stays null, which onResume treats as a logged-out user.
            String jsonData = JWTUtils.decoded(((App) getActivity().getApplication()).getJsonData());
            userModel = new Gson().fromJson(jsonData, UserModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createCircle() {
        // Builds one slice per percentage model, in list order, so slice i gets the color for
        // position i, as in setCoinPercentages.
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        for (int i = 0; i < coinPercentageModels.size(); i++) {
            entries.add(new PieEntry((float) coinPercentageModels.get(i).getPercentageDouble(),
                    "",
                    getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp)));
            colors.add(getResources().getColor(getCircleColor(i)));
        }

        // An empty list still gets one color, so the data set always has at least one. This
        // happens on the first call from onCreateView.
        if (colors.size() <= 0) {
            colors.add(getResources().getColor(getCircleColor(0)));
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(0f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        // setUsePercentValues is false, so the values stay the computed percentages and
        // PercentFormatter only appends the sign.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        // This overrides the white set above. The transparent color hides the slice value labels.
        data.setValueTextColor(Color.TRANSPARENT);
        mChart.setData(data);
        // undo all highlights
        mChart.highlightValues(null);
        // Redraws the chart with the new data.
        mChart.invalidate();
    }

    private SpannableString generateCenterSpannableText() {
        SpannableString s = new SpannableString("Total Assets");
        // The span from 0 to 12 covers all of "Total Assets". A relative size of 1f keeps the text
        // at its normal size.
        s.setSpan(new RelativeSizeSpan(1f), 0, 12, 0);
        return s;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // A selection only logs the value, index and data set index. Nothing else reacts to it.
        if (e == null)
            return;
        Log.i("VAL SELECTED",
                "Value: " + e.getY() + ", index: " + h.getX()
                        + ", DataSet index: " + h.getDataSetIndex());
    }

    @Override
    public void onNothingSelected() {
        Log.i("PieChart", "nothing selected");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assets, container, false);
        sessionManager = new SessionManager(getActivity());
        // Binding must come before initComponent touches the views.
        unbinder = ButterKnife.bind(this, view);
        helperMethods = new HelperMethods(getActivity());
        apiService = ApiClient.getClient().create(ApiInterface.class);
        chatMessegesViewModel = ViewModelProviders.of(this).get(ChatMessegesViewModel.class);
        // The lists are created before initComponent wraps them in adapters. setUserModel runs
        // before onResume reads userModel.
        coinPercentageModels = new ArrayList<>();
        coinsListModels = new ArrayList<>();
        // The host must be a BottomNavigationActivity, or this cast throws.
        activity = (BottomNavigationActivity) getActivity();
        initComponent();
        setUserModel();
        // Draws the chart from the still-empty percentage list.
        createCircle();
        helperMethods.changeTopbarColor(R.color.colorPrimaryDark);
        return view;
    }

    private double getSum() {
        double sum = 0;
        for (int j = 0; j < coinsListModels.size(); j++) {
            // Adds amount times price over the shown coins. Coins worth 2 × 10 and 5 × 4 give 40,
            // and an empty list gives 0.
            sum += coinsListModels.get(j).getAmount() * coinsListModels.get(j).getPrice();
        }
        return sum;
    }

    private int getCircleColor(int pos) {
        // Positions past the six-entry color array are halved until they fit. For example, 7
        // becomes 3, and 13 becomes 6 and then 3, both light_blue. The result is a color resource
        // id, so callers turn it into a color with getColor.
        if (pos >= color.length) {
            return getCircleColor(pos / 2);
        }
        return color[pos];
    }

    private void fetchDBCoins() {
        // ViewModelProviders gives this fragment one CoinsViewModel, which onResume and
        // onAccountDeleted also use.
        coinsViewModel = ViewModelProviders.of(this).get(CoinsViewModel.class);
        // Runs on each change of the wallet table while the fragment is at least started. It
        // rebuilds the list from scratch every time.
        coinsViewModel.getAllWallets().observe(this, coinDashboardLocalModels -> {
            this.coinDashboardLocalModelList = coinDashboardLocalModels;
            coinsListModels.clear();
            for (CoinDashboardLocalModel coinDashboardLocalModel : coinDashboardLocalModelList) {
                // Only coins with status true are shown. The symbol match is case-sensitive, so
                // only "Abbc" goes first, and a later match would go in front of an earlier one.
                if (coinDashboardLocalModel.getStatus()) {
                    // Make ABBC the top item
                    if (coinDashboardLocalModel.getSymbol().equals("Abbc")) {
                        coinsListModels.add(
                                0,
                                new CoinDashBoardModel(coinDashboardLocalModel.getName(),
                                        coinDashboardLocalModel.getSymbol(),
                                        coinDashboardLocalModel.getImage(),
                                        coinDashboardLocalModel.getAmount(),
                                        coinDashboardLocalModel.getPrice(),
                                        coinDashboardLocalModel.getStatus(),
                                        coinDashboardLocalModel.getExplorerLink()));
                    } else {
                        coinsListModels.add(new CoinDashBoardModel(coinDashboardLocalModel.getName(),
                                coinDashboardLocalModel.getSymbol(),
                                coinDashboardLocalModel.getImage(),
                                coinDashboardLocalModel.getAmount(),
                                coinDashboardLocalModel.getPrice(),
                                coinDashboardLocalModel.getStatus(),
                                coinDashboardLocalModel.getExplorerLink()));
                    }


                }
            }
            // Locale.ENGLISH keeps a dot as the decimal separator. A sum of 40 shows as the
            // currency sign, a space and 40.0000.
            textViewTotalAmount.setText(String.format(Locale.ENGLISH, "%s %.4f", sessionManager.getCurrencySign(), getSum()));
            coinListAdapter.notifyDataSetChanged();
            // Slices are recomputed here, after the list and the total.
            setCoinPercentages();
        });

    }

    /**
     * One pie slice per coin shown: its share of the total value, colored by position.
     */
    private void setCoinPercentages() {
        coinPercentageModels.clear();
        double sum = getSum();
        for (int i = 0; i < coinsListModels.size(); i++) {
            CoinDashBoardModel coin = coinsListModels.get(i);
            // A zero total gives every coin 0 rather than dividing by zero. With a total of 40, a
            // coin worth 20 gets 50.
            double percentage = sum > 0 ? coin.getAmount() * coin.getPrice() * 100 / sum : 0;
            // The slice color follows list position through getCircleColor, the same way as in
            // createCircle.
            coinPercentageModels.add(new CoinPercentageModel(coin.getSymbol(), percentage, getCircleColor(i)));
        }
        createCircle();
    }

    /**
     * Check is network connection activated
     *
     * @return status
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // Any active network counts as connected. Whether the server can be reached is left to the
        // request.
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Perform on Account Delete
     */
    private void onAccountDeleted() {
        // The session is reset first so the user counts as logged out. Then the cache and the
        // local wallet and chat tables are cleared.
        sessionManager.setLoggined(false);
        sessionManager.setKeyUserId("");
        deleteCache(getContext());
        coinsViewModel.deleteAll();
        chatMessegesViewModel.deleteAll();
        Intent i = new Intent(getActivity(), LandingActivity.class);
        // These flags end the current task and start LandingActivity as the root of a new one, so
        // Back cannot return here.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ChatEventHandler.getInstance().cleanUpChatAdded();
        ChatEventHandler.getInstance().cleanUpChildAdded();
        ChatEventHandler.getInstance().cleanUpChildUpdate();
        // Both stores are cleared asynchronously, with results observed on the main thread. They
        // go to the empty onSuccess and onError, so failures are ignored.
        ChatboxLocalStorage.getInstance().clearDB().observeOn(AndroidSchedulers.mainThread()).subscribe(this::onSuccess, this::onError);
        ContactsLocalStorage.getInstance().clearDB().observeOn(AndroidSchedulers.mainThread()).subscribe(this::onSuccess, this::onError);
        // The socket is closed, then LandingActivity is started and this activity finished.
        App.the().getSocketService().close();
        startActivity(i);

        getActivity().finish();
    }

    private void onSuccess() {
    }

    private void onError(Throwable error) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAddWallet:
                startActivity(new Intent(getContext(), AddWalletActivity.class));
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getContext(), TranscationActivity.class);
        // The tapped coin is kept in the static Constants.coinPosition. It is also sent as an
        // extra with the whole list and its symbol.
        Constants.coinPosition = coinsListModels.get(position);
        intent.putExtra("coinsModel", coinsListModels);
        // REORDER_TO_FRONT brings an existing TranscationActivity forward instead of starting
        // another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("CoinDetails", coinsListModels.get(position));
        intent.putExtra("coinSymbol", coinsListModels.get(position).getSymbol());
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // A token that could not be read gives no user id; it is taken like an unreadable
        // dashboard reply below.
        if (userModel == null) {
            onAccountDeleted();
            return;
        }
        // Online, the server reply is used. Offline, fetchDBCoins observes the local table again.
        if (isNetworkConnected()) {
            final String jsonData = App.the().getJsonData();
            // Sends the raw stored token with the currency symbol and the user id. Retrofit's
            // enqueue delivers the reply on the main thread.
            apiService.getDashBoardData2(sessionManager.getCurrencySymbol(), userModel.getId(), jsonData).enqueue(new Callback<StatusModel>() {
                @Override
                public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                    // A non-successful HTTP reply changes nothing on screen.
                    if (response.isSuccessful()) {
                        try {
                            StatusModel statusModel = response.body();
                            CoinDashBoardModel model = new CoinDashBoardModel();
                            // The local table is emptied before the reply is written, so the
                            // stored wallets mirror the latest reply.
                            coinsViewModel.deleteAll();
                            coinsListModels.clear();
                            coinPercentageModels.clear();
                            // A null body or null data throws NullPointerException here, and the
                            // outer catch turns that into a logout.
                            coinsListModels.addAll(statusModel.getData());
                            for (int i = 0; i < coinsListModels.size(); i++) {
                                try {
                                    // Only coins with status true are stored. A
                                    // NullPointerException while handling one coin skips just that
                                    // coin and logs it.
                                    if (coinsListModels.get(i).getStatus()) {
                                        model.setSymbol(coinsListModels.get(i).getSymbol());
                                        model.setName(coinsListModels.get(i).getName());
                                        model.setImage(coinsListModels.get(i).getImage());
                                        model.setStatus(coinsListModels.get(i).getStatus());
                                        model.setPrice(coinsListModels.get(i).getPrice());
                                        model.setAmount(coinsListModels.get(i).getAmount());
                                        model.setExplorerLink(coinsListModels.get(i).getExplorerLink());
                                        coinDashboardLocalModel = new CoinDashboardLocalModel(coinsListModels.get(i).getName(),
                                                coinsListModels.get(i).getSymbol(),
                                                coinsListModels.get(i).getImage(),
                                                coinsListModels.get(i).getAmount(),
                                                coinsListModels.get(i).getPrice(),
                                                coinsListModels.get(i).getStatus(),
                                                coinsListModels.get(i).getExplorerLink());
                                        coinsViewModel.insert(coinDashboardLocalModel);
                                    }
                                } catch (NullPointerException e) {
                                    Log.e("aladdinmc", "onResponse: Missing Index Bypassed");
                                }

                            }
                            // The list shows every coin in the reply, including those with status
                            // false. Pie slices are not rebuilt in this path.
                            textViewTotalAmount.setText(String.format(Locale.ENGLISH, "%s %.4f", sessionManager.getCurrencySign(), getSum()));
                            coinListAdapter.notifyDataSetChanged();
                        } catch (NullPointerException e) {
                            // An unreadable reply is taken as a lost account and logs the user
                            // out.
                            onAccountDeleted();
                            Log.e(TAG, "onResponse: " + e.toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<StatusModel> call, Throwable t) {
                    // On failure only a toast is shown. The list is not reloaded from the database
                    // here. Once the user has left the screen there is no context and no toast.
                    if (getContext() != null)
                        FancyToast.makeText(getContext(), t.getLocalizedMessage(), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                }
            });
        } else {
            fetchDBCoins();
        }
    }
}
