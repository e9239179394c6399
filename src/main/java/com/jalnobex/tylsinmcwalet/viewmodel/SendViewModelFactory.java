/*
 * Creates a SendViewModel around the ConfirmationRouter passed in, for any requested class,
 * through an unchecked cast.
 */
package com.jalnobex.tylsinmcwalet.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.jalnobex.tylsinmcwalet.routes.ConfirmationRouter;

import io.reactivex.annotations.NonNull;

public class SendViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Shared by every SendViewModel this factory creates.
     */
    private final ConfirmationRouter confirmationRouter;


    public SendViewModelFactory(ConfirmationRouter confirmationRouter) {
        this.confirmationRouter = confirmationRouter;
    }

    @Override
    public @NonNull
    <T extends ViewModel> T create(@NonNull Class<T> modelClass)
    {
        return (T) new SendViewModel(confirmationRouter);
    }

}
