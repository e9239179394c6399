/*
 * Imports an existing wallet, either from a keystore and its password or from a raw private key.
 * Each path generates a new password, has the repository import under it, saves that password
 * through the savePassword transformer, and delivers the wallet on the Android main thread.
 */
package com.jalnobex.tylsinmcwalet.interact;

import com.jalnobex.tylsinmcwalet.entity.Wallet;
import com.jalnobex.tylsinmcwalet.interact.rx.operator.Operators;
import com.jalnobex.tylsinmcwalet.repository.PasswordStore;
import com.jalnobex.tylsinmcwalet.repository.WalletRepositoryType;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ImportWalletInteract {
    private final WalletRepositoryType walletRepository;
    private final PasswordStore passwordStore;

    public ImportWalletInteract(
            WalletRepositoryType walletRepository,
            PasswordStore passwordStore) {
        this.walletRepository = walletRepository;
        this.passwordStore = passwordStore;
    }

    /**
     * Import a keystore into a wallet protected by a generated password
     */
    public Single<Wallet> importKeystore(String store, String password) {
        // The caller's password only unlocks the incoming keystore; the stored wallet is protected
        // by newPassword, which is what savePassword records.
        return passwordStore.generatePassword()
                .flatMap(newPassword -> walletRepository.importKeystoreToWallet(store, password, newPassword)
                        .compose(Operators.savePassword(passwordStore, walletRepository, newPassword)))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same flow as importKeystore, but a raw key needs no unlocking, so only the generated
     * password is involved.
     */
    public Single<Wallet> importPrivateKey(String privateKey) {
        return passwordStore.generatePassword()
                .flatMap(password -> walletRepository.importPrivateKeyToWallet(privateKey, password)
                        .compose(Operators.savePassword(passwordStore, walletRepository, password)))
                .observeOn(AndroidSchedulers.mainThread());
    }

}
