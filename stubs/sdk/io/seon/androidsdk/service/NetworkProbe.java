/*
 * Stand-in for the missing SEON SDK class io.seon.androidsdk.service.NetworkProbe: reads the
 * active connection (ConnectivityManager) into a key/value map. isNetworkAvailable() asks the
 * ConnectivityManager of the last probed context; false before any probe or without
 * ACCESS_NETWORK_STATE.
 */
package io.seon.androidsdk.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.LinkedHashMap;
import java.util.Map;

class NetworkProbe implements SeonProbe {
    private static volatile Context appContext;

    private final Map<String, Object> values = new LinkedHashMap<>();

    void probe(Context context) {
        values.clear();
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        NetworkInfo info = activeNetworkInfo(context);
        values.put("connected", info != null && info.isConnected());
        values.put("type", info != null ? info.getTypeName() : null);
    }

    Map<String, Object> getValues() {
        return values;
    }

    static boolean isNetworkAvailable() {
        Context context = appContext;
        if (context == null) return false;
        NetworkInfo info = activeNetworkInfo(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo activeNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return null;
        try {
            return cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }
}
