/*
 * Most methods pass straight to AccountKeystoreService; this class adds address lookup, the
 * default-account setting and the balance query. getDefaultWallet chains the saved address into
 * findWallet, so it lists every keystore account on each call. balanceInWei posts one request on
 * the io scheduler.
 */
package com.jalnobex.tylsinmcwalet.repository;

import com.jalnobex.tylsinmcwalet.entity.Wallet;
import com.jalnobex.tylsinmcwalet.servies.AccountKeystoreService;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Accounts from the keystore, the default one by address in the preferences, balances from the
 * default network's JSON-RPC node (eth_getBalance).
 */
public class WalletRepository implements WalletRepositoryType {
    private final OkHttpClient httpClient;
    private final PreferenceRepositoryType preferenceRepository;
    private final AccountKeystoreService accountKeystoreService;
    private final EthereumNetworkRepositoryType networkRepository;

    public WalletRepository(OkHttpClient httpClient, PreferenceRepositoryType preferenceRepository,
                            AccountKeystoreService accountKeystoreService, EthereumNetworkRepositoryType networkRepository) {
        this.httpClient = httpClient;
        this.preferenceRepository = preferenceRepository;
        this.accountKeystoreService = accountKeystoreService;
        this.networkRepository = networkRepository;
    }

    @Override
    public Single<Wallet[]> fetchWallets() {
        return accountKeystoreService.fetchAccounts();
    }

    @Override
    public Single<Wallet> findWallet(String address) {
        // Addresses compare ignoring case, so "0xABC" finds a wallet listed as "0xabc". With no
        // match, the Single fails with IllegalArgumentException.
        return fetchWallets().map(wallets -> {
            for (Wallet wallet : wallets) {
                if (wallet.address.equalsIgnoreCase(address)) return wallet;
            }
            throw new IllegalArgumentException("No wallet " + address);
        });
    }

    @Override
    public Single<Wallet> createWallet(String password) {
        return accountKeystoreService.createAccount(password);
    }

    @Override
    public Single<Wallet> importKeystoreToWallet(String store, String password, String newPassword) {
        return accountKeystoreService.importKeystore(store, password, newPassword);
    }

    @Override
    public Single<Wallet> importPrivateKeyToWallet(String privateKey, String newPassword) {
        return accountKeystoreService.importPrivateKey(privateKey, newPassword);
    }

    @Override
    public Single<String> exportWallet(Wallet wallet, String password, String newPassword) {
        return accountKeystoreService.exportAccount(wallet, password, newPassword);
    }

    @Override
    public Completable deleteWallet(String address, String password) {
        return accountKeystoreService.deleteAccount(address, password);
    }

    @Override
    public Completable setDefaultWallet(Wallet wallet) {
        // The address is saved only when the Completable is subscribed.
        return Completable.fromAction(() -> preferenceRepository.setCurrentWalletAddress(wallet.address));
    }

    @Override
    public Single<Wallet> getDefaultWallet() {
        // With no saved address the callable returns null, which RxJava 2 turns into a
        // NullPointerException error instead of an emission.
        return Single.fromCallable(preferenceRepository::getCurrentWalletAddress)
                .flatMap(this::findWallet);
    }

    @Override
    public Single<BigInteger> balanceInWei(Wallet wallet) {
        return Single.fromCallable(() -> {
            // Asks for the balance at the "latest" block, so pending transactions are not counted.
            String call = new JSONObject().put("jsonrpc", "2.0").put("id", 1).put("method", "eth_getBalance")
                    .put("params", new JSONArray().put(wallet.address).put("latest")).toString();
            // The node is the one of whichever network is default when the request is built.
            Request request = new Request.Builder().url(networkRepository.getDefaultNetwork().rpcServerUrl)
                    .post(RequestBody.create(MediaType.get("application/json"), call)).build();
            try (Response response = httpClient.newCall(request).execute()) {
                // The result is hex with a "0x" prefix, which substring(2) drops before parsing in
                // base 16, so "0x64" gives 100 wei. A reply without "result", such as an RPC
                // error, throws JSONException.
                return new BigInteger(new JSONObject(response.body().string()).getString("result").substring(2), 16);
            }
        }).subscribeOn(Schedulers.io());
    }
}
