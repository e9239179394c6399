package com.jalnobex.tylsinmcwalet.entity;

import java.math.BigInteger;

public class GasSettings {
    public final BigInteger gasPrice;
    public final BigInteger gasLimit;

    public GasSettings(BigInteger gasPrice, BigInteger gasLimit) {
        this.gasPrice = gasPrice;
        this.gasLimit = gasLimit;
    }
}
