/*
 * Holds the default-network interactor; the package-private constructor means only code in this
 * package can create it.
 */
package com.jalnobex.tylsinmcwalet.viewmodel;

import com.jalnobex.tylsinmcwalet.interact.FindDefaultNetworkInteract;

public class GasSettingsViewModel extends BaseViewModel {
    private final FindDefaultNetworkInteract findDefaultNetworkInteract;

    GasSettingsViewModel(FindDefaultNetworkInteract findDefaultNetworkInteract) {
        this.findDefaultNetworkInteract = findDefaultNetworkInteract;
    }
}
