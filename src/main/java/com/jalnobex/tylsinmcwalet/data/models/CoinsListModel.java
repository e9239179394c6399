/*
 * A plain coin row that keeps name, total price and market price as strings and the image as an
 * int, each set through a setter after the implicit default constructor. It has no Gson or Realm
 * mapping, and its package-private fields are declared after the accessors.
 */
package com.jalnobex.tylsinmcwalet.data.models;

import java.io.Serializable;

public class CoinsListModel implements Serializable {

    public String getCoinname() {
        return coinname;
    }

    public void setCoinname(String coinname) {
        this.coinname = coinname;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public void setMarketprice(String marketprice) {
        this.marketprice = marketprice;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    String coinname;
    String totalprice;
    String marketprice;
    int image;
}
