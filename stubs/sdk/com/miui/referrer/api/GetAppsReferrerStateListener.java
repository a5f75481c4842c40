/*
 * Stand-in for the one type of Xiaomi's GetApps install-referrer library (not served) that the
 * AppsFlyer SDK names where the JVM's verifier loads it: the callback that AppsFlyer's referrer
 * reader implements. The library's client class is absent, so AppsFlyer finds no Xiaomi referrer
 * and skips it, as on a phone without that library; Android's runtime needs no such type to load
 * AppsFlyer, this JVM does.
 */
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
