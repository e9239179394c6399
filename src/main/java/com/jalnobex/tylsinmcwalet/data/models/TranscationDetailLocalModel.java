/*
 * Defines the Room row for a saved transaction, holding the same eleven values as the network
 * model under fixed column names. The tx id is both the primary key and a unique index, so the
 * table holds at most one row per id. Room rebuilds rows through the full constructor, and the
 * getters expose the columns back.
 */
package com.jalnobex.tylsinmcwalet.data.models;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * Room table "transactions_table": one stored transaction per tx id.
 */
@Entity(tableName = "transactions_table", indices = {@Index(value = {"tx_id"}, unique = true)})
public class TranscationDetailLocalModel {

    // Room needs a non-null primary key, hence @NonNull on the field, the getter and the
    // constructor parameter.
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "tx_id")
    private String txId;

    // Boxed Double columns are nullable, so a missing fee or amount is stored as NULL rather than
    // 0.
    @ColumnInfo(name = "fee")
    private Double fee;

    @ColumnInfo(name = "amount")
    private Double amount;

    @ColumnInfo(name = "sendedTo")
    private String sendedTo;

    @ColumnInfo(name = "transactionType")
    private String transactionType;

    /**
     * Epoch milliseconds as text.
     */
    @ColumnInfo(name = "timestamp")
    private String timestamp;

    // Stored as a Double to match the type used by the network model.
    @ColumnInfo(name = "confirmations")
    private Double confirmations;

    @ColumnInfo(name = "createdAt")
    private String createdAt;

    @ColumnInfo(name = "updatedAt")
    private String updatedAt;

    // Integer keeps userId and accountId nullable in the table.
    @ColumnInfo(name = "userId")
    private Integer userId;

    @ColumnInfo(name = "accountId")
    private Integer accountId;

    // Room uses this constructor to rebuild rows, matching each parameter to the field of the same
    // name; renaming one side without the other breaks that mapping.
    public TranscationDetailLocalModel(@NonNull String txId, Double fee, Double amount, String sendedTo, String transactionType, String timestamp, Double confirmations, String createdAt, String updatedAt, Integer userId, Integer accountId) {
        this.txId = txId;
        this.fee = fee;
        this.amount = amount;
        this.sendedTo = sendedTo;
        this.transactionType = transactionType;
        this.timestamp = timestamp;
        this.confirmations = confirmations;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.userId = userId;
        this.accountId = accountId;
    }

    @NonNull
    public String getTxId() {
        return txId;
    }

    public Double getFee() {
        return fee;
    }

    public Double getAmount() {
        return amount;
    }

    public String getSendedTo() {
        return sendedTo;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public Double getConfirmations() {
        return confirmations;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getAccountId() {
        return accountId;
    }
}
