package com.jalnobex.tylsinmcwalet.interact;

import com.jalnobex.tylsinmcwalet.entity.Wallet;
import com.jalnobex.tylsinmcwalet.repository.PasswordStore;
import com.jalnobex.tylsinmcwalet.repository.TransactionRepositoryType;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigInteger;

import okio.ByteString;

public class CreateTransactionInteract implements CreateTransactionInteractType {
    private final TransactionRepositoryType transactionRepository;
    private final PasswordStore passwordStore;

    public CreateTransactionInteract(TransactionRepositoryType transactionRepository, PasswordStore passwordStore) {
        this.transactionRepository = transactionRepository;
        this.passwordStore = passwordStore;
    }

    /**
     * amount in subunits (wei), data as hex ("0x" optional) or null.
     */
    @Override
    public Single<String> create(Wallet from, String toAddress, String amount, BigInteger gasPrice, BigInteger gasLimit, String data) {
        byte[] bytes = data == null ? null : ByteString.decodeHex(data.startsWith("0x") ? data.substring(2) : data).toByteArray();
        return passwordStore.getPassword(from)
                .flatMap(password -> transactionRepository.createTransaction(from, toAddress, new BigInteger(amount), gasPrice, gasLimit, bytes, password))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
