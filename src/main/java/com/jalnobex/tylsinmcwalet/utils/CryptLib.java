package com.jalnobex.tylsinmcwalet.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256-CBC shared with the server: the key is the first 32 hex digits of SHA-256(key text),
 * the IV is zero, the plain text carries 16 random characters in front, and the result is Base64.
 */
public class CryptLib {

    private static final int RANDOM_PREFIX = 16;

    private final Cipher cipher;

    public CryptLib() throws NoSuchAlgorithmException, NoSuchPaddingException {
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    }

    public String decryptCipherTextWithRandomIV(String cipherText, String key) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest(key.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        SecretKeySpec secret = new SecretKeySpec(hex.substring(0, 32).getBytes(StandardCharsets.UTF_8), "AES");
        cipher.init(Cipher.DECRYPT_MODE, secret, new IvParameterSpec(new byte[16]));
        byte[] plain = cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8).substring(RANDOM_PREFIX);
    }
}
