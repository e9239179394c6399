package com.jalnobex.tylsinmcwalet.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holder of the authenticator reply models.
 */
public final class GoogleOtp {

    private GoogleOtp() {
    }

    /**
     * Reply of user/Google_Authenticator_Genereate_Secret: {status, msg (an otpauth:// URI for a
     * QR code), secretKey (Base32)}.
     */
    public static class GoogleCodeModel {

        @SerializedName("status")
        @Expose
        private Boolean status;
        @SerializedName("msg")
        @Expose
        private String msg;
        @SerializedName("secretKey")
        @Expose
        private String secretKey;

        public Boolean getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public String getSecretKey() {
            return secretKey;
        }
    }
}
