/*
 * One coin account on the dashboard, filled by Gson from JSON and stored by Realm with symbol as
 * its primary key. The JSON-mapped values arrive through Gson, the setters or the seven-argument
 * constructor. pAddress comes only from the PublicAddress key or setpAddress. img carries no
 * @SerializedName or @Expose and is set here only through setImg.
 */
package com.jalnobex.tylsinmcwalet.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class CoinDashBoardModel extends RealmObject implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Primary key: Realm keeps one row per symbol, so two accounts with the same symbol cannot
     * coexist. Saving one with an existing symbol targets that row.
     */
    @SerializedName("symbol")
    @Expose
    @PrimaryKey
    private String symbol;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("amount")
    @Expose
    private Double amount;
    @SerializedName("price")
    @Expose
    private Double price;
    /**
     * Boolean wrapper: null when the status key is absent, so unboxing it needs a null check.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("explorerLink")
    @Expose
    private String explorerLink;

    /**
     * The key is PublicAddress with a capital P. Because Gson matches keys case-sensitively,
     * publicAddress would not fill this field.
     */
    @SerializedName("PublicAddress")
    @Expose
    private String pAddress;

    private String img;

    public String getpAddress() {
        return pAddress;
    }

    public void setpAddress(String pAddress) {
        this.pAddress = pAddress;
    }


    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }


    public CoinDashBoardModel() {
    }

    /**
     * Leaves pAddress and img null, so set them through their setters after construction.
     */
    public CoinDashBoardModel(String name, String symbol, String image,Double amount, Double price, Boolean status, String explorerLink) {
        super();
        this.name = name;
        this.symbol = symbol;
        this.image = image;
        this.amount = amount;
        this.price = price;
        this.status = status;
        this.explorerLink = explorerLink;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * A null amount reads as 0.0 without being written back, so this getter never returns null and
     * never changes the row. price and status have no such guard.
     */
    public Double getAmount() {
        return amount == null ? 0.0 : amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getExplorerLink() {
        return explorerLink;
    }

    public void setExplorerLink(String explorerLink) {
        this.explorerLink = explorerLink;
    }

}
