/*
 * Creates a GasSettingsViewModel wired to the FindDefaultNetworkInteract passed in at
 * construction. It returns that view model for any requested class through an unchecked cast.
 */
package com.jalnobex.tylsinmcwalet.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.jalnobex.tylsinmcwalet.interact.FindDefaultNetworkInteract;

public class GasSettingsViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Set only by the constructor and shared by every view model this factory creates.
     */
    FindDefaultNetworkInteract findDefaultNetworkInteract;

    public GasSettingsViewModelFactory(FindDefaultNetworkInteract findDefaultNetworkInteract)
    {
        this.findDefaultNetworkInteract = findDefaultNetworkInteract;
    }

    @Override
    public @NonNull
    <T extends ViewModel> T create(@NonNull Class<T> modelClass)
    {
        return (T) new GasSettingsViewModel(findDefaultNetworkInteract);
    }
}
