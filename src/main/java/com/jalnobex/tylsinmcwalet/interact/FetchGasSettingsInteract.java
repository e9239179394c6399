/*
 * Returns gas settings from preferences synchronously, passing the sendingTokens flag unchanged so
 * the repository can choose settings for token sends.
 */
package com.jalnobex.tylsinmcwalet.interact;

import com.jalnobex.tylsinmcwalet.entity.GasSettings;
import com.jalnobex.tylsinmcwalet.repository.PreferenceRepositoryType;

public class FetchGasSettingsInteract {

    private final PreferenceRepositoryType repository;
    public FetchGasSettingsInteract(PreferenceRepositoryType preferenceRepository) {
        this.repository = preferenceRepository;
    }

    public GasSettings fetch(boolean sendingTokens) {
        return repository.getGasSettings(sendingTokens);
    }
}
