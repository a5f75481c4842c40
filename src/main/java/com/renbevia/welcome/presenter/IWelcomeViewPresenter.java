/*
 * Contract for the welcome presenter: apply the stored mute setting to device volume.
 */
package com.renbevia.welcome.presenter;

import com.renbevia.welcome.WelcomeViewCasinoActivity;

public interface IWelcomeViewPresenter {
    void configureDeviceVolume(WelcomeViewCasinoActivity activity);
}
