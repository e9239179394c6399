/*
 * Fetches the wallet's raw balance through the wallet repository, converts it with BalanceUtils,
 * and wraps the text in a one-entry map. The map's key is the default network's coin symbol, and
 * the map is delivered on the Android main thread.
 */
package com.jalnobex.tylsinmcwalet.interact;

import com.jalnobex.tylsinmcwalet.entity.Wallet;
import com.jalnobex.tylsinmcwalet.repository.EthereumNetworkRepositoryType;
import com.jalnobex.tylsinmcwalet.repository.WalletRepositoryType;
import com.jalnobex.tylsinmcwalet.utils.BalanceUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.Map;

public class GetDefaultWalletBalance {
    private final WalletRepositoryType walletRepository;
    private final EthereumNetworkRepositoryType ethereumNetworkRepository;

    public GetDefaultWalletBalance(WalletRepositoryType walletRepository, EthereumNetworkRepositoryType ethereumNetworkRepository) {
        this.walletRepository = walletRepository;
        this.ethereumNetworkRepository = ethereumNetworkRepository;
    }

    /**
     * The balance in the network's coin (e.g. "ETH" → "1.5").
     */
    public Single<Map<String, String>> get(Wallet wallet) {
        // The default network is looked up when the balance arrives, not when get is called.
        // toPlainString keeps the amount out of exponent notation, so 1.5E+3 is written as 1500.
        return walletRepository.balanceInWei(wallet)
                .map(wei -> Collections.singletonMap(ethereumNetworkRepository.getDefaultNetwork().symbol,
                        BalanceUtils.subunitToBase(wei, 18).toPlainString()))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
