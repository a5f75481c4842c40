/*
 * Tells listeners whether the device is connected each time a broadcast arrives. It reads the
 * current state through NetworkConnectionUtil, then calls networkConnected or networkDisconnected
 * on every registered listener. Listeners live in a HashSet, so registering an equal listener
 * twice still gives one call per broadcast.
 */
package com.b.betcobasemodule.network.receiver;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.b.betcoutilsmodule.network.network_connection.NetworkConnectionUtil;

import java.util.HashSet;
import java.util.Set;

public class NetworkStateReceiver extends BroadcastReceiver {
    private final Application application;
    private final Set<NetworkStateReceiverListener> listeners = new HashSet<>();

    public NetworkStateReceiver(Application application) {
        this.application = application;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = NetworkConnectionUtil.get(application).isConnected();
        // Looping over a copy lets a listener add or remove listeners from inside its callback
        // without a ConcurrentModificationException.
        for (NetworkStateReceiverListener listener : new HashSet<>(listeners)) {
            if (connected) {
                listener.networkConnected();
            } else {
                listener.networkDisconnected();
            }
        }
    }

    public void addListener(NetworkStateReceiverListener listener) {
        listeners.add(listener);
    }

    public void removeListener(NetworkStateReceiverListener listener) {
        listeners.remove(listener);
    }
}
