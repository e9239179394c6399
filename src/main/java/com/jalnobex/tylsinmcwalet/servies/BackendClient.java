/*
 * Serves ticker prices and transaction history from one HTTP backend. Each public method builds a
 * path relative to baseUrl. get sends a GET, parses the JSON body with Gson into the requested
 * type, and emits it once on the io scheduler.
 */
package com.jalnobex.tylsinmcwalet.servies;

import com.google.gson.Gson;
import com.jalnobex.tylsinmcwalet.entity.Ticker;
import com.jalnobex.tylsinmcwalet.entity.Transaction;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * The wallet backend at the address of the setting eth_backend_url: GET prices/{symbol} gives one
 * Ticker, GET transactions?address={address} an array of Transaction.
 */
public class BackendClient implements TickerService, BlockExplorerClientType {
    private final OkHttpClient httpClient;
    private final Gson gson;
    /**
     * Paths are appended directly, so baseUrl must end with "/". The symbol and address are not
     * URL-encoded.
     */
    private final String baseUrl;

    public BackendClient(OkHttpClient httpClient, Gson gson, String baseUrl) {
        this.httpClient = httpClient;
        this.gson = gson;
        this.baseUrl = baseUrl;
    }

    @Override
    public Observable<Ticker> fetchTickerPrice(String symbol) {
        return get("prices/" + symbol, Ticker.class);
    }

    @Override
    public Observable<Transaction[]> fetchTransactions(String address) {
        return get("transactions?address=" + address, Transaction[].class);
    }

    private <T> Observable<T> get(String path, Class<T> type) {
        return Observable.fromCallable(() -> {
            try (Response response = httpClient.newCall(new Request.Builder().url(baseUrl + path).build()).execute()) {
                // A non-2xx status becomes an IOException error; the error body is not parsed.
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                // An empty body makes Gson return null, which fromCallable reports as a
                // NullPointerException.
                return gson.fromJson(response.body().charStream(), type);
            }
        }).subscribeOn(Schedulers.io());
    }
}
