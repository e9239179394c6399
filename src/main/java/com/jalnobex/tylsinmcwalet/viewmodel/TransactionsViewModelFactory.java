/*
 * Stores six interactors and hands the same instances to each TransactionsViewModel it creates;
 * ViewModelProvider calls create only when no view model is stored for the requested key, so an
 * owner normally gets one instance that it keeps across configuration changes.
 */
package com.jalnobex.tylsinmcwalet.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.jalnobex.tylsinmcwalet.interact.DeleteWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.ExportWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.FetchTransactionsInteract;
import com.jalnobex.tylsinmcwalet.interact.FindDefaultNetworkInteract;
import com.jalnobex.tylsinmcwalet.interact.FindDefaultWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.GetDefaultWalletBalance;

public class TransactionsViewModelFactory implements ViewModelProvider.Factory {
    private final ExportWalletInteract exportWalletInteract;
    private final DeleteWalletInteract deleteWalletInteract;
    private final FindDefaultNetworkInteract findDefaultNetworkInteract;
    private final FindDefaultWalletInteract findDefaultWalletInteract;
    private final FetchTransactionsInteract fetchTransactionsInteract;
    private final GetDefaultWalletBalance getDefaultWalletBalance;

    /**
     * Every parameter type here differs, so mixing up the arguments is a compile error rather than
     * a silent swap.
     */
    public TransactionsViewModelFactory(ExportWalletInteract exportWalletInteract,
                                        DeleteWalletInteract deleteWalletInteract,
                                        FindDefaultNetworkInteract findDefaultNetworkInteract,
                                        FindDefaultWalletInteract findDefaultWalletInteract,
                                        FetchTransactionsInteract fetchTransactionsInteract,
                                        GetDefaultWalletBalance getDefaultWalletBalance) {
        this.exportWalletInteract = exportWalletInteract;
        this.deleteWalletInteract = deleteWalletInteract;
        this.findDefaultNetworkInteract = findDefaultNetworkInteract;
        this.findDefaultWalletInteract = findDefaultWalletInteract;
        this.fetchTransactionsInteract = fetchTransactionsInteract;
        this.getDefaultWalletBalance = getDefaultWalletBalance;
    }

    @Override
    public @NonNull <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is ignored and the cast is unchecked: requesting any other class still builds
        // a TransactionsViewModel, and the ClassCastException appears where the caller assigns it.
        return (T) new TransactionsViewModel(exportWalletInteract, deleteWalletInteract, findDefaultNetworkInteract,
                findDefaultWalletInteract, fetchTransactionsInteract, getDefaultWalletBalance);
    }
}
