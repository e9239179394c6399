package com.jalnobex.tylsinmcwalet.repository;

import com.jalnobex.tylsinmcwalet.entity.Transaction;
import com.jalnobex.tylsinmcwalet.entity.Wallet;
import com.jalnobex.tylsinmcwalet.servies.BlockExplorerClientType;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.math.BigInteger;

public class TransactionRepository implements TransactionRepositoryType {
    private final BlockExplorerClientType blockExplorerClient;

    public TransactionRepository(BlockExplorerClientType blockExplorerClient) {
        this.blockExplorerClient = blockExplorerClient;
    }

    /**
     * Signing needs the account's secp256k1 key, which no library on the class path can use.
     */
    @Override
    public Single<String> createTransaction(Wallet from, String toAddress, BigInteger subunitAmount, BigInteger gasPrice, BigInteger gasLimit, byte[] data, String password) {
        return Single.error(new UnsupportedOperationException("Signing needs a key library (org.web3j), which is not on the class path"));
    }

    @Override
    public Observable<Transaction[]> fetchTransaction(Wallet wallet) {
        return blockExplorerClient.fetchTransactions(wallet.address);
    }

    @Override
    public Maybe<Transaction> findTransaction(Wallet wallet, String hash) {
        return fetchTransaction(wallet).firstElement().flatMap(transactions -> {
            for (Transaction transaction : transactions) {
                if (transaction.hash.equals(hash)) return Maybe.just(transaction);
            }
            return Maybe.empty();
        });
    }
}
