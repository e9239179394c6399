package com.jalnobex.tylsinmcwalet.entity;

public class ServiceErrorException extends Exception {
    public final int code;

    public ServiceErrorException(int code) {
        super("Service error " + code);
        this.code = code;
    }
}
