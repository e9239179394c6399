/*
 * Fetches the ticker price for one symbol as an observable.
 */
package com.jalnobex.tylsinmcwalet.servies;

import com.jalnobex.tylsinmcwalet.entity.Ticker;

import io.reactivex.Observable;

public interface TickerService
{
	Observable<Ticker> fetchTickerPrice(String symbol);
}
