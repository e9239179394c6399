/*
 * Gson-mapped price quote for one asset. Price and 24-hour change are kept as strings; the change
 * comes from the JSON field "percent_change_24h".
 */
package com.jalnobex.tylsinmcwalet.entity;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"WeakerAccess", "unused"})
public class Ticker {
    public String id;
    public String name;
    public String symbol;

    public String price;
    @SerializedName("percent_change_24h")
    public String percentChange24h;

}
