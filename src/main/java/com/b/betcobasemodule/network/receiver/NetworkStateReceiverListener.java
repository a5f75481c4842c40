/*
 * Callbacks for being told when the network becomes connected or disconnected.
 */
package com.b.betcobasemodule.network.receiver;

public interface NetworkStateReceiverListener {
    void networkConnected();
    void networkDisconnected();
}
