/*
 * Declares transaction operations for a wallet: sending returns one string, listing emits arrays
 * of transactions, and a hash lookup returns a Maybe that may complete with no value.
 */
package com.jalnobex.tylsinmcwalet.repository;

import com.jalnobex.tylsinmcwalet.entity.Transaction;
import com.jalnobex.tylsinmcwalet.entity.Wallet;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.math.BigInteger;

public interface TransactionRepositoryType {

    Single<String> createTransaction(Wallet from, String toAddress, BigInteger subunitAmount, BigInteger gasPrice, BigInteger gasLimit, byte[] data, String password);
    Observable<Transaction[]> fetchTransaction(Wallet wallet);
    Maybe<Transaction> findTransaction(Wallet wallet, String hash);
}
