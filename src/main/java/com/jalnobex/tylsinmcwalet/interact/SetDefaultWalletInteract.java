/*
 * Marks a wallet as the default through the wallet repository. The returned Completable runs only
 * when subscribed and signals on the Android main thread.
 */
package com.jalnobex.tylsinmcwalet.interact;

import com.jalnobex.tylsinmcwalet.entity.Wallet;
import com.jalnobex.tylsinmcwalet.repository.WalletRepositoryType;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SetDefaultWalletInteract {

    private WalletRepositoryType accountRepository;
    public SetDefaultWalletInteract(WalletRepositoryType walletRepository) {
        accountRepository = walletRepository;
    }

    public Completable set(Wallet account) {
        return accountRepository
                .setDefaultWallet(account)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
