/*
 * Loads the wallet list once, when the view model is constructed, and publishes it as LiveData. A
 * failed fetch is published as an empty array, so observers get a value either way.
 */
package com.jalnobex.tylsinmcwalet.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalnobex.tylsinmcwalet.entity.Wallet;
import com.jalnobex.tylsinmcwalet.interact.FetchWalletsInteract;

public class FetchWalletViewModel extends ViewModel {

    private MutableLiveData<Wallet[]> wallets = new MutableLiveData<>();

    private final FetchWalletsInteract fetchWalletsInteract;

    FetchWalletViewModel(FetchWalletsInteract fetchWalletsInteract){
        this.fetchWalletsInteract = fetchWalletsInteract;

        // The fetch starts here, so observers that register on wallets() later still receive the
        // last posted value. postValue accepts results from any thread.
        fetchWalletsInteract.fetch()
                .subscribe(wallets::postValue, this::onError);
    }

    private void onError(Throwable throwable) {
        this.wallets.postValue(new Wallet[0]);
    }

    public LiveData<Wallet[]> wallets() {
        return wallets;
    }
}
