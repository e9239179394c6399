/*
 * Supplies a TransactionsViewModelFactory to the Dagger graph. It takes six interactors from their
 * Providers and hands them to TransactionsModule.provideTransactionsViewModelFactory. The
 * constructor, or create, stores the module and the six providers. Each get() then asks every
 * provider again, in parameter order, and passes the results to the static helper, which rejects a
 * null result. Nothing is cached here, so whether callers share one factory instance depends on
 * the providers and on any scoping placed around this object.
 */
package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.interact.DeleteWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.ExportWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.FetchTransactionsInteract;
import com.jalnobex.tylsinmcwalet.interact.FindDefaultNetworkInteract;
import com.jalnobex.tylsinmcwalet.interact.FindDefaultWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.GetDefaultWalletBalance;
import com.jalnobex.tylsinmcwalet.viewmodel.TransactionsViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TransactionsModule_ProvideTransactionsViewModelFactoryFactory implements Factory<TransactionsViewModelFactory> {
    /**
     * Module instance whose provides-method builds the result; held so that every get() calls the
     * same module object.
     */
    private final TransactionsModule module;

    private final Provider<ExportWalletInteract> exportWalletInteractProvider;

    private final Provider<DeleteWalletInteract> deleteWalletInteractProvider;

    private final Provider<FindDefaultNetworkInteract> findDefaultNetworkInteractProvider;

    private final Provider<FindDefaultWalletInteract> findDefaultWalletInteractProvider;

    private final Provider<FetchTransactionsInteract> fetchTransactionsInteractProvider;

    private final Provider<GetDefaultWalletBalance> getDefaultWalletBalanceProvider;

    public TransactionsModule_ProvideTransactionsViewModelFactoryFactory(TransactionsModule module,
            Provider<ExportWalletInteract> exportWalletInteractProvider,
            Provider<DeleteWalletInteract> deleteWalletInteractProvider,
            Provider<FindDefaultNetworkInteract> findDefaultNetworkInteractProvider,
            Provider<FindDefaultWalletInteract> findDefaultWalletInteractProvider,
            Provider<FetchTransactionsInteract> fetchTransactionsInteractProvider,
            Provider<GetDefaultWalletBalance> getDefaultWalletBalanceProvider) {
        this.module = module;
        this.exportWalletInteractProvider = exportWalletInteractProvider;
        this.deleteWalletInteractProvider = deleteWalletInteractProvider;
        this.findDefaultNetworkInteractProvider = findDefaultNetworkInteractProvider;
        this.findDefaultWalletInteractProvider = findDefaultWalletInteractProvider;
        this.fetchTransactionsInteractProvider = fetchTransactionsInteractProvider;
        this.getDefaultWalletBalanceProvider = getDefaultWalletBalanceProvider;
    }

    @Override
    public TransactionsViewModelFactory get() {
        // The six provider.get() calls run left to right before the module method is called, so an
        // exception from any provider stops construction before the module is reached. Each call
        // yields whatever that provider returns at that moment.
        return provideTransactionsViewModelFactory(module, exportWalletInteractProvider.get(), deleteWalletInteractProvider.get(), findDefaultNetworkInteractProvider.get(), findDefaultWalletInteractProvider.get(), fetchTransactionsInteractProvider.get(), getDefaultWalletBalanceProvider.get());
    }

    /**
     * Static entry point that does the same as the constructor and stores the providers without
     * resolving them. No interactor is created until get() runs.
     */
    public static TransactionsModule_ProvideTransactionsViewModelFactoryFactory create(
            TransactionsModule module,
            Provider<ExportWalletInteract> exportWalletInteractProvider,
            Provider<DeleteWalletInteract> deleteWalletInteractProvider,
            Provider<FindDefaultNetworkInteract> findDefaultNetworkInteractProvider,
            Provider<FindDefaultWalletInteract> findDefaultWalletInteractProvider,
            Provider<FetchTransactionsInteract> fetchTransactionsInteractProvider,
            Provider<GetDefaultWalletBalance> getDefaultWalletBalanceProvider) {
        return new TransactionsModule_ProvideTransactionsViewModelFactoryFactory(module, exportWalletInteractProvider, deleteWalletInteractProvider, findDefaultNetworkInteractProvider, findDefaultWalletInteractProvider, fetchTransactionsInteractProvider, getDefaultWalletBalanceProvider);
    }

    /**
     * Lets a caller that already has concrete interactors build the factory directly, with no
     * Provider wrappers. get() also routes through here, so the null check applies on both paths.
     */
    public static TransactionsViewModelFactory provideTransactionsViewModelFactory(
            TransactionsModule instance, ExportWalletInteract exportWalletInteract,
            DeleteWalletInteract deleteWalletInteract,
            FindDefaultNetworkInteract findDefaultNetworkInteract,
            FindDefaultWalletInteract findDefaultWalletInteract,
            FetchTransactionsInteract fetchTransactionsInteract,
            GetDefaultWalletBalance getDefaultWalletBalance) {
        // If the module method returns null, checkNotNull throws a NullPointerException with this
        // message instead of passing null into the graph.
        return Preconditions.checkNotNull(instance.provideTransactionsViewModelFactory(exportWalletInteract, deleteWalletInteract, findDefaultNetworkInteract, findDefaultWalletInteract, fetchTransactionsInteract, getDefaultWalletBalance), "Cannot return null from a non-@Nullable @Provides method");
    }
}
