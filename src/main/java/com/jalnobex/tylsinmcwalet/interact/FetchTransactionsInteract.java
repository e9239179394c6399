/*
 * Fetches a wallet's transactions from the repository as an Observable of arrays, and delivers
 * each emission to subscribers on the Android main thread.
 */
package com.jalnobex.tylsinmcwalet.interact;

import com.jalnobex.tylsinmcwalet.entity.Transaction;
import com.jalnobex.tylsinmcwalet.entity.Wallet;
import com.jalnobex.tylsinmcwalet.repository.TransactionRepositoryType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FetchTransactionsInteract {
    private final TransactionRepositoryType transactionRepository;

    public FetchTransactionsInteract(TransactionRepositoryType transactionRepository) {
        this.transactionRepository = transactionRepository;
    }

    public Observable<Transaction[]> fetch(Wallet wallet) {
        // observeOn moves only the delivery of results; where the fetch itself runs is left to the
        // repository's observable, since no subscribeOn is set here.
        return transactionRepository.fetchTransaction(wallet).observeOn(AndroidSchedulers.mainThread());
    }
}
