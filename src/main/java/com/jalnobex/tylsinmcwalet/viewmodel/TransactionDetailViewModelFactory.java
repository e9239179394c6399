/*
 * Holds the default-network and default-wallet interactors and passes both to a new
 * TransactionDetailViewModel on each create call, network first.
 */
package com.jalnobex.tylsinmcwalet.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.jalnobex.tylsinmcwalet.interact.FindDefaultNetworkInteract;
import com.jalnobex.tylsinmcwalet.interact.FindDefaultWalletInteract;

public class TransactionDetailViewModelFactory implements ViewModelProvider.Factory{

    private final FindDefaultNetworkInteract findDefaultNetworkInteract;
    private final FindDefaultWalletInteract findDefaultWalletInteract;


    public TransactionDetailViewModelFactory(
            FindDefaultNetworkInteract findDefaultNetworkInteract,
            FindDefaultWalletInteract findDefaultWalletInteract
    )
    {
        this.findDefaultNetworkInteract = findDefaultNetworkInteract;
        this.findDefaultWalletInteract = findDefaultWalletInteract;
    }

    @Override
    public @NonNull
    <T extends ViewModel> T create(@NonNull Class<T> modelClass)
    {
        // modelClass is ignored and the cast to T is unchecked. The same two interactor instances
        // go into every view model created here.
        return (T) new TransactionDetailViewModel(findDefaultNetworkInteract, findDefaultWalletInteract);
    }
}
