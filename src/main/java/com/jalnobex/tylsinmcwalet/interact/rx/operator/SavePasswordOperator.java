/*
 * A SingleTransformer, applied with compose, that runs PasswordStore.setPassword after upstream
 * emits a wallet and passes that same wallet on only once storing completes.
 */
package com.jalnobex.tylsinmcwalet.interact.rx.operator;

import com.jalnobex.tylsinmcwalet.entity.Wallet;
import com.jalnobex.tylsinmcwalet.repository.PasswordStore;
import com.jalnobex.tylsinmcwalet.repository.WalletRepositoryType;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

/**
 * Stores the password for the emitted wallet; if that fails, deletes the wallet and emits the
 * storing error.
 */
public class SavePasswordOperator implements SingleTransformer<Wallet, Wallet> {
    private final PasswordStore passwordStore;
    private final WalletRepositoryType walletRepository;
    private final String password;

    public SavePasswordOperator(PasswordStore passwordStore, WalletRepositoryType walletRepository, String password) {
        this.passwordStore = passwordStore;
        this.walletRepository = walletRepository;
        this.password = password;
    }

    @Override
    public SingleSource<Wallet> apply(Single<Wallet> upstream) {
        // The rollback deletes with the same password given here.
        // AccountKeystoreService.deleteAccount must decrypt the account with that password before
        // it removes the file. If storing fails, toSingle never emits the wallet.
        return upstream.flatMap(wallet -> passwordStore.setPassword(wallet, password)
                .onErrorResumeNext(error -> walletRepository.deleteWallet(wallet.address, password)
                        .lift(Operators.completableErrorProxy(error)))
                .toSingle(() -> wallet));
    }
}
