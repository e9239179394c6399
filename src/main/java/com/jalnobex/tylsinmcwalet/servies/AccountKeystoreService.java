/*
 * Creates, imports, exports, lists and deletes accounts kept as encrypted keystore files. Every
 * incoming key goes through save, whether it is generated, imported from a keystore or given as a
 * raw private key. save encrypts the key with a password and writes it to file(address). keyPair
 * reads it back by decrypting with the password. No Single here sets a scheduler, so the file and
 * scrypt work runs on the subscribing thread.
 */
package com.jalnobex.tylsinmcwalet.servies;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalnobex.tylsinmcwalet.entity.Wallet;

import io.reactivex.Completable;
import io.reactivex.Single;

import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Keys;
import org.web3j.crypto.WalletFile;
import org.web3j.utils.Numeric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Ethereum accounts kept as keystore JSON files (version 3, scrypt with web3j's light parameters),
 * one per account, named by the address, in one directory. The files are made and read by web3j.
 */
public class AccountKeystoreService {
    /**
     * Unknown fields are ignored, so keystores with extra properties still parse.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private final File keystoreDir;

    public AccountKeystoreService(File keystoreDir) {
        this.keystoreDir = keystoreDir;
    }

    public Single<Wallet[]> fetchAccounts() {
        return Single.fromCallable(() -> {
            List<Wallet> wallets = new ArrayList<>();
            // listFiles gives null when the directory does not exist yet, which yields an empty
            // array. Any file there that is not keystore JSON fails the whole Single.
            File[] files = keystoreDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    wallets.add(new Wallet("0x" + MAPPER.readValue(file, WalletFile.class).getAddress()));
                }
            }
            return wallets.toArray(new Wallet[0]);
        });
    }

    public Single<Wallet> createAccount(String password) {
        return Single.fromCallable(() -> save(Keys.createEcKeyPair(), password));
    }

    public Single<Wallet> importKeystore(String store, String password, String newPassword) {
        // The imported key is re-encrypted under newPassword, and an existing file for the same
        // address is overwritten.
        return Single.fromCallable(() -> save(org.web3j.crypto.Wallet.decrypt(password, MAPPER.readValue(store, WalletFile.class)), newPassword));
    }

    public Single<Wallet> importPrivateKey(String privateKey, String newPassword) {
        // Numeric.toBigInt accepts the hex key with or without "0x".
        return Single.fromCallable(() -> save(ECKeyPair.create(Numeric.toBigInt(privateKey)), newPassword));
    }

    public Single<String> exportAccount(Wallet wallet, String password, String newPassword) {
        // Builds a fresh keystore under newPassword from the decrypted key and returns its JSON;
        // the stored file keeps its old password.
        return Single.fromCallable(() -> MAPPER.writeValueAsString(org.web3j.crypto.Wallet.createLight(newPassword, keyPair(wallet.address, password))));
    }

    public Completable deleteAccount(String address, String password) {
        return Completable.fromAction(() -> {
            // Decrypting first checks the password, so a wrong one fails before the file is
            // touched.
            keyPair(address, password);
            if (!file(address).delete()) throw new IllegalStateException("Cannot delete " + address);
        });
    }

    /** The account's key, for signing; throws if the password is wrong. */
    public ECKeyPair keyPair(String address, String password) throws Exception {
        return org.web3j.crypto.Wallet.decrypt(password, MAPPER.readValue(file(address), WalletFile.class));
    }

    private File file(String address) {
        // Drops "0x" and lowercases, so "0xAbC" and "abc" name the same file.
        return new File(keystoreDir, Numeric.cleanHexPrefix(address).toLowerCase());
    }

    private Wallet save(ECKeyPair keyPair, String password) throws Exception {
        WalletFile keystore = org.web3j.crypto.Wallet.createLight(password, keyPair);
        // Creates the directory on first use; it does nothing if the directory exists.
        keystoreDir.mkdirs();
        MAPPER.writeValue(file(keystore.getAddress()), keystore);
        return new Wallet("0x" + keystore.getAddress());
    }
}
