/*
 * Keeps one password per wallet address, stored in KS on Android 6.0 (API 23) and later and in
 * PasswordManager on older versions. Each read and write picks the store by the running SDK
 * version. Building the store first copies any PasswordManager entries found in default shared
 * preferences into KS, so wallets saved on the older path can still be read through KS. Reads and
 * writes are deferred Rx sources that do nothing until subscribed.
 */
package com.jalnobex.tylsinmcwalet.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.jalnobex.tylsinmcwalet.entity.ServiceErrorException;
import com.jalnobex.tylsinmcwalet.entity.Wallet;
import com.jalnobex.tylsinmcwalet.utils.KS;
import com.wallet.pwd.trustapp.PasswordManager;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.security.SecureRandom;
import java.util.Map;

public class TrustPasswordStore implements PasswordStore {

    private final Context context;

    public TrustPasswordStore(Context context) {
        this.context = context;
        // Migration runs on every construction and blocks the caller until all matching preference
        // keys are processed.
        migrate();
    }

    /***
     * Copies passwords stored through PasswordManager (preference keys ending in "-pwd") into KS
     */
    private void migrate() {
        // Below API 23 nothing is copied, because getPassword and setPassword keep using
        // PasswordManager there.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Map<String, ?> all = preferences.getAll();
        for(String key : all.keySet()) {
            // This matches "-pwd" anywhere in the key, and replace removes every occurrence; for
            // example, key "0xab-pwd" yields address "0xab".
            if(key.contains("-pwd")) {
                String address = key.replace("-pwd", "");
                try {
                    // The KS entry is written under the lower-cased address.
                    KS.put(context, address.toLowerCase(), PasswordManager.getPassword(address, context));
                }catch (Exception e) {
                    Toast.makeText(context, "Could not process passwords.", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public Single<String> getPassword(Wallet wallet) {
        return Single.fromCallable(() -> {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The stored bytes are decoded with the platform default charset.
                return new String(KS.get(context, wallet.address));
            }
            else {
                try {
                    return PasswordManager.getPassword(wallet.address, context);
                }catch (Exception e) {
                    // Any PasswordManager failure reaches the subscriber as ServiceErrorException
                    // with code 1001 instead of the original exception.
                    throw new ServiceErrorException(1001);
                }
            }
        });
    }

    @Override
    public Completable setPassword(Wallet wallet, String password) {
        return Completable.fromAction(() -> {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                KS.put(context, wallet.address, password);
            }
            else {
                try {
                    PasswordManager.setPassword(wallet.address, password, context);
                }catch (Exception e) {
                    throw new ServiceErrorException(1001);
                }
            }
        });
    }

    @Override
    public Single<String> generatePassword() {
        return Single.fromCallable(() -> {
            // Each call creates a new SecureRandom, fills 256 bytes, and decodes them with the
            // platform default charset.
            byte[] randomBytes = new byte[256];
            SecureRandom secureRandom = new SecureRandom();
            secureRandom.nextBytes(randomBytes);
            return new String(randomBytes);
        });
    }

}
