/*
 * Gson-mapped reply body returned by most endpoints in ApiInterface: a status flag and message
 * plus optional token, symbol, link, address, login and OTP flags, and a list of dashboard coins.
 * Each @SerializedName gives the JSON key Gson reads into the field, and keys missing from a reply
 * leave the field at its initial value. Java serialization of an instance also needs each
 * CoinDashBoardModel in data to be serializable.
 */
package com.jalnobex.tylsinmcwalet.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class StatusModel implements Serializable {

    /**
     * Boxed Boolean, unlike the flags below: it stays null when the reply has no "status" key, and
     * unboxing getStatus() into a boolean then throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("symbol")
    @Expose
    private String symbol;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("explorerLink")
    @Expose
    private String explorerLink;
    /**
     * Read from the "logout_status" key; like the other primitive flags it stays false when the
     * key is missing.
     */
    @SerializedName("logout_status")
    @Expose
    private boolean isLogout = false;
    /**
     * Read from the "isAlreadyLoggedIn" key and exposed through isIsloggedin().
     */
    @SerializedName("isAlreadyLoggedIn")
    @Expose
    private boolean isloggedin = false;
    @SerializedName("publicaddress")
    @Expose
    private String publicaddress;
    /**
     * Filled from "doesSecretKeyFound", not from a key matching the field name.
     */
    @SerializedName("doesSecretKeyFound")
    @Expose
    private boolean isOtpSecretKey=false;

    /**
     * Null unless the reply carries a "data" array; getData returns this same list, so a caller
     * that changes it changes the model.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<CoinDashBoardModel> data=null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExplorerLink() {
        return explorerLink;
    }

    public void setExplorerLink(String explorerLink) {
        this.explorerLink = explorerLink;
    }

    public boolean isLogout() {
        return isLogout;
    }

    public void setLogout(boolean logout) {
        isLogout = logout;
    }

    public boolean isIsloggedin() {
        return isloggedin;
    }

    public void setIsloggedin(boolean isloggedin) {
        this.isloggedin = isloggedin;
    }

    public String getPublicaddress() {
        return publicaddress;
    }

    public void setPublicaddress(String publicaddress) {
        this.publicaddress = publicaddress;
    }

    public boolean isOtpSecretKey() {
        return isOtpSecretKey;
    }

    public void setOtpSecretKey(boolean otpSecretKey) {
        isOtpSecretKey = otpSecretKey;
    }

    public ArrayList<CoinDashBoardModel> getData() {
        return data;
    }

    public void setData(ArrayList<CoinDashBoardModel> data) {
        this.data = data;
    }
}
