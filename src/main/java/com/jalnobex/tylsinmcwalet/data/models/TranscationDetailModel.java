/*
 * Parses one transaction from the transactions reply through Gson, and can also be built directly
 * from the same eleven values. Its fields mirror TranscationDetailLocalModel one for one, so a
 * stored row can become this type by passing each of its getters into the full constructor, and
 * the other way round.
 */
package com.jalnobex.tylsinmcwalet.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One transaction of transaction/get_all_transactions. timestamp is epoch milliseconds as text;
 * transactionType is "send" or "receive"; sendedTo is the other side's address.
 */
public class TranscationDetailModel {

    /**
     * Maps the JSON key tx_id to txId; unlike the stored row, nothing here forbids null.
     */
    @SerializedName("tx_id")
    @Expose
    private String txId;
    @SerializedName("fee")
    @Expose
    private Double fee;
    @SerializedName("amount")
    @Expose
    private Double amount;
    @SerializedName("sendedTo")
    @Expose
    private String sendedTo;
    @SerializedName("transactionType")
    @Expose
    private String transactionType;
    /**
     * Kept as text, so comparing two timestamps as strings goes digit by digit rather than by
     * value; parse to long before comparing times of differing length.
     */
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    @SerializedName("confirmations")
    @Expose
    private Double confirmations;
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    @SerializedName("userId")
    @Expose
    private Integer userId;
    @SerializedName("accountId")
    @Expose
    private Integer accountId;

    /**
     * Gson uses this no-argument constructor, so fields left out of the JSON stay null.
     */
    public TranscationDetailModel() {
    }

    /**
     * Takes the values in the same order as the stored row's constructor, so one argument list
     * serves both types.
     */
    public TranscationDetailModel(String txId, Double fee, Double amount, String sendedTo, String transactionType, String timestamp,
                                  Double confirmations, String createdAt, String updatedAt, Integer userId, Integer accountId) {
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
