/*
 * Holds the four connection flags as they were when it was built and returns them unchanged. It
 * never rereads the network, so a fresh state needs a new instance.
 */
package com.b.betcoutilsmodule.network.network_connection;

import javax.inject.Inject;
import javax.inject.Named;

class NetworkConnectionProvider {

    private boolean isConnected;
    private boolean isConnectedWifi;
    private boolean isConnectedMobile;
    private boolean isConnectedFast;

    @Inject
    NetworkConnectionProvider(@Named(NetworkConnectionModule.IS_CONNECTED) boolean isConnected,
                              @Named(NetworkConnectionModule.IS_CONNECTED_WIFI) boolean isConnectedWifi,
                              @Named(NetworkConnectionModule.IS_CONNECTED_MOBILE) boolean isConnectedMobile,
                              @Named(NetworkConnectionModule.IS_CONNECTED_FAST) boolean isConnectedFast) {
        this.isConnected = isConnected;
        this.isConnectedWifi = isConnectedWifi;
        this.isConnectedMobile = isConnectedMobile;
        this.isConnectedFast = isConnectedFast;
    }

    boolean isConnected() {
        return isConnected;
    }

    boolean isConnectedWifi() {
        return isConnectedWifi;
    }

    boolean isConnectedMobile() {
        return isConnectedMobile;
    }

    boolean isConnectedFast() {
        return isConnectedFast;
    }
}
