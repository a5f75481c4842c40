/*
 * Callback told whether the network is connected after a change.
 */
package com.renbevia.base;

public interface OnNetworkStateChangeListener {

    void onNetworkStateChange(boolean isNetworkConnected);
}
