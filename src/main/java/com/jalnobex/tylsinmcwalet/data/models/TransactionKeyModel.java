package com.jalnobex.tylsinmcwalet.data.models;

/**
 * Element type of the chat screen's transaction-key list; no caller reads a member of it yet.
 */
public class TransactionKeyModel {
}
