/*
 * Local storage of token info, scoped by network and wallet: put stores one token asynchronously
 * and fetch returns the stored array for that pair.
 */
package com.jalnobex.tylsinmcwalet.repository;

import com.jalnobex.tylsinmcwalet.entity.NetworkInfo;
import com.jalnobex.tylsinmcwalet.entity.TokenInfo;
import com.jalnobex.tylsinmcwalet.entity.Wallet;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface TokenLocalSource {
    Completable put(NetworkInfo info, Wallet wallet, TokenInfo token);
    Single<TokenInfo[]> fetch(NetworkInfo networkInfo, Wallet wallet);
}
