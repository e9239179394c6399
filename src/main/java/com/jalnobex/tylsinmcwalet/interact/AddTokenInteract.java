/*
 * Adds a token record to the current default wallet. The default wallet is looked up first, then
 * passed with the token's address, symbol and decimals to the token repository. The returned
 * Completable does nothing until subscribed and completes on the Android main thread.
 */
package com.jalnobex.tylsinmcwalet.interact;

import com.jalnobex.tylsinmcwalet.repository.TokenRepositoryType;
import com.jalnobex.tylsinmcwalet.repository.WalletRepositoryType;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AddTokenInteract {
    private final WalletRepositoryType walletRepository;
    private final TokenRepositoryType tokenRepository;

    public AddTokenInteract(
            WalletRepositoryType walletRepository,
            TokenRepositoryType tokenRepository) {
        this.walletRepository = walletRepository;
        this.tokenRepository = tokenRepository;
    }

    public Completable add(String address, String symbol, int decimals) {
        return walletRepository
                .getDefaultWallet()
                .flatMapCompletable(wallet ->
                        tokenRepository.addToken(wallet, address, symbol, decimals)
                                .observeOn(AndroidSchedulers.mainThread()));

    }
}
