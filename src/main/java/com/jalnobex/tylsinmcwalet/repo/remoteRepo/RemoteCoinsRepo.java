package com.jalnobex.tylsinmcwalet.repo.remoteRepo;

import android.app.Activity;

import com.jalnobex.tylsinmcwalet.data.models.CoinDashBoardModel;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.data.networks.ApiClient;
import com.jalnobex.tylsinmcwalet.data.networks.ApiInterface;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Lazy singleton. Setters return the static instance, so getInstance() must run first or they
 * return null.
 */
public class RemoteCoinsRepo implements RemoteServices {

    private static RemoteCoinsRepo instance;
    private static ArrayList<CoinDashBoardModel> coinDashBoardModels = new ArrayList<>();
    private static Activity context;
    private static CoinDashBoardListner coinDashBoardListner;
    private CompositeDisposable disposable = new CompositeDisposable();
    private SessionManager sessionManager;
    private static UserModel userModel;
    private static String token;
    private ApiInterface apiService;
    private static int currencyID;

    /**
     * No locking, so the first caller creates the single shared instance.
     */
    public static RemoteCoinsRepo getInstance() {
        if (instance == null) {
            instance = new RemoteCoinsRepo();
        }
        return instance;
    }

    @Override
    public RemoteCoinsRepo setContext(Activity context) {
        // The field is static, so this context is shared by every user of the repo.
        this.context = context;
        return instance;
    }

    @Override
    public ArrayList<CoinDashBoardModel> getDashBoardCoins() {
        return coinDashBoardModels;
    }

    @Override
    public void setCoinDashboardListner(CoinDashBoardListner listner, int currencyID) {
        coinDashBoardListner = listner;
        apiService = ApiClient.getClient().create(ApiInterface.class);
        this.currencyID = currencyID;
        // Ticks first after 1 s, then every 10 s, on the main thread. Each call adds one more
        // timer to the same disposable.
        disposable.add(
                Observable.interval(1000, 10000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onDataAddedListner, this::onError)
        );

    }

    @Override
    public void pushData() {
        // A listener must have been set through setCoinDashboardListner, otherwise this throws
        // NullPointerException.
        coinDashBoardListner.onCoinDashBoardAdded(getDashBoardCoins());
    }

    @Override
    public void disposeObservers() {
        // Once disposed, the CompositeDisposable disposes anything added later, so timers from
        // later calls do not run.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }


    @Override
    public void onDataAddedListner(Long aLong) {


    }

    @Override
    public void onError(Throwable throwable) {
        // Needs a listener already set, like pushData.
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
