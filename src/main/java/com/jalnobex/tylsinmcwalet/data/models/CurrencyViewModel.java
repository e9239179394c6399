package com.jalnobex.tylsinmcwalet.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One currency of currency/get_currency. "image" is the text symbol shown in the list (and saved
 * as the session's currency symbol); "sign" is shown before amounts.
 */
public class CurrencyViewModel {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("sign")
    @Expose
    private String sign;

    public CurrencyViewModel() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getSign() {
        return sign;
    }
}
