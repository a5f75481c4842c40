/*
 * Presenter that owns one SettingsInteractor instance and exposes it to callers that load settings
 * data.
 */
package com.renbevia.seettings.presenter;

import com.renbevia.base.BasePresenter;

public class SettingsPresenter extends BasePresenter implements ISettingsPresenter {

    private SettingsInteractor settingsInteractor = new SettingsInteractor();

    public SettingsInteractor getSettingsInteractor() {
        return settingsInteractor;
    }
}
