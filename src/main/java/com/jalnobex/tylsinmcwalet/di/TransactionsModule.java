package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.interact.DeleteWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.ExportWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.FetchTransactionsInteract;
import com.jalnobex.tylsinmcwalet.interact.FindDefaultNetworkInteract;
import com.jalnobex.tylsinmcwalet.interact.FindDefaultWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.GetDefaultWalletBalance;
import com.jalnobex.tylsinmcwalet.viewmodel.TransactionsViewModelFactory;

import dagger.Module;
import dagger.Provides;

@Module
public class TransactionsModule {
    @Provides
    TransactionsViewModelFactory provideTransactionsViewModelFactory(
            ExportWalletInteract exportWalletInteract,
            DeleteWalletInteract deleteWalletInteract,
            FindDefaultNetworkInteract findDefaultNetworkInteract,
            FindDefaultWalletInteract findDefaultWalletInteract,
            FetchTransactionsInteract fetchTransactionsInteract,
            GetDefaultWalletBalance getDefaultWalletBalance) {
        return new TransactionsViewModelFactory(exportWalletInteract, deleteWalletInteract, findDefaultNetworkInteract,
                findDefaultWalletInteract, fetchTransactionsInteract, getDefaultWalletBalance);
    }
}
