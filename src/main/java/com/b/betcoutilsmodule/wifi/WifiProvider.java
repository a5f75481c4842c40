/*
 * Holds the WifiManager received at construction and returns it unchanged; Dagger builds it
 * through the @Inject constructor.
 */
package com.b.betcoutilsmodule.wifi;

import android.net.wifi.WifiManager;

import javax.inject.Inject;

class WifiProvider {

    private WifiManager wifiManager;

    @Inject
    WifiProvider(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    WifiManager getWifiManager() {
        return wifiManager;
    }
}
