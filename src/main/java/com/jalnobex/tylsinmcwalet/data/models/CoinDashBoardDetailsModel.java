/*
 * The top-level dashboard response that Gson fills: the totalBalance key as a string and the
 * accountsData array as a list of CoinDashBoardModel entries. It is not a Realm object itself,
 * although each list element is.
 */
package com.jalnobex.tylsinmcwalet.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CoinDashBoardDetailsModel implements Serializable {


    @SerializedName("totalBalance")
    @Expose
    private String balance;
    @SerializedName("accountsData")
    @Expose
    private ArrayList<CoinDashBoardModel> data;

    public CoinDashBoardDetailsModel() {
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * The accountsData list; null when that key is absent.
     */
    public ArrayList<CoinDashBoardModel> getData() {
        return data;
    }

    public void setData(ArrayList<CoinDashBoardModel> data) {
        this.data = data;
    }

}
