/*
 * Holds the default-network and default-wallet interactors given at construction; the constructor
 * is package-private, so it is created from this package, and both final references stay fixed
 * once set.
 */
package com.jalnobex.tylsinmcwalet.viewmodel;

import com.jalnobex.tylsinmcwalet.interact.FindDefaultNetworkInteract;
import com.jalnobex.tylsinmcwalet.interact.FindDefaultWalletInteract;

public class TransactionDetailViewModel extends BaseViewModel {
    private final FindDefaultNetworkInteract findDefaultNetworkInteract;
    private final FindDefaultWalletInteract findDefaultWalletInteract;

    TransactionDetailViewModel(FindDefaultNetworkInteract findDefaultNetworkInteract, FindDefaultWalletInteract findDefaultWalletInteract) {
        this.findDefaultNetworkInteract = findDefaultNetworkInteract;
        this.findDefaultWalletInteract = findDefaultWalletInteract;
    }
}
