/*
 * Fetches the transactions of one address, emitted as an array.
 */
package com.jalnobex.tylsinmcwalet.servies;

import com.jalnobex.tylsinmcwalet.entity.Transaction;

import io.reactivex.Observable;

public interface BlockExplorerClientType
{
	Observable<Transaction[]> fetchTransactions(String address);
}
