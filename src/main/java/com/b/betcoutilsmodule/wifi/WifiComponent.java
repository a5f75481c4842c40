/*
 * Dagger component contract: inject fills the WifiUtils fields marked @Inject, using bindings from
 * WifiModule.
 */
package com.b.betcoutilsmodule.wifi;

import dagger.Component;

@Component(modules = {WifiModule.class})
interface WifiComponent {

    void inject(WifiUtils wifiUtils);
}
