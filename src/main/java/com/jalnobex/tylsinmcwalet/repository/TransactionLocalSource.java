/*
 * Local cache of a wallet's transactions, with an asynchronous fetch, a synchronous bulk put, and
 * a clear that takes no wallet argument.
 */
package com.jalnobex.tylsinmcwalet.repository;

import com.jalnobex.tylsinmcwalet.entity.Transaction;
import com.jalnobex.tylsinmcwalet.entity.Wallet;

import io.reactivex.Single;

public interface TransactionLocalSource {
    Single<Transaction[]> fetchTransaction(Wallet wallet);
    void putTransactions(Wallet wallet, Transaction[] transactions);
    void clear();
}
