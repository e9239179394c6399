package com.jalnobex.tylsinmcwalet.servies;

import com.jalnobex.tylsinmcwalet.entity.Wallet;

import io.reactivex.Completable;
import io.reactivex.Single;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.generators.SCrypt;
import org.bouncycastle.crypto.params.KeyParameter;
import org.json.JSONObject;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.utils.Numeric;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Ethereum accounts kept as keystore JSON files (version 3, scrypt with web3j's light parameters,
 * aes-128-ctr), one per account, named by the address, in one directory. Keys and Keccak-256 come
 * from web3j, scrypt from Bouncy Castle.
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
                    wallets.add(new Wallet("0x" + read(file).getString("address")));
                }
            }
            return wallets.toArray(new Wallet[0]);
        });
    }

    public Single<Wallet> createAccount(String password) {
        return Single.fromCallable(() -> save(encrypt(Keys.createEcKeyPair(), password)));
    }

    public Single<Wallet> importKeystore(String store, String password, String newPassword) {
        return Single.fromCallable(() -> save(encrypt(decrypt(new JSONObject(store), password), newPassword)));
    }

    public Single<Wallet> importPrivateKey(String privateKey, String newPassword) {
        return Single.fromCallable(() -> save(encrypt(ECKeyPair.create(Numeric.toBigInt(privateKey)), newPassword)));
    }

    public Single<String> exportAccount(Wallet wallet, String password, String newPassword) {
        return Single.fromCallable(() -> encrypt(keyPair(wallet.address, password), newPassword).toString());
    }

    public Completable deleteAccount(String address, String password) {
        return Completable.fromAction(() -> {
            keyPair(address, password);
            if (!file(address).delete()) throw new IllegalStateException("Cannot delete " + address);
        });
    }

    /** The account's key, for signing; throws if the password is wrong. */
    public ECKeyPair keyPair(String address, String password) throws Exception {
        return decrypt(read(file(address)), password);
    }

    private File file(String address) {
        return new File(keystoreDir, Numeric.cleanHexPrefix(address).toLowerCase());
    }

    private static JSONObject read(File file) throws Exception {
        try (Scanner scanner = new Scanner(file, "UTF-8")) {
            return new JSONObject(scanner.useDelimiter("\\A").next());
        }
    }

    private Wallet save(JSONObject keystore) throws Exception {
        String address = keystore.getString("address");
        keystoreDir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file(address))) {
            out.write(keystore.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new Wallet("0x" + address);
    }

    private static JSONObject encrypt(ECKeyPair keyPair, String password) throws Exception {
        byte[] salt = new byte[32], iv = new byte[16];
        SecureRandom random = new SecureRandom();
        random.nextBytes(salt);
        random.nextBytes(iv);
        byte[] derivedKey = SCrypt.generate(password.getBytes(StandardCharsets.UTF_8), salt, 4096, 8, 6, 32);
        byte[] cipherText = aes(Cipher.ENCRYPT_MODE, derivedKey, iv, Numeric.toBytesPadded(keyPair.getPrivateKey(), 32));
        JSONObject crypto = new JSONObject().put("cipher", "aes-128-ctr")
                .put("ciphertext", Numeric.toHexStringNoPrefix(cipherText))
                .put("cipherparams", new JSONObject().put("iv", Numeric.toHexStringNoPrefix(iv)))
                .put("kdf", "scrypt")
                .put("kdfparams", new JSONObject().put("dklen", 32).put("n", 4096).put("p", 6).put("r", 8)
                        .put("salt", Numeric.toHexStringNoPrefix(salt)))
                .put("mac", Numeric.toHexStringNoPrefix(mac(derivedKey, cipherText)));
        return new JSONObject().put("address", Keys.getAddress(keyPair)).put("crypto", crypto)
                .put("id", UUID.randomUUID().toString()).put("version", 3);
    }

    private static ECKeyPair decrypt(JSONObject keystore, String password) throws Exception {
        JSONObject crypto = keystore.has("crypto") ? keystore.getJSONObject("crypto") : keystore.getJSONObject("Crypto");
        JSONObject params = crypto.getJSONObject("kdfparams");
        byte[] pass = password.getBytes(StandardCharsets.UTF_8), salt = Numeric.hexStringToByteArray(params.getString("salt"));
        byte[] derivedKey;
        if ("scrypt".equals(crypto.getString("kdf"))) {
            derivedKey = SCrypt.generate(pass, salt, params.getInt("n"), params.getInt("r"), params.getInt("p"), params.getInt("dklen"));
        } else {
            PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator(new SHA256Digest());
            generator.init(pass, salt, params.getInt("c"));
            derivedKey = ((KeyParameter) generator.generateDerivedParameters(8 * params.getInt("dklen"))).getKey();
        }
        byte[] cipherText = Numeric.hexStringToByteArray(crypto.getString("ciphertext"));
        if (!Arrays.equals(mac(derivedKey, cipherText), Numeric.hexStringToByteArray(crypto.getString("mac")))) {
            throw new IllegalArgumentException("Wrong password");
        }
        byte[] iv = Numeric.hexStringToByteArray(crypto.getJSONObject("cipherparams").getString("iv"));
        return ECKeyPair.create(aes(Cipher.DECRYPT_MODE, derivedKey, iv, cipherText));
    }

    private static byte[] aes(int mode, byte[] derivedKey, byte[] iv, byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOfRange(derivedKey, 0, 16), "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(input);
    }

    private static byte[] mac(byte[] derivedKey, byte[] cipherText) {
        byte[] input = Arrays.copyOf(Arrays.copyOfRange(derivedKey, 16, 32), 16 + cipherText.length);
        System.arraycopy(cipherText, 0, input, 16, cipherText.length);
        return Hash.sha3(input);
    }
}
