/*
 * Token access for a wallet: fetch emits token arrays as a stream, and addToken registers a token
 * by address, symbol and decimals.
 */
package com.jalnobex.tylsinmcwalet.repository;

import com.jalnobex.tylsinmcwalet.entity.Token;
import com.jalnobex.tylsinmcwalet.entity.Wallet;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface TokenRepositoryType {
    Observable<Token[]> fetch(String walletAddress);
    Completable addToken(Wallet wallet, String address, String symbol, int decimals);
}
