/*
 * Holds one transaction row as four text fields with plain getters and setters; nothing here
 * parses or checks the date or the amounts.
 */
package com.jalnobex.tylsinmcwalet.data.models;

import java.io.Serializable;

/**
 * Carries no Gson annotations, so if Gson maps it, the JSON keys are the field names as spelled,
 * e.g. "fiatAount".
 */
public class TranscationsDetails implements Serializable {

    private String transcationdate;
    private String coinAmount;
    private String fiatAount;
    private String transcationTo;

    public String getCoinAmount() {
        return coinAmount;
    }

    public void setCoinAmount(String coinAmount) {
        this.coinAmount = coinAmount;
    }

    public String getFiatAount() {
        return fiatAount;
    }

    public void setFiatAount(String fiatAount) {
        this.fiatAount = fiatAount;
    }

    public String getTranscationdate() {
        return transcationdate;
    }

    public void setTranscationdate(String transcationdate) {
        this.transcationdate = transcationdate;
    }

    public String getTranscationTo() {
        return transcationTo;
    }

    public void setTranscationTo(String transcationTo) {
        this.transcationTo = transcationTo;
    }
}
