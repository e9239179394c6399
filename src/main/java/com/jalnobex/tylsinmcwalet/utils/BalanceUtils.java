/*
 * Converts decimal amount strings between a coin's whole unit and its integer subunit by scaling
 * with a power of ten, and prices ether in dollars; every step uses BigDecimal, so no binary
 * floating-point rounding enters.
 */
package com.jalnobex.tylsinmcwalet.utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public class BalanceUtils {

    private static String weiInEth = "1000000000000000000";

    public static String ethToUsd(String ethAmount, String usdPerEth) {
        // Rounds up to whole cents: 0.5 ETH at 1999.999 gives 999.9995, which becomes 1000.00.
        return new BigDecimal(ethAmount).multiply(new BigDecimal(usdPerEth)).setScale(2, RoundingMode.CEILING).toString();
    }


    public static String EthToWei(String ethAmount) throws Exception {
        return new BigDecimal(ethAmount).multiply(new BigDecimal(weiInEth)).toBigInteger().toString();
    }

    public static BigInteger baseToSubunit(String baseAmount, int decimals)
    {
        BigDecimal decimalAmount = new BigDecimal(baseAmount);
        decimalAmount = decimalAmount.multiply(BigDecimal.valueOf(10).pow(decimals));
        try
        {
            // Exact when the scaled amount has no fraction; otherwise the catch drops the part
            // below one subunit, e.g. "1.23456" with 4 decimals gives 12345.
            return decimalAmount.toBigIntegerExact();
        }
        catch (ArithmeticException e)
        {
            return decimalAmount.toBigInteger();
        }
    }

    public static BigDecimal subunitToBase(BigInteger subUnits, int decimals)
    {
        BigDecimal decimalAmount = new BigDecimal(subUnits);
        // divide without a rounding mode throws only for non-terminating results; a power of ten
        // always terminates, so 12345 with 4 decimals returns 1.2345.
        return decimalAmount.divide(BigDecimal.valueOf(10).pow(decimals));
    }

}
