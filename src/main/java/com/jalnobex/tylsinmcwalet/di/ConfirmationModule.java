/*
 * Dagger module for the confirmation screen. It builds the view-model factory from three
 * interactors that find the default wallet, read gas settings from the preference repository and
 * create a transaction through the transaction repository and the password store.
 */
package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.interact.CreateTransactionInteract;
import com.jalnobex.tylsinmcwalet.interact.FetchGasSettingsInteract;
import com.jalnobex.tylsinmcwalet.interact.FindDefaultWalletInteract;
import com.jalnobex.tylsinmcwalet.repository.PasswordStore;
import com.jalnobex.tylsinmcwalet.repository.PreferenceRepositoryType;
import com.jalnobex.tylsinmcwalet.repository.TransactionRepositoryType;
import com.jalnobex.tylsinmcwalet.repository.WalletRepositoryType;
import com.jalnobex.tylsinmcwalet.viewmodel.ConfirmationViewModelFactory;

import dagger.Module;
import dagger.Provides;

/**
 * Unscoped, so each injection builds new instances.
 */
@Module
public class ConfirmationModule {
    @Provides
    ConfirmationViewModelFactory provideConfirmationViewModelFactory(
            FindDefaultWalletInteract findDefaultWalletInteract,
            FetchGasSettingsInteract fetchGasSettingsInteract,
            CreateTransactionInteract createTransactionInteract) {
        return new ConfirmationViewModelFactory(findDefaultWalletInteract, fetchGasSettingsInteract, createTransactionInteract);
    }

    /**
     * AccountsManageModule binds the same type, so the two modules must not be installed in the
     * same component.
     */
    @Provides
    FindDefaultWalletInteract provideFindDefaultWalletInteract(WalletRepositoryType walletRepository) {
        return new FindDefaultWalletInteract(walletRepository);
    }

    @Provides
    FetchGasSettingsInteract provideFetchGasSettingsInteract(PreferenceRepositoryType preferenceRepository) {
        return new FetchGasSettingsInteract(preferenceRepository);
    }

    /**
     * PasswordStore must come from another module in the graph; RepositoriesModule does not
     * provide it.
     */
    @Provides
    CreateTransactionInteract provideCreateTransactionInteract(TransactionRepositoryType transactionRepository, PasswordStore passwordStore) {
        return new CreateTransactionInteract(transactionRepository, passwordStore);
    }
}
