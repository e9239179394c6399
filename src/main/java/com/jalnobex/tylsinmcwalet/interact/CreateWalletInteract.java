/*
 * Creates a wallet under a freshly generated password, stores that password, and checks that the
 * wallet can be unlocked before handing it out. create chains generatePassword, createWallet, the
 * savePassword transformer and passwordVerification, and nothing runs until the Single is
 * subscribed.
 */
package com.jalnobex.tylsinmcwalet.interact;

import com.jalnobex.tylsinmcwalet.entity.Wallet;
import com.jalnobex.tylsinmcwalet.interact.rx.operator.Operators;
import com.jalnobex.tylsinmcwalet.repository.PasswordStore;
import com.jalnobex.tylsinmcwalet.repository.WalletRepositoryType;

import io.reactivex.Single;

public class CreateWalletInteract {
    private final WalletRepositoryType walletRepository;
    private final PasswordStore passwordStore;

    public CreateWalletInteract(
            WalletRepositoryType walletRepository,
            PasswordStore passwordStore) {
        this.walletRepository = walletRepository;
        this.passwordStore = passwordStore;
    }

    /**
     * Create a new wallet protected by a generated password
     */
    public Single<Wallet> create() {
        return passwordStore.generatePassword()
                .flatMap(secured -> walletRepository.createWallet(secured)
                        .compose(Operators.savePassword(passwordStore, walletRepository, secured))
                        .flatMap(account -> passwordVerification(account, secured)));
    }

    /**
     * Reads the stored password back and exports the wallet with it, then finds the wallet again
     * by address. If any step errors, the wallet is deleted using the generated password. That
     * deletion is lifted through completableErrorProxy with the original error, and toSingle emits
     * the wallet only if that Completable completes.
     */
    private Single<Wallet> passwordVerification(Wallet wallet, String secured) {
        return passwordStore.getPassword(wallet)
                .flatMap(password -> walletRepository.exportWallet(wallet, password, password)
                        .flatMap(keystore -> walletRepository.findWallet(wallet.address)))
                .onErrorResumeNext(error -> walletRepository.deleteWallet(wallet.address, secured)
                        .lift(Operators.completableErrorProxy(error))
                        .toSingle(() -> wallet));
    }
}
