/*
 * Dagger module that supplies the system WifiManager. It looks the manager up on each call from
 * the application context of the Application passed to the base class.
 */
package com.b.betcoutilsmodule.wifi;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;

import com.b.betcoutilsmodule.base.BaseUtilModule;

import dagger.Module;
import dagger.Provides;

@Module
class WifiModule extends BaseUtilModule {

    WifiModule(final Application application) {
        super(application);
    }

    @Provides
    public WifiManager provideWifiManager() {
        return (WifiManager) application.getApplicationContext().
                getSystemService(Context.WIFI_SERVICE);
    }
}
