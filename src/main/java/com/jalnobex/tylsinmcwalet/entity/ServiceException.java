/*
 * Checked exception that keeps its message twice: as the normal exception text and wrapped in a
 * public ErrorEnvelope.
 */
package com.jalnobex.tylsinmcwalet.entity;

public class ServiceException extends Exception {
    public final ErrorEnvelope error;

    public ServiceException(String detailMessage) {
        super(detailMessage);
        error = new ErrorEnvelope(detailMessage);
    }
}
