/*
 * Operations of the one-time-code repository; setListner returns the service so that a listener
 * can be attached in a call chain.
 */
package com.jalnobex.tylsinmcwalet.repo.remoteRepo.GoogleOtpTranscation;

public interface GoogleOtpTranscationServices {

    GoogleOtpTranscationServices setListner(GoogleOtpTranscationListner googleOtpTranscationListner);
    void sendOtpToEmail(String email);
    void checkGoogleOtp();
    void sendResponse(String code);
    void getQrCode(String token, String contactNo);

}
