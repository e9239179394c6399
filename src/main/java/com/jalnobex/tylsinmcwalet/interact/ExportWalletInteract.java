/*
 * Moves wallets in and out as keystore JSON. export reads the wallet's stored password and
 * re-encrypts the keystore under newPassword. importWallet unlocks a keystore with the current
 * user's contact number and protects the result with a generated, stored password. Both results
 * are observed on the Android main thread.
 */
package com.jalnobex.tylsinmcwalet.interact;

import com.jalnobex.tylsinmcwalet.App;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.entity.Wallet;
import com.jalnobex.tylsinmcwalet.interact.rx.operator.Operators;
import com.jalnobex.tylsinmcwalet.repository.PasswordStore;
import com.jalnobex.tylsinmcwalet.repository.WalletRepositoryType;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ExportWalletInteract {
    private final WalletRepositoryType walletRepository;
    private final PasswordStore passwordStore;
    /**
     * Set on each importWallet call from the application's user model.
     */
    private UserModel userModel;

    public ExportWalletInteract(
            WalletRepositoryType walletRepository,
            PasswordStore passwordStore) {
        this.walletRepository = walletRepository;
        this.passwordStore = passwordStore;
    }

    public Single<String> export(Wallet wallet, String newPassword) {
        return passwordStore.getPassword(wallet)
                .flatMap(oldPassword -> walletRepository.exportWallet(wallet, oldPassword, newPassword))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Import a keystore, unlocked with the user's contact number
     */
    public Single<Wallet> importWallet(String jsonStore) {
        // Read when importWallet is called, not at subscription, so the contact number is the one
        // current at that moment.
        userModel = App.the().getUserModel();
        return passwordStore.generatePassword()
                .flatMap(password -> walletRepository.importKeystoreToWallet(jsonStore, userModel.getContactno(), password)
                        .compose(Operators.savePassword(passwordStore, walletRepository, password)))
                .observeOn(AndroidSchedulers.mainThread());
    }

}
