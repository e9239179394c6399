/*
 * Keeps the three interactors it is given and passes the same instances to each
 * ConfirmationViewModel it creates; ViewModelProvider calls create only when its store has no view
 * model for the requested key.
 */
package com.jalnobex.tylsinmcwalet.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.jalnobex.tylsinmcwalet.interact.CreateTransactionInteract;
import com.jalnobex.tylsinmcwalet.interact.FetchGasSettingsInteract;
import com.jalnobex.tylsinmcwalet.interact.FindDefaultWalletInteract;

public class ConfirmationViewModelFactory implements ViewModelProvider.Factory {
    private final FindDefaultWalletInteract findDefaultWalletInteract;
    private final FetchGasSettingsInteract fetchGasSettingsInteract;
    private final CreateTransactionInteract createTransactionInteract;

    public ConfirmationViewModelFactory(FindDefaultWalletInteract findDefaultWalletInteract,
                                        FetchGasSettingsInteract fetchGasSettingsInteract,
                                        CreateTransactionInteract createTransactionInteract) {
        this.findDefaultWalletInteract = findDefaultWalletInteract;
        this.fetchGasSettingsInteract = fetchGasSettingsInteract;
        this.createTransactionInteract = createTransactionInteract;
    }

    @Override
    public @NonNull <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not read and the cast is unchecked, so this factory serves only
        // ConfirmationViewModel.class; any other class still gets a ConfirmationViewModel and
        // fails with ClassCastException where the caller assigns it.
        return (T) new ConfirmationViewModel(findDefaultWalletInteract, fetchGasSettingsInteract, createTransactionInteract);
    }
}
