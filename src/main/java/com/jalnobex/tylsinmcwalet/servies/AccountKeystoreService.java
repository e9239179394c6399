package com.jalnobex.tylsinmcwalet.servies;

import com.jalnobex.tylsinmcwalet.entity.Wallet;

import io.reactivex.Completable;
import io.reactivex.Single;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Ethereum accounts kept as keystore JSON files, one per account, in one directory. Listing them
 * needs no keys. Creating, importing, exporting and deleting need secp256k1, Keccak-256 and scrypt,
 * which no library on the class path provides (org.web3j is not a dependency): those fail with
 * UnsupportedOperationException.
 */
public class AccountKeystoreService {
    private final File keystoreDir;

    public AccountKeystoreService(File keystoreDir) {
        this.keystoreDir = keystoreDir;
    }

    public Single<Wallet[]> fetchAccounts() {
        return Single.fromCallable(() -> {
            List<Wallet> wallets = new ArrayList<>();
            File[] files = keystoreDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    try (Scanner scanner = new Scanner(file, "UTF-8")) {
                        wallets.add(new Wallet("0x" + new JSONObject(scanner.useDelimiter("\\A").next()).getString("address")));
                    }
                }
            }
            return wallets.toArray(new Wallet[0]);
        });
    }

    public Single<Wallet> createAccount(String password) {
        return Single.error(noKeys());
    }

    public Single<Wallet> importKeystore(String store, String password, String newPassword) {
        return Single.error(noKeys());
    }

    public Single<Wallet> importPrivateKey(String privateKey, String newPassword) {
        return Single.error(noKeys());
    }

    public Single<String> exportAccount(Wallet wallet, String password, String newPassword) {
        return Single.error(noKeys());
    }

    public Completable deleteAccount(String address, String password) {
        return Completable.error(noKeys());
    }

    private static UnsupportedOperationException noKeys() {
        return new UnsupportedOperationException("Ethereum keys need a key library (org.web3j), which is not on the class path");
    }
}
