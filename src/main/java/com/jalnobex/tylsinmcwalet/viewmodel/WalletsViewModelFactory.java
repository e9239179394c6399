/*
 * Keeps the wallet interactors and builds WalletsViewModel instances from them; the view model's
 * constructor is package-private, so this factory, in the same package, is how a ViewModelProvider
 * obtains one. The provider calls create only when it holds no view model for the requested key,
 * so it runs once per owner rather than on every screen rotation.
 */
package com.jalnobex.tylsinmcwalet.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.jalnobex.tylsinmcwalet.interact.CreateWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.DeleteWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.ExportWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.FetchWalletsInteract;
import com.jalnobex.tylsinmcwalet.interact.FindDefaultWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.SetDefaultWalletInteract;

public class WalletsViewModelFactory implements ViewModelProvider.Factory {
    private final CreateWalletInteract createWalletInteract;
    private final SetDefaultWalletInteract setDefaultWalletInteract;
    private final DeleteWalletInteract deleteWalletInteract;
    private final FetchWalletsInteract fetchWalletsInteract;
    private final FindDefaultWalletInteract findDefaultWalletInteract;
    private final ExportWalletInteract exportWalletInteract;

    public WalletsViewModelFactory(CreateWalletInteract createWalletInteract,
                                   SetDefaultWalletInteract setDefaultWalletInteract,
                                   DeleteWalletInteract deleteWalletInteract,
                                   FetchWalletsInteract fetchWalletsInteract,
                                   FindDefaultWalletInteract findDefaultWalletInteract,
                                   ExportWalletInteract exportWalletInteract) {
        this.createWalletInteract = createWalletInteract;
        this.setDefaultWalletInteract = setDefaultWalletInteract;
        this.deleteWalletInteract = deleteWalletInteract;
        this.fetchWalletsInteract = fetchWalletsInteract;
        this.findDefaultWalletInteract = findDefaultWalletInteract;
        this.exportWalletInteract = exportWalletInteract;
    }

    @Override
    public @NonNull <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Only WalletsViewModel.class should be requested: modelClass is not checked and the cast
        // is unchecked, so any other class gets a WalletsViewModel and fails with
        // ClassCastException where the caller assigns it.
        return (T) new WalletsViewModel(createWalletInteract, setDefaultWalletInteract, deleteWalletInteract,
                fetchWalletsInteract, findDefaultWalletInteract, exportWalletInteract);
    }
}
