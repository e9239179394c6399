/*
 * Parses the public address reply: a status and message plus a nested Address whose one field is
 * the address text.
 */
package com.jalnobex.tylsinmcwalet.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of node/get_public_address: {status, msg, data: {address}}.
 */
public class PublicAddressModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Null when the reply carries no data object; in that case there is no address to read.
     */
    @SerializedName("data")
    @Expose
    private Address data;

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Address getData() {
        return data;
    }

    public static class Address {

        @SerializedName("address")
        @Expose
        private String address;

        public String getAddress() {
            return address;
        }
    }
}
