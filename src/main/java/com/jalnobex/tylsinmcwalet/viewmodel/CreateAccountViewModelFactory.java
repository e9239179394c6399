/*
 * Supplies ViewModelProvider with a new CreateAccountViewModel on each create call. The requested
 * class is ignored and the result is cast unchecked to T.
 */
package com.jalnobex.tylsinmcwalet.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class CreateAccountViewModelFactory implements ViewModelProvider.Factory {

    @Override
    public @NonNull
    <T extends ViewModel> T create(@NonNull Class<T> modelClass)
    {
        return (T) new CreateAccountViewModel();
    }
}
