/*
 * Holds the decoded token payload: user id, contact number, an encrypted data string and three
 * feature flags. It is Serializable, so Java serialization writes it whole; that works because
 * every field is a string, a boxed value or a primitive.
 */
package com.jalnobex.tylsinmcwalet.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The payload of the server's JWT (see JWTUtils). "data" is the CryptLib text of
 * {"pin_code":…,"payment_password":…} under the key id + "_" + contactno.
 */
public class UserModel implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("contactno")
    @Expose
    private String contactno;
    /**
     * Kept encrypted as received; its key is derived from id and contactno, so setting a new
     * contactno changes the key that decryption would use.
     */
    @SerializedName("data")
    @Expose
    private String data;
    /**
     * The flags are primitives, so absent keys read as false.
     */
    @SerializedName("pinStatus")
    @Expose
    private boolean pinStatus;
    @SerializedName("paymentPass")
    @Expose
    private boolean paymentPass;
    @SerializedName("googleEnable")
    @Expose
    private boolean googleEnable;
    @SerializedName("referrelCode")
    @Expose
    private String referrelCode;

    public Integer getId() {
        return id;
    }

    public String getContactno() {
        return contactno;
    }

    /**
     * The only setter; every other field keeps what Gson parsed.
     */
    public void setContactno(String contactno) {
        this.contactno = contactno;
    }

    public String getData() {
        return data;
    }

    public boolean isPinStatus() {
        return pinStatus;
    }

    public boolean isPaymentPass() {
        return paymentPass;
    }

    public boolean isGoogleEnable() {
        return googleEnable;
    }

    public String getReferrelCode() {
        return referrelCode;
    }
}
