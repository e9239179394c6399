/*
 * Holds the wallet interactors supplied through its package-private constructor;
 * WalletsViewModelFactory creates it with the instances it keeps, and BaseViewModel supplies the
 * progress state, the subscription slot and the error logging.
 */
package com.jalnobex.tylsinmcwalet.viewmodel;

import com.jalnobex.tylsinmcwalet.interact.CreateWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.DeleteWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.ExportWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.FetchWalletsInteract;
import com.jalnobex.tylsinmcwalet.interact.FindDefaultWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.SetDefaultWalletInteract;

/**
 * The fields are final and assigned once in the constructor, so a view model keeps the same
 * interactors for its whole life.
 */
public class WalletsViewModel extends BaseViewModel {
    private final CreateWalletInteract createWalletInteract;
    private final SetDefaultWalletInteract setDefaultWalletInteract;
    private final DeleteWalletInteract deleteWalletInteract;
    private final FetchWalletsInteract fetchWalletsInteract;
    private final FindDefaultWalletInteract findDefaultWalletInteract;
    private final ExportWalletInteract exportWalletInteract;

    /**
     * Each parameter has its own type, so a call that passes them in the wrong order does not
     * compile.
     */
    WalletsViewModel(CreateWalletInteract createWalletInteract,
                     SetDefaultWalletInteract setDefaultWalletInteract,
                     DeleteWalletInteract deleteWalletInteract,
                     FetchWalletsInteract fetchWalletsInteract,
                     FindDefaultWalletInteract findDefaultWalletInteract,
                     ExportWalletInteract exportWalletInteract) {
        this.createWalletInteract = createWalletInteract;
        this.setDefaultWalletInteract = setDefaultWalletInteract;
        this.deleteWalletInteract = deleteWalletInteract;
        this.fetchWalletsInteract = fetchWalletsInteract;
        this.findDefaultWalletInteract = findDefaultWalletInteract;
        this.exportWalletInteract = exportWalletInteract;
    }
}
