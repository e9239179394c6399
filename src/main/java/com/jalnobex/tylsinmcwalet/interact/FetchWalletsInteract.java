/*
 * Loads the wallets from the wallet repository as a Single whose array result or error reaches
 * subscribers on the Android main thread.
 */
package com.jalnobex.tylsinmcwalet.interact;

import com.jalnobex.tylsinmcwalet.entity.Wallet;
import com.jalnobex.tylsinmcwalet.repository.WalletRepositoryType;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FetchWalletsInteract {
    private final WalletRepositoryType walletRepository;

    public FetchWalletsInteract(WalletRepositoryType walletRepository) {
        this.walletRepository = walletRepository;
    }

    public Single<Wallet[]> fetch() {
        return walletRepository.fetchWallets().observeOn(AndroidSchedulers.mainThread());
    }
}
