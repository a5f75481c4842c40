/*
 * Turns wifi on or off. get() returns a new instance whose constructor builds the wifi component
 * from the given Application and injects wifiProvider. setWifiEnabled then passes the flag to the
 * system WifiManager.
 */
package com.b.betcoutilsmodule.wifi;

import android.app.Application;

import javax.inject.Inject;

public class WifiUtils {

    @Inject
    WifiProvider wifiProvider;

    /**
     * Injection happens here, so wifiProvider is set before any public method can run on the
     * instance.
     */
    private WifiUtils(Application application) {
        DaggerWifiComponent.builder()
                .wifiModule(new WifiModule(application))
                .build().inject(this);
    }

    public static WifiUtils get(Application application) {
        return new WifiUtils(application);
    }

    public void setWifiEnabled(boolean isEnabled) {
        wifiProvider.getWifiManager().setWifiEnabled(isEnabled);
    }
}
