/*
 * put encrypts the text with the alias's key and stores "IV:ciphertext", both Base64 without line
 * breaks, under the alias; get splits that value, decrypts it and returns the raw UTF-8 bytes
 * rather than a String. Both go through key(alias), which creates the key on first use, so the
 * first put for an alias also creates its key. A get with no earlier put for that alias throws
 * IllegalStateException.
 */
package com.jalnobex.tylsinmcwalet.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Secrets sealed with an AES key that the Android keystore holds (API 23 and above); each alias has
 * its own key, and the sealed bytes are kept in private preferences.
 */
public class KS {
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    private static final String CIPHER = "AES/GCM/NoPadding";

    public static void put(Context context, String alias, String secret) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER);
        // No IV is passed: the keystore key picks a fresh random IV for each encryption, which
        // getIV() reads back below.
        cipher.init(Cipher.ENCRYPT_MODE, key(alias));
        byte[] sealed = cipher.doFinal(secret.getBytes(StandardCharsets.UTF_8));
        // Base64 never produces ':', so get can split the stored value back into exactly two
        // parts; apply() updates the in-memory preferences at once and writes to disk in the
        // background.
        preferences(context).edit()
                .putString(alias, Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + ":"
                        + Base64.encodeToString(sealed, Base64.NO_WRAP))
                .apply();
    }

    public static byte[] get(Context context, String alias) throws Exception {
        String stored = preferences(context).getString(alias, null);
        if (stored == null) throw new IllegalStateException("No secret for " + alias);
        String[] parts = stored.split(":");
        Cipher cipher = Cipher.getInstance(CIPHER);
        // 128 is the GCM tag length in bits; doFinal throws AEADBadTagException if the stored
        // value was altered or was sealed under a different key.
        cipher.init(Cipher.DECRYPT_MODE, key(alias),
                new GCMParameterSpec(128, Base64.decode(parts[0], Base64.NO_WRAP)));
        return cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP));
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("ks", Context.MODE_PRIVATE);
    }

    private static SecretKey key(String alias) throws Exception {
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        // The Android keystore needs load(null) before use; it takes no file or password.
        keyStore.load(null);
        if (keyStore.containsAlias(alias)) return (SecretKey) keyStore.getKey(alias, null);
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
        generator.init(new KeyGenParameterSpec.Builder(alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return generator.generateKey();
    }
}
