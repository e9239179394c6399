/*
 * Keeps three interactors and passes them, in the view model's constructor order, to a new
 * ImportWalletViewModel on each create call, whatever modelClass asks for.
 */
package com.jalnobex.tylsinmcwalet.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.jalnobex.tylsinmcwalet.interact.FetchWalletsInteract;
import com.jalnobex.tylsinmcwalet.interact.FindDefaultWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.ImportWalletInteract;

public class ImportWalletViewModelFactory implements ViewModelProvider.Factory {

    private final ImportWalletInteract importWalletInteract;
    private final FetchWalletsInteract fetchWalletsInteract;
    private final FindDefaultWalletInteract findDefaultWalletInteract;

    public ImportWalletViewModelFactory(
            ImportWalletInteract importWalletInteract,
            FetchWalletsInteract fetchWalletsInteract,
            FindDefaultWalletInteract findDefaultWalletInteract
    ) {
        this.importWalletInteract = importWalletInteract;
        this.fetchWalletsInteract = fetchWalletsInteract;
        this.findDefaultWalletInteract = findDefaultWalletInteract;
    }

    @Override
    public @NonNull
    <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Each new instance starts its wallet fetch and default-wallet lookup in its constructor,
        // so every create call sets off that chain again with the same shared interactors.
        return (T) new ImportWalletViewModel(importWalletInteract, fetchWalletsInteract, findDefaultWalletInteract);
    }
}
