package com.jalnobex.tylsinmcwalet.entity;

/**
 * One transaction as the block explorer's JSON names it.
 */
public class Transaction {
    public String hash;
    public String from;
    public String to;
    public String value;
    public long timeStamp;
}
