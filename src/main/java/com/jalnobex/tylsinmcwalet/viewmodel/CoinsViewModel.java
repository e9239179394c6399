/*
 * Holds the dashboard coin list for the UI. The constructor takes one LiveData from WalletsRepo
 * and getAllWallets returns that same instance. insert, update and deleteAll write through the
 * repository.
 */
package com.jalnobex.tylsinmcwalet.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.jalnobex.tylsinmcwalet.data.models.CoinDashboardLocalModel;
import com.jalnobex.tylsinmcwalet.repo.WalletsRepo;

import java.util.List;

public class CoinsViewModel extends AndroidViewModel {

    private WalletsRepo walletsRepo;
    private LiveData<List<CoinDashboardLocalModel>> coindashboardlocalModel;

    public CoinsViewModel(@NonNull Application application) {
        super(application);
        walletsRepo = new WalletsRepo(application);
        // Fetched once here, so every caller of getAllWallets observes the same LiveData instance
        // for as long as this view model lives.
        coindashboardlocalModel = walletsRepo.getAllCoins();
    }
    /**
     * Returns the coin dashboard list taken in the constructor, whatever the method name suggests.
     */
    public LiveData<List<CoinDashboardLocalModel>> getAllWallets() { return coindashboardlocalModel; }
    public void insert(CoinDashboardLocalModel coinDashboardLocalModel) { walletsRepo.insert(coinDashboardLocalModel); }
    public void update(CoinDashboardLocalModel coinDashboardLocalModel) { walletsRepo.update(coinDashboardLocalModel); }
    public void deleteAll() { walletsRepo.delete(); }
}
