/*
 * Fetches token information for a wallet address, emitted as an array.
 */
package com.jalnobex.tylsinmcwalet.servies;

import com.jalnobex.tylsinmcwalet.entity.TokenInfo;

import io.reactivex.Observable;

public interface TokenExplorerClientType
{
	Observable<TokenInfo[]> fetch(String walletAddress);
}
