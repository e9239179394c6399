/*
 * Contract for building a transaction from a wallet, with amount, gas price, gas limit and data,
 * emitting a string.
 */
package com.jalnobex.tylsinmcwalet.interact;

import com.jalnobex.tylsinmcwalet.entity.Wallet;

import io.reactivex.Single;

import java.math.BigInteger;

public interface CreateTransactionInteractType {
	Single<String> create(Wallet from, String toAddress, String amount, BigInteger gasPrice,
	                      BigInteger gasLimit, String data);
}
