/*
 * Wallet storage, lookup, password-protected key operations and the raw balance, each returned as
 * an RxJava Single or Completable.
 */
package com.jalnobex.tylsinmcwalet.repository;

import com.jalnobex.tylsinmcwalet.entity.Wallet;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.math.BigInteger;

public interface WalletRepositoryType {
    Single<Wallet[]> fetchWallets();
    Single<Wallet> findWallet(String address);
    Single<Wallet> createWallet(String password);
    Single<Wallet> importKeystoreToWallet(String store, String password, String newPassword);
    Single<Wallet> importPrivateKeyToWallet(String privateKey, String newPassword);
    Single<String> exportWallet(Wallet wallet, String password, String newPassword);
    /**
     * SavePasswordOperator calls this to remove a wallet whose password could not be stored.
     */
    Completable deleteWallet(String address, String password);
    Completable setDefaultWallet(Wallet wallet);
    Single<Wallet> getDefaultWallet();
    /**
     * Raw amount in wei; GetDefaultWalletBalance converts it for display.
     */
    Single<BigInteger> balanceInWei(Wallet wallet);
}
