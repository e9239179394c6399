package com.jalnobex.tylsinmcwalet.repo.remoteRepo.GoogleOtpTranscation;

public interface GoogleOtpTranscationServices {

    GoogleOtpTranscationServices setListner(GoogleOtpTranscationListner googleOtpTranscationListner);
    void sendOtpToEmail(String email);
    void checkGoogleOtp();
    void sendResponse(String code);
    /**
     * The implementation treats these two arguments as username and password.
     */
    void getQrCode(String code, String key);

}
