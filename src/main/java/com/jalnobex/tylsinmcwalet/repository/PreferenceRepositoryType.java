/*
 * Persisted user settings: gas settings (separate for token transfers), the default network and
 * the current wallet address.
 */
package com.jalnobex.tylsinmcwalet.repository;

import com.jalnobex.tylsinmcwalet.entity.GasSettings;

public interface PreferenceRepositoryType {
    GasSettings getGasSettings(boolean forTokenTransfer);
    void setGasSettings(GasSettings gasSettings);
    String getDefaultNetwork();
    void setDefaultNetwork(String netWork);
    String getCurrentWalletAddress();
    void setCurrentWalletAddress(String address);
}
