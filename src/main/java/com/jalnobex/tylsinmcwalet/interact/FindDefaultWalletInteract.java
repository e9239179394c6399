/*
 * Gets the default wallet from the wallet repository as a Single whose result or error is
 * delivered to subscribers on the Android main thread.
 */
package com.jalnobex.tylsinmcwalet.interact;

import com.jalnobex.tylsinmcwalet.entity.Wallet;
import com.jalnobex.tylsinmcwalet.repository.WalletRepositoryType;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FindDefaultWalletInteract {
    private final WalletRepositoryType walletRepository;

    public FindDefaultWalletInteract(WalletRepositoryType walletRepository) {
        this.walletRepository = walletRepository;
    }

    public Single<Wallet> find() {
        return walletRepository.getDefaultWallet().observeOn(AndroidSchedulers.mainThread());
    }
}
