/*
 * Splits a JWT on dots, Base64url-decodes the header and payload segments, logs both, and returns
 * the payload JSON as a UTF-8 string.
 */
package com.jalnobex.tylsinmcwalet.utils;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class JWTUtils {

    public static String decoded(String JWTEncoded) throws Exception {
        try {
            String[] split = JWTEncoded.split("\\.");
            Log.d("JWT_DECODED", "Header: " + getJson(split[0]));
            Log.d("JWT_DECODED", "Body: " + getJson(split[1]));
            // A token with no dot makes split[1] throw ArrayIndexOutOfBoundsException, which
            // propagates; the empty string is returned only on UnsupportedEncodingException.
            return getJson(split[1]);
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }


    private static String getJson(String strEncoded) throws UnsupportedEncodingException {
        // URL_SAFE decodes the '-' and '_' alphabet that JWT segments use.
        byte[] decodedBytes = Base64.decode(strEncoded, Base64.URL_SAFE);
        return new String(decodedBytes, StandardCharsets.UTF_8);
    }
}
