package com.b.betcoutilsmodule.network.network_connection;

import android.app.Application;

import javax.inject.Inject;

/**
 * Wraps an injected NetworkConnectionProvider, and each instance builds its own component.
 */
public final class NetworkConnectionUtil {

    @Inject
    NetworkConnectionProvider provider;

    private NetworkConnectionUtil(Application application) {
        // provider stays null until inject(this) assigns it, so this must finish before any query
        // method runs.
        DaggerNetworkConnectionComponent.builder()
                .networkConnectionModule(new NetworkConnectionModule(application))
                .build()
                .inject(this);
    }

    /**
     * get a new instance of this util
     *
     * @param application      initialize DaggerNetworkConnectionComponent
     * @return                 return an instance from this class
     */
    public static NetworkConnectionUtil get(Application application) {
        // Not cached: every call builds a new component and a new provider.
        return new NetworkConnectionUtil(application);
    }

    /**
     * return if has network or not
     */
    public boolean isConnected() {
        return provider.isConnected();
    }

    public boolean isConnectedWifi() {
        return provider.isConnectedWifi();
    }

    public boolean isConnectedMobile() {
        return provider.isConnectedMobile();
    }

    public boolean isConnectedFast() {
        return provider.isConnectedFast();
    }
}
