/*
 * Builds an AddTokenViewModel for ViewModelProvider, passing it the add-token and default-wallet
 * interactors given to this factory's constructor.
 */
package com.jalnobex.tylsinmcwalet.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.jalnobex.tylsinmcwalet.interact.AddTokenInteract;
import com.jalnobex.tylsinmcwalet.interact.FindDefaultWalletInteract;

public class AddTokenViewModelFactory implements ViewModelProvider.Factory {


    private final AddTokenInteract addTokenInteract;
    private final FindDefaultWalletInteract findDefaultWalletInteract;

    public AddTokenViewModelFactory(AddTokenInteract addTokenInteract, FindDefaultWalletInteract findDefaultWalletInteract) {
        this.addTokenInteract = addTokenInteract;
        this.findDefaultWalletInteract = findDefaultWalletInteract;
    }

    @Override
    public @NonNull
    <T extends ViewModel> T create(@NonNull Class<T> modelClass)
    {
        // The requested modelClass is not checked. Each call builds a fresh AddTokenViewModel that
        // shares the same interactor instances, and casts it unchecked to T.
        return (T) new AddTokenViewModel(addTokenInteract, findDefaultWalletInteract);
    }

}
