/*
 * Dagger module that turns a wallet repository into a FetchWalletsInteract, and that interact into
 * a FetchWalletViewModelFactory. Neither method is scoped, so each call returns a new object.
 */
package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.interact.FetchWalletsInteract;
import com.jalnobex.tylsinmcwalet.repository.WalletRepositoryType;
import com.jalnobex.tylsinmcwalet.viewmodel.FetchWalletViewModelFactory;

import dagger.Provides;

@dagger.Module
public class FetchWalletModule {

    @Provides
    FetchWalletViewModelFactory provideSplashViewModelFactory(FetchWalletsInteract fetchWalletsInteract) {
        return new FetchWalletViewModelFactory(fetchWalletsInteract);
    }

    @Provides
    FetchWalletsInteract provideFetchWalletInteract(WalletRepositoryType walletRepository) {
        return new FetchWalletsInteract(walletRepository);
    }
}
