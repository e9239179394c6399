package com.jalnobex.tylsinmcwalet.data.models;

/**
 * A scanned code: {@code name} holds the scanned text (for the send screens, an address).
 */
public class Code {
    public String name;

    public Code(String contents, String formatName) {
        this.name = contents;
    }
}
