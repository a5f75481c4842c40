/*
 * Presenter for the welcome screen that, when asked, mutes the device music stream if the app
 * settings say sound is muted.
 */
package com.renbevia.welcome.presenter;

import com.renbevia.base.BasePresenter;
import com.renbevia.seettings.manager.SettingsManager;
import com.renbevia.utils.AudioUtils;
import com.renbevia.welcome.WelcomeViewCasinoActivity;

public class WelcomeViewPresenter extends BasePresenter implements IWelcomeViewPresenter {
    private IWelcomeView iWelcomeView;

    public WelcomeViewPresenter(IWelcomeView iWelcomeView) {
        this.iWelcomeView = iWelcomeView;
    }


    @Override
    public void configureDeviceVolume(WelcomeViewCasinoActivity activity) {
        // This only mutes: when the setting is off, the current volume is left as it is.
        if (SettingsManager.isMuted(activity)) {
            AudioUtils.muteMusicStreamVolume(activity);
        }
    }

}
