package com.jalnobex.tylsinmcwalet.interact;

import com.jalnobex.tylsinmcwalet.entity.Wallet;
import com.jalnobex.tylsinmcwalet.repository.PasswordStore;
import com.jalnobex.tylsinmcwalet.repository.WalletRepositoryType;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DeleteWalletInteract {
    private final WalletRepositoryType walletRepository;
    private final PasswordStore passwordStore;

    public DeleteWalletInteract(WalletRepositoryType walletRepository, PasswordStore passwordStore) {
        this.walletRepository = walletRepository;
        this.passwordStore = passwordStore;
    }

    /**
     * Deletes the wallet with its stored password and emits the wallets that remain.
     */
    public Single<Wallet[]> delete(Wallet wallet) {
        return passwordStore.getPassword(wallet)
                .flatMapCompletable(password -> walletRepository.deleteWallet(wallet.address, password))
                .andThen(walletRepository.fetchWallets())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
