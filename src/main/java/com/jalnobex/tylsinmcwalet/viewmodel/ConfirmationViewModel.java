/*
 * Holds the default-wallet, gas-settings and transaction-creation interactors; the constructor is
 * package-private, so ConfirmationViewModelFactory or other code in this package creates it.
 */
package com.jalnobex.tylsinmcwalet.viewmodel;

import com.jalnobex.tylsinmcwalet.interact.CreateTransactionInteract;
import com.jalnobex.tylsinmcwalet.interact.FetchGasSettingsInteract;
import com.jalnobex.tylsinmcwalet.interact.FindDefaultWalletInteract;

public class ConfirmationViewModel extends BaseViewModel {
    private final FindDefaultWalletInteract findDefaultWalletInteract;
    private final FetchGasSettingsInteract fetchGasSettingsInteract;
    private final CreateTransactionInteract createTransactionInteract;

    /**
     * Each parameter has its own type, so a swapped argument order fails to compile.
     */
    ConfirmationViewModel(FindDefaultWalletInteract findDefaultWalletInteract,
                          FetchGasSettingsInteract fetchGasSettingsInteract,
                          CreateTransactionInteract createTransactionInteract) {
        this.findDefaultWalletInteract = findDefaultWalletInteract;
        this.fetchGasSettingsInteract = fetchGasSettingsInteract;
        this.createTransactionInteract = createTransactionInteract;
    }
}
