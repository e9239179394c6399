/*
 * Callbacks the one-time-code repository uses to report verification results, QR setup data (code
 * and secret key) and messages.
 */
package com.jalnobex.tylsinmcwalet.repo.remoteRepo.GoogleOtpTranscation;

public interface GoogleOtpTranscationListner {
    void emailSentSuccess(boolean status);
    void onGoogleCheckSuccess(boolean status);
    void setQrCode(String code, String key);
    void showToast(String msg);
    void onSuccess();
    void onError(String error);
}
