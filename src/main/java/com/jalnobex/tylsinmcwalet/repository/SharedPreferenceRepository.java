/*
 * Keeps the current wallet address, the default network name and gas settings in the app's default
 * SharedPreferences, all as strings. Gas numbers are stored in decimal and parsed back into
 * BigInteger on each read.
 */
package com.jalnobex.tylsinmcwalet.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jalnobex.tylsinmcwalet.entity.GasSettings;

import java.math.BigInteger;

public class SharedPreferenceRepository implements PreferenceRepositoryType {
    private static final String CURRENT_ACCOUNT_ADDRESS_KEY = "current_account_address";
    private static final String DEFAULT_NETWORK_NAME_KEY = "default_network_name";
    private static final String GAS_PRICE_KEY = "gas_price";
    private static final String GAS_LIMIT_KEY = "gas_limit";
    private static final String GAS_LIMIT_FOR_TOKENS_KEY = "gas_limit_for_tokens";

    private final SharedPreferences pref;

    public SharedPreferenceRepository(Context context) {
        pref = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 20 gwei; 21000 gas for a plain send, 144000 for a token transfer unless set.
     */
    @Override
    public GasSettings getGasSettings(boolean forTokenTransfer) {
        // A stored value that is not a decimal integer makes the BigInteger constructor throw
        // NumberFormatException. The default price 20000000000 is in wei.
        BigInteger gasPrice = new BigInteger(pref.getString(GAS_PRICE_KEY, "20000000000"));
        BigInteger gasLimit = forTokenTransfer
                ? new BigInteger(pref.getString(GAS_LIMIT_FOR_TOKENS_KEY, "144000"))
                : new BigInteger(pref.getString(GAS_LIMIT_KEY, "21000"));
        return new GasSettings(gasPrice, gasLimit);
    }

    @Override
    public void setGasSettings(GasSettings gasSettings) {
        // Only the plain-send limit is written, so GAS_LIMIT_FOR_TOKENS_KEY keeps what it held or
        // its 144000 default. apply() updates the in-memory values at once and writes to disk in
        // the background.
        pref.edit()
                .putString(GAS_PRICE_KEY, gasSettings.gasPrice.toString())
                .putString(GAS_LIMIT_KEY, gasSettings.gasLimit.toString())
                .apply();
    }

    @Override
    public String getDefaultNetwork() {
        // Null until a network is saved; EthereumNetworkRepository then uses its first network.
        return pref.getString(DEFAULT_NETWORK_NAME_KEY, null);
    }

    @Override
    public void setDefaultNetwork(String netWork) {
        pref.edit().putString(DEFAULT_NETWORK_NAME_KEY, netWork).apply();
    }

    @Override
    public String getCurrentWalletAddress() {
        // Null until set; WalletRepository.getDefaultWallet then ends in an error.
        return pref.getString(CURRENT_ACCOUNT_ADDRESS_KEY, null);
    }

    @Override
    public void setCurrentWalletAddress(String address) {
        pref.edit().putString(CURRENT_ACCOUNT_ADDRESS_KEY, address).apply();
    }
}
