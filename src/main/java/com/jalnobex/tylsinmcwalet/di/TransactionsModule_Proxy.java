/*
 * Gives callers a static way to construct TransactionsModule.
 */
package com.jalnobex.tylsinmcwalet.di;

public final class TransactionsModule_Proxy {
    private TransactionsModule_Proxy() {
    }

    public static TransactionsModule newInstance() {
        return new TransactionsModule();
    }
}
