/*
 * Access to the selected Ethereum network and the list of selectable ones, with change listeners
 * and an asynchronous price ticker.
 */
package com.jalnobex.tylsinmcwalet.repository;

import com.jalnobex.tylsinmcwalet.entity.NetworkInfo;
import com.jalnobex.tylsinmcwalet.entity.Ticker;

import io.reactivex.Single;

public interface EthereumNetworkRepositoryType {
    void addOnChangeDefaultNetwork(OnNetworkChangeListener onNetworkChangeListener);
    NetworkInfo getDefaultNetwork();
    void setDefaultNetworkInfo(NetworkInfo networkInfo);
    Single<Ticker> getTicker();
    NetworkInfo[] getAvailableNetworkList();
}
