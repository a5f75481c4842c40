/*
 * Supplies the active NetworkInfo and four boolean connection flags derived from it. Each flag is
 * bound under one of the name constants so that the four booleans can be told apart at injection.
 * A null NetworkInfo, from a missing connectivity service or no active network, makes every flag
 * false.
 */
package com.b.betcoutilsmodule.network.network_connection;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.b.betcoutilsmodule.base.BaseUtilModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
class NetworkConnectionModule extends BaseUtilModule {

    static final String IS_CONNECTED = "is_connected";
    static final String IS_CONNECTED_WIFI = "is_connected_wifi";
    static final String IS_CONNECTED_MOBILE = "is_connected_mobile";
    static final String IS_CONNECTED_FAST = "is_connected_fast";

    NetworkConnectionModule(Application application) {
        super(application);
    }

    @Provides
    NetworkInfo provideNetworkInfo() {
        ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connectivity service can be missing. A null result here is handled by the null check
        // in each flag method.
        return connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
    }

    @Named(IS_CONNECTED)
    @Provides
    boolean provideIsConnected(NetworkInfo info) {
        return info != null && info.isConnected();
    }

    @Named(IS_CONNECTED_WIFI)
    @Provides
    boolean provideIsConnectedWifi(NetworkInfo info) {
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @Named(IS_CONNECTED_MOBILE)
    @Provides
    boolean provideIsConnectedMobile(NetworkInfo info) {
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    @Named(IS_CONNECTED_FAST)
    @Provides
    boolean provideIsConnectedFast(NetworkInfo info) {
        if (info == null || !info.isConnected()) {
            return false;
        }
        // Any connected network that is not mobile, such as Wi-Fi, counts as fast without its
        // speed being checked.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        // The listed mobile subtypes are 2G-generation technologies and count as slow; every other
        // subtype, including ones not known here, counts as fast. For example, an EDGE connection
        // gives false and an LTE connection gives true.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            default:
                return true;
        }
    }
}
