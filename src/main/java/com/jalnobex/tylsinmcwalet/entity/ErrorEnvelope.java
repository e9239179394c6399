package com.jalnobex.tylsinmcwalet.entity;

public class ErrorEnvelope {
    public final int code;
    public final String message;

    public ErrorEnvelope(String message) {
        this(0, message);
    }

    public ErrorEnvelope(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
