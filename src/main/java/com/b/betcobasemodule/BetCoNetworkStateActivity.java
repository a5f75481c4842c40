/*
 * Ties the activity's lifetime to a NetworkStateReceiver for connectivity broadcasts. The receiver
 * is registered in onCreate with this activity as its listener, and both are released in
 * onDestroy.
 */
package com.b.betcobasemodule;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.b.betcobasemodule.locale.BetCoLocaleActivity;
import com.b.betcobasemodule.network.receiver.NetworkStateReceiver;
import com.b.betcobasemodule.network.receiver.NetworkStateReceiverListener;

public abstract class BetCoNetworkStateActivity extends BetCoLocaleActivity implements NetworkStateReceiverListener {
    private NetworkStateReceiver networkStateReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerNetworkReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterNetworkReceiver();
    }

    /**
     * Each call creates a new receiver and overwrites the field, so calls must pair with
     * unregisterNetworkReceiver.
     */
    public void registerNetworkReceiver() {
        networkStateReceiver = new NetworkStateReceiver(getApplication());
        networkStateReceiver.addListener(this);
        registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregisterNetworkReceiver() {
        // Requires an earlier registerNetworkReceiver call, because networkStateReceiver is null
        // until then.
        networkStateReceiver.removeListener(this);
        unregisterReceiver(networkStateReceiver);
    }
}
