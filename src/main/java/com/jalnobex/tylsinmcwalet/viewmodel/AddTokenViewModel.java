/*
 * Holds the token-adding and default-wallet interactors given at construction; the package-private
 * constructor means only code in this package can create it.
 */
package com.jalnobex.tylsinmcwalet.viewmodel;

import com.jalnobex.tylsinmcwalet.interact.AddTokenInteract;
import com.jalnobex.tylsinmcwalet.interact.FindDefaultWalletInteract;

public class AddTokenViewModel extends BaseViewModel {
    private final AddTokenInteract addTokenInteract;
    private final FindDefaultWalletInteract findDefaultWalletInteract;

    AddTokenViewModel(AddTokenInteract addTokenInteract, FindDefaultWalletInteract findDefaultWalletInteract) {
        this.addTokenInteract = addTokenInteract;
        this.findDefaultWalletInteract = findDefaultWalletInteract;
    }
}
