/*
 * Dagger module that assembles the wallets screen's view-model factory from six interactors, each
 * built here from the wallet repository and, for create, delete and export, the password store
 * too. Dagger fills the factory's parameters by calling the other provide methods of this module.
 * WalletRepositoryType and PasswordStore must be bound by another module in the graph.
 */
package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.interact.CreateWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.DeleteWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.ExportWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.FetchWalletsInteract;
import com.jalnobex.tylsinmcwalet.interact.FindDefaultWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.SetDefaultWalletInteract;
import com.jalnobex.tylsinmcwalet.repository.PasswordStore;
import com.jalnobex.tylsinmcwalet.repository.WalletRepositoryType;
import com.jalnobex.tylsinmcwalet.viewmodel.WalletsViewModelFactory;

import dagger.Module;
import dagger.Provides;

/**
 * No scope annotations, so every injection gets fresh interactor and factory objects.
 */
@Module
public class AccountsManageModule {
    @Provides
    WalletsViewModelFactory provideAccountsManageViewModelFactory(
            CreateWalletInteract createWalletInteract,
            SetDefaultWalletInteract setDefaultWalletInteract,
            DeleteWalletInteract deleteWalletInteract,
            FetchWalletsInteract fetchWalletsInteract,
            FindDefaultWalletInteract findDefaultWalletInteract,
            ExportWalletInteract exportWalletInteract) {
        // Passes the six interactors in the order of the factory constructor's parameters.
        return new WalletsViewModelFactory(createWalletInteract, setDefaultWalletInteract, deleteWalletInteract,
                fetchWalletsInteract, findDefaultWalletInteract, exportWalletInteract);
    }

    /**
     * Create, delete and export also take PasswordStore; the other three need only the repository.
     */
    @Provides
    CreateWalletInteract provideCreateAccountInteract(WalletRepositoryType accountRepository, PasswordStore passwordStore) {
        return new CreateWalletInteract(accountRepository, passwordStore);
    }

    @Provides
    SetDefaultWalletInteract provideSetDefaultAccountInteract(WalletRepositoryType accountRepository) {
        return new SetDefaultWalletInteract(accountRepository);
    }

    @Provides
    DeleteWalletInteract provideDeleteAccountInteract(WalletRepositoryType accountRepository, PasswordStore store) {
        return new DeleteWalletInteract(accountRepository, store);
    }

    @Provides
    FetchWalletsInteract provideFetchAccountsInteract(WalletRepositoryType accountRepository) {
        return new FetchWalletsInteract(accountRepository);
    }

    /**
     * ConfirmationModule provides the same type, so installing both modules in one component is a
     * duplicate binding error in Dagger.
     */
    @Provides
    FindDefaultWalletInteract provideFindDefaultAccountInteract(WalletRepositoryType accountRepository) {
        return new FindDefaultWalletInteract(accountRepository);
    }

    @Provides
    ExportWalletInteract provideExportWalletInteract(WalletRepositoryType walletRepository, PasswordStore passwordStore) {
        return new ExportWalletInteract(walletRepository, passwordStore);
    }
}
