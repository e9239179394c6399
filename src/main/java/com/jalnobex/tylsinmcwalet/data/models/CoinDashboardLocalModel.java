/*
 * Describes one coin on the dashboard and its stored row. The DAO builds it with the
 * seven-argument constructor and then calls setKeyStore, the only setter. Amount, price and status
 * are boxed types, so a missing value stays null instead of becoming 0 or false.
 */
package com.jalnobex.tylsinmcwalet.data.models;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * Room table "wallets_table": one dashboard coin per symbol. keyStore is in no constructor.
 */
@Entity(tableName = "wallets_table", indices = {@Index(value = {"symbol"}, unique = true)})
public class CoinDashboardLocalModel {

    // Primary key and unique index both sit on symbol, so each symbol appears at most once;
    // REPLACE inserts and updates find their row by it.
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "symbol")
    private String symbol;

    @ColumnInfo(name = "name")
    private String name;

    // Not set by the constructor; stays null until setKeyStore is called.
    @ColumnInfo(name = "keyStore")
    private String keyStore;

    @ColumnInfo(name = "image")
    private String image;

    @ColumnInfo(name = "amount")
    private Double amount;

    @ColumnInfo(name = "price")
    private Double price;

    // Nullable Boolean, stored as 1, 0 or NULL.
    @ColumnInfo(name = "status")
    private Boolean status;

    @ColumnInfo(name = "explorerLink")
    private String explorerLink;

    public CoinDashboardLocalModel(String name, @NonNull String symbol, String image, Double amount, Double price, Boolean status, String explorerLink) {
        this.name = name;
        this.symbol = symbol;
        this.image = image;
        this.amount = amount;
        this.price = price;
        this.status = status;
        this.explorerLink = explorerLink;
    }

    @NonNull
    public String getSymbol() {
        return symbol;
    }

    public String getName() {
        return name;
    }

    public String getKeyStore() {
        return keyStore;
    }

    public void setKeyStore(String keyStore) {
        this.keyStore = keyStore;
    }

    public String getImage() {
        return image;
    }

    public Double getAmount() {
        return amount;
    }

    public Double getPrice() {
        return price;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getExplorerLink() {
        return explorerLink;
    }
}
