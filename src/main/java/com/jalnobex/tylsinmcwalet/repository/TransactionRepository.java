/*
 * Signs transactions for the default network and reads the wallet's history. Signing asks the
 * network's JSON-RPC node for the nonce and chain id, then decrypts the key through
 * AccountKeystoreService with the caller's password. History comes from the block explorer client,
 * and findTransaction searches one fetched batch.
 */
package com.jalnobex.tylsinmcwalet.repository;

import com.jalnobex.tylsinmcwalet.entity.Transaction;
import com.jalnobex.tylsinmcwalet.entity.Wallet;
import com.jalnobex.tylsinmcwalet.servies.AccountKeystoreService;
import com.jalnobex.tylsinmcwalet.servies.BlockExplorerClientType;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONObject;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.utils.Numeric;

import java.math.BigInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TransactionRepository implements TransactionRepositoryType {
    /**
     * A client of its own, separate from the one WalletRepository is given.
     */
    private final OkHttpClient httpClient = new OkHttpClient();
    private final EthereumNetworkRepositoryType networkRepository;
    private final AccountKeystoreService accountKeystoreService;
    private final BlockExplorerClientType blockExplorerClient;

    public TransactionRepository(EthereumNetworkRepositoryType networkRepository, AccountKeystoreService accountKeystoreService,
                                 BlockExplorerClientType blockExplorerClient) {
        this.networkRepository = networkRepository;
        this.accountKeystoreService = accountKeystoreService;
        this.blockExplorerClient = blockExplorerClient;
    }

    /**
     * The signed transaction as hex ("0x..."), with the nonce and chain id from the default
     * network's JSON-RPC node; it is not sent.
     */
    @Override
    public Single<String> createTransaction(Wallet from, String toAddress, BigInteger subunitAmount, BigInteger gasPrice, BigInteger gasLimit, byte[] data, String password) {
        // Both RPC calls and the key decryption block, so the callable runs on the io scheduler.
        // Any failure, such as a wrong password, becomes the Single's error.
        return Single.fromCallable(() -> {
            // The "pending" count includes transactions still in the node's pool, so a second send
            // before the first is mined gets the next nonce. A reply of "0x5" gives nonce 5.
            BigInteger nonce = Numeric.toBigInt(rpc("eth_getTransactionCount", new JSONArray().put(from.address).put("pending")));
            // The chain id goes into the signature, which ties the signed transaction to this
            // network.
            long chainId = Numeric.toBigInt(rpc("eth_chainId", new JSONArray())).longValue();
            // Without data, the transaction carries an empty data field, as for a plain coin
            // transfer.
            RawTransaction transaction = RawTransaction.createTransaction(nonce, gasPrice, gasLimit, toAddress, subunitAmount,
                    data == null ? "" : Numeric.toHexString(data));
            Credentials credentials = Credentials.create(accountKeystoreService.keyPair(from.address, password));
            return Numeric.toHexString(TransactionEncoder.signMessage(transaction, chainId, credentials));
        }).subscribeOn(Schedulers.io());
    }

    private String rpc(String method, JSONArray params) throws Exception {
        String call = new JSONObject().put("jsonrpc", "2.0").put("id", 1).put("method", method).put("params", params).toString();
        // The node URL is read on every call from the current default network.
        Request request = new Request.Builder().url(networkRepository.getDefaultNetwork().rpcServerUrl)
                .post(RequestBody.create(MediaType.get("application/json"), call)).build();
        try (Response response = httpClient.newCall(request).execute()) {
            // Only "result" is read. A JSON-RPC error reply has no result, so getString throws
            // JSONException. Try-with-resources closes the response and frees the connection.
            return new JSONObject(response.body().string()).getString("result");
        }
    }

    @Override
    public Observable<Transaction[]> fetchTransaction(Wallet wallet) {
        return blockExplorerClient.fetchTransactions(wallet.address);
    }

    @Override
    public Maybe<Transaction> findTransaction(Wallet wallet, String hash) {
        // Only the first array the client emits is searched. The hash must match exactly, case
        // included; no match, or no emission at all, gives an empty Maybe.
        return fetchTransaction(wallet).firstElement().flatMap(transactions -> {
            for (Transaction transaction : transactions) {
                if (transaction.hash.equals(hash)) return Maybe.just(transaction);
            }
            return Maybe.empty();
        });
    }
}
