/*
 * Dagger module for the add-token screen that builds an AddTokenInteract and a
 * FindDefaultWalletInteract from the repositories and hands both to a new
 * AddTokenViewModelFactory.
 */
package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.interact.AddTokenInteract;
import com.jalnobex.tylsinmcwalet.interact.FindDefaultWalletInteract;
import com.jalnobex.tylsinmcwalet.repository.TokenRepositoryType;
import com.jalnobex.tylsinmcwalet.repository.WalletRepositoryType;
import com.jalnobex.tylsinmcwalet.viewmodel.AddTokenViewModelFactory;

import dagger.Module;
import dagger.Provides;

@Module
public class AddTokenModule {

    /**
     * No method here has a scope annotation, so each request makes new objects.
     */
    @Provides
    AddTokenViewModelFactory addTokenViewModelFactory(
            AddTokenInteract addTokenInteract,
            FindDefaultWalletInteract findDefaultWalletInteract
    )
    {
        return new AddTokenViewModelFactory(
            addTokenInteract,
            findDefaultWalletInteract
        );
    }

    @Provides
    AddTokenInteract provideAddTokenInteract(TokenRepositoryType tokenRepository, WalletRepositoryType walletRepository) {
        // The constructor takes the wallet repository first and the token repository second, the
        // reverse of this method's parameters.
        return new AddTokenInteract(walletRepository, tokenRepository);
    }

    @Provides
    FindDefaultWalletInteract provideFindDefaultWalletInteract(WalletRepositoryType walletRepository) {
        return new FindDefaultWalletInteract(walletRepository);
    }
}
