/*
 * Keeps a fixed array of networks and stores the chosen network's name through
 * PreferenceRepositoryType. Registered listeners are told when the choice changes. Every
 * getDefaultNetwork call reads the saved name again, so the RPC URL and coin symbol that other
 * repositories use follow a change at once.
 */
package com.jalnobex.tylsinmcwalet.repository;

import com.jalnobex.tylsinmcwalet.entity.NetworkInfo;
import com.jalnobex.tylsinmcwalet.entity.Ticker;
import com.jalnobex.tylsinmcwalet.servies.TickerService;

import io.reactivex.Single;

import java.util.HashSet;
import java.util.Set;

public class EthereumNetworkRepository implements EthereumNetworkRepositoryType {
    private final NetworkInfo[] networks;
    private final PreferenceRepositoryType preferences;
    private final TickerService tickerService;
    /**
     * A HashSet, so a listener added twice is called once, and the call order is not defined.
     */
    private final Set<OnNetworkChangeListener> onNetworkChangedListeners = new HashSet<>();

    public EthereumNetworkRepository(NetworkInfo[] networks, PreferenceRepositoryType preferences, TickerService tickerService) {
        this.networks = networks;
        this.preferences = preferences;
        this.tickerService = tickerService;
    }

    @Override
    public void addOnChangeDefaultNetwork(OnNetworkChangeListener onNetworkChanged) {
        onNetworkChangedListeners.add(onNetworkChanged);
    }

    /**
     * The network saved by name, or the first one.
     */
    @Override
    public NetworkInfo getDefaultNetwork() {
        String name = preferences.getDefaultNetwork();
        for (NetworkInfo network : networks) {
            if (network.name.equals(name)) return network;
        }
        // A null or unknown saved name falls back to index 0, so networks must hold at least one
        // entry or this throws.
        return networks[0];
    }

    @Override
    public void setDefaultNetworkInfo(NetworkInfo networkInfo) {
        // The name is saved before listeners run, so a listener calling getDefaultNetwork already
        // sees the new network. Listeners run synchronously on the caller's thread.
        preferences.setDefaultNetwork(networkInfo.name);
        for (OnNetworkChangeListener listener : onNetworkChangedListeners) {
            listener.onNetworkChanged(networkInfo);
        }
    }

    @Override
    public Single<Ticker> getTicker() {
        // singleOrError fails if the ticker stream ends without an item or emits more than one.
        return tickerService.fetchTickerPrice(getDefaultNetwork().symbol).singleOrError();
    }

    @Override
    public NetworkInfo[] getAvailableNetworkList() {
        return networks;
    }
}
