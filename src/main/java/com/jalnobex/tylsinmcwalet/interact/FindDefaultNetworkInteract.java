/*
 * Looks up the default network through the network repository and returns it as a Single delivered
 * on the Android main thread.
 */
package com.jalnobex.tylsinmcwalet.interact;

import com.jalnobex.tylsinmcwalet.entity.NetworkInfo;
import com.jalnobex.tylsinmcwalet.repository.EthereumNetworkRepositoryType;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FindDefaultNetworkInteract {
    private final EthereumNetworkRepositoryType ethereumNetworkRepository;

    public FindDefaultNetworkInteract(EthereumNetworkRepositoryType ethereumNetworkRepository) {
        this.ethereumNetworkRepository = ethereumNetworkRepository;
    }

    public Single<NetworkInfo> find() {
        // fromCallable defers the lookup until subscription, runs it on the subscribing thread,
        // and turns a thrown exception into an error signal.
        return Single.fromCallable(ethereumNetworkRepository::getDefaultNetwork)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
