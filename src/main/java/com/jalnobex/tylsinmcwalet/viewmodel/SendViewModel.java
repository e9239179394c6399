/*
 * Holds a ConfirmationRouter; only code in this package can call its constructor.
 */
package com.jalnobex.tylsinmcwalet.viewmodel;

import com.jalnobex.tylsinmcwalet.routes.ConfirmationRouter;

public class SendViewModel extends BaseViewModel {
    private final ConfirmationRouter confirmationRouter;

    SendViewModel(ConfirmationRouter confirmationRouter) {
        this.confirmationRouter = confirmationRouter;
    }
}
