/*
 * Factory for the Rx operators shared by the wallet interactors.
 */
package com.jalnobex.tylsinmcwalet.interact.rx.operator;

import com.jalnobex.tylsinmcwalet.entity.Wallet;
import com.jalnobex.tylsinmcwalet.repository.PasswordStore;
import com.jalnobex.tylsinmcwalet.repository.WalletRepositoryType;

import io.reactivex.CompletableOperator;
import io.reactivex.SingleTransformer;

public class Operators {
    /**
     * Wraps a wallet Single with SavePasswordOperator, built from the store, repository and
     * password given here; used after a wallet is created or imported.
     */
    public static SingleTransformer<Wallet, Wallet> savePassword(PasswordStore passwordStore,
                                                                 WalletRepositoryType walletRepositoryType, String password) {
        return new SavePasswordOperator(passwordStore, walletRepositoryType, password);
    }
    /**
     * Builds an operator holding the given error, for lifting onto a Completable, as
     * CreateWalletInteract does after deleting a wallet.
     */
    public static CompletableOperator completableErrorProxy(Throwable error) {
        return new CompletableErrorProxyOperator(error);
    }
}
