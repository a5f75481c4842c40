/*
 * Gives presenters a connectivity check: it gets the Application from whatever Context is passed
 * and asks NetworkConnectionUtil whether the network is connected.
 */
package com.renbevia.base;

import android.app.Application;
import android.content.Context;

import com.b.betcoutilsmodule.network.network_connection.NetworkConnectionUtil;
import com.renbevia.listeners.ConnectionChecker;

public abstract class BasePresenter implements ConnectionChecker {
    @Override
    public boolean isConnected(Context context) {
        return NetworkConnectionUtil.get((Application) context.getApplicationContext()).isConnected();
    }
}
