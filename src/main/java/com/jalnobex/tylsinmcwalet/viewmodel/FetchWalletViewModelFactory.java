/*
 * Hands the FetchWalletsInteract given at construction to a new FetchWalletViewModel on each
 * create call. Sitting in the same package lets it reach that view model's package-private
 * constructor.
 */
package com.jalnobex.tylsinmcwalet.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.jalnobex.tylsinmcwalet.interact.FetchWalletsInteract;

public class FetchWalletViewModelFactory implements ViewModelProvider.Factory {
    private final FetchWalletsInteract fetchWalletsInteract;

    public FetchWalletViewModelFactory(FetchWalletsInteract fetchWalletsInteract) {
        this.fetchWalletsInteract = fetchWalletsInteract;
    }

    @Override
    public @NonNull
    <T extends ViewModel> T create(@NonNull Class<T> modelClass)
    {
        // modelClass is not checked; the result is cast unchecked to T.
        return (T) new FetchWalletViewModel(fetchWalletsInteract);
    }
}
