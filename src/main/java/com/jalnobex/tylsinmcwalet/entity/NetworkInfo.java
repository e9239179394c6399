package com.jalnobex.tylsinmcwalet.entity;

public class NetworkInfo {
    public final String name;
    public final String symbol;
    public final String rpcServerUrl;

    public NetworkInfo(String name, String symbol, String rpcServerUrl) {
        this.name = name;
        this.symbol = symbol;
        this.rpcServerUrl = rpcServerUrl;
    }
}
