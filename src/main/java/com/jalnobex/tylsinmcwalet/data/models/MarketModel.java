/*
 * Holds one market row: seven text values shown as they are and a positive flag, all read-only
 * through getters.
 */
package com.jalnobex.tylsinmcwalet.data.models;

public class MarketModel {

    private String name;
    private String marketVolume;
    private String changePercantage;
    private String marketPrice;
    private String totalPrice;
    private String exchangeName;
    private String currency;
    /**
     * A primitive, so it reads false when never assigned; the sign is kept here rather than
     * derived from the change text.
     */
    private boolean positive;

    public String getName() {
        return name;
    }

    public String getMarketVolume() {
        return marketVolume;
    }

    public String getChangePercantage() {
        return changePercantage;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getExchangeName() {
        return exchangeName;
    }

    public String getCurrency() {
        return currency;
    }

    public boolean isPositive() {
        return positive;
    }
}
