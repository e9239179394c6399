/*
 * Polls the dashboard endpoint on a timer and pushes each fetched coin list to one listener,
 * through a singleton whose settings live mostly in static fields. Callers set the user and the
 * token, then call setCoinDashboardListner, which builds the API interface and starts the
 * interval. Each tick calls onDataAddedListner, which refills the shared list on a successful
 * reply and then calls pushData. Failures of the request or of the timer go to onError, and
 * disposeObservers stops the polling.
 */
package com.jalnobex.tylsinmcwalet.repo.remoteRepo;

import android.app.Activity;

import com.jalnobex.tylsinmcwalet.data.models.CoinDashBoardModel;
import com.jalnobex.tylsinmcwalet.data.models.StatusModel;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.data.networks.ApiClient;
import com.jalnobex.tylsinmcwalet.data.networks.ApiInterface;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoteCoinsRepo implements RemoteServices {

    private static RemoteCoinsRepo instance;
    /**
     * Shared list refilled in place on each successful fetch; getDashBoardCoins and the listener
     * receive this same object, not a copy.
     */
    private static ArrayList<CoinDashBoardModel> coinDashBoardModels = new ArrayList<>();
    private static Activity context;
    private static CoinDashBoardListner coinDashBoardListner;
    private CompositeDisposable disposable = new CompositeDisposable();
    private SessionManager sessionManager;
    private static UserModel userModel;
    private static String token;
    private ApiInterface apiService;
    private static String currencySymbol;

    public static RemoteCoinsRepo getInstance() {
        if (instance == null) {
            instance = new RemoteCoinsRepo();
        }
        return instance;
    }

    @Override
    public RemoteCoinsRepo setContext(Activity context) {
        this.context = context;
        return instance;
    }

    @Override
    public ArrayList<CoinDashBoardModel> getDashBoardCoins() {
        return coinDashBoardModels;
    }

    @Override
    public void setCoinDashboardListner(CoinDashBoardListner listner, String currencySymbol) {
        coinDashBoardListner = listner;
        apiService = ApiClient.getClient().create(ApiInterface.class);
        this.currencySymbol = currencySymbol;
        // Ticks first after 1 s, then every 10 s, on the main thread. A call replaces the timer of
        // the previous call.
        disposable.clear();
        disposable.add(
                Observable.interval(1000, 10000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onDataAddedListner, this::onError)
        );

    }

    /**
     * Hands the listener the live shared list, so it sees later refills without another call.
     */
    @Override
    public void pushData() {
        coinDashBoardListner.onCoinDashBoardAdded(getDashBoardCoins());
    }

    @Override
    public void disposeObservers() {
        // Cleared, not disposed: the singleton's CompositeDisposable must still accept the timer
        // of a later setCoinDashboardListner call.
        disposable.clear();
    }


    @Override
    public void onDataAddedListner(Long tick) {
        // Each tick fetches the dashboard in the session's currency and hands it to the listener.
        apiService.getDashBoardData2(currencySymbol, userModel.getId(), token).enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                // An unsuccessful reply or missing data leaves the previous list untouched and
                // notifies no one. The listener keeps the last good data until the next tick.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    // Clearing before addAll replaces the contents instead of appending; for
                    // example, 5 old coins and 3 fetched coins leave exactly 3.
                    coinDashBoardModels.clear();
                    coinDashBoardModels.addAll(response.body().getData());
                    pushData();
                }
            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
                // Transport failures share the timer's error path, and the listener gets only the
                // localized message.
                RemoteCoinsRepo.this.onError(t);
            }
        });
    }

    @Override
    public void onError(Throwable throwable) {
        // Handles both the interval's own error and failed requests. An error on the interval
        // stream ends that subscription.
        coinDashBoardListner.onError(throwable.getLocalizedMessage());
    }

    @Override
    public RemoteCoinsRepo setUserModel(UserModel userModel) {
        this.userModel = userModel;
        return instance;
    }

    @Override
    public RemoteCoinsRepo setToken(String newToken) {
        token = newToken;
        return instance;
    }


}
