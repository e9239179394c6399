/*
 * Per-wallet password storage with asynchronous set and get, plus generation of new passwords.
 */
package com.jalnobex.tylsinmcwalet.repository;

import com.jalnobex.tylsinmcwalet.entity.Wallet;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface PasswordStore {
    Completable setPassword(Wallet wallet, String password);
    Single<String> getPassword(Wallet wallet);
    Single<String> generatePassword();
}
